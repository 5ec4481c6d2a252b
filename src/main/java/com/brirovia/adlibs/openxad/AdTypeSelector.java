/*
 * Picks an ad type string from the default locale and stores the device id and the zone query in
 * static fields of AdConfig. The constructor registers the instance there.
 */
package com.brirovia.adlibs.openxad;

import android.app.Activity;

import java.util.Locale;

public class AdTypeSelector {
    public Activity activity = null;

    public AdTypeSelector(Activity activity) {
        AdConfig.typeSelector = this;
        AdConfig.setActivity(activity);
    }

    /**
     * Always returns "AD_TYPE_JP", because both branches that run when world is false return it.
     */
    public String getAdType(String deviceId, Activity activity, int zone) {
        return resolveAdType(deviceId, activity, zone, false);
    }

    public String resolveAdType(String deviceId, Activity activity, int zone, boolean world) {
        AdConfig.adType = deviceId;
        this.activity = activity;
        // Only an exact ja-JP default matches; there, zone 1 gives "?zone_id=1" and zone 5 gives
        // zonePrefix followed by 5. The world branch leaves zoneQuery unchanged.
        if (Locale.JAPAN.equals(Locale.getDefault())) {
            if (zone != 1) {
                AdConfig.zoneQuery = new StringBuilder(String.valueOf(AdConfig.zonePrefix)).append(zone).toString();
            } else {
                AdConfig.zoneQuery = "?zone_id=1";
            }
            return "AD_TYPE_JP";
        } else if (world) {
            return "AD_TYPE_WORLD";
        } else {
            AdConfig.zoneQuery = "?zone_id=11";
            return "AD_TYPE_JP";
        }
    }
}
