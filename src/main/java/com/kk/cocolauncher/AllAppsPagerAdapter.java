/*
 * Builds the app drawer's pages for a ViewPager. getCount splits the app list into pages using the
 * drawer cell settings for the current orientation. instantiateItem wraps one page's slice of that
 * list in a GridView inside a LinearLayout. The itemsPerPage field is shared between them:
 * getCount writes it, and instantiateItem reads it after the getCount calls inside its own loops
 * refresh it. Each page built also replaces allApps.appsAdapter, so that field holds the adapter
 * of the last page instantiated.
 */
package com.kk.cocolauncher;

import android.content.res.Configuration;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class AllAppsPagerAdapter extends PagerAdapter {
	private int itemsPerPage;
	private Configuration configuration;
	
	final AllApps2D allApps;
	
	public AllAppsPagerAdapter(AllApps2D allApps2d) {
		this.allApps = allApps2d;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((LinearLayout) object);
		
	}

	@Override
	public int getCount() {
		itemsPerPage = 0;
		configuration = allApps.getResources().getConfiguration();
		int row = 0;
		int column = 0;
		if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			row = DbSettings.getDrawerLandCellX();
			column = DbSettings.getDrawerLandCellY();
		}else {
			row = DbSettings.getDrawerPortCellX();
			column = DbSettings.getDrawerPortCellY();
		}
		itemsPerPage = row * column;
		int count = allApps.appList.size();
		// Ceiling division: a 4 by 5 grid gives 20 items per page, so 45 apps make 2 full pages
		// plus 1 for the remainder, 3 in all. An empty list gives 0 pages, and a zero cell setting
		// makes the division throw ArithmeticException.
		int countPage = (count/itemsPerPage) + ((count % itemsPerPage == 0)?0:1) ;
		// Every count query also stores the page count.
		ThemeManager.setPageCount(countPage);
		return countPage;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		if(position == 0) {
			allApps.prepare();
		}
    	Log.w("Launcher.AllApps2D", "Check <SO-01C> Drawer view : instantiateItem pass!");
		GridView mAllAppsGridH = new GridView(allApps.context);
		ArrayList<AppInfo> appList = new ArrayList<AppInfo>(allApps.appList);
		ArrayList<AppInfo> selectAppList = new ArrayList<AppInfo>();
		this.allApps.appsAdapter = new AppsAdapter(allApps, allApps.getContext(), appList);
		mAllAppsGridH.setAdapter(this.allApps.appsAdapter);
		
		// Together the two conditions admit every index below (position + 1) * itemsPerPage. The
		// inner loop acts only on the pass where j equals position, so nothing is selected when
		// position is not below the page count.
		for (int i = 0; i < appList.size(); i++) {
			for (int j = 0; j < getCount(); j++) {
				if(j == position) {
					if(itemsPerPage * position >= i || i < (position + 1) * itemsPerPage) {
						selectAppList.add(appList.get(i));
					}
				}
			}
		}
		
		// Dropping the head once for each index below itemsPerPage * position leaves only this
		// page's slice. With 20 per page and 45 apps, page 2 first keeps indices 0 to 44, then
		// loses 40, leaving indices 40 to 44.
		for (int i = 0; i < appList.size(); i++) {
			for (int j = 0; j < getCount(); j++) {
				if(j == position) {
					if(i < itemsPerPage * position) {
						selectAppList.remove(0);
					}
				}
			}
		}
			
		this.allApps.appsAdapter = new AppsAdapter(allApps, allApps.getContext(), selectAppList);
		this.allApps.appsAdapter.setNotifyOnChange(true);
		mAllAppsGridH.setTag("all_apps_2d_grid_horizontal");
        configuration = allApps.getResources().getConfiguration();
        // CellX is the grid's column count here, the same value getCount uses as one factor of
        // itemsPerPage.
        if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        	mAllAppsGridH.setNumColumns(DbSettings.getDrawerLandCellX());
        }else {
        	mAllAppsGridH.setNumColumns(DbSettings.getDrawerPortCellX());
        }
    	Log.w("Launcher.AllApps2D", "Check <SO-01C> Drawer view : mAppsAdapterH pass!");
        mAllAppsGridH.setAdapter(this.allApps.appsAdapter);
        mAllAppsGridH.setOnItemClickListener(allApps);
        mAllAppsGridH.setOnItemLongClickListener(allApps);
        
        LinearLayout view = new LinearLayout(allApps.context);
		view.setOrientation(LinearLayout.VERTICAL);
		view.addView(mAllAppsGridH, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ((ViewPager) container).addView(view, 0);
		// The LinearLayout is both the page view and the key object. That is why isViewFromObject
		// compares by identity and destroyItem casts the key back to LinearLayout to remove it.
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (LinearLayout) object;
	}

}
