/*
 * Starts the launcher's process: gives ThemeManager its context, fills AppListModel with each
 * launchable activity, registers the installed theme packages and listens for package adds,
 * removals and changes through PackageReceiver. As the AppsCallback it fills app labels and icons
 * from an icon cache keyed by component; onComponentChanged drops a cache entry and onAppsChanged
 * forwards the model's change lists to the drawer of the current Launcher.
 */
package com.kk.cocolauncher;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.HashMap;

/**
 * The launcher's process: gives ThemeManager its context, holds the app list and the icon cache,
 * finds theme packages and follows package installs, removals and updates.
 */
public class LauncherApplication extends Application implements AppsCallback {
    private final HashMap<ComponentName, Bitmap> icons = new HashMap<ComponentName, Bitmap>();
    AppListModel model;
    Launcher launcher;

    @Override
    public void onCreate() {
        super.onCreate();
        ThemeManager.setContext(this);
        ThemeManager.setPackageManager(getPackageManager());
        model = new AppListModel(this);
        for (ResolveInfo info : getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            model.addApp(new AppInfo(info, this));
        }
        // The first fill is not reported as newly added apps.
        model.addedApps.clear();
        for (ApplicationInfo info : getPackageManager().getInstalledApplications(0)) {
            insertTheme(info.packageName);
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        registerReceiver(new PackageReceiver(this), filter);
    }

    AppsCallback getAppsCallback() {
        return this;
    }

    /**
     * A package whose resources hold a drawable named theme_thumbnail is a theme: its row takes
     * the package's strings named like the theme columns, else the built-in theme's (row 1).
     */
    void insertTheme(String packageName) {
        // The launcher's own package is never registered as a theme.
        if (LauncherConstants.packageName.equals(packageName)) {
            return;
        }
        Resources res = ThemeManager.getThemeResources(packageName);
        if (res == null || res.getIdentifier("theme_thumbnail", "drawable", packageName) == 0) {
            return;
        }
        // Copying from index 1 to 10 drops row 1's first column and leaves nine values; values[i]
        // lines up with themeColumns[i + 1], so values[2] takes the string named by
        // themeColumns[3].
        String[] values = Arrays.copyOfRange(SettingsDatabase.loadTheme(1), 1, 10);
        values[0] = values[1] = packageName;
        for (int i = 1; i < values.length; i++) {
            int id = ThemeManager.getStringId(res, packageName, LauncherConstants.themeColumns[i + 1]);
            if (id != 0) {
                values[i] = res.getString(id);
            }
        }
        SettingsDatabase.insertTheme(values);
    }

    @Override
    public void bindAppInfo(AppInfo info, ResolveInfo resolveInfo) {
        PackageManager pm = getPackageManager();
        info.title = resolveInfo.loadLabel(pm);
        // The cache is filled on first use, so later binds of the same component reuse the bitmap
        // until onComponentChanged removes it.
        Bitmap icon = icons.get(info.componentName);
        if (icon == null) {
            icon = IconUtils.createIconBitmap(resolveInfo.loadIcon(pm), this);
            icons.put(info.componentName, icon);
        }
        info.icon = icon;
    }

    @Override
    public Bitmap getIcon(Intent intent) {
        ComponentName component = intent.getComponent();
        // An intent with no component is never cached; an intent that resolves to no activity gets
        // the default activity icon.
        Bitmap icon = component == null ? null : icons.get(component);
        if (icon == null) {
            PackageManager pm = getPackageManager();
            ResolveInfo info = pm.resolveActivity(intent, 0);
            icon = IconUtils.createIconBitmap(info == null ? pm.getDefaultActivityIcon() : info.loadIcon(pm), this);
            if (component != null) {
                icons.put(component, icon);
            }
        }
        return icon;
    }

    @Override
    public void onComponentChanged(ComponentName component) {
        icons.remove(component);
    }

    /**
     * Hands what the model added, removed and updated on to the drawer, then empties those lists.
     */
    @Override
    public void onAppsChanged() {
        // With no launcher or drawer the changes are not shown, but the lists are emptied anyway,
        // so each change is reported at most once.
        if (launcher != null && launcher.allApps != null) {
            launcher.allApps.addApps(model.addedApps);
            launcher.allApps.removeApps(model.removedApps);
            launcher.allApps.updateApps(model.updatedApps);
        }
        model.addedApps.clear();
        model.removedApps.clear();
        model.updatedApps.clear();
    }
}
