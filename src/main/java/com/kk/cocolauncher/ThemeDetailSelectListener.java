package com.kk.cocolauncher;

import android.view.View;
import android.widget.AdapterView;

//テーマ詳細の選択位置を保持
class ThemeDetailSelectListener implements AdapterView.OnItemSelectedListener {
	
	final MyThemeDetail detail;
	
	ThemeDetailSelectListener(MyThemeDetail detail) {
		this.detail = detail;
	}
	/**
	 * The selected gallery position is saved through ThemeManager.setSelectedRow; nothing else is
	 * kept.
	 */
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		ThemeManager.setSelectedRow(position);
	}

	public void onNothingSelected(AdapterView<?> parent) {
		// Do nothing.
	}
}
