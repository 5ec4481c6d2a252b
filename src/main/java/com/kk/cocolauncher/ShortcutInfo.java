/*
 * Holds one shortcut's target, icon and display mode and writes them into ContentValues on top of
 * the fields ItemData writes.
 */
package com.kk.cocolauncher;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Represents a launcher shortcut
 */
class ShortcutInfo extends ItemData {

	Uri uri;
	Intent intent;
	Bitmap icon;
	Intent.ShortcutIconResource iconResource;
	int displayMode;
	
	ShortcutInfo() {
		itemType = 3;
	}

    @Override
    void writeToValues(ContentValues values) {
    	super.writeToValues(values);
    	
		values.put("title", title.toString());
		// title and uri must be set before writing, because both are dereferenced here. intent and
		// iconResource are optional and are skipped when null.
		values.put("uri", uri.toString());

		if (intent != null) {
		    values.put("intent", intent.toUri(0));
		}
		
		values.put("iconType", 0);
		values.put("displayMode", displayMode);

		if (iconResource != null) {
		    values.put("iconPackage", iconResource.packageName);
		    values.put("iconResource", iconResource.resourceName);
		}
    }
}
