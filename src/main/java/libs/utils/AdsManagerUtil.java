/*
 * Shows a banner ad inside a given LinearLayout, trying an AdMob smart banner first and falling
 * back to a StartApp banner when AdMob fails to load. Each method removes the layout's children
 * before adding its banner, so the layout holds one ad view at a time. The layout is made visible
 * when the AdMob ad loads and hidden when the StartApp fallback fails too; a StartApp ad that
 * arrives leaves visibility as it was.
 */
package libs.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.tutorial.myrobot.data.contants.Constants;

public class AdsManagerUtil {

    public static final String TAG = AdsManagerUtil.class.getSimpleName();
    public static String STARTAPP_APP_ID = "YOUR_STARTAPP_APP_ID";

    /**
     * Builds the AdMob view with the banner unit id from Constants, puts it in mainLayout and
     * starts a default ad request; the listener attached afterwards handles the outcome.
     */
    public static void showAdMObBanner(final Activity activity, final LinearLayout mainLayout) {

        final LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        AdView mAdView = new AdView(activity);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(Constants.Values.Companion.getADMOB_BANNER());
        if (mainLayout.getChildCount() > 0) {
            mainLayout.removeAllViews();
        }
        mainLayout.addView(mAdView, mParams);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "===onAdLoaded");
                // Only a successful AdMob load makes the layout visible.
                mainLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.d(TAG, "===onAdFailedToLoad " + errorCode);
                // On failure the StartApp banner replaces the AdMob view in the same layout.
                showStartAppBanner(activity, mainLayout);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.d(TAG, "===onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.d(TAG, "===onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
                Log.d(TAG, "===onAdClosed");
            }
        });

    }

    /**
     * Fallback banner placed in mainLayout at wrap-content size; only a failure here changes the
     * layout's visibility.
     */
    private static void showStartAppBanner(final Activity activity, final LinearLayout mainLayout) {
        Banner startAppBanner = new Banner(activity, new BannerListener() {

            @Override
            public void onReceiveAd(View banner) {
                Log.d(TAG, "===onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(View banner) {
                Log.d(TAG, "===onFailedToReceiveAd");
                // With both networks failed, the whole layout is hidden.
                mainLayout.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View banner) {
                Log.d(TAG, "===onClick");
            }
        });

        final LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        if (mainLayout.getChildCount() > 0) {
            mainLayout.removeAllViews();
        }
        mainLayout.addView(startAppBanner, mParams);
    }
}
