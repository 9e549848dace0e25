package com.tutorial.myrobot.view.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants

import libs.utils.WebViewUtils

/**
 * Shows the page at Keys.ACTION_URL in a WebView, with Keys.TITLE in the action bar. Links on an
 * internal page (Keys.IS_INTERNAL_PAGE true) open in the same WebView; links on any other page go
 * to the browser.
 */
open class WebViewActivity : AppCompatActivity() {

    protected lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val pageUrl = intent.getStringExtra(Constants.Keys.ACTION_URL)
        val isInternalPage = intent.getBooleanExtra(Constants.Keys.IS_INTERNAL_PAGE, false)
        initActionBar(intent.getStringExtra(Constants.Keys.TITLE))

        webView = findViewById<WebView>(R.id.web_view)!!
        WebViewUtils.setWebViewSetting(webView)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (isInternalPage) return false
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    Log.e(TAG, "no app opens $url", e)
                }
                return true
            }
        }
        if (pageUrl != null) webView.loadUrl(pageUrl)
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

    companion object {
        private const val TAG = "WebViewActivity"
    }
}
