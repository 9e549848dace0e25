/*
 * Lets the user edit a profile and submit the changes. onCreate sets up the action bar, gets the
 * ProfileViewModel, fills the form from a profile passed in the launching intent, and then
 * registers observers on the view model. Tapping the update view checks the name, the mobile
 * number and an optional email in order. If every check passes, it copies every field into a
 * RequestRegister, shows the progress bar and asks the view model to update. Each observer hides
 * the progress bar: a good response opens ViewProfileActivity, and an error shows a Snackbar.
 */
package com.tutorial.myrobot.view.activity

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.model.RequestRegister
import com.tutorial.myrobot.data.model.profile.ProfileResponseDTO
import com.tutorial.myrobot.viewmodels.ProfileViewModel

import java.util.regex.Pattern

import libs.utils.Resource
import libs.view.TypefacedEditText
import libs.view.TypefacedTextView

import org.jetbrains.anko.find

class UpdateProfileActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var viewModel: ProfileViewModel
    /**
     * Set only from the intent extra; it stays null when the activity is launched without one, and
     * the form then starts empty.
     */
    private var profileDTO: ProfileResponseDTO? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_profile)
        initActionBar()
        // init must come before setObserver, because setObserver reads the lateinit viewModel that
        // init assigns; the other order would throw UninitializedPropertyAccessException.
        init()
        setObserver()
    }

    private fun setObserver() {
        // Each LiveData getter may return null through the safe call, and then no observer is
        // registered for it.
        viewModel.onUpdateProfileResponse()?.observe(this, android.arch.lifecycle.Observer {
            showProgressBar(false)
            updateView(it)
        })

        viewModel.onError()?.observe(this, android.arch.lifecycle.Observer {
            showProgressBar(false)
            Snackbar.make(find(R.id.txt_update), it?.errorMessage!!, Snackbar.LENGTH_SHORT).show()
        })
    }

    private fun updateView(response: ProfileResponseDTO?) {
        // A true status alone is not enough: a response with status true but a null result still
        // falls to the generic error Snackbar.
        if (response?.status == true && response.result != null) {
            val intent = Intent(this, ViewProfileActivity::class.java)
            // If ViewProfileActivity is already in the task, the activities above it, including
            // this form, are closed instead of stacking a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(Constants.Keys.PROFILE_DATA, response)
            startActivity(intent)
        } else {
            Snackbar.make(find(R.id.txt_update), "" + Resource.toString(R.string.something_went_wrong_please_try), Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun init() {
        viewModel = ViewModelProviders.of(this).get(ProfileViewModel::class.java)
        find<TypefacedTextView>(R.id.txt_update).setOnClickListener(this)
        if (intent.extras != null) {
            // The extra is read only when it is present, so profileDTO keeps its null default
            // otherwise.
            if (intent.extras.getParcelable<Parcelable>(Constants.Keys.PROFILE_DATA) != null) {
                profileDTO = intent.extras.getParcelable(Constants.Keys.PROFILE_DATA)
                updateViews()
            }
        }
    }

    private fun initActionBar() {
        supportActionBar?.title = Resource.toString(R.string.update_profile)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the update view has this activity as its listener, so every other id is
            // ignored.
            R.id.txt_update -> onUpdateClick()
        }
    }

    private fun updateViews() {
        // Each field below is filled from result, and a missing result leaves that field empty.
        if (profileDTO == null) return
        find<TypefacedEditText>(R.id.et_name)?.setText(profileDTO?.result?.userName)
        find<TypefacedEditText>(R.id.et_mob_no)?.setText(profileDTO?.result?.mobileNo)
        find<TypefacedEditText>(R.id.et_email)?.setText(profileDTO?.result?.email)
        find<TypefacedEditText>(R.id.et_userType)?.setText(profileDTO?.result?.userType)
        find<TypefacedEditText>(R.id.et_school_name)?.setText(profileDTO?.result?.schoolName)
        find<TypefacedEditText>(R.id.et_city)?.setText(profileDTO?.result?.city)
        find<TypefacedEditText>(R.id.et_referal_code)?.setText(profileDTO?.result?.referalCode)
        find<TypefacedEditText>(R.id.et_payment_status)?.setText(profileDTO?.result?.paymentStatus)
    }

    private fun onUpdateClick() {
        hideKeybord()
        // Only the first failing check is reported. The name is trimmed before checking, so "  ab
        // " counts as 2 characters and fails the 3-character minimum, but the mobile number is not
        // trimmed.
        if (find<TypefacedEditText>(R.id.et_name).text.toString().trim() == "") {
            Snackbar.make(find(R.id.txt_update), "Please enter name", Snackbar.LENGTH_SHORT).show()
        } else if (find<TypefacedEditText>(R.id.et_name).text.toString().trim().length < 3) {
            Snackbar.make(find(R.id.txt_update), "Name should be minimum of 3 characters", Snackbar.LENGTH_SHORT).show()
        } else if (find<TypefacedEditText>(R.id.et_mob_no).text.toString() == "") {
            Snackbar.make(find(R.id.txt_update), "Please enter mobile no", Snackbar.LENGTH_SHORT).show()
        } else if (find<TypefacedEditText>(R.id.et_mob_no).text.toString().length < 10) {
            Snackbar.make(find(R.id.txt_update), "Please enter 10 digits mobile no", Snackbar.LENGTH_SHORT).show()
        }
        // Email is optional, but must be valid when given
        else if (find<TypefacedEditText>(R.id.et_email).text.toString() != ""
                && !isValidEmail(find<TypefacedEditText>(R.id.et_email).text.toString())) {
            Snackbar.make(find(R.id.txt_update), "Please enter valid email id", Snackbar.LENGTH_SHORT).show()
        } else {
            // Fields are copied as typed, untrimmed, including the name that was trimmed only for
            // validation.
            val requestRegister: RequestRegister = RequestRegister()
            requestRegister.userType = find<TypefacedEditText>(R.id.et_userType).text.toString()
            requestRegister.userName = find<TypefacedEditText>(R.id.et_name).text.toString()
            requestRegister.emailId = find<TypefacedEditText>(R.id.et_email).text.toString()
            requestRegister.mobileNo = find<TypefacedEditText>(R.id.et_mob_no).text.toString()
            requestRegister.schoolName = find<TypefacedEditText>(R.id.et_school_name).text.toString()
            requestRegister.city = find<TypefacedEditText>(R.id.et_city).text.toString()
            requestRegister.refralCode = find<TypefacedEditText>(R.id.et_referal_code).text.toString()
            requestRegister.paymentStatus = find<TypefacedEditText>(R.id.et_payment_status).text.toString()
            // The progress bar stays visible until one of the observers set in setObserver fires.
            showProgressBar(true)
            viewModel.updateUserProfile(requestRegister)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The action bar's up arrow acts the same as the back button.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showProgressBar(isShow: Boolean) {
        if (isShow) {
            find<View>(R.id.pb).visibility = View.VISIBLE
        } else {
            find<View>(R.id.pb).visibility = View.GONE
        }
    }

    private fun hideKeybord() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When no view has focus there is no window token to use, so the keyboard is left as it
        // is.
        currentFocus?.let { inputMethodManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS) }
    }

    private fun isValidEmail(target: CharSequence): Boolean {
        val pattern: Pattern
        val EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})\$"
        pattern = Pattern.compile(EMAIL_PATTERN)
        val matcher = pattern.matcher(target)
        return matcher.matches()
    }
}
