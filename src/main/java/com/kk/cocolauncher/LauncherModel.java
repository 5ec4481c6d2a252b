/*
 * Static helpers over the SQLite database from DatabaseHelper, each opening and closing its own
 * connection. The settings row with _id 1 holds values such as home_screen_num, and each favorites
 * row holds an item's type, container, screen, cell and span. Inserting and deleting screens
 * renumber the screen column of the home rows, and loadItems turns the rows into ItemInfo objects
 * with each folder's shortcuts attached.
 */
package com.kk.cocolauncher;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads and writes the favorites table and the home's screen settings.
 */
class LauncherModel {
    /**
     * Container value of rows that sit on the home screens; loadItems matches any other container
     * value to a folder's _id.
     */
    static final long containerDesktop = -100;
    /**
     * Set by Launcher.loadHome to the number of pages it built.
     */
    static int screenCount;

    /**
     * The args bind to the ? placeholders of the statement in order.
     */
    private static void execute(Context context, String sql, Object... args) {
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL(sql, args);
        db.close();
    }

    static void saveInt(Context context, String column, int value) {
        saveValue(context, column, value);
    }

    static void saveValue(Context context, String column, Object value) {
        // Only the value is bound; the column name goes into the SQL text, so it must name a
        // settings column.
        execute(context, "UPDATE settings SET " + column + " = ? WHERE _id = 1", value);
    }

    static void saveScreenCount(Context context, int count) {
        saveInt(context, "home_screen_num", count);
    }

    /**
     * Makes room for a new screen at this index: the home items from it on move one screen on.
     */
    static void insertScreen(Context context, int screen) {
        // Only home rows move: with screens 0 to 2, inserting at 1 moves screens 1 and 2 to 2 and
        // 3 and leaves 1 empty.
        execute(context, "UPDATE favorites SET screen = screen + 1 WHERE container = ? AND screen >= ?",
                containerDesktop, screen);
    }

    /**
     * Drops the screen's items (and what its folders hold), moves the later screens back one and
     * stores the screen count one lower.
     */
    static void deleteScreen(Context context, int screen) {
        // Folder contents go first because they are found through the screen's home rows, which
        // the next statement deletes.
        execute(context, "DELETE FROM favorites WHERE container IN (SELECT _id FROM favorites WHERE container = ? AND screen = ?)",
                containerDesktop, screen);
        execute(context, "DELETE FROM favorites WHERE container = ? AND screen = ?", containerDesktop, screen);
        // Deleting screen 1 of three moves screen 2 to 1.
        execute(context, "UPDATE favorites SET screen = screen - 1 WHERE container = ? AND screen > ?",
                containerDesktop, screen);
        // The count is lowered in SQL from the stored value, not from a count passed in.
        execute(context, "UPDATE settings SET home_screen_num = home_screen_num - 1 WHERE _id = 1");
    }

    /**
     * Places the item and saves it: a new row for an unsaved item, else its row is moved.
     */
    static void addOrMoveItemInDatabase(Context context, ItemInfo item, long container, int screen,
            int cellX, int cellY) {
        // The place is set on the item before writeToValues, so the saved row holds it.
        item.container = container;
        item.screen = screen;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = new ContentValues();
        item.writeToValues(values);
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        if (item.id == -1) {
            // The new row id is kept on the item, so a later call updates this row instead of
            // inserting another.
            item.id = db.insert("favorites", null, values);
        } else {
            db.update("favorites", values, "_id = ?", new String[] {String.valueOf(item.id)});
        }
        db.close();
    }

    /**
     * The home's items; the folders among them hold their shortcuts.
     */
    static ArrayList<ItemInfo> loadItems(Context context) {
        ArrayList<ItemInfo> desktop = new ArrayList<ItemInfo>();
        HashMap<Long, FolderData> folders = new HashMap<Long, FolderData>();
        ArrayList<ShortcutInfo2> inFolders = new ArrayList<ShortcutInfo2>();
        SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
        // Folder contents are attached only after the loop, so a shortcut read before its folder
        // still finds it.
        Cursor c = db.rawQuery("SELECT * FROM favorites ORDER BY _id", null);
        while (c.moveToNext()) {
            int itemType = c.getInt(c.getColumnIndex("itemType"));
            ItemInfo item;
            // Types 0 and 1 are shortcuts, 2 a folder and 3 a live folder; any other type becomes
            // a plain ItemInfo, as the widgets of type 4 do.
            if (itemType == 0 || itemType == 1) {
                ShortcutInfo2 shortcut = new ShortcutInfo2();
                shortcut.title = c.getString(c.getColumnIndex("title"));
                shortcut.intent = parseIntent(c.getString(c.getColumnIndex("intent")));
                shortcut.customIcon = c.getInt(c.getColumnIndex("iconType")) == 1;
                shortcut.iconResource = iconResource(c);
                shortcut.setIcon(loadIcon(context, c, shortcut.iconResource));
                item = shortcut;
            } else if (itemType == 2) {
                FolderData folder = new FolderData();
                folder.title = c.getString(c.getColumnIndex("title"));
                item = folder;
            } else if (itemType == 3) {
                ShortcutInfo live = new ShortcutInfo();
                live.title = c.getString(c.getColumnIndex("title"));
                live.uri = Uri.parse(c.getString(c.getColumnIndex("uri")));
                live.intent = parseIntent(c.getString(c.getColumnIndex("intent")));
                live.displayMode = c.getInt(c.getColumnIndex("displayMode"));
                live.iconResource = iconResource(c);
                live.icon = loadIcon(context, c, live.iconResource);
                item = live;
            } else {
                item = new ItemInfo();
            }
            item.id = c.getLong(c.getColumnIndex("_id"));
            item.itemType = itemType;
            item.container = c.getLong(c.getColumnIndex("container"));
            item.screen = c.getInt(c.getColumnIndex("screen"));
            item.cellX = c.getInt(c.getColumnIndex("cellX"));
            item.cellY = c.getInt(c.getColumnIndex("cellY"));
            item.spanX = c.getInt(c.getColumnIndex("spanX"));
            item.spanY = c.getInt(c.getColumnIndex("spanY"));
            item.appWidgetId = c.getInt(c.getColumnIndex("appWidgetId"));
            if (item instanceof FolderData) {
                folders.put(item.id, (FolderData) item);
            }
            if (item.container == containerDesktop) {
                desktop.add(item);
            } else if (item instanceof ShortcutInfo2) {
                inFolders.add((ShortcutInfo2) item);
            }
        }
        c.close();
        db.close();
        for (ShortcutInfo2 shortcut : inFolders) {
            FolderData folder = folders.get(shortcut.container);
            // A shortcut whose folder row is gone is left out.
            if (folder != null) {
                folder.contents.add(shortcut);
            }
        }
        return desktop;
    }

    private static Intent.ShortcutIconResource iconResource(Cursor c) {
        String iconPackage = c.getString(c.getColumnIndex("iconPackage"));
        // Without an icon package there is no icon resource.
        if (iconPackage == null) {
            return null;
        }
        Intent.ShortcutIconResource iconResource = new Intent.ShortcutIconResource();
        iconResource.packageName = iconPackage;
        iconResource.resourceName = c.getString(c.getColumnIndex("iconResource"));
        return iconResource;
    }

    private static Intent parseIntent(String uri) {
        try {
            return uri == null ? null : Intent.parseUri(uri, 0);
        } catch (URISyntaxException e) {
            // A bad intent string is logged and read as null.
            Log.w("Launcher", "bad intent " + uri);
            return null;
        }
    }

    /**
     * A stored icon, else the icon resource's drawable, else null (the app's own icon is used).
     */
    private static Bitmap loadIcon(Context context, Cursor c, Intent.ShortcutIconResource iconResource) {
        byte[] data = c.getBlob(c.getColumnIndex("icon"));
        // A stored icon takes precedence over the icon resource.
        if (data != null) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return resourceIcon(context, iconResource);
    }

    /**
     * The drawer-sized bitmap of an icon resource of another package; null without one.
     */
    static Bitmap resourceIcon(Context context, Intent.ShortcutIconResource iconResource) {
        if (iconResource != null) {
            Resources res = ThemeManager.getThemeResources(iconResource.packageName);
            // With no type or package given, getIdentifier needs the fully qualified resource
            // name; unreadable resources or an unknown name give 0 and so null.
            int id = res == null ? 0 : res.getIdentifier(iconResource.resourceName, null, null);
            if (id != 0) {
                return IconUtils.createIconBitmap(res.getDrawable(id), context);
            }
        }
        return null;
    }
}
