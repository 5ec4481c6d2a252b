/*
 * Creates the launcher's SQLite database on first open and fills its starting rows. The settings
 * table is built from parallel column-name and column-type arrays, and its single row points at
 * theme 1. That theme is the built-in one, inserted with this package's name and its colours given
 * as comma-separated integer lists. Favorites are then seeded from a column-major defaults table,
 * one insert per row.
 */
package com.kk.cocolauncher;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The launcher's database: the one-row settings table, the themes table with the built-in theme
 * as row 1, and the favorites table with the default banners.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    static final String dbName = "launcher.db";

    private final Context context;

    public DatabaseHelper(Context context) {
        // Version 1 is passed, so SQLiteOpenHelper calls onCreate only when the database file does
        // not yet exist.
        super(context, dbName, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder settings = new StringBuilder("CREATE TABLE settings (");
        for (int i = 0; i < LauncherConstants.settingsColumns.length; i++) {
            // Each column name is followed directly by its type string, with nothing added between
            // them, so the type strings must carry any separators the statement needs.
            settings.append(LauncherConstants.settingsColumns[i] + LauncherConstants.settingsColumnTypes[i]);
        }
        db.execSQL(settings.append(");").toString());
        // The single settings row has id 1 and selects theme 1, the built-in theme inserted below.
        db.execSQL("INSERT INTO settings (_id, theme_id) VALUES (1, 1)");

        db.execSQL("CREATE TABLE themes (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT, theme_name TEXT, "
                + "drawer_bg_color TEXT, icon_text_color TEXT, icon_label_color TEXT, icon_scale REAL, "
                + "icon_padding_up_down INTEGER, icon_padding_right_left INTEGER, folder_text_color TEXT)");
        // The package and theme name are bound as arguments, while the colours, 0.7 scale and zero
        // paddings are literal defaults.
        db.execSQL("INSERT INTO themes VALUES (1, ?, ?, '255,165,165,165', '255,255,255,255', '255,0,0,0', 0.7, 0, 0, '255,255,255,255')",
                new Object[] {LauncherConstants.packageName, context.getString(R.string.theme_name)});

        db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT, container INTEGER, "
                + "screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER, spanY INTEGER, itemType INTEGER, "
                + "appWidgetId INTEGER NOT NULL DEFAULT -1, isShortcut INTEGER, iconType INTEGER, iconPackage TEXT, "
                + "iconResource TEXT, icon BLOB, uri TEXT, displayMode INTEGER)");
        String[][] defaults = LauncherConstants.favoritesDefaults;
        // The defaults are indexed [column][row], and the row count comes from the first column's
        // length. Every column array therefore needs at least that many entries.
        for (int row = 0; row < defaults[0].length; row++) {
            ContentValues values = new ContentValues();
            for (int column = 0; column < LauncherConstants.favoritesColumns.length; column++) {
                values.put(LauncherConstants.favoritesColumns[column], defaults[column][row]);
            }
            db.insert("favorites", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
