/*
 * Drives the home screen under Robolectric through touches, the add dialog and activity results.
 * It checks both what appears on screen 2 and what lands in the favorites table. Each test starts
 * a home, acts, then reads rows back with favorites() and often starts a second home to show the
 * items were reloaded from the database. Cells are located by a fixed grid of 80 × 105 pixels
 * around screen 2's centre. Widget ids and live folder rows come from test doubles defined here.
 */
package com.kk.cocolauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.LiveFolders;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The add dialog (shortcuts, widgets, folders, live folders, wallpapers, a full screen), then
 * folders, live folders and drag and drop, on the home's shown screen 2.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeItemsTest {
    /**
     * The live folder's authority; the live folder test registers LiveFolderProvider under it.
     */
    private static final Uri LIVE_URI = Uri.parse("content://org.example/live");
    /**
     * The same context the launcher's database and settings use, so rows written here are the rows
     * the home loads.
     */
    private final Context context = ThemeManager.getContext();

    private static Launcher startHome() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Each call builds a new activity that loads the home from the database, which is how the
        // tests show items stayed.
        return Robolectric.buildActivity(Launcher.class, home).setup().get();
    }

    /** The favorites' rows, each as "title,container,screen,cellX,cellY,spanX,spanY,itemType,appWidgetId;". */
    private String favorites(String where) {
        // The caller's condition is pasted into the SQL as it stands, and rows come back in _id
        // order.
        Cursor cursor = new DatabaseHelper(context).getReadableDatabase().rawQuery("SELECT title, container, screen,"
                + " cellX, cellY, spanX, spanY, itemType, appWidgetId FROM favorites WHERE " + where + " ORDER BY _id", null);
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            for (int column = 0; column < 9; column++) {
                // Nine columns joined by commas, and each row ends with ";". A null column prints
                // as "null", as the widget's missing title does.
                rows.append(cursor.getString(column)).append(column < 8 ? "," : ";");
            }
        }
        cursor.close();
        return rows.toString();
    }

    /** The view on screen 2 whose item lies at the cell. */
    private static View itemAt(Launcher launcher, int cellX, int cellY) {
        // Searches only screen 2 and returns null when no child's item sits at that cell.
        CellLayout screen = launcher.screens.get(2);
        for (int i = 0; i < screen.getChildCount(); i++) {
            ItemInfo item = (ItemInfo) screen.getChildAt(i).getTag();
            if (item.cellX == cellX && item.cellY == cellY) {
                return screen.getChildAt(i);
            }
        }
        return null;
    }

    private static float[] centerOf(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Uses window coordinates, matching the coordinates of the touch events dispatched to the
        // activity.
        return new float[] {location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2};
    }

    /** The middle of a cell of screen 2, whose cells are 80 × 105 pixels. */
    private static float[] cellCenter(Launcher launcher, int cellX, int cellY) {
        float[] screenCenter = centerOf(launcher.screens.get(2));
        // Screen 2 has 4 × 4 cells, so its centre lies between cells 1 and 2 on each axis. Cell 0
        // is 1.5 cells left of centre, at −120 px; cell 3 is at +120 px.
        return new float[] {screenCenter[0] + (cellX - 1.5f) * 80, screenCenter[1] + (cellY - 1.5f) * 105};
    }

    private static void touch(Launcher launcher, int action, float[] point, int holdMillis) {
        long now = SystemClock.uptimeMillis();
        launcher.dispatchTouchEvent(MotionEvent.obtain(now, now, action, point[0], point[1], 0));
        // The wait after each event lets a held press become a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
    }

    private static void tap(Launcher launcher, float[] point) {
        touch(launcher, MotionEvent.ACTION_DOWN, point, 0);
        // The release is followed by 500 ms, so a tap's effect has run before the next step.
        touch(launcher, MotionEvent.ACTION_UP, point, 500);
    }

    /** A long press, then a move to the drop point and a release there. */
    private static void drag(Launcher launcher, float[] from, float[] to) {
        // The one second hold starts the drag; the move and release follow at once.
        touch(launcher, MotionEvent.ACTION_DOWN, from, 1000);
        touch(launcher, MotionEvent.ACTION_MOVE, to, 0);
        touch(launcher, MotionEvent.ACTION_UP, to, 0);
    }

    private static void back(Launcher launcher) {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Picks an entry of the add dialog, opened from the menu when asked; gives the activity started. */
    private static Intent pickAddEntry(Launcher launcher, boolean fromMenu, int entry) {
        if (fromMenu) {
            // Without the menu, the dialog must already be open, as after a long press on an empty
            // cell.
            shadowOf(launcher).clickMenuItem(Launcher.MENU_ADD);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the latest dialog is the add dialog and not some other alert.
        assertTrue(dialog.isShowing() && dialog.getListView().getAdapter() instanceof AddItemAdapter);
        shadowOf(dialog).clickOnItem(entry);
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** Returns the result to the home; gives the activity it starts next. */
    private static Intent answer(Launcher launcher, Intent request, int resultCode, Intent result) {
        // Delivers the result as the answer to that request, then returns whatever activity the
        // home started in reply.
        shadowOf(launcher).receiveResult(request, resultCode, result);
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void shortcutsFromALongPressedCellAndTheMenuLandInVacantCellsAndStay() {
        // A long press on the empty cell (2, 1) opens the add dialog, and entry 0 is shortcuts.
        // The shortcut then lands on that pressed cell.
        Launcher launcher = startHome();
        touch(launcher, MotionEvent.ACTION_DOWN, cellCenter(launcher, 2, 1), 1000);
        Intent pick = pickAddEntry(launcher, false, 0);
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Intent maker = new Intent().setClassName("x", "x.Make");
        // Answering the picker with a shortcut maker makes the home start that maker.
        Intent create = answer(launcher, pick, Activity.RESULT_OK, maker);
        assertEquals(maker.getComponent(), create.getComponent());
        Intent pressed = new Intent();
        pressed.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW));
        pressed.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Pressed");
        pressed.putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        answer(launcher, create, Activity.RESULT_OK, pressed);

        // The same flow from the menu has no pressed cell, so the shortcut lands in the first
        // vacant cell, (0, 0).
        create = answer(launcher, pickAddEntry(launcher, true, 0), Activity.RESULT_OK, maker);
        Intent fromMenu = new Intent();
        fromMenu.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_DIAL));
        fromMenu.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Menu");
        fromMenu.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(launcher, R.drawable.ic_launcher_shortcut));
        answer(launcher, create, Activity.RESULT_OK, fromMenu);
        // Only rows after the six already stored are new. Both are on the desktop (container
        // −100), screen 2, 1 × 1, item type 1, with no widget id (−1).
        assertEquals("Pressed,-100,2,2,1,1,1,1,-1;Menu,-100,2,0,0,1,1,1,-1;", favorites("_id > 6"));

        Launcher again = startHome();
        assertEquals("Pressed", ((ShortcutInfo2) itemAt(again, 2, 1).getTag()).title);
        assertEquals(Intent.ACTION_DIAL, ((ShortcutInfo2) itemAt(again, 0, 0).getTag()).intent.getAction());
    }

    /** A widget host that keeps the ids the home frees; Robolectric does not shadow deleteAppWidgetId. */
    private static class FreeingWidgetHost extends AppWidgetHost {
        /**
         * Ids passed to deleteAppWidgetId, in call order.
         */
        final ArrayList<Integer> freed = new ArrayList<Integer>();

        FreeingWidgetHost(Context context) {
            // Host id 1024, used only by this test host.
            super(context, 1024);
        }

        @Override
        public void deleteAppWidgetId(int appWidgetId) {
            freed.add(appWidgetId);
        }
    }

    /** Binds the widget id (its size 2 × 1 cells) and gives the ids the home frees through its host. */
    private static ArrayList<Integer> bindWidget(Launcher launcher, int appWidgetId, ComponentName configure) {
        FreeingWidgetHost host = new FreeingWidgetHost(launcher);
        // The home's own host is replaced, so every id it frees is recorded in the list returned.
        launcher.appWidgetHost = host;
        // The next allocateAppWidgetId returns this id.
        shadowOf(host).setAppWidgetIdToAllocate(appWidgetId);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("x", "x.Clock");
        info.configure = configure;
        info.minWidth = 150;
        info.minHeight = 100;
        shadowOf(launcher.appWidgetManager).addBoundWidget(appWidgetId, info);
        return host.freed;
    }

    @Test
    public void aWidgetTakesAnAreaOfItsSizeAfterItsConfigureAndACancelledPickFreesItsId() {
        // Entry 1 is widgets, and this widget has a configure activity.
        Launcher launcher = startHome();
        ArrayList<Integer> freed = bindWidget(launcher, 7, new ComponentName("x", "x.Setup"));
        Intent pick = pickAddEntry(launcher, true, 1);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.getAction());
        // The pick result carries the pick intent's extras, including the allocated id 7. With a
        // configure activity set, the home starts x.Setup next.
        Intent configure = answer(launcher, pick, Activity.RESULT_OK, new Intent().putExtras(pick));
        assertEquals("x.Setup", configure.getComponent().getClassName());
        answer(launcher, configure, Activity.RESULT_OK, new Intent().putExtras(configure));
        shadowOf(launcher.appWidgetHost).setAppWidgetIdToAllocate(8);
        pick = pickAddEntry(launcher, true, 1);
        // A cancelled pick must free the id allocated for it, which is 8.
        answer(launcher, pick, Activity.RESULT_CANCELED, new Intent().putExtras(pick));
        assertEquals("[8]", freed.toString());
        // One widget row: no title, desktop, screen 2, cell (0, 0), spans 2 × 1, item type 4,
        // widget id 7.
        assertEquals("null,-100,2,0,0,2,1,4,7;", favorites("itemType = 4"));
        assertEquals(7, ((AppWidgetHostView) itemAt(startHome(), 0, 0)).getAppWidgetId());
    }

    @Test
    public void newAndLiveFoldersAreSavedAndStayAndWallpapersOpenTheChooser() {
        Launcher launcher = startHome();
        // Entry 2 is folders. Its picker lists live folder makers and offers the new-folder label
        // as its first extra choice.
        Intent pick = pickAddEntry(launcher, true, 2);
        assertEquals(LiveFolders.ACTION_CREATE_LIVE_FOLDER, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        String newFolder = pick.getStringArrayListExtra(Intent.EXTRA_SHORTCUT_NAME).get(0);
        // Answering with just that label creates a plain user folder.
        answer(launcher, pick, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, newFolder));
        Intent maker = new Intent().setClassName("x", "x.Live");
        // Answering with a maker instead starts that maker, whose answer describes the live
        // folder.
        Intent create = answer(launcher, pickAddEntry(launcher, true, 2), Activity.RESULT_OK, maker);
        Intent live = new Intent().setData(LIVE_URI);
        live.putExtra(LiveFolders.EXTRA_LIVE_FOLDER_NAME, "Live");
        live.putExtra(LiveFolders.EXTRA_LIVE_FOLDER_BASE_INTENT, new Intent(Intent.ACTION_VIEW, LIVE_URI));
        live.putExtra(LiveFolders.EXTRA_LIVE_FOLDER_DISPLAY_MODE, LiveFolders.DISPLAY_MODE_LIST);
        live.putExtra(LiveFolders.EXTRA_LIVE_FOLDER_ICON,
                Intent.ShortcutIconResource.fromContext(launcher, R.drawable.ic_launcher_folder));
        answer(launcher, create, Activity.RESULT_OK, live);
        // The new folder takes (0, 0) as type 2 and the live folder takes (1, 0) as type 3.
        assertEquals("New folder,-100,2,0,0,1,1,2,-1;Live,-100,2,1,0,1,1,3,-1;", favorites("_id > 6"));
        // Entry 3 opens a chooser over ACTION_SET_WALLPAPER.
        Intent chooser = pickAddEntry(launcher, true, 3);
        assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals("Choose wallpaper from", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());

        Launcher again = startHome();
        assertEquals(FolderIcon.class, itemAt(again, 0, 0).getClass());
        ShortcutInfo saved = (ShortcutInfo) itemAt(again, 1, 0).getTag();
        assertTrue(itemAt(again, 1, 0) instanceof LiveFolderIcon && saved.icon != null);
        // The reloaded live folder keeps its URI, its base intent's data and list display mode,
        // whose value is 2.
        assertEquals(LIVE_URI + " " + LIVE_URI + " 2", saved.uri + " " + saved.intent.getData() + " " + saved.displayMode);
    }

    @Test
    public void aFullScreenSaysSoAddsNothingAndFreesTheWidgetId() {
        // Screen 2's 4 × 4 cells all taken: its banners hold cells 12 and 15.
        for (int cell = 0; cell < 15; cell++) {
            if (cell != 12) {
                LauncherModel.addOrMoveItemInDatabase(context, new FolderData(), -100, 2, cell % 4, cell / 4);
            }
        }
        Launcher launcher = startHome();
        ArrayList<Integer> freed = bindWidget(launcher, 5, null);
        Intent newFolder = new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "New folder");
        answer(launcher, pickAddEntry(launcher, true, 2), Activity.RESULT_OK, newFolder);
        assertEquals("No room on this screen", ShadowToast.getTextOfLatestToast());
        Intent widget = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5);
        answer(launcher, pickAddEntry(launcher, true, 1), Activity.RESULT_OK, widget);
        assertEquals("[5]", freed.toString());
        // The first 6 rows plus the 14 folders are rows up to 20, so nothing was added after them.
        assertEquals("", favorites("_id > 20"));
    }

    /** The live folder's app: a row with its own intent and one without. */
    public static class LiveFolderProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Row 1 carries its own intent as a URI string, and row 2 has none.
            MatrixCursor rows = new MatrixCursor(new String[] {LiveFolders._ID, LiveFolders.NAME, LiveFolders.INTENT});
            rows.addRow(new Object[] {1, "One", new Intent(Intent.ACTION_DIAL).toUri(0)});
            rows.addRow(new Object[] {2, "Two", null});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The home with a user folder (row 7, holding row 8) on cell 1,0 and a list live folder (row 9) on 2,0. */
    private Launcher startHomeWithFolders() {
        // The folder is saved first, because its id becomes the container of the shortcut saved
        // inside it at (0, 0) of screen 0.
        FolderData folder = new FolderData();
        LauncherModel.addOrMoveItemInDatabase(context, folder, -100, 2, 1, 0);
        ShortcutInfo2 inside = new ShortcutInfo2();
        inside.title = "In";
        inside.intent = new Intent(Intent.ACTION_DIAL);
        LauncherModel.addOrMoveItemInDatabase(context, inside, folder.id, 0, 0, 0);
        ShortcutInfo live = new ShortcutInfo();
        live.title = "L";
        live.uri = LIVE_URI;
        live.intent = new Intent(Intent.ACTION_VIEW, LIVE_URI);
        live.displayMode = LiveFolders.DISPLAY_MODE_LIST;
        // A list-mode live folder on cell (2, 0), pointing at the provider's URI.
        LauncherModel.addOrMoveItemInDatabase(context, live, -100, 2, 2, 0);
        return startHome();
    }

    /** Opens the drawer with its button; gives the middle of its first app. */
    private static float[] openDrawerAtFirstApp(Launcher launcher) {
        tap(launcher, centerOf(launcher.findViewById(R.id.all_apps_button)));
        // The first page's first child is taken as the grid, and its first cell as the first app.
        ViewGroup firstPage = (ViewGroup) launcher.allApps.getChildAt(0);
        ViewGroup grid = (ViewGroup) firstPage.getChildAt(0);
        return centerOf(grid.getChildAt(0));
    }

    @Test
    public void dragsFromTheDrawerAndTheHomeDropOnCellsAndFolderIconsNotOnLiveFolders() {
        Launcher launcher = startHomeWithFolders();
        float[] from = openDrawerAtFirstApp(launcher);
        // Released while the drawer still fades out.
        touch(launcher, MotionEvent.ACTION_DOWN, from, 800);
        assertTrue(launcher.allApps.isAnimating());
        // The dragged picture is the drag layer's topmost child.
        View picture = launcher.dragLayer.getChildAt(launcher.dragLayer.getChildCount() - 1);
        float startX = picture.getTranslationX();
        touch(launcher, MotionEvent.ACTION_MOVE, cellCenter(launcher, 1, 1), 0);
        // The picture moves by exactly the finger's horizontal travel.
        assertEquals(startX + cellCenter(launcher, 1, 1)[0] - from[0], picture.getTranslationX(), 0);
        touch(launcher, MotionEvent.ACTION_UP, cellCenter(launcher, 1, 1), 0);
        // The dropped app is saved as type 0 at (1, 1) on screen 2, as row 10.
        assertEquals("CocoLauncher,-100,2,1,1,1,1,0,-1;", favorites("_id > 9"));

        // (3, 3) holds the other banner, so this drop is refused and the banner stays at (0, 3);
        // it must not be left shown pressed.
        drag(launcher, cellCenter(launcher, 0, 3), cellCenter(launcher, 3, 3));
        assertFalse(itemAt(launcher, 0, 3).isPressed());
        drag(launcher, cellCenter(launcher, 0, 3), cellCenter(launcher, 0, 1));
        // (2, 0) is the live folder, which refuses drops, so the banner stays at (3, 3).
        drag(launcher, cellCenter(launcher, 3, 3), cellCenter(launcher, 2, 0));
        // Dropping on the folder icon moves the banner into folder 7, at (0, 0) of screen 0, after
        // In.
        drag(launcher, cellCenter(launcher, 0, 1), cellCenter(launcher, 1, 0));
        assertEquals("cocobanner_001,7,0,0,0,1,1,1,-1;cocobanner_002,-100,2,3,3,1,1,1,-1;", favorites("_id < 3"));
        assertEquals("[ShortcutInfo(title=In), ShortcutInfo(title=cocobanner_001)]",
                ((FolderData) itemAt(launcher, 1, 0).getTag()).contents.toString());
        assertTrue(itemAt(launcher, 0, 1) == null && itemAt(launcher, 0, 3) == null);
        assertTrue(itemAt(launcher, 3, 3) != null && itemAt(launcher, 1, 1) != null);
        // A live folder can still be moved itself; row 9 now sits at (2, 2).
        drag(launcher, cellCenter(launcher, 2, 0), cellCenter(launcher, 2, 2));
        assertEquals("L,-100,2,2,2,1,1,3,-1;", favorites("_id = 9"));
    }

    @Test
    public void aFolderIconOpensItsFolderWhoseItemsStartTakeDropsAndLeaveAndBackClosesTheDrawerAboveItFirst() {
        Launcher launcher = startHomeWithFolders();
        // Tapping the folder icon opens the folder into the drag layer with a slide animation.
        tap(launcher, cellCenter(launcher, 1, 0));
        UserFolder folder = (UserFolder) launcher.openFolder;
        assertTrue(folder.getParent() == launcher.dragLayer);
        assertTrue(shadowOf(folder).getAnimations().get(0) instanceof SlideAnimation);
        tap(launcher, centerOf(folder.mContent.getChildAt(0)));
        assertEquals(Intent.ACTION_DIAL, shadowOf(launcher).getNextStartedActivity().getAction());

        // An app dropped on the open folder joins it, and dragging In out to the home's (0, 0)
        // takes it out.
        drag(launcher, openDrawerAtFirstApp(launcher), centerOf(folder));
        drag(launcher, centerOf(folder.mContent.getChildAt(0)), cellCenter(launcher, 0, 0));
        assertEquals("[ShortcutInfo(title=CocoLauncher)]", ((FolderData) folder.mInfo).contents.toString());
        // Row 8 (In) is back on the desktop, and row 10 (the dropped app) is inside folder 7.
        assertEquals("In,-100,2,0,0,1,1,1,-1;CocoLauncher,7,0,0,0,1,1,0,-1;", favorites("_id IN (8, 10)"));
        assertEquals("In", ((ShortcutInfo2) itemAt(launcher, 0, 0).getTag()).title);
        // A drop on the folder's icon while the folder is open also shows up in the open folder's
        // content.
        drag(launcher, openDrawerAtFirstApp(launcher), cellCenter(launcher, 1, 0));
        assertEquals(2, folder.mContent.getChildCount());

        // The drawer opens above the folder, takes the taps over it and is the first that BACK closes.
        openDrawerAtFirstApp(launcher);
        // The drawer covers the folder, so a tap over the folder's item starts nothing.
        tap(launcher, centerOf(folder.mContent.getChildAt(0)));
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // The first BACK closes the drawer only; the second closes the folder and detaches it.
        back(launcher);
        assertTrue(launcher.openFolder == folder);
        back(launcher);
        assertTrue(launcher.openFolder == null && folder.getParent() == null);
    }

    @Test
    public void aLiveFolderIconOpensItsProviderRowsAsAListEachStartingOnATapAndRefusingDrops() {
        // Registers the provider under the live folder's authority, so opening the folder queries
        // its rows.
        Robolectric.buildContentProvider(LiveFolderProvider.class).create(LIVE_URI.getAuthority());
        Launcher launcher = startHomeWithFolders();
        tap(launcher, cellCenter(launcher, 2, 0));
        FolderBase folder = launcher.openFolder;
        assertTrue(folder.mContent instanceof ListView);
        assertEquals(2, folder.mContent.getCount());
        tap(launcher, centerOf(folder.mContent.getChildAt(0)));
        assertEquals(Intent.ACTION_DIAL, shadowOf(launcher).getNextStartedActivity().getAction());
        tap(launcher, centerOf(folder.mContent.getChildAt(1)));
        // A row without its own intent starts the live folder's URI with the row's id appended.
        assertEquals(LIVE_URI + "/2", shadowOf(launcher).getNextStartedActivity().getDataString());
        drag(launcher, openDrawerAtFirstApp(launcher), centerOf(folder));
        // The drop onto the live folder is refused, so no new row appears after row 9.
        assertEquals("", favorites("_id > 9"));
    }
}
