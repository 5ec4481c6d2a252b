/*
 * Robolectric tests for finding, showing, applying and deleting themes. install registers the test
 * theme package: its resources from target/theme.apk and a Apply activity with a MAIN/LAUNCHER
 * filter. installNow also sends PACKAGE_ADDED and drains the main looper, and StartApp runs
 * install before the application starts. tap and click return the intent the action started, so
 * each test can check where a button leads without running that activity. Tests that apply a theme
 * run AsyncTasks inline through ShadowPausedAsyncTask.overrideExecutor, so the apply ends within
 * the click.
 */
package com.kk.cocolauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Themes are found, shown, applied and deleted, with target/theme.apk (src/test/theme) installed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeTest {
    static final String THEME = "com.kk.testtheme";

    /** Installs the theme package: its Resources from the apk aapt built, and a launcher activity. */
    static void install(Context context) {
        // The AssetManager reads only the built apk, so the theme's resources come from that file
        // and not from the app.
        AssetManager assets = new AssetManager();
        assets.addAssetPath(new File("target/theme.apk").getAbsolutePath());
        Resources own = context.getResources();
        // Putting the Resources in ShadowPackageManager's map under THEME makes the package
        // manager return them when code asks for this package's resources.
        ShadowPackageManager.resources.put(THEME, new Resources(assets, own.getDisplayMetrics(), own.getConfiguration()));
        PackageInfo info = new PackageInfo();
        info.packageName = THEME;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = THEME;
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        pm.installPackage(info);
        // The Apply activity gets a MAIN/LAUNCHER filter so the package shows up when launcher
        // activities are queried.
        ComponentName apply = new ComponentName(THEME, THEME + ".Apply");
        pm.addActivityIfNotPresent(apply);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(apply, filter);
    }

    /** The theme is installed while the app runs: the system tells it so. */
    static void installNow() {
        Context app = RuntimeEnvironment.getApplication();
        install(app);
        // The broadcast is what the system sends on install, and idle() lets the app's receivers
        // handle it before the test goes on.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", THEME, null)));
        idle();
    }

    /** The theme was installed before the app started. */
    public static class StartApp extends LauncherApplication {
        @Override
        public void onCreate() {
            // install runs before super.onCreate so that the app's startup already finds the theme
            // package.
            install(this);
            super.onCreate();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int pixel(Drawable drawable) {
        // Only pixel (0,0) is read. Any drawable that is not a BitmapDrawable throws
        // ClassCastException.
        return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
    }

    static Intent tap(Activity activity, int galleryId, int position) {
        AdapterView<?> gallery = (AdapterView<?>) activity.findViewById(galleryId);
        // The click is sent with no view and with the position as the id, so item listeners must
        // not rely on the view.
        gallery.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static TextView firstApp(Launcher launcher) {
        // The first app's view is built straight from the all-apps adapter, with no parent layout
        // pass.
        return (TextView) launcher.allApps.appsAdapter.getView(0, null, launcher.allApps);
    }

    static MyThemeDetail openDetail(int position) {
        MyTheme theme = Robolectric.buildActivity(MyTheme.class).setup().get();
        idle();
        // The detail activity is built from the intent that tapping the gallery started, so it
        // gets the extras the list gives.
        MyThemeDetail detail = Robolectric.buildActivity(MyThemeDetail.class, tap(theme, R.id.gallery, position)).setup().get();
        idle();
        return detail;
    }

    @Test
    @Config(application = StartApp.class)
    public void themeFoundAtStartAndGoneThemeLeavesTheTable() {
        // Row 0 holds id 2, row 2 the title, and rows 3, 5 and 9 hold colours as "a,r,g,b"
        // strings.
        String[] row = SettingsDatabase.loadThemeByPackage(THEME);
        assertEquals("2", row[0]);
        assertEquals("Test Theme", row[2]);
        assertEquals("255,0,0,128", row[3]);
        assertEquals("255,4,5,6", row[5]);
        assertEquals("2", row[8]);
        assertEquals("255,255,255,255", row[9]);
        // The two themes are the built-in one and the test theme.
        assertEquals(2, SettingsDatabase.loadThemes().length);
        // A package without theme_thumbnail is no theme.
        PackageInfo plain = new PackageInfo();
        plain.packageName = "com.example.plain";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(plain);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", plain.packageName, null)));
        idle();
        assertEquals(2, SettingsDatabase.loadThemes().length);

        // The applied theme is uninstalled: MyTheme drops its row and resets the settings.
        SettingsDatabase.applySettings(row);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(THEME);
        MyTheme theme = Robolectric.buildActivity(MyTheme.class).setup().get();
        idle();
        assertEquals(1, SettingsDatabase.loadThemes().length);
        assertEquals(LauncherConstants.packageName, SettingsDatabase.loadSettings()[2]);
        // Only the built-in theme and "More" are left in the gallery.
        assertEquals(2, ((AdapterView<?>) theme.findViewById(R.id.gallery)).getCount());

        // MyThemeDetail drops a gone theme's row too.
        installNow();
        assertEquals(2, SettingsDatabase.loadThemes().length);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(THEME);
        // A MyThemeDetail built with no extras, once the theme is gone, must finish at once.
        assertTrue(Robolectric.buildActivity(MyThemeDetail.class).setup().get().isFinishing());
        // For a package with no row, loadThemeByPackage still returns an array, with a null first
        // field.
        assertNull(SettingsDatabase.loadThemeByPackage(THEME)[0]);
    }

    @Test
    public void myThemeShowsThemesAndOpensWhatIsTapped() {
        installNow();
        MyTheme theme = Robolectric.buildActivity(MyTheme.class).setup().get();
        idle();
        AdapterView<?> gallery = (AdapterView<?>) theme.findViewById(R.id.gallery);
        // Highest id first: the installed theme, the built-in one, then "More".
        assertEquals(3, gallery.getCount());
        // Expected colours by position: blue for the test theme, light blue for the built-in one,
        // grey for "More".
        assertEquals(Color.BLUE, pixel(gallery.getChildAt(0).getBackground()));
        assertEquals(0xff4fc3f7, pixel(gallery.getChildAt(1).getBackground()));
        assertEquals(0xffbdbdbd, pixel(gallery.getChildAt(2).getBackground()));
        assertEquals(14, ((AdapterView<?>) theme.findViewById(R.id.gallery_recommend)).getCount());

        Intent detail = tap(theme, R.id.gallery, 1);
        assertEquals(MyThemeDetail.class.getName(), detail.getComponent().getClassName());
        // Position 1 is the built-in theme, and its detail intent carries 1.
        assertEquals(1, detail.getIntExtra("theme_detail", 0));
        // "More" opens a market search, not a detail screen.
        assertEquals("market://search?q=pub:Sample+Publisher", tap(theme, R.id.gallery, 2).getDataString());
        // Recommended item 13, the last of the 14, opens the URL at the same index.
        assertEquals(LauncherConstants.recommendThemeMarketUrls[13], tap(theme, R.id.gallery_recommend, 13).getDataString());

        assertEquals(Intent.ACTION_VIEW, click(theme, R.id.bt_more_themes).getAction());
        Intent settings = click(theme, R.id.bt_setting_theme);
        assertEquals(MySettingDetail.class.getName(), settings.getComponent().getClassName());
        // The settings button opens MySettingDetail with key 2.
        assertEquals(2, settings.getIntExtra("setting_detail_key", 0));
        Intent chooser = click(theme, R.id.bt_setting_bg);
        // The wallpaper button starts a chooser that wraps a SET_WALLPAPER intent.
        assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        theme.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(theme.isFinishing());
    }

    @Test
    public void appliedThemeIsShownByTheHome() {
        // The home is created before the theme is installed and applied, so the pause and resume
        // below must make it pick up the change.
        ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class).setup();
        idle();
        installNow();
        // AsyncTasks run inline from here, so the apply finishes inside the button click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MyThemeDetail detail = openDetail(0);
        View shown = ((AdapterView<?>) detail.findViewById(R.id.gallery_theme_detail)).getSelectedView();
        // Position 0 is the test theme, so its preview and title come from its apk.
        assertEquals(Color.CYAN, pixel(shown.findViewById(R.id.gallery_iv_theme_detail).getBackground()));
        assertEquals("Test Theme", ((TextView) shown.findViewById(R.id.theme_title)).getText().toString());

        click(detail, R.id.bt_set_themes);
        assertEquals(detail.getString(R.string.toast_setup_theme), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        WallpaperManager wallpaper = WallpaperManager.getInstance(detail);
        // Applying also sets the system wallpaper from the theme, whose pixel (0,0) is magenta.
        assertEquals(Color.MAGENTA, shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));

        home.pause().resume();
        idle();
        Launcher launcher = home.get();
        // The all-apps background is the theme's row[3] colour, "255,0,0,128", taken as a,r,g,b.
        assertEquals(Color.argb(255, 0, 0, 128), ((ColorDrawable) launcher.allApps.getBackground()).getColor());
        TextView app = firstApp(launcher);
        BitmapDrawable icon = (BitmapDrawable) app.getCompoundDrawables()[1];
        // The bottom-right pixel of the first app's top icon must be red.
        assertEquals(Color.RED, icon.getBitmap().getPixel(icon.getBitmap().getWidth() - 1, icon.getBitmap().getHeight() - 1));
        assertEquals(Color.argb(255, 1, 2, 3), app.getCurrentTextColor());
        shadowOf(launcher).clickMenuItem(Launcher.MENU_ADD);
        AdapterView<?> list = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        TextView add = (TextView) list.getAdapter().getView(0, null, list);
        // The first entry in the add-menu dialog gets a green left icon from the theme.
        assertEquals(Color.GREEN, pixel(add.getCompoundDrawables()[0]));

        // The applied theme's package goes: the themes screen resets the settings, and the home
        // shows the built-in theme again.
        home.pause();
        // The package is removed while the home is paused, so only the MyTheme visit below can
        // notice it and reset the settings.
        shadowOf(launcher.getPackageManager()).deletePackage(THEME);
        MyTheme theme = Robolectric.buildActivity(MyTheme.class).setup().get();
        theme.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.resume();
        idle();
        // After the reset and resume, the app labels go back to white text.
        assertEquals(Color.WHITE, firstApp(home.get()).getCurrentTextColor());
    }

    @Test
    public void aTapAppliesTooAndTapsWhileApplyingAreIgnored() {
        installNow();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MyThemeDetail detail = openDetail(0);
        AdapterView<?> gallery = (AdapterView<?>) detail.findViewById(R.id.gallery_theme_detail);
        // Two item taps arrive back to back, position 0 and then position 1.
        gallery.performItemClick(null, 0, 0);
        gallery.performItemClick(null, 1, 1);
        idle();
        // The applied package is the one from position 0, so the second tap changed nothing.
        assertEquals(THEME, SettingsDatabase.loadSettings()[2]);
        assertEquals(detail.getString(R.string.toast_setup_theme), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void deleteStartsTheUninstallButNotForTheBuiltInTheme() {
        installNow();
        MyThemeDetail detail = openDetail(0);
        // Position 0 is the test theme, so delete starts the system uninstall for its package URI
        // and closes the detail.
        Intent delete = click(detail, R.id.bt_delete);
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + THEME, delete.getDataString());
        assertTrue(detail.isFinishing());

        detail = openDetail(1);
        click(detail, R.id.bt_delete);
        // Position 1, the built-in theme, gets a toast instead of an uninstall, and the detail
        // stays open until cancel.
        assertEquals(detail.getString(R.string.toast_no_delete), ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        click(detail, R.id.bt_cancel);
        assertTrue(detail.isFinishing());
    }
}
