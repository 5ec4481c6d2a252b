/*
 * Long-click handler for the MySetting list. It holds the activity, does nothing, and returns
 * false so the long press stays unconsumed.
 */
package com.kk.cocolauncher;

import android.view.View;
import android.widget.AdapterView;

class MySettingLongClickListener implements AdapterView.OnItemLongClickListener{
	final MySetting settingActivity;
	MySettingLongClickListener(MySetting settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		return false;
	}
}
