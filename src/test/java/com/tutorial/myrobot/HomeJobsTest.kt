/*
 * Checks the home flow: the intro slides leading into home, the bottom tabs and the server lists
 * they show, the options menu in both session states, and the static and Indo-Islamic pages. Each
 * test starts signed out. Menus are built by calling the activity's own onCreateOptionsMenu, and
 * items are chosen by calling onOptionsItemSelected directly, without the action bar. Screens are
 * followed through the activity each step started, and server-backed lists are awaited before any
 * assert.
 */
package com.tutorial.myrobot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.design.widget.BottomNavigationView
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.webkit.WebView
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.global.UserSession
import com.tutorial.myrobot.home.activity.HomeActivity
import com.tutorial.myrobot.introslider.activity.WelcomeActivity
import com.tutorial.myrobot.login.activity.LoginActivity
import com.tutorial.myrobot.view.activity.IndoIslamicActivity
import com.tutorial.myrobot.view.activity.PrivacyPolicyActivity
import com.tutorial.myrobot.view.activity.TermNConditionActivity
import com.tutorial.myrobot.view.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.fakes.RoboMenuItem
import java.time.Duration

/** Issue 5: the intro, the home tabs and menu, the static pages and the Indo-Islamic notes (J2..J6). */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest : AppTest() {

    @Before
    fun signOut() = UserSession.getInstance().clearUserSession()

    private fun home(tab: Int = 0): HomeActivity =
        launch(HomeActivity::class.java, android.content.Intent().putExtra("selected_page", tab))

    /**
     * The items present reflect the session at the moment of the call, since the activity's own
     * onCreateOptionsMenu fills the menu.
     */
    private fun menu(activity: AppCompatActivity) = RoboMenu(activity).also { activity.onCreateOptionsMenu(it) }

    private fun select(activity: AppCompatActivity, id: Int) {
        // A fake item with only the id is passed straight to onOptionsItemSelected; idle() then
        // lets the started screen come up.
        activity.onOptionsItemSelected(RoboMenuItem(id))
        idle()
    }

    @Test
    fun introSkipAndATapOnTheThirdSlideOpenHomeOnTheirTabs() {
        val intro = launch(WelcomeActivity::class.java)
        // Skip on the first slide opens home on the exam tab.
        click(intro, R.id.btn_skip)
        val examTab = next(intro) as HomeActivity
        assertEquals(R.id.nav_exam, examTab.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId)
        assertEquals("Examination", title(examTab))

        val again = launch(WelcomeActivity::class.java)
        // Two Next clicks move the pager to its third slide.
        click(again, R.id.btn_next)
        click(again, R.id.btn_next)
        // The pager scrolls as the screen draws its frames: a frame once the scroll's time is up.
        idleFor(Duration.ofSeconds(1))
        again.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        // The tap must land on the govt jobs tab, which is checked by the selected bottom item and
        // the title.
        tap(again, "Academic study")   // the third slide shown is welcome_slide1
        val govtTab = next(again) as HomeActivity
        assertEquals(R.id.nav_govt_jobs, govtTab.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId)
        assertEquals("Govt jobs", title(govtTab))
    }

    @Test
    fun eachTabListsTheServersRowsUnderItsTitle() {
        val home = home()
        val nav = home.findViewById<BottomNavigationView>(R.id.bottom_nav)
        // Each tab's rows come from the server, so every check waits for its list first.
        waitFor("the exam categories") { texts(home).containsAll(listOf("JMI Entrance Exams", "AMU Entrance Exams", "Class XI Science")) }
        assertEquals("Examination", title(home))

        // Setting selectedItemId switches tabs the same way a tap on the bottom bar would.
        nav.selectedItemId = R.id.nav_academic
        waitFor("the academic classes") { texts(home).containsAll(listOf("Academic Classes", "9th", "10th")) }
        assertEquals("Academic", title(home))

        nav.selectedItemId = R.id.nav_govt_jobs
        waitFor("the govt-job classes") { texts(home).containsAll(listOf("UPSC", "BPSC")) }
        assertEquals("Govt jobs", title(home))

        nav.selectedItemId = R.id.nav_others
        idle()
        assertEquals("Others", title(home))
        // Others has no server list, and the absence of UPSC shows the govt list was replaced.
        assertFalse(texts(home).contains("UPSC"))
    }

    @Test
    fun signedOutTheMenuOffersSignInWhichOpensTheLoginScreen() {
        val home = home()
        val menu = menu(home)
        // Signed out, the menu offers sign in and has no log out.
        assertNotNull(menu.findItem(R.id.action_signin))
        assertNull(menu.findItem(R.id.action_logout))

        select(home, R.id.action_signin)
        assertTrue(next(home) is LoginActivity)
    }

    @Test
    fun privacyPolicyAndTermsShowTheirText() {
        val home = home()
        select(home, R.id.action_privacy_policy)
        val privacy = next(home) as PrivacyPolicyActivity
        assertEquals("Privacy policy", title(privacy))
        assertTrue(texts(privacy).any { it.startsWith("We collect only the details you give us") })

        // Both pages are opened from the same home, and next() is read after each selection.
        select(home, R.id.action_tnc)
        val terms = next(home) as TermNConditionActivity
        assertEquals("Terms and conditions", title(terms))
        assertTrue(texts(terms).any { it.startsWith("By using this app you agree") })
    }

    @Test
    fun anIndoIslamicRowOpensItsPageInTheWebView() {
        val home = home()
        waitFor("the exam categories") { texts(home).contains("AMU Entrance Exams") }
        // The Indo-Islamic row sits beyond the category's first rows, so More must be tapped
        // before it exists.
        tap(home, "More")
        tap(home, "Indo-Islamic Notes")
        val notes = next(home) as IndoIslamicActivity
        assertEquals("Indo-Islamic notes", title(notes))

        tap(notes, "History of Muslims in India")
        val page = next(notes) as WebViewActivity
        assertEquals("History of Muslims in India", title(page))
        assertEquals(Constants.Values.URL_HISTORY_MUSLIM_IN_INDIA,
            shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun aCategoryShowsItsFirstRowsAndExpandsAndCollapsesOnMore() {
        val home = home()
        waitFor("the exam categories") { texts(home).contains("AMU Entrance Exams") }
        assertTrue(texts(home).containsAll(listOf("Diploma", "More")))
        // Before More, only the first rows of the category show.
        assertFalse(texts(home).contains("Indo-Islamic Notes"))

        tap(home, "More")
        // Once expanded, the button reads Less, and tapping it hides the extra row again.
        assertTrue(texts(home).containsAll(listOf("Diploma", "Indo-Islamic Notes", "Less")))

        tap(home, "Less")
        assertFalse(texts(home).contains("Indo-Islamic Notes"))
    }

    @Test
    fun signedInTheMenuOffersLogOutWhichClearsTheSessionAndContactUsOpensItsPage() {
        UserSession.getInstance().createUserSession("9876543210", "token", false, true)
        val home = home()
        val menu = menu(home)
        // Signed in, the menu shows profile in place of sign in.
        assertNotNull(menu.findItem(R.id.action_profile))
        assertNull(menu.findItem(R.id.action_signin))

        select(home, R.id.action_contact_us)
        val contact = next(home) as WebViewActivity
        assertEquals("Contact us", title(contact))
        assertEquals(Constants.Values.CONTACT_LINK, shadowOf(contact.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        select(home, R.id.action_logout)
        // Log out clears the stored session and starts the login screen.
        assertFalse(UserSession.getInstance().isUserLoggedIn)
        assertTrue(next(home) is LoginActivity)
    }

    @Test
    fun withTheServerStoppedTheExamAndAcademicTabsShowTheFailure() {
        withServerUnreachable {
            // Each tab is opened fresh while the server cannot be reached.
            for (tab in listOf(0, 1)) {
                val home = home(tab)
                waitFor("the failure on tab $tab") { texts(home).contains("Something went wrong, please try again") }
                // The bar must be GONE, not just hidden, once the failure is shown.
                assertEquals(View.GONE, home.findViewById<View>(R.id.progressBar).visibility)
            }
        }
    }
}
