/*
 * Drives the academic screens under Robolectric against the server AppTest starts. Home's class
 * list leads to SubjectActivity, a chapter row opens ChapterActivity, its Notes and Q&A rows open
 * NCERTActivity, and a topic row opens TopicActivity. Each test launches a screen and runs the
 * main looper until the expected texts show. It then follows each start through next, so the
 * asserted texts are those the server returns for class 10 and chapters 33 and 34.
 */
package com.tutorial.myrobot

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.tutorial.myrobot.academic.activity.SubjectActivity
import com.tutorial.myrobot.chapter.activity.ChapterActivity
import com.tutorial.myrobot.data.contants.Constants.Keys
import com.tutorial.myrobot.data.model.Chapter
import com.tutorial.myrobot.home.activity.HomeActivity
import com.tutorial.myrobot.ncert.activity.NCERTActivity
import com.tutorial.myrobot.service.DownloadService
import com.tutorial.myrobot.view.activity.TopicActivity
import libs.utils.FileUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Jobs J16 to J19: a class's subjects, a chapter, its NCERT files and the topic reader. */
@RunWith(RobolectricTestRunner::class)
class AcademicJobsTest : AppTest() {

    /**
     * The default chapter for openChapter; its name is also the title openTopic passes to the
     * reader.
     */
    private val trigonometry = Chapter(34, "Introduction to Trigonometry")
    /**
     * Written to disk by the already-downloaded test; the test then asserts the viewer opened this
     * exact path, so the name must be the one chapter 34's notes row looks for.
     */
    private val notesPdf = "class10_maths_trigonometry_notes.pdf"

    /** ChapterActivity as SubjectActivity starts it. */
    private fun openChapter(dto: Chapter = trigonometry): ChapterActivity {
        val extras = Bundle().apply { putSerializable("chapter_dto", dto) }
        val chapter = launch(ChapterActivity::class.java, Intent().putExtras(extras))
        // Topics arrive after the screen is set up, so the helper waits until a row starting "2. "
        // is shown before callers read the list.
        waitFor("the chapter's topics") { texts(chapter).any { it.startsWith("2. ") } }
        return chapter
    }

    /** TopicActivity as ChapterActivity starts it. */
    private fun openTopic(topicId: Int) = launch(TopicActivity::class.java, Intent()
            .putExtra(Keys.TITLE, trigonometry.chapterName).putExtra(Keys.TYPE_OF_MATERIAL_ID, 1).putExtra(Keys.TOPIC_ID, topicId))

    /** The HTML the reader handed its page WebView last. */
    private fun page(topic: Activity) = html(topic.findViewById(R.id.mWebView))

    @Test
    fun j16_aClassFromTheAcademicTabListsItsSubjectsWithTheirChapters() {
        // Page 1 opens home on its academic tab, where the class rows are.
        val home = launch(HomeActivity::class.java, Intent().putExtra("selected_page", 1))
        waitFor("the classes") { texts(home).contains("10th") }
        tap(home, "10th")

        val subjects = next(home) as SubjectActivity
        // Waiting for the last subject's last chapter means both subjects' chapters have arrived
        // before the whole list is compared.
        waitFor("the chapters") { texts(subjects).contains("Magnetic Effects of Electric Current") }
        assertEquals("Class X", title(subjects))
        // texts walks the recycler view in layout order, so each subject is followed by its
        // chapters and each chapter by its course count; any other order from the server fails
        // this.
        assertEquals(listOf("Mathematics", "Triangles", "(2 courses)", "Introduction to Trigonometry", "(2 courses)",
                "Science", "Electricity", "(2 courses)", "Magnetic Effects of Electric Current", "(2 courses)"),
                texts(subjects.findViewById<View>(R.id.recycler_view)))

        tap(subjects, "Introduction to Trigonometry")
        val chapter = next(subjects) as ChapterActivity
        assertEquals("Introduction to Trigonometry", title(chapter))
    }

    @Test
    fun j17_aChapterShowsItsBannerOutlineAndTopicsAndATopicOpensTheReader() {
        val chapter = openChapter()
        assertTrue(texts(chapter).containsAll(listOf("Introduction to Trigonometry", "Notes", "Q&A", "Chapter outline",
                "1. Trigonometric Ratios", "2. Trigonometric Identities",
                "Trigonometric ratios of an acute angle and trigonometric identities.",
                "sin, cos and tan of an acute angle of a right triangle.")))

        // Tag 341 picks the first topic row of chapter 34, the same topic id j19 opens directly.
        tap(chapter) { it.id == R.id.topicDescription && it.tag == 341 }
        val topic = next(chapter) as TopicActivity
        // The reader fills its WebView only after its request is answered, so the page HTML is
        // polled instead of checked at once.
        waitFor("the topic's first page") { page(topic).contains("sin A = opposite / hypotenuse") }
        assertTrue(title(topic).contains("Trigonometric Ratios"))
    }

    @Test
    fun j18_eachChaptersNotesAndQuestionsListItsOwnNcertFilesAndARowsPdfDownloadsAndOpens() {
        val chapter = openChapter()
        // Q&A opens NCERTActivity headed Questions; Notes, tapped through llNotes below, opens it
        // headed Course Content.
        tap(chapter, "Q&A")
        val questions = next(chapter) as NCERTActivity
        waitFor("the questions") { texts(questions).contains("Introduction to Trigonometry: NCERT Exercise Questions") }
        assertEquals(listOf("Questions", "Introduction to Trigonometry: NCERT Exercise Questions", "NCERT"), texts(questions))

        // A second chapter, 33, shows that each chapter lists only its own NCERT files.
        val triangles = openChapter(Chapter(33, "Triangles"))
        tap(triangles) { it.id == R.id.llNotes }
        val notes = next(triangles) as NCERTActivity
        waitFor("the notes") { texts(notes).contains("Triangles: NCERT Notes") }
        assertEquals(listOf("Course Content", "Triangles: NCERT Notes", "NCERT"), texts(notes))

        tap(notes, "Triangles: NCERT Notes")
        // A row whose PDF is not on disk starts DownloadService rather than an activity, and
        // nextStartedService takes that start.
        val download = shadowOf(notes).nextStartedService
        // Robolectric does not run started services by itself, so the intent service is built from
        // that intent and handles it here.
        Robolectric.buildIntentService(DownloadService::class.java, download).create().handleIntent()
        idle()
        val chooser = shadowOf(notes).nextStartedActivity
        // The activity starts a chooser, and the view intent it offers sits in EXTRA_INTENT.
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        // Equal bytes show the whole file the server serves was saved at the path handed to the
        // viewer.
        assertArrayEquals(File("stubs/server/store/files/service.example/ncert/class10_maths_triangles_notes.pdf").readBytes(),
                File(view.data!!.path!!).readBytes())
    }

    @Test
    fun j19_theReaderPagesThroughTopicsAndShowsTheTopicsImageAndVideos() {
        val topic = openTopic(341)
        waitFor("page 1") { page(topic).contains("sin A = opposite / hypotenuse") }
        // Topic 341 has two pages, so this Next stays in the topic and the one after it crosses
        // into the next topic, whose title replaces this one.
        click(topic, R.id.mNext)
        waitFor("page 2") { page(topic).contains("tan A = opposite / adjacent") }
        click(topic, R.id.mNext)
        waitFor("the next topic") { page(topic).contains("sin<sup>2</sup>A + cos<sup>2</sup>A = 1") }
        assertTrue(title(topic).contains("Trigonometric Identities"))
        // Previous from the next topic's first page returns to topic 341's first page, not its
        // second.
        click(topic, R.id.mPrevious)
        waitFor("the topic before") { page(topic).contains("sin A = opposite / hypotenuse") }

        click(topic, R.id.topicImage)
        assertTrue(texts(topic).containsAll(listOf("Introduction to Trigonometry", "Trigonometric Ratios")))
        // The image tab puts the topic's image into the same WebView as an img tag.
        assertTrue(html(topic.findViewById(R.id.mWebView))
                .contains("<img src=\"https://backend.example/api/images/book.png\">"))

        click(topic, R.id.topicVideo)
        assertTrue(texts(topic).containsAll(listOf("Cued: Tr10a1b2C3d", "Trigonometric ratios - Class X Mathematics",
                "Ratios of 30, 45 and 60 degrees - Class X Mathematics")))
        // The first video is only cued; tapping mvid2 plays the second video's id.
        click(topic, R.id.mvid2)
        assertTrue(texts(topic).contains("Playing: Tr10a1b2C3e"))
    }

    @Test
    fun aSubjectLoadThatFailsShowsTheFailure() {
        // The server has no subjects for class 99, so the screen shows its empty-result message
        // instead of a list.
        val unknown = launch(SubjectActivity::class.java, Intent().putExtra("class_id", "99").putExtra("name", "Class XC"))
        waitFor("the failure") { texts(unknown).contains("No result found") }

        // Inside the block the app connects to port 1, so the load fails to connect and the
        // generic failure shows; the server address is restored afterwards.
        withServerUnreachable {
            val offline = launch(SubjectActivity::class.java, Intent().putExtra("class_id", "10").putExtra("name", "Class X"))
            waitFor("the failure") { texts(offline).contains("Something went wrong, please try again") }
        }
    }

    @Test
    fun theReaderSaysWhenThereIsNoPageOrTopicBeforeOrAfter() {
        // Topic 331 opens on a page with nothing before it, so Previous only shows a message.
        val first = openTopic(331)
        waitFor("the first topic") { page(first).contains("Two triangles are <b>similar</b>") }
        click(first, R.id.mPrevious)
        assertTrue(texts(first).contains("No previous page/topic"))

        // Topic 342 has two pages: the first Next reaches its second page, and the second finds
        // nothing after it.
        val last = openTopic(342)
        waitFor("the last topic") { page(last).contains("The basic identity") }
        click(last, R.id.mNext)
        waitFor("its last page") { page(last).contains("Two more identities") }
        click(last, R.id.mNext)
        assertTrue(texts(last).contains("No next page/topic"))
    }

    @Test
    fun aPdfAlreadyDownloadedOpensWithoutDownloadingAgain() {
        // Any bytes written at the path FileUtils gives make the notes row count as already
        // downloaded.
        val file = FileUtils.getFile(notesPdf)
        file.writeText("%PDF-1.4")
        // Launched directly with the extras NCERTActivity reads: the heading and chapter 34's id
        // as a string.
        val notes = launch(NCERTActivity::class.java, Intent().putExtra("course_type", "Course Content").putExtra(Keys.CHAPTER_ID, "34"))
        waitFor("the notes") { texts(notes).contains("Introduction to Trigonometry: NCERT Notes") }
        tap(notes, "Introduction to Trigonometry: NCERT Notes")
        // No service start shows the existing file was opened and no download began.
        assertNull(shadowOf(notes).nextStartedService)
        val view = shadowOf(notes).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(file.path, view.data!!.path)
    }
}
