/*
 * Routes taps on the MySetting settings list. If the tapped row's entry in the activity's styles
 * array is anything but "List", the listener opens MySettingDetail and passes the row position as
 * the "setting_detail_key" extra. For "List" rows, only position 5 does anything: it calls
 * clearPreferredActivities on the activity and then starts the home intent.
 */
package com.kk.cocolauncher;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class MySettingItemClickListener implements AdapterView.OnItemClickListener{
		final MySetting settingActivity;

		MySettingItemClickListener(MySetting settingActivity) {
			this.settingActivity = settingActivity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
            Log.i("Launcher", "setting click position : " + position);

            // styles is indexed by list position, so it needs an entry for every row.
            if (!settingActivity.styles[position].equals("List")) {
            	// The intent is kept in the activity's own intent field, not in a local variable.
            	settingActivity.intent = new Intent(settingActivity, MySettingDetail.class);
            	settingActivity.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
            	            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            	settingActivity.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            	settingActivity.intent.putExtra("setting_detail_key", position);

            	settingActivity.startActivity(settingActivity.intent);
			}else{
				switch(position){
				// Other "List" positions fall through the switch and do nothing.
				case 5:
					settingActivity.clearPreferredActivities();

		        	Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		        	homeIntent.addCategory(Intent.CATEGORY_HOME);

		        	homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
		        	            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		        	settingActivity.startActivity(homeIntent);
		        	break;
				}
			}

		}

	}
