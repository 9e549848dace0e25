// Stand-in for the Google Mobile Ads SDK's AdView: a plain, empty View. No ad service exists
// here, so loadAd always ends in onAdFailedToLoad with a no-fill code, and the view takes no room,
// as a banner that got no ad does. The report is posted to the main looper and goes to the
// listener set at that time, since the app sets its listener after calling loadAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    /** The request went through but no ad was there to serve. */
    private static final int ERROR_NO_FILL = 3;

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.d("AdView", "no ad to serve for " + adUnitId + " (" + adSize + ")");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(ERROR_NO_FILL);
                }
            }
        });
    }
}
