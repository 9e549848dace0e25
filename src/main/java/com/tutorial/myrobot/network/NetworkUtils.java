/*
 * Reports whether the device has an active, connected network, using the ConnectivityManager
 * obtained from App.context.
 */
package com.tutorial.myrobot.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tutorial.myrobot.global.App;

public class NetworkUtils {

  public static boolean isOnline() {
    ConnectivityManager cm = (ConnectivityManager) App.context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    // getActiveNetworkInfo returns null when no network is active, so that case reads as offline
    // rather than throwing.
    return netInfo != null && netInfo.isConnected();
  }
}
