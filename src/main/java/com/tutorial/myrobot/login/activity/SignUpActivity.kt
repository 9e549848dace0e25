/*
 * Shows the registration layout with a "join us" title and up arrow, and routes the submit
 * button's clicks to this activity's onClick. Back navigation first unwinds any fragments on the
 * support back stack before closing the activity.
 */
package com.tutorial.myrobot.login.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.tutorial.myrobot.R
import com.tutorial.myrobot.viewmodels.RegisterViewModel

import kotlinx.android.synthetic.main.activity_registration.*

import libs.utils.Resource

class SignUpActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var registerViewModel: RegisterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)

        initActionBar()
        initViews()
    }
    
    private fun initActionBar() {
        supportActionBar?.title = Resource.toString(R.string.signup_join_us)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
    }

    override fun onBackPressed() {
        // With one or more fragment transactions on the back stack, back pops only the latest; at
        // zero entries the activity finishes.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    private fun initViews() {
        btn_submit.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        TODO("not implemented")
    }

}
