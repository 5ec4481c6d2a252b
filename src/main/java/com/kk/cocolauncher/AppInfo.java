/*
 * Describes one launchable activity: its ComponentName, a MAIN/LAUNCHER intent with the given
 * launch flags, a title and bitmaps. toShortcut turns it into a ShortcutInfo2.
 */
package com.kk.cocolauncher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

class AppInfo extends ItemInfo
{
	Bitmap icon;
	Bitmap thumbnail;
	ComponentName componentName;
	CharSequence title;
	Intent intent;

	AppInfo()
	{
		itemType = 1;
	}

	public AppInfo(ResolveInfo info, AppsCallback cb) {
		componentName = new ComponentName(info.activityInfo.applicationInfo.packageName,
				info.activityInfo.name);

		id = -1L;
		// setActivity also changes itemType from the default 1 to 0. The callback then receives
		// the object and fills it in from the ResolveInfo.
		setActivity(componentName, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		cb.bindAppInfo(this, info);
	}
	
	public AppInfo(AppInfo source)
	{
		super(source);
		componentName = source.componentName;
		// Throws NullPointerException when the source has no title. The ComponentName object is
		// shared with the source, while the intent is a new copy.
		title = source.title.toString();
		intent = new Intent(source.intent);
	}

	public ShortcutInfo2 toShortcut()
	{
		return new ShortcutInfo2(this);
	}

	final void setActivity(ComponentName component, int launchFlags)
	{
		intent = new Intent("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.LAUNCHER");
		intent.setComponent(component);
		intent.setFlags(launchFlags);
		itemType = 0;
	}

	public String toString()
	{
		return "ApplicationInfo(title=" + title.toString() + ")";
	}
}
