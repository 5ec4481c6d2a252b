/*
 * Handles a tap on a settings row according to the dialog type stored at that position. Check box
 * rows and action rows save or act at once, then refresh through
 * SettingDialogClickListener.applied. Every other row gets a dialog body built here, and its
 * widgets are left in the detail's fields (tv, seekBarOne–Four, radioGroup).
 * SettingDialogClickListener reads those fields back when OK is pressed, so it relies on this
 * method having filled them for the same position.
 */
package com.kk.cocolauncher;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A tap on a settings row: a check box row toggles its column, a seek bar, radio or colour row
 * opens its dialog, and the system category's action rows run their action.
 */
class SettingDetailClickListener implements AdapterView.OnItemClickListener {
    final MySettingDetail detail;

    SettingDetailClickListener(MySettingDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MySettingDetail d = detail;
        String type = d.dialogTypes[position];
        String column = MySettingDetail.dbValues[position];
        if (type.equals("Type_checkbox")) {
            // Flips a 0/1 column: a stored 0 saves 1, and a stored 1 saves 0.
            int value = 1 - SettingsDatabase.getSettingInt(d, column);
            LauncherModel.saveInt(d, column, value);
            SettingDialogClickListener.applied(d);
            return;
        }
        if (type.equals("Type_none")) {
            d.handleAction(position);
            SettingDialogClickListener.applied(d);
            return;
        }
        Resources res = d.getResources();
        LinearLayout layout = new LinearLayout(d);
        layout.setOrientation(LinearLayout.VERTICAL);
        d.tv = new TextView(d);
        d.tv.setText(d.dialogDiscriptions[position]);
        layout.addView(d.tv);
        if (type.equals("Type_seekbar")) {
            // A seek bar counts from 0, so the range is shifted by its minimum. With {2, 6} and a
            // stored 4, the bar gets max 4 and progress 2. On OK the minimum 2 is added back,
            // giving 4 again.
            int[] range = SettingDialogClickListener.range(d, position);
            d.seekBarOne = new SeekBar(d);
            d.seekBarOne.setMax(range[1] - range[0]);
            d.seekBarOne.setProgress(SettingsDatabase.getSettingInt(d, column) - range[0]);
            layout.addView(d.seekBarOne);
        } else if (type.equals("Type_radiobutton")) {
            d.radioGroup = new RadioGroup(d);
            String[] options = res.getStringArray(MySettingDetail.radioButtonArrays.getResourceId(position, 0));
            for (int i = 0; i < options.length; i++) {
                RadioButton button = new RadioButton(d);
                // Ids are the option index plus one. The check below adds one to the stored index,
                // and OK subtracts one, so option 0 is button id 1.
                button.setId(i + 1);
                button.setText(options[i]);
                d.radioGroup.addView(button);
            }
            d.radioGroup.check(SettingsDatabase.getSettingInt(d, column) + 1);
            layout.addView(d.radioGroup);
        } else {
            // Any remaining type is treated as a colour, stored as comma-separated numbers. The
            // first four are shown on 0–255 bars in the order alpha, red, green, blue. Color.argb
            // reads the bars back in that same order on OK.
            int[] argb = ThemeManager.parseIntList(SettingsDatabase.getSettingValue(column));
            SeekBar[] bars = new SeekBar[4];
            for (int i = 0; i < 4; i++) {
                bars[i] = new SeekBar(d);
                bars[i].setMax(255);
                bars[i].setProgress(argb[i]);
                layout.addView(bars[i]);
            }
            d.seekBarOne = bars[0];
            d.seekBarTwo = bars[1];
            d.seekBarThree = bars[2];
            d.seekBarFour = bars[3];
        }
        // The body passes to the dialog through the detail's field, so it has to be set before
        // showSettingDialog runs.
        d.dialogView = layout;
        d.showSettingDialog(position);
    }
}
