/*
 * Covers the govt jobs screen, reached either from the home tab's class list or by launching it
 * with a class name in the key_exams extra. Tests switch its bottom tabs and check both the rows
 * each tab shows and the paths requested from the test server. In these tests each tab loads its
 * own file from a folder named after the class in lower case, e.g. UPSC reads from upsc/.
 */
package com.tutorial.myrobot

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.tutorial.myrobot.govtjobs.activity.GovtJobsActivity
import com.tutorial.myrobot.home.activity.HomeActivity
import com.tutorial.myrobot.qaview.activity.QAViewActivity
import com.tutorial.myrobot.view.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 10: the govt jobs screen and its tabs (J22). */
@RunWith(RobolectricTestRunner::class)
class GovtJobsJobsTest : AppTest() {

    private fun open(jobClass: String): GovtJobsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GovtJobsActivity::class.java)
        // The screen reads the class name, e.g. BPSC, from the key_exams extra in the bundle.
        intent.putExtras(Bundle().apply { putString("key_exams", jobClass) })
        return launch(GovtJobsActivity::class.java, intent)
    }

    private fun tab(gj: GovtJobsActivity, item: Int, first: String) {
        // A tab is switched by clicking its bottom item, and the wait ends once the tab's expected
        // first row is listed.
        click(gj, item)
        waitFor("the tab showing $first") { texts(gj).contains(first) }
    }

    @Test
    fun aClassOpensItsStudyMaterialAndEachTabItsOwnList() {
        // selected_page 2 opens home on the tab that lists govt-job classes.
        val home = launch(HomeActivity::class.java, Intent().putExtra("selected_page", 2))
        waitFor("the govt-job classes") { texts(home).contains("UPSC") }
        tap(home, "UPSC")

        val gj = next(home) as GovtJobsActivity
        waitFor("the study material") { texts(gj).contains("Indian Polity") }
        assertEquals("Study material", title(gj))
        assertTrue(texts(gj).containsAll(listOf("Modern Indian History", "Constitution basics")))
        // Nested rows stay hidden until their parent row is tapped.
        assertFalse(texts(gj).contains("Freedom struggle"))

        tap(gj, "Modern Indian History")
        // After this tap, Freedom struggle is listed and Constitution basics no longer is.
        assertTrue(texts(gj).contains("Freedom struggle"))
        assertFalse(texts(gj).contains("Constitution basics"))
        tap(gj, "Freedom struggle")
        tap(gj, "Gandhian era")

        // Tapping the leaf row opens the Q&A viewer, titled with that row and loading
        // history.json.
        val qa = next(gj) as QAViewActivity
        waitFor("the item's questions") { qa.findViewById<TextView>(R.id.mPage).text == "(1 - 3)/3" }
        assertEquals("Gandhian era", title(qa))
        assertTrue(server.requests().contains("GET backend.example/AndroidApp/govt/upsc/history.json"))

        tab(gj, R.id.nav_practical_lav, "Polity video lessons")
        tab(gj, R.id.nav_ncert_exemplar, "UPSC Prelims 2019")
        tab(gj, R.id.nav_ncert_solution, "Practice set 1")
        // The title follows the selected tab and ends on Practice paper.
        assertEquals("Practice paper", title(gj))

        // The exam info menu item opens a WebViewActivity on the class's exam_info.html.
        shadowOf(gj).clickMenuItem(R.id.action_exam_info)
        val info = next(gj) as WebViewActivity
        assertEquals("Exam information", title(info))
        assertEquals("https://jobs-backend.example/AndroidApp/govtJob/upsc/exam_info.html",
            shadowOf(info.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun eachTabRequestsItsOwnPath() {
        val gj = open("BPSC")
        waitFor("the study material") { texts(gj).contains("Bihar General Knowledge") }
        tab(gj, R.id.nav_practical_lav, "Bihar GK video lessons")
        tab(gj, R.id.nav_ncert_exemplar, "BPSC Prelims 2018")
        tab(gj, R.id.nav_ncert_solution, "Practice set 1")
        val dir = "GET jobs-backend.example/AndroidApp/govtJob/bpsc/"
        assertEquals(listOf("study_material.json", "videos.json", "previous_year_paper.json", "practice_paper.json")
            .map { dir + it }, server.requests().filter { it.startsWith(dir) })
    }

    @Test
    fun aClassTheServerDoesNotKnowShowsTheFailure() {
        val gj = open("SSC")
        waitFor("the failure") { texts(gj).contains("Something went wrong, please try again") }
        // The progress bar must be hidden once the failure is shown.
        assertFalse(gj.findViewById<View>(R.id.progressBar).isShown)
    }
}
