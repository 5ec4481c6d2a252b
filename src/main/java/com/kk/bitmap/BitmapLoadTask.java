/*
 * Looks up a cached bitmap by path off the UI thread, then hands the result, which may be null, to
 * `onBitmapLoaded` on the UI thread.
 */
package com.kk.bitmap;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/** 位图加载异步任务。 */
public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
    /**
     * Only the first path is used, and calling it with no paths throws an index exception.
     */
    protected Bitmap loadBitmap(String... path) {
      return BitmapCache.get(path[0]);
    }

    protected void onBitmapLoaded(Bitmap bitmap) {
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        onBitmapLoaded(bitmap);
    }
}
