/*
 * Base fragment that builds a ViewModel of its type argument and shows a GenericListAdapter in a
 * vertical RecyclerView. onCreate resolves the ViewModel class by reflection on the subclass's
 * generic superclass, gets it from a provider scoped to the host activity, and creates the
 * adapter; onViewCreated then attaches the adapter to the list. Item clicks reach this fragment
 * only between onResume and onPause.
 */
package com.tutorial.myrobot.view

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import com.tutorial.myrobot.R
import com.tutorial.myrobot.holder.ItemTypeHandler

import java.lang.reflect.ParameterizedType

import libs.recyclerview.FeedItemList
import libs.recyclerview.GenericListAdapter
import libs.recyclerview.interfaces.VHClickable

abstract class RecyclerViewFragment<D : ViewModel>: Fragment(), VHClickable {

    protected lateinit var viewModel: D
    protected lateinit var adapter: GenericListAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)

        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as AppCompatActivity).supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    private fun init() {
        // Scoping to the activity makes fragments with the same type argument share one instance;
        // if activity is null or the class can't be resolved, viewModel stays uninitialized and
        // reading it throws.
        activity?.also { activity ->
            getGenericClass()?.also {
                viewModel = ViewModelProviders.of(activity).get(it)
            }
        }

        adapter = GenericListAdapter(FeedItemList(), ItemTypeHandler.CONTRACT)
    }

    protected open fun initRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.recycler_view)?.itemAnimator = DefaultItemAnimator()
        // Replaces the layout manager set above with an explicit vertical, non-reversed one.
        view!!.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = adapter
    }


    private fun getGenericClass(): Class<D>? {
        return try {
            (this::class.java.genericSuperclass as ParameterizedType).let {
                // A type argument prints as "class a.b.MyViewModel", which splits into ["class",
                // "a.b.MyViewModel"], so index 1 is the class name; a subclass that isn't directly
                // parameterized fails the cast and the catch returns null.
                it.actualTypeArguments[0].toString()
                    .split(" ")
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()[1]
            }.let {
                @Suppress("UNCHECKED_CAST")
                Class.forName(it) as Class<D>
            }
        } catch (e: Exception) {
            null
        }
    }

    override fun onResume() {
        super.onResume()
        // Setting the callback here and clearing it in onPause keeps clicks from reaching a paused
        // fragment.
        adapter.setVHClickCallback(this)
    }

    override fun onPause() {
        super.onPause()
        adapter.setVHClickCallback(null)
    }

    protected fun showProgressBar(isShow: Boolean) {
        if (isShow) {
            view!!.findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
        } else {
            view!!.findViewById<View>(R.id.progressBar).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
