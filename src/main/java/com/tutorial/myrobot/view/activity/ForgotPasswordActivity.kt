/*
 * Implements a forgot-password screen that sends an OTP for a mobile number and moves on once the
 * view model reports it was sent. Tapping the continue view or pressing Enter/Done in the number
 * field both run the same submit path. That path hides the keyboard, checks the input, shows the
 * progress bar and calls the view model. Results arrive through two observed streams, a response
 * and an error, and each one hides the progress bar again. The observers are attached once in
 * onCreate, so submitting again reuses them.
 */
package com.tutorial.myrobot.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.viewmodels.ResetPasswordViewModel

import kotlinx.android.synthetic.main.activity_forgot_password.*

import libs.utils.Resource
import libs.utils.UIUtils

class ForgotPasswordActivity : AppCompatActivity(), View.OnClickListener, TextView.OnEditorActionListener {


    /**
     * Set in init(), so any call that touches it must come after init() has run.
     */
    private lateinit var resetPasswordViewModel: ResetPasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        initActionBar()
        init()
        // Must follow init(), because setObserver reads the lateinit view model and would throw if
        // it were not yet assigned.
        setObserver()
    }

    private fun init() {
        resetPasswordViewModel = ViewModelProviders.of(this).get(ResetPasswordViewModel::class.java)
        txtViewforgetPasswordcontinue.setOnClickListener(this)
        edForgotMobileNo.setOnEditorActionListener(this)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // && binds tighter than ||, so this fires either on an Enter key event or on the Done
        // action, whether or not an event is present.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            onSubmitResetPasswordClick()
            // Returns false on both branches, so the editor's default action handling still runs
            // after a submit.
            return false
        }
        return false
    }

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.txtViewforgetPasswordcontinue) {
            onSubmitResetPasswordClick()
        }
    }

    private fun onSubmitResetPasswordClick() {
        hideKeybord()
        val mobileNo = edForgotMobileNo.text.toString();
        if (mobileNo.isEmpty()) {
            UIUtils.snack(content_forgotPassword, "Please enter mobile no")
        } else if (mobileNo.length < 10) {
            UIUtils.snack(content_forgotPassword, "Please enter 10 digits mobile no")
        } else {
            // Shown before the request is sent. Both the response observer and the error observer
            // hide it again.
            showProgressBar(true)
            resetPasswordViewModel.sendOTP(edForgotMobileNo.text.toString())
        }
    }

    private fun setObserver() {
        // If either stream is null, the safe call attaches no observer, and the progress bar shown
        // on submit stays visible.
        resetPasswordViewModel.onSetPasswordResponse()?.observe(this, Observer {
            showProgressBar(false)
            // Once the OTP is sent, the returned mobile number and OTP are passed on; otherwise the
            // server message is shown, or a generic one when it is blank.
            if (resetPasswordViewModel.isOTPSent()) {
                val bundle: Bundle = Bundle()
                bundle.putString(Constants.Keys.mobileNo, it?.result?.mobileNo)
                bundle.putString(Constants.Keys.otp, it?.result?.otp)
                // The bundle values may be null when the response has no result. They are passed
                // on as they are.
                AppNavigator.navigate(this@ForgotPasswordActivity, "registerdone", false, bundle)
            } else {
                if (!resetPasswordViewModel.getResetPassword()?.message.isNullOrEmpty()) {
                    UIUtils.snack(content_forgotPassword, resetPasswordViewModel.getResetPassword()?.message ?: "")
                } else {
                    UIUtils.snack(content_forgotPassword, Resource.toString(R.string.something_went_wrong_please_try))
                }
            }

        })
        // The error value t is ignored, and the same generic message is shown for every failure.
        resetPasswordViewModel.onError()?.observe(this, Observer { t ->
            showProgressBar(false)
            UIUtils.snack(content_forgotPassword, Resource.toString(R.string.something_went_wrong_please_try))
        })
    }

    private fun initActionBar() {
        supportActionBar?.title = Resource.toString(R.string.toolbar_title_forgot_password)
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        supportActionBar?.setHomeButtonEnabled(false); // disable the button
        supportActionBar?.setDisplayUseLogoEnabled(false); // hide the logo
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId
        // Treats the up arrow like the system back action, which closes this screen.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun hideKeybord() {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Does nothing when no view in the window has focus.
        this.currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS) }
    }

    private fun showProgressBar(isShow: Boolean) {
        if (isShow) {
            pb.visibility = View.VISIBLE
        } else {
            // Uses GONE rather than INVISIBLE, so the hidden bar takes up no layout space.
            pb.visibility = View.GONE
        }
    }
}
