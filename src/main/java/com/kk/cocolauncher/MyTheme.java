/*
 * Lists installed themes and recommended themes in two galleries. onCreate decodes the recommended
 * icons into the recommend gallery and wires three buttons: a market search, the theme category of
 * MySettingDetail, and a wallpaper chooser. Each onResume reads the theme table from
 * SettingsDatabase and resolves each theme's thumbnail. Rows whose package is no longer installed
 * are deleted and the static reload flag is raised. The thumbnails and rows are then ordered by
 * descending id, a trailing More entry is appended, the table is handed to ThemeManager and the
 * theme gallery is rebuilt.
 */
package com.kk.cocolauncher;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;

import com.brirovia.adlibs.openxad.OpenXAdView;

import java.util.ArrayList;
import java.util.List;

public class MyTheme extends Activity implements View.OnClickListener {

    private Button moreThemesButton;
    private Button settingThemeButton;
    private Button settingBgButton;

    private final int invalidId = -2;
    private Integer[] themeIds;
    private Integer[] thumbnails;
    private Integer[] thumbIdsWithMore;

    private static List<MyThemeListData> themeList = new ArrayList<MyThemeListData>();
    private static int[] thumbIds;
    /**
     * Rows from SettingsDatabase.loadThemes; column 0 is the numeric id and column 1 is the theme
     * package name.
     */
    private static String[][] themeTable;

	private static String[] lastTheme = null;
    /**
     * Raised when onResume removes an uninstalled theme; static so other code can read it through
     * isReloadFlag.
     */
    private static boolean reloadFlag = false;
    
    private List<IconHolder> recommendList = new ArrayList<IconHolder>();
    Handler handler = new Handler();
    private boolean initialized = false;
    
    /*
     * テーマおすすめ機能 
     */
     private List<IconHolder> fillRecommendList(
    		 								final List<IconHolder> recommendList) {
        
        this.thumbIds = LauncherConstants.recommendThemeIcons;
        
        // Each resource id is decoded into a bitmap held by one IconHolder, which is appended to
        // the given list.
        for (int i = 0; i < thumbIds.length; i++) {
                final IconHolder holder = new IconHolder();
                holder.setIcon(BitmapFactory.decodeResource(getResources(), this.thumbIds[i]));
                recommendList.add(holder);
        }
        return recommendList;
    }
    
    public static void setReloadFlag(boolean isUnInstall) {
    	reloadFlag = isUnInstall;
    }
    
    /**
     * Position 0 always takes the theme_thumbnail of the built-in package, whatever its row says.
     * Later rows take their package's theme_thumbnail when that package is installed. Otherwise
     * their slot stays null, and the settings are reset if the saved theme (index 2 of
     * loadSettings) is that package. The row is then deleted and the reload flag raised. The
     * filled array is kept in thumbnails.
     */
    private void loadThumbnails(Integer[] thumb, String[][] themeTable){
    	for (int i = 0; i < thumb.length; i++) {
    		if (i == 0) {
    			//テーマサムネイル  指定    デフォルト：com.kk.cocolauncher
				    thumb[i] = ThemeManager.getDrawableId(ThemeManager.getThemeResources(
				    "com.kk.cocolauncher"), "com.kk.cocolauncher", "theme_thumbnail");
				    Log.i("MyTheme", "テーマサムネイル  デフォルト： com.kk.cocolauncher  thumbId= id=" + themeTable[i]);
			} else if (i < thumb.length) {
				//テーマパッケージがインストールされているかどうか
				if (ThemeManager.isInstalledPackage(themeTable[i][1])) {
					Resources res = ThemeManager.getThemeResources(themeTable[i][1]);
					//テーマのサムネイル画像IDを取得
					thumb[i] = ThemeManager.getDrawableId(res, themeTable[i][1], "theme_thumbnail");
				} else {
					Log.w("MyTheme", "DELETEするパッケージ名" + themeTable[i][1]);
					String lastTheme[] = SettingsDatabase.loadSettings();
					Log.w("MyTheme", "設定されてるテーマパッケージ"+ lastTheme[2]);
					
					if (lastTheme[2].equals(themeTable[i][1])) {
						SettingsDatabase.resetSettings();
					}
					SettingsDatabase.deleteThemeByPackage(themeTable[i][1]);
					//ここはreloadFlagでる
					setReloadFlag(true);
					Log.w("MyTheme", "reloadFlg ture!!");
				}
			}
		}
    	this.thumbnails = thumb;
    }
    
    /**
     * Parses column 0 of every row as an int. themeId must be at least as long as the table, and a
     * non-numeric id throws NumberFormatException.
     */
    private void parseThemeIds(Integer[] themeId, String[][] themeTable) {
        for (int i = 0; i < themeTable.length; i++) {
        	themeId[i] = Integer.parseInt(themeTable[i][0]);
        }
        this.themeIds = themeId;
    }
    
    public static boolean isReloadFlag() {
    	return reloadFlag;
    }
    
    private String[][] loadThemeTable() {
		return SettingsDatabase.loadThemes();
	}
    
    public void setupThemeGallery() {
        final Gallery gallery = (Gallery)findViewById(R.id.gallery);
        // Uses the sorted thumbnails with the trailing More slot built in onResume, so onResume
        // must run first.
        gallery.setAdapter(new ThemeGridAdapter(this, this.thumbIdsWithMore));
        gallery.setOnItemClickListener(new ThemeClickListener(this));
    }
    
    public void setupRecommendGallery() {
        final Gallery gallery = (Gallery)findViewById(R.id.gallery_recommend);
        gallery.setAdapter(new ThemeGalleryAdapter(this, recommendList));
        gallery.setOnItemClickListener(new ThemeUrlClickListener(this));
    }
    
    
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	// A back press disables ThemeManager before finishing and is consumed; other keys go to
    	// the default handling.
    	if(event.getAction() == KeyEvent.ACTION_DOWN){
    		switch (event.getKeyCode()) {
    		case KeyEvent.KEYCODE_BACK:
    			ThemeManager.setEnabled(false);
    			finish();
    			return true;
    		}
    	}
    	 return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        if (id == R.id.bt_more_themes) {
			// Opens this market search URI through ACTION_VIEW.
			Uri u = Uri.parse("market://search?q=pub:Example+Publisher");
			startActivity(new Intent(Intent.ACTION_VIEW, u));
        }else if (id == R.id.bt_setting_theme) {
        	Intent intent = new Intent(this,MySettingDetail.class);
        	// Key 2 opens the theme category of MySettingDetail.
        	intent.putExtra("setting_detail_key", 2);
        	startActivity(intent);
        }else if (id == R.id.bt_setting_bg) {
        	final Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
        	startActivity(Intent.createChooser(intent,getText(R.string.chooser_wallpaper)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.theme_main);

		// Cleared first, so the size check below always finds it empty and the list is refilled.
		this.recommendList.clear();
		// テーマおすすめ機能！
        if (recommendList.size() <= 0) {
			fillRecommendList(recommendList);
		}
        
        setupRecommendGallery();
        
        moreThemesButton = (Button) findViewById(R.id.bt_more_themes);
        settingThemeButton = (Button) findViewById(R.id.bt_setting_theme);
        settingBgButton = (Button) findViewById(R.id.bt_setting_bg);
        //buttonを押した時
        moreThemesButton.setOnClickListener(this);
        settingThemeButton.setOnClickListener(this);
        settingBgButton.setOnClickListener(this);
        
        LinearLayout adll = new LinearLayout(this);
        OpenXAdView   adV = new OpenXAdView(this, null);
		adll.addView(adV);
		ViewGroup vg = (ViewGroup)findViewById(R.id.openxad);
		vg.addView(adll);
    }
    
    @Override
    protected void onDestroy() {
		super.onDestroy();
	}

    @Override
    protected void onResume() {
        super.onResume();
        themeList.clear();
        themeTable = loadThemeTable();
        // A null table closes the activity through the else branch.
        if (themeTable != null) {
        	ThemeManager.loadLauncherApps(getPackageManager());
			this.thumbnails = new Integer[themeTable.length];
			//setting themeTable thumbnails
			loadThumbnails(this.thumbnails, themeTable);
			//here themeIds取得できる
			this.themeIds = new Integer[themeTable.length];
			parseThemeIds(this.themeIds, themeTable);
			// If uninstalled themes were removed, onResume runs again with the flag cleared to
			// rebuild from the shorter table; then the flag is raised again for the home.
			if (isReloadFlag()) {
				Log.i("MyTheme", "Uninstall Reload！");
				//テーブルをしなおす
				String themeTable_new[][] = loadThemeTable();
				this.thumbnails = new Integer[themeTable_new.length];
				loadThumbnails(this.thumbnails, themeTable_new);
				setReloadFlag(false);
				onResume();
				setReloadFlag(true);
			}
			
			// Ids and thumbnails are copied into lists and each is sorted descending on its own;
			// for example, ids 1, 3, 2 become 3, 2, 1.
			List<Integer> themeIdsSort = new ArrayList<Integer>();
			List<Integer> thumbnailsSort = new ArrayList<Integer>();
			
			for (int i = 0; i < this.thumbnails.length; i++) {
				themeIdsSort.add(this.themeIds[i]);
				thumbnailsSort.add(this.thumbnails[i]);
			}
			ThemeManager.sortIdsDescending(themeIdsSort);
			ThemeManager.sortIdsDescending(thumbnailsSort);
			
			//追加するボタン画像の分の配列を増やす last plus one
			this.thumbIdsWithMore = new Integer[thumbnailsSort.size() + 1];
			for (int i = 0; i < this.thumbIdsWithMore.length; i++) {
				if (i < this.thumbnails.length) {
					this.thumbIdsWithMore[i] = thumbnailsSort.get(i);
				} else {
					//最後は「More」項目
					this.thumbIdsWithMore[i] = 9999;
					ThemeManager.setMoreIndex(i);
				}
				Log.d("Launcher", "新しいサムネIDｓ  mThumbIdsWithMore[i]= [" + i + "]" + this.thumbIdsWithMore[i]);
			}
			// Each sorted id is matched with the row whose column 0 holds the same text and copied
			// across every theme column, so the rows follow the thumbnail order. The last row gets
			// id 9999 and package MoreTheme.
			final String[][] fixedThemeTable = new String[themeTable.length + 1][LauncherConstants.themeColumns.length];
			if (themeIdsSort.size() + 1 > 0) {
				for (int i = 0; i < themeIdsSort.size() + 1; i++) {
					if (i < themeIdsSort.size()) {
						for (int m = 0; m < themeTable.length; m++) {
							if (String.valueOf(themeIdsSort.get(i)).equals(themeTable[m][0])) {
								for (int n = 0; n < LauncherConstants.themeColumns.length; n++) {
									fixedThemeTable[i][n] = themeTable[m][n];
								}
							}
						}
					} else {
						fixedThemeTable[i][0] = String.valueOf(9999);
						fixedThemeTable[i][1] = "MoreTheme";
					}
				}
			}
			// Published so ThemeManager holds the rows in gallery order, with More last.
			ThemeManager.setThemeTable(fixedThemeTable);
			setupThemeGallery();
			// The temporary lists are emptied once the arrays are built.
			themeIdsSort.clear();
			thumbnailsSort.clear();
        } else {
        	finish();
        }
    }
}
