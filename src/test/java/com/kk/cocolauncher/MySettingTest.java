/*
 * Robolectric tests of the settings list and its detail screens: opening categories, setting
 * values through dialogs, toggling checkbox rows, and backup, restore and reset. detail builds
 * MySettingDetail with the category key in the setting_detail_key extra. tap scrolls a row into
 * view, sends a down and an up at its middle, and idles a second so the click runs. ok presses the
 * latest alert dialog's positive button. Values are read back through both SettingsDatabase and
 * the DbSettings getters, so the tests check that the two agree.
 */
package com.kk.cocolauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MySettingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The tests name the instances by key: 0 desktop, 1 drawer, 3 system, 4 launcher.
     */
    private MySettingDetail detail(int key) {
        return Robolectric.buildActivity(MySettingDetail.class,
                new Intent(app, MySettingDetail.class).putExtra("setting_detail_key", key)).setup().get();
    }

    /** A finger taps the list's row at this position. */
    private View tap(ListView lv, int position) {
        lv.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Child views exist only for visible rows, so the index is the position minus the first
        // visible one. For example, position 9 with first visible 4 is child 5.
        View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
        // These are the list's own coordinates, because the events go straight to lv and not
        // through the window.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling a second lets the click handling that follows the up take effect before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return row;
    }

    private void ok() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theListOpensACategoryAndTheHomeChooser() {
        MySetting setting = Robolectric.buildActivity(MySetting.class).setup().get();
        ListView lv = (ListView) setting.findViewById(R.id.listView);
        // Six rows. Tapping 3 opens category 3. Tapping 5 clears this package's preferred
        // activities and starts a HOME intent.
        assertEquals(6, lv.getAdapter().getCount());
        tap(lv, 3);
        Intent opened = shadowOf(setting).getNextStartedActivity();
        assertEquals(MySettingDetail.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("setting_detail_key", -1));
        PackageManager pm = app.getPackageManager();
        // A preferred activity is registered first, so the later count of zero shows that the tap
        // removed it.
        pm.addPreferredActivity(new IntentFilter(Intent.ACTION_MAIN), 0, null, new ComponentName(app, Launcher.class));
        tap(lv, 5);
        assertEquals(0, pm.getPreferredActivities(new ArrayList<IntentFilter>(), new ArrayList<ComponentName>(), app.getPackageName()));
        Intent home = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void aValueSetInADialogIsStoredAndLoaded() {
        ThemeManager.setApplying(false);
        MySettingDetail desktop = detail(0);
        View row = tap(desktop.lv, 1);
        // Progress 3 is stored as 5 columns, an offset of 2 for this row. Saving is also expected
        // to set ThemeManager's applying flag.
        desktop.seekBarOne.setProgress(3);
        ok();
        assertEquals(5, SettingsDatabase.getSettingInt(app, "home_cell_x"));
        assertEquals(5, DbSettings.getHomeCellX());
        assertEquals("5 columns", ((TextView) row.findViewById(R.id.setting_discription)).getText().toString());
        assertTrue(ThemeManager.isApplying());
        // A count's seek bar starts at 1: the dock icons.
        tap(desktop.lv, 9);
        desktop.seekBarOne.setProgress(0);
        ok();
        assertEquals(1, SettingsDatabase.getSettingInt(app, "dock_box_num"));

        MySettingDetail drawer = detail(1);
        tap(drawer.lv, 0);
        // The radio button with id 2 must store drawer_orientation 1.
        drawer.radioGroup.check(2);
        ok();
        assertEquals(1, SettingsDatabase.getSettingInt(app, "drawer_orientation"));
        tap(drawer.lv, 2);
        // The four bars are stored in order, joined by commas: 200,10,20,30.
        drawer.seekBarOne.setProgress(200);
        drawer.seekBarTwo.setProgress(10);
        drawer.seekBarThree.setProgress(20);
        drawer.seekBarFour.setProgress(30);
        ok();
        assertEquals("200,10,20,30", SettingsDatabase.getSettingValue("drawer_background"));
        assertEquals("200,10,20,30", DbSettings.getDrawerBackground());
    }

    @Test
    public void aCheckBoxRowToggles() {
        MySettingDetail launcher = detail(4);
        View row = tap(launcher.lv, 0);
        // A tap on a checkbox row stores straight away with no dialog. The first tap leaves 0 and
        // an unchecked box, and the second tap gives 1.
        assertEquals(0, SettingsDatabase.getSettingInt(app, "dock_page_dot_status"));
        assertFalse(((CheckBox) row.findViewById(R.id.setting_check)).isChecked());
        tap(launcher.lv, 0);
        assertEquals(1, SettingsDatabase.getSettingInt(app, "dock_page_dot_status"));
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void theDrawersRowCountsAreGreyedWhileItScrollsVertically() {
        MySettingDetail drawer = detail(1);
        // Rows 5 and 7 must have a disabled title and open no dialog. Once orientation 1 is
        // chosen, row 5 is enabled and its tap shows a dialog.
        for (int position : new int[] {5, 7}) {
            View row = tap(drawer.lv, position);
            assertFalse(row.findViewById(R.id.setting_title).isEnabled());
            assertNull(ShadowAlertDialog.getLatestDialog());
        }
        tap(drawer.lv, 0);
        drawer.radioGroup.check(2);
        ok();
        assertTrue(tap(drawer.lv, 5).findViewById(R.id.setting_title).isEnabled());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backupThenRestoreGivesTheBackedUpValues() throws Exception {
        MySettingDetail system = detail(3);
        // External storage is not mounted at first, so backup (row 3) shows the SD error. Once
        // storage is mounted, restore (row 4) reports its error, because nothing has been backed
        // up yet; that makes two toasts.
        tap(system.lv, 3);
        assertEquals(app.getString(R.string.toast_sd_error), ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(system.lv, 4);
        assertEquals(app.getString(R.string.toast_restore_error), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());

        // A backup that cannot be written is reported as an error only.
        // ThemeManager keeps the path of the first test that loaded it.
        Field path = ThemeManager.class.getDeclaredField("backupFile");
        path.setAccessible(true);
        // Reflection reads the private static backupFile path. Creating a directory with a child
        // at that path makes the write fail, and both are deleted afterwards so later backups can
        // succeed.
        File backup = new File((String) path.get(null));
        assertTrue(new File(backup, "held").mkdirs());
        tap(system.lv, 3);
        assertEquals(app.getString(R.string.toast_file_error), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(backup, "held").delete() && backup.delete());

        // The backup holds home_cell_x 6 and system_resident 0. The later changes (resident
        // toggled to 1, cell x set to 3) must be undone by restore in both stores.
        LauncherModel.saveInt(app, "home_cell_x", 6);
        tap(system.lv, 3);
        assertEquals(app.getString(R.string.toast_saved), ShadowToast.getTextOfLatestToast());
        tap(system.lv, 0);
        LauncherModel.saveInt(app, "home_cell_x", 3);
        assertEquals(1, SettingsDatabase.getSettingInt(app, "system_resident"));
        tap(system.lv, 4);
        // A fresh row from the adapter reflects the restored value rather than a view already on
        // screen.
        View row = system.lv.getAdapter().getView(0, null, system.lv);
        assertFalse(((CheckBox) row.findViewById(R.id.setting_check)).isChecked());
        assertEquals(app.getString(R.string.toast_restore), ShadowToast.getTextOfLatestToast());
        assertEquals(0, SettingsDatabase.getSettingInt(app, "system_resident"));
        assertEquals(6, SettingsDatabase.getSettingInt(app, "home_cell_x"));
        assertEquals(6, DbSettings.getHomeCellX());
    }

    /** Robolectric's own wallpaper shadow needs a class that SDK 35 lacks. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Keeps the resource id given to WallpaperManager.setResource, so the reset test can check
         * which wallpaper was set.
         */
        static int resource;

        @Implementation
        protected int setResource(int resid, int which) {
            resource = resid;
            return 1;
        }
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void resetGivesTheDefaults() {
        // Non-default values are stored first. Reset (row 5) must bring back home_cell_x 4,
        // icon_text_color 255,255,255,255, the same value through DbSettings, and the screen_bg
        // wallpaper.
        LauncherModel.saveInt(app, "home_cell_x", 6);
        LauncherModel.saveValue(app, "icon_text_color", "1,2,3,4");
        new DbSettings();
        MySettingDetail system = detail(3);
        tap(system.lv, 5);
        assertEquals(4, SettingsDatabase.getSettingInt(app, "home_cell_x"));
        assertEquals("255,255,255,255", SettingsDatabase.getSettingValue("icon_text_color"));
        assertEquals(4, DbSettings.getHomeCellX());
        assertEquals(R.drawable.screen_bg, WallpaperShadow.resource);
        // The new row is the one every setting is written to, and the home starts over it with
        // no favorites.
        LauncherModel.saveInt(app, "home_cell_y", 6);
        assertEquals(6, SettingsDatabase.getSettingInt(app, "home_cell_y"));
        // Started without an intent. Screens 1 and 2 must have no children at all after the reset.
        Launcher home = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.screens.get(1).getChildCount() + home.screens.get(2).getChildCount());
    }
}
