/*
 * Lets a logged-in user read payment instructions and submit a transaction ID, then reacts to the
 * server's answer. onCreate sets the layout, obtains PaymentViewModel, styles and wires the views,
 * and subscribes to the view model's response and error streams. This order matters because
 * setObserver reads viewModel, which init assigns. Submitting from the button or the keyboard goes
 * through onSubmitClick, which validates the text, shows pb1 and calls saveTxnID; an observer then
 * hides pb1 and hands the result to onResponse. App.isFromRegister decides whether leaving goes
 * home or just finishes, and a successful save clears it.
 */
package com.tutorial.myrobot.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.text.Html
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.model.payment.SaveTransactionID
import com.tutorial.myrobot.global.App
import com.tutorial.myrobot.global.UserSession
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.viewmodels.PaymentViewModel

import android.support.v7.app.AppCompatActivity

import kotlinx.android.synthetic.main.activity_payment_detail.*

import libs.utils.DialogUtils
import libs.utils.DrawableUtils
import libs.utils.Resource
import libs.utils.Utils

class PaymentDetailActivity : AppCompatActivity(), View.OnClickListener,
    TextView.OnEditorActionListener {

    /**
     * Assigned in init; since it is lateinit, reading it before init throws.
     */
    private lateinit var viewModel: PaymentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_detail)
        initActionBar()

        Utils.showAdMObBanner(this, mainLayout)
        init()
        initView()
        setObserver()
    }

    private fun initActionBar() {
        supportActionBar?.title = Resource.toString(R.string.payment_detail)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through onBackPressed, so it follows the same register-flow check as
        // the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Coming from registration, the flag is cleared first and the app goes to home_remote
        // instead of returning to the previous screen.
        if (App.isFromRegister) {
            App.isFromRegister = false
            AppNavigator.navigate(this, "home_remote", true, true)
        } else {
            finish()
        }
    }

    /**
     * Initializes the Variables
     */
    private fun init() {
        viewModel = ViewModelProviders.of(this).get(PaymentViewModel::class.java)
        // Lets the keyboard's Enter key or Done action submit the ID through onEditorAction.
        mTransactionID.setOnEditorActionListener(this)
    }

    private fun initView() {
        txtp1.text = Html.fromHtml(Resource.toString(R.string.process_info1))
        txtp2.text = Html.fromHtml(Resource.toString(R.string.process_info2))
        txtp3.visibility = View.GONE

        txtp4.text = Html.fromHtml(Resource.toString(R.string.process_info4))


        // Initialize Shape Drawable
        proceed_to_payment.background = DrawableUtils.getDrawable(
            GradientDrawable.RECTANGLE,
            Resource.toColor(R.color.White),
            Resource.toColor(R.color.colorPrimary),
            2,
            5
        )

        // The submit button gets the same rectangle drawable as proceed_to_payment, built from
        // White and colorPrimary with the values 2 and 5.
        mSubmit.background = DrawableUtils.getDrawable(
            GradientDrawable.RECTANGLE,
            Resource.toColor(R.color.White),
            Resource.toColor(R.color.colorPrimary),
            2,
            5
        )

        // Puts the info icon in the end slot of the text; tapping info shows the explanation
        // dialog handled in onClick.
        info.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_info, 0)

        //Set OnClick Listener
        txtp3.setOnClickListener(this)
        mSubmit.setOnClickListener(this)
        info.setOnClickListener(this)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // && binds tighter than ||, so this fires for an event with the Enter key code, or for the
        // Done action even when event is null; returning false leaves the event unconsumed.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            onSubmitClick()
        }
        return false
    }

    //---- Button Submit Click Event Callback
    private fun onSubmitClick() {
        // Submitting needs a logged-in session, whose mobileNo is sent with the ID; otherwise a
        // dialog whose listener leads to the login destination is shown.
        if (UserSession.getInstance().isUserLoggedIn()) {
            // Checks use the trimmed text: blank shows the empty-ID dialog and fewer than 11
            // characters the wrong-ID dialog, e.g. "  AB12345678 " trims to 10 and is rejected,
            // while 11 or more go to the server.
            if (mTransactionID.text.trim().isEmpty()) {
                DialogUtils.showOKDialog(
                    this,
                    Resource.toString(R.string.transaction_id_can_not_be_empty),
                    Resource.toString(R.string.ok)
                )
            } else if (mTransactionID.text.trim().length < 11) {
                DialogUtils.showLoginPaymentDialog(
                    this,
                    Resource.toString(R.string.wrong_transaction_id),
                    "",
                    "",
                    null
                )
            } else {
                // pb1 is hidden again by whichever observer in setObserver fires next.
                pb1.visibility = View.VISIBLE
                viewModel.saveTxnID(
                    mTransactionID.text.trim().toString(),
                    UserSession.getInstance().mobileNo
                )
            }
        } else {
            DialogUtils.showOKDialog(
                this,
                Resource.toString(R.string.you_are_not_loged_in),
                Resource.toString(R.string.ok),
                Resource.toString(R.string.cancel),
                false,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        AppNavigator.navigate(
                            this@PaymentDetailActivity,
                            "login",
                            true,
                            true
                        )
                    }
                })
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.info -> DialogUtils.showOKDialog(
                this,
                Resource.toString(R.string.when_you_will_pay_the_amount),
                Resource.toString(R.string.ok)
            )
            R.id.txtp3 -> {
                val bundle = Bundle()
                // The URL and title travel in a bundle under the Constants.Keys names to the
                // web_view destination.
                bundle.putString(Constants.Keys.ACTION_URL, Constants.Values.PAYMENT_LINK)
                bundle.putString(Constants.Keys.TITLE, Resource.toString(R.string.pay_now))

                AppNavigator.navigate(this, "web_view", false, bundle)
            }
            R.id.mSubmit -> onSubmitClick()
        }
    }

    /**
     * Both streams are observed with this activity as lifecycle owner, so callbacks arrive only
     * while it is started and stop on destroy; a null stream is skipped by ?.
     */
    private fun setObserver() {
        //----------- SaveTxnId API Response ---------------
        viewModel.onSaveTxnIDResponse()?.observe(this, Observer {
            pb1.visibility = View.GONE
            onResponse(it)
        })

        //---------------ON Error-----------------
        viewModel.onError()?.observe(this, Observer {
            pb1.visibility = View.GONE
            Snackbar.make(txtp1, it?.errorMessage!!, Snackbar.LENGTH_SHORT).show()
        })
    }

    private fun onResponse(response: SaveTransactionID?) {

        // Only an explicit true status counts as success; a null response or null status falls to
        // the else branch.
        if (response?.status == true) {
            DialogUtils.showOKDialog(
                this,
                response.message,
                Resource.toString(R.string.ok),
                false,
                object : DialogInterface.OnClickListener {
                    // paymentStatus counts as paid only when it equals "Y"; a missing result or
                    // any other value stores false.
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // After the user acknowledges, the session is rebuilt for the same mobile
                        // number as logged-in, with the payment status the server answered. The
                        // register flag is then cleared before going home.
                        UserSession.getInstance().createUserSession(
                            UserSession.getInstance().mobileNo, "",
                            response.result?.paymentStatus == "Y",
                            true
                        )
                        App.isFromRegister = false
                        AppNavigator.navigate(
                            this@PaymentDetailActivity,
                            "home_remote",
                            true, true
                        )
                    }
                })
        } else {
            // For a null response, response?.message is null, isNullOrEmpty is true, and the
            // generic retry message is shown.
            if (!response?.message.isNullOrEmpty()) {
                DialogUtils.showOKDialog(
                    this,
                    response?.message,
                    Resource.toString(R.string.ok)
                )
            } else {
                DialogUtils.showOKDialog(
                    this,
                    Resource.toString(R.string.something_went_wrong_please_try),
                    Resource.toString(R.string.ok)
                )
            }
        }
    }
}
