/*
 * Walks the account flows through the app's own screens. RegisterActivity leads to
 * ResetPasswordActivity for the OTP and password, then to PaymentDetailActivity with full access
 * or GovtJobsActivity without; login, forgot password, payment detail and the profile screens are
 * driven the same way. Each test takes a number from freshMobile that earlier tests in the process
 * did not use, reads the OTP the server generated through lastOtp, and counts POSTs to the User
 * paths to show whether a form was sent. After each snackbar wait the snackbar is left to expire,
 * so field checks can be shown one after another.
 */
package com.tutorial.myrobot

import android.app.Activity
import android.support.v7.widget.Toolbar
import android.webkit.WebView
import com.tutorial.myrobot.global.App
import com.tutorial.myrobot.global.UserSession
import com.tutorial.myrobot.govtjobs.activity.GovtJobsActivity
import com.tutorial.myrobot.home.activity.HomeActivity
import com.tutorial.myrobot.login.activity.LoginActivity
import com.tutorial.myrobot.login.activity.RegisterActivity
import com.tutorial.myrobot.login.activity.ResetPasswordActivity
import com.tutorial.myrobot.view.activity.ForgotPasswordActivity
import com.tutorial.myrobot.view.activity.HomeRemoteConfigActivity
import com.tutorial.myrobot.view.activity.PaymentDetailActivity
import com.tutorial.myrobot.view.activity.UpdateProfileActivity
import com.tutorial.myrobot.view.activity.ViewProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Jobs J7 to J12: register, OTP and password, log in, forgot password, payment id and profile,
 * through the app's own screens against the stand-in's User endpoints.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : AppTest() {

    /** A new process starts with the register flag down. */
    @Before
    fun freshProcess() {
        // The flag is static on App and outlives a test in the same process, so it is reset before
        // each; j11 and the payment-detail test assert it ends false.
        App.isFromRegister = false
    }

    /**
     * Counts the requests the server logged as POST to the given User path; comparing counts
     * before and after a step shows whether it reached the server, as signUpsDone + 2 does after
     * two refused OTPs.
     */
    private fun posts(path: String) = server.requests().count { it == "POST backend.example/api/User/$path" }

    /** Waits for the snackbar [text], then lets it time out so the next one can show. */
    private fun snack(activity: Activity, text: String) {
        waitForText(activity, text)
        // Five seconds is past a long snackbar's time, so when the next check shows the same text
        // it is a new snackbar, not the old one still on screen.
        idleFor(Duration.ofSeconds(5))
    }

    /** The options menu the screen's action bar holds. */
    private fun menu(activity: Activity) = (find(activity) { it is Toolbar }.first() as Toolbar).menu

    // ------------------------------------------------------------------ one test per job

    @Test
    fun j8RegisteringOpensTheOtpScreen() {
        val mobile = freshMobile()
        val otpScreen = register(mobile, fullAccess = false)
        assertTrue(texts(otpScreen).contains("Set password"))
        // A stored OTP for the number shows the register form reached the server.
        assertNotNull(server.lastOtp(mobile))
    }

    @Test
    fun j9TheRightOtpAndAPasswordSignInAndOpenPaymentDetailWhenFullAccessIsTicked() {
        val mobile = freshMobile()
        val otpScreen = register(mobile, fullAccess = true)
        // Kept for after the resend, when the server holds a newer OTP and must refuse this one.
        val firstOtp = server.lastOtp(mobile)
        val signUpsDone = posts("SignUpDone")

        // The app holds no copy of the OTP: the server checks it and refuses a wrong or an old one.
        setPassword(otpScreen, if (firstOtp == "1234") "4321" else "1234", "secret1")
        // The code typed is 4321 when the real OTP is 1234 and 1234 otherwise, so it is wrong
        // whatever the server generated.
        snack(otpScreen, "Invalid OTP")

        click(otpScreen, R.id.textViewResendOTP)
        snack(otpScreen, "OTP sent successfully")
        // Resending replaces the stored OTP, so the first one is now stale.
        assertNotEquals(firstOtp, server.lastOtp(mobile))
        setPassword(otpScreen, firstOtp, "secret1")
        snack(otpScreen, "Invalid OTP")
        // Both refused attempts reached SignUpDone, showing the OTP is checked on the server and
        // not in the app.
        assertEquals(signUpsDone + 2, posts("SignUpDone"))

        setPassword(otpScreen, server.lastOtp(mobile), "secret1")
        waitFor("payment detail") { started(otpScreen) }
        // The OTP screen finishes itself once payment detail starts.
        assertTrue(otpScreen.isFinishing)
        val payment = next(otpScreen) as PaymentDetailActivity
        assertTrue(texts(payment).contains("Payment detail"))
    }

    @Test
    fun j7LoggingOutAndInAgainOpensHomeWithTheSignedInMenu() {
        val mobile = freshMobile()
        signUp(mobile)
        val home = launch(HomeActivity::class.java)
        idle()
        // signUp leaves the session signed in, so home offers logout before any login.
        assertNotNull(menu(home).findItem(R.id.action_logout))

        // Runs the menu item as a tap on it would, through the activity's own menu handling.
        menu(home).performIdentifierAction(R.id.action_logout, 0)
        val login = next(home) as LoginActivity
        assertTrue(texts(login).contains("Log in"))
        logIn(login, mobile, "secret1")
        waitFor("home") { started(login) }
        val homeAgain = next(login) as HomeActivity
        idle()
        assertNotNull(menu(homeAgain).findItem(R.id.action_logout))
        assertNotNull(menu(homeAgain).findItem(R.id.action_profile))
        assertNull(menu(homeAgain).findItem(R.id.action_signin))
    }

    @Test
    fun j10ForgotPasswordGivesANewOtpAndTheNewPasswordLogsIn() {
        val mobile = freshMobile()
        signUp(mobile)
        // Kept to show forgot password makes the server issue a different OTP.
        val signUpOtp = server.lastOtp(mobile)

        val login = launch(LoginActivity::class.java)
        // On the login screen the textViewResendOTP view is what opens forgot password.
        click(login, R.id.textViewResendOTP)
        val forgot = next(login) as ForgotPasswordActivity
        type(forgot, R.id.edForgotMobileNo, mobile)
        click(forgot, R.id.txtViewforgetPasswordcontinue)
        waitFor("the OTP screen") { started(forgot) }
        val otpScreen = next(forgot) as ResetPasswordActivity
        assertNotEquals(signUpOtp, server.lastOtp(mobile))

        setPassword(otpScreen, server.lastOtp(mobile), "newpass")
        waitFor("key home") { started(otpScreen) }
        // startedClass takes the start off Robolectric's list, so it can be read once; the reset
        // flow ends in GovtJobsActivity.
        assertEquals(GovtJobsActivity::class.java.name, startedClass(otpScreen))

        val loginAgain = launch(LoginActivity::class.java)
        // Logging in with the new password shows the reset was stored on the server.
        logIn(loginAgain, mobile, "newpass")
        waitFor("home") { started(loginAgain) }
        assertTrue(next(loginAgain) is HomeActivity)
    }

    @Test
    fun j11AShortTransactionIdIsRefusedAndOneOf12IsRecordedWhileTheUserStaysUnpaid() {
        val mobile = freshMobile()
        // signUp returns the intent the OTP step started, so payment detail opens with the extras
        // a full-access registration gives it.
        val payment = launch(PaymentDetailActivity::class.java, signUp(mobile, fullAccess = true))

        // Five characters are refused; the refusal shows as HTML in a dialog's WebView, not as a
        // plain message.
        type(payment, R.id.mTransactionID, "TX123")
        click(payment, R.id.mSubmit)
        val refused = latestDialog()
        val page = shadowOf(refused.findViewById<WebView>(R.id.wv_thirty_day_description)).lastLoadData.data
        assertTrue(page.contains("Wrong transaction ID. Please check it and try again."))
        refused.dismiss()

        type(payment, R.id.mTransactionID, "TXN123456789")
        click(payment, R.id.mSubmit)
        // A dialog other than the refusal means the server's reply has been shown.
        waitFor("the server's answer") { latestDialog() != refused }
        // Only the 12-character id was stored for the number; the refused one is not in the list.
        assertEquals(listOf("TXN123456789"), server.transactionIds(mobile))
        assertEquals("Transaction id TXN123456789 received. Full access opens once the payment is verified.", dialogMessage())

        confirmDialog()
        // Confirming opens HomeRemoteConfigActivity and leaves the register flag down while the
        // payment awaits verification.
        assertTrue(next(payment) is HomeRemoteConfigActivity)
        assertFalse(App.isFromRegister)
    }

    @Test
    fun j12TheProfileShowsTheRegisteredFieldsAndTheChangedCity() {
        val mobile = freshMobile()
        signUp(mobile)
        val profile = launch(ViewProfileActivity::class.java)
        // The row holding the mobile number appears once the profile request is answered, so the
        // other fields are checked after it.
        waitFor("the profile") { texts(profile).any { it.endsWith(" : $mobile") } }
        assertTrue(texts(profile).containsAll(listOf("Name : Asha Rahman", "City : Lucknow", "School name : City School", "Email : asha@mail.example")))

        click(profile, R.id.txtUpdateProfile)
        val update = next(profile) as UpdateProfileActivity
        type(update, R.id.et_city, "Aligarh")
        click(update, R.id.txt_update)
        // The update screen starts a fresh profile screen, which shows the city as the server now
        // returns it.
        waitFor("the updated profile") { started(update) }
        val updated = next(update) as ViewProfileActivity
        assertTrue(texts(updated).contains("City : Aligarh"))
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    fun loginChecksItsFieldsBeforeSendingAndShowsTheServersMessage() {
        val mobile = freshMobile()
        signUp(mobile)
        // The SignIn count must be unchanged after the four invalid attempts below, proving these
        // checks run before any request.
        val signIns = posts("SignIn")
        val login = launch(LoginActivity::class.java)
        // A tap with no field focused, as when the screen has just opened.
        click(login, R.id.txtView_login_submit)
        // An empty mobile, untouched or typed, gives the same message.
        snack(login, "Please enter mobile number")
        logIn(login, "", "secret1")
        snack(login, "Please enter mobile number")
        // Nine digits fail the 10-digit rule, and a two-character password fails the minimum of
        // three.
        logIn(login, "987654321", "secret1")
        snack(login, "Please enter 10 digits mobile no")
        logIn(login, mobile, "ab")
        snack(login, "Password should not be less then 3 character")
        assertEquals(signIns, posts("SignIn"))

        // A well-formed but wrong password reaches the server, whose message is shown, and no
        // screen starts.
        logIn(login, mobile, "wrong1")
        snack(login, "Invalid mobile number or password")
        assertFalse(started(login))
    }

    @Test
    fun registerChecksNameMobileAndEmailAndShowsTheServersMessage() {
        val register = launch(RegisterActivity::class.java)
        click(register, R.id.btn_submit)
        snack(register, "Please enter name")
        // Five characters but two once trimmed, so the name is refused, which shows the length
        // check trims first.
        type(register, R.id.et_name, "  ab ")
        click(register, R.id.btn_submit)
        snack(register, "Name should be minimum of 3 characters")
        type(register, R.id.et_name, "Asha Rahman")
        type(register, R.id.et_mob_no, "987654321")
        click(register, R.id.btn_submit)
        snack(register, "Please enter 10 digits mobile no")
        val mobile = freshMobile()
        type(register, R.id.et_mob_no, mobile)
        type(register, R.id.et_email, "asha@mail")
        click(register, R.id.btn_submit)
        snack(register, "Please enter valid email id")
        // No OTP for the number proves none of the refused submits reached the server.
        assertNull(server.lastOtp(mobile))

        // The number is registered from a separate register screen, and the one still open then
        // submits it again.
        signUp(mobile)
        // Clearing the email lets the resubmit pass the field checks, so only the server's
        // duplicate-number message refuses it.
        type(register, R.id.et_email, "")
        click(register, R.id.btn_submit)
        snack(register, "Mobile number $mobile is already registered. Please sign in.")
        assertFalse(started(register))
    }

    @Test
    fun theOtpScreenChecksItsFieldsAndWithoutFullAccessOpensKeyHome() {
        val mobile = freshMobile()
        val otpScreen = register(mobile, fullAccess = false)
        val otp = server.lastOtp(mobile)
        // Every refused submit keeps the OTP screen open, so the right OTP still works afterwards.
        click(otpScreen, R.id.txtSetPasswordSubmit)
        snack(otpScreen, "Please enter OTP.")
        setPassword(otpScreen, "12", "secret1")
        snack(otpScreen, "OTP should be of 4 digits.")
        setPassword(otpScreen, otp, "ab")
        snack(otpScreen, "Password must contains more then 2 character.")
        type(otpScreen, R.id.edPassword, "secret1")
        type(otpScreen, R.id.edConfirmPassword, "secret2")
        click(otpScreen, R.id.txtSetPasswordSubmit)
        snack(otpScreen, "Password and Confirm Password must be same.")

        setPassword(otpScreen, otp, "secret1")
        waitFor("key home") { started(otpScreen) }
        // Without full access the OTP step leads to GovtJobsActivity.
        assertTrue(next(otpScreen) is GovtJobsActivity)
    }

    @Test
    fun forgotPasswordChecksTheMobileAndShowsTheServersMessage() {
        val forgot = launch(ForgotPasswordActivity::class.java)
        click(forgot, R.id.txtViewforgetPasswordcontinue)
        snack(forgot, "Please enter mobile no")
        type(forgot, R.id.edForgotMobileNo, "987654321")
        click(forgot, R.id.txtViewforgetPasswordcontinue)
        snack(forgot, "Please enter 10 digits mobile no")
        val unknown = freshMobile()
        type(forgot, R.id.edForgotMobileNo, unknown)
        click(forgot, R.id.txtViewforgetPasswordcontinue)
        // An unknown number passes the field checks and is refused by the server, whose message
        // names it.
        snack(forgot, "Mobile number $unknown is not registered")
        assertFalse(started(forgot))
    }

    @Test
    fun paymentDetailAsksToLogInRefusesEmptyAndTenCharacterIdsAndBackAfterRegisterGoesHome() {
        // With the session cleared, a valid id is not sent and the dialog leads to login instead.
        UserSession.getInstance().clearUserSession()
        val signedOut = launch(PaymentDetailActivity::class.java)
        type(signedOut, R.id.mTransactionID, "TXN123456789")
        click(signedOut, R.id.mSubmit)
        assertEquals("You are not logged in. Please log in first.", dialogMessage())
        confirmDialog()
        assertTrue(next(signedOut) is LoginActivity)

        val mobile = freshMobile()
        val payment = launch(PaymentDetailActivity::class.java, signUp(mobile, fullAccess = true))
        // Spaces only count as empty.
        type(payment, R.id.mTransactionID, "   ")
        click(payment, R.id.mSubmit)
        assertEquals("Transaction ID can not be empty", dialogMessage())
        // Ten characters are refused the same as five; only the 12-character id was accepted in
        // j11.
        type(payment, R.id.mTransactionID, "TXN1234567")
        click(payment, R.id.mSubmit)
        val page = shadowOf(latestDialog().findViewById<WebView>(R.id.wv_thirty_day_description)).lastLoadData.data
        assertTrue(page.contains("Wrong transaction ID. Please check it and try again."))
        // Nothing was stored for the number after these refusals.
        assertEquals(emptyList<String>(), server.transactionIds(mobile))

        // Back after a registration leads to HomeRemoteConfigActivity, not the screen before, and
        // leaves the register flag down.
        payment.onBackPressed()
        assertTrue(next(payment) is HomeRemoteConfigActivity)
        assertFalse(App.isFromRegister)
    }
}
