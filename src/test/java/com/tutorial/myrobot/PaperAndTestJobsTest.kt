/*
 * Drives the entrance-exam study home through its question-paper and timed-test screens under
 * Robolectric, and checks what each screen shows. Each test starts signed out and opens the home
 * with the entrance-exam category extra. It picks a class the way a tile tap does: it writes the
 * class id and type into the activity's shared RobotViewModel, then navigates to the subject
 * screen. A row tap then opens a paper or a test in frame_container. The helpers read the shown
 * fragment's views, answer one question per Next, and wait for a TestResultFragment whose
 * percentage is filled before its numbers are read.
 */
package com.tutorial.myrobot

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.TextView
import com.myairtelapp.ola.viewmodels.RobotViewModel
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.model.ExamDetailsModel
import com.tutorial.myrobot.global.App
import com.tutorial.myrobot.global.UserSession
import com.tutorial.myrobot.login.activity.LandingActivity
import com.tutorial.myrobot.login.activity.LoginActivity
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.network.task.StudyTask
import com.tutorial.myrobot.view.activity.HomeRemoteConfigActivity
import com.tutorial.myrobot.view.activity.PaymentDetailActivity
import com.tutorial.myrobot.view.fragment.TestResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * J27 (a question paper with answers and explanations, QASampleFragment) and J28 (the timed test:
 * TestFragment, TestResultFragment, ReviewResultFragment), in HomeRemoteConfigActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppTest.LoadingWebView::class])
class PaperAndTestJobsTest : AppTest() {

    /**
     * Runs before each test, so every test begins with a cleared session and sees the signed-out
     * behaviour unless it signs in itself.
     */
    @Before
    fun signedOut() = UserSession.getInstance().clearUserSession()

    /** The home screen of the entrance exams, as the landing screen opens it. */
    private fun home(): HomeRemoteConfigActivity = launch(HomeRemoteConfigActivity::class.java,
            Intent().putExtra(LandingActivity.CATEGORY, StudyTask.CATEGORY.ENTRANCE_EXAM.name))

    /** What a tap on a class tile of the study list does (StudyFragment.onViewHolderClicked). */
    private fun openClass(home: HomeRemoteConfigActivity, classId: Int, classType: Int) {
        // ViewModelProviders.of(home) returns the RobotViewModel scoped to this activity, so the
        // values set here stay on the one instance obtained through this activity.
        val viewModel = ViewModelProviders.of(home).get(RobotViewModel::class.java)
        viewModel.updateClassID(classId)
        viewModel.updateClassType(classType)
        // The id and type are set and the held lists cleared before navigating, so the screen that
        // opens does not read a class chosen earlier.
        viewModel.clearSubjectData()
        viewModel.clearExamListData()
        // Navigates by fragment tag into frame_container, then idles so the transaction has run
        // before the caller reads any view.
        AppNavigator.navigate(home, R.id.frame_container, "SubjectFragment", true)
        idle()
    }

    /** Taps the list row that shows [text]. */
    private fun tapRow(home: HomeRemoteConfigActivity, text: String) {
        // The wait comes first so the tap does not run before the list has the row.
        waitForText(home, text)
        tap(home, text)
    }

    /** The view of the fragment shown in [container]. */
    private fun shown(home: HomeRemoteConfigActivity, container: Int): View =
            home.supportFragmentManager.findFragmentById(container)!!.view!!

    /**
     * Every WebView under the view, so callers can filter the option and explanation web views by
     * id.
     */
    private fun webViews(view: View) = find(view) { it is WebView }.map { it as WebView }


    /** The questions of the question-paper page [paper] shows, one question view each. */
    private fun questions(paper: View) = find(paper) { it.id == R.id.formula_page }.map { html(it as WebView) }

    /**
     * The text read as a String; a missing view fails the test with a NullPointerException instead
     * of giving empty text.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Picks an option of the shown question, then taps Next. */
    private fun answer(test: View, option: Int) {
        // Checking the RadioButton directly records the choice without a touch; the Next click
        // then moves on, and after the last question it leads to the result.
        test.findViewById<RadioButton>(option).isChecked = true
        test.findViewById<View>(R.id.txtNext).performClick()
        idle()
    }

    /**
     * Opens class 13, type 3, and taps the named test; it returns only once question 1 shows, so
     * callers can read it and answer straight away.
     */
    private fun openTest(home: HomeRemoteConfigActivity): View {
        openClass(home, 13, 3)
        tapRow(home, "JMI Class IX Mathematics Test 1")
        // The test replaces the list in frame_container, so the fragment found there now is the
        // test screen.
        val test = shown(home, R.id.frame_container)
        waitFor("question 1") { text(test, R.id.txtQuestionNumber) == "1" }
        return test
    }

    /** The result a user sees, once its percentage is in. */
    private fun result(home: HomeRemoteConfigActivity): View {
        // Searches every added TestResultFragment, not only the top one, and takes the last whose
        // percentage view is seen and non-empty; a result attached but not yet filled in is
        // skipped.
        fun seenResult() = home.supportFragmentManager.fragments.filterIsInstance<TestResultFragment>().mapNotNull { it.view }
                .lastOrNull { seen(it.findViewById<View>(R.id.txtPercentage)) && text(it, R.id.txtPercentage).isNotEmpty() }
        // The view is looked up again after the wait because the wait's lambda only reports true
        // or false.
        waitFor("the result") { seenResult() != null }
        return seenResult()!!
    }

    @Test
    fun signedOutAPreviousYearPaperShowsItsFreeQuestionsWithAnswersAndLeadsToLogin() {
        val home = home()
        // Class 3, type 2, is the list that holds the papers tapped in these tests.
        openClass(home, 3, 2)
        tapRow(home, "AMU Diploma Previous Year Paper 2017")
        val paper = shown(home, R.id.frame_container)
        waitFor("the first question") { questions(paper).isNotEmpty() }

        val shownQuestions = questions(paper)
        // Signed out, the page shows four questions, and the label gives first and last shown
        // question over the total the page knows: (1 - 4)/4.
        assertEquals(4, shownQuestions.size)
        assertTrue(shownQuestions[0].contains("The instrument used to measure atmospheric pressure is the:"))
        assertTrue(shownQuestions[3].contains("(a + b)<sup>2</sup> &minus; (a &minus; b)<sup>2</sup>"))
        assertEquals("(1 - 4)/4", text(paper, R.id.mPage))
        // The first question's answer is b, marked among its options.
        val options = webViews(paper).filter { it.id == R.id.mWebViewOptionB }.map { html(it) }
        // The correct option's letter sits between the option_correct_start and option_end
        // markers, followed by that option's text.
        assertTrue(options[0].contains(Constants.Values.option_correct_start + "B" + Constants.Values.option_end + "barometer"))
        // Its explanation opens under it.
        find(paper) { it.id == R.id.txtExplanation }[0].performClick()
        idle()
        // first{} takes the first explanation web view in view order, the first question's, and
        // fails the test if there is none.
        val explanation = webViews(paper).first { it.id == R.id.mWebViewExplanation }
        assertTrue(explanation.isShown)
        assertTrue(html(explanation).contains("A barometer measures the pressure of the atmosphere."))

        // The button for the rest of the paper asks the user to log in, and OK opens the login.
        assertTrue(paper.findViewById<View>(R.id.moreQuestions).isShown)
        paper.findViewById<View>(R.id.moreQuestions).performClick()
        idle()
        // getLatestDialog() is the dialog shown most recently, here the prompt opened by the click
        // above.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        idle()
        assertTrue(next(home) is LoginActivity)
    }

    /** The text of the payment prompt shown last, or "" when the dialog shown last is another. */
    private fun paymentPrompt() = ShadowDialog.getLatestDialog()?.findViewById<WebView>(R.id.wv_thirty_day_description)
            ?.let { shadowOf(it).lastLoadData.data } ?: ""

    @Test
    fun anUnpaidUserGetsThePaymentPromptAndTheFreeQuestionsUntilTheServerSaysPaidThenTheFullPaperTenAPage() {
        // A new number signs up unpaid; the same number is later marked paid on the server and
        // signed in again.
        val mobile = freshMobile()
        signUp(mobile)
        val enrol = App.context.getString(R.string.you_have_to_enroll)
        val home = home()
        openClass(home, 3, 2)
        tapRow(home, "AMU Diploma Sample Paper 1")
        // While unpaid, tapping a sample paper shows the payment prompt instead of the paper, and
        // its text holds the enrol string resource.
        assertTrue(paymentPrompt().contains(enrol))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        idle()
        val payment = next(home) as PaymentDetailActivity
        // The dialog shown before submitting is kept so the wait can tell when the server's reply
        // has brought a new one.
        val prompt = latestDialog()
        type(payment, R.id.mTransactionID, "TXN123456789")
        click(payment, R.id.mSubmit)
        waitFor("the server's answer") { latestDialog() != prompt }
        // The server has recorded the typed transaction id against this mobile exactly once.
        assertEquals(listOf("TXN123456789"), server.transactionIds(mobile))
        confirmDialog()
        assertTrue(next(payment) is HomeRemoteConfigActivity)

        // Still unpaid: the prompt again, and a paper of another year gives its free questions.
        val unpaid = home()
        openClass(unpaid, 3, 2)
        tapRow(unpaid, "AMU Diploma Sample Paper 1")
        assertTrue(paymentPrompt().contains(enrol))
        // Dismissing the prompt, rather than confirming it, keeps the user on the home so another
        // row can be tapped.
        ShadowDialog.getLatestDialog().dismiss()
        tapRow(unpaid, "AMU Diploma Previous Year Paper 2017")
        val free = shown(unpaid, R.id.frame_container)
        waitFor("the free questions") { questions(free).isNotEmpty() }
        // The free paper still gives four questions and the button for the rest, as when signed
        // out.
        assertEquals(4, questions(free).size)
        assertTrue(free.findViewById<View>(R.id.moreQuestions).isShown)

        // The account is marked paid first, and the app learns of it through the new login that
        // follows.
        server.markPaid(mobile)
        val login = launch(LoginActivity::class.java)
        logIn(login, mobile, "secret1")
        waitFor("the signed-in home") { started(login) }
        val paid = home()
        openClass(paid, 3, 2)
        tapRow(paid, "AMU Diploma Sample Paper 1")
        val paper = shown(paid, R.id.frame_container)
        waitFor("the first question") { questions(paper).isNotEmpty() }

        // Once paid, the page holds ten of the twelve questions: label (1 - 10)/12, with no
        // more-questions button.
        assertEquals(10, questions(paper).size)
        assertTrue(questions(paper)[0].contains("The SI unit of electric current is:"))
        assertEquals("(1 - 10)/12", text(paper, R.id.mPage))
        assertTrue(!paper.findViewById<View>(R.id.moreQuestions).isShown)

        // Next loads the second page, questions 11 and 12, so two question views are shown and the
        // label reads (11 - 12)/12.
        paper.findViewById<View>(R.id.mNext).performClick()
        idle()
        assertEquals(2, questions(paper).size)
        assertTrue(questions(paper)[1].contains("The distance between the points (0, 0) and (3, 4) is:"))
        assertEquals("(11 - 12)/12", text(paper, R.id.mPage))
    }

    @Test
    fun aTestAnsweredTwoRightAndOneWrongShowsTheResultAndTheAnswers() {
        val home = home()
        val test = openTest(home)
        assertTrue(text(test, R.id.txtQuestion).startsWith("What is the value of"))
        // The clock label gives the test's ten-minute duration as hh:mm:ss.
        assertEquals("Chapter Duration : 00:10:00", text(test, R.id.txtTotalTime))
        // Options 2, 3 and 1 are picked; the review below gives 2, 3 and 3 as correct, so two
        // answers are right and the last is wrong.
        answer(test, R.id.radioOption2)
        assertEquals("Which of the following is an irrational number?", text(test, R.id.txtQuestion))
        answer(test, R.id.radioOption3)
        assertEquals("The sum of the interior angles of a quadrilateral is:", text(test, R.id.txtQuestion))
        answer(test, R.id.radioOption1)

        // Two of three right: 2 / 3 × 100 = 66.666…, shown as 66.67. The other tests show 33.33
        // for one of three and 100.0 for three of three.
        val result = result(home)
        assertEquals("2", text(result, R.id.txtTotalScore))
        assertEquals("2", text(result, R.id.txtCorrect))
        assertEquals("1", text(result, R.id.txtInCorrect))
        assertEquals("66.67", text(result, R.id.txtPercentage))
        assertEquals("2 of 3 answers correct", text(result, R.id.txtPercentageDescr))

        // View Answer opens the review list in containerActivity, not in frame_container.
        result.findViewById<View>(R.id.txtViewAnswer).performClick()
        idle()
        val review = shown(home, R.id.containerActivity).findViewById<RecyclerView>(R.id.recycler_view)
        // All three rows are laid out, so childCount is 3 and each child is one question.
        val rows = (0 until review.childCount).map { review.getChildAt(it) }
        assertEquals(listOf("What is the value of", "Which of the following is an irrational number?",
                "The sum of the interior angles of a quadrilateral is:"),
                rows.map { text(it, R.id.txtQuestion).substringBefore(" 2") })
        assertEquals(listOf("2", "3", "3"), rows.map { text(it, R.id.txtCorrectAnswer) })
    }

    @Test
    fun eachSetAnswerOfAQuestionIsCheckedAgainstTheOptionsNumber() {
        val home = home()
        val test = openTest(home)
        // A one-question test whose options 1 and 4 are both given as answers (answer1, answer3).
        val page = ExamDetailsModel().apply {
            currentPage = 1; totalPage = 1; className = "Class IX"; duration = "00:10:00"; html = "Pick"
            option1 = "a"; option2 = "b"; option3 = "c"; option4 = "d"; questionMethodName = "Objective"
            answer1 = "1"; answer3 = "4"
        }
        // Setting onTestResponse()'s value replaces the loaded first question with this one-page
        // test before any answer is given.
        ViewModelProviders.of(home).get(RobotViewModel::class.java).onTestResponse().value = page
        // Option 4 matches one of the two set answers, yet the result counts one correct and one
        // incorrect, so each set answer is judged on its own against the chosen option.
        answer(test, R.id.radioOption4)

        val result = result(home)
        assertEquals("1", text(result, R.id.txtCorrect))
        assertEquals("1", text(result, R.id.txtInCorrect))
    }

    @Test
    fun whenTheTimeRunsOutTheAnswersSoFarAreScoredAndAttemptAgainStartsAtQuestionOne() {
        val home = home()
        val test = openTest(home)
        answer(test, R.id.radioOption2)
        // Ten minutes pass with one answer given. The result counts 1 correct and 0 incorrect, and
        // 1 / 3 gives 33.33, so unanswered questions count in the total but not as incorrect.
        idleFor(Duration.ofMinutes(10))

        val result = result(home)
        assertEquals("1", text(result, R.id.txtCorrect))
        assertEquals("0", text(result, R.id.txtInCorrect))
        assertEquals("33.33", text(result, R.id.txtPercentage))

        // Attempt Again restarts in containerActivity at question 1; the run below answers 2, 3, 3
        // and scores three of three, 100.0.
        result.findViewById<View>(R.id.txtAttemptAgain).performClick()
        idle()
        val again = shown(home, R.id.containerActivity)
        waitFor("question 1 again") { text(again, R.id.txtQuestionNumber) == "1" }
        assertTrue(text(again, R.id.txtQuestion).startsWith("What is the value of"))
        answer(again, R.id.radioOption2)
        answer(again, R.id.radioOption3)
        answer(again, R.id.radioOption3)

        val second = result(home)
        assertEquals("3", text(second, R.id.txtCorrect))
        assertEquals("100.0", text(second, R.id.txtPercentage))
    }

    @Test
    fun previousShowsTheQuestionBeforeAndNextMovesOnFromIt() {
        val home = home()
        val test = openTest(home)
        answer(test, R.id.radioOption2)
        answer(test, R.id.radioOption3)
        assertEquals("3", text(test, R.id.txtQuestionNumber))

        // Previous goes back one question; answering it again moves on to question 3, and no
        // result is added.
        test.findViewById<View>(R.id.txtPrevious).performClick()
        idle()
        assertEquals("2", text(test, R.id.txtQuestionNumber))
        assertEquals("Which of the following is an irrational number?", text(test, R.id.txtQuestion))
        answer(test, R.id.radioOption3)
        assertEquals("3", text(test, R.id.txtQuestionNumber))
        assertTrue(home.supportFragmentManager.fragments.none { it is TestResultFragment })
    }

    @Test
    fun aResultThatCannotBeFetchedIsReported() {
        val home = home()
        val test = openTest(home)
        answer(test, R.id.radioOption2)
        answer(test, R.id.radioOption3)
        // Only the last answer, the one that leads to the result, runs while the server is
        // unreachable.
        withServerUnreachable {
            answer(test, R.id.radioOption3)
            waitFor("the failure message") { texts(home).contains("Something went wrong, please try again") }
        }
        // The result screen passes the failure on to its host, which shows it in its error line.
        assertTrue(seen(home.findViewById<TextView>(R.id.mError)))
    }

    @Test
    fun leavingATestStopsItsClockAndBackFromTheResultStartsItAgainWithAFreshScore() {
        val home = home()
        val test = openTest(home)
        answer(test, R.id.radioOption2)
        // Back leaves the test after one answer. Eleven minutes then pass, beyond its ten, and no
        // result appears, so the clock stopped with the screen.
        home.onBackPressed()
        idleFor(Duration.ofMinutes(11))
        assertTrue(home.supportFragmentManager.fragments.none { it is TestResultFragment })

        val again = openTest(home)
        answer(again, R.id.radioOption2)
        answer(again, R.id.radioOption3)
        answer(again, R.id.radioOption1)
        result(home)
        // Back from the result reopens the test at question 1.
        home.onBackPressed()
        idle()
        val back = shown(home, R.id.frame_container)
        waitFor("question 1 after Back") { text(back, R.id.txtQuestionNumber) == "1" }
        idleFor(Duration.ofSeconds(2))
        // Two seconds into the new run the minutes read 09 (10:00 less 2 s is 09:58), so the clock
        // started again from the full duration.
        assertEquals("09", text(back, R.id.txttimeremainMM))
        answer(back, R.id.radioOption2)
        answer(back, R.id.radioOption3)
        answer(back, R.id.radioOption3)
        val second = result(home)
        // The new run scores 3 correct and 0 incorrect, with nothing carried over from the run
        // before.
        assertEquals("3", text(second, R.id.txtCorrect))
        assertEquals("0", text(second, R.id.txtInCorrect))
    }
}
