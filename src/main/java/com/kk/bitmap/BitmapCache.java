/*
 * Keeps one process-wide map from a path string to a softly referenced bitmap. `get` returns null
 * when nothing was stored or the collector has cleared the bitmap.
 */
package com.kk.bitmap;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Cache of bitmap images.<br>
 * Images are held by soft reference.
 */
public class BitmapCache {
    static private HashMap<String, SoftReference<Bitmap>> s_bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

    static public Bitmap get(String path) {
        SoftReference<Bitmap> ref = s_bitmapCache.get(path);
        // A cleared reference still leaves its entry in the map until `put` overwrites that path.
        Bitmap bmp = (ref != null ? ref.get() : null);
        return bmp;
    }

    static public void put(String path, Bitmap bmp) {
        s_bitmapCache.put(path, new SoftReference<Bitmap>(bmp));
    }
}
