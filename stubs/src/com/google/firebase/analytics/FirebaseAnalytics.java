// Stand-in for Firebase Analytics' FirebaseAnalytics, with the members libs.analytics.firebase.FirebaseUtil
// calls. No analytics service exists here: each event and screen is logged with android.util.Log
// and kept in memory, in the order it came, for a reader to inspect through getLoggedEvents().
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final List<String> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        keep("event " + name + " " + params);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        String screenClass = screenClassOverride != null
                ? screenClassOverride : activity.getClass().getSimpleName();
        keep("screen " + screenName + " (" + screenClass + ")");
    }

    /** Every event and screen logged so far, oldest first. */
    public synchronized List<String> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(loggedEvents));
    }

    private synchronized void keep(String entry) {
        loggedEvents.add(entry);
        Log.d(TAG, entry);
    }
}
