// Stand-in for the StartApp SDK's StartAppSDK: no ad service exists here, so init only keeps the
// app id and logs it. Holds the one member the app calls (App.initAds).
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public final class StartAppSDK {

    private static String appId;

    private StartAppSDK() {
    }

    public static void init(Context context, String applicationId, boolean returnAdsEnabled) {
        appId = applicationId;
        Log.d("StartAppSDK", "initialized for " + appId + ", return ads " + returnAdsEnabled);
    }
}
