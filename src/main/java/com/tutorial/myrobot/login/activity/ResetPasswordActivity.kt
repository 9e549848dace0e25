/*
 * Collects an OTP and a new password, checks them locally, and sends them with the mobile number
 * from the launching intent through LoginViewModel, which answers through LiveData observers.
 * onCreate must call init before setObserver, because the observers use viewModel, which init
 * assigns. The submit button and the Done or Enter key on the confirm field both lead to
 * onSubmitPasswordClick, and the resend link asks the view model for a new OTP. A successful
 * response opens a user session and navigates to payment details or home, depending on
 * App.isFromRegister. Every observer hides the progress bar before reacting.
 */
package com.tutorial.myrobot.login.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.RequestSignUpDone
import com.tutorial.myrobot.data.model.login.LoginResponseDTO
import com.tutorial.myrobot.data.model.login.SendOTPResponseDTO
import com.tutorial.myrobot.global.App
import com.tutorial.myrobot.global.UserSession
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.viewmodels.LoginViewModel

import kotlinx.android.synthetic.main.activity_reset_password.*

import libs.utils.DrawableUtils
import libs.utils.Resource
import libs.utils.UIUtils

@Suppress("DEPRECATION")
class ResetPasswordActivity : AppCompatActivity(), View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Filled from the intent extra and replaced by updateOtp after a resend; the request built in
     * onSubmitPasswordClick uses the typed OTP instead.
     */
    private var OTP: String? = null
    private lateinit var viewModel: LoginViewModel
    /**
     * Set only when the intent carries a non-empty number; otherwise it stays null and a resend
     * shows the error snackbar.
     */
    private var mobileNumber: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)
        initActionBar()
        init()
        setObserver()
    }

    private fun init() {
        // Scoped to this activity, so the same view model and its LiveData survive configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        txtSetPasswordSubmit.setOnClickListener(this)
        textViewResendOTP.setOnClickListener(this)
        edConfirmPassword.setOnEditorActionListener(this)
        textViewResendOTP.background = DrawableUtils.getDrawable(GradientDrawable.RECTANGLE, Resource.toColor(R.color.White), Resource.toColor(R.color.colorPrimary), 2, 5)

        // The mobile number is taken over; the OTP is checked by the server, not here
        if (intent != null && intent.extras!=null) {
            // The OTP extra is read only when a mobile number is present, so a missing number
            // leaves both fields null.
            if(!intent.extras?.getString(Constants.Keys.mobileNo).isNullOrEmpty()){
                mobileNumber = intent.extras?.getString(Constants.Keys.mobileNo)
                OTP = intent.extras?.getString(Constants.Keys.otp)
            }

        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.txtSetPasswordSubmit -> {
                onSubmitPasswordClick()
            }
            R.id.textViewResendOTP -> {
                onResendOTpClick()
            }
        }
    }

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Submits on a hardware Enter key event or on the keyboard's Done action; returning false
        // leaves the event unconsumed for the system.
        if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            onSubmitPasswordClick()
        }
        return false
    }

    private fun onResendOTpClick() {
        // A null number reaches the elvis branch and an empty one reaches the else branch, and
        // both show the same snackbar.
        mobileNumber?.let {
            if(it.length!=0){
                hideKeybord()
                showProgressBar(true)
                viewModel.reSendOTP(mobileNumber.toString())
            }else{
                UIUtils.snack(content_setPassword, Resource.toString(R.string.something_went_wrong_please_try))
            }
        }?:UIUtils.snack(content_setPassword, Resource.toString(R.string.something_went_wrong_please_try))
    }

    private fun onSubmitPasswordClick() {
        hideKeybord()

        // Checks run in order and only the first failure is shown, e.g. OTP "12" gives the 4-digit
        // message; only a lower length bound is enforced, so "12345" passes.
        if (edOtp.text.toString() == "") {
            Snackbar.make(content_setPassword, "Please enter OTP.", Snackbar.LENGTH_SHORT).show()
        } else if (edOtp.text.toString().length < 4) {
            Snackbar.make(content_setPassword, "OTP should be of 4 digits.", Snackbar.LENGTH_SHORT).show()
        } else if (edPassword.text.toString() == "") {
            Snackbar.make(content_setPassword, "Please enter password", Snackbar.LENGTH_SHORT).show()
        } else if ((edPassword.text.toString() != "") && (edPassword.text.toString().length < 3)) {
            Snackbar.make(content_setPassword, "Password must contains more then 2 character.", Snackbar.LENGTH_SHORT).show()
        } else if (edConfirmPassword.text.toString() == "") {
            Snackbar.make(content_setPassword, "Please enter confirm password", Snackbar.LENGTH_SHORT).show()
        } else if ((edConfirmPassword.text.toString() != "") && (edConfirmPassword.text.toString().length < 3)) {
            Snackbar.make(content_setPassword, "Confirm Password must contains more then 2 character.", Snackbar.LENGTH_SHORT).show()
        } else if (edConfirmPassword.text.toString() != edPassword.text.toString()) {
            Snackbar.make(content_setPassword, "Password and Confirm Password must be same.", Snackbar.LENGTH_SHORT).show()
        } else {
            // The server checks the OTP and answers its own message when it is wrong.
            showProgressBar(true)
            // Inside run the request is the receiver, so otp, password and mobileNo are its
            // properties, and this passes the filled request to the view model.
            RequestSignUpDone().run {
                otp = edOtp.text.toString() // OTP
                password = edPassword.text.toString() // Password
                mobileNo = mobileNumber // Mobile no.
                viewModel.signUpDone(this)
            }
        }

    }

    private fun setObserver() {

        // The safe call skips registration when the view model returns null; observers are bound
        // to this activity's lifecycle.
        viewModel.onSignUpDoneResponse()?.observe(this, Observer<LoginResponseDTO> { responseObject ->
            showProgressBar(false)
            updateView(responseObject = responseObject)
        })

        viewModel.onSendOTPResponse()?.observe(this, Observer {dataObjectOtpDTO : SendOTPResponseDTO? ->
            showProgressBar(false)
            // A resend response updates the stored OTP; otherwise the view model's reset-password
            // message is shown, or a generic error when that message is empty.
            if(viewModel.isOTPResend()){
                updateOtp(dataObjectOtpDTO = dataObjectOtpDTO)
            }else if(!viewModel.getResetPasswordDTO()?.message.isNullOrEmpty()) {
                UIUtils.snack(txtSetPasswordSubmit, viewModel.getResetPasswordDTO()?.message)
            }else{
                UIUtils.snack(txtSetPasswordSubmit, Resource.toString(R.string.something_went_wrong_please_try))
            }
        })

        viewModel.onError()?.observe(this, Observer<ErrorModel> {
            showProgressBar(false)
            UIUtils.snack(txtSetPasswordSubmit, Resource.toString(R.string.something_went_wrong_please_try))
        })
    }

    private fun updateOtp(dataObjectOtpDTO : SendOTPResponseDTO?){

        // A null response or result sets OTP to null, but the success snackbar is still shown.
        OTP = dataObjectOtpDTO?.result?.otp

        UIUtils.snack(txtSetPasswordSubmit, Resource.toString(R.string.otp_sent_successfully))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in initActionBar arrives here as android.R.id.home and behaves like
        // the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun updateView(responseObject: LoginResponseDTO?) {
        if (responseObject?.status == true) {
            // Payment is treated as done only when paymentStatus equals "Y"; any other value,
            // including null, passes false.
            UserSession.getInstance().createUserSession(responseObject?.result?.result?.mobileNo,responseObject?.result?.token,responseObject?.result?.result?.paymentStatus == "Y",true)
            if (App.isFromRegister)
                AppNavigator.navigate(this, "payment_detail", true)
            else
                AppNavigator.navigate(this, "home", true)
        } else {
            if (!responseObject?.message.isNullOrEmpty()) {
                // Concatenating with "" turns the nullable message into a String for
                // Snackbar.make.
                Snackbar.make(txtSetPasswordSubmit, "" + responseObject?.message, Snackbar.LENGTH_SHORT).show()
            } else
                UIUtils.snack(txtSetPasswordSubmit, Resource.toString(R.string.something_went_wrong_please_try))

        }
    }

    private fun showProgressBar(isShow: Boolean) {
        if (isShow)
            pb.visibility = View.VISIBLE
        else
            pb.visibility = View.GONE
    }

    private fun initActionBar() {
        supportActionBar?.title = Resource.toString(R.string.toolbar_title_register_done)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
    }

    private fun hideKeybord() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view there is no window token, so nothing is hidden.
        currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS) }
    }

}
