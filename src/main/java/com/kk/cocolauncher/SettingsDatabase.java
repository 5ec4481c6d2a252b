/*
 * Static helpers for the launcher's SQLite database. They keep one settings row, read and update
 * the themes table, and create or drop the settings and favorites tables. Each call opens the
 * database through a new DatabaseHelper, in most cases built from ThemeManager.getContext() rather
 * than from this Activity subclass. Writes are plain SQL strings passed to execSql. loadSettings
 * and loadThemes keep their last result in static arrays, and applySettingsToPrefs copies a loaded
 * settings row into DbSettings by fixed column index.
 */
package com.kk.cocolauncher;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class SettingsDatabase extends Activity {

	/**
	 * Result of the latest loadThemes run that had a context; it is returned unchanged when no
	 * context is available.
	 */
	private static String[][] themeRows;
	/**
	 * Result of the latest loadSettings call. The local arrays of the same name in loadTheme and
	 * loadThemeByPackage shadow it, so those methods leave it untouched.
	 */
	private static String[] cachedRow;

	/**
	 * Thirteen placeholders, bound in this order by applySettings and resetSettings. It starts
	 * with a space because callers append it directly after "UPDATE settings SET".
	 */
	private static String settingsUpdateClause = " theme_id = ?, package_name = ?, drawer_background = ?, drawer_bg_img_pkg = ?, home_bg_img_pkg = ?, icon_bg_img_pkg = ?, icon_text_color = ?, icon_label_color = ?, indicator_img_pkg = ?, icon_scale = ?, icon_padding_up_down = ?, icon_padding_right_left = ?, folder_text_color = ? WHERE _id = 1";

	/**
	 * Reads one settings column by name from the first row and parses it as an int. keyName is
	 * concatenated into the SELECT, so it must be a real column name. An empty keyName returns 0
	 * without opening the database.
	 */
	public static int getSettingInt(Context context, String keyName){
		int result = 0;

		if(!keyName.equals("")){
			DatabaseHelper helper = new DatabaseHelper(context);
			SQLiteDatabase db = helper.getWritableDatabase();
			Cursor cursor = db.rawQuery("SELECT " + keyName + " FROM settings ", null);
			cursor.moveToFirst();

			String value = cursor.getString(0);

	        cursor.close();
	        db.close();

			// The string was copied out before the cursor closed. A null value, or text such as
			// "0.7" or "255,0,0,0", makes Integer.valueOf throw NumberFormatException.
			result = Integer.valueOf(value);
		}

		return result;
	}

	/**
	 * Same lookup as getSettingInt, but it takes its context from ThemeManager instead of a
	 * parameter.
	 */
	public static int getSettingIntByName(String keyName){
		int result = 0;

		if(!keyName.equals("")){
			DatabaseHelper helper = new DatabaseHelper(ThemeManager.getContext());
			SQLiteDatabase db = helper.getWritableDatabase();
			Cursor cursor = db.rawQuery("SELECT " + keyName + " FROM settings ", null);
			cursor.moveToFirst();

			String value = cursor.getString(0);

	        cursor.close();
	        db.close();

			result = Integer.valueOf(value);
		}

		return result;
	}

	/**
	 * Runs any statement, write or DDL, through rawQuery with bound arguments, then closes both
	 * cursor and database. moveToFirst is what actually executes the statement, because rawQuery
	 * defers running it until the cursor is first moved; without it the write would not happen.
	 */
	public static void execSql(DatabaseHelper helper, String[] argsArray, String sqlStatement){
		SQLiteDatabase db;

		db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery(sqlStatement, argsArray);
		cursor.moveToFirst();
		cursor.close();
		db.close();
	}

	/**
	 * Builds an UPDATE from LauncherConstants.settingsColumns, indexed in step with settingsValues, so
	 * settingsValues needs at least one entry per column. The "_id" column is never set. Text
	 * columns are left unchanged, and other values are decrypted with ThemeManager.cipherKey, the key the backup is written with, and inlined.
	 * Crypto exceptions from AesCrypto reach the caller.
	 */
	public static void saveSettings(ArrayList<String> settingsValues) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		DatabaseHelper helper = new DatabaseHelper(ThemeManager.getContext());
		String[] columns;

		columns = LauncherConstants.settingsColumns;

		StringBuilder statementBuilder = new StringBuilder();
		String updateSettingsTable;

		statementBuilder.append("UPDATE settings SET ");

		// Index i walks columns and settingsValues together, so the value for the _id column at
		// index 0 is read past but never used.
		for(int i = 0; i < columns.length; i ++){
			if(!columns[i].equals("_id")){
		    	// The literal text "null" goes in unquoted, so that column becomes SQL NULL.
		    	if(settingsValues.get(i).equals("null")){
					statementBuilder.append(columns[i] + " = " + settingsValues.get(i));
				}else if(columns[i].equals("package_name") || columns[i].equals("drawer_bg_img_pkg") || columns[i].equals("home_bg_img_pkg") || columns[i].equals("drawer_background") || columns[i].equals("icon_label_color") || columns[i].equals("icon_bg_img_pkg") || columns[i].equals("indicator_img_pkg") || columns[i].equals("icon_text_color") || columns[i].equals("folder_text_color") ){
					// text columns are skipped without a separator
					continue;
		    	}else{
		    		if(settingsValues.get(i).equals(null)){
			    		statementBuilder.append(columns[i] + " = " + settingsValues.get(i));
		    		}else{
			    		// The decrypted value is inlined without quotes, so it has to come out as
			    		// a number literal such as 3 or 0.7.
			    		statementBuilder.append(columns[i] + " = " + AesCrypto.decrypt(ThemeManager.cipherKey, settingsValues.get(i)));
		    		}
		    	}

		    	// A separator follows only set columns whose index is below columns.length - 2.
		    	// For example, with 44 columns, index 41 is the last to get ", ".
		    	if(i < (columns.length - 2)) statementBuilder.append(", ");
			}
		}

		statementBuilder.append(" WHERE _id = 1;");

		updateSettingsTable = new String(statementBuilder);

		// No bind arguments are needed because every value is already inlined in the statement.
		execSql(helper, new String[0], updateSettingsTable);
	}

	/**
	 * Copies a theme's values into the settings row at _id 1. values[0] becomes theme_id.
	 * values[1] fills package_name, the three image-package columns and indicator_img_pkg.
	 * values[3] becomes drawer_background, and values[4] to values[9] fill the two colors,
	 * icon_scale, the two paddings and folder_text_color in clause order. values needs at least
	 * ten entries.
	 */
	public static void applySettings(String[] values){
		DatabaseHelper helper = new DatabaseHelper(ThemeManager.getContext());

		String sqlStatement;
		String[] argsArray;

	    argsArray = new String[]{values[0], values[1], values[3], values[1], values[1], values[1], values[4], values[5], values[1], values[6], values[7], values[8], values[9]};

		sqlStatement = "UPDATE settings SET" + settingsUpdateClause;

		execSql(helper, argsArray, sqlStatement);
	}

	/**
	 * Returns the settings row in the static cachedRow, sized to LauncherConstants.settingsColumns. Index
	 * 0 (_id) stays null. An empty table gives an all-null array. If there are several rows, the
	 * last one read wins.
	 */
	public static String[] loadSettings(){
		DatabaseHelper helper = new DatabaseHelper(ThemeManager.getContext());
		SQLiteDatabase db;
		Cursor cursor;
		String[] columns;
		int rowCount;

		columns = LauncherConstants.settingsColumns;
		rowCount = columns.length;

		db = helper.getWritableDatabase();
		cursor = db.rawQuery("SELECT * FROM settings ", null);
		cursor.moveToFirst();

		int count = cursor.getCount();
		// A new array is allocated on each call; an array returned earlier is not overwritten.
		cachedRow = new String[rowCount];

		if(count > 0){
			for (int i = 0; i < count; i++) {
				//インデックスは0開始、第1カラムか0にしてNULLを入れておく
				for(int j = 1; j < rowCount; j++){
					// Cursor column j goes to index j, so the table's column order has to match
					// settingsColumns.
					cachedRow[j] = cursor.getString(j);
				}
            	cursor.moveToNext();
            }
		}

        cursor.close();
        db.close();

        return cachedRow;
	}

	/**
	 * Returns the theme whose _id is themeId as ten strings, or ten nulls if no row matches. Only
	 * the first matching row and its first ten columns are read. themeId is inlined into the SQL
	 * as a number.
	 */
	public static String[] loadTheme(int themeId){
		DatabaseHelper helper = new DatabaseHelper(ThemeManager.getContext());
    	SQLiteDatabase db;
		Cursor cursor;

		String sqlStatement;
		String[] cachedRow = new String[10];

	    db = helper.getReadableDatabase();

	    sqlStatement = "SELECT * FROM themes WHERE _id = " + themeId;
	    cursor = db.rawQuery(sqlStatement, null);
	    cursor.moveToFirst();

	    int count = cursor.getCount();

		// With no match, moveToFirst found no row and the getString calls are skipped, leaving the
		// array all null.
		if(count > 0){
			cachedRow[0] = cursor.getString(0);
			cachedRow[1] = cursor.getString(1);
			cachedRow[2] = cursor.getString(2);
	    	cachedRow[3] = cursor.getString(3);
	    	cachedRow[4] = cursor.getString(4);
	    	cachedRow[5] = cursor.getString(5);
	    	cachedRow[6] = cursor.getString(6);
	    	cachedRow[7] = cursor.getString(7);
	    	cachedRow[8] = cursor.getString(8);
	    	cachedRow[9] = cursor.getString(9);
		}

		cursor.close();
		db.close();

		return cachedRow;
	}

	/**
	 * Returns one settings column as a string from the first row. keyName is inlined into the
	 * SELECT, so it must name a column. An empty settings table makes getString throw, because
	 * moveToFirst found no row.
	 */
	public static String getSettingValue(String keyName){
		DatabaseHelper helper = new DatabaseHelper(ThemeManager.getContext());
		SQLiteDatabase db;
		Cursor cursor;
		String result;

		db = helper.getWritableDatabase();
		cursor = db.rawQuery("SELECT " + keyName + " FROM settings ", null);
		cursor.moveToFirst();

		result = cursor.getString(0);

        cursor.close();
        db.close();

        return result;
	}

	/**
	 * Deletes the theme with this _id, bound as a string argument. An unknown id deletes nothing.
	 */
	public static void deleteTheme(int themeId){
		DatabaseHelper helper = new DatabaseHelper(ThemeManager.getContext());
		String[] argsArray;
		String sqlStatement;

		argsArray = new String[] {String.valueOf(themeId)};

		sqlStatement = "DELETE FROM themes WHERE _id = ?";

		execSql(helper, argsArray, sqlStatement);
	}

	/**
	 * Inserts a theme unless one with the same package name (newThemeData[0]) is already stored.
	 * newThemeData needs at least nine entries, in the column order of the INSERT below.
	 */
	public static void insertTheme(String[] newThemeData){
		DatabaseHelper helper = new DatabaseHelper(ThemeManager.getContext());
		String[] argsArray;
		String sqlStatement;

		// isNewTheme reloads the whole themes table, so each insert first reads every stored
		// theme.
		if(isNewTheme(newThemeData[0])){
	    	argsArray = new String[] {
	    			newThemeData[0],
	    			newThemeData[1],
	    			newThemeData[2],
	    			newThemeData[3],
	    			newThemeData[4],
	    			newThemeData[5],
	    			newThemeData[6],
	    			newThemeData[7],
	    			newThemeData[8]
	    	};

	    	sqlStatement =
	    			"INSERT INTO themes (" +
						"package_name, " +
						"theme_name, " +
						"drawer_bg_color, " +
						"icon_text_color, " +
						"icon_label_color, " +
						"icon_scale, " +
						"icon_padding_up_down, " +
						"icon_padding_right_left, " +
						"folder_text_color " +
					") VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?);";

	    	execSql(helper, argsArray, sqlStatement);
		}
	}

	/**
	 * Reloads all themes into the static themeRows, one row per theme, with LauncherConstants.themeColumns
	 * columns. With no context, it returns the previous result, which is null if nothing has been
	 * loaded yet.
	 */
	public static String[][] loadThemes(){
		DatabaseHelper helper;
		SQLiteDatabase db;
		Cursor cursor;
		String[] columns;
		int rowCount;
		Context context  = ThemeManager.getContext();


		columns = LauncherConstants.themeColumns;
		rowCount = columns.length;

		if(context == null){
			return themeRows;
		}else{
			helper = new DatabaseHelper(context);
		}
		db = helper.getReadableDatabase();
		cursor = db.rawQuery("SELECT * FROM themes ", null);
		cursor.moveToFirst();

		int count = cursor.getCount();
		// Sized from the cursor's row count, so an empty table gives a zero-length array rather
		// than null.
		themeRows = new String[count][rowCount];

		if(count > 0){
			for (int i = 0; i < count; i++) {
				for(int j = 0; j < rowCount; j++){
					// SELECT * column order is matched by index to themeColumns.
					themeRows[i][j] = cursor.getString(j);
				}
            	cursor.moveToNext();
            }
		}

        cursor.close();
        db.close();

        return themeRows;
	}

	/**
	 * Writes default values, in the same order as settingsUpdateClause: theme_id 1,
	 * LauncherConstants.authority for the package columns, colors as four comma-separated integers,
	 * icon_scale 0.7 and zero paddings.
	 */
	public static void resetSettings(){
	    String sqlStatement;
	    String[] argsArray;
		String resetVal = LauncherConstants.authority;

	    argsArray = new String[]{"1", resetVal, "255,165,165,165", resetVal, resetVal, resetVal, "255,255,255,255", "255,0,0,0", resetVal, "0.7", "0", "0", "255,255,255,255"};

		sqlStatement = "UPDATE settings SET" + settingsUpdateClause;

		execSql(new DatabaseHelper(ThemeManager.getContext()), argsArray, sqlStatement);
	}

	/**
	 * Copies a settings row from loadSettings into DbSettings. It starts at index 1 because
	 * loadSettings leaves index 0 (_id) null, and it needs at least 44 entries. Numeric columns go
	 * through Integer.parseInt, or Float.parseFloat for icon_scale at index 37. A null or
	 * non-numeric value throws partway through, and the setters already called keep their new
	 * values.
	 */
	public static void applySettingsToPrefs(String[] cachedRow){
    	DbSettings.setThemeId(Integer.parseInt(cachedRow[1]));
    	DbSettings.setPackageName(cachedRow[2]);
    	DbSettings.setStatusBar(Integer.parseInt(cachedRow[3]));
    	DbSettings.setAutoFlexible(Integer.parseInt(cachedRow[4]));
    	DbSettings.setHomeCellX(Integer.parseInt(cachedRow[5]));
    	DbSettings.setHomeCellY(Integer.parseInt(cachedRow[6]));
    	DbSettings.setHomeScreenNum(Integer.parseInt(cachedRow[7]));
    	DbSettings.setHomeScreenLoop(Integer.parseInt(cachedRow[8]));
    	DbSettings.setDrawerOrientation(Integer.parseInt(cachedRow[9]));
    	DbSettings.setDrawerIcLabel(Integer.parseInt(cachedRow[10]));
		DbSettings.setDrawerBackground(cachedRow[11]);
		DbSettings.setDrawerBgStatus(Integer.parseInt(cachedRow[12]));
		DbSettings.setDrawerBgImgPkg(cachedRow[13]);
		DbSettings.setDrawerBgImgPath(cachedRow[14]);
		DbSettings.setDrawerPortCellX(Integer.parseInt(cachedRow[15]));
		DbSettings.setDrawerPortCellY(Integer.parseInt(cachedRow[16]));
		DbSettings.setDrawerLandCellX(Integer.parseInt(cachedRow[17]));
		DbSettings.setDrawerLandCellY(Integer.parseInt(cachedRow[18]));
		DbSettings.setSystemResident(Integer.parseInt(cachedRow[19]));
		DbSettings.setNoTermination(Integer.parseInt(cachedRow[20]));
		DbSettings.setDockBoxNum(Integer.parseInt(cachedRow[21]));
		DbSettings.setDockPageDotStatus(Integer.parseInt(cachedRow[22]));
		DbSettings.setDockBoxIconSize(Integer.parseInt(cachedRow[23]));
		DbSettings.setDockBgHideStatus(Integer.parseInt(cachedRow[24]));
		DbSettings.setSubDockDisplayStatus(Integer.parseInt(cachedRow[25]));
		DbSettings.setSubDockCloseStatus(Integer.parseInt(cachedRow[26]));
		DbSettings.setHomeBgImgPkg(cachedRow[27]);
		DbSettings.setIconImgSize(Integer.parseInt(cachedRow[28]));
		DbSettings.setIconBgImgPkg(cachedRow[29]);
		DbSettings.setIconTextColor(cachedRow[30]);
		DbSettings.setIconLabelColor(cachedRow[31]);
		DbSettings.setIconTextSize(Integer.parseInt(cachedRow[32]));
		DbSettings.setFontType(cachedRow[33]);
		DbSettings.setIndicatorStatus(Integer.parseInt(cachedRow[34]));
		DbSettings.setIndicatorPosition(Integer.parseInt(cachedRow[35]));
		DbSettings.setIndicatorImgPkg(cachedRow[36]);
		DbSettings.setIconScale(Float.parseFloat(cachedRow[37]));
		DbSettings.setIconPaddingUpDown(Integer.parseInt(cachedRow[38]));
		DbSettings.setIconPaddingRightLeft(Integer.parseInt(cachedRow[39]));
		DbSettings.setDefaultScreenNum(Integer.parseInt(cachedRow[40]));
		DbSettings.setHomeIcLabel(Integer.parseInt(cachedRow[41]));
		DbSettings.setHomeScreenMove(Integer.parseInt(cachedRow[42]));
		DbSettings.setFolderTextColor(cachedRow[43]);
	}

	/**
	 * Same as loadTheme, but it matches on package_name as a bound argument and returns only the
	 * first match. String.valueOf turns a null packageName into the text "null", which is then
	 * matched literally.
	 */
	public static String[] loadThemeByPackage(String packageName) {
		DatabaseHelper helper = new DatabaseHelper(ThemeManager.getContext());
    	SQLiteDatabase db;
		Cursor cursor;

		String sqlStatement;
		String[] argsArray;
		String[] cachedRow = new String[10];

	    db = helper.getReadableDatabase();

	    sqlStatement = "SELECT * FROM themes WHERE package_name = ?";
	    argsArray = new String[]{String.valueOf(packageName)};
	    cursor = db.rawQuery(sqlStatement, argsArray);
	    cursor.moveToFirst();

	    int count = cursor.getCount();

		if(count > 0){
			cachedRow[0] = cursor.getString(0);
			cachedRow[1] = cursor.getString(1);
			cachedRow[2] = cursor.getString(2);
	    	cachedRow[3] = cursor.getString(3);
	    	cachedRow[4] = cursor.getString(4);
	    	cachedRow[5] = cursor.getString(5);
	    	cachedRow[6] = cursor.getString(6);
	    	cachedRow[7] = cursor.getString(7);
	    	cachedRow[8] = cursor.getString(8);
	    	cachedRow[9] = cursor.getString(9);
		}

		cursor.close();
		db.close();

		return cachedRow;
	}

	/**
	 * DROP TABLE has no IF EXISTS here, so calling this when favorites is absent makes SQLite
	 * raise an error.
	 */
	public static void dropFavoritesTable() {
	    String sqlStatement = "DROP TABLE favorites;";
	    String[] argsArray = new String[] {};

		execSql(new DatabaseHelper(ThemeManager.getContext()), argsArray, sqlStatement);
	}

	/**
	 * Deletes every theme row with this package name, or none if there is no match.
	 */
	public static void deleteThemeByPackage(String packageName) {
    	String[] argsArray = new String[]{packageName};
		DatabaseHelper helper = new DatabaseHelper(ThemeManager.getContext());
	    String sqlStatement;

	    sqlStatement = "DELETE FROM themes WHERE package_name = ?";

	    execSql(helper, argsArray, sqlStatement);
	}

	/**
	 * Creates the favorites table only if it is absent, so it can follow dropFavoritesTable to
	 * rebuild an empty table. appWidgetId defaults to -1 when no value is given.
	 */
	public static void createFavoritesTable() {
		DatabaseHelper helper = new DatabaseHelper(ThemeManager.getContext());

		String[] argsArray = new String[]{};
	    String sqlStatement;

	    sqlStatement = "CREATE TABLE IF NOT EXISTS favorites (" +
                "_id INTEGER PRIMARY KEY," +
                "title TEXT," +
                "intent TEXT," +
                "container INTEGER," +
                "screen INTEGER," +
                "cellX INTEGER," +
                "cellY INTEGER," +
                "spanX INTEGER," +
                "spanY INTEGER," +
                "itemType INTEGER," +
                "appWidgetId INTEGER NOT NULL DEFAULT -1," +
                "isShortcut INTEGER," +
                "iconType INTEGER," +
                "iconPackage TEXT," +
                "iconResource TEXT," +
                "icon BLOB," +
                "uri TEXT," +
                "displayMode INTEGER" +
                ");";

	    execSql(helper, argsArray, sqlStatement);
	}

	/**
	 * Returns false as soon as a stored theme has this package name in column 1, and true
	 * otherwise, including for an empty table. Because it relies on loadThemes, with no context it
	 * checks the previous snapshot instead.
	 */
	public static boolean isNewTheme(String newPackageName) {
		boolean result = true;
		String[][] themes = loadThemes();
		String dbPackageName;

		for(int i = 0; i < themes.length; i++){
			dbPackageName = themes[i][1];

			if(dbPackageName.equals(newPackageName)){
				Log.i("Launcher", "すでにDBに設定済み！:" + themes[i][1]);
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * Like dropFavoritesTable, this fails if the settings table does not exist.
	 */
	public static void dropSettingsTable() {
	    String sqlStatement = "DROP TABLE settings;";
	    String[] argsArray = new String[] {};

		execSql(new DatabaseHelper(ThemeManager.getContext()), argsArray, sqlStatement);
	}

	/**
	 * Builds CREATE TABLE by joining settingsColumns[i] and settingsColumnTypes[i] with nothing
	 * added between them. Each type string must therefore carry its own spacing and trailing
	 * comma, and the last one no comma. The types array must be at least as long as the columns
	 * array.
	 */
	public static void createSettingsTable() {
		String[] argsArray = new String[] {};
		String[] columns = LauncherConstants.settingsColumns;
		String[] columnTypes = LauncherConstants.settingsColumnTypes;
		StringBuilder statementBuilder = new StringBuilder();
		String createSettingsTable;

		statementBuilder.append("CREATE TABLE IF NOT EXISTS settings (");

		for(int i = 0; i < columns.length; i ++){
			statementBuilder.append(columns[i] + columnTypes[i]);
		}

		statementBuilder.append(");");
		createSettingsTable = new String(statementBuilder);

	    execSql(new DatabaseHelper(ThemeManager.getContext()), argsArray, createSettingsTable);
	}

	/**
	 * Adds a settings row with only theme_id set to 1; the other columns take whatever defaults
	 * the table defines. saveSettings, applySettings and resetSettings change only the row with
	 * _id 1.
	 */
	public static void insertDefaultSettings() {
	    String sqlStatement = "INSERT INTO settings (theme_id) VALUES (1)";
	    String[] argsArray = new String[] {};

		execSql(new DatabaseHelper(ThemeManager.getContext()), argsArray, sqlStatement);
	}

}
