package libs.analytics.firebase;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tutorial.myrobot.global.App;

/**
 * Sends the app's screen views and events to Firebase Analytics.
 */
public class FirebaseUtil {

    /**
     * Records that the activity shows the screen. A null activity (a fragment that is not
     * attached) records nothing.
     */
    public static void logScreenEvent(Activity activity, FirebaseScreenName screenName) {
        if (activity == null) {
            return;
        }
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenName.name(), null);
    }

    public static void logEvent(FirebaseEventType eventType, Bundle params) {
        logEvent(eventType.name(), params);
    }

    public static void logEvent(String eventName, Bundle params) {
        FirebaseAnalytics.getInstance(App.context).logEvent(eventName, params);
    }
}
