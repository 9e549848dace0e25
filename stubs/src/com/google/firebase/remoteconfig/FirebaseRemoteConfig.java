// Stand-in for Firebase Remote Config's FirebaseRemoteConfig, with the members
// BaseRemoteConfigActivity calls. No remote config service exists here: fetch always succeeds
// with no new values, so the values read are those of the defaults XML
// (<defaultsMap><entry><key/><value/></entry>...) given to setDefaults, which is read with the
// app's resources through App.context.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.tutorial.myrobot.global.App;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings configSettings =
            new FirebaseRemoteConfigSettings.Builder().build();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private Map<String, String> fetched;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        configSettings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(configSettings);
    }

    public void setDefaults(int resourceId) {
        defaults.clear();
        XmlResourceParser parser = App.context.getResources().getXml(resourceId);
        try {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                 event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    value = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    defaults.put(key, value);
                    key = null;
                    value = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e(TAG, "cannot read the defaults", e);
        } finally {
            parser.close();
        }
    }

    /** Completes at once as successful; with no service to ask, nothing new is fetched. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        Log.d(TAG, "fetch, cache expiration " + cacheExpirationSeconds + " s: no remote values");
        fetched = new HashMap<>();
        return new Task<>(true);
    }

    /** Puts the last fetched values in force; false when there was nothing fetched to activate. */
    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        activated.clear();
        activated.putAll(fetched);
        fetched = null;
        return true;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    public String getString(String key) {
        String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }
}
