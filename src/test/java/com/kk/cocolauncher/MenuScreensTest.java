/*
 * Opens the settings, theme and screen-edit activities from the home's options menu and drives
 * them with synthetic touch events through each activity's window. menu clicks an item, then open
 * takes the next intent the Launcher started, checks its target class and builds that activity
 * visible before idling. touch sends a down, five moves and an up, then lets a second of looper
 * time pass. tapShown first asserts that the view lies within the window, so a tap can reach it.
 */
package com.kk.cocolauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

/** The screens that the home's menu opens show their content beside the ad strip and take taps there. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own Launcher, started by a
     * HOME intent.
     */
    private final Launcher launcher = Robolectric.buildActivity(Launcher.class,
            new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Takes the next queued started intent, so each open must follow the click that started
        // it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // visible attaches the window, so views get the sizes and window locations that the touch
        // coordinates rely on.
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private <T extends Activity> T menu(int item, Class<T> type) {
        shadowOf(launcher).clickMenuItem(item);
        return open(launcher, type);
    }

    /** A finger moves across the window from one point to another: a tap where they are the same. */
    private static void touch(Activity activity, float x, float y, float toX, float toY) {
        // All events share downTime t. The moves come 10 ms apart and the up comes at 60 ms. For
        // example, x going from 90 to 10 passes 74, 58, 42, 26 and 10.
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x + (toX - x) * i / 5, y + (toY - y) * i / 5, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, toY, 0));
        // Running a second of delayed callbacks lets work queued by the gesture finish before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The view has room inside the window, and a finger taps its middle there. */
    private static void tapShown(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        // Fails if the view has no height or if its bottom, in window coordinates, goes past the
        // decor view's height.
        assertTrue(view.getHeight() > 0 && at[1] + view.getHeight() <= window.getHeight());
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        touch(activity, x, y, x, y);
    }

    @Test
    public void settingsThemesAndTheEditorShowTheirContentAndTakeTaps() {
        MySetting setting = menu(Launcher.MENU_SETTINGS, MySetting.class);
        ListView categories = (ListView) setting.findViewById(R.id.listView);
        // For each of five categories, setSelection scrolls the row into view. The child index is
        // then taken relative to the first visible position.
        for (int i = 0; i < 5; i++) {
            categories.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            tapShown(setting, categories.getChildAt(i - categories.getFirstVisiblePosition()));
            MySettingDetail detail = open(setting, MySettingDetail.class);
            Object dialog = ShadowAlertDialog.getLatestDialog();
            String[] stored = SettingsDatabase.loadSettings();
            tapShown(detail, ((ListView) detail.findViewById(R.id.listView)).getChildAt(0));
            // The tap counts if it showed a new dialog or changed the stored settings, since a
            // checkbox row stores without a dialog.
            assertTrue(dialog != ShadowAlertDialog.getLatestDialog() || !Arrays.equals(stored, SettingsDatabase.loadSettings()));
        }

        MyTheme theme = menu(Launcher.MENU_THEME, MyTheme.class);
        tapShown(theme, ((AdapterView<?>) theme.findViewById(R.id.gallery)).getChildAt(0));
        MyThemeDetail themeDetail = open(theme, MyThemeDetail.class);
        // Cleared first, so the assertion shows that the tap on the selected theme set it.
        ThemeManager.setApplying(false);
        tapShown(themeDetail, ((AdapterView<?>) themeDetail.findViewById(R.id.gallery_theme_detail)).getSelectedView());
        assertTrue(ThemeManager.isApplying());

        ScreenEditer editor = menu(Launcher.MENU_SCREEN_EDIT, ScreenEditer.class);
        View pager = editor.viewPager;
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        int page = editor.viewPager.getCurrentItem();
        // A leftward swipe at mid-height, from 90% to 10% of the pager's width, must move exactly
        // one page forward.
        touch(editor, at[0] + pager.getWidth() * 0.9f, at[1] + pager.getHeight() / 2f,
                at[0] + pager.getWidth() * 0.1f, at[1] + pager.getHeight() / 2f);
        assertEquals(page + 1, editor.viewPager.getCurrentItem());
    }
}
