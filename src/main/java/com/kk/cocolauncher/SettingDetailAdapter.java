/*
 * Binds each SettingDetailItem into a setting_detail_item row: its three texts, the visibilities
 * of the item title, check box and button, and the check state. It also reports each item's
 * enabled flag to the list, so a disabled row shows greyed and takes no tap.
 */
package com.kk.cocolauncher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of a settings category; a disabled row shows greyed out and takes no tap.
 */
class SettingDetailAdapter extends ArrayAdapter<SettingDetailItem> {
    private final LayoutInflater inflater;

    SettingDetailAdapter(Context context, int resource, List<SettingDetailItem> items) {
        super(context, resource, items);
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list asks this for each position; a row that answers false gets no item click.
     */
    @Override
    public boolean isEnabled(int position) {
        return getItem(position).enabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still carries the previous row's texts, visibilities and check state, so
        // every one of them is set again on each bind, not only on inflation.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.setting_detail_item, parent, false);
        SettingDetailItem item = getItem(position);
        TextView title = (TextView) view.findViewById(R.id.setting_title);
        TextView discription = (TextView) view.findViewById(R.id.setting_discription);
        TextView itemTitle = (TextView) view.findViewById(R.id.setting_item_title);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.setting_check);
        title.setText(item.title);
        discription.setText(item.discription);
        itemTitle.setText(item.itemTitle);
        itemTitle.setVisibility(item.itemTitleVisibility);
        checkBox.setVisibility(item.checkBoxVisibility);
        checkBox.setChecked(item.checked);
        view.findViewById(R.id.setting_button).setVisibility(item.buttonVisibility);
        // Only the title and description are greyed out; the item title and check box keep their
        // look on a disabled row.
        title.setEnabled(item.enabled);
        discription.setEnabled(item.enabled);
        return view;
    }
}
