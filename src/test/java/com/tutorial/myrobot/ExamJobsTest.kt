/*
 * Drives the exam screens end to end through the shared AppTest helpers: each test launches an
 * activity, waits on what it shows, taps or clicks, then follows the screen that was started and
 * asserts titles, visible text, WebView loads and the paths requested from the test server. Tests
 * that open a paper create a user session first, and one test clears it to check the login prompt.
 * The Q&A viewer is read through small helpers that return the page label, the loading bar's state
 * and each question row's HTML body. Page turns are also checked against the analytics events they
 * log.
 */
package com.tutorial.myrobot

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.support.v7.widget.CardView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.downloadfile.DownloadFileActivity
import com.tutorial.myrobot.exams.activity.ExamActivity
import com.tutorial.myrobot.exams.activity.ExamPaperActivity
import com.tutorial.myrobot.exams.model.ExamCategory
import com.tutorial.myrobot.global.App
import com.tutorial.myrobot.global.UserSession
import com.tutorial.myrobot.home.activity.HomeActivity
import com.tutorial.myrobot.home.model.ExamName
import com.tutorial.myrobot.home.model.HomeSubCategory
import com.tutorial.myrobot.login.activity.LoginActivity
import com.tutorial.myrobot.qaview.activity.QAViewActivity
import com.tutorial.myrobot.view.activity.PaymentDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs J13, J14, J15 and J23: the Exam tab's papers, the Q&A viewer, the Exam tab's link tiles and
 * the exam category screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppTest.LoadingWebView::class])
class ExamJobsTest : AppTest() {

    /**
     * Paper path as the viewer requests it; the first test expects it appended to
     * backend.example/AndroidApp/, and the paging test reuses it to open the same 12-question
     * paper directly.
     */
    private val paper2018 = "jmi/classIX/previous_yr_paper/2018/jmi_IX_Previous-2018.json"

    /** The Exam tab, with the papers of the JMI Class IX sub-category opened. */
    private fun jmiClassIXPapers(): ExamPaperActivity {
        val home = launch(HomeActivity::class.java)
        // The category rows come from the server, so the tap waits until a view tagged with
        // sub-category id 301 exists; an earlier tap would find nothing.
        waitFor("the exam categories") { find(home) { (it.tag as? HomeSubCategory)?.id == 301 }.isNotEmpty() }
        tap(home) { (it.tag as? HomeSubCategory)?.id == 301 }
        // The tap must have started the papers screen; any other activity fails the cast.
        return next(home) as ExamPaperActivity
    }

    private fun qaView(examTitle: String, url: String): QAViewActivity {
        // Opens the viewer directly with the ExamName it reads under KEY_EXAM_NAME, skipping the
        // home and papers screens.
        val intent = Intent().putExtra(Constants.Keys.KEY_EXAM_NAME, ExamName(examTitle = examTitle, url = url))
        return launch(QAViewActivity::class.java, intent)
    }

    /**
     * The label has the form (first - last)/total, e.g. (11 - 12)/12 on the second page of a
     * 12-question paper.
     */
    private fun pageLabel(qa: Activity) = qa.findViewById<TextView>(R.id.mPage).text.toString()

    private fun isLoading(qa: Activity) = qa.findViewById<View>(R.id.pbar).visibility == View.VISIBLE

    /** The question bodies of the page shown. */
    private fun questions(qa: Activity): List<String> {
        // Each child of mainView is one question row with its own formula_page WebView.
        val main = qa.findViewById<ViewGroup>(R.id.mainView)
        return (0 until main.childCount).map {
            // Keeps only the markup inside the justified body tag; substringAfter and
            // substringBefore return the whole string when a marker is absent, so a changed
            // wrapper shows up as full HTML in the comparison.
            html(main.getChildAt(it).findViewById(R.id.formula_page))
                .substringAfter("<body style=\"text-align:justify\">").substringBefore("</body>")
        }
    }

    /**
     * Events are compared by prefix because each entry starts with "event", the event name and a
     * space, then further text.
     */
    private fun lastEvent() = FirebaseAnalytics.getInstance(App.context).loggedEvents.last()

    @Test
    fun examTabSubCategoryShowsItsPapersAndAPaperOpensItsQuestions() {
        // The session is created first; with none, tapping a paper shows the login prompt, as the
        // signed-out test checks.
        UserSession.getInstance().createUserSession("9876543210", "token-1", false, true)
        val papers = jmiClassIXPapers()
        idle()
        assertEquals("JMI Class IX Entrance", title(papers))
        // The screen's texts are the failure message, so a mismatch shows what was actually
        // listed.
        assertTrue(texts(papers).toString(), texts(papers).containsAll(listOf("Sample Papers", "Previous Year Papers", "Sample Paper 1", "2018", "2017")))

        tap(papers) { (it.tag as? ExamName)?.examTitle == "JMI Class IX Entrance 2018" }
        val qa = next(papers) as QAViewActivity
        // Waiting on both the row count and the hidden loading bar keeps the asserts from running
        // while the page is still being filled.
        waitFor("the paper's questions") { questions(qa).size == 10 && !isLoading(qa) }
        assertTrue(server.requests().contains("GET backend.example/AndroidApp/$paper2018"))
        assertEquals("JMI Class IX Entrance 2018", title(qa))
        assertEquals("<p>What is 29 &times; 4?</p>", questions(qa)[0])
        // The paper has 12 questions and a page holds 10, so the first page covers 1 to 10.
        assertEquals("(1 - 10)/12", pageLabel(qa))
    }

    @Test
    fun qaViewerPagesTenQuestionsAtATimeAndTogglesAnExplanation() {
        UserSession.getInstance().createUserSession("9876543210", "token-1", false, true)
        val qa = qaView("JMI Class IX Entrance 2018", paper2018)
        waitFor("the first page") { questions(qa).size == 10 && !isLoading(qa) }
        assertEquals("(1 - 10)/12", pageLabel(qa))

        // Next logs an event and shows the remaining 12 - 10 = 2 questions, so this wait is only
        // on the loading bar.
        click(qa, R.id.mNext)
        waitFor("the second page") { !isLoading(qa) }
        assertTrue(lastEvent().startsWith("event EXAM_NEXT_ICON_CLICK "))
        assertEquals("(11 - 12)/12", pageLabel(qa))
        assertEquals(listOf("<p>What is the SI unit of electric current?</p>", "<p>What is the chemical symbol of sodium?</p>"), questions(qa))

        click(qa, R.id.mPrevious)
        waitFor("the first page again") { questions(qa).size == 10 && !isLoading(qa) }
        assertTrue(lastEvent().startsWith("event EXAM_PREVIOUS_ICON_CLICK "))
        assertEquals("(1 - 10)/12", pageLabel(qa))
        assertEquals("<p>What is 29 &times; 4?</p>", questions(qa)[0])

        val first = qa.findViewById<ViewGroup>(R.id.mainView).getChildAt(0)
        first.findViewById<View>(R.id.txtExplanation).performClick()
        idle()
        // One click on txtExplanation shows the llexplanation section; the next click hides it.
        assertTrue(first.findViewById<View>(R.id.llexplanation).isShown)
        // The explanation HTML goes through loadDataWithBaseURL, whose last call the shadow keeps.
        assertTrue(shadowOf(first.findViewById<WebView>(R.id.mWebViewExplanation)).lastLoadDataWithBaseURL.data.contains("<p>29 &times; 4 = 116.</p>"))
        first.findViewById<View>(R.id.txtExplanation).performClick()
        idle()
        assertFalse(first.findViewById<View>(R.id.llexplanation).isShown)
        // Shown again, the page is given with its base URL too: as a data URL it would end at its first '#'.
        first.findViewById<View>(R.id.txtExplanation).performClick()
        idle()
        assertTrue(first.findViewById<View>(R.id.llexplanation).isShown)
        // lastLoadData stays null, so even on being shown again nothing went through plain
        // loadData.
        assertNull(shadowOf(first.findViewById<WebView>(R.id.mWebViewExplanation)).lastLoadData)
    }

    @Test
    fun examTabTileOpensItsPageOnTheDownloadScreen() {
        val home = launch(HomeActivity::class.java)
        // Tiles come from the server, so the colour check waits until the Free Download tile
        // exists.
        waitFor("the tiles") { find(home) { (it.tag as? ExamName)?.examName == "Free Download" }.isNotEmpty() }
        // Each tile takes the colour its URL picks.
        val colours = find(home) { it is CardView && it.tag is ExamName }
                .associate { (it.tag as ExamName).examName to (it as CardView).cardBackgroundColor.defaultColor }
        // Colour resource ids are resolved through getColor, so actual colour ints are compared
        // with each card's default background colour, keyed by tile name.
        assertEquals(mapOf("Buy Books & Papers" to R.color.foreground_color, "Free Download" to R.color.color_0071ce,
                "Online Quiz" to R.color.confetti_color_3).mapValues { home.getColor(it.value) }, colours)
        tap(home) { (it.tag as? ExamName)?.examName == "Free Download" }

        val page = next(home) as DownloadFileActivity
        assertEquals("Free Download", title(page))
        // The tile's URL is loaded into the download screen's WebView.
        assertEquals("https://study-portal.example/FreeDownload/login", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun examCategoryScreenListsItsExamsAndOpensTheirPapers() {
        // The category carries its title and the path of its exam list; that path is requested
        // from the exam-app.example host, not the paper host.
        val intent = Intent().putExtra("EXAM_CATEGORY", ExamCategory("AMU Entrance Exams", "exam_category/amu.json"))
        val exams = launch(ExamActivity::class.java, intent)
        waitFor("the category's exams") { texts(exams).containsAll(listOf("Class IX", "Diploma")) }
        assertEquals("AMU Entrance Exams", title(exams))
        assertTrue(server.requests().contains("GET exam-app.example/exam_category/amu.json"))

        tap(exams) { (it.tag as? HomeSubCategory)?.title == "Diploma" }
        val papers = next(exams) as ExamPaperActivity
        idle()
        // The papers screen shows a title of its own that differs from the tapped row's text.
        assertEquals("AMU Diploma Entrance", title(papers))
        assertTrue(texts(papers).containsAll(listOf("Sample Paper 1", "2018")))
    }

    @Test
    fun pageLabelAndPagingOfAPaperOfOnePage() {
        UserSession.getInstance().createUserSession("9876543210", "token-1", false, true)
        val qa = qaView("JMI Class IX Entrance 2017", "jmi/classIX/previous_yr_paper/2017/jmi_IX_Previous-2017.json")
        waitFor("the questions") { questions(qa).size == 4 && !isLoading(qa) }
        // With 4 questions the label reads (1 - 4)/4, and neither paging button has another page
        // to move to.
        assertEquals("(1 - 4)/4", pageLabel(qa))

        click(qa, R.id.mNext)
        // Next on the only page shows a notice instead of moving, and Previous does the same
        // without changing the label.
        assertTrue(texts(qa).contains("No next page"))
        click(qa, R.id.mPrevious)
        assertTrue(texts(qa).contains("No previous page"))
        assertEquals("(1 - 4)/4", pageLabel(qa))
    }

    @Test
    fun signedOutUsersAreSentToLogin() {
        // With the session cleared, the paper tap shows a dialog instead of opening the viewer.
        UserSession.getInstance().clearUserSession()
        val papers = jmiClassIXPapers()
        idle()
        tap(papers) { (it.tag as? ExamName)?.examTitle == "JMI Class IX Entrance 2018" }
        assertEquals("You are not logged in. Please log in first.", dialogMessage())
        confirmDialog()
        // Confirming the dialog starts the login screen from the papers screen.
        assertEquals(LoginActivity::class.java.name, startedClass(papers))
    }

    @Test
    fun failedLoadsShowAMessage() {
        // With a null path the failure comes without a request, so idle() alone must be enough for
        // the message.
        val noPath = launch(ExamActivity::class.java, Intent().putExtra("EXAM_CATEGORY", ExamCategory("AMU Entrance Exams", null)))
        idle()
        assertTrue(texts(noPath).contains("Something went wrong, please try again"))

        // A path the server has no file for fails only after the request returns, so this one
        // waits.
        val missing = launch(ExamActivity::class.java, Intent().putExtra("EXAM_CATEGORY", ExamCategory("Other", "exam_category/other.json")))
        waitFor("the failure") { texts(missing).contains("Something went wrong, please try again") }

        UserSession.getInstance().createUserSession("9876543210", "token-1", false, true)
        // The viewer is opened signed in, on a paper the server does not have.
        val qa = qaView("No such paper", "jmi/classIX/previous_yr_paper/2000/none.json")
        waitFor("the failure") { texts(qa).contains("Something went wrong, please try again") }
        // After the failure no question rows are added.
        assertTrue(questions(qa).isEmpty())
    }

    @Test
    fun downloadScreenDownloadsFileLinksAndOpensPagesInPlace() {
        // The download screen reads its start URL and title from these two extras.
        val intent = Intent().putExtra(Constants.Keys.ACTION_URL, "https://study-portal.example/FreeDownload/login")
            .putExtra(Constants.Keys.TITLE, "Free Download")
        val page = launch(DownloadFileActivity::class.java, intent)
        val webView = page.findViewById<WebView>(R.id.web_view)
        val client = shadowOf(webView).webViewClient
        val downloads = shadowOf(page.getSystemService(DownloadManager::class.java))

        // false lets the WebView load an ordinary page itself, and no download is queued.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://study-portal.example/FreeDownload/papers"))
        assertEquals(0, downloads.requestCount)

        // A .pdf link is taken over: true is returned and one DownloadManager request is queued
        // for that URL.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://study-portal.example/FreeDownload/jmi_IX_2018.pdf"))
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals("https://study-portal.example/FreeDownload/jmi_IX_2018.pdf", request.uri.toString())
        // The destination keeps the file name from the end of the URL.
        assertTrue(request.destination.toString().endsWith("/jmi_IX_2018.pdf"))
    }
}
