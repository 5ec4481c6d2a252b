/*
 * Builds the cells of the theme grid the same way as the detail gallery, but shows only the small
 * "theme_thumbnail" image with no title; the more-index cell gets the fixed more thumbnail.
 */
package com.kk.cocolauncher;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

public class ThemeGridAdapter extends ArrayAdapter<Integer> {
	
    private LayoutInflater inflater;

    public ThemeGridAdapter(Context context, Integer[] items) {
        super(context, 0, items);
        
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        
        View view;

        if (convertView == null) {
            view = inflater.inflate(R.layout.theme_main_item, parent, false);
        } else {
            view = convertView;
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.gallery_image_view);
        
		String[][] themeTable = ThemeManager.getThemeTable();

		if (ThemeManager.getMoreIndex() == position) {
			imageView.setBackgroundResource(R.drawable.theme_thumbnail_more);
		} else {
			Resources res = null;
			// A "0" in column 0 reads resources from the launcher's own package; column 1 still
			// names the package for the identifier lookup.
			if ( themeTable[position][0].equals("0")) {
				res=ThemeManager.getThemeResources("com.kk.cocolauncher");
			} else {
				res=ThemeManager.getThemeResources(themeTable[position][1]);
			}
			if (res != null) {
				// getIdentifier returns 0 for a missing drawable, and getDrawable then throws
				// Resources.NotFoundException.
				imageView.setBackgroundDrawable(res.getDrawable(ThemeManager.getDrawableId(res, themeTable[position][1] ,"theme_thumbnail")));
			} else if(ThemeManager.getMoreIndex() == position) {
				imageView.setBackgroundResource(R.drawable.theme_thumbnail_more);
			}
		}
        return view;
    }

}
