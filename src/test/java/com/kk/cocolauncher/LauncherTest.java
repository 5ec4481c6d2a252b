/*
 * Robolectric tests that start the home activity through a HOME intent and check what it builds
 * from stored favorites and settings. Each test first writes rows or settings through
 * LauncherModel and then calls start, which creates, sets up and idles the Launcher so that posted
 * work has run before any assertion. find picks a shortcut view out of one CellLayout by its
 * title. The later tests drive the options menu, banner clicks and pause/resume, and read the
 * started intents and dialogs back from Robolectric shadows.
 */
package com.kk.cocolauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetHostView;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * The Robolectric application context, passed to each LauncherModel write that is made before
     * start.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static ActivityController<Launcher> start() {
        ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        // setup runs create, start and resume. Idling the main looper afterwards runs work the
        // activity posted, so the screens are filled before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private void addShortcut() {
        ShortcutInfo2 mail = new ShortcutInfo2();
        mail.title = "Mail";
        mail.intent = new Intent().setComponent(new ComponentName("org.example.mail", "org.example.mail.Main"));
        // Stored in the desktop container with zeros for the three remaining position arguments.
        // The first test expects it as child 0 of the first CellLayout.
        LauncherModel.addOrMoveItemInDatabase(app, mail, LauncherModel.containerDesktop, 0, 0, 0);
    }

    /**
     * Scans children in order and returns the first whose tag is a ShortcutInfo2 with that title.
     * String.valueOf makes a null title compare as "null" instead of throwing. When nothing
     * matches it returns null, so a caller that casts or clicks the result fails.
     */
    private static View find(CellLayout screen, String title) {
        for (int i = 0; i < screen.getChildCount(); i++) {
            Object tag = screen.getChildAt(i).getTag();
            if (tag instanceof ShortcutInfo2 && title.equals(String.valueOf(((ShortcutInfo2) tag).title))) {
                return screen.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void startShowsEachKindOfFavoriteOnItsScreen() {
        // One item of each kind is stored with screen argument 0: a shortcut, a folder, a live
        // folder with a content URI, and a plain ItemInfo with itemType 4 and widget id 7.
        addShortcut();
        FolderData folder = new FolderData();
        folder.title = "Box";
        LauncherModel.addOrMoveItemInDatabase(app, folder, LauncherModel.containerDesktop, 0, 1, 0);
        ShortcutInfo live = new ShortcutInfo();
        live.title = "Feed";
        live.uri = Uri.parse("content://org.example.feed/items");
        LauncherModel.addOrMoveItemInDatabase(app, live, LauncherModel.containerDesktop, 0, 2, 0);
        ItemInfo widget = new ItemInfo();
        widget.itemType = 4;
        widget.appWidgetId = 7;
        LauncherModel.addOrMoveItemInDatabase(app, widget, LauncherModel.containerDesktop, 0, 3, 0);

        Launcher launcher = start().get();
        // With no screen-count setting, five screens are expected and index 2 is the current one.
        assertEquals(5, launcher.screens.size());
        assertEquals(2, launcher.workspace.getCurrentItem());
        // Zero means FLAG_FULLSCREEN is clear, so by default the status bar stays.
        assertEquals(0, launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String counts = "";
        for (CellLayout screen : launcher.screens) {
            counts += screen.getChildCount();
        }
        // Child counts joined per screen: 4 favorites on screen 0, 4 banners on screen 1, 2
        // banners on screen 2 and nothing on the last two.
        assertEquals("44200", counts);
        for (int i = 1; i <= 6; i++) {
            // Banners 1 and 2 are looked for on screen 2 and banners 3 to 6 on screen 1. Each
            // background must come from the matching bannerIcons entry; for example, i = 3 checks
            // bannerIcons[2] on screen 1.
            View banner = find(launcher.screens.get(i <= 2 ? 2 : 1), "cocobanner_00" + i);
            assertEquals(LauncherConstants.bannerIcons[i - 1], shadowOf(banner.getBackground()).getCreatedFromResId());
        }
        CellLayout first = launcher.screens.get(0);
        TextView mail = (TextView) first.getChildAt(0);
        assertEquals("Mail", mail.getText().toString());
        assertEquals(Color.WHITE, mail.getCurrentTextColor());
        // Index 1 of the compound drawables is the top one, so the icon must sit above the label.
        assertNotNull(mail.getCompoundDrawables()[1]);
        assertEquals(FolderIcon.class, first.getChildAt(1).getClass());
        assertEquals("Box", ((TextView) first.getChildAt(1)).getText().toString());
        assertEquals(LiveFolderIcon.class, first.getChildAt(2).getClass());
        assertEquals("Feed", ((TextView) first.getChildAt(2)).getText().toString());
        // The stored appWidgetId 7 must reach the host view made for the widget item.
        assertEquals(7, ((AppWidgetHostView) first.getChildAt(3)).getAppWidgetId());
    }

    @Test
    public void settingsShapeTheHome() {
        addShortcut();
        // Saved before start. The assertions expect status_bar 1 to set fullscreen, a 3 by 5 grid,
        // two screens, default_screen_num 1 to show index 0, and home_ic_label 1 to empty the
        // label.
        LauncherModel.saveInt(app, "status_bar", 1);
        LauncherModel.saveInt(app, "home_cell_x", 3);
        LauncherModel.saveInt(app, "home_cell_y", 5);
        LauncherModel.saveInt(app, "home_screen_num", 2);
        LauncherModel.saveInt(app, "default_screen_num", 1);
        LauncherModel.saveInt(app, "home_ic_label", 1);
        Launcher launcher = start().get();
        assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(2, launcher.screens.size());
        assertEquals(0, launcher.workspace.getCurrentItem());
        assertEquals(3, launcher.screens.get(0).columns());
        assertEquals(5, launcher.screens.get(0).rows());
        assertEquals("", ((TextView) find(launcher.screens.get(0), "Mail")).getText().toString());
    }

    @Test
    public void bannerTapsStartTheThemesOrTheMarket() {
        Launcher launcher = start().get();
        // getNextStartedActivity removes the intent it returns, so each check sees only the start
        // caused by the click just before it.
        find(launcher.screens.get(2), "cocobanner_002").performClick();
        assertEquals(MyTheme.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        find(launcher.screens.get(2), "cocobanner_001").performClick();
        Intent market = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market", market.getData().getScheme());
    }

    @Test
    public void menuReachesEveryScreen() {
        Launcher launcher = start().get();
        // MENU_ADD is expected to show a dialog, not to start an activity.
        shadowOf(launcher).clickMenuItem(Launcher.MENU_ADD);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(launcher).clickMenuItem(Launcher.MENU_SCREEN_EDIT);
        Intent edit = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ScreenEditer.class.getName(), edit.getComponent().getClassName());
        // Expected as an ArrayList of byte arrays, one per screen (five here), and BitmapFactory
        // must be able to decode each one.
        ArrayList<byte[]> pictures = (ArrayList<byte[]>) edit.getSerializableExtra("gazou");
        assertEquals(5, pictures.size());
        for (byte[] picture : pictures) {
            assertNotNull(BitmapFactory.decodeByteArray(picture, 0, picture.length));
        }
        // The -1 defaults make a missing extra fail. startScreen must carry the current screen,
        // which is 2 by default.
        assertEquals(2, edit.getIntExtra("startScreen", -1));
        assertEquals(0, edit.getIntExtra("orientation", -1));

        shadowOf(launcher).clickMenuItem(Launcher.MENU_THEME);
        assertEquals(MyTheme.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        shadowOf(launcher).clickMenuItem(Launcher.MENU_SETTINGS);
        assertEquals(MySetting.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resumeReloadsOnlyAfterAnotherScreenChangedTheHome() {
        // The flag is set before start; creating the Launcher is expected to clear it.
        ThemeManager.setApplying(true);
        ActivityController<Launcher> home = start();
        assertFalse(ThemeManager.isApplying());
        assertEquals(2, home.get().screens.get(2).getChildCount());
        // Only the stored count changes and the applying flag stays clear. After pause and resume
        // the five screens already built remain, so no reload happened.
        LauncherModel.saveScreenCount(app, 3);
        home.pause().resume();
        assertEquals(5, home.get().screens.size());
        // With the flag set, resume reloads. After idling, the flag is clear and three screens are
        // built, with screen 2 again holding its two banners.
        ThemeManager.setApplying(true);
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ThemeManager.isApplying());
        assertEquals(3, home.get().screens.size());
        assertEquals(2, home.get().screens.get(2).getChildCount());
    }
}
