// Stand-in for the Google Mobile Ads SDK's MobileAds: no ad service exists here, so initialising
// only keeps the app id and logs it. Holds the one member the app calls (App.initAds).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {

    private static String appId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
        Log.d("MobileAds", "initialized for " + appId);
    }
}
