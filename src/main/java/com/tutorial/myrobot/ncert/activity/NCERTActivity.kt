/*
 * Hosts NCERTFragment and serves as its DownloadCallBackListener, turning a tapped item into an
 * opened PDF. A request first checks for a local file with the item's file name and opens it at
 * once. Otherwise DownloadService is started with the item's path, and a local broadcast receiver
 * waits for a progress message reaching 100 before opening the downloaded file. isPDFOpen stops
 * repeated completion broadcasts from opening the viewer twice, and isReceiverRegistered keeps a
 * single registration until onDestroy unregisters it.
 */
package com.tutorial.myrobot.ncert.activity

import android.arch.lifecycle.ViewModelProviders
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.widget.FrameLayout

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.interfaces.DownloadCallBackListener
import com.tutorial.myrobot.data.model.Download
import com.tutorial.myrobot.data.model.NCERTDTO
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.ncert.viewmodel.NCERTViewModel
import com.tutorial.myrobot.service.DownloadService

import libs.analytics.firebase.FirebaseEventType
import libs.analytics.firebase.FirebaseUtil
import libs.utils.DialogUtils
import libs.utils.FileUtils
import libs.utils.Resource
import libs.utils.UIUtils
import libs.utils.WebtoolUtils

class NCERTActivity : AppCompatActivity(), DownloadCallBackListener {

    private var ncertData: NCERTDTO.NCERT? = null
    /**
     * Obtained at activity scope, so NCERTFragment gets this same instance and reads the extras
     * set here.
     */
    private lateinit var mViewModel: NCERTViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ncert)
        init()
    }

    private fun init() {
        mViewModel = ViewModelProviders.of(this).get(NCERTViewModel::class.java)
        mViewModel.setBundleData(intent.extras)
        initActionBar(Resource.toString(R.string.ncert))
        // The fragment is added with the launch extras, so starting this activity without extras
        // throws here.
        AppNavigator.navigate(this, R.id.fragment_container, "NCERTFragment", intent.extras!!)
    }


    private fun initActionBar(title: String) {
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Receives progress from the download service; only a Download with progress exactly 100
     * closes dialogs and opens the file.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "message_progress") {
                val download = intent.getParcelableExtra<Download>("download")
                if (download.progress == 100) {
                    DialogUtils.dismissAll()
                    if (!isPDFOpen) {
                        openPDF(download.filePath)
                    }
                    // Set even when it is already true, so any later 100-progress broadcast for
                    // the same request is ignored.
                    isPDFOpen = true
                }
            }
        }
    }

    /**
     * Cleared at the start of each download request, which allows one open per request.
     */
    private var isPDFOpen: Boolean = false

    // if the file is already on the device, open it; otherwise start the download service and listen for its progress
    override fun download(dataObject: NCERTDTO.NCERT?) {
        isPDFOpen = false
        ncertData = dataObject
        // Only the file name from the item's path is checked, so a stored file with the same name
        // counts as present.
        if (FileUtils.isFileExist(WebtoolUtils.getFileNameWithExtension(dataObject?.filePath))) {
            val filePath =
               FileUtils.getFile(WebtoolUtils.getFileNameWithExtension(dataObject?.filePath))
            openPDF(filePath.toString())
        } else {
            val intent = Intent(this, DownloadService::class.java)
            intent.putExtra("file_path", dataObject?.filePath)
            startService(intent)

            // Registered after the service starts; it stays registered across later requests until
            // onDestroy.
            registerReceiver()
        }
    }

    private fun openPDF(pdfPath: String) {
        // The file is resolved by name through FileUtils, so the caller's full path only supplies
        // that name.
        val pdfFile = FileUtils.getFile(WebtoolUtils.getFileNameWithExtension(pdfPath))
        val pdfIntent = Intent(Intent.ACTION_VIEW)
        pdfIntent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf")
        // Applies to the viewer picked from the chooser, so that viewer is not kept in the back
        // stack.
        pdfIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        val intent = Intent.createChooser(pdfIntent, "Open File")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Reached when no installed app can open a PDF.
            UIUtils.snack(findViewById<FrameLayout>(R.id.fragment_container), Resource.toString(R.string.no_result_found))
        }

        // Logged on every call, including when no viewer was found.
        FirebaseUtil.logEvent(FirebaseEventType.NCERT_ITEM, Bundle())
    }

    private var isReceiverRegistered: Boolean = false

    private fun registerReceiver() {
        if (isReceiverRegistered) return
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, IntentFilter().apply {
            addAction("message_progress")
        })
        isReceiverRegistered = true
    }

    override fun onDestroy() {
        if (isReceiverRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
            isReceiverRegistered = false
        }
        super.onDestroy()
    }
}
