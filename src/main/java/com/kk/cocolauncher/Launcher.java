/*
 * Runs the home screen: onCreate wires the drag layer, a ViewPager of CellLayout pages, the app
 * drawer and a widget host, then loadHome builds one CellLayout per configured screen and queues a
 * bind task for each stored home item. Taps on a shortcut start its intent, taps on a folder or
 * live folder show a folder view in the drag layer, long presses on an empty cell open the add
 * dialog and long presses on an item start a drag. The add dialog and the picker activities return
 * through onActivityResult, which chains each pick request to its create request and ends in
 * placeItem. placeItem saves the item and adds its view at the screen and cell that showAddDialog
 * stored in addScreen and addCell. onResume rebuilds everything through loadHome when the theme
 * flags ask for it.
 */
package com.kk.cocolauncher;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.LiveFolders;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * The home: pages of CellLayout screens holding the favorites, the app drawer, folders, the add
 * dialog and the menu to the screen editor, the themes and the settings.
 */
public class Launcher extends Activity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Static, so it is shared by every instance; loadHome replaces it on each load.
     */
    static DbSettings config;

    /**
     * Each picker's result comes back under its PICK code and is forwarded to the matching CREATE
     * step, except where onActivityResult finishes the item at once.
     */
    static final int REQUEST_PICK_SHORTCUT = 1;
    static final int REQUEST_CREATE_SHORTCUT = 2;
    static final int REQUEST_PICK_APPWIDGET = 3;
    static final int REQUEST_CREATE_APPWIDGET = 4;
    static final int REQUEST_PICK_LIVE_FOLDER = 5;
    static final int REQUEST_CREATE_LIVE_FOLDER = 6;

    /**
     * Item ids of the options menu, dispatched in onOptionsItemSelected.
     */
    static final int MENU_ADD = 1;
    static final int MENU_SCREEN_EDIT = 2;
    static final int MENU_THEME = 3;
    static final int MENU_SETTINGS = 4;

    FrameLayout dragLayer;
    ViewPager workspace;
    final ArrayList<CellLayout> screens = new ArrayList<CellLayout>();
    AllApps2D allApps;
    DragController2 dragController;
    AppWidgetManager appWidgetManager;
    AppWidgetHost appWidgetHost;
    /**
     * Holds the one folder view shown; showFolder closes the previous one before setting a new
     * one, and it is null when none is open.
     */
    FolderBase openFolder;
    private LauncherApplication app;
    private IdleRunnableQueue bindQueue;
    /**
     * addCell and addScreen are set when the add dialog opens and read when a result arrives, so
     * an item lands on the page that was current at that moment even if the user has since swiped.
     */
    private CellInfo addCell;
    private int addScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (LauncherApplication) getApplication();
        // Lets LauncherApplication.onAppsChanged reach this drawer; onDestroy clears it.
        app.launcher = this;
        setContentView(R.layout.launcher);
        dragLayer = (FrameLayout) findViewById(R.id.drag_layer);
        workspace = (ViewPager) findViewById(R.id.workspace);
        allApps = (AllApps2D) findViewById(R.id.all_apps);
        dragController = new DragController2(dragLayer);
        findViewById(R.id.all_apps_button).setOnClickListener(this);
        appWidgetManager = AppWidgetManager.getInstance(this);
        appWidgetHost = new AppWidgetHost(this, 1024);
        // The host takes widget updates from here until onDestroy stops it.
        appWidgetHost.startListening();
        // Must exist before loadHome, which posts the bind tasks to it.
        bindQueue = new IdleRunnableQueue();
        allApps.setLauncher(this);
        allApps.setDragController(dragController);
        loadHome();
    }

    /**
     * Reads the settings and the theme, then builds the screens and the drawer from them.
     */
    private void loadHome() {
        // A load serves the flags that the themes and the screen editor raise for the home.
        MyTheme.setReloadFlag(false);
        ThemeManager.setEnabled(false);
        config = new DbSettings();
        ThemeManager.init(getPackageManager());
        // A status bar setting of 1 hides the bar with the fullscreen flag; any other value clears
        // the flag, which matters on a reload after the setting changed.
        if (DbSettings.getStatusBar() == 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        screens.clear();
        // Each page gets its index as screen.screen and this activity as its long-press listener,
        // so a press on an empty area reaches onLongClick.
        for (int i = 0; i < DbSettings.getHomeScreenNum(); i++) {
            CellLayout screen = new CellLayout(this);
            screen.launcher = this;
            screen.screen = i;
            screen.setOnLongClickListener(this);
            screens.add(screen);
        }
        // Keeps the model's screen count equal to the pages just built.
        LauncherModel.screenCount = screens.size();
        workspace.setAdapter(new WorkspacePagerAdapter(this));
        // The stored default screen counts from 1, so a setting of 1 opens page 0; the false turns
        // off the scroll animation.
        workspace.setCurrentItem(DbSettings.getDefaultScreenNum() - 1, false);
        // Binds of an earlier load that have not run yet would land on these new screens.
        bindQueue.pending.clear();
        // Items are not added to the pages here; each becomes a BindItemTask that runs later from
        // the queue.
        for (ItemInfo item : LauncherModel.loadItems(this)) {
            bindQueue.post(new BindItemTask(this, item));
        }
        allApps.setApps(app.model.apps);
    }

    /**
     * The view of a favorite: a shortcut or banner, a folder, a live folder or a widget.
     */
    View createItemView(ItemInfo item, ViewGroup parent) {
        if (item instanceof ShortcutInfo2) {
            ShortcutInfo2 shortcut = (ShortcutInfo2) item;
            BubbleTextView view = new BubbleTextView(this);
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            // The label is shown only when the home icon label setting is 0.
            ShortcutAdapter.bind(view, shortcut.title,
                    shortcut.getIcon(app.getAppsCallback()),
                    DbSettings.getHomeIcLabel() == 0);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            return view;
        } else if (item instanceof FolderData) {
            return FolderIcon.create(this, (FolderData) item);
        } else if (item instanceof ShortcutInfo) {
            return LiveFolderIcon.createFolderIcon(R.layout.live_folder_icon, this, parent, (ShortcutInfo) item);
        }
        // Any item that is none of the three kinds above is taken for a widget and built from its
        // appWidgetId.
        AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(item.appWidgetId);
        AppWidgetHostView view = appWidgetHost.createView(this, item.appWidgetId, info);
        view.setAppWidget(item.appWidgetId, info);
        return view;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // The drawer button is matched by id before the tag is looked at.
        if (view.getId() == R.id.all_apps_button) {
            allApps.open();
        } else if (tag instanceof ShortcutInfo2) {
            startActivity(((ShortcutInfo2) tag).intent);
        } else if (tag instanceof FolderData) {
            // A plain folder opens as a new UserFolder view filled from the FolderData in the tag.
            UserFolder folder = UserFolder.inflate(this);
            folder.mLauncher = this;
            folder.setupContent((FolderData) tag);
            showFolder(folder);
        } else if (tag instanceof ShortcutInfo) {
            openLiveFolder((ShortcutInfo) tag);
        }
    }

    /**
     * A live folder's rows from its content provider: each row's intent, else the base intent
     * with the row's id.
     */
    private void openLiveFolder(ShortcutInfo info) {
        ArrayList<ShortcutInfo2> rows = new ArrayList<ShortcutInfo2>();
        Cursor c = getContentResolver().query(info.uri, null, null, null, null);
        // With a null cursor the folder is still shown, only with no rows.
        if (c != null) {
            // getColumnIndex gives -1 when the provider has no intent column; then every row uses
            // the base intent.
            int intentColumn = c.getColumnIndex(LiveFolders.INTENT);
            while (c.moveToNext()) {
                ShortcutInfo2 row = new ShortcutInfo2();
                row.title = c.getString(c.getColumnIndex(LiveFolders.NAME));
                String uri = intentColumn < 0 ? null : c.getString(intentColumn);
                try {
                    row.intent = uri != null ? Intent.parseUri(uri, 0) : new Intent(info.intent).setData(
                            ContentUris.withAppendedId(info.intent.getData(), c.getLong(c.getColumnIndex(LiveFolders._ID))));
                } catch (URISyntaxException e) {
                    // A row whose intent string does not parse is left out of the folder.
                    continue;
                }
                rows.add(row);
            }
            c.close();
        }
        // The list display mode takes the list layout; any other mode takes the grid layout.
        FolderBase folder = (FolderBase) getLayoutInflater().inflate(info.displayMode == LiveFolders.DISPLAY_MODE_LIST
                ? R.layout.live_folder_list : R.layout.live_folder, null);
        folder.mLauncher = this;
        folder.setupContent(info);
        folder.setContentAdapter(new ShortcutAdapter(this, rows));
        showFolder(folder);
    }

    private void showFolder(FolderBase folder) {
        // Closing first keeps at most one folder in the drag layer.
        closeFolder();
        openFolder = folder;
        // Under the drawer, which opens above it.
        dragLayer.addView(folder, dragLayer.indexOfChild(allApps), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dragLayer.getHeight() / 2, Gravity.CENTER));
        folder.onShown();
    }

    void closeFolder() {
        if (openFolder != null) {
            dragLayer.removeView(openFolder);
            openFolder = null;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (view instanceof CellLayout) {
            CellLayout screen = (CellLayout) view;
            // The strip below the last row, where the height does not divide evenly, is that row.
            int cellX = Math.min(screen.touchX / screen.cellWidth, screen.columns() - 1);
            int cellY = Math.min(screen.touchY / screen.cellHeight, screen.rows() - 1);
            // The occupancy array is flat and row-major: with 4 columns, cell (1, 2) is index 2 *
            // 4 + 1 = 9. Returning false on a taken cell leaves the long press unconsumed.
            if (screen.occupied(null)[cellY * screen.columns() + cellX]) {
                return false;
            }
            showAddDialog(cellX, cellY, 1);
        } else {
            // Any other view that reaches here is an item view, whose parent is its CellLayout;
            // dragItemView tells the page which of its views is moving.
            CellLayout screen = (CellLayout) view.getParent();
            screen.dragItemView = view;
            dragController.startDrag(view, screen, view.getTag());
        }
        return true;
    }

    /**
     * While a drag runs it takes the touches; the views under it hear the gesture cancelled at
     * its end, so the pressed one lets go.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!dragController.onTouchEvent(ev)) {
            return super.dispatchTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // obtain copies the event so the original is not changed; recycle gives the copy back
            // once dispatched.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        // True keeps the touches the drag used away from the views, apart from the cancel above.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The drawer closes before a folder; super is never called, so Back never finishes the
        // home.
        if (allApps.isOpen()) {
            allApps.close();
        } else if (openFolder != null) {
            closeFolder();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_ADD, 0, R.string.menu_add);
        menu.add(0, MENU_SCREEN_EDIT, 0, R.string.menu_screen_edit);
        menu.add(0, MENU_THEME, 0, R.string.menu_theme);
        menu.add(0, MENU_SETTINGS, 0, R.string.menu_settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_ADD:
                // The menu path passes no pressed cell, so placeItem looks for room on the whole
                // current page.
                showAddDialog(0, 0, 0);
                return true;
            case MENU_SCREEN_EDIT:
                startScreenEditer();
                return true;
            case MENU_THEME:
                startActivity(new Intent(this, MyTheme.class));
                return true;
            case MENU_SETTINGS:
                startActivity(new Intent(this, MySetting.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the screen editor with a PNG picture of each screen, the screen shown and the
     * display's rotation.
     */
    private void startScreenEditer() {
        ArrayList<byte[]> pictures = new ArrayList<byte[]>();
        // Before the first layout the pager is 0 by 0, and Bitmap.createBitmap throws on a zero
        // size, so each side is at least 1.
        int width = Math.max(1, workspace.getWidth());
        int height = Math.max(1, workspace.getHeight());
        for (CellLayout screen : screens) {
            // A page with no parent is not in the pager and has no layout of its own, so it is
            // measured and laid out at the pager's size before it is drawn.
            if (screen.getParent() == null) {
                screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                screen.layout(0, 0, width, height);
            }
            Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            pictures.add(out.toByteArray());
        }
        Intent intent = new Intent(this, ScreenEditer.class);
        // The list of byte arrays goes as one serializable extra, in the order of screens.
        intent.putExtra("gazou", pictures);
        intent.putExtra("startScreen", workspace.getCurrentItem());
        intent.putExtra("orientation", getWindowManager().getDefaultDisplay().getRotation());
        startActivity(intent);
    }

    /**
     * The add dialog; a chosen item goes to a vacant cell of the current screen, the pressed
     * cell when it is given (span 1).
     */
    private void showAddDialog(int cellX, int cellY, int span) {
        // The page is captured now, as the results arrive later.
        addScreen = workspace.getCurrentItem();
        addCell = new CellInfo();
        addCell.cellX = cellX;
        addCell.cellY = cellY;
        addCell.spanX = span;
        addCell.spanY = span;
        new AlertDialog.Builder(this).setAdapter(new AddItemAdapter(this), new AddItemClickListener(this)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            // A cancelled widget pick or configure still allocated an id, which is freed here.
            if ((requestCode == REQUEST_PICK_APPWIDGET || requestCode == REQUEST_CREATE_APPWIDGET) && data != null) {
                appWidgetHost.deleteAppWidgetId(data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK_SHORTCUT:
                // The picked result is itself the intent of the activity that creates the
                // shortcut.
                startActivityForResult(data, REQUEST_CREATE_SHORTCUT);
                break;
            case REQUEST_CREATE_SHORTCUT:
                addShortcut(data);
                break;
            case REQUEST_PICK_APPWIDGET:
                int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(appWidgetId);
                // A widget with a configure activity is added only after that activity returns,
                // under REQUEST_CREATE_APPWIDGET.
                if (info.configure != null) {
                    Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
                    configure.setComponent(info.configure);
                    configure.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    startActivityForResult(configure, REQUEST_CREATE_APPWIDGET);
                } else {
                    addAppWidget(appWidgetId);
                }
                break;
            case REQUEST_CREATE_APPWIDGET:
                addAppWidget(data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
                break;
            case REQUEST_PICK_LIVE_FOLDER:
                // The picker's new-folder entry is told apart by its name equal to the new_folder
                // string; it becomes a plain 1 by 1 folder without another activity.
                if (getString(R.string.new_folder).equals(data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME))) {
                    FolderData folder = new FolderData();
                    folder.title = getString(R.string.new_folder);
                    placeItem(folder, 1, 1);
                } else {
                    startActivityForResult(data, REQUEST_CREATE_LIVE_FOLDER);
                }
                break;
            case REQUEST_CREATE_LIVE_FOLDER:
                ShortcutInfo live = new ShortcutInfo();
                live.title = data.getStringExtra(LiveFolders.EXTRA_LIVE_FOLDER_NAME);
                live.uri = data.getData();
                live.intent = data.getParcelableExtra(LiveFolders.EXTRA_LIVE_FOLDER_BASE_INTENT);
                // A live folder that sends no display mode is shown as a grid.
                live.displayMode = data.getIntExtra(LiveFolders.EXTRA_LIVE_FOLDER_DISPLAY_MODE, LiveFolders.DISPLAY_MODE_GRID);
                live.iconResource = data.getParcelableExtra(LiveFolders.EXTRA_LIVE_FOLDER_ICON);
                live.icon = LauncherModel.resourceIcon(this, live.iconResource);
                placeItem(live, 1, 1);
                break;
        }
    }

    private void addShortcut(Intent data) {
        ShortcutInfo2 shortcut = new ShortcutInfo2();
        shortcut.intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        shortcut.title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        Bitmap icon = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        // A bitmap sent with the shortcut is kept as a custom icon; otherwise the icon comes from
        // the icon resource and can be null.
        if (icon != null) {
            shortcut.customIcon = true;
        } else {
            shortcut.iconResource = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            icon = LauncherModel.resourceIcon(this, shortcut.iconResource);
        }
        shortcut.setIcon(icon);
        placeItem(shortcut, 1, 1);
    }

    /**
     * A widget takes as many cells as its minimum size needs; without room its id is freed.
     */
    private void addAppWidget(int appWidgetId) {
        AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(appWidgetId);
        CellLayout screen = screens.get(addScreen);
        ItemInfo widget = new ItemInfo();
        widget.itemType = 4;
        widget.appWidgetId = appWidgetId;
        // Ceiling division of the minimum size by the cell size, clamped to 1 and the page size:
        // minWidth 150 and cellWidth 80 give (150 + 79) / 80 = 2 columns.
        int spanX = Math.min(screen.columns(), Math.max(1, (info.minWidth + screen.cellWidth - 1) / screen.cellWidth));
        int spanY = Math.min(screen.rows(), Math.max(1, (info.minHeight + screen.cellHeight - 1) / screen.cellHeight));
        // A widget that cannot be placed gives its id back to the host.
        if (!placeItem(widget, spanX, spanY)) {
            appWidgetHost.deleteAppWidgetId(appWidgetId);
        }
    }

    /**
     * Saves the item in a vacant area of the add screen and shows it; a full screen says so.
     */
    private boolean placeItem(ItemInfo item, int spanX, int spanY) {
        CellLayout screen = screens.get(addScreen);
        int[] cell = new int[2];
        // The page updates addCell first; the vacant-cell search then writes the chosen column and
        // row into cell[0] and cell[1].
        screen.markOccupied(addCell);
        if (!addCell.findVacantCell(cell, spanX, spanY)) {
            Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            return false;
        }
        item.spanX = spanX;
        item.spanY = spanY;
        // The item is saved before its view is added; an item with no row yet gets one here.
        LauncherModel.addOrMoveItemInDatabase(this, item, LauncherModel.containerDesktop, addScreen, cell[0], cell[1]);
        screen.addItem(createItemView(item, screen), item);
        return true;
    }

    /**
     * After another screen changed what the home shows (a theme applied or gone, a new default
     * screen), the settings are read again and the screens and the drawer rebuilt.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // loadHome clears the reload and enabled flags and the applying flag is cleared here, so
        // later resumes skip the rebuild until a flag is raised again.
        if (ThemeManager.isApplying() || MyTheme.isReloadFlag() || ThemeManager.isEnabled()) {
            // The open folder is taken down before the pages are rebuilt.
            closeFolder();
            loadHome();
            ThemeManager.setApplying(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the widget updates started in onCreate; clearing launcher stops app changes being
        // forwarded to this finished drawer.
        appWidgetHost.stopListening();
        app.launcher = null;
    }
}
