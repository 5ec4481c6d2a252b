package com.kk.cocolauncher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ShortcutAdapter extends ArrayAdapter<ShortcutInfo2> {
    private final LayoutInflater inflater;
    private final AppsCallback iconCache;

    public ShortcutAdapter(Context context, ArrayList<ShortcutInfo2> shortcuts) {
        super(context, 0, shortcuts);
        this.inflater = LayoutInflater.from(context);
        this.iconCache = ((LauncherApplication) context.getApplicationContext()).getAppsCallback();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShortcutInfo2 info = getItem(position);
        if (convertView == null)
            convertView = this.inflater.inflate(R.layout.application_boxed, parent, false);
        // The application_boxed layout root must be a TextView.
        bind((TextView) convertView, info.title, info.getIcon(this.iconCache), DbSettings.getDrawerIcLabel() == 0);
        return convertView;
    }

    /**
     * Draws an item as the drawer, the folders and the home show it: a banner as its themed
     * background, anything else as its icon on the theme's icon_bg, and the label when asked.
     */
    static void bind(TextView textView, CharSequence title, Bitmap icon, boolean showLabel) {
        // String.valueOf keeps a null title from throwing. A first "_" segment of "cocobanner"
        // gets a themed background and no icon or text.
        String[] titleParts = String.valueOf(title).split("_", 0);
        if (titleParts[0].equals("cocobanner"))
            textView.setBackgroundResource(ThemeManager.lookupThemeId(title));
        else {
            Bitmap iconBackground = ThemeManager.getBackgroundBitmap();
            if (iconBackground != null) {
                int width = icon.getWidth();
                int height = icon.getHeight();
                // The icon is centred on a background scaled to the icon's size, then shifted left
                // by getIconPaddingRightLeft() and up by getIconPaddingUpDown(). A 96x96 icon scaled to
                // 72x72, with values 2 and 4, is drawn at (10, 8).
                Bitmap composite = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The composite is not rescaled for screen density.
                composite.setDensity(Bitmap.DENSITY_NONE);
                Canvas canvas = new Canvas(composite);
                Bitmap scaledBackground = ThemeManager.scaleBitmapToFit(iconBackground, width, height);
                Bitmap scaledBitmap = ThemeManager.scaleBitmap(icon);
                int left = (width - scaledBitmap.getWidth()) / 2;
                int top = (height - scaledBitmap.getHeight()) / 2;
                int paddingRightLeft = DbSettings.getIconPaddingRightLeft();
                int paddingUpDown = DbSettings.getIconPaddingUpDown();
                canvas.drawBitmap(scaledBackground, 0.0f, 0.0f, null);
                canvas.drawBitmap(scaledBitmap, left - paddingRightLeft, top - paddingUpDown, null);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(composite), null, null);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(icon), null, null);
            }
            // Text is applied only when showLabel is set. getIconTextColor() must parse to at least
            // four ints, used as alpha, red, green, blue.
            if (showLabel) {
                textView.setText(title);
                int[] argb = ThemeManager.parseIntList(DbSettings.getIconTextColor());
                textView.setTextColor(Color.argb(argb[0], argb[1], argb[2], argb[3]));
                textView.setTextSize(DbSettings.getIconTextSize());
            }
        }
    }
}
