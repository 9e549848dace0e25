/*
 * Runs the sign-up form. It validates the name, the mobile number and an optional email, in that
 * order. It then builds a RequestRegister from the fields and the spinner choice, with
 * paymentStatus fixed at "N", and sends it through RegisterViewModel. When the full-access radio
 * is checked, it also raises App.isFromRegister first. Two observers, one for the response and one
 * for errors, hide the progress bar and then either navigate or show a snackbar. init must run
 * before setObserver, since the observers attach to the view model that init creates.
 */
package com.tutorial.myrobot.login.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Spinner

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.model.RequestRegister
import com.tutorial.myrobot.data.model.login.RegisterResponseDTO
import com.tutorial.myrobot.global.App
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.viewmodels.RegisterViewModel

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_registration.*

import libs.utils.Resource
import libs.utils.StringUtils
import libs.utils.UIUtils

/**
 * Sign-up form; a successful response carrying mobileNo opens "registerdone" with it and the otp
 * in a Bundle.
 */
class RegisterActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Assigned only in init; the observers and the submit path read it.
     */
    private lateinit var registerViewModel: RegisterViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        initActionBar()
        init()
        // Must follow init, because it reads registerViewModel.
        setObserver()
    }

    private fun setObserver() {
        registerViewModel.onRegisterResponse()?.observe(this,Observer { responseObject ->
            showProgressBar(false)
            updateView(responseObject)
        })

        // Both observers hide the progress bar first, so either outcome ends the spinner started
        // on submit.
        registerViewModel.onError()?.observe(this,Observer { errorModel ->
            showProgressBar(false)
            Snackbar.make(btn_submit,errorModel?.errorMessage!!,Snackbar.LENGTH_SHORT).show()
        })
    }

    private fun updateView(response: RegisterResponseDTO?) {
        // Success needs status true plus a non-empty mobileNo; the OTP goes to the phone, not to
        // the app. Any missing piece shows the server message, or the generic one when that is empty.
        if (response?.status==true && !response?.result?.mobileNo.isNullOrEmpty()) {
            val bundle  = Bundle()
            bundle.putString(Constants.Keys.mobileNo,response?.result?.mobileNo)
            bundle.putString(Constants.Keys.otp,response?.result?.otp)
            AppNavigator.navigate(this,"registerdone",false,bundle)
        }else {
            if (!StringUtils.isEmptyOrNull(response?.message)) {
                UIUtils.snack(btn_submit, response?.message)
            } else {
                Snackbar.make(btn_submit, "" + Resource.toString(R.string.something_went_wrong_please_try), Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun init() {
        registerViewModel = ViewModelProviders.of(this).get(RegisterViewModel::class.java)
        btn_submit.setOnClickListener(this)
    }

    private fun initActionBar() {
        supportActionBar?.title = Resource.toString(R.string.signup_join_us)
        // The up arrow is shown here and handled in onOptionsItemSelected as a back press.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
    }

    override fun onClick(v: View?) {
        if (v?.id==R.id.btn_submit) {
            onRegisterSubmitClick()
        }
    }
    private fun onRegisterSubmitClick() {
        hideKeybord()
        // The name is trimmed for both checks: "  ab " trims to "ab", whose length 2 is under 3
        // and shows the minimum message. The untrimmed text is what goes into the request.
        if (et_name.text.toString().trim().equals("")) {
            Snackbar.make(btn_submit, "Please enter name", Snackbar.LENGTH_SHORT).show()
        } else if (et_name.text.toString().trim().length < 3) {
            Snackbar.make(btn_submit, "Name should be minimum of 3 characters", Snackbar.LENGTH_SHORT).show()
        } else if (et_mob_no.text.toString().equals("")) {
            Snackbar.make(btn_submit, "Please enter mobile no", Snackbar.LENGTH_SHORT).show()
        } else if (et_mob_no.text.toString().length < 10) {
            Snackbar.make(btn_submit, "Please enter 10 digits mobile no", Snackbar.LENGTH_SHORT).show()
        } else {
            // Email is optional, but must be valid when given
            if (!et_email.text.toString().equals("")) {
                if (!isValidEmail(et_email.text.toString())) {
                    Snackbar.make(btn_submit, "Please enter valid email id", Snackbar.LENGTH_SHORT).show()
                    return
                }
            }
            val registrationData = RequestRegister()
            val spinner = findViewById(R.id.spinner_doc_type) as Spinner
            // The spinner's selected item, converted with toString, becomes userType.
            registrationData.userType=spinner.getSelectedItem().toString()
            registrationData.userName = et_name.text.toString()
            registrationData.emailId = et_email.text.toString()
            registrationData.mobileNo = et_mob_no.text.toString()
            registrationData.schoolName =et_school_name.text.toString()
            registrationData.city =et_city.text.toString()
            registrationData.refralCode =et_referal_code.text.toString()
            // Every sign-up is sent as "N"; LoginActivity turns only "Y" into a paid session.
            registrationData.paymentStatus ="N"

            // Read after the OTP step (payment detail next); PaymentDetailActivity clears it.
            if (radioFullAccessSubscribe.isChecked) {
                // An unchecked radio leaves App.isFromRegister at whatever value it already held.
                App.isFromRegister = true
            }
            // Reached only after every check passes; the observers hide the bar again.
            showProgressBar(true)
            registerViewModel.submitRegisterData(registrationData)
        }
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

    private fun showProgressBar(isShow: Boolean) {
        if (!isShow) {
            pb.visibility = View.GONE
            return
        }
        pb.visibility = View.VISIBLE
    }

    private fun hideKeybord() {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        this.currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS) }
    }

    private fun isValidEmail(target: CharSequence): Boolean {
        val pattern =
            Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
        // The pattern is compiled again on every call.
        val matcher = pattern.matcher(target)
        return matcher.matches()
    }


}
