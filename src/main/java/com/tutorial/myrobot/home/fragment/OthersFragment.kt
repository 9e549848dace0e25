/*
 * Inflates the shared recycler layout without requesting any data itself. A tap on the academic
 * studies button becomes navigation to the home route with a category argument.
 */
package com.tutorial.myrobot.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tutorial.myrobot.R
import com.tutorial.myrobot.home.viewmodel.HomeViewModel
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.network.task.StudyTask
import com.tutorial.myrobot.view.RecyclerViewFragment

import libs.recyclerview.ItemVH

class OthersFragment : RecyclerViewFragment<HomeViewModel>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewHolderClicked(holder: ItemVH<*>?, view: View?) {
        if (view != null) {
            // The tag only has to be a non-null String and its value is never read; the bundle
            // carries the ACADEMIC_STUDIES category name instead.
            if (view.id == R.id.btn_acadmic_studies && view.tag != null && view.tag is String) {
                val bundle = Bundle()
                bundle.putString("category", StudyTask.CATEGORY.ACADEMIC_STUDIES.name)
                activity?.apply {
                    AppNavigator.navigate(this, "home", bundle)
                }
            }
        }
    }
}
