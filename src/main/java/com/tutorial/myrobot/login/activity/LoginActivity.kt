/*
 * Runs the login screen. It reads the mobile number and password, checks them locally, hides the
 * keyboard, reads the FCM token and asks LoginViewModel to log in. Two observed streams then take
 * over: the response stream and the error stream. Both hide the progress bar; a successful
 * response creates the user session and navigates to "landing", and any other outcome shows a
 * snackbar. init has to run before setObserver, because the observers are attached to the view
 * model that init creates.
 */
package com.tutorial.myrobot.login.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.model.login.LoginResponseDTO
import com.tutorial.myrobot.global.UserSession
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.viewmodels.LoginViewModel

import kotlinx.android.synthetic.main.activity_login.*

import libs.push.FcmSession
import libs.utils.Resource

class LoginActivity : AppCompatActivity(), View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Assigned only in init; setObserver and onLoginClick read it, so touching it before init
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var logiViewModel:LoginViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initActionBar()
        init()
        // Must follow init, because it reads logiViewModel.
        setObserver()
    }
    private fun initActionBar() {
        supportActionBar?.title = Resource.toString(R.string.toolbar_title_login)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
    }

    private fun init() {
        // ViewModelProviders scopes the view model to this activity, so the same instance and its
        // pending results outlive configuration changes.
        logiViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        txtView_login_submit.setOnClickListener(this)
        textViewResendOTP.setOnClickListener(this)
        textViewRegister.setOnClickListener(this)
        // Only the password field gets this listener, so Done or Enter in the mobile field does
        // not submit.
        edtTextPassword.setOnEditorActionListener(this)

    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // IME actions usually arrive with a null event, so the safe call makes the key-code test
        // false and actionId decides.
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            onLoginClick()
        }
        // Returning false reports the action as not consumed, leaving the editor's default
        // handling in place.
        return false
    }
    private fun setObserver() {
        // If the view model returns null instead of LiveData, the safe call attaches no observer.
        logiViewModel.onLoginResponse()?.observe(this, Observer { responseObject ->
            showProgressBar(false)
            updateView(responseObject)
        })
        logiViewModel.onError()?.observe(this, Observer { errorModel ->
            showProgressBar(false)
            // A null errorModel or a null errorMessage both fall through to the check_Cradential
            // string.
            val errorMessage = errorModel?.errorMessage
            if (errorMessage != null) {
                Snackbar.make(content_login, errorMessage, Snackbar.LENGTH_SHORT).show()
            } else {
                Snackbar.make(content_login, Resource.toString(R.string.check_Cradential), Snackbar.LENGTH_SHORT).show()
            }
        })
    }
    private fun showProgressBar(isShow: Boolean) {
        if (!isShow) {
            pb.visibility = View.GONE
            return
        }
        pb.visibility = View.VISIBLE
    }
    private fun updateView(responseObject: LoginResponseDTO?) {
        // Comparing with true makes a null response or a null status count as failure.
        if (responseObject?.status==true) {
            // The third argument is true only for paymentStatus "Y"; "N", any other value or null
            // give false. The mobile number and token are read through safe calls and may be null.
            UserSession.getInstance().createUserSession(responseObject?.result?.result?.mobileNo,responseObject?.result?.token,responseObject?.result?.result?.paymentStatus == "Y",true)
            AppNavigator.navigate(this,"landing",true)
        } else {
            // isNullOrEmpty is true for a null response, so a missing response shows the generic
            // string.
            if (!responseObject?.message.isNullOrEmpty()) {
                Snackbar.make(content_login, "" + responseObject?.message, Snackbar.LENGTH_SHORT).show()
            } else {
                Snackbar.make(content_login, "" + Resource.toString(R.string.check_Cradential), Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows one snackbar. For example,
     * mobile "98765" with an empty password fails the length check (5 < 10), so the password is
     * never checked. Neither value is trimmed.
     */
    private fun isValid(mobileNo: String, password: String): Boolean {
        if (mobileNo.equals("")) {
            Snackbar.make(content_login, "Please enter mobile number", Snackbar.LENGTH_SHORT).show()
            return false
        } else if (mobileNo.length < 10) {
            Snackbar.make(content_login, "Please enter 10 digits mobile no", Snackbar.LENGTH_SHORT).show()
            return false
        } else if (password.equals("")) {
            Snackbar.make(content_login, "Please enter password", Snackbar.LENGTH_SHORT).show()
            return false
        } else if (password.length < 3) {
            Snackbar.make(content_login, "Password should not be less then 3 character", Snackbar.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.txtView_login_submit -> onLoginClick()
            R.id.textViewRegister -> onRegisterClick()
            // The view with id textViewResendOTP opens the "forgotpassword" route.
            R.id.textViewResendOTP -> onForgotPasswordClick()
        }

    }

    /**
     * The progress bar is shown only when validation passes, and the observers in setObserver are
     * what hide it again.
     */
    private fun onLoginClick() {
        val mobileNo = edMobileNo.text.toString()
        val password = edtTextPassword.text.toString()

        // The keyboard is hidden on every attempt, even when validation then fails.
        hideKeybord()
        // The FCM token is read again on each attempt and passed as the third argument of
        // getLoginData.
        val fcmToken = FcmSession(this).fcmToken
        if (isValid(mobileNo, password)) {
            showProgressBar(true)
            logiViewModel.getLoginData(mobileNo, password,fcmToken)
        }
    }

    private fun onRegisterClick() {
        AppNavigator.navigate(this, "register", false)
    }

    private fun onForgotPasswordClick() {
        AppNavigator.navigate(this, "forgotpassword", false)
    }

    private fun hideKeybord() {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view, nothing is hidden.
        this.currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS) }
    }
}
