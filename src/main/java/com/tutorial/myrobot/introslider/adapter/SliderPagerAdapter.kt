/*
 * Supplies ViewPager pages by inflating the layout id at each position, adding it to the container
 * and returning the view itself as the page key. Because of that key, isViewFromObject compares by
 * identity and destroyItem casts the key back to View to remove it.
 */
package com.tutorial.myrobot.introslider.adapter

import android.app.Activity
import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class SliderPagerAdapter(private val activity: Activity, private val layouts: IntArray) : PagerAdapter() {
    private var listener: View.OnClickListener? = null

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val view = layoutInflater!!.inflate(layouts[position], container, false)
        container.addView(view)

        // The field is read at tap time, so pages inflated before setOnClickListener still forward
        // taps, and a null listener ignores them.
        view.setOnClickListener { v -> listener?.onClick(v) }

        return view
    }

    override fun getCount(): Int {
        return layouts.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val v = obj as View
        container.removeView(v)
    }

    fun setOnClickListener(l: View.OnClickListener) {
        this.listener = l
    }
}
