// Stand-in for the Google Mobile Ads SDK's AdListener: the callbacks the app overrides
// (libs.utils.AdsManagerUtil, libs.utils.Utils), each doing nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
