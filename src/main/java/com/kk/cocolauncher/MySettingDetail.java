/*
 * Shows one settings category as a list, chosen by the setting_detail_key extra: 0 desktop, 1
 * drawer, 2 theme, 3 system, 4 launcher. onCreate loads that category's parallel resource arrays
 * into fields. buildItems turns them into SettingDetailItem rows whose descriptions, check states
 * and enabled states come from SettingsDatabase, and SettingDetailAdapter shows the rows. The row
 * list, adapter, resources, radio arrays, database keys and dialog index are static, so the
 * listeners, which all receive this activity, can reach them. After a value changes, reloadItems
 * rebuilds the rows; handleAction runs the backup, restore and reset actions.
 */
package com.kk.cocolauncher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brirovia.adlibs.openxad.OpenXAdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MySettingDetail extends Activity{
	
    private Context appContext;
    
    /**
     * Static and shared by every instance, so onCreate and reloadItems clear it before each build.
     */
    private static List<SettingDetailItem> items = new ArrayList<SettingDetailItem>();
    
	/**
	 * Read by buildItems for the version row; it is not updated when the package lookup fails.
	 */
	static PackageInfo packageInfo;
	static SettingDetailAdapter adapter;
	static Resources resources;
	static View emptyView = null;

	/**
	 * Assigned only for the drawer and theme categories. buildItems indexes it by row position for
	 * Type_radiobutton rows, so its entries must line up with that category's rows.
	 */
	static TypedArray radioButtonArrays;
	TypedArray seekIntArray;
	
	String[] styles;
	String[] dialogTypes;
	String[] discriptions;
	private String[] titles;
	private String[] itemTitles;
	/**
	 * Settings keys, one per row, used to read each row's stored value and to pick the row's
	 * special cases.
	 */
	public static String[] dbValues;
	
	String[] spareStrings;
	String[][] spareTable;
	/**
	 * Overwritten for each radio-button row in buildItems, so after a build it holds the options
	 * of the last such row.
	 */
	static String[] radioOptions;
	
	String[] dialogDiscriptions;
	/**
	 * Index of the row whose dialog was most recently opened by showSettingDialog.
	 */
	static int dialogIndex;
	
	SeekBar seekBarOne,seekBarTwo,seekBarThree,seekBarFour;
	static int spareIntA,spareIntB,spareIntC,spareIntD,spareIntE;
	
	View dialogView;
	RadioGroup radioGroup;
	ListView lv;
	TextView tv;
	
	private static int settingType;
	//設定項目のキーを渡し、設定項目を決める
	
	private void initPackageInfo() {
		// Fetches this app's PackageInfo with meta-data; a NameNotFoundException is only printed.
		Log.i("Launcher", "MySettingDetail start");
		appContext = this.getApplicationContext();
        try {
            packageInfo = getPackageManager().getPackageInfo(
            		getPackageName(), PackageManager.GET_META_DATA);
        }  catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Resets the system wallpaper to the bundled screen_bg drawable; an IOException is only
	 * printed.
	 */
	private void setWallpaper(){
		WallpaperManager wpm = (WallpaperManager) getSystemService(WALLPAPER_SERVICE);
		try {
			wpm.setResource(R.drawable.screen_bg);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	 /**
	  * Id 3 backs up and id 4 restores settings through ThemeManager. Each runs only when external
	  * storage is available, with a toast for success, file error or missing storage. Id 5
	  * recreates the settings table with default values, recreates the favorites table empty and
	  * resets the wallpaper. Other ids do nothing.
	  */
	 final void handleAction(int itemId) {
        switch (itemId) {
            case 3:
            	if (ThemeManager.isExternalStorageAvailable()) {
	                try {
	                	ThemeManager.backupSettings(appContext);
	                	Toast.makeText(this, R.string.toast_saved, Toast.LENGTH_LONG).show();
	                } catch (IOException e) {
	                	Toast.makeText(this,	R.string.toast_file_error, Toast.LENGTH_LONG).show();
	                	e.printStackTrace();
	                }
            	} else {
            		Toast.makeText(this, R.string.toast_sd_error, Toast.LENGTH_LONG).show();
            	}
                break;
            case 4:
            	if (ThemeManager.isExternalStorageAvailable()) {
	                try {
	                	ThemeManager.restoreSettings(appContext);
	                	Toast.makeText(this, R.string.toast_restore, Toast.LENGTH_LONG).show();
	                } catch (IOException e) {
	                	Toast.makeText(this, R.string.toast_restore_error, Toast.LENGTH_LONG).show();
	                	e.printStackTrace();
	                }
            	} else {
            		Toast.makeText(this, R.string.toast_sd_error, Toast.LENGTH_LONG).show();
            	}
                break;
            case 5:
            	SettingsDatabase.dropSettingsTable();
            	SettingsDatabase.createSettingsTable();
            	SettingsDatabase.insertDefaultSettings();
            	SettingsDatabase.dropFavoritesTable();
            	SettingsDatabase.createFavoritesTable();
            	setWallpaper();
            default:
            break;
        }
    }
	 
	 /**
	  * Builds one row per title from parallel arrays indexed alike, with the description taken
	  * from the first matching case. A seekbar row other than home_screen_num prefixes its stored
	  * number, so stored 4 with description " cells" gives "4 cells". The version row shows
	  * versionName. A radio-button row shows the option at its stored index, so stored 1 shows the
	  * second string of its option array. Otherwise the plain description is used.
	  */
	 public List<SettingDetailItem> buildItems(String[] titles,
			 final List<SettingDetailItem> items, String[] styles,
			 String[] discriptions, String[] itemTittle, String[] dbValue, String[] dialogType){
	        
		 //縦画面で実行中の時だけは縦セル数の設定をグレーアウトする
		 final boolean isPortrait = SettingsDatabase.getSettingInt(
				 	getApplicationContext(), "drawer_orientation")
	        		== 0;
		 
		 for (int i = 0; i < titles.length; i++) {
            final SettingDetailItem data = new SettingDetailItem();
            data.setTitle(titles[i]);
            if (dialogType[i].equals("Type_seekbar") 
            		&& !dbValue[i].equals("home_screen_num")) {
				int num;
				num = SettingsDatabase.getSettingInt(getApplicationContext(), dbValue[i]);
				data.setDiscription(num + discriptions[i]);
			} else if( dbValue[i].equals("version")){
				data.setDiscription(packageInfo.versionName);
			}  else if (dialogType[i].equals("Type_radiobutton")) {
				// At this row's position the typed array holds the id of a string-array resource
				// listing the choices; 0 comes back when no id is present.
				int strArrayId = radioButtonArrays.getResourceId(i, 0);
				radioOptions = resources.getStringArray(strArrayId);
				// The stored value must be a valid index into this option array.
				data.setDiscription(radioOptions[SettingsDatabase.getSettingInt(
						getApplicationContext(), dbValue[i])]);
			} else {
				data.setDiscription(discriptions[i]);
			}
            
            //縦画面の縦セル数設定はグレーアウトする、データ自体はとっておく
        	if(dbValue[i].equals("drawer_port_cell_y")
        			|| dbValue[i].equals("drawer_land_cell_y")){
        		if(isPortrait){
        			data.setEnabled(false);
        		}else{
        			data.setEnabled(true);
        		}
        	} else {
        		// Every row other than the two cell_y rows is always enabled.
        		data.setEnabled(true);
        	}

            // Visibility values are View constants: 0 is VISIBLE and 8 is GONE. Check-box styles
            // show the box and treat only a stored 1 as checked. List styles hide the box, and
            // noBtn styles hide the button instead. The _Tittle variants also show the item title.
            // A style matching none of these leaves the item's own defaults.
            if(styles[i].equals("CheckBox_Tittle")){
        		data.setItemTitleVisibility(0);
        		data.setCheckBoxVisibility(0);
        		data.setItemTitle(itemTittle[i]);
        		if (SettingsDatabase.getSettingInt(getApplicationContext(),
           		dbValue[i]) == 1) {
           			data.setChecked(true);
           		} else {
           			data.setChecked(false);
           		}
        	}else if(styles[i].equals("CheckBox")){
        		data.setItemTitleVisibility(8);
            	data.setCheckBoxVisibility(0);
            	if (SettingsDatabase.getSettingInt(getApplicationContext(),
            			dbValue[i]) == 1) {
            		data.setChecked(true);
            	} else {
                   	data.setChecked(false);
            	}
        	}else if (styles[i].equals("List_Tittle")) {
        		data.setItemTitleVisibility(0);
        		data.setCheckBoxVisibility(8);
        		data.setItemTitle(itemTittle[i]);
        	}else if(styles[i].equals("List")){
        		data.setItemTitleVisibility(8);
        		data.setCheckBoxVisibility(8);
        	}else if(styles[i].equals("noBtn_Tittle")){
        		data.setItemTitleVisibility(0);
        		data.setButtonVisibility(8);
        		data.setItemTitle(itemTittle[i]);
        	}else if(styles[i].equals("noBtn")){
        		data.setItemTitleVisibility(8);
        		data.setButtonVisibility(8);
        	}
        	items.add(data);
        }
    	return items;
    }
	 
	 /**
	  * The rows are built again from the stored values.
	  */
	 void reloadItems() {
		 // buildItems appends, so clearing first keeps the rows from doubling. The adapter holds
		 // this same list, so notifying it is enough to redraw.
		 items.clear();
		 buildItems(titles, items, styles, discriptions, itemTitles, dbValues, dialogTypes);
		 adapter.notifyDataSetChanged();
	 }

	 /**
	  * Stores the index before showing the dialog. The dialog shows this row's title with
	  * dialogView, as it stands at call time, as its content. The index is handed to
	  * SettingDialogClickListener for the OK button.
	  */
	 public void showSettingDialog(int index){
         dialogIndex = index;
		synchronized (this) {
			new AlertDialog.Builder(this)
			.setTitle(titles[index])
			.setCancelable(true)
			.setPositiveButton(getResources().getString(R.string.dialog_OK),new SettingDialogClickListener(this,index))
			.setView(dialogView).show();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Consumes the menu key's down event so no options menu opens; every other event goes to
		// the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.settings_main);
    	
    	initPackageInfo();
        // Kept static for the radio-button lookups in buildItems and for the listeners.
        resources = getResources();
    	// emptyView is static, so it is cleared for each new screen.
    	emptyView = null;
        
        ((LinearLayout)findViewById(R.id.layout_app_list)).addView(
	        		(ListView) 
	        		((LayoutInflater)getApplicationContext().
	                		getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
	                			R.layout.settings_listview, null));
        lv = null;
        // The inflated list is stretched to fill its parent in both directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        lv = (ListView) findViewById(R.id.listView);
        lv.setLayoutParams(params);
        
        // Reset here, so a key outside 0 to 4, which matches no case, leaves them null and
        // buildItems then fails on titles.length.
        titles =null;
        styles =null;
        dialogTypes =null;
        discriptions =null;
        itemTitles =null;
        
        LinearLayout adll = new LinearLayout(this);
        OpenXAdView   adV = new OpenXAdView(this, null);
        adll.addView(adV);
        ViewGroup vg = (ViewGroup)findViewById(R.id.openxad);
        vg.addView(adll);

        // The static list may still hold rows from an earlier screen.
        items.clear();
        
        // A missing extra opens the desktop category.
        settingType = getIntent().getIntExtra("setting_detail_key", 0);

        switch(settingType) {
        case 0:
        	setTitle(resources.getString(R.string.desktop_title));
        	titles = resources.getStringArray(R.array.settingDesktop);
            styles = resources.getStringArray(R.array.settingDesktop_Style);
            dialogTypes = resources.getStringArray(R.array.settingDesktop_dialogType);
            discriptions = resources.getStringArray(R.array.settingDesktopDiscription);
            itemTitles = resources.getStringArray(R.array.desktopItemTittle);
            dbValues = resources.getStringArray(R.array.settingDesktop_DB);
            seekIntArray = resources.obtainTypedArray(R.array.desktop_seek_int);
            dialogDiscriptions = resources.getStringArray(R.array.desktop_dialog_discription);
        	break;
        case 1:
        	 setTitle(resources.getString(R.string.drawer_title));
             titles = resources.getStringArray(R.array.settingDrawer);
             styles = resources.getStringArray(R.array.settingDrawer_Style);
             dialogTypes = resources.getStringArray(R.array.settingDrawer_dialogType);
             discriptions = resources.getStringArray(R.array.settingDrawerDiscription);
             itemTitles = resources.getStringArray(R.array.drawerItemTittle);
             dbValues = resources.getStringArray(R.array.settingDrawer_DB);
             radioButtonArrays = resources.obtainTypedArray(R.array.drawer_radiobtn_arrays);
             seekIntArray = resources.obtainTypedArray(R.array.drawer_seek_int);
             dialogDiscriptions = resources.getStringArray(R.array.drawer_dialog_discription);
        	break;
        case 2:
        	setTitle(resources.getString(R.string.theme_title));
            titles = resources.getStringArray(R.array.settingTheme);
            styles = resources.getStringArray(R.array.settingTheme_Style);
            dialogTypes = resources.getStringArray(R.array.settingTheme_dialogType);
            discriptions = resources.getStringArray(R.array.settingThemeDiscription);
            itemTitles = resources.getStringArray(R.array.themeItemTittle);
            dbValues = resources.getStringArray(R.array.settingTheme_DB);
            radioButtonArrays = resources.obtainTypedArray(R.array.theme_radiobtn_arrays);
            seekIntArray = resources.obtainTypedArray(R.array.theme_seek_int);
            dialogDiscriptions = resources.getStringArray(R.array.theme_dialog_discription);
    		break;
        // The system and launcher categories load no radio-button or seekbar arrays, so their rows
        // must not use those dialog types.
        case 3:
        	setTitle(resources.getString(R.string.system_title));
            titles = resources.getStringArray(R.array.settingSystem);
            styles = resources.getStringArray(R.array.settingSystem_Style);
            dialogTypes = resources.getStringArray(R.array.settingSystem_dialogType);
            discriptions = resources.getStringArray(R.array.settingSystemDiscription);
            itemTitles = resources.getStringArray(R.array.systemItemTittle);
            dbValues = resources.getStringArray(R.array.settingSystem_DB);
    		break;
        case 4:
            setTitle(resources.getString(R.string.launcher_title));
            titles = resources.getStringArray(R.array.settingLauncher);
            styles = resources.getStringArray(R.array.settingLauncher_Style);
            dialogTypes = resources.getStringArray(R.array.settingLauncher_dialogType);
            discriptions = resources.getStringArray(R.array.settingLauncherDiscription);
            itemTitles = resources.getStringArray(R.array.launcherItemTittle);
            dbValues = resources.getStringArray(R.array.settingLauncher_DB);
    		break;
        }

        buildItems(titles, items, styles, discriptions, itemTitles, dbValues, dialogTypes);
        
        // Stored statically so reloadItems and the listeners update the same adapter.
        adapter = new SettingDetailAdapter (this, 0, items);
        
        lv.setAdapter(adapter);
        lv.setItemsCanFocus(false);
        lv.setScrollingCacheEnabled(false);
        
        lv.setOnItemLongClickListener(new MySettingDetailLongClickListener(this));
        lv.setOnItemClickListener(new SettingDetailClickListener(this));
        
    }
    
    @Override
    protected void onDestroy() {
		super.onDestroy();
	}
}
