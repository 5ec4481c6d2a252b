/*
 * Keeps launcher settings in static fields, so every instance and every caller share one copy.
 * Creating an instance is what loads them: the constructor reads the stored row from
 * SettingsDatabase and passes it on to be applied. The getters and setters only read and assign
 * the fields, with no loading, defaults or checks.
 */
package com.kk.cocolauncher;

import android.util.Log;

/**
 * The settings row, one static field per column, named after it. Until set, numbers read 0 and
 * strings read null. The all-apps pager divides by the drawer's cell counts for the current orientation, so
 * those values must be above zero before the drawer is shown.
 */
public class DbSettings {
	private static String drawerBackground;
	private static String drawerBgImgPkg;
	private static int themeId;
	private static String packageName;
	private static String drawerBgImgPath;

	/**
	 * These are the drawer grid sizes for each orientation. The pager picks the landscape or
	 * portrait pair from the current configuration, uses CellX as the grid's column count, and
	 * multiplies CellX by CellY to get items per page.
	 */
	private static int drawerPortCellX;
	private static int drawerPortCellY;
	private static int drawerLandCellX;
	private static int drawerLandCellY;
	private static int iconTextSize;
	private static int indicatorStatus;
	private static String indicatorImgPkg;
	private static float iconScale;
	private static int drawerOrientation;
	private static int drawerIcLabel;
	private static String homeBgImgPkg;
	private static String iconBgImgPkg;
	private static String iconTextColor;
	private static String iconLabelColor;
	private static String folderTextColor;
	private static String fontType;

	private static int homeCellY;
	private static int homeScreenNum;
	private static int iconImgSize;
	private static int subDockCloseStatus;
	private static int statusBar;
	private static int homeCellX;
	private static int indicatorPosition;
	private static int iconPaddingUpDown;
	private static int iconPaddingRightLeft;
	private static int defaultScreenNum;
	private static int homeIcLabel;
	private static int homeScreenMove;

	private static int autoFlexible;
	private static int homeScreenLoop;
	private static int subDockDisplayStatus;
	private static int noTermination;
	private static int systemResident;
	private static int drawerBgStatus;

	private static int dockBoxNum;
	private static int dockPageDotStatus;
	private static int dockBoxIconSize;
	private static int dockBgHideStatus;

	/**
	 * Unlike every other field here, this one belongs to each instance rather than being static.
	 */
	private int defaultRows = 5;

	/**
	 * Every construction triggers a fresh load. Because the fields are static, a new instance does
	 * not get a copy of its own.
	 */
	public DbSettings() {
		String[] settings = SettingsDatabase.loadSettings();
		if (settings != null) {
			SettingsDatabase.applySettingsToPrefs(settings);
		} else {
			Log.e("DbData", "db setting data is null");
		}
	}

	/**
	 * Getters return the field directly, so a value that was never set cannot be told apart from a
	 * stored 0 or null.
	 */
	public static String getPackageName() {
		return packageName;
	}

	public static int getStatusBar() {
		return statusBar;
	}

	public static String getDrawerBackground() {
		return drawerBackground;
	}

	public static int getHomeCellX() {
		return homeCellX;
	}

	public static String getDrawerBgImgPkg() {
		return drawerBgImgPkg;
	}

	public static int getHomeCellY() {
		return homeCellY;
	}

	public static int getHomeScreenNum() {
		return homeScreenNum;
	}

	/**
	 * The pager reads this on every getCount and when it lays out a portrait page, so a change
	 * shows on the next page-count query.
	 */
	public static int getDrawerPortCellX() {
		return drawerPortCellX;
	}

	public static int getDrawerPortCellY() {
		return drawerPortCellY;
	}

	/**
	 * This is the landscape counterpart, read by the pager only while the configuration
	 * orientation is landscape.
	 */
	public static int getDrawerLandCellX() {
		return drawerLandCellX;
	}

	public static int getDrawerLandCellY() {
		return drawerLandCellY;
	}

	public static int getIconTextSize() {
		return iconTextSize;
	}

	public static int getIndicatorStatus() {
		return indicatorStatus;
	}

	public static String getIndicatorImgPkg() {
		return indicatorImgPkg;
	}

	public static float getIconScale() {
		return iconScale;
	}

	public static int getDrawerOrientation() {
		return drawerOrientation;
	}

	public static int getDrawerIcLabel() {
		return drawerIcLabel;
	}

	public static String getHomeBgImgPkg() {
		return homeBgImgPkg;
	}

	public static String getIconBgImgPkg() {
		return iconBgImgPkg;
	}

	public static String getIconTextColor() {
		return iconTextColor;
	}

	public static String getIconLabelColor() {
		return iconLabelColor;
	}

	public static String getFolderTextColor() {
		return folderTextColor;
	}

	public static int getIconPaddingUpDown() {
		return iconPaddingUpDown;
	}

	public static int getIconPaddingRightLeft() {
		return iconPaddingRightLeft;
	}

	public static int getDefaultScreenNum() {
		return defaultScreenNum;
	}

	public static int getHomeIcLabel() {
		return homeIcLabel;
	}

	public static int getHomeScreenMove() {
		return homeScreenMove;
	}

	/**
	 * Setters store the value exactly as given. None of them checks the range or writes anything
	 * back to SettingsDatabase.
	 */
	public static void setDrawerBackground(String drawerBackground) {
		DbSettings.drawerBackground = drawerBackground;
	}

	public static void setDrawerBgImgPkg(String drawerBgImgPkg) {
		DbSettings.drawerBgImgPkg = drawerBgImgPkg;
	}

	public static void setThemeId(int themeId) {
		DbSettings.themeId = themeId;
	}

	public static void setPackageName(String packageName) {
		DbSettings.packageName = packageName;
	}

	public static void setDrawerBgImgPath(String drawerBgImgPath) {
		DbSettings.drawerBgImgPath = drawerBgImgPath;
	}

	/**
	 * Zero here, or in the matching CellY, makes the pager's page-count division throw once the
	 * drawer is laid out in portrait.
	 */
	public static void setDrawerPortCellX(int drawerPortCellX) {
		DbSettings.drawerPortCellX = drawerPortCellX;
	}

	public static void setDrawerPortCellY(int drawerPortCellY) {
		DbSettings.drawerPortCellY = drawerPortCellY;
	}

	/**
	 * Zero here, or in the matching CellY, has the same effect on the landscape page count.
	 */
	public static void setDrawerLandCellX(int drawerLandCellX) {
		DbSettings.drawerLandCellX = drawerLandCellX;
	}

	public static void setDrawerLandCellY(int drawerLandCellY) {
		DbSettings.drawerLandCellY = drawerLandCellY;
	}

	public static void setIconTextSize(int iconTextSize) {
		DbSettings.iconTextSize = iconTextSize;
	}

	public static void setIndicatorStatus(int indicatorStatus) {
		DbSettings.indicatorStatus = indicatorStatus;
	}

	public static void setIndicatorImgPkg(String indicatorImgPkg) {
		DbSettings.indicatorImgPkg = indicatorImgPkg;
	}

	public static void setIconScale(float iconScale) {
		DbSettings.iconScale = iconScale;
	}

	public static void setDrawerOrientation(int drawerOrientation) {
		DbSettings.drawerOrientation = drawerOrientation;
	}

	public static void setDrawerIcLabel(int drawerIcLabel) {
		DbSettings.drawerIcLabel = drawerIcLabel;
	}

	public static void setHomeBgImgPkg(String homeBgImgPkg) {
		DbSettings.homeBgImgPkg = homeBgImgPkg;
	}

	public static void setIconBgImgPkg(String iconBgImgPkg) {
		DbSettings.iconBgImgPkg = iconBgImgPkg;
	}

	public static void setIconTextColor(String iconTextColor) {
		DbSettings.iconTextColor = iconTextColor;
	}

	public static void setIconLabelColor(String iconLabelColor) {
		DbSettings.iconLabelColor = iconLabelColor;
	}

	public static void setFontType(String fontType) {
		DbSettings.fontType = fontType;
	}

	public static void setFolderTextColor(String folderTextColor) {
		DbSettings.folderTextColor = folderTextColor;
	}

	public static void setHomeCellY(int homeCellY) {
		DbSettings.homeCellY = homeCellY;
	}

	public static void setHomeScreenNum(int homeScreenNum) {
		DbSettings.homeScreenNum = homeScreenNum;
	}

	public static void setIconImgSize(int iconImgSize) {
		DbSettings.iconImgSize = iconImgSize;
	}

	public static void setSubDockCloseStatus(int subDockCloseStatus) {
		DbSettings.subDockCloseStatus = subDockCloseStatus;
	}

	public static void setStatusBar(int statusBar) {
		DbSettings.statusBar = statusBar;
	}

	public static void setHomeCellX(int homeCellX) {
		DbSettings.homeCellX = homeCellX;
	}

	public static void setIndicatorPosition(int indicatorPosition) {
		DbSettings.indicatorPosition = indicatorPosition;
	}

	public static void setIconPaddingUpDown(int iconPaddingUpDown) {
		DbSettings.iconPaddingUpDown = iconPaddingUpDown;
	}

	public static void setIconPaddingRightLeft(int iconPaddingRightLeft) {
		DbSettings.iconPaddingRightLeft = iconPaddingRightLeft;
	}

	public static void setDefaultScreenNum(int defaultScreenNum) {
		DbSettings.defaultScreenNum = defaultScreenNum;
	}

	public static void setHomeIcLabel(int homeIcLabel) {
		DbSettings.homeIcLabel = homeIcLabel;
	}

	public static void setHomeScreenMove(int homeScreenMove) {
		DbSettings.homeScreenMove = homeScreenMove;
	}

	public static void setAutoFlexible(int autoFlexible) {
		DbSettings.autoFlexible = autoFlexible;
	}

	public static void setHomeScreenLoop(int homeScreenLoop) {
		DbSettings.homeScreenLoop = homeScreenLoop;
	}

	public static void setSubDockDisplayStatus(int subDockDisplayStatus) {
		DbSettings.subDockDisplayStatus = subDockDisplayStatus;
	}

	public static void setNoTermination(int noTermination) {
		DbSettings.noTermination = noTermination;
	}

	public static void setSystemResident(int systemResident) {
		DbSettings.systemResident = systemResident;
	}

	public static void setDrawerBgStatus(int drawerBgStatus) {
		DbSettings.drawerBgStatus = drawerBgStatus;
	}

	public static void setDockBoxNum(int dockBoxNum) {
		DbSettings.dockBoxNum = dockBoxNum;
	}

	public static void setDockPageDotStatus(int dockPageDotStatus) {
		DbSettings.dockPageDotStatus = dockPageDotStatus;
	}

	public static void setDockBoxIconSize(int dockBoxIconSize) {
		DbSettings.dockBoxIconSize = dockBoxIconSize;
	}

	public static void setDockBgHideStatus(int dockBgHideStatus) {
		DbSettings.dockBgHideStatus = dockBgHideStatus;
	}
}
