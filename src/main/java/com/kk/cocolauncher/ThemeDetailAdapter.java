/*
 * Builds the views of the theme detail gallery. Each item is inflated or recycled, then filled
 * from ThemeManager's theme table: the more-index row gets a fixed thumbnail, and other rows get
 * the large thumbnail and the name from the theme package's resources.
 */
package com.kk.cocolauncher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

// ギャラリー用のアダプター
public class ThemeDetailAdapter extends ArrayAdapter<Integer> {

    private LayoutInflater inflater;

    /**
     * The Integer items only set the count; content comes from the theme table by position, so the
     * table needs a row for every position other than the more-index.
     */
    public ThemeDetailAdapter(Context context, Integer[] items) {
        super(context, 0, items);
        
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	Log.d("Launcher", "View: check!" + position);

        View view;

        if (convertView == null) {
            view = inflater.inflate(R.layout.theme_detail_item, parent, false);
        } else {
            view = convertView;
        }
        
        ImageView imageView = (ImageView) view.findViewById(R.id.gallery_iv_theme_detail);
        
        TextView textView = (TextView)view.findViewById(R.id.theme_title);
        
		String[][] themeTable = ThemeManager.getThemeTable();

    	if (ThemeManager.getMoreIndex() == position) {
    		Log.d("Launcher", "theme_thumbnail_more！position :" + position);
            imageView.setBackgroundResource(R.drawable.theme_thumbnail_more);
    	} else {
    		Resources res = null;
    		// A "0" in column 0 takes resources from the launcher's own package, yet the lookups
    		// below still pass the package name from column 1.
    		if ( themeTable[position][0].equals("0")) {
    			res = ThemeManager.getThemeResources("com.kk.cocolauncher");
    		} else {
    			res = ThemeManager.getThemeResources(themeTable[position][1]);
    		}
    		// When resources are missing, the image and title keep whatever the view already held.
    		if (res != null) {
				imageView.setBackgroundDrawable(res.getDrawable(ThemeManager.getDrawableId(res, themeTable[position][1] ,"theme_thumbnail_l")));
				textView.setText(res.getString(ThemeManager.getStringId(res, themeTable[position][1] ,"theme_name")));
				textView.setTextColor(Color.BLACK);
				textView.setTextSize(20);
			}
    	}
    	return view;
    }
}
