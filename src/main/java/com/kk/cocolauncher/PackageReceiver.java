/*
 * Keeps the launcher's model in step with package broadcasts. A change, or any replacing broadcast
 * other than a removal, updates the package. A fresh install adds the package and its theme. A
 * plain removal drops it. Installs and updates also call onAppsChanged.
 */
package com.kk.cocolauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows package installs, removals and updates into the app list, the themes and the drawer.
 */
class PackageReceiver extends BroadcastReceiver {
    final LauncherApplication app;

    PackageReceiver(LauncherApplication app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent data is a "package:" URI, so its scheme-specific part is the bare package
        // name.
        String packageName = intent.getData().getSchemeSpecificPart();
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        String action = intent.getAction();
        // An update arrives as a replacing removal and then a replacing addition. The removal half
        // does nothing here, and the addition half updates the package.
        if (Intent.ACTION_PACKAGE_CHANGED.equals(action) || replacing) {
            if (!Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                app.model.updatePackage(context, packageName);
                app.onAppsChanged();
            }
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            app.model.addPackage(context, packageName);
            app.insertTheme(packageName);
            app.onAppsChanged();
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            // Only the model hears of a plain removal; onAppsChanged is not called on this path.
            app.model.removePackage(packageName);
        }
    }
}
