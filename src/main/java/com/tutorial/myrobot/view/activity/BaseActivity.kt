/*
 * Activity base that, in onCreate, resolves the ViewModel class from the subclass's type argument,
 * gets the instance from a provider scoped to this activity, and creates an empty
 * GenericListAdapter for subclasses to attach. If the class can't be resolved, viewModel is left
 * uninitialized.
 */
package com.tutorial.myrobot.view.activity

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.tutorial.myrobot.R
import com.tutorial.myrobot.holder.ItemTypeHandler

import java.lang.reflect.ParameterizedType

import libs.recyclerview.FeedItemList
import libs.recyclerview.GenericListAdapter

abstract class BaseActivity<D : ViewModel> : AppCompatActivity() {

    protected lateinit var viewModel: D
    protected lateinit var adapter: GenericListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }


    private fun init() {
        getGenericClass()?.also {
            viewModel = ViewModelProviders.of(this).get(it)
        }
        adapter = GenericListAdapter(FeedItemList(), ItemTypeHandler.CONTRACT)
    }

    private fun getGenericClass(): Class<D>? {
        return try {
            (this::class.java.genericSuperclass as ParameterizedType).let {
                // Takes the second token of a string like "class a.b.MainViewModel"; any parse,
                // lookup or cast failure returns null.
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

    /**
     * Expects the current content view to contain R.id.pbar.
     */
    protected fun showProgressBar(isShow: Boolean) {
        if (isShow) {
            findViewById<View>(R.id.pbar).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.pbar).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
