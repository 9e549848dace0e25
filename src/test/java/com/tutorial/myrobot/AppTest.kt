package com.tutorial.myrobot

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.tutorial.myrobot.login.activity.RegisterActivity
import com.tutorial.myrobot.login.activity.ResetPasswordActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowWebView
import standin.StandInServer
import java.time.Duration

/**
 * Runs the app against the stand-in backend (stubs/server) and follows its navigation as the
 * system would: an activity that a screen starts is launched from the intent it sent.
 */
abstract class AppTest {

    companion object {
        lateinit var server: StandInServer
        private var lastMobile = 9_000_000_000L + System.currentTimeMillis() % 900_000_000L

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // As on a phone, Retrofit then delivers its callbacks on the main looper.
            System.setProperty("java.vm.name", "Dalvik")
            server = StandInServer()
            System.setProperty("myrobot.server", server.start())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Robolectric's WebView never reports a page as loaded; the Q&A pages add each next question
     * only when the last one's pages have loaded, as they do on a phone. With this shadow
     * (`@Config(shadows = [AppTest.LoadingWebView::class])`) every page given to a WebView is
     * reported as loaded, through ShadowWebView's own simulation.
     */
    @Implements(WebView::class)
    class LoadingWebView : ShadowWebView() {
        @Implementation
        override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
            performSuccessfulPageLoadClientCallbacks()
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper on through [duration] of its clock. */
    fun idleFor(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /** Runs the main looper until [condition] holds, while the app's requests are answered. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; requests: ${server.requests()}" }
            Thread.sleep(20)
        }
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Launches the activity that [from] started last. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** The texts under [view] that a user sees (see [seen]). */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && seen(view) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /**
     * Whether a user sees [view]: shown, with room on screen, and not covered at its middle, where
     * the view drawn on top is [view], one of its own, or one of the groups it sits in.
     */
    fun seen(view: View): Boolean {
        val rect = Rect()
        if (!view.isShown || !view.getGlobalVisibleRect(rect)) return false
        val top = drawnAt(view.rootView, rect.centerX(), rect.centerY()) ?: return false
        return view in lineage(top) || top in lineage(view)
    }

    private fun lineage(view: View) = generateSequence(view) { it.parent as? View }

    /** The view drawn last at ([x], [y]) that paints there: a plain view, or a group with a background. */
    private fun drawnAt(view: View, x: Int, y: Int): View? {
        val rect = Rect()
        if (!view.isShown || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) return null
        if (view is ViewGroup) {
            for (child in (0 until view.childCount).map { view.getChildAt(it) }.sortedBy { it.z }.asReversed()) {
                drawnAt(child, x, y)?.let { return it }
            }
        }
        return view.takeIf { it !is ViewGroup || it.background != null }
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** Waits until [text] is among the visible texts of [activity]. */
    fun waitForText(activity: Activity, text: String) = waitFor("\"$text\"") { text in texts(activity) }

    /** The views under [view], itself included and in layout order, that [matches] accepts. */
    fun find(view: View, matches: (View) -> Boolean): List<View> =
        (if (matches(view)) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { find(view.getChildAt(it), matches) } else emptyList())

    fun find(activity: Activity, matches: (View) -> Boolean) = find(activity.window.decorView, matches)

    /** Taps the first seen view [matches] accepts: as with a finger, the nearest view that listens for clicks takes it. */
    fun tap(activity: Activity, matches: (View) -> Boolean) {
        var view = find(activity) { seen(it) && matches(it) }.firstOrNull() ?: error("nothing to tap in ${texts(activity)}")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    /** Taps the shown text [text]. */
    fun tap(activity: Activity, text: String) = tap(activity) { it is TextView && it.text.toString() == text }

    /** Types into the field as a user does, the field taking the focus. */
    fun type(activity: Activity, id: Int, text: String?) {
        val field = activity.findViewById<EditText>(id)
        field.requestFocus()
        // Robolectric keeps the activity's current focus apart from the view's own.
        shadowOf(activity).setCurrentFocus(field)
        field.setText(text)
    }

    /** The title on the screen's action bar. */
    fun title(activity: Activity) = (activity as AppCompatActivity).supportActionBar?.title.toString()

    /** Whether a start waits to be followed (Robolectric keeps one list for the app, so each is taken). */
    fun started(activity: Activity) = shadowOf(activity).peekNextStartedActivity() != null

    /** The class of the activity that [activity] started last. */
    fun startedClass(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    /** The HTML given last to [webView] with a base URL. */
    fun html(webView: WebView) = shadowOf(webView).lastLoadDataWithBaseURL?.data ?: ""

    fun latestDialog() = ShadowAlertDialog.getLatestAlertDialog()

    fun dialogMessage() = shadowOf(latestDialog()).message.toString()

    /** Presses the positive button of the dialog shown last. */
    fun confirmDialog() {
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** A mobile number no account has yet. */
    fun freshMobile() = (++lastMobile).toString()

    /** Fills the register form for [mobile] and submits it; returns the OTP screen it opens. */
    fun register(mobile: String, fullAccess: Boolean): ResetPasswordActivity {
        val register = launch(RegisterActivity::class.java)
        type(register, R.id.et_name, "Asha Rahman")
        type(register, R.id.et_mob_no, mobile)
        type(register, R.id.et_email, "asha@mail.example")
        type(register, R.id.et_school_name, "City School")
        type(register, R.id.et_city, "Lucknow")
        if (fullAccess) click(register, R.id.radioFullAccessSubscribe)
        click(register, R.id.btn_submit)
        waitFor("the OTP screen") { started(register) }
        return next(register) as ResetPasswordActivity
    }

    fun setPassword(otpScreen: Activity, otp: String?, password: String) {
        type(otpScreen, R.id.edOtp, otp)
        type(otpScreen, R.id.edPassword, password)
        type(otpScreen, R.id.edConfirmPassword, password)
        click(otpScreen, R.id.txtSetPasswordSubmit)
    }

    /** Registers [mobile] and sets its password; returns the intent the OTP step started. */
    fun signUp(mobile: String, fullAccess: Boolean = false): Intent {
        val otpScreen = register(mobile, fullAccess)
        setPassword(otpScreen, server.lastOtp(mobile), "secret1")
        waitFor("the step after the OTP") { started(otpScreen) }
        return shadowOf(otpScreen).nextStartedActivity
    }

    fun logIn(login: Activity, mobile: String, password: String) {
        type(login, R.id.edMobileNo, mobile)
        type(login, R.id.edtTextPassword, password)
        click(login, R.id.txtView_login_submit)
    }

    /** Runs [block] with the app pointed at port 1, where no server listens, then at the stand-in again. */
    fun withServerUnreachable(block: () -> Unit) {
        val running = System.getProperty("myrobot.server")
        System.setProperty("myrobot.server", "http://127.0.0.1:1")
        try {
            block()
        } finally {
            System.setProperty("myrobot.server", running)
        }
    }
}
