/*
 * Long-click handler for a list in the MySettingDetail activity. It keeps a reference to that
 * activity, but it does nothing and returns false for every long press.
 */
package com.kk.cocolauncher;

import android.view.View;
import android.widget.AdapterView;

class MySettingDetailLongClickListener implements AdapterView.OnItemLongClickListener{
	final MySettingDetail settingDetailActivity;
	MySettingDetailLongClickListener(MySettingDetail settingDetailActivity) {
		this.settingDetailActivity = settingDetailActivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Returning false leaves the long press unconsumed, so the list's default long-press
		// handling can still run.
		return false;
	}

}
