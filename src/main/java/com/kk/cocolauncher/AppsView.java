/*
 * Contract for a view that shows the launcher's apps: it takes the whole list or batches of added,
 * removed and updated apps, and is handed the launcher, a drag controller and scroll progress.
 */
package com.kk.cocolauncher;

import java.util.ArrayList;

public interface AppsView {
	void addApps(ArrayList<AppInfo> appList);

	void removeApps(ArrayList<AppInfo> appList);

	void updateApps(ArrayList<AppInfo> appList);

	void setScrollProgress(float v, boolean vitical);

	boolean isOpaque();

	void setDragController(DragController2 dragController);

	void setLauncher(Launcher launcher);

	void setApps(ArrayList<AppInfo> appList);

	boolean isAnimating();

	void reset();
}
