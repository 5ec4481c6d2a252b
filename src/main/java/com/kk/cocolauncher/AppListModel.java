/*
 * Keeps the list of launcher activities together with three change lists for apps added, removed
 * and updated. Within this class those three lists are only appended to, and clear() empties them.
 * Adding and updating a package query the PackageManager for that package's MAIN/LAUNCHER
 * activities and reconcile apps against the result. New entries are built through AppInfo's
 * constructor, which hands each one to the callback.
 */
package com.kk.cocolauncher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

class AppListModel {
	public ArrayList<AppInfo> apps = new ArrayList<AppInfo>(42);
	public ArrayList<AppInfo> addedApps = new ArrayList<AppInfo>(42);
	public ArrayList<AppInfo> removedApps = new ArrayList<AppInfo>();
	public ArrayList<AppInfo> updatedApps = new ArrayList<AppInfo>();

	private AppsCallback callback;

	public AppListModel(AppsCallback cb) {
		callback = cb;
	}

	/**
	 * Compares against each entry's intent component and returns the first match, or null when
	 * none matches.
	 */
	private AppInfo findApp(String packageName, String className) {
		for (AppInfo info : apps) {
			ComponentName componentName = info.intent.getComponent();
			if (packageName.equals(componentName.getPackageName())
					&& className.equals(componentName.getClassName())) {
				return info;
			}
		}
		return null;
	}

	/**
	 * Serves as addApp's duplicate check: both the package and the class of componentName must be
	 * equal.
	 */
	private static boolean containsComponent(ArrayList<AppInfo> apps,
			ComponentName component) {
		final int N = apps.size();
		for (int i = 0; i < N; i++) {
			final AppInfo info = apps.get(i);
			if (info.componentName.equals(component)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Compares class names only. Callers pass activities already filtered to one package, so that
	 * is enough.
	 */
	private static boolean containsActivity(List<ResolveInfo> infos,
			ComponentName component) {
		final String className = component.getClassName();
		for (ResolveInfo info : infos) {
			if (info.activityInfo.name.equals(className)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Queries every launcher activity on the device and keeps those whose package equals
	 * packageName. A null query result gives an empty list.
	 */
	private static List<ResolveInfo> queryPackageActivities(Context context,
			String packageName) {
		final PackageManager manager = context.getPackageManager();

		final Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		List<ResolveInfo> infos = manager.queryIntentActivities(intent,
				0);
		final List<ResolveInfo> activities = new ArrayList<ResolveInfo>();
		if (infos != null) {
			final int N = infos.size();
			for (int i = 0; i < N; i++) {
				ResolveInfo info = infos.get(i);
				if (packageName.equals(info.activityInfo.packageName)) {
					activities.add(info);
				}
			}
		}

		return activities;
	}

	public void clear() {
		apps.clear();
		addedApps.clear();
		removedApps.clear();
		updatedApps.clear();
	}

	public void addPackage(Context context, String packageName) {
		List<ResolveInfo> activities = queryPackageActivities(context,
				packageName);

		if (activities.size() > 0) {
			for (ResolveInfo info : activities) {
				addApp(new AppInfo(info, callback));
			}
		}
	}

	/**
	 * An app whose component is already listed is ignored, so adding the same package twice
	 * records nothing new in addedApps.
	 */
	public void addApp(AppInfo app) {
		final ArrayList<AppInfo> infos = apps;
		if (!containsComponent(infos, app.componentName)) {
			infos.add(app);
			addedApps.add(app);
		}
	}

	public void removePackage(String packageName) {
		final List<AppInfo> data = apps;
		// Walking backwards keeps the indices of unvisited entries valid while entries are
		// removed. The callback fires once afterwards, even when nothing matched.
		for (int i = data.size() - 1; i >= 0; i--) {
			AppInfo info = data.get(i);
			final ComponentName component = info.intent.getComponent();
			if (packageName.equals(component.getPackageName())) {
				removedApps.add(info);
				data.remove(i);
			}
		}

		callback.onAppsChanged();
	}

	public void updatePackage(Context context, String packageName) {
		List<ResolveInfo> matches = queryPackageActivities(context,
				packageName);

		// If the package has no launcher activities left, all its entries are removed.
		if (matches.size() > 0) {
			// The first pass drops entries whose activity is gone, telling the callback about each
			// component before removing it.
			for (int i = apps.size() - 1; i >= 0; i--) {
				final AppInfo info = apps.get(i);

				final ComponentName component = info.intent.getComponent();
				if (packageName.equals(component.getPackageName())) {
					if (!containsActivity(matches, component)) {
						removedApps.add(info);
						callback.onComponentChanged(component);
						apps.remove(i);
					}
				}
			}

			// The second pass adds activities not yet listed and rebinds existing ones from the
			// fresh ResolveInfo. Unlike removePackage, this branch never calls onAppsChanged.
			final int count = matches.size();
			for (int i = 0; i < count; i++) {
				ResolveInfo info = matches.get(i);
				AppInfo applicationInfo = findApp(
						info.activityInfo.applicationInfo.packageName,
						info.activityInfo.name);
				if (applicationInfo == null) {
					addApp(new AppInfo(info, callback));
				} else {
					callback.onComponentChanged(applicationInfo.componentName);
					callback.bindAppInfo(applicationInfo, info);
					updatedApps.add(applicationInfo);
				}
			}
		} else {
			removePackage(packageName);
		}
	}
}
