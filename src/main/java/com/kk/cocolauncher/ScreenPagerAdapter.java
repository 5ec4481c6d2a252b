/*
 * Builds the editor's ViewPager pages, one per home screen as counted by the config. Each page is
 * a centred LinearLayout sized from the display. It holds a frame with the screen's image from
 * screenImages, scaled to 70%, over a half-transparent preview_bg, plus an on or off marker whose
 * click makes a screen the default. Because getCount() reads the config live, callers reattach an
 * adapter after the count changes.
 */
package com.kk.cocolauncher;

import android.graphics.Bitmap;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

class ScreenPagerAdapter extends PagerAdapter {
    final ScreenEditer editor;

    ScreenPagerAdapter(ScreenEditer editor) {
        this.editor = editor;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return Launcher.config.getHomeScreenNum();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ImageView preview = new ImageView(this.editor.hostContext);
        LinearLayout page = new LinearLayout(this.editor.hostContext);
        LinearLayout.LayoutParams frameParams;
        // Orientation 0 sizes the page at 60% of the display width and any other value at 50%,
        // both at half the height: a 480x800 display gives 288x400 or 240x400.
        if (this.editor.orientation == 0) {
            page.setLayoutParams(new LinearLayout.LayoutParams((int) (0.6D * this.editor.windowManager.getDefaultDisplay().getWidth()), (int) (0.5D * this.editor.windowManager.getDefaultDisplay().getHeight())));
            frameParams = new LinearLayout.LayoutParams((int) (0.6D * this.editor.windowManager.getDefaultDisplay().getWidth()), (int) (0.5D * this.editor.windowManager.getDefaultDisplay().getHeight()));
        } else {
            page.setLayoutParams(new LinearLayout.LayoutParams((int) (0.5D * this.editor.windowManager.getDefaultDisplay().getWidth()), (int) (0.5D * this.editor.windowManager.getDefaultDisplay().getHeight())));
            frameParams = new LinearLayout.LayoutParams((int) (0.5D * this.editor.windowManager.getDefaultDisplay().getWidth()), (int) (0.5D * this.editor.windowManager.getDefaultDisplay().getHeight()));
        }
        page.setGravity(Gravity.CENTER);

        // ARGB_4444 stores two bytes per pixel, and inPurgeable marks the decoded pixels as
        // reclaimable.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        options.inPurgeable = true;
        // A null entry, such as the handler stores for a new screen, leaves the ImageView without
        // a bitmap.
        if (this.editor.screenImages.get(position) != null) {
            BitmapFactory.decodeByteArray(this.editor.screenImages.get(position), 0, this.editor.screenImages.get(position).length, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            Bitmap decoded = BitmapFactory.decodeByteArray(this.editor.screenImages.get(position), 0, this.editor.screenImages.get(position).length, options);
            // Bytes that do not decode give null and also leave the image empty.
            if (decoded != null) {
                int width = decoded.getWidth();
                int height = decoded.getHeight();
                Matrix matrix = new Matrix();
                // Scaling by 0.7 in each direction turns a 400x600 decode into 280x420.
                matrix.postScale(0.7F, 0.7F);
                Bitmap scaled = Bitmap.createBitmap(decoded, 0, 0, width, height, matrix, true);
                preview.setImageBitmap(scaled);
                // The full-size bitmap is recycled once the scaled copy exists, since only the
                // copy is displayed.
                decoded.recycle();
            }
        }
        Drawable background = this.editor.getResources().getDrawable(R.drawable.preview_bg);
        // Alpha 127 of 255 draws the frame background at about half opacity.
        background.setAlpha(127);
        preview.setBackgroundDrawable(background);
        FrameLayout frame = new FrameLayout(this.editor.hostContext);
        frame.addView(preview);
        frame.setBackgroundColor(Color.argb(30, 244, 244, 244));
        // defaultMarker is overwritten on every instantiate, so it refers to the marker of the most
        // recently built page.
        this.editor.defaultMarker = new ImageView(this.editor.hostContext);
        FrameLayout.LayoutParams markerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // In portrait the marker sits bottom centre; otherwise it sits at the right edge,
        // vertically centred.
        if (this.editor.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            markerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else {
            markerParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        }
        // getDefaultScreenNum() is the 1-based default screen; only that page shows the on marker.
        if (-1 + Launcher.config.getDefaultScreenNum() != position) {
            this.editor.defaultMarker.setBackgroundResource(R.drawable.default_screen_off);
        } else {
            this.editor.defaultMarker.setBackgroundResource(R.drawable.default_screen_on);
        }
        frame.addView(this.editor.defaultMarker, markerParams);
        page.addView(frame, frameParams);
        // Tapping the marker runs PreviewClickListener, which makes currentScreen the default.
        this.editor.defaultMarker.setOnClickListener(new PreviewClickListener(this));
        ((ViewPager) container).addView(page, 0);
        // The page added at index 0 is also returned as the key that isViewFromObject matches by
        // identity.
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }
}
