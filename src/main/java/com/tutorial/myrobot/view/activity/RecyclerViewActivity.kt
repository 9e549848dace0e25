/*
 * Abstract base for list screens that creates a view model of the subclass's type argument and a
 * GenericListAdapter, then attaches the adapter to the layout's recycler_view. Subclasses use
 * viewModel and adapter and call showProgressBar. The activity gets item clicks through
 * VHClickable only between onResume and onPause, while it is the adapter's callback.
 */
package com.tutorial.myrobot.view.activity

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.tutorial.myrobot.R
import com.tutorial.myrobot.holder.ItemTypeHandler

import java.lang.reflect.ParameterizedType

import libs.recyclerview.FeedItemList
import libs.recyclerview.GenericListAdapter
import libs.recyclerview.interfaces.VHClickable

/**
 * VHClickable - Provides ViewHolder ItemView Callback
 */
abstract class RecyclerViewActivity<D : ViewModel> : AppCompatActivity(), VHClickable {

    protected lateinit var adapter: GenericListAdapter
    /**
     * Stays unassigned when getGenericClass returns null, and reading it then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: D

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initRecyclerView finds recycler_view only if a layout is already set at this point;
        // otherwise each ?. skips its assignment.
        init()
        initRecyclerView()
    }

    private fun init() {
        val genericClass = getGenericClass()
        if (genericClass != null) {
            viewModel = ViewModelProviders.of(this).get(genericClass)
        }
        adapter = GenericListAdapter(FeedItemList(), ItemTypeHandler.CONTRACT)
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view)?.itemAnimator = DefaultItemAnimator()
        // Replaces the manager set two lines above with a vertical, non-reversed one.
        findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view)?.adapter = adapter
    }

    // Resolves the ViewModel class from the subclass's type argument
    @Suppress("UNCHECKED_CAST")
    private fun getGenericClass(): Class<D>? {
        try {
            // Works only when the subclass directly extends this class with a concrete type: the
            // argument prints as "class com.tutorial.myrobot.viewmodels.PaymentViewModel", the
            // split gives ["class", that name], and names[1] is loaded. Any cast, index or lookup
            // failure returns null.
            val runType: ParameterizedType = javaClass.genericSuperclass as ParameterizedType
            val gen = runType.actualTypeArguments.get(0).toString()
            val names = gen.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return Class.forName(names[1]) as Class<D>
        } catch (ex: Exception) {
            return null
        }
    }

    /**
     * The purpose of this function is to show and hide the Progress bar
     * @param isShow boolean flag, if this flag is true then show the progress bar otherwise hide the progress bar
     */
    protected fun showProgressBar(isShow: Boolean) {
        // pbar must exist in the current layout, or !! throws a NullPointerException.
        if (isShow) findViewById<View>(R.id.pbar)!!.visibility = View.VISIBLE
        else findViewById<View>(R.id.pbar)!!.visibility = View.GONE
    }

    // Lifecycle
    override fun onResume() {
        super.onResume()
        // Registered on resume and cleared on pause, so the adapter keeps no callback to a paused
        // activity.
        adapter.setVHClickCallback(this)
    }

    override fun onPause() {
        super.onPause()
        adapter.setVHClickCallback(null)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
