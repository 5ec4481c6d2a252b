/*
 * Wraps a bitmap as a Drawable that draws it unscaled at the canvas origin. It reports the
 * bitmap's size as both intrinsic and minimum size, so a null bitmap gives a zero-sized drawable
 * that draws nothing.
 */
package com.kk.cocolauncher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

class BitmapIconDrawable extends Drawable{
    private Bitmap bitmap;
    private int width, height;

    BitmapIconDrawable(Bitmap bitmap){
        this.bitmap = bitmap;
        if(this.bitmap!=null){
            width = this.bitmap.getWidth();
            height = this.bitmap.getHeight();
        }else{
            width = height = 0;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getMinimumHeight() {
        return height;
    }

    @Override
    public int getMinimumWidth() {
        return width;
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the bitmap holds, and alpha and color filter calls are
        // accepted but have no effect, since draw always passes a null paint.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }
}
