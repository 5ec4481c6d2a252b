/*
 * Exercises the app drawer under Robolectric. Apps are installed into the shadow package manager
 * and announced with package broadcasts. The tests then open the drawer with its button and read
 * back the labels, page layout and columns of its paged grids. They also cover launching a tapped
 * app, the fade timing of opening and closing, reversing a half-open drawer with BACK, and the
 * drawer settings for background colour, label hiding and landscape cell counts.
 */
package com.kk.cocolauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDrawerTest {
    /**
     * Settings and packages are written into this application's storage and package manager, which
     * the launcher reads when the drawer is filled.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowPackageManager pm = shadowOf(app.getPackageManager());

    @Test
    public void appsInstalledDuringTheRunAppearOnTheirPageInTitleOrder() {
        // With 3 columns and 2 rows a page holds 6 apps, so the 8 apps spill onto a second page.
        LauncherModel.saveInt(app, "drawer_port_cell_x", 3);
        LauncherModel.saveInt(app, "drawer_port_cell_y", 2);
        Launcher launcher = openDrawer(new String[] {"Fig", "Apple", "Date", "Banana", "Egg", "Hop", "Gum"});
        // The seven installed apps plus the launcher's own entry make 8 labels. Sorted by title,
        // the first six fill page one and Gum and Hop fill page two.
        assertEquals("[Apple Banana CocoLauncher Date Egg Fig, Gum Hop]", labels(launcher).toString());
        assertEquals(3, pages(launcher).get(0).getNumColumns());
    }

    @Test
    public void anUpdatedPackageIsReboundAndARemovedAppLeaves() {
        Launcher launcher = openDrawer(new String[] {"Fig", "Apple"});
        // The same package is installed again under a new label, so the drawer should show Zed in
        // Fig's place, in title order.
        install("Fig", "Zed");
        // An update arrives as a removal and an addition, both replacing.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "Fig", true);
        broadcast(Intent.ACTION_PACKAGE_ADDED, "Fig", true);
        assertEquals("[Apple CocoLauncher Zed]", labels(launcher).toString());
        // The package is removed from the package manager before the broadcast, so the model no
        // longer finds its activity when it reacts.
        pm.removePackage("Apple");
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "Apple", false);
        assertEquals("[CocoLauncher Zed]", labels(launcher).toString());
    }

    @Test
    public void aPageShowsItsTwoLineLabelsWholeAndTheDrawerOpensAgainOnItsFirstPage() {
        // One row of 2 columns means 2 apps per page, so Apple and Banana fill page one.
        // CocoLauncher and the two-line label fill page two.
        LauncherModel.saveInt(app, "drawer_port_cell_x", 2);
        LauncherModel.saveInt(app, "drawer_port_cell_y", 1);
        Launcher launcher = openDrawer(new String[] {"Apple", "Banana", "Two\nlines"});
        swipeLeft(launcher);
        assertEquals(1, launcher.allApps.getCurrentItem());
        GridView secondPage = pages(launcher).get(1);
        // The second child of page two is the two-line label. Its bottom must not pass the grid's
        // height, so both lines are shown whole.
        assertTrue(secondPage.getChildAt(1).getBottom() <= secondPage.getHeight());
        back(launcher);
        // Waits for the closing fade to finish before the drawer is opened again.
        idle(400);
        launcher.findViewById(R.id.all_apps_button).performClick();
        assertEquals(0, launcher.allApps.getCurrentItem());
    }

    @Test
    public void tappingAnAppStartsIt() {
        Launcher launcher = openDrawer(new String[] {"Apple"});
        GridView grid = pages(launcher).get(0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(new ComponentName("Apple", "Apple.Main"), started.getComponent());
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
        // The flags must match exactly, so any extra flag the launcher adds would fail this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, started.getFlags());
    }

    @Test
    public void theButtonOpensTheDrawerAndBackClosesIt() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        AllApps2D drawer = launcher.allApps;
        launcher.findViewById(R.id.all_apps_button).performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // Opening starts fully transparent. About 150 ms in, alpha should be near the middle, and
        // after 400 ms it should be fully opaque.
        assertEquals(0f, drawer.getAlpha(), 0f);
        idle(150);
        assertTrue(drawer.getAlpha() > 0.3f && drawer.getAlpha() < 0.7f);
        idle(250);
        assertEquals(1f, drawer.getAlpha(), 0f);
        back(launcher);
        idle(150);
        // Halfway through closing the drawer is still visible. It is gone only after the fade
        // ends.
        assertEquals(View.VISIBLE, drawer.getVisibility());
        idle(250);
        assertEquals(View.GONE, drawer.getVisibility());
        // BACK while opening turns back from where the drawer is, then closes it.
        launcher.findViewById(R.id.all_apps_button).performClick();
        idle(100);
        float opened = drawer.getAlpha();
        back(launcher);
        idle(40);
        // 40 ms after BACK, alpha is below its value when BACK was pressed, so the fade reversed
        // from where it was instead of jumping.
        assertTrue(drawer.getAlpha() < opened);
        idle(300);
        assertEquals(View.GONE, drawer.getVisibility());
    }

    @Test
    @Config(qualifiers = "land")
    public void theDrawerSettingsGiveColourLabelsAndLandscapePages() {
        // The colour is stored as "alpha,red,green,blue". 255, 10, 20 and 30 become 0xff, 0x0a,
        // 0x14 and 0x1e, giving 0xff0a141e.
        LauncherModel.saveValue(app, "drawer_background", "255,10,20,30");
        LauncherModel.saveInt(app, "drawer_ic_label", 1);
        LauncherModel.saveInt(app, "drawer_land_cell_x", 2);
        LauncherModel.saveInt(app, "drawer_land_cell_y", 1);
        Launcher launcher = openDrawer(new String[] {"Apple", "Banana"});
        assertEquals(0xff0a141e, ((ColorDrawable) launcher.allApps.getBackground()).getColor());
        // Labels are hidden, and 2 × 1 cells make two pages for the three apps. Page one joins two
        // empty labels with a space, and page two is empty, so the list prints as "[ , ]".
        assertEquals("[ , ]", labels(launcher).toString());
        assertEquals(2, pages(launcher).get(0).getNumColumns());
    }

    private Launcher openDrawer(String[] names) {
        // The launcher is started before the installs, so each broadcast below reaches a running
        // app.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        for (String name : names) {
            install(name, name);
            broadcast(Intent.ACTION_PACKAGE_ADDED, name, false);
        }
        // Waits 400 ms so the opening fade is over before any check.
        launcher.findViewById(R.id.all_apps_button).performClick();
        idle(400);
        return launcher;
    }

    /**
     * Registers a package with one MAIN/LAUNCHER activity named pkg + ".Main". Its label comes
     * from nonLocalizedLabel, so the shown label can differ from the package name.
     */
    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        pm.installPackage(info);
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Main";
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = info.applicationInfo;
        pm.addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(new ComponentName(pkg, activity.name), filter);
    }

    private void broadcast(String action, String pkg, boolean replacing) {
        // The "package:" URI carries the package name the receiver reads back as the
        // scheme-specific part.
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)).putExtra(Intent.EXTRA_REPLACING, replacing));
        // Runs the main looper for 100 ms so the broadcast is delivered and handled before the
        // caller checks anything.
        idle(100);
    }

    private static void back(Launcher launcher) {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** A finger drawn from the right of the drawer to its left. */
    private static void swipeLeft(Launcher launcher) {
        long down = SystemClock.uptimeMillis();
        // Moves from x 300 to 50 along y 200 within 30 ms, then waits 500 ms for the pager to
        // settle on the next page.
        launcher.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 200, 0));
        launcher.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 250, 200, 0));
        launcher.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 50, 200, 0));
        launcher.dispatchTouchEvent(MotionEvent.obtain(down, down + 30, MotionEvent.ACTION_UP, 50, 200, 0));
        idle(500);
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock, running the animations and posted work due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The drawer's grids, in the order their pages lie left to right. */
    private static List<GridView> pages(Launcher launcher) {
        List<GridView> pages = new ArrayList<GridView>();
        AllApps2D drawer = launcher.allApps;
        // Child order need not match page order. For each page index, the child whose left edge
        // equals index × drawer width is picked, and its first child is that page's grid.
        for (int page = 0; page < drawer.getChildCount(); page++) {
            for (int c = 0; c < drawer.getChildCount(); c++) {
                if (drawer.getChildAt(c).getLeft() == page * drawer.getWidth()) {
                    pages.add((GridView) ((LinearLayout) drawer.getChildAt(c)).getChildAt(0));
                }
            }
        }
        return pages;
    }

    /** The labels each page shows. */
    private static List<String> labels(Launcher launcher) {
        List<String> labels = new ArrayList<String>();
        for (GridView grid : pages(launcher)) {
            StringBuilder page = new StringBuilder();
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Each page becomes one space-joined string; a hidden label adds an empty piece.
                page.append(i > 0 ? " " : "").append(((TextView) grid.getChildAt(i)).getText());
            }
            labels.add(page.toString());
        }
        return labels;
    }
}
