package com.tutorial.myrobot

import android.app.Activity
import android.support.v7.app.AppCompatActivity
import com.tutorial.myrobot.home.activity.HomeActivity
import com.tutorial.myrobot.introslider.activity.WelcomeActivity
import com.tutorial.myrobot.login.activity.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * The start (`mvn test -Dtest=AppStart`): the launcher's SplashActivity, then the app's own
 * navigation to the intro and, through its Skip button, to home; each screen reached is printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart : AppTest() {

    private fun show(activity: Activity) {
        val title = (activity as? AppCompatActivity)?.supportActionBar?.title ?: activity.title
        println("== ${activity.javaClass.simpleName} | title: $title")
        texts(activity).forEach { println("   $it") }
    }

    @Test
    fun splashLeadsThroughTheIntroToHomeWithTheServersRows() {
        val splash = launch(SplashActivity::class.java)
        show(splash)
        idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME))
        assertTrue(splash.isFinishing)

        val intro = next(splash) as WelcomeActivity
        show(intro)
        click(intro, R.id.btn_skip)

        val home = next(intro) as HomeActivity
        waitFor("the exam categories") { texts(home).contains("JMI Entrance Exams") }
        show(home)
    }
}
