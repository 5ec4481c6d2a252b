/*
 * Holds one add-dialog row: its label, read once from a string resource when built, plus an image
 * resource id and a tag.
 */
package com.kk.cocolauncher;

import android.content.res.Resources;

/**
 * One entry of the add dialog.
 */
class AddItem {
    final CharSequence text;
    final int imageResourceId;
    final int tag;

    AddItem(AddItemAdapter adapter, Resources res, int textId, int imageId, int tag) {
        this.text = res.getString(textId);
        this.imageResourceId = imageId;
        this.tag = tag;
    }
}
