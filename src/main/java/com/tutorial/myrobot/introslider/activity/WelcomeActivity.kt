/*
 * Runs a swipeable intro of four slide layouts in a ViewPager, with a row of dot indicators and
 * Skip/Next buttons, and then opens the "landing" route through AppNavigator. onCreate styles the
 * window, sets the layout and calls init, which fills layouts first because the dots, the adapter
 * and the listeners all read it with !!. Each page change redraws the dots and, on the last page,
 * turns Next into Start and hides Skip. A tap on a slide reaches onClick through the adapter and
 * passes the shown page index on, while Skip and Next-past-the-end pass 0.
 */
package com.tutorial.myrobot.introslider.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.introslider.adapter.SliderPagerAdapter
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.utils.PrefManager

import kotlinx.android.synthetic.main.activity_welcome.*

class WelcomeActivity : AppCompatActivity(), View.OnClickListener {

    // Slide layout ids in page order; null until init runs, and every later use goes through !!.
    private var layouts: IntArray? = null
    // One indicator per slide, replaced with fresh TextViews on each page change.
    private var dots: Array<TextView?>? = null
    private var sliderPagerAdapter: SliderPagerAdapter? = null

    private var prefManager: PrefManager? = null

    // init comes after setContentView because it reaches views from activity_welcome through the
    // synthetic properties.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.supportActionBar?.hide()
        makeNotificationBarTranparent()
        changeStatusBarColor()
        setContentView(R.layout.activity_welcome)
        init()
    }


    private fun checkFirstLaunch() {
        prefManager = PrefManager(this)

        if (prefManager?.isFirstTimeLaunch() == true) {
            launchHomeScreen(selectedPage = 0)
            finish()
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun makeNotificationBarTranparent() {
        // Lets content draw behind the status bar while the layout insets stay stable; applied
        // only on Lollipop and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }

    }


    private fun init() {

        // The array order is the page order, so page 0 shows welcome_slide2.
        layouts = intArrayOf(R.layout.welcome_slide2, R.layout.welcome_slide3, R.layout.welcome_slide1, R.layout.welcome_slide4)

        // Dots for page 0 are drawn by hand because the page listener is only added later.
        addBottomDots(0)


        sliderPagerAdapter = SliderPagerAdapter(this, layouts!!)
        // Taps on any slide view are sent to this activity's onClick.
        sliderPagerAdapter?.setOnClickListener(this)

        view_pager.adapter = sliderPagerAdapter


        view_pager.addOnPageChangeListener(viewPagerPageChangeListener)

        btn_skip.setOnClickListener { launchHomeScreen(selectedPage = 0) }

        btn_next.setOnClickListener {
            // Index of the next page. With four slides, on page 3 this gives 4, which equals
            // layouts.size, so the landing screen opens instead of moving on.
            val current: Int = getItem(+1)
            if (current < layouts!!.size) {
                view_pager.currentItem = current
            } else {
                launchHomeScreen(selectedPage = 0)
            }
        }
    }

    // Clears the row, adds one inactive bullet per slide and then recolors the current one. Both
    // colors are picked by indexing the array resources with currentPage, so each array needs an
    // entry for every page.
    private fun addBottomDots(currentPage: Int) {
        dots = arrayOfNulls<TextView>(layouts!!.size)

        val colorsActive = resources.getIntArray(R.array.array_dot_active)
        val colorsInactive = resources.getIntArray(R.array.array_dot_inactive)

        layoutDots.removeAllViews()
        dots?.indices?.forEach { i ->
            dots!![i] = TextView(this)
            dots!![i]?.text = Html.fromHtml("&#8226;")
            dots!![i]?.textSize = 35f
            dots!![i]?.setTextColor(colorsInactive[currentPage])
            layoutDots.addView(dots!![i])
        }

        // Guards against an empty layouts array, where dots[currentPage] would be out of range.
        if (dots?.isNotEmpty() == true)
            dots!![currentPage]?.setTextColor(colorsActive[currentPage])
    }

    private val viewPagerPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        // With four slides, position 3 is the last page.
        override fun onPageSelected(position: Int) {
            addBottomDots(position)
            if (position == layouts!!.size - 1) {
                btn_next.text = getString(R.string.start)
                btn_skip.visibility = View.GONE
            } else {
                // still pages are left
                btn_next.text = getString(R.string.next)
                btn_skip.visibility = View.VISIBLE
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    // Offset from the page now shown; init calls it with +1.
    private fun getItem(i: Int): Int {
        return view_pager.currentItem + i
    }

    // The page index travels under "selected_page" in the Bundle handed to the "landing" route.
    private fun launchHomeScreen(selectedPage: Int) {
        val bundle = Bundle()
        bundle.putInt("selected_page", selectedPage)
        AppNavigator.navigate(this, "landing", true, bundle)
    }

    private fun changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // statusBarColor only takes effect once this flag is set, which makes the bar
            // transparent over the slides.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    // Unlike Skip and Next, a slide tap forwards the index of the page currently shown.
    override fun onClick(v: View) {
        launchHomeScreen(view_pager.currentItem)
    }


}
