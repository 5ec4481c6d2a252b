package com.kk.cocolauncher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

/**
 * What the app list and the shortcuts ask of the application: titles, icons and change notices.
 */
interface AppsCallback {
    void bindAppInfo(AppInfo info, ResolveInfo resolveInfo);

    Bitmap getIcon(Intent intent);

    void onComponentChanged(ComponentName component);

    void onAppsChanged();
}
