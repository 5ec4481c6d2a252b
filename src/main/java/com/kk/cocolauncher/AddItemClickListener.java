/*
 * Turns a tap on an add-dialog row into the matching picker. Rows 0 to 2 start a picker activity
 * for a result, which comes back to the Launcher under that row's request code. Any other index
 * opens the system chooser for wallpaper apps, which returns no result.
 */
package com.kk.cocolauncher;

import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.LiveFolders;

import java.util.ArrayList;

/**
 * The add dialog's rows: pick a shortcut, a widget or a folder, or choose a wallpaper.
 */
class AddItemClickListener implements DialogInterface.OnClickListener {
    final Launcher launcher;

    AddItemClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row index decides the action, so these branches must stay in step with the dialog's
        // row order.
        if (which == 0) {
            Intent pick = new Intent(Intent.ACTION_PICK_ACTIVITY);
            pick.putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_CREATE_SHORTCUT));
            pick.putExtra(Intent.EXTRA_TITLE, launcher.getText(R.string.group_shortcuts));
            launcher.startActivityForResult(pick, Launcher.REQUEST_PICK_SHORTCUT);
        } else if (which == 1) {
            Intent pick = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
            // The widget id is allocated before the picker opens, so the picker and the result
            // handler can both refer to the same id.
            pick.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, launcher.appWidgetHost.allocateAppWidgetId());
            launcher.startActivityForResult(pick, Launcher.REQUEST_PICK_APPWIDGET);
        } else if (which == 2) {
            Intent pick = new Intent(Intent.ACTION_PICK_ACTIVITY);
            pick.putExtra(Intent.EXTRA_INTENT, new Intent(LiveFolders.ACTION_CREATE_LIVE_FOLDER));
            pick.putExtra(Intent.EXTRA_TITLE, launcher.getText(R.string.group_live_folders));
            // The name and icon lists add one extra entry, for a plain new folder, to the
            // live-folder picker's list of activities.
            ArrayList<String> names = new ArrayList<String>();
            names.add(launcher.getString(R.string.new_folder));
            pick.putStringArrayListExtra(Intent.EXTRA_SHORTCUT_NAME, names);
            ArrayList<Intent.ShortcutIconResource> icons = new ArrayList<Intent.ShortcutIconResource>();
            icons.add(Intent.ShortcutIconResource.fromContext(launcher, R.drawable.ic_launcher_folder));
            pick.putParcelableArrayListExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icons);
            launcher.startActivityForResult(pick, Launcher.REQUEST_PICK_LIVE_FOLDER);
        } else {
            // The wallpaper app runs on its own, so no request code is needed.
            launcher.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                    launcher.getText(R.string.chooser_wallpaper)));
        }
    }
}
