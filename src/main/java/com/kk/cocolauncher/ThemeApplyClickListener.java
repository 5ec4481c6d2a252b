/*
 * Applies the tapped theme only while detail.active is set: it loads the theme row by package,
 * starts ApplyThemeTask, marks applying, and blocks further taps until the task sets active again.
 */
package com.kk.cocolauncher;

import android.view.View;
import android.widget.AdapterView;

//デザインテーマ適用クリック
class ThemeApplyClickListener implements AdapterView.OnItemClickListener {
	
	final MyThemeDetail detail;
	
	ThemeApplyClickListener(MyThemeDetail detail) {
		this.detail = detail;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(detail.active){
			String[] items = SettingsDatabase.loadThemeByPackage(detail.themeEntries[position][1]);
			detail.loadTheme(Integer.parseInt(items[0]));

			(new ApplyThemeTask(detail)).execute();
			ThemeManager.setApplying(true);
			detail.active = false;
		}
	}
}
