package com.kk.cocolauncher;

import static android.content.Intent.*;
import static android.provider.LiveFolders.*;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.*;
import android.content.*;
import android.database.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.*;
import android.view.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.ArrayList;

/** Issue 8 (the add dialog) and issue 9 (folders, live folders, drag and drop) on the shown screen 2. */
@RunWith(RobolectricTestRunner.class)
public class HomeItemsTest {
    static final int OK = Activity.RESULT_OK;
    static final Uri LIVE = Uri.parse("content://org.example/live");
    final Context c = ThemeManager.getContext();

    static Launcher start() {
        return Robolectric.buildActivity(Launcher.class, new Intent(ACTION_MAIN).addCategory(CATEGORY_HOME)).setup().get();
    }

    String rows(String where) {
        Cursor q = new DatabaseHelper(c).getReadableDatabase().rawQuery("SELECT title, container, screen, cellX, cellY,"
                + " spanX, spanY, itemType, appWidgetId FROM favorites WHERE " + where + " ORDER BY _id", null);
        String s = ""; // title, container, screen, cellX, cellY, spanX, spanY, itemType, appWidgetId;
        while (q.moveToNext()) for (int i = 0; i < 9; i++) s += q.getString(i) + (i < 8 ? "," : ";");
        q.close();
        return s;
    }

    static View at(Launcher l, int x, int y) {
        CellLayout s = l.screens.get(2);
        for (int i = 0; i < s.getChildCount(); i++) {
            ItemInfo item = (ItemInfo) s.getChildAt(i).getTag();
            if (item.cellX == x && item.cellY == y) return s.getChildAt(i);
        }
        return null;
    }

    static float[] center(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return new float[] {xy[0] + v.getWidth() / 2, xy[1] + v.getHeight() / 2};
    }

    static float[] cell(Launcher l, int x, int y) {
        float[] p = center(l.screens.get(2));
        return new float[] {p[0] + (x - 1.5f) * 80, p[1] + (y - 1.5f) * 105};
    }

    static void touch(Launcher l, int action, float[] p, int ms) {
        long t = SystemClock.uptimeMillis();
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, action, p[0], p[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void tap(Launcher l, float[] p) {
        touch(l, ACTION_DOWN, p, 0);
        touch(l, ACTION_UP, p, 500);
    }

    static void drag(Launcher l, float[] from, float[] to) {
        touch(l, ACTION_DOWN, from, 1000);
        touch(l, ACTION_MOVE, to, 0);
        touch(l, ACTION_UP, to, 0);
    }

    /** Picks an entry of the add dialog, opened from the menu when asked; gives the activity started. */
    static Intent add(Launcher l, boolean menu, int entry) {
        if (menu) shadowOf(l).clickMenuItem(Launcher.MENU_ADD);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing() && dialog.getListView().getAdapter() instanceof AddItemAdapter);
        shadowOf(dialog).clickOnItem(entry);
        return shadowOf(l).getNextStartedActivity();
    }

    static Intent answer(Launcher l, Intent request, int code, Intent data) {
        shadowOf(l).receiveResult(request, code, data);
        return shadowOf(l).getNextStartedActivity();
    }

    @Test
    public void shortcutsFromALongPressedCellAndTheMenuLandInVacantCellsAndStay() {
        Launcher l = start();
        touch(l, ACTION_DOWN, cell(l, 2, 1), 1000);
        Intent pick = add(l, false, 0);
        assertEquals(ACTION_CREATE_SHORTCUT, ((Intent) pick.getParcelableExtra(EXTRA_INTENT)).getAction());
        Intent maker = new Intent().setClassName("x", "x.Make");
        Intent create = answer(l, pick, OK, maker);
        assertEquals(maker.getComponent(), create.getComponent());
        answer(l, create, OK, new Intent().putExtra(EXTRA_SHORTCUT_INTENT, new Intent(ACTION_VIEW))
                .putExtra(EXTRA_SHORTCUT_NAME, "Pressed").putExtra(EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        answer(l, answer(l, add(l, true, 0), OK, maker), OK, new Intent().putExtra(EXTRA_SHORTCUT_INTENT, new Intent(ACTION_DIAL))
                .putExtra(EXTRA_SHORTCUT_NAME, "Menu")
                .putExtra(EXTRA_SHORTCUT_ICON_RESOURCE, ShortcutIconResource.fromContext(l, R.drawable.ic_launcher_shortcut)));
        assertEquals("Pressed,-100,2,2,1,1,1,1,-1;Menu,-100,2,0,0,1,1,1,-1;", rows("_id > 6"));
        Launcher again = start();
        assertEquals("Pressed", ((ShortcutInfo2) at(again, 2, 1).getTag()).title);
        assertEquals(ACTION_DIAL, ((ShortcutInfo2) at(again, 0, 0).getTag()).intent.getAction());
    }

    /** Binds widget id (its size 2 × 1 cells) and gives the ids the home frees through its host. */
    static ArrayList<Integer> widget(Launcher l, int id, ComponentName configure) {
        final ArrayList<Integer> freed = new ArrayList<Integer>();
        l.appWidgetHost = new AppWidgetHost(l, 1024) {
            public void deleteAppWidgetId(int id) {
                freed.add(id);
            }
        };
        shadowOf(l.appWidgetHost).setAppWidgetIdToAllocate(id);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("x", "x.Clock");
        info.configure = configure;
        info.minWidth = 150;
        info.minHeight = 100;
        shadowOf(l.appWidgetManager).addBoundWidget(id, info);
        return freed;
    }

    @Test
    public void aWidgetTakesAnAreaOfItsSizeAfterItsConfigureAndACancelledPickFreesItsId() {
        Launcher l = start();
        ArrayList<Integer> freed = widget(l, 7, new ComponentName("x", "x.Setup"));
        Intent pick = add(l, true, 1);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.getAction());
        Intent configure = answer(l, pick, OK, new Intent().putExtras(pick));
        assertEquals("x.Setup", configure.getComponent().getClassName());
        answer(l, configure, OK, new Intent().putExtras(configure));
        shadowOf(l.appWidgetHost).setAppWidgetIdToAllocate(8);
        pick = add(l, true, 1);
        answer(l, pick, Activity.RESULT_CANCELED, new Intent().putExtras(pick));
        assertEquals("[8]", freed.toString());
        assertEquals("null,-100,2,0,0,2,1,4,7;", rows("itemType = 4"));
        assertEquals(7, ((AppWidgetHostView) at(start(), 0, 0)).getAppWidgetId());
    }

    @Test
    public void newAndLiveFoldersAreSavedAndStayAndWallpapersOpenTheChooser() {
        Launcher l = start();
        Intent pick = add(l, true, 2);
        assertEquals(ACTION_CREATE_LIVE_FOLDER, ((Intent) pick.getParcelableExtra(EXTRA_INTENT)).getAction());
        answer(l, pick, OK, new Intent().putExtra(EXTRA_SHORTCUT_NAME, pick.getStringArrayListExtra(EXTRA_SHORTCUT_NAME).get(0)));
        Intent create = answer(l, add(l, true, 2), OK, new Intent().setClassName("x", "x.Live"));
        answer(l, create, OK, new Intent().setData(LIVE).putExtra(EXTRA_LIVE_FOLDER_NAME, "Live")
                .putExtra(EXTRA_LIVE_FOLDER_BASE_INTENT, new Intent(ACTION_VIEW, LIVE)).putExtra(EXTRA_LIVE_FOLDER_DISPLAY_MODE, 2)
                .putExtra(EXTRA_LIVE_FOLDER_ICON, ShortcutIconResource.fromContext(l, R.drawable.ic_launcher_folder)));
        assertEquals("New folder,-100,2,0,0,1,1,2,-1;Live,-100,2,1,0,1,1,3,-1;", rows("_id > 6"));
        Intent chooser = add(l, true, 3);
        assertEquals(ACTION_SET_WALLPAPER, ((Intent) chooser.getParcelableExtra(EXTRA_INTENT)).getAction());
        assertEquals("Choose wallpaper from", chooser.getCharSequenceExtra(EXTRA_TITLE).toString());

        Launcher again = start();
        assertEquals(FolderIcon.class, at(again, 0, 0).getClass());
        ShortcutInfo live = (ShortcutInfo) at(again, 1, 0).getTag();
        assertTrue(at(again, 1, 0) instanceof LiveFolderIcon && live.icon != null);
        assertEquals(LIVE + " " + LIVE + " 2", live.uri + " " + live.intent.getData() + " " + live.displayMode);
    }

    @Test
    public void aFullScreenSaysSoAddsNothingAndFreesTheWidgetId() {
        for (int cell = 0; cell < 15; cell++) {
            if (cell != 12) LauncherModel.addOrMoveItemInDatabase(c, new FolderData(), -100, 2, cell % 4, cell / 4);
        }
        Launcher l = start();
        ArrayList<Integer> freed = widget(l, 5, null);
        answer(l, add(l, true, 2), OK, new Intent().putExtra(EXTRA_SHORTCUT_NAME, "New folder"));
        assertEquals("No room on this screen", ShadowToast.getTextOfLatestToast());
        answer(l, add(l, true, 1), OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5));
        assertEquals("[5]", freed.toString());
        assertEquals("", rows("_id > 20"));
    }

    /** The live folder's app: a row with its own intent and one without. */
    public static class Live extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {_ID, NAME, INTENT});
            c.addRow(new Object[] {1, "One", new Intent(ACTION_DIAL).toUri(0)});
            c.addRow(new Object[] {2, "Two", null});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The home with a user folder (row 7, holding row 8) on cell 1,0 and a live folder (row 9) on 2,0. */
    Launcher home() {
        FolderData folder = new FolderData();
        LauncherModel.addOrMoveItemInDatabase(c, folder, -100, 2, 1, 0);
        ShortcutInfo2 in = new ShortcutInfo2();
        in.title = "In";
        in.intent = new Intent(ACTION_DIAL);
        LauncherModel.addOrMoveItemInDatabase(c, in, folder.id, 0, 0, 0);
        ShortcutInfo live = new ShortcutInfo();
        live.title = "L";
        live.uri = LIVE;
        live.intent = new Intent(ACTION_VIEW, LIVE);
        LauncherModel.addOrMoveItemInDatabase(c, live, -100, 2, 2, 0);
        return start();
    }

    static float[] drawerApp(Launcher l) {
        tap(l, center(l.findViewById(R.id.all_apps_button)));
        return center(((ViewGroup) ((ViewGroup) l.allApps.getChildAt(0)).getChildAt(0)).getChildAt(0));
    }

    @Test
    public void dragsFromTheDrawerAndTheHomeDropOnCellsAndFolderIconsNotOnLiveFolders() {
        Launcher l = home();
        float[] from = drawerApp(l);
        touch(l, ACTION_DOWN, from, 1000);
        View picture = l.dragLayer.getChildAt(l.dragLayer.getChildCount() - 1);
        float x = picture.getTranslationX();
        touch(l, ACTION_MOVE, cell(l, 1, 1), 0);
        assertEquals(x + cell(l, 1, 1)[0] - from[0], picture.getTranslationX(), 0);
        touch(l, ACTION_UP, cell(l, 1, 1), 0);
        assertEquals("CocoLauncher,-100,2,1,1,1,1,0,-1;", rows("_id > 9"));

        drag(l, cell(l, 0, 3), cell(l, 3, 3));
        assertFalse(at(l, 0, 3).isPressed());
        drag(l, cell(l, 0, 3), cell(l, 0, 1));
        drag(l, cell(l, 3, 3), cell(l, 2, 0));
        drag(l, cell(l, 0, 1), cell(l, 1, 0));
        assertEquals("cocobanner_001,7,0,0,0,1,1,1,-1;cocobanner_002,-100,2,3,3,1,1,1,-1;", rows("_id < 3"));
        assertEquals("[ShortcutInfo(title=In), ShortcutInfo(title=cocobanner_001)]",
                ((FolderData) at(l, 1, 0).getTag()).contents.toString());
        assertTrue(at(l, 0, 1) == null && at(l, 0, 3) == null && at(l, 3, 3) != null && at(l, 1, 1) != null);
    }

    @Test
    public void aFolderIconOpensItsFolderWhoseItemsStartTakeDropsAndLeaveAndBackClosesIt() {
        Launcher l = home();
        tap(l, cell(l, 1, 0));
        UserFolder folder = (UserFolder) l.openFolder;
        assertTrue(folder.getParent() == l.dragLayer && shadowOf(folder).getAnimations().get(0) instanceof SlideAnimation);
        tap(l, center(folder.mContent.getChildAt(0)));
        assertEquals(ACTION_DIAL, shadowOf(l).getNextStartedActivity().getAction());

        drag(l, drawerApp(l), center(folder));
        drag(l, center(folder.mContent.getChildAt(0)), cell(l, 0, 0));
        assertEquals("[ShortcutInfo(title=CocoLauncher)]", ((FolderData) folder.mInfo).contents.toString());
        assertEquals("In,-100,2,0,0,1,1,1,-1;CocoLauncher,7,0,0,0,1,1,0,-1;", rows("_id IN (8, 10)"));
        assertEquals("In", ((ShortcutInfo2) at(l, 0, 0).getTag()).title);
        l.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        l.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(l.openFolder == null && folder.getParent() == null);
    }

    @Test
    public void aLiveFolderIconOpensItsProviderRowsEachStartingOnATap() {
        Robolectric.buildContentProvider(Live.class).create(LIVE.getAuthority());
        Launcher l = home();
        tap(l, cell(l, 2, 0));
        FolderBase folder = l.openFolder;
        assertEquals(2, folder.mContent.getCount());
        tap(l, center(folder.mContent.getChildAt(0)));
        assertEquals(ACTION_DIAL, shadowOf(l).getNextStartedActivity().getAction());
        tap(l, center(folder.mContent.getChildAt(1)));
        assertEquals(LIVE + "/2", shadowOf(l).getNextStartedActivity().getDataString());
    }
}
