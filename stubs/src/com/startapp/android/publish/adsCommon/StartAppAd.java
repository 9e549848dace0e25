// Stand-in for the StartApp SDK's StartAppAd: only disableSplash, which the app calls at start
// (App.initAds). This stand-in shows no splash ad either way; it keeps the setting.
package com.startapp.android.publish.adsCommon;

public final class StartAppAd {

    private static boolean splashEnabled = true;

    private StartAppAd() {
    }

    public static void disableSplash() {
        splashEnabled = false;
    }
}
