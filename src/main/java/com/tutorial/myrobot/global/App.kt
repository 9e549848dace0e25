/*
 * Application subclass that, when the process starts, stores the application context in a
 * companion field and starts the two ad SDKs before any activity is created. It also exposes a
 * companion flag, isFromRegister, that instance code reads through a property.
 */
package com.tutorial.myrobot.global

import android.app.Application
import android.content.Context

import com.google.android.gms.ads.MobileAds
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.StartAppSDK
import com.tutorial.myrobot.data.contants.Constants

import libs.utils.AdsManagerUtil

class App : Application() {

    private val TAG = App::class.java.simpleName

    private lateinit var sInstance: App

    override fun onCreate() {
        super.onCreate()
        // The companion context is lateinit, so reading App.context before this line has run
        // throws.
        context = applicationContext
        sInstance = this
        initAds()
    }

    private fun initAds() {
        MobileAds.initialize(this, Constants.Values.ADMOB_APP_ID)
        StartAppSDK.init(this, AdsManagerUtil.STARTAPP_APP_ID, false)
        // Called after StartAppSDK.init, so the splash setting applies to the SDK that has just
        // been initialized.
        StartAppAd.disableSplash();
    }

    @Synchronized
    fun getInstance(): App {
        return sInstance
    }

    /**
     * Instance-side view of the companion flag, so callers holding an App see the shared value.
     */
    internal val isFromRegister: Boolean
        get() = App.isFromRegister

    companion object {

        lateinit var context: Context
        private var sInstance: App? = null
        var isFromRegister = false
    }

    internal val aInstance: App
        get() = sInstance
}
