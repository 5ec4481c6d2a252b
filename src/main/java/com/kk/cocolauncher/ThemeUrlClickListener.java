/*
 * Opens the recommended-theme link for the tapped position with ACTION_VIEW; the position indexes
 * LauncherConstants.recommendThemeMarketUrls directly, so a position out of range throws
 * ArrayIndexOutOfBoundsException.
 */
package com.kk.cocolauncher;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

//recommend デザインテーマクリック
class ThemeUrlClickListener implements AdapterView.OnItemClickListener {
	final MyTheme theme;
	
	ThemeUrlClickListener(MyTheme theme) {
		this.theme = theme;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
			Log.d("MyTheme", " position =" + position);
				Uri	uri = Uri.parse(LauncherConstants.recommendThemeMarketUrls[position]);
				Intent i = new Intent(Intent.ACTION_VIEW,uri);
				theme.startActivity(i);
	}
}
