/*
 * Activity base that, each time a layout is set, configures Firebase Remote Config with local
 * defaults and fetches remote values. On a successful fetch it activates them and, if the
 * force-update flag is on and the configured version string differs from the installed one, shows
 * a dialog that can open the configured store URL. Failed fetches are only logged.
 */
package com.tutorial.myrobot.view.activity

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.tutorial.myrobot.R

import libs.utils.Resource
import libs.utils.Utils

abstract class BaseRemoteConfigActivity : AppCompatActivity() {
    private lateinit var remoteConfig : FirebaseRemoteConfig


    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Hooking here means every setContentView call starts a new config fetch, and none starts
        // until a layout is set.
        initRemoteConfig()
    }

    private fun initRemoteConfig(){
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setDeveloperModeEnabled(false)
            .build()
        remoteConfig.setConfigSettings(configSettings)
        remoteConfig.setDefaults(R.xml.remote_config_defaults)
        fetchRemoteConfigData()
    }

    private fun fetchRemoteConfigData(){
        // Cached values younger than 3600 seconds are reused instead of refetched; developer mode
        // is set to false in initRemoteConfig, so the zero-expiry branch is not taken.
        val cacheExpiration : Long = 3600
        var cacheExpirationSeconds = cacheExpiration
        if (remoteConfig.info.configSettings.isDeveloperModeEnabled) {
            cacheExpirationSeconds = 0
        }
        remoteConfig.fetch(cacheExpirationSeconds)
            .addOnCompleteListener(this){
                if (it.isSuccessful){
                    Log.d(TAG,"Fetch Succeeded")
                    // Fetched values take effect only after activation, so checkAppUpdate reads
                    // the new values.
                    remoteConfig.activateFetched()
                    checkAppUpdate()
                }else{
                    Log.d(TAG,"Fetch Failed")
                }
            }
    }

    //Offer an update when remote config requires a version other than the installed one
    private fun checkAppUpdate(){
        if (!remoteConfig.getBoolean(FORCE_UPDATE_REQUIRED)){
            return
        }
        val currentVersion = remoteConfig.getString(FORCE_UPDATE_CURRENT_VERSION)
        val appVersion = Utils.getAppVersion(this)
        val updateUrl = remoteConfig.getString(FORCE_UPDATE_STORE_URL)

        Log.d(TAG,"$currentVersion/$appVersion/$updateUrl")

        // Plain string equality: any difference, even a remote "1.2" against an installed "1.3",
        // shows the dialog.
        if (!TextUtils.equals(currentVersion,appVersion)){
            showAppUpdateDialog(updateUrl)
        }
    }

    private fun showAppUpdateDialog(updateUrl: String){
        val dialog = AlertDialog.Builder(this)
            .setTitle(Resource.toString(R.string.new_version_available))
            .setMessage(Resource.toString(R.string.this_app_is_free))
            .setPositiveButton(Resource.toString(R.string.update)) { dialog, _ ->
                redirectStore(updateUrl)
            }
            .setNegativeButton(Resource.toString(R.string.no_thanks)) { dialog, _->
                dialog.dismiss()
            }
            .create()
        dialog.show()
    }

    private fun redirectStore(updateUrl: String){
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    companion object {
        private const val TAG = "DownloadFileActivity"
        private const val FORCE_UPDATE_CURRENT_VERSION = "force_update_current_version"
        private const val FORCE_UPDATE_REQUIRED = "force_update_required"
        private const val FORCE_UPDATE_STORE_URL = "force_update_store_url"
    }
}
