// Stand-in for the ad library's shared configuration: the fields that AdTypeSelector reads and
// writes, and the activity it is given. Nothing here reaches an ad server.
package com.brirovia.adlibs.openxad;

import android.app.Activity;

public class AdConfig {
    public static AdTypeSelector typeSelector;
    public static String adType;
    public static String zoneQuery;
    public static String zonePrefix = "?zone_id=";
    public static Activity activity;

    public static void setActivity(Activity value) {
        activity = value;
    }
}
