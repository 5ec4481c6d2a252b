package com.kk.cocolauncher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Adapter that shows each IconHolder's bitmap as one image in a theme gallery. Views come from the
 * theme_main_recommend layout, inflated against the parent without being attached.
 */
public class ThemeGalleryAdapter extends ArrayAdapter<IconHolder> {
	private LayoutInflater inflater;

	public ThemeGalleryAdapter(Context context, List<IconHolder> objects) {
		// Resource id 0 is passed because getView inflates its own layout instead of using
		// ArrayAdapter's default view.
		super(context, 0, objects);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconHolder holder = getItem(position);

		// A recycled view is reused as is, and the bitmap below is set on every call, so no stale
		// image remains.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.theme_main_recommend, parent, false);
		}

		// There is no holder here, so the ImageView is looked up again on each call.
		ImageView iconView = (ImageView) convertView.findViewById(
				R.id.gallery_image_view_recommend);

		iconView.setImageBitmap(holder.getIcon());

		return convertView;
	}

}
