/*
 * Tests of helper code used by the launcher. They check the sets and map that wq.a returns, both
 * for content and for rejecting changes, check that BitmapLoadTask hands on a cached bitmap, and
 * check that AdTypeSelector's result and AdConfig's stored query follow the default locale.
 * RecordingLoadTask collects what each task passes to onBitmapLoaded, so results can be compared
 * in call order.
 */
package com.kk.cocolauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.brirovia.adlibs.openxad.AdConfig;
import com.brirovia.adlibs.openxad.AdTypeSelector;
import com.google.android.gms.d.wq;
import com.kk.bitmap.BitmapCache;
import com.kk.bitmap.BitmapLoadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class OutsidePartsTest {
    /** Keeps each bitmap that the task hands on. */
    static class RecordingLoadTask extends BitmapLoadTask {
        final List<Bitmap> loaded;

        RecordingLoadTask(List<Bitmap> loaded) {
            this.loaded = loaded;
        }

        @Override
        protected void onBitmapLoaded(Bitmap bitmap) {
            loaded.add(bitmap);
        }
    }

    @Test
    public void wqBuildsReadOnlySetsAndMap() {
        // Up to four items take their own overloads, five the small set and 33 a hash set.
        for (int size : new int[] {0, 1, 2, 3, 4, 5, 33}) {
            Integer[] items = new Integer[size];
            for (int item = 0; item < size; item++) {
                items[item] = item;
            }
            Set<Integer> set = wq.a(items);
            // Compared with a HashSet, so only membership counts, not order.
            assertEquals(new HashSet<>(Arrays.asList(items)), set);
            try {
                // The change must throw UnsupportedOperationException; fail is reached only if it
                // does not.
                set.add(-1);
                fail();
            } catch (UnsupportedOperationException expected) {
            }
        }
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), wq.a(1, 2, 1));
        // Six pairs with "a" given twice: five entries are expected, and the later value 3 must be
        // the one kept.
        Map<String, Integer> map = wq.a("a", 1, "b", 2, "a", 3, "c", 4, "d", 5, "e", 6);
        assertEquals(5, map.size());
        assertEquals(3, (int) map.get("a"));
        try {
            map.put("f", 7);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void bitmapLoadTaskHandsOnTheCachedBitmap() throws Exception {
        Bitmap cached = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        BitmapCache.put("/sdcard/a.png", cached);
        List<Bitmap> loaded = new ArrayList<>();
        for (String path : new String[] {"/sdcard/a.png", "/sdcard/b.png"}) {
            new RecordingLoadTask(loaded).execute(path).get();
            // get waits for the background work, and idling runs the delivery posted back to the
            // main looper before the next path.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The cached path must give that same bitmap and the uncached path null, in call order.
        assertEquals(Arrays.asList(cached, null), loaded);
    }

    @Test
    public void selectorFollowsTheLocale() {
        Locale old = Locale.getDefault();
        try {
            // The default locale is changed between calls and checked in each result. The finally
            // block puts the old one back for other tests.
            AdTypeSelector selector = new AdTypeSelector(null);
            Locale.setDefault(Locale.JAPAN);
            assertEquals("AD_TYPE_JP", selector.getAdType("id", null, 7));
            // The zone argument is stored as a query string, so 7 gives ?zone_id=7, and the id
            // argument is kept in AdConfig.adType.
            assertEquals("?zone_id=7", AdConfig.zoneQuery);
            assertEquals("id", AdConfig.adType);
            selector.getAdType("id", null, 1);
            assertEquals("?zone_id=1", AdConfig.zoneQuery);
            Locale.setDefault(Locale.JAPANESE);
            // Locale.JAPANESE has a language but no country. resolveAdType with true gives the
            // world type, while getAdType still returns the JP type and stores zone 11, not 7.
            assertEquals("AD_TYPE_WORLD", selector.resolveAdType("id", null, 7, true));
            assertEquals("AD_TYPE_JP", selector.getAdType("id", null, 7));
            assertEquals("?zone_id=11", AdConfig.zoneQuery);
        } finally {
            Locale.setDefault(old);
        }
    }
}
