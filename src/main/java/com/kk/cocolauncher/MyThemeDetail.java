/*
 * Shows the installed themes as a gallery of thumbnails and lets the user apply, delete or leave
 * one. onCreate reads the theme table from SettingsDatabase and resolves one thumbnail drawable
 * and one id per row, deleting rows whose package is no longer installed. It then builds
 * themeEntries, sorted by descending id with a trailing placeholder row, and hands that table to
 * ThemeManager. The buttons read the chosen row back through ThemeManager.getSelectedRow as an
 * index into themeEntries, so the table must be built before any click. Applying a theme loads its
 * row into currentTheme, pushes its settings and starts ApplyThemeTask.
 */
package com.kk.cocolauncher;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brirovia.adlibs.openxad.OpenXAdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyThemeDetail extends Activity implements View.OnClickListener {
    private Button setButton, cancelButton, deleteButton;
    Handler handler = new Handler();
    private boolean reloadFlag=false;
    public int selectedPosition;

    private Integer[] thumbnailIds;
    private Integer[] themeIds;
    String[][] themeEntries;
    private static List<MyThemeListData> themeList = new ArrayList<MyThemeListData>();
    private static String[][] allThemes;
    /**
     * Holds the row last loaded by loadTheme; setWallpaper reads its column 1 as the theme
     * package, so loadTheme must succeed first.
     */
    private static String[] currentTheme = null;
    boolean active = true;

    /**
     * テーマデータ読み込み処理
     */
    final void loadTheme(int id) {
        // A missing row leaves currentTheme null and is only logged, so no settings change in that
        // case.
        currentTheme = SettingsDatabase.loadTheme(id);

        if(currentTheme != null) {
            SettingsDatabase.applySettings(currentTheme);
        } else {
            Log.e("MyTheme", "theme data is null");
        }
    }

    /**
     * Stores one drawable id per theme row. Slot 0 always uses this app's own package. Other slots
     * use the package in column 1. A row whose package is no longer installed is deleted from the
     * settings database, its slot stays null and a reload is flagged.
     */
    private void loadThumbnails(Integer[] mThumbIds, String[][] allThemesData) {
        for(int s = 0; s < mThumbIds.length; s++) {
            if (s == 0) {
                mThumbIds[s] = ThemeManager.getDrawableId(ThemeManager.getThemeResources("com.kk.cocolauncher"), "com.kk.cocolauncher", "theme_thumbnail");
            } else {
                Log.i("MyTheme", "<detail> mThumbnailIds.length" + mThumbIds.length);
                if (s < mThumbIds.length) {
                	if (ThemeManager.isInstalledPackage(allThemesData[s][1])) {
                        //load thumbnail
                    	mThumbIds[s] = ThemeManager.getDrawableId(ThemeManager.getThemeResources(allThemesData[s][1]), allThemesData[s][1], "theme_thumbnail");
                	} else {
                		// If the removed package is the one saved in column 2 of the current
                		// settings, the settings are reset before the row is deleted, so they no
                		// longer name a package that is gone.
                		if (SettingsDatabase.loadSettings()[2].equals(allThemesData[s][1])) {
                			SettingsDatabase.resetSettings();
                		}
                		SettingsDatabase.deleteThemeByPackage(allThemesData[s][1]);
                		reloadFlag = true;
                		Log.i("MyTheme", "<detail> reloadFlg ture!!");
                	}
                }
            }
        }
        // The array is filled in place, so the caller's array and the field end up as the same
        // object.
        thumbnailIds = mThumbIds;
    }

    private void loadThemeIds(Integer[] mThemeIds, String[][] allThemesData) {
    	for(int s = 0; s < allThemesData.length; s++) {
    		// Column 0 holds the theme id as decimal text; parseInt throws on anything else, and
    		// mThemeIds must be at least as long as the table.
    		mThemeIds[s] = Integer.parseInt(allThemesData[s][0]);
    	}
    	themeIds = mThemeIds;
    }

    /**
     * Returns null when SettingsDatabase has no theme table to give.
     */
    private String[][] loadThemeData() {
        return SettingsDatabase.loadThemes();//get all themes information
    }

    /**
     * テーマ設定処理…壁紙を変更する
     */
    final void setWallpaper() {
        WallpaperManager wpm = (WallpaperManager)getSystemService(WALLPAPER_SERVICE);
        Resources res = null;
        try {
          // Column 1 of currentTheme is the theme package; if it is not installed, the method
          // returns and the wallpaper is not touched.
          res = getPackageManager().getResourcesForApplication(currentTheme[1]);
        } catch (PackageManager.NameNotFoundException e) {
          return;
        }

        if(res != null) {
          Bitmap b;
          int id;
          // getIdentifier gives 0 when the package has no drawable named screen_bg.
          id = res.getIdentifier("screen_bg", "drawable", currentTheme[1]);
          b = BitmapFactory.decodeResource(res, id);
          try {
            // An out-of-memory error while setting the bitmap is swallowed and the method simply
            // returns; an IOException is only printed.
            wpm.setBitmap(b);
          } catch (OutOfMemoryError e) {
            // ignored
          } catch (IOException e) {
            e.printStackTrace();
          }
        } else {
          @SuppressWarnings("deprecation")
          int width, height;
          Display display;
          try {
            display = getWindowManager().getDefaultDisplay();
            // Takes the shorter display side as width, so the suggestion is twice the portrait
            // width by the portrait height; a 720 by 1280 display in either rotation suggests 1440
            // by 1280.
            if(display.getWidth() < display.getHeight()) {
              width = display.getWidth();
              height = display.getHeight();
            } else {
              width = display.getHeight();
              height = display.getWidth();
            }
            wpm.suggestDesiredDimensions(width * 2, height);
          } catch (OutOfMemoryError e) {
            e.printStackTrace();
          }
        }
      }


    public void setupGallery() {
    	Gallery g = (Gallery) findViewById(R.id.gallery_theme_detail);

        g.setAdapter(new ThemeDetailAdapter(this, thumbnailIds));
        g.setAnimationDuration(2000);

        // selectedPosition comes from the theme_detail extra and is 0 when the extra is absent.
        g.setSelection(selectedPosition);
        g.setOnItemSelectedListener(new ThemeDetailSelectListener(this));
        g.setOnItemClickListener(new ThemeApplyClickListener(this));

    }

    @Override
	public void onClick(View view) {
    	int id = view.getId();
    	// The selected row's package is looked up again in the database, so the buttons act on the
    	// stored row, not on the copy in themeEntries.
    	int row = ThemeManager.getSelectedRow();
	    String[] themeData = SettingsDatabase.loadThemeByPackage(themeEntries[row][1]);
    	if (id == R.id.bt_set_themes) {
    		// Column 0 of the stored row is the theme id as text.
    		int themeId = Integer.parseInt(themeData[0]);
    		loadTheme(themeId);
			new ApplyThemeTask(this).execute();
            ThemeManager.setApplying(true);
    	} else if (id == R.id.bt_cancel) {
    		finish();
    	} else if (id == R.id.bt_delete) {
    		// A row whose id column is "1" cannot be deleted; a toast is shown instead.
    		if (themeEntries[row][0].equals("1")) {
    			Toast.makeText(this, R.string.toast_no_delete, Toast.LENGTH_LONG).show();
    		} else if(themeData != null) {
    			// Asks the system to uninstall the theme's package; the screen finishes right
    			// after starting that request.
    			Uri packageUri = Uri.fromParts("package", themeData[1], null);
    			Intent deleteIntent = new Intent(Intent.ACTION_DELETE, packageUri);
    			startActivityForResult(deleteIntent, 1001);
    			finish();
    		}else {
    			Log.e("MyTheme", "theme data is null");
    		}
    	}
	}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.theme_detail);
        selectedPosition = getIntent().getIntExtra("theme_detail", 0);
        themeList.clear();
        allThemes = loadThemeData();
        // With no theme table, the screen closes, as MyTheme does.
        if (allThemes == null) {
            finish();
            return;
        }
        // Called before loadThumbnails, which asks ThemeManager whether each theme package is
        // installed.
        ThemeManager.loadLauncherApps(getPackageManager());
        thumbnailIds = new Integer[allThemes.length];
    	loadThumbnails(thumbnailIds, allThemes);
    	themeIds = new Integer[allThemes.length];
    	loadThemeIds(themeIds, allThemes);
    	// When a row was deleted, thumbnails are rebuilt from the fresh table and the screen is
    	// told to finish, but the rest of onCreate still runs on the arrays built before.
    	if (reloadFlag) {
            Log.i("MyTheme", "Reload！");
            String[][] newThemeData = loadThemeData();
            thumbnailIds = new Integer[newThemeData.length];
            loadThumbnails(thumbnailIds, newThemeData);
    		reloadFlag = false;
    		finish();
    	}

    	List<Integer> sortedId = new ArrayList<Integer>();
        List<Integer> sortedThumb = new ArrayList<Integer>();

    	// Both lists are filled pairwise from the same positions, then each is sorted on its own.
    	for(int mTIPos = 0; mTIPos < thumbnailIds.length; mTIPos++) {
        	sortedId.add(themeIds[mTIPos]);
            sortedThumb.add(thumbnailIds[mTIPos]);
        }

    	ThemeManager.sortIdsDescending(sortedId);
        ThemeManager.sortIdsDescending(sortedThumb);
        // One row beyond the theme count is reserved for the placeholder entry.
        themeEntries= new String[allThemes.length+1][LauncherConstants.themeColumns.length];
        if (sortedId.size()+1 > 0) {
        	for (int sI = 0; sI < sortedId.size()+1; sI++) {
        		if(sI < sortedId.size()) {
                	for (int aI = 0; aI < allThemes.length; aI++) {
                		// Each sorted id is matched to its allThemes row by comparing column 0 as
                		// text, copying every column; with ids 5, 3 and 1 the table becomes rows
                		// 5, 3, 1 and then the placeholder.
                		if (String.valueOf(sortedId.get(sI)).equals(allThemes[aI][0])) {
                			for (int col = 0; col < LauncherConstants.themeColumns.length; col++) {
                				themeEntries[sI][col] = allThemes[aI][col];
                			}
                		}
                	}
        		} else {
                	// Placeholder row last, with id "9999" and package "MoreTheme"; its other
                	// columns stay null.
                	themeEntries[sI][0] = "9999";
                	themeEntries[sI][1] = "MoreTheme";
        		}
        	}
        }

        // Published before the gallery and buttons are wired, so their listeners see the sorted
        // table.
        ThemeManager.setThemeTable(themeEntries);

        for(int s = 0; s < thumbnailIds.length; s++) {
            Log.d("MyTheme", "Check pkg mThumbIds[s]@" + thumbnailIds[s]);
        }

        setupGallery();
        sortedId.clear();
        sortedThumb.clear();
        setButton = (Button)findViewById(R.id.bt_set_themes);
    	cancelButton = (Button)findViewById(R.id.bt_cancel);
    	deleteButton = (Button)findViewById(R.id.bt_delete);
    	// All three buttons share onClick, which branches on the view id.
    	setButton.setOnClickListener(this);
    	cancelButton.setOnClickListener(this);
    	deleteButton.setOnClickListener(this);

        // The ad view is wrapped in its own LinearLayout before it goes into the openxad
        // container.
        LinearLayout m_ad = new LinearLayout(this);
        m_ad.addView(new OpenXAdView(this,null));
        ((ViewGroup) findViewById(R.id.openxad)).addView(m_ad);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
