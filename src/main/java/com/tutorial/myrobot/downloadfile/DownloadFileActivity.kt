package com.tutorial.myrobot.downloadfile

import android.os.Bundle
import android.os.Environment
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient

import com.tutorial.myrobot.view.activity.WebViewActivity

import libs.utils.DownloadUtils

import java.io.File

/**
 * Shows the page at Keys.ACTION_URL (title Keys.TITLE) as WebViewActivity does. Pages open in
 * place; a file link (one the WebView hands to its download listener, or a link whose extension
 * names a non-text type) is downloaded by the system download manager through DownloadUtils into
 * the app's Downloads folder, with a notification.
 */
class DownloadFileActivity : WebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
}
