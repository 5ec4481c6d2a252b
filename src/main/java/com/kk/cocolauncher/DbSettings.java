package com.kk.cocolauncher;

import android.util.Log;

/**
 * Process-wide layout and database settings, held in static fields. Until set, numbers read 0 and
 * strings read null. The all-apps pager divides by rows × columns for the current orientation, so
 * those values must be above zero before the drawer is shown.
 */
public class DbSettings {
	private static String dbName;
	private static String tableName;
	private static int dbVersion;
	private static String dbPath;
	private static String dbKey;

	private static int portraitRows;
	private static int portraitColumns;
	private static int landscapeRows;
	private static int landscapeColumns;
	private static int dockCount;
	private static int hotseatSize;
	private static String iconStyle;
	private static float iconScale;
	private static int iconSize;
	private static int textSize;
	private static String defaultTitle;
	private static String searchHint;
	private static String folderName;
	private static String wallpaperPath;
	private static String defaultLocale;
	private static String themeName;

	private static int pageWidth;
	private static int pageHeight;
	private static int cellGap;
	private static int cellPadding;
	private static int rowCount;
	private static int columnCount;
	private static int gridGap;
	private static int pageIndicatorHeight;
	private static int pageMargin;
	private static int titleMargin;
	private static int hintMargin;
	private static int maxItems;

	private static int dragThreshold;
	private static int flingVelocity;
	private static int spacing;
	private static int touchSlop;
	private static int scrollSlop;
	private static int animDuration;

	private static int minWidth;
	private static int minHeight;
	private static int maxWidth;
	private static int maxHeight;

	private int defaultRows = 5;

	/**
	 * Every instance loads the settings again and writes them into the shared statics.
	 */
	public DbSettings() {
		String[] settings = SettingsDatabase.loadSettings();
		// On null the failure is only logged, and the statics keep whatever they held before.
		if (settings != null) {
			SettingsDatabase.applySettingsToPrefs(settings);
		} else {
			Log.e("DbData", "db setting data is null");
		}
	}

	public static String getDbPath() {
		return dbPath;
	}

	/**
	 * rowCount and columnCount are separate from the orientation-specific rows and columns.
	 */
	public static int getRowCount() {
		return rowCount;
	}

	public static String getDbName() {
		return dbName;
	}

	public static int getColumnCount() {
		return columnCount;
	}

	public static String getTableName() {
		return tableName;
	}

	public static int getPageWidth() {
		return pageWidth;
	}

	public static int getPageHeight() {
		return pageHeight;
	}

	/**
	 * The pager reads these when the device is in portrait or any other non-landscape orientation.
	 */
	public static int getPortraitRows() {
		return portraitRows;
	}

	public static int getPortraitColumns() {
		return portraitColumns;
	}

	/**
	 * The pager reads these only in landscape.
	 */
	public static int getLandscapeRows() {
		return landscapeRows;
	}

	public static int getLandscapeColumns() {
		return landscapeColumns;
	}

	public static int getDockCount() {
		return dockCount;
	}

	public static int getHotseatSize() {
		return hotseatSize;
	}

	public static String getIconStyle() {
		return iconStyle;
	}

	public static float getIconScale() {
		return iconScale;
	}

	public static int getIconSize() {
		return iconSize;
	}

	public static int getTextSize() {
		return textSize;
	}

	public static String getDefaultTitle() {
		return defaultTitle;
	}

	public static String getSearchHint() {
		return searchHint;
	}

	public static String getFolderName() {
		return folderName;
	}

	public static String getWallpaperPath() {
		return wallpaperPath;
	}

	public static String getDefaultLocale() {
		return defaultLocale;
	}

	public static int getPageIndicatorHeight() {
		return pageIndicatorHeight;
	}

	public static int getPageMargin() {
		return pageMargin;
	}

	public static int getTitleMargin() {
		return titleMargin;
	}

	public static int getHintMargin() {
		return hintMargin;
	}

	public static int getMaxItems() {
		return maxItems;
	}

	public static void setDbName(String dbName) {
		DbSettings.dbName = dbName;
	}

	public static void setTableName(String tableName) {
		DbSettings.tableName = tableName;
	}

	public static void setDbVersion(int dbVersion) {
		DbSettings.dbVersion = dbVersion;
	}

	public static void setDbPath(String dbPath) {
		DbSettings.dbPath = dbPath;
	}

	public static void setDbKey(String dbKey) {
		DbSettings.dbKey = dbKey;
	}

	public static void setPortraitRows(int portraitRows) {
		DbSettings.portraitRows = portraitRows;
	}

	public static void setPortraitColumns(int portraitColumns) {
		DbSettings.portraitColumns = portraitColumns;
	}

	public static void setLandscapeRows(int landscapeRows) {
		DbSettings.landscapeRows = landscapeRows;
	}

	public static void setLandscapeColumns(int landscapeColumns) {
		DbSettings.landscapeColumns = landscapeColumns;
	}

	public static void setDockCount(int dockCount) {
		DbSettings.dockCount = dockCount;
	}

	public static void setHotseatSize(int hotseatSize) {
		DbSettings.hotseatSize = hotseatSize;
	}

	public static void setIconStyle(String style) {
		DbSettings.iconStyle = style;
	}

	public static void setIconScale(float scale) {
		DbSettings.iconScale = scale;
	}

	public static void setIconSize(int iconSize) {
		DbSettings.iconSize = iconSize;
	}

	public static void setTextSize(int size) {
		DbSettings.textSize = size;
	}

	public static void setDefaultTitle(String defaultTitle) {
		DbSettings.defaultTitle = defaultTitle;
	}

	public static void setSearchHint(String hint) {
		DbSettings.searchHint = hint;
	}

	public static void setFolderName(String folderName) {
		DbSettings.folderName = folderName;
	}

	public static void setWallpaperPath(String path) {
		DbSettings.wallpaperPath = path;
	}

	public static void setThemeName(String themeName) {
		DbSettings.themeName = themeName;
	}

	public static void setDefaultLocale(String defaultLocale) {
		DbSettings.defaultLocale = defaultLocale;
	}

	public static void setPageWidth(int pageWidth) {
		DbSettings.pageWidth = pageWidth;
	}

	public static void setPageHeight(int pageHeight) {
		DbSettings.pageHeight = pageHeight;
	}

	public static void setCellGap(int cellGap) {
		DbSettings.cellGap = cellGap;
	}

	public static void setCellPadding(int cellPadding) {
		DbSettings.cellPadding = cellPadding;
	}

	public static void setRowCount(int rowCount) {
		DbSettings.rowCount = rowCount;
	}

	public static void setColumnCount(int columnCount) {
		DbSettings.columnCount = columnCount;
	}

	public static void setGridGap(int gridGap) {
		DbSettings.gridGap = gridGap;
	}

	public static void setPageIndicatorHeight(int pageIndicatorHeight) {
		DbSettings.pageIndicatorHeight = pageIndicatorHeight;
	}

	public static void setPageMargin(int pageMargin) {
		DbSettings.pageMargin = pageMargin;
	}

	public static void setTitleMargin(int titleMargin) {
		DbSettings.titleMargin = titleMargin;
	}

	public static void setHintMargin(int hintMargin) {
		DbSettings.hintMargin = hintMargin;
	}

	public static void setMaxItems(int maxItems) {
		DbSettings.maxItems = maxItems;
	}

	public static void setDragThreshold(int dragThreshold) {
		DbSettings.dragThreshold = dragThreshold;
	}

	public static void setFlingVelocity(int flingVelocity) {
		DbSettings.flingVelocity = flingVelocity;
	}

	public static void setSpacing(int spacing) {
		DbSettings.spacing = spacing;
	}

	public static void setTouchSlop(int touchSlop) {
		DbSettings.touchSlop = touchSlop;
	}

	public static void setScrollSlop(int scrollSlop) {
		DbSettings.scrollSlop = scrollSlop;
	}

	public static void setAnimDuration(int animDuration) {
		DbSettings.animDuration = animDuration;
	}

	public static void setMinWidth(int minWidth) {
		DbSettings.minWidth = minWidth;
	}

	public static void setMinHeight(int minHeight) {
		DbSettings.minHeight = minHeight;
	}

	public static void setMaxWidth(int maxWidth) {
		DbSettings.maxWidth = maxWidth;
	}

	public static void setMaxHeight(int maxHeight) {
		DbSettings.maxHeight = maxHeight;
	}
}
