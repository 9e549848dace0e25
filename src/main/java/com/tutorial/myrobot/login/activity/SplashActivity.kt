/*
 * Shows the splash layout without an action bar, logs a splash screen event, then after
 * SPLASH_TIME hands control to the intro slider through AppNavigator.
 */
package com.tutorial.myrobot.login.activity

import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity

import com.tutorial.myrobot.R
import com.tutorial.myrobot.navigator.AppNavigator

import libs.analytics.firebase.FirebaseScreenName
import libs.analytics.firebase.FirebaseUtil

class SplashActivity : AppCompatActivity() {
    companion object {
        /**
         * Delay in milliseconds, so 3000 waits three seconds.
         */
        const val SPLASH_TIME: Long = 3000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        supportActionBar?.hide()
        FirebaseUtil.logScreenEvent(this, FirebaseScreenName.SPLASH_SCREEN)


        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // navigation runs on the UI thread.
        Handler().postDelayed(
                {
                    AppNavigator.navigate(this@SplashActivity, "intro_slider", true)

                }, SPLASH_TIME
        )
    }
}
