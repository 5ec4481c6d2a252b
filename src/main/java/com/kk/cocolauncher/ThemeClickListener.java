/*
 * Routes taps in the theme list: the row at ThemeManager's more-index opens a store search, and
 * any other row opens MyThemeDetail with the tapped position under the "theme_detail" extra.
 */
package com.kk.cocolauncher;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

//デザインテーマフォルダクリック
class ThemeClickListener implements AdapterView.OnItemClickListener {
	
	final MyTheme theme;
	
	ThemeClickListener(MyTheme theme) {
		this.theme = theme;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// The more-index is tested before anything else, so that row needs no theme table entry.
		if (ThemeManager.getMoreIndex() == position) {
			Uri	uri = Uri.parse("market://search?q=pub:Sample+Publisher");
			Intent i = new Intent(Intent.ACTION_VIEW,uri);
			theme.startActivity(i);
			Log.d("MyTheme", "Click More Theme! position:" + position);
		} else {
			Intent intent = new Intent(theme, MyThemeDetail.class);
			intent.putExtra("theme_detail", position);
			theme.startActivity(intent);
		}
	}
}
