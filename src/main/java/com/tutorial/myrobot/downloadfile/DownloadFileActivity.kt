package com.tutorial.myrobot.downloadfile

import android.os.Bundle
import android.os.Environment
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants

import libs.utils.DownloadUtils
import libs.utils.WebViewUtils

import java.io.File

/**
 * Shows the page at Keys.ACTION_URL (title Keys.TITLE) in a WebView. Pages open in place; a file
 * link (one the WebView hands to its download listener, or a link whose extension names a non-text
 * type) is downloaded by the system download manager through DownloadUtils into the app's
 * Downloads folder, with a notification.
 */
class DownloadFileActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_file)
        val pageUrl = intent.getStringExtra(Constants.Keys.ACTION_URL)
        initActionBar(intent.getStringExtra(Constants.Keys.TITLE))

        webView = findViewById<WebView>(R.id.web_view)!!
        WebViewUtils.setWebViewSetting(webView)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (isFileLink(url)) {
                    download(url, null, null)
                    return true
                }
                return false
            }
        }
        webView.setDownloadListener { url, _, contentDisposition, mimeType, _ ->
            download(url, contentDisposition, mimeType)
        }
        if (pageUrl != null) webView.loadUrl(pageUrl)
    }

    private fun isFileLink(url: String): Boolean {
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
        return mimeType != null && !mimeType.startsWith("text/")
    }

    private fun download(url: String, contentDisposition: String?, mimeType: String?) {
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
        val targetFile = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
        DownloadUtils.notificationDownloader(this, url, targetFile.absolutePath, true)
    }

    private fun initActionBar(title: String?) {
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
     * Steps back through the pages opened inside the WebView before leaving the screen.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
