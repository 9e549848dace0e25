/*
 * Shows a user's profile as a column of text rows, taking the data either from the launching
 * intent or from a server fetch made through ProfileViewModel using the session's mobile number.
 * onCreate creates the view model and hides the rows first. It then either shows the intent's
 * profile at once, or registers observers and starts the fetch, whose result goes to updateView
 * and whose error goes to a snackbar. The update button passes the view model's stored profile on
 * to the update_profile screen.
 */
package com.tutorial.myrobot.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.profile.ProfileResponseDTO
import com.tutorial.myrobot.global.UserSession
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.viewmodels.ProfileViewModel

import kotlinx.android.synthetic.main.activity_view_profile.*

import libs.utils.Resource
import libs.utils.UIUtils
import libs.utils.Utils

/**
 * Acts as its own click listener, so onClick routes by view id; only txtUpdateProfile is
 * registered.
 */
class ViewProfileActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Assigned in init(), which onCreate calls before either branch reads it.
     */
    private lateinit var viewModel: ProfileViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_profile)
        initActionBar()
        Utils.showAdMObBanner(this, mainLayout)
        // Must run after setContentView, since it touches the synthetic views, and before the
        // branch below, which uses viewModel.
        init()
        // Show the profile handed over by the caller, otherwise load it from the server
        if (intent.extras != null && intent.extras.getParcelable<ProfileResponseDTO>(Constants.Keys.PROFILE_DATA) != null) {
            // Stored in the view model so onClick can forward the same profile to the update
            // screen.
            viewModel.setProfileData(intent.extras.getParcelable<ProfileResponseDTO>(Constants.Keys.PROFILE_DATA))
            updateView(intent.extras.getParcelable<ProfileResponseDTO?>(Constants.Keys.PROFILE_DATA))
        } else {
            // Observers are attached before the request starts, so the outcome of getData reaches
            // a subscriber.
            setObserver()
            getData()
        }

    }

    /**
     * Both observers are bound to this activity's lifecycle, and each hides the progress bar that
     * getData showed.
     */
    private fun setObserver() {
        viewModel.onViewProfileResponse()?.observe(this, object : Observer<ProfileResponseDTO> {
            override fun onChanged(profileResponseDTO: ProfileResponseDTO?) {
                showProgressBar(false)
                updateView(profileResponseDTO)
            }
        })

        viewModel.onError()?.observe(this, object : Observer<ErrorModel> {
            override fun onChanged(errorModel: ErrorModel?) {
                showProgressBar(false)
                Snackbar.make(txtUpdateProfile, errorModel?.errorMessage!!, Snackbar.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Success needs status true and a non-null result. Each field is then appended after the text
     * its view already holds. For example, if txtName read "Name", userName "abc" makes it "Name :
     * abc", while a null or empty value gives "Name : ".
     */
    private fun updateView(profileResponseDTO: ProfileResponseDTO?) {
        if (profileResponseDTO?.status == true && profileResponseDTO.result != null) {
            // The detail rows become visible only on this success path; every other path leaves
            // them hidden.
            setProfileVisibility(true)
            if (!profileResponseDTO.result?.userName.isNullOrEmpty())
                txtName.append(" : " + profileResponseDTO.result?.userName)
            else
                txtName.append(" : ")

            if (!profileResponseDTO.result?.userType.isNullOrEmpty())
                txtUserType.append(" : " + profileResponseDTO.result?.userType)
            else
                txtUserType.append(" : ")

            if (!profileResponseDTO.result?.userStatus.isNullOrEmpty())
                txtUserStatus.append(" : " + profileResponseDTO.result?.userStatus)
            else
                txtUserStatus.append(" : ")

            if (!profileResponseDTO.result?.mobileNo.isNullOrEmpty())
                txtMobNo.append(" : " + profileResponseDTO.result?.mobileNo)
            else
                txtMobNo.append(" : ")

            if (!profileResponseDTO.result?.email.isNullOrEmpty())
                txtEmail.append(" : " + profileResponseDTO.result?.email)
            else
                txtEmail.append(" : ")

            if (!profileResponseDTO.result?.schoolName.isNullOrEmpty())
                txtSchoolName.append(" : " + profileResponseDTO.result?.schoolName)
            else
                txtSchoolName.append(" : ")

            if (!profileResponseDTO.result?.city.isNullOrEmpty())
                txtCity.append(" : " + profileResponseDTO.result?.city)
            else
                txtCity.append(" : ")

            if (!profileResponseDTO.result?.referalCode.isNullOrEmpty())
                txtReferalCode.append(" : " + profileResponseDTO.result?.referalCode)
            else
                txtReferalCode.append(" : ")

            if (!profileResponseDTO.result?.paymentStatus.isNullOrEmpty())
                txtPaymentStatus.append(" : " + profileResponseDTO.result?.paymentStatus)
            else
                txtPaymentStatus.append(" : ")

        } else {
            // Reached when the DTO is null, its status is not true, or it has no result. The
            // server's message is preferred, and the generic string is used when that message is
            // null or empty.
            if (!profileResponseDTO?.message.isNullOrEmpty())
                UIUtils.snack(txtUpdateProfile, profileResponseDTO?.message!!)
            else
                UIUtils.snack(txtUpdateProfile, Resource.toString(R.string.something_went_wrong_please_try))
        }

    }

    /**
     * Switches all nine detail rows and the update button together, so the screen never shows a
     * partial profile layout.
     */
    private fun setProfileVisibility(isShow: Boolean) {
        if (isShow) {
            txtName.visibility = View.VISIBLE
            txtMobNo.visibility = View.VISIBLE
            txtEmail.visibility = View.VISIBLE
            txtUserType.visibility = View.VISIBLE
            txtUserStatus.visibility = View.VISIBLE
            txtSchoolName.visibility = View.VISIBLE
            txtCity.visibility = View.VISIBLE
            txtReferalCode.visibility = View.VISIBLE
            txtPaymentStatus.visibility = View.VISIBLE
            txtUpdateProfile.visibility = View.VISIBLE

        } else {
            txtName.visibility = View.GONE
            txtMobNo.visibility = View.GONE
            txtEmail.visibility = View.GONE
            txtUserType.visibility = View.GONE
            txtUserStatus.visibility = View.GONE
            txtSchoolName.visibility = View.GONE
            txtCity.visibility = View.GONE
            txtReferalCode.visibility = View.GONE
            txtPaymentStatus.visibility = View.GONE
            txtUpdateProfile.visibility = View.GONE
        }
    }

    private fun init() {
        // ViewModelProviders scopes the view model to this activity, so it is kept across
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(ProfileViewModel::class.java)
        txtUpdateProfile.setOnClickListener(this)
        // Rows start hidden until updateView accepts a profile.
        setProfileVisibility(false)
    }

    private fun initActionBar() {
        supportActionBar?.title = Resource.toString(R.string.view_profile)
        // The up arrow this enables is handled in onOptionsItemSelected as a back press.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txtUpdateProfile -> {
                val bundle = Bundle().apply {
                    // Uses the same key that onCreate reads, packing whatever profile the view
                    // model currently holds.
                    putParcelable(Constants.Keys.PROFILE_DATA, viewModel.getProfileData())
                }
                AppNavigator.navigate(this, "update_profile", false, bundle)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow, which is treated as back; other items go to the
        // default handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    private fun getData() {
        showProgressBar(true)
        // The profile is looked up by the mobile number kept in the user session.
        val mobileNo = UserSession.getInstance().mobileNo
        viewModel.getViewProfileData(mobileNo)
    }

    private fun showProgressBar(isShow: Boolean) {
        // Uses GONE rather than INVISIBLE, so the hidden spinner takes no layout space.
        if (isShow) pb.visibility = View.VISIBLE else pb.visibility = View.GONE
    }


}
