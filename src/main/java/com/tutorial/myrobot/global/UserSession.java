/*
 * Stores the user's login state in one SharedPreferences file: mobile number, token, payment flag
 * and logged-in flag. Access goes through a single instance that is created on first use.
 * App.context must be set before the first getInstance call, because the constructor opens the
 * preferences file from it. createUserSession writes all four values and commits them in one step.
 * The getters read the values back with defaults of an empty string or false, which is also what
 * they return after clearUserSession.
 */
package com.tutorial.myrobot.global;

import android.content.SharedPreferences;

public class UserSession {

  private static final String PREF_NAME = "user_pref";
  private static final String KEY_EMPTY = "";
  private static final String KEY_IS_USER_LOGGED_IN = "is_user_logged_in";
  private static final String KEY_TOKEN = "token";
  private static final String KEY_MOBILE_NO = "mobile_no";
  private static final String KEY_PAYMENT_STATUS = "payment_status";
  private static UserSession userSession = null;

  private int PRIVATE_MODE = 0;
  private SharedPreferences pref;
  private SharedPreferences.Editor editor;

  private UserSession() {
    pref = App.context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    // The editor is made once and shared by both write methods, so each method's puts are
    // committed together by that method's commit call.
    editor = pref.edit();
  }

  public static UserSession getInstance() {
    if (userSession == null) {
      userSession = new UserSession();
    }
    return userSession;
  }

  public void clearUserSession() {
    // clear marks every key in the file for removal, including any not written by
    // createUserSession, and commit applies it synchronously.
    editor.clear();
    editor.commit();
  }

  public void createUserSession(String mobileNo, String token, boolean paymentStatus,
      boolean isUserLoggedIn) {
    editor.putString(KEY_MOBILE_NO, mobileNo);
    editor.putString(KEY_TOKEN, token);
    editor.putBoolean(KEY_IS_USER_LOGGED_IN, isUserLoggedIn);
    editor.putBoolean(KEY_PAYMENT_STATUS, paymentStatus);

    editor.commit();
  }

  public boolean isUserLoggedIn() {
    // Defaults to false when nothing has been stored, for example on a fresh install or after
    // clearUserSession.
    return pref.getBoolean(KEY_IS_USER_LOGGED_IN, false);
  }

  public String getUserToken() {
    return pref.getString(KEY_TOKEN, KEY_EMPTY);
  }

  public String getMobileNo() {
    return pref.getString(KEY_MOBILE_NO, KEY_EMPTY);
  }

  public boolean getPaymentStatus() {
    return pref.getBoolean(KEY_PAYMENT_STATUS, false);
  }
}
