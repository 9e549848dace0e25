/*
 * Lists the view model's test list in a vertical RecyclerView through ReviewAdapter, with this
 * fragment receiving row clicks. onViewCreated runs initVariables, initViews, setObserver and
 * getResultData in that order. The view model must come first because initViews reads its list. A
 * row click opens a fresh instance of this same screen on the back stack.
 */
package com.tutorial.myrobot.view.fragment

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.myairtelapp.ola.viewmodels.RobotViewModel
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.interfaces.FragmentCallBackListener
import com.tutorial.myrobot.holder.adapter.ReviewAdapter

import kotlinx.android.synthetic.main.fragment_review.*

import libs.recyclerview.ItemVH
import libs.recyclerview.interfaces.VHClickable

class ReviewResultFragment : Fragment(), VHClickable {

    companion object {
        private val TAG:String=ReviewResultFragment::class.java.simpleName
    }

    private var mCallBack: FragmentCallBackListener? = null
    /**
     * Activity-scoped, so it holds the test list filled in by earlier screens of the same
     * activity.
     */
    private lateinit var mViewModel: RobotViewModel
    private lateinit var linearLayoutManager: LinearLayoutManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_review, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVariables()
        initViews()
        setObserver()
        getResultData()
    }

    private fun initVariables() {
        mViewModel = ViewModelProviders.of(activity!!).get(RobotViewModel::class.java)
        val count = mViewModel.getTestListData()?.size
        Log.e("cccccccccc",count.toString())
    }

    private fun initViews() {

        // The vertical LinearLayoutManager assigned below replaces this one, while the default
        // item animator stays.
        recycler_view?.apply { layoutManager = android.support.v7.widget.LinearLayoutManager(activity) }
        recycler_view?.apply { itemAnimator = android.support.v7.widget.DefaultItemAnimator() }

        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recycler_view.layoutManager = linearLayoutManager
        // The !! requires the test list to be loaded before this screen opens, because a null list
        // throws NullPointerException here.
        recycler_view.adapter = ReviewAdapter(mViewModel?.getTestListData()!!, this)
    }

    private fun getResultData() {
        mViewModel.getTestResultData()
    }

    /**
     * Puts a new ReviewResultFragment tagged "testresult" into frame_container and adds it to the
     * back stack, so Back returns to the current list. With activity?., the click does nothing
     * once the fragment is detached.
     */
    override fun onViewHolderClicked(holder: ItemVH<*>?, view: View?) {
        Log.d(TAG,view?.id?.toString())
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.frame_container, ReviewResultFragment(), "testresult")
            ?.addToBackStack("testresult")
            ?.commit()
    }

    private fun setObserver() {}

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
