package com.kk.cocolauncher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for the addable items.
 */
public class AddItemAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ArrayList<AddItem> items = new ArrayList<AddItem>();

    /**
     * Four fixed entries. The list position also serves as the item id.
     */
    public AddItemAdapter(Launcher launcher) {
        inflater = (LayoutInflater) launcher.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Resources resources = launcher.getResources();
        items.add(new AddItem(this,resources, R.string.group_shortcuts, R.drawable.ic_launcher_shortcut, 0));
        items.add(new AddItem(this,resources, R.string.group_widgets, R.drawable.ic_launcher_appwidget, 1));
        items.add(new AddItem(this,resources, R.string.group_live_folders, R.drawable.ic_launcher_folder, 2));
        items.add(new AddItem(this,resources, R.string.group_wallpapers, R.drawable.ic_launcher_wallpaper, 3));
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are reused when given, and the row layout root must be a TextView. The icon is looked
     * up in the theme package from getPackageName, by the same name as the built-in drawable. An
     * unmatched resource id gets no icon. The theme is read on every bind, so a theme change
     * appears on the next redraw.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        final AddItem item = (AddItem) getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.add_list_item, parent, false);
        }
        String theme = DbSettings.getPackageName();
        Resources res = ThemeManager.getThemeResources(theme);
        Drawable drawable = null;
        if(item.imageResourceId == R.drawable.ic_launcher_shortcut){
        	drawable = ThemeManager.getDrawable(res, theme, "ic_launcher_shortcut");
        }else if(item.imageResourceId == R.drawable.ic_launcher_appwidget){
        	drawable = ThemeManager.getDrawable(res, theme, "ic_launcher_appwidget");
        }else if(item.imageResourceId == R.drawable.ic_launcher_folder){
        	drawable = ThemeManager.getDrawable(res, theme, "ic_launcher_folder");
        }else if(item.imageResourceId == R.drawable.ic_launcher_wallpaper){
        	drawable = ThemeManager.getDrawable(res, theme, "ic_launcher_wallpaper");
        }
        final TextView title = (TextView) convertView;
        title.setTag(item);
        title.setText(item.text);
        title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return convertView;
    }
}
