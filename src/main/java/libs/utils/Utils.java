package libs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tutorial.myrobot.data.contants.Constants;

/**
 * The Class Utils.
 */
public class Utils {

    /** The Constant TAG. */
    public static final String TAG = Utils.class.getSimpleName();

    /**
     * Pixels to dp.
     *
     * @param context the context
     * @param pixels  the pixels
     * @return the float
     */
    public static float pixelsToDp(Context context, int pixels) {
        Resources r = context.getResources();
        // Divides by display density. At density 2.0, 20 gives 10.0.
        return pixels / r.getDisplayMetrics().density;
    }

    /**
     * Dp to pixels.
     *
     * @param context the context
     * @param dp      the dp
     * @return the int
     */
    public static int dpToPixels(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float fpixels = metrics.density * dp;
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values. At density
        // 1.5, dp 3 gives 4.5 + 0.5, which is 5.
        return (int) (fpixels + 0.5f);
    }

    /**
     * Checks for jelly bean mr1.
     *
     * @return true, if successful
     */
    public static boolean hasJellyBeanMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Gets the app version.
     *
     * @param context the context
     * @return the app version
     */
    public static String getAppVersion(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Removes every letter and hyphen, so "1.2.3-beta" becomes "1.2.3".
            versionName = versionName.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Stays "" when the package lookup throws NameNotFoundException.
        return versionName;
    }

    /**
     * Show ad m ob banner.
     *
     * @param activity  the activity
     * @param container the container
     */
    public static void showAdMObBanner(Activity activity, LinearLayout container) {
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        final AdView mAdView = new AdView(activity);
        // SMART_BANNER sizes the ad to the screen width.
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(Constants.Values.Companion.getADMOB_BANNER());
        // The view is added to the container before the ad loads, so it appears in the layout
        // while the request is in flight.
        container.addView(mAdView, adParams);
        AdRequest request = new AdRequest.Builder()
                .build();
        mAdView.loadAd(request);
        // The listener only logs. It does not change the layout or retry.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "===onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "===onAdFailedToLoad " + errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.d(TAG, "===onAdOpened");

            }

            @Override
            public void onAdLeftApplication() {
                Log.d(TAG, "===onAdLeftApplication");

            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "===onAdClosed");

            }
        });

    }
}
