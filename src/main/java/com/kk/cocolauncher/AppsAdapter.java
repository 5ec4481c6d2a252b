/*
 * Gives the drawer's app cells, reusing recycled views and binding each app's title and icon the
 * way shortcuts are bound.
 */
package com.kk.cocolauncher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The drawer's cells: each app drawn as ShortcutAdapter draws a shortcut, labelled unless
 * drawer_ic_label hides the labels.
 */
class AppsAdapter extends ArrayAdapter<AppInfo> {
    private final LayoutInflater inflater;

    AppsAdapter(AllApps2D allApps, Context context, ArrayList<AppInfo> apps) {
        // Resource id 0 is passed because getView inflates the cell layout itself rather than
        // leaving that to ArrayAdapter.
        super(context, 0, apps);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is rebound in place, so only a new cell needs inflating.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.application_boxed, parent, false);
        }
        AppInfo app = getItem(position);
        // The setting is read on every bind, so a change to it shows as soon as cells are redrawn.
        ShortcutAdapter.bind((TextView) convertView, app.title, app.icon, DbSettings.getDrawerIcLabel() == 0);
        return convertView;
    }
}
