/*
 * Shows the top-level settings screen as a list. onCreate inflates the settings layout and places
 * an OpenXAdView in the openxad container. It then adds an inflated ListView to layout_app_list
 * and turns four parallel string-array resources into ThemeInfo rows through buildItems. The rows
 * go to a SettingsListAdapter, and the click and long-click listeners are each given this
 * activity.
 */
package com.kk.cocolauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brirovia.adlibs.openxad.OpenXAdView;

import java.util.ArrayList;
import java.util.List;

public class MySetting extends Activity{
	
    private Context context;
    private List<ThemeInfo> items = new ArrayList<ThemeInfo>();
    String[] styles;
    Intent intent;
    
    /**
     * Walks the titles by index, so the other three arrays must be at least as long as titles. A
     * style of "noBtn_Tittle" shows the item title and "List" shows the icon; any other style
     * hides both. For example, "List" gives item title GONE and icon VISIBLE. Rows are appended to
     * the given list, which is also the value returned.
     */
    public static List<ThemeInfo> buildItems(final String[] titles, List<ThemeInfo> items,
    		String[] discriptions, String[] itemTittles, String[] styles){
    	
        for (int i = 0; i < titles.length; i++) {
            final ThemeInfo data = new ThemeInfo();
            data.setTitle(titles[i]);
            data.setDescription(discriptions[i]);
            data.setItemTitle(itemTittles[i]);
            
        	if(!styles[i].equals("noBtn_Tittle")){
        		data.setItemTitleVisibility(View.GONE);
        	}else{
        		data.setItemTitleVisibility(View.VISIBLE);
        	}
        	
            if(!styles[i].equals("List")){
            	data.setIconVisibility(View.GONE);
            }else{
                data.setIconVisibility(View.VISIBLE);
            }
        	
            items.add(data);
        }
    	return items;
    }

    
    /**
     * Keeps this activity in the context field and logs the start under the Launcher tag.
     */
    private void initContext(){
    	Log.i("Launcher", "MySetting start");
    	context = this; 
    }
    
    /**
     * Removes any preferred-activity defaults that the package manager holds for this app's own
     * package.
     */
    final void clearPreferredActivities() {
        final Context context = this;
        context.getPackageManager().clearPackagePreferredActivities(context.getPackageName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	setContentView(R.layout.settings_main);
        initContext();

        setTitle(getResources().getString(R.string.settings_tittle));
        
        LinearLayout adll = new LinearLayout(this);
        OpenXAdView adV = new OpenXAdView(this, null);
        adll.addView(adV);
        // settings_main must contain a ViewGroup with the openxad id, since the lookup result is
        // used without a null check.
        ViewGroup vg = (ViewGroup)findViewById(R.id.openxad);
        vg.addView(adll);
        
        
        ((LinearLayout)findViewById(R.id.layout_app_list)).addView(
	 		 	(ListView) 
                ((LayoutInflater)getApplicationContext().
                		getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                	R.layout.settings_listview, null));
        
        // The id can be found only after the inflated list has been added to layout_app_list
        // above; before that it is not in the activity's view tree.
        ListView lv = (ListView)findViewById(R.id.listView);
        
        //itemの中身
        items.clear();
        final String[] settingTitles = getResources().getStringArray(R.array.settingMainTitles);
        final String[] settingDiscription = getResources().getStringArray(R.array.settingMainiDiscription);
        final String[] settingItemTittle = getResources().getStringArray(R.array.settingMainItemTittle);
        styles = null;
        styles = getResources().getStringArray(R.array.settingMainDesktop_Style);
        
        // The returned list is the same items field that was passed in, so the return value is not
        // needed here.
        buildItems(settingTitles, items, settingDiscription, settingItemTittle, styles);
 
        SettingsListAdapter listadpater = new SettingsListAdapter(this, 0, items);
        lv.setAdapter(listadpater);
        lv.setItemsCanFocus(false);
        lv.setScrollingCacheEnabled(false);
        
        lv.setOnItemLongClickListener(new MySettingLongClickListener(this));
        //押したら処理される
        lv.setOnItemClickListener(new MySettingItemClickListener(this));
        
    }
    
    @Override
    protected void onDestroy() {
		super.onDestroy();
	}
    
    @Override
	protected void onPause() {
		super.onPause();
	}	
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
	protected void onStop() {
		super.onStop();
	}
}
