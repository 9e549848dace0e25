/*
 * Shows the privacy policy screen: onCreate sets the layout, titles the action bar with an up
 * arrow, places a banner inside mainLayout and renders the privacy_policy_data string resource as
 * HTML into txtPrivacyPolicy. The up arrow is routed through onBackPressed, so it behaves like the
 * back key.
 */
package com.tutorial.myrobot.view.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.view.MenuItem

import com.tutorial.myrobot.R

import kotlinx.android.synthetic.main.activity_privacy_policy.*

import libs.utils.Resource
import libs.utils.Utils

class PrivacyPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        initActionBar()

        Utils.showAdMObBanner(this, mainLayout)
        initView()
    }

    private fun initActionBar() {
        supportActionBar?.title = Resource.toString(R.string.privacy_policy)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
    }

    private fun initView() {
        txtPrivacyPolicy.text = Html.fromHtml(Resource.toString(R.string.privacy_policy_data))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
