/*
 * Keeps launcher-wide state in static fields and offers static helpers over it: screen and cell
 * metrics, the theme table and selected row, the applying and enabled flags, and the resources of
 * the active theme package. Theme assets are read from installed packages through the
 * PackageManager, falling back to the launcher's own resources when no Resources are given.
 * Settings from SettingsDatabase are written encrypted to files in a folder on external storage
 * and read back line by line for restore. setContext and init must run first, because init stores
 * the PackageManager that getThemeResources needs and isInstalledPackage reads the stored context.
 */
package com.kk.cocolauncher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThemeManager {
	/**
	 * Replaced by loadLauncherApps with every MAIN/LAUNCHER activity; isInstalledPackage scans it.
	 */
	public static List<ResolveInfo> launcherApps = new ArrayList<ResolveInfo>();
	/**
	 * Set true by ThemeApplyClickListener when a theme apply starts.
	 */
	private static boolean applying = false;
	private static PackageManager packageManager;
	private static Context appContext;
	// ファイル操作用ベースディレクトリ
	private static final String baseDir = Environment.getExternalStorageDirectory() + "/cocolauncher/";
	// 復元用ファイル名
	private static final String settingFile = baseDir + "launcher_setting.txt";
	// バックアップ用ファイル名
	private static final String backupFile = baseDir + "backup.txt";
	// DB保存情報の暗号化用KEY
	static String cipherKey = "YOUR_CIPHER_KEY";
	/**
	 * Replaced with a fresh DbSettings when init resets the settings.
	 */
	private static DbSettings config;
	// 選択中のパッケージ
	private static String currentPackage;
	// 選択済みのパッケージ
	private static String lastPackage;
	// 選択中テーマのRes
	private static Resources themeResources;
	// テーマテーブル情報
	private static String[][] themeTable;
	//機能停止用
	private static boolean  enabled = true; 
	// MoreOfThemEの位置
	private static int moreIndex;
	//スクリーン情報
	private static int cellWidth;
	//ドロワーのページ数
	private static int pageCount;
	//画面判別情報
	private static int screenWidth; 
	//画面判別情報
	private static int screenHeight; 
	
	//テーマ詳細で選択中の行
	private static int selectedRow;

	/**
	 * Horizontal space that calcColumnWidth reserves in portrait.
	 */
	private static int buttonMargin = 50;
	/**
	 * Vertical space that calcRowHeight reserves in both orientations.
	 */
	private static int layoutMargin = 50;


	public static int setCellWidth(int width) {
		cellWidth = width;
		return cellWidth;
	}

	/**
	 * Width per column. Portrait example: screen 1080, margin 50 and 4 cells across give (1080 - 50) / 4 =
	 * 257. Landscape subtracts the button's laid-out width instead. A zero cell count throws
	 * ArithmeticException.
	 */
	public static int calcColumnWidth(int orientation, ImageButton ib) {
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return (getScreenWidth() - ib.getWidth()) / DbSettings.getDrawerLandCellX();
		} else {
			return (getScreenWidth() - buttonMargin) / DbSettings.getDrawerPortCellX();
		}
	}

	/**
	 * Fewer than 3 cells down gives a fixed 200. Portrait example: height 1920, layout 100, margin
	 * 50, button 150 and 4 cells down give 1620 / 4 = 405.
	 */
	public static int calcRowHeight(int orientation, LinearLayout ll, ImageButton ib) {
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return DbSettings.getDrawerLandCellY() < 3 ? 200 : (getScreenHeight() - ll.getHeight() - layoutMargin) / DbSettings.getDrawerLandCellY();
		} else {
			return DbSettings.getDrawerPortCellY() < 3 ? 200 : (getScreenHeight() - ll.getHeight() - layoutMargin - ib.getHeight()) / DbSettings.getDrawerPortCellY();
		}
	}
	/**
	 * Returns 0 when the name is not found; with a null res it searches the launcher's own package
	 * instead of packageName.
	 */
	public static int getDrawableId(Resources res,String packageName,String resName) {
		if ( res != null) {
			return res.getIdentifier(resName,"drawable",packageName);
		} else {
			return getContext().getResources().getIdentifier(resName,"drawable","com.kk.cocolauncher");
		}
	}

	// ID変換
	public static int lookupThemeId(CharSequence name) {
		// Linear scan of the parallel bannerNames and bannerIcons arrays; the first equal name
		// wins and no match returns 0. A null name becomes the text "null" through String.valueOf.
		int ret = 0;
		String strName = String.valueOf(name);
		String[] names = LauncherConstants.bannerNames;
		int[] ids = LauncherConstants.bannerIcons;

		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(strName)) {
				ret = ids[i];
				break;
			}
		}
		return ret;
	}

	public static Context getContext() {
		return appContext;
	}

	/**
	 * Scales both sides by DbSettings.getIconScale, or by 0.70 when that is zero or negative, so a
	 * 100x100 icon becomes 70x70 with filtering.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap)

	{
		Matrix matrix = new Matrix();

		float scale = DbSettings.getIconScale() > 0 ? DbSettings.getIconScale() : 0.70f;
		matrix.postScale(scale, scale);

		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),

				bitmap.getHeight(), matrix, true);
	}

	/**
	 * Uses the larger ratio so the result covers the cell in both directions and may overrun one:
	 * 100x50 into 80x80 gives max(0.8, 1.6) = 1.6, so 160x80.
	 */
	public static Bitmap scaleBitmapToFit(Bitmap bitmap, int cellWidth, int cellHeight) {
		float scale = Math.max(cellWidth / (float)bitmap.getWidth(), cellHeight / (float)bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Sorts the list in place by descending string form, so 9, 10, 2 become 9, 2, 10; the return
	 * value is always null.
	 */
	public static String sortIdsDescending(List<Integer> ids) {
		Collections.sort(ids,new ReverseStringComparator());
		return null;
	}

	/**
	 * Concatenates values in order: a null is written as the text "null" plus a newline, and any
	 * other value as AesCrypto.encrypt output under cipherKey. A value whose encryption throws is
	 * left out and the loop goes on.
	 */
	private static String buildSettingsText(String[] values) {
		StringBuilder buf = new StringBuilder();

		for (int i = 0; i < values.length; i++) {
			try {
				if (values[i] == null) {
					buf.append(values[i] + "\n");
				} else {
					buf.append(AesCrypto.encrypt(cipherKey, values[i]));
				}
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
		}
		return buf.toString();
	}

	public static void setContext(Context context) {
		appContext = context;
	}

	/**
	 * Writes the current SettingsDatabase settings to fileName in the form built by
	 * buildSettingsText, replacing any earlier content.
	 */
	private static void writeSettingsFile(Context context, String fileName)
			throws IOException {
		// mkdir creates only the last missing folder, so the folder above it must already exist.
		if (!fileExists(fileName)) {
			File file = new File(fileName);
			file.getParentFile().mkdir();
			file.createNewFile();
		}

		String[] values = SettingsDatabase.loadSettings();

		File file = new File(fileName);
		// The old file is deleted because the stream below appends; a failed delete or a missing
		// file only shows a toast, and the write still goes ahead.
		if (file.exists()) {
			if (file.delete() != true) {
				Toast.makeText(context, R.string.toast_file_error,
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(context, R.string.toast_file_error, Toast.LENGTH_LONG)
					.show();
		}

		String str = buildSettingsText(values);
		// Write errors are thrown for the caller to report.
		FileOutputStream fos = new FileOutputStream(file, true);
		OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
		BufferedWriter bw = new BufferedWriter(osw);
		try {
			bw.write(str);
			bw.flush();
		} finally {
			// Closing the BufferedWriter also closes the writer and the stream beneath it.
			bw.close();
		}

	}


	public static void setPackageManager(PackageManager pm) {
		packageManager = pm;
	}

	public static void setResources(Resources res) {
		themeResources = res;
	}

	public static void setThemeTable(String[][] table) {
		themeTable = table;
	}

	public static boolean setApplying(boolean value) {
		applying = value;
		return applying;
	}

	/**
	 * Fills a fixed four-slot array: "1,2,3" gives [1, 2, 3, 0]; a fifth value throws
	 * ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
	 */
	public static int[] parseIntList(String intlist) {
		int[] ints = new int[4];
		String[] split = intlist.split(",");

		for (int i = 0; i < split.length; i++) {
			ints[i] = Integer.parseInt(split[i]);
		}
		return ints;
	}




	public static int setPageCount(int count) {
		pageCount = count;
		return pageCount;
	}

	public static Resources getResources() {
		return themeResources;
	}

	/**
	 * With a null res the launcher's own resources and package are searched; a missing name gives
	 * id 0, and getDrawable then throws Resources.NotFoundException.
	 */
	public static Drawable getDrawable(Resources res, String packageName,String resName) {
		int resId;
		if (res != null) {
			resId = res.getIdentifier(resName, "drawable", packageName);
		} else {
			res = getContext().getResources();
			resId = res.getIdentifier(resName, "drawable", "com.kk.cocolauncher");
		}

		return res.getDrawable(resId);
	}

	/**
	 * Writes the encrypted settings to backup.txt in the storage folder.
	 */
	public static void backupSettings(Context context) throws IOException {
		writeSettingsFile(context, backupFile);
	}

	/**
	 * fileName is only checked for existence; the values come from readBackupFile and go to
	 * SettingsDatabase.saveSettings, whose failures are wrapped in IOException.
	 */
	private static void restoreFrom(Context context, String fileName) throws IOException {
		// A missing file, a read failure or a save error is thrown for the caller to report.
		if (!fileExists(fileName)) {
			throw new FileNotFoundException(fileName);
		}
		ArrayList<String> values = readBackupFile();
		try {
			SettingsDatabase.saveSettings(values);
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	/**
	 * Order matters: the PackageManager is stored first, and the launcher app list is loaded
	 * before isInstalledPackage consults it. Settings are reset when the stored package is not
	 * installed. The stored package's resources then become the current theme resources; if the
	 * package cannot be found, only a warning is logged and the previous resources stay.
	 */
	public static void init(PackageManager pm) {
		setPackageManager(pm);
		ThemeManager.loadLauncherApps(pm);

		if (!ThemeManager.isInstalledPackage(DbSettings.getPackageName())) {
			SettingsDatabase.resetSettings();
			config = new DbSettings();
		}

		PackageManager pManager = null;
		Resources res = null;
		try {
			Log.d("Launcher", "View DB パッケージ名： " + DbSettings.getPackageName());
			pManager = ThemeManager.getPackageManager();
			res = pManager.getResourcesForApplication(DbSettings.getPackageName());
			if (res != null) {
				ThemeManager.setResources(res);
			} else {
				Log.w("Launcher", "res = null!");
			}
		} catch (NameNotFoundException e) {
			Log.w("Launcher", "not exist");
		}
	}

	/**
	 * True when any launcher activity belongs to packageName, or when packageName is this app's
	 * own package; both tests run inside the loop, so an empty launcherApps always gives false.
	 */
	public static boolean isInstalledPackage(String packageName) {
		if (packageName == null) { return false; }
		for (ResolveInfo info : launcherApps) {
			if (packageName.equals(info.activityInfo.packageName)
					|| packageName.equals(ThemeManager.appContext
							.getPackageName())) { return true; }
		}
		return false;
	}

	public static boolean setEnabled(boolean value) {
		enabled = value;
		return enabled;
	}

	public static int setScreenWidth(int width) {
		screenWidth = width;
		return screenWidth;
	}

	/**
	 * Returns 0 for a missing string; res must not be null.
	 */
	public static int getStringId(Resources res, String packageName, String resName) {
		return res.getIdentifier(resName, "string", packageName);
	}

	public static void restoreSettings(Context context) throws IOException {
		restoreFrom(context, backupFile);
	}

	protected static void loadLauncherApps(PackageManager pm) {
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		launcherApps = pm.queryIntentActivities(mainIntent, 0);
	}

	public static boolean fileExists(String path) {
		File file = new File(path);
		if (file.exists()) {
			return true;
		} else {
			return false;
		}
	}

	public static String[][] getThemeTable() {
		return themeTable;
	}

	public static int setScreenHeight(int height) {
		screenHeight = height;
		return screenHeight;
	}

	public static PackageManager getPackageManager() {
		return packageManager;
	}

	/**
	 * Returns null when the package is not installed, after printing the stack trace; it needs the
	 * PackageManager stored by init or setPackageManager.
	 */
	public static Resources getThemeResources(String packageName) {
		Resources resources = null;
		try {
			resources = getPackageManager().getResourcesForApplication(packageName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		if (resources == null) { return null; }
		return resources;
	}

	public static int setMoreIndex(int index) {
		moreIndex = index;
		return moreIndex;
	}

	/**
	 * Looks the name up in the indicator image package from DbSettings; if that package is
	 * missing, getDrawable falls back to the launcher's own drawable of the same name.
	 */
	public static Drawable getThemeDrawable(String resName) {
		Resources res = getThemeResources(DbSettings.getIndicatorImgPkg());
		return getDrawable(res, DbSettings.getIndicatorImgPkg(), resName);
	}

	public static boolean isApplying() {
		return applying;
	}

	public static int getCellWidth() {
		return cellWidth;
	}

	public static int setSelectedRow(int row) {
		selectedRow = row;
		return selectedRow;
	}

	public static int getPageCount() {
		return pageCount;
	}

	/**
	 * Joins alpha, red, green and blue as decimals in that order: 0xFF102030 gives "255,16,32,48".
	 */
	public static String colorToString(int color) {
		String a, r, g, b, rgba = null;
		a = String.valueOf(Color.alpha(color));
		r = String.valueOf(Color.red(color));
		g = String.valueOf(Color.green(color));
		b = String.valueOf(Color.blue(color));

		rgba = a + "," + r + "," + g + "," + b;

		return rgba;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static int getMoreIndex() {
		return moreIndex;
	}

	public static int getSelectedRow() {
		return selectedRow;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * Returns one entry per line of launcher_setting.txt, or an empty list when the file is
	 * missing.
	 */
	public static ArrayList<String> readSettingsFile() throws IOException {
		ArrayList<String> values = new ArrayList<String>();
		File file = new File(settingFile);
		if (file.exists()) {
			FileInputStream fis = new FileInputStream(file);
			InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
			BufferedReader bufferedReader = new BufferedReader(isr);
			String line;
			try {
				while ((line = bufferedReader.readLine()) != null) {
					values.add(line);
				}
			} finally {
				bufferedReader.close();
				isr.close();
				fis.close();
			}
		}
		return values;
	}

	/**
	 * Reads backup.txt the same way; restoreFrom saves its lines.
	 */
	public static ArrayList<String> readBackupFile() throws IOException {
		ArrayList<String> values = new ArrayList<String>();
		File file = new File(backupFile);
		if (file.exists()) {
			FileInputStream fis = new FileInputStream(file);
			InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
			BufferedReader bufferedReader = new BufferedReader(isr);
			String line;
			try {
				while ((line = bufferedReader.readLine()) != null) {
					values.add(line);
				}
			} finally {
				bufferedReader.close();
				isr.close();
				fis.close();
			}
		}
		return values;
	}

	/**
	 * Decodes the "icon_bg" drawable of the icon background package on every call, since the
	 * bitmap starts out null each time, and records that package as lastPackage.
	 */
	public static Bitmap getBackgroundBitmap() {
		Bitmap	backgroundBitmap = null;
		// icon_bg_img_pkg is the theme package and must be non-null.
		currentPackage = DbSettings.getIconBgImgPkg();
		if (!currentPackage.equals(lastPackage) || backgroundBitmap == null) {
			Resources res = getThemeResources(currentPackage);
			int resId = ThemeManager.getDrawableId(res, currentPackage,"icon_bg");
			lastPackage = currentPackage;
			backgroundBitmap = BitmapFactory.decodeResource(res, resId);
		}
		return backgroundBitmap;
	}

	/**
	 * Only MEDIA_MOUNTED, matched without case, gives true; read-only media, every other state and
	 * any exception give false.
	 */
	public static boolean isExternalStorageAvailable() {
		boolean isAvailable=false;
		try {
			String state = Environment.getExternalStorageState();
			if(state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
				isAvailable = true;
			} else if(state.equalsIgnoreCase(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			} else if(state.equalsIgnoreCase(Environment.MEDIA_REMOVED)) {
			} else if(state.equalsIgnoreCase(Environment.MEDIA_SHARED)) {
			} else if(state.equalsIgnoreCase(Environment.MEDIA_BAD_REMOVAL)) {
			} else if(state.equalsIgnoreCase(Environment.MEDIA_CHECKING)) {
			} else if(state.equalsIgnoreCase(Environment.MEDIA_NOFS)) {
			} else if(state.equalsIgnoreCase(Environment.MEDIA_UNMOUNTABLE)) {
			} else if(state.equalsIgnoreCase(Environment.MEDIA_UNMOUNTED)) {
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return isAvailable;
	}

}
