/*
 * Shows five fixed topic rows, lly1 to lly5, each of which opens the shared web view screen with a
 * localized title and a URL constant taken from Constants.Values. The action bar's up arrow
 * behaves like the back button.
 */
package com.tutorial.myrobot.view.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.navigator.AppNavigator

import kotlinx.android.synthetic.main.activity_indo_islamic_notes.*

import libs.utils.Resource

class IndoIslamicActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_indo_islamic_notes)
        initActionBar()
        initView()

    }

    /**
     * Enables only the up arrow; the home button flag and the logo are switched off.
     */
    private fun initActionBar() {
        supportActionBar?.title = Resource.toString(R.string.indo_islamic_notes)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            android.R.id.home -> {
                onBackPressed()
                return true
            }


        }
        return super.onOptionsItemSelected(item)
    }

    private fun initView() {
        lly1.setOnClickListener(this)
        lly2.setOnClickListener(this)
        lly3.setOnClickListener(this)
        lly4.setOnClickListener(this)
        lly5.setOnClickListener(this)
    }

    /**
     * Each row id maps to one title string and one URL constant; clicks on any other view do
     * nothing.
     */
    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.lly1 -> {
                val title = Resource.toString(R.string.aqaid_and_ibadat)
                openIndoIslamicNotes(title, Constants.Values.URL_AQAID_IBADAT)

            }
            R.id.lly2 -> {
                val title = Resource.toString(R.string.history_of_muslims_in_india)
                openIndoIslamicNotes(title, Constants.Values.URL_HISTORY_MUSLIM_IN_INDIA)
            }
            R.id.lly3 -> {
                val title = Resource.toString(R.string.muslim_culture_in_india)
                openIndoIslamicNotes(title, Constants.Values.URL_MUSLIM_CULTURE_IN_INDIA)
            }
            R.id.lly4 -> {
                val title = Resource.toString(R.string.quran_hadith)
                openIndoIslamicNotes(title, Constants.Values.URL_QURAN_HADITH)
            }
            R.id.lly5 -> {
                val title = Resource.toString(R.string.seerate_rasool_e_akram)
                openIndoIslamicNotes(title, Constants.Values.URL_SEERATE_RASOOL)
            }

        }

    }

    /**
     * Unlike the home screen's web links, no IS_INTERNAL_PAGE flag is put in the bundle, only the
     * title and URL.
     */
    private fun openIndoIslamicNotes(title: String, actionURL: String) {
        val bundle = Bundle()
        bundle.putString(Constants.Keys.TITLE, title)
        bundle.putString(Constants.Keys.ACTION_URL, actionURL)
        AppNavigator.navigate(this@IndoIslamicActivity, "web_view", false, bundle)
    }

}
