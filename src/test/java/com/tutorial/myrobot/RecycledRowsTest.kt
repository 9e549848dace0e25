/*
 * Checks the list row holders that the app's item-type handler creates. Each test binds one holder
 * two or more times with different items and asserts that views set for an earlier item are reset
 * by the later bind. Holders are built against a plain AppCompatActivity through
 * ItemTypeHandler.CONTRACT, which maps a type name to a view type and then to an ItemVH, as a list
 * adapter would. The extension helpers read a holder's nested RecyclerView or a child view's
 * visibility.
 */
package com.tutorial.myrobot

import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import com.tutorial.myrobot.data.model.Chapter
import com.tutorial.myrobot.data.model.ExamListResponse
import com.tutorial.myrobot.data.model.NCERTDTO
import com.tutorial.myrobot.data.model.SubjectResponse
import com.tutorial.myrobot.govtjobs.model.StudyMaterialData
import com.tutorial.myrobot.govtjobs.model.SubCategoryItem
import com.tutorial.myrobot.holder.ItemTypeHandler
import com.tutorial.myrobot.home.model.GovtJobsExam
import com.tutorial.myrobot.home.model.GovtJobsResponse
import com.tutorial.myrobot.home.model.HomeCategory
import com.tutorial.myrobot.home.model.HomeSubCategory
import com.tutorial.myrobot.home.model.Papers
import libs.recyclerview.ItemVH
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * List row holders bound a second time, as RecyclerView recycling does, keep nothing of the item
 * they showed before.
 */
@RunWith(RobolectricTestRunner::class)
class RecycledRowsTest {

    /**
     * lazy builds the activity on first use; JUnit makes a new instance for each test method, so
     * each test gets its own activity.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /** The holder for [type], made as the app's lists make it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> holder(type: String): ItemVH<T> = ItemTypeHandler.CONTRACT.createHolder(LayoutInflater.from(activity),
            FrameLayout(activity), ItemTypeHandler.CONTRACT.getViewType(type)) as ItemVH<T>

    /**
     * The row's nested list; most holders use recycler_view, and the subject row uses
     * recyclerView.
     */
    private fun ItemVH<*>.list(id: Int = R.id.recycler_view) = itemView.findViewById<RecyclerView>(id)

    private fun ItemVH<*>.visibility(id: Int) = itemView.findViewById<View>(id).visibility

    /** Guards the grid spacing: a rebind leaves one decoration on a grid and none on a strip. */
    @Test
    fun aRowBoundAgainKeepsOneSpacingAndAStripNone() {
        val home = holder<HomeCategory>("HOME_CATEGORY")
        // Two binds of the same grid category must not stack a second decoration; binding the Govt
        // Jobs title next removes it rather than only not adding one.
        repeat(2) { home.bindData(HomeCategory(title = "JMI Entrance Exams")) }
        assertEquals(1, home.list().itemDecorationCount)
        home.bindData(HomeCategory(title = "Govt Jobs"))
        assertEquals(0, home.list().itemDecorationCount)

        val subject = holder<SubjectResponse.Subject>("SUBJECT")
        val academic = SubjectResponse.Subject().apply { subjectName = "Science"; topic = listOf(Chapter(1, "Light"), Chapter(2, "Sound")) }
        repeat(2) { subject.bindData(academic) }
        assertEquals(1, subject.list(R.id.recyclerView).itemDecorationCount)

        val card = holder<GovtJobsResponse>("GOVT_JOBS_CARD")
        repeat(2) { card.bindData(GovtJobsResponse()) }
        assertEquals(1, card.list().itemDecorationCount)

        // Each pair is a type name and the viewType of the first items: null for the tile and 2
        // for the paper both give a grid with one decoration, and viewType 1 then gives none.
        for ((type, gridType) in listOf("COMPETITIVE_EXAMINATIONS_TILE" to null, "EXAM_PAPER_VH" to 2)) {
            val tile = holder<Papers>(type)
            repeat(2) { tile.bindData(Papers(title = "Papers", viewType = gridType)) }
            // The type name is the failure message, so a failing assertion names the holder that
            // broke.
            assertEquals(type, 1, tile.list().itemDecorationCount)
            tile.bindData(Papers(title = "Papers", viewType = 1))
            assertEquals(type, 0, tile.list().itemDecorationCount)
        }
    }

    /** Guards the nested lists: they hold the rows of the item bound last, one per entry it has. */
    @Test
    fun aNestedListHoldsOnlyItsItemsRows() {
        val home = holder<HomeCategory>("HOME_CATEGORY")
        home.bindData(HomeCategory(title = "JMI Entrance Exams", subCategory = listOf("A", "B", "C").map { HomeSubCategory(title = it, type = 2) }))
        home.bindData(HomeCategory(title = "Govt Jobs", subCategory = listOf("D", "E").map { HomeSubCategory(title = it, type = 2) }))
        // Three sub-categories and then two give 2 rows, not 5, so the second bind replaces the
        // nested list rather than adding to it.
        assertEquals(2, home.list().adapter!!.itemCount)

        val card = holder<GovtJobsResponse>("GOVT_JOBS_CARD")
        card.bindData(GovtJobsResponse(govtJobs = listOf(GovtJobsExam(examName = "SSC"), GovtJobsExam(examName = "UPSC"))))
        assertEquals(2, card.list().adapter!!.itemCount)
        card.bindData(GovtJobsResponse())
        // An empty response empties the nested list: 0 rows, not the 2 of the bind before.
        assertEquals(0, card.list().adapter!!.itemCount)
    }

    /** Guards the cleared fields: no rating, subtitle, "new" label, header, description or title of the item before. */
    @Test
    fun aRecycledRowShowsNothingOfItsLastItem() {
        val ncert = holder<NCERTDTO.NCERT>("NCERT")
        ncert.bindData(NCERTDTO.NCERT().apply { chapterName = "Real Numbers"; review = 4f })
        ncert.bindData(NCERTDTO.NCERT().apply { chapterName = "Polynomials" })
        // The second chapter sets no review, so the rating bar shows 0 instead of keeping 4.
        assertEquals(0f, ncert.itemView.findViewById<RatingBar>(R.id.ratingBar).rating, 0f)

        // Both row types take HomeSubCategory and must meet the same expectations; the type name
        // labels each assertion.
        for (type in listOf("STUDY_LIST", "HOME_SUB_CATEGORY")) {
            val row = holder<HomeSubCategory>(type)
            row.bindData(HomeSubCategory(title = "SSC", subTitle = "X", type = 2, isNew = true, newMessage = "New"))
            // An empty subtitle with isNew false must hide the subtitle and course views that the
            // first item showed.
            row.bindData(HomeSubCategory(title = "UPSC", subTitle = "", type = 2, isNew = false))
            assertEquals(type, View.GONE, row.visibility(R.id.subTitle))
            assertEquals(type, View.GONE, row.visibility(R.id.course))
            row.bindData(HomeSubCategory(title = "SSC", type = 2, isNew = true, newMessage = "New"))
            // A type 1 item bound after a new type 2 item must also leave course hidden.
            row.bindData(HomeSubCategory(title = "10", type = 1))
            assertEquals(type, View.GONE, row.visibility(R.id.course))
        }

        val subject = holder<SubjectResponse.Subject>("SUBJECT")
        subject.bindData(SubjectResponse.Subject().apply { subjectName = "Science"; topic = listOf(Chapter(1, "Light")) })
        // An item with an exam list and no subject name shows the header and hides the academic
        // title left from the first bind.
        subject.bindData(SubjectResponse.Subject().apply { examList = listOf(ExamListResponse().apply { examName = "2019 Question Paper" }) })
        assertEquals(View.VISIBLE, subject.visibility(R.id.header))
        assertEquals(View.GONE, subject.visibility(R.id.title_academic))

        val category = holder<StudyMaterialData>("STUDY_MATERIAL_CATEGORY")
        category.bindData(StudyMaterialData(title = "Reasoning", description = "Some text"))
        category.bindData(StudyMaterialData(title = "Aptitude"))
        // The second item has no description, so tv_description is gone.
        assertEquals(View.GONE, category.visibility(R.id.tv_description))

        val item = holder<SubCategoryItem>("STUDY_MATERIAL_SUB_CATEGORY_ITEM")
        item.bindData(SubCategoryItem(name = "Syllabus", path = "syllabus.pdf"))
        item.bindData(SubCategoryItem(path = "other.pdf"))
        val title = item.itemView.findViewById<TextView>(R.id.tv_title)
        // The nameless item leaves the title empty, and neither the title nor the row keeps a tag
        // from the item before.
        assertEquals("", title.text.toString())
        assertNull(title.tag)
        assertNull(item.itemView.tag)
    }
}
