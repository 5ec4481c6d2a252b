/*
 * Holds static tables describing the launcher's stored data: column names for the settings, theme
 * and favorites tables, SQL type fragments for the settings columns, default favorites rows, and
 * the recommended-theme and banner lists. Many arrays here are parallel by index, so adding,
 * removing or reordering an entry in one means the same edit in its partner. These pairs are
 * settingsColumns with settingsColumnTypes, recommendThemeIcons with recommendThemeMarketUrls,
 * favoritesColumns with the rows of favoritesDefaults, and bannerIcons with bannerNames.
 */
package com.kk.cocolauncher;

/**
 * Constants for the launcher's settings, theme and favorites tables.
 */
public class LauncherConstants {
    /**
     * This field is not final, so its value is read when the class initialises. authority and
     * every default string built from it below capture that value, and reassigning it later
     * changes none of them.
     */
    public static String packageName = "com.kk.cocolauncher";

    public static final String authority = LauncherConstants.packageName;
    
    /**
     * Each name pairs by index with the type fragment at the same position in settingsColumnTypes.
     * Both arrays hold 44 entries.
     */
    public static final String[] settingsColumns = new String[] {
		"_id",
		"theme_id",
		"package_name",
		"status_bar",
		"auto_flexible",
		"home_cell_x",
		"home_cell_y",
		"home_screen_num",
		"home_screen_loop",
		"drawer_orientation",
		"drawer_ic_label",
		"drawer_background",
		"drawer_bg_status",
		"drawer_bg_img_pkg",
		"drawer_bg_img_path",
		"drawer_port_cell_x",
		"drawer_port_cell_y",
		"drawer_land_cell_x",
		"drawer_land_cell_y",
		"system_resident",
		"no_termination",
		"dock_box_num",
		"dock_page_dot_status",
		"dock_box_icon_size",
		"dock_bg_hide_status",
		"sub_dock_display_status",
		"sub_dock_close_status",
		"home_bg_img_pkg",
		"icon_img_size",
		"icon_bg_img_pkg",
		"icon_text_color",
		"icon_label_color",
		"icon_text_size",
		"font_type",
		"indicator_status",
		"indicator_position",
		"indicator_img_pkg",
		"icon_scale",
		"icon_padding_up_down",
		"icon_padding_right_left",
		"default_screen_num",
		"home_ic_label",
		"home_screen_move",
		"folder_text_color"
	};
    

    /**
     * Each entry is the SQL text that follows its column name in a table definition. Every
     * fragment except the last ends in a comma, so joining name and type pairs in order gives a
     * complete column list. A column appended at the end needs a comma added to the previous last
     * fragment. Colour defaults are text of four comma-separated numbers, for example
     * '255,165,165,165', rather than integers, so readers must parse them.
     */
    public static final String[] settingsColumnTypes = new String[] {
		" INTEGER PRIMARY KEY AUTOINCREMENT,", //id
		" INTEGER,", //Theme id
		" TEXT DEFAULT '"+LauncherConstants.packageName+"',", //package name
		" INTEGER DEFAULT 0,", //status_bar
		" INTEGER DEFAULT 0,", //auto_flexible
		" INTEGER DEFAULT 4,", //home_cell_x
		" INTEGER DEFAULT 4,", //home_cell_y
		" INTEGER DEFAULT 5,", //home_screen_num
		" INTEGER DEFAULT 0,", //home_screen_loop
		" INTEGER DEFAULT 0,", //drawer_orientation
		" INTEGER DEFAULT 0,", //drawer_ic_label
		" TEXT DEFAULT '255,165,165,165',", //drawer_background
		" INTEGER DEFAULT 1,", //drawer_bg_status
		" TEXT DEFAULT '"+LauncherConstants.packageName+"',", //drawer_bg_img_pkg
		" TEXT DEFAULT null,", //drawer_bg_img_path
		" INTEGER DEFAULT 4,", //drawer_port_cell_x
		" INTEGER DEFAULT 4,", //drawer_port_cell_y
		" INTEGER DEFAULT 5,", //drawer_land_cell_x
		" INTEGER DEFAULT 3,", //drawer_land_cell_y
		" INTEGER DEFAULT 0,", //system_resident
		" INTEGER DEFAULT 0,", //no_termination
		" INTEGER DEFAULT 3,", //dock_box_num
		" INTEGER DEFAULT 1,", //dock_page_dot_status
		" INTEGER DEFAULT 8,", //dock_box_icon_size
		" INTEGER DEFAULT 0,", //dock_bg_hide_status
		" INTEGER DEFAULT 0,", //sub_dock_display_status
		" INTEGER DEFAULT 0,", //sub_dock_close_status
		" TEXT DEFAULT '"+LauncherConstants.packageName+"',", //home_bg_img_pkg
		" ITEGER DEFAULT 84,", //icon_img_size
		" TEXT DEFAULT '"+LauncherConstants.packageName+"',", //icon_bg_img_pkg
		" TEXT DEFAULT '255,255,255,255',", //icon_text_color
		" TEXT DEFAULT '255,0,0,0',", //icon_label_color
		" INTEGER DEFAULT 14,", //icon_text_size
		" TEXT," ,//font_type
		" INTEGER DEFAULT 0,",// indicator_status
		" INTEGER DEFAULT 0,",// indicator_position
		" TEXT DEFAULT '"+LauncherConstants.packageName+"',",// indicator_img_pkg
		" REAL DEFAULT '0.7',",// icon_scale
		" INTEGER DEFAULT 0,",// icon_padding_up_down
		" INTEGER DEFAULT 0,",// icon_padding_right_left
		" INTEGER DEFAULT 3,", //Default screen number
		" INTEGER DEFAULT 0,", //home_ic_label
		" INTEGER DEFAULT 1,", //home_screen_move
		" TEXT DEFAULT '255,255,255,255'" //Folder text color
	};
    
    /**
     * Holds ten columns for theme rows. Several of these names repeat settingsColumns entries,
     * such as icon_text_color, icon_scale and folder_text_color, while the drawer colour is named
     * drawer_bg_color here.
     */
    public static final String[] themeColumns = new String[] {
		"_id",
		"package_name",
		"theme_name",
		"drawer_bg_color",
		"icon_text_color",
		"icon_label_color",
		"icon_scale",
		"icon_padding_up_down",
		"icon_padding_right_left",
		"folder_text_color"
	};
    
    /**
     * The icon at index i goes with the market link at index i of recommendThemeMarketUrls. Both
     * arrays hold 14 entries in the same order.
     */
    public static final int[] recommendThemeIcons = new int[] {
		R.drawable.theme_recommend_0010, R.drawable.theme_recommend_0011, R.drawable.theme_recommend_0028,
		R.drawable.theme_recommend_0004, R.drawable.theme_recommend_0026, R.drawable.theme_recommend_0027, 
		R.drawable.theme_recommend_0023, R.drawable.theme_recommend_0006, R.drawable.theme_recommend_0003,
		R.drawable.theme_recommend_0017, R.drawable.theme_recommend_0007, R.drawable.theme_recommend_0002, 
		R.drawable.theme_recommend_0001, R.drawable.theme_recommend_0013, 
	};
    
    public static final String[] recommendThemeMarketUrls = new String[] {
		"market://details?id=coco.ribbon_eiffel_pink.theme0010_03", "market://details?id=coco.rinousa_blue.theme0011_09", "market://details?id=coco.world_atlas.theme0028_06",
		"market://details?id=coco.argyll_animal_red.theme0004_09", "market://details?id=coco.gothic_house_red.theme0026_08", "market://details?id=coco.gothic_house_green.theme0027_08",
		"market://details?id=coco.orangejuice.theme0023_11", "market://details?id=coco.fivegear.theme0006_01", "market://details?id=coco.aliceworld_pink.theme0003_03",
		"market://details?id=coco.sunset.theme0017_10", "market://details?id=coco.flowergirl.theme0007_02", "market://details?id=coco.monochromecats.theme0002_02",
		"market://details?id=coco.monochromerabbits.theme0001_02", "market://details?id=coco.threesheep.theme0013_09", 
	};
    
    /**
     * This order fixes the row order of favoritesDefaults, where row k holds the default values
     * for column k here, starting with _id at row 0.
     */
    public static final String[] favoritesColumns = new String[] {
		"_id",
		"title",
		"intent",
		"container",
		"screen",
		"cellX",
		"cellY",
		"spanX",
		"spanY",
		"itemType",
		"appWidgetId",
		"iconType",
		"iconPackage",
		"iconResource"
	};
    
    /**
     * Stored column by column: each inner array is one column in favoritesColumns order, and index
     * j across all 14 arrays forms the j-th default item, so every inner array must keep six
     * entries. For example, item 0 has _id 1, title cocobanner_001, container -100, screen 2, cell
     * (0,3), a 1x1 span, itemType 1, appWidgetId -1 and icon resource banner0001. Intent strings
     * use the #Intent;...;end form that Intent.toUri writes, which ShortcutInfo also stores. Icon
     * resources take the package:drawable/name form.
     */
    public static final String[][] favoritesDefaults = new String[][] {
		new String[]{"1", "2", "3", "4", "5", "6"},
		new String[]{"cocobanner_001", "cocobanner_002", "cocobanner_003", "cocobanner_004", "cocobanner_005", "cocobanner_006"},
		new String[]{
			"market://search?q=SAMPLEPUBLISHER&c=apps#Intent;action=android.intent.action.VIEW;end",//Market search
			"#Intent;action=android.intent.action.MAIN;component=com.kk.cocolauncher/.MyTheme;end",//Theme
			"market://details?id=coco.rinousa_blue.theme0011_09#Intent;action=android.intent.action.VIEW;end",//Market detail
			"market://details?id=coco.world_atlas.theme0028_06#Intent;action=android.intent.action.VIEW;end",
			"market://details?id=com.kk.optimizationrabbit#Intent;action=android.intent.action.VIEW;end",
			"market://details?id=com.kk.sweetcamera#Intent;action=android.intent.action.VIEW;end"},
		new String[]{"-100", "-100", "-100", "-100", "-100", "-100"},
		new String[]{"2", "2", "1", "1", "1", "1"},
		new String[]{"0", "3", "3", "2", "1", "0"},
		new String[]{"3", "3", "3", "3", "3", "3"},
		new String[]{"1", "1", "1", "1", "1", "1"},
		new String[]{"1", "1", "1", "1", "1", "1"},
		new String[]{"1", "1", "1", "1", "1", "1"},
		new String[]{"-1", "-1", "-1", "-1", "-1", "-1"},
		new String[]{"0", "0", "0", "0", "0", "0"},
		new String[]{	LauncherConstants.packageName, LauncherConstants.packageName, LauncherConstants.packageName,
						LauncherConstants.packageName, LauncherConstants.packageName, LauncherConstants.packageName},
		new String[]{	LauncherConstants.packageName+":drawable/banner0001", LauncherConstants.packageName+":drawable/banner0002", LauncherConstants.packageName+":drawable/banner0003", 
						LauncherConstants.packageName+":drawable/banner0004", LauncherConstants.packageName+":drawable/banner0005", LauncherConstants.packageName+":drawable/banner0006"}
	};
    
    /**
     * Parallel to bannerNames and to the title and iconResource rows of favoritesDefaults:
     * banner0001 at index 0 is the icon for cocobanner_001.
     */
    public static final int[] bannerIcons = new int[] {
    	R.drawable.banner0001, R.drawable.banner0002, R.drawable.banner0003, R.drawable.banner0004, R.drawable.banner0005, R.drawable.banner0006 					
	};
    
    /**
     * These are the same six names, in the same order, as the title row of favoritesDefaults.
     */
    public static final String[] bannerNames = new String[] {
    	"cocobanner_001", "cocobanner_002", "cocobanner_003", "cocobanner_004", "cocobanner_005", "cocobanner_006"
	};
}
