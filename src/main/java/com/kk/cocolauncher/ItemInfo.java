package com.kk.cocolauncher;

import android.content.ContentValues;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * One row of the favorites table: an item on a home screen or in a folder.
 */
class ItemInfo {
    /**
     * -1 until the item is saved.
     */
    long id = -1;
    /**
     * 0 application, 1 shortcut, 2 user folder, 3 live folder, 4 widget.
     */
    int itemType;
    /**
     * -100 for the desktop, else the id of the folder holding the item.
     */
    long container = -1;
    int screen = -1;
    int cellX = -1;
    int cellY = -1;
    int spanX = 1;
    int spanY = 1;
    int appWidgetId = -1;

    ItemInfo() {
    }

    ItemInfo(ItemInfo info) {
        id = info.id;
        itemType = info.itemType;
        container = info.container;
        screen = info.screen;
        cellX = info.cellX;
        cellY = info.cellY;
        spanX = info.spanX;
        spanY = info.spanY;
        appWidgetId = info.appWidgetId;
    }

    /**
     * The position and kind columns of the favorites table.
     */
    void writeToValues(ContentValues values) {
        values.put("itemType", itemType);
        values.put("container", container);
        values.put("screen", screen);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
        values.put("appWidgetId", appWidgetId);
    }

    /**
     * Stores the bitmap as PNG in the icon column; a null bitmap stores nothing.
     */
    static void writeBitmap(ContentValues values, Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            values.put("icon", out.toByteArray());
        }
    }

    /**
     * Back to an unsaved item with no position.
     */
    void reset() {
        id = -1;
        container = -1;
        screen = -1;
        cellX = -1;
        cellY = -1;
    }
}
