/*
 * Drives the landing tiles and the study home they open, checking which screens start, which lists
 * appear and which requests reach the server. Tests reach a screen by taps and wait for texts to
 * appear before reading them. They compare the server's request log before and after a tap to tell
 * a fetched list from one read without a request. The failure tests run taps inside
 * withServerUnreachable and read the host's mError line.
 */
package com.tutorial.myrobot

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.govtjobs.activity.GovtJobsActivity
import com.tutorial.myrobot.login.activity.LandingActivity
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.network.task.StudyTask
import com.tutorial.myrobot.service.DownloadService
import com.tutorial.myrobot.view.activity.HomeRemoteConfigActivity
import com.tutorial.myrobot.view.activity.IndoIslamicActivity
import com.tutorial.myrobot.view.activity.PDFActivity
import com.tutorial.myrobot.view.activity.TopicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StudyHomeJobsTest : AppTest() {

    /** The study home that LandingActivity's tile [tile] opens. */
    private fun studyHome(tile: Int): HomeRemoteConfigActivity {
        val landing = launch(LandingActivity::class.java)
        click(landing, tile)
        return next(landing) as HomeRemoteConfigActivity
    }

    /** The requests the stand-in received since [before] of them. */
    private fun requestsSince(before: Int) = server.requests().drop(before)

    /** The failure line the host shows for its fragments (mError), or null while it is hidden. */
    private fun shownError(home: Activity) = home.findViewById<TextView>(R.id.mError).takeIf { it.isShown }?.text?.toString()

    @Test
    fun landingTilesOpenTheirScreens() {
        val landing = launch(LandingActivity::class.java)
        click(landing, R.id.txtGovtJobs)
        // Only the started class name is checked; the started activity is not run.
        assertEquals(GovtJobsActivity::class.java.name, startedClass(landing))

        click(landing, R.id.txtOther)
        val others = next(landing)
        waitForText(others, "CBSE Board")
        assertTrue(texts(others).containsAll(listOf("Islamic Studies", "Indo-Islamic")))
        tap(others, "Indo-Islamic")
        assertEquals(IndoIslamicActivity::class.java.name, startedClass(others))
    }

    /** The govt jobs study list is a web address: it is asked of the server, not read as a bundled file. */
    @Test
    fun theGovtJobsStudyListIsRequestedFromTheServer() {
        val home = launch(HomeRemoteConfigActivity::class.java,
                Intent().putExtra(LandingActivity.CATEGORY, StudyTask.CATEGORY.GOVT_JOBS.name))
        // The failure text shows, and the request log has a GET for the list's path, so the list
        // was asked of the server.
        waitForText(home, "Something went wrong, please try again")
        assertTrue("GET backend.example/api/govt_jobs/data.json" in server.requests())
    }

    @Test
    fun academicTileOpensTheAcademicCatalogueAndAClassOpensItsSubjectsScreen() {
        val home = studyHome(R.id.txtAcademic)
        waitForText(home, "Classes")
        assertTrue(texts(home).containsAll(listOf("9th", "10th")))

        tap(home, "9th")
        assertEquals("Class 9", title(home))
        // The class tap sets the host title and adds the fragment tagged SubjectFragment.
        assertTrue(home.supportFragmentManager.findFragmentByTag("SubjectFragment")!!.isAdded)
    }

    @Test
    fun aClassOfType1ListsItsSubjectsWithTheirChapters() {
        val home = studyHome(R.id.txtAcademic)
        waitForText(home, "9th")
        val before = server.requests().size
        tap(home, "9th")
        waitForText(home, "Number Systems")
        assertTrue(texts(home).containsAll(listOf("Mathematics", "Polynomials", "Science", "Motion", "Force and Laws of Motion")))
        // Counting requests before the tap isolates this tap's traffic: exactly one POST, for the
        // subjects of the class.
        assertEquals(listOf("POST backend.example/api/subject/classwise"), requestsSince(before))
    }

    @Test
    fun aChapterShowsItsTopicsAndATopicOpensTopicActivity() {
        val home = studyHome(R.id.txtAcademic)
        waitForText(home, "10th")
        tap(home, "10th")
        waitForText(home, "Triangles")
        tap(home, "Triangles")
        waitForText(home, "1. Similar Triangles")
        assertEquals("Triangles", title(home))
        assertTrue("2. Pythagoras Theorem" in texts(home))

        tap(home, "In a right triangle the square on the hypotenuse equals the sum of the squares on the other sides.")
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, intent.component!!.className)
        // The topic tapped by its summary starts TopicActivity with topic 332 and the chapter name
        // as its title.
        assertEquals(332, intent.getIntExtra(Constants.Keys.TOPIC_ID, 0))
        assertEquals("Triangles", intent.getStringExtra(Constants.Keys.TITLE))
    }

    @Test
    fun aBoardTileOpensItsExamsFromTheServer() {
        val home = studyHome(R.id.txtEntrance)
        // The board tiles are on the COMING_SOON_FRAGMENT screen, so the test navigates there
        // before tapping one.
        AppNavigator.navigate(home, R.id.frame_container, "COMING_SOON_FRAGMENT", true)
        idle()
        val before = server.requests().size
        tap(home, "CBSE-X")
        waitForText(home, "CBSE Class X Maths Sample Paper 1")
        assertTrue("CBSE Class X Science Previous Year Paper 2018" in texts(home))
        // The title ends with a space as the app sets it.
        assertEquals("CBSE-X ", title(home))
        assertEquals(listOf("POST backend.example/api/examupload/examlist"), requestsSince(before))
    }

    @Test
    fun updateDialogShowsOnlyWhenTheConfiguredVersionDiffersFromTheApps() {
        launch(HomeRemoteConfigActivity::class.java)
        idle()
        // No dialog while the app's version matches the configured one.
        assertNull(latestDialog())

        val context = RuntimeEnvironment.getApplication()
        // Setting the package's versionName to 1.1 makes it differ, and the next launch shows the
        // update dialog.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "1.1"
        launch(HomeRemoteConfigActivity::class.java)
        idle()
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("New version available", shadowOf(dialog).title.toString())
    }

    @Test
    fun aChaptersNotesAndQaListItsOwnNcertFilesAndARowOpensItsDownloadedPdf() {
        val home = studyHome(R.id.txtAcademic)
        waitForText(home, "10th")
        tap(home, "10th")
        /** Opens [chapter] from the subjects and then its Notes or Q&A ([control]); the NCERT files it lists. */
        fun listed(chapter: String, control: Int): List<String> {
            waitForText(home, chapter)
            tap(home, chapter)
            // The outline control must be present and seen before the tap, because the chapter
            // screen loads after the chapter tap.
            waitFor("$chapter's outline") { find(home) { it.id == control && seen(it) }.isNotEmpty() }
            tap(home) { it.id == control }
            // NCERT rows are told apart by ": NCERT " in their text.
            waitFor("$chapter's NCERT files") { texts(home).any { ": NCERT " in it } }
            return texts(home).filter { ": NCERT " in it }
        }
        // Two Backs return from the file list past the outline to the subjects, where the next
        // chapter is tapped.
        fun backToTheSubjects() = repeat(2) { home.onBackPressed(); idle() }

        assertEquals(listOf("Triangles: NCERT Notes"), listed("Triangles", R.id.llNotes))
        backToTheSubjects()
        assertEquals(listOf("Triangles: NCERT Exercise Questions"), listed("Triangles", R.id.llQA))
        backToTheSubjects()
        assertEquals(listOf("Introduction to Trigonometry: NCERT Notes"), listed("Introduction to Trigonometry", R.id.llNotes))
        backToTheSubjects()
        assertEquals(listOf("Introduction to Trigonometry: NCERT Exercise Questions"), listed("Introduction to Trigonometry", R.id.llQA))

        tap(home, "Introduction to Trigonometry: NCERT Exercise Questions")
        // The row tap only starts DownloadService; Robolectric does not run started services, so
        // the test builds it from that intent and runs handleIntent itself.
        Robolectric.buildIntentService(DownloadService::class.java, shadowOf(home).nextStartedService).create().handleIntent()
        waitFor("PDFActivity to start") { started(home) }
        val pdf = next(home)
        assertTrue(pdf is PDFActivity)
        // The title is the row text with each word capitalised and the rest lower-cased, so
        // "NCERT" becomes "Ncert".
        assertEquals("Introduction To Trigonometry: Ncert Exercise Questions", title(pdf))
        // The latest dialog is no longer showing once the PDF screen has started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun examClassesListTheirBundledExamsOrTests() {
        val home = studyHome(R.id.txtEntrance)
        waitForText(home, "Diploma Entrance")
        val before = server.requests().size
        tap(home, "Diploma Entrance")
        waitForText(home, "JMI Diploma Sample Paper 1")
        assertEquals("JMI Diploma Entrance", title(home))
        assertTrue("JMI Diploma Previous Year Paper 2014" in texts(home))
        // No request is made, so these exam lists come from bundled data.
        assertEquals(emptyList<String>(), requestsSince(before))

        home.onBackPressed()
        idle()
        // Back returns to the class tiles so the online-test tile can be tapped.
        tap(home, "IX Online Test")
        waitForText(home, "JMI Class IX Mathematics Test 1")
        assertEquals("JMI ", title(home))
    }

    @Test
    fun failedRequestsShowTheFailureOnTheSubjectAndChapterScreens() {
        val home = studyHome(R.id.txtAcademic)
        waitForText(home, "9th")
        val failure = "Something went wrong, please try again"
        // The failure is read while the server is unreachable; Back then leaves the subjects
        // screen, so the retry starts from the class list.
        withServerUnreachable {
            tap(home, "9th")
            waitFor("the subjects failure") { shownError(home) == failure }
            home.onBackPressed()
            idle()
        }
        tap(home, "9th")
        waitForText(home, "Motion")
        // After a load that succeeds, the error line is hidden again.
        assertNull(shownError(home))

        // The chapter tap fails the same way and shows the same message in mError.
        withServerUnreachable {
            tap(home, "Motion")
            waitFor("the chapter failure") { shownError(home) == failure }
        }
    }
}
