package libs.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push (FCM) token that the app keeps for this device, in the "fcm_pref" preferences file.
 */
public class FcmSession {

    private static final String PREF_NAME = "fcm_pref";
    private static final String KEY_FCM_TOKEN = "fcm_token";

    private SharedPreferences pref;

    public FcmSession(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * "" while the app holds no token.
     */
    public String getFcmToken() {
        return pref.getString(KEY_FCM_TOKEN, "");
    }
}
