/*
 * Holds one settings row's views so SettingsListAdapter can reuse them.
 */
package com.kk.cocolauncher;

import android.widget.ImageView;
import android.widget.TextView;

class SettingViewHolder {
	TextView titleView;
	TextView descriptionView;
	TextView itemTitleView;
	ImageView iconView;
}
