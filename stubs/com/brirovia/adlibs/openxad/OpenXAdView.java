// Stand-in for the ad service's banner view: it asks AdTypeSelector for the ad type and zone of
// its activity, as the real view does before a request, then fetches and shows no ad, so it takes
// no room.
package com.brirovia.adlibs.openxad;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;

public class OpenXAdView extends View {
    static final int zone = 1;

    public OpenXAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            new AdTypeSelector(activity).getAdType(deviceId, activity, zone);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
