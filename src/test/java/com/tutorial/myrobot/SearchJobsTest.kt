/*
 * Drives the keyword search screen and its results screen under Robolectric. A search is typed
 * into et_search and sent with txt_search, or picked through a category chip. The keyword list is
 * recycler_view, read once the load fills it. Tapping a keyword starts SearchResultActivity, where
 * each row and each row's toggle starts TopicActivity with the topic id taken from the started
 * intent.
 */
package com.tutorial.myrobot

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.home.activity.HomeActivity
import com.tutorial.myrobot.search.activity.SearchActivity
import com.tutorial.myrobot.search.activity.SearchResultActivity
import com.tutorial.myrobot.view.activity.TopicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 9: the keyword search (J20) and the results of a keyword (J21). */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest : AppTest() {

    private fun openSearch(): SearchActivity {
        val home = launch(HomeActivity::class.java)
        // The search is reached through the home's search menu item, as a user opens it.
        shadowOf(home).clickMenuItem(R.id.action_search)
        return next(home) as SearchActivity
    }

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recycler_view)

    /** The topic id of the TopicActivity that [from] started last. */
    private fun opened(from: Activity): Int {
        // nextStartedActivity takes the next intent off the shadow's queue, so two calls in a row
        // read two different starts.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, intent.component!!.className)
        // -1 when the extra is absent.
        return intent.getIntExtra(Constants.Keys.TOPIC_ID, -1)
    }

    private fun search(activity: SearchActivity, text: String) {
        type(activity, R.id.et_search, text)
        click(activity, R.id.txt_search)
    }

    @Test
    fun typedTextAndCategoryChipsListTheKeywordsThatHoldThem() {
        val search = openSearch()
        search(search, "tri")
        waitFor("the keywords holding \"tri\"") { texts(list(search)).isNotEmpty() }
        // "tri" matches inside words as well, which is why Electric Current is listed.
        assertEquals(listOf("Triangle", "Trigonometry", "Trigonometric Ratios", "Electric Current"), texts(list(search)))

        click(search, R.id.txt_cat4)
        waitFor("the keywords of the chip \"magnet\"") { texts(list(search)) == listOf("Magnetic Field") }

        search(search, "photosynthesis")
        // An unmatched term shows No result found and leaves the list empty.
        waitFor("no result") { texts(search).contains("No result found") }
        assertEquals(emptyList<String>(), texts(list(search)))
    }

    @Test
    fun aKeywordListsItsTopicsAndEachResultOpensItsOwnTopic() {
        val search = launch(SearchActivity::class.java)
        click(search, R.id.txt_cat5)
        waitFor("the keyword triangle") { texts(list(search)) == listOf("Triangle") }
        list(search).getChildAt(0).performClick()
        idle()

        val results = next(search) as SearchResultActivity
        waitFor("the results of triangle") { texts(results).contains("Pythagoras Theorem") }
        assertEquals("triangle", title(results))
        assertEquals(listOf("Similar Triangles", "Class X", "Mathematics", "Triangles",
            "Triangles with equal angles have proportional sides."), texts(list(results).getChildAt(0)).map { it.trim() })

        // The row and the toggle of a result both open that result's own topic.
        list(results).getChildAt(0).performClick()
        // Row 0 opens topic 331 and row 1's toggle opens 332, so each result starts its own topic
        // and not the first row's.
        assertEquals(331, opened(results))
        list(results).getChildAt(1).findViewById<View>(R.id.mToggle).performClick()
        assertEquals(332, opened(results))
    }
}
