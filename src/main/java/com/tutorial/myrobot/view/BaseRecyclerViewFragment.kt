/*
 * Fragment base that runs an empty setup hook once its view exists and toggles a progress bar in
 * that view.
 */
package com.tutorial.myrobot.view

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import com.tutorial.myrobot.R

class BaseRecyclerViewFragment<D> : Fragment(){

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVariables()
    }

    /**
     * Uses view!!, so it throws if called before a view exists or after it is destroyed.
     */
    protected fun showProgressBar(isShow: Boolean) {
        if (isShow) {
            view!!.findViewById<View>(R.id.pbar).visibility = View.VISIBLE
        } else {
            view!!.findViewById<View>(R.id.pbar).visibility = View.GONE
        }
    }

    private fun initVariables(){

    }
}
