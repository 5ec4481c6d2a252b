package com.kk.cocolauncher;

import android.content.ContentValues;

/**
 * An item with a title of its own: a user folder or a live folder.
 */
class ItemData extends ItemInfo {
    CharSequence title;

    @Override
    void writeToValues(ContentValues values) {
        super.writeToValues(values);
        values.put("title", title == null ? null : title.toString());
    }
}
