package com.kk.cocolauncher;

import android.content.DialogInterface;
import android.graphics.Color;

/**
 * OK in a setting's dialog: stores the chosen value in the settings row, shows it in the row,
 * loads DbSettings again and tells the home to reload.
 */
class SettingDialogClickListener implements DialogInterface.OnClickListener {
    final MySettingDetail detail;
    final int index;

    SettingDialogClickListener(MySettingDetail detail, int index) {
        this.detail = detail;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MySettingDetail d = detail;
        String type = d.dialogTypes[index];
        String column = MySettingDetail.dbValues[index];
        if (type.equals("Type_seekbar")) {
            int value = range(d, index)[0] + d.seekBarOne.getProgress();
            LauncherModel.saveInt(d, column, value);
            applied(d);
        } else if (type.equals("Type_radiobutton")) {
            int value = d.radioGroup.getCheckedRadioButtonId() - 1;
            LauncherModel.saveInt(d, column, value);
            applied(d);
        } else {
            LauncherModel.saveValue(d, column, ThemeManager.colorToString(Color.argb(d.seekBarOne.getProgress(),
                    d.seekBarTwo.getProgress(), d.seekBarThree.getProgress(), d.seekBarFour.getProgress())));
            applied(d);
        }
        dialog.dismiss();
    }

    /**
     * The {min, max} of a seek-bar row, from its category's seek arrays.
     */
    static int[] range(MySettingDetail d, int index) {
        return d.getResources().getIntArray(d.seekIntArray.getResourceId(index, 0));
    }

    /**
     * The rows show the stored values again as buildItems decides them; the settings are read
     * again and the home is told to reload.
     */
    static void applied(MySettingDetail d) {
        d.reloadItems();
        new DbSettings();
        ThemeManager.setApplying(true);
    }
}
