/*
 * Stores and reads a single first-launch flag in a private SharedPreferences file, writing through
 * one editor created at construction.
 */
package com.tutorial.myrobot.utils

import android.content.Context
import android.content.SharedPreferences

class PrefManager(internal var _context: Context) {
    internal var pref: SharedPreferences
    internal var editor: SharedPreferences.Editor
    internal var PRIVATE_MODE = 0

    init {
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        editor = pref.edit()
    }

    fun isFirstTimeLaunch(): Boolean {
        // Defaults to true, so an install with no stored value reports a first launch.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true)
    }

    fun setFirstTimeLaunch(isFirstTime: Boolean) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime)
        editor.commit()
    }

    companion object {
        private var PREF_NAME = "androidhive-welcome"
        private var IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch"
    }
}
