/*
 * Holds a launcher shortcut: its title, launch intent and icon settings, with the icon bitmap
 * fetched lazily and written to ContentValues for storage.
 */
package com.kk.cocolauncher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

class ShortcutInfo2 extends ItemInfo {

    private Bitmap iconBitmap;
    CharSequence title;
    Intent intent;
    boolean customIcon;

    Intent.ShortcutIconResource iconResource;
    boolean iconLoaded;
    boolean iconNeedsSave;

    ShortcutInfo2() {
        // Built empty, the item has type 1; setActivity switches it to type 0 with a launcher MAIN
        // intent.
        this.itemType = 1;
    }

    public ShortcutInfo2(AppInfo appInfo) {
        super(appInfo);
        this.title = appInfo.title.toString();
        this.intent = new Intent(appInfo.intent);
        this.customIcon = false;
    }

    public Bitmap getIcon(AppsCallback callback) {
        // The first call asks the callback for the intent's icon and caches it; later calls, or an
        // icon given through setIcon, skip the callback while the cached bitmap is not null.
        if (iconBitmap == null) {
            iconBitmap = callback.getIcon(intent);
        }
        return iconBitmap;
    }

    final void setActivity(ComponentName componentName, int flags) {
        this.intent = new Intent("android.intent.action.MAIN");
        this.intent.addCategory("android.intent.category.LAUNCHER");
        this.intent.setComponent(componentName);
        this.intent.setFlags(flags);
        this.itemType = 0;
    }

    @Override
    void writeToValues(ContentValues values) {
        super.writeToValues(values);
        // A null title or intent is stored as a null column.
        String str = null;
        if (this.title != null)
            str = this.title.toString();
        values.put("title", str);
        if (this.intent != null)
            str = this.intent.toUri(0);
        else
            str = null;
        values.put("intent", str);
        // A custom icon is stored as type 1 with its bitmap; otherwise the bitmap goes in only
        // when iconNeedsSave is set and iconLoaded is not, and the package and resource name are
        // added when iconResource exists.
        if (this.customIcon) {
            values.put("iconType", Integer.valueOf(1));
            writeBitmap(values, iconBitmap);
        } else {
            if ((this.iconNeedsSave) && (!this.iconLoaded))
                writeBitmap(values, iconBitmap);
            values.put("iconType", Integer.valueOf(0));
            if (this.iconResource != null) {
                values.put("iconPackage", this.iconResource.packageName);
                values.put("iconResource", this.iconResource.resourceName);
            }
        }
    }

    @Override
    void reset() {
        super.reset();
    }

    public void setIcon(Bitmap bitmap) {
        iconBitmap = bitmap;
    }

    @Override
    public String toString() {
        return "ShortcutInfo(title=" + this.title.toString() + ")";
    }
}
