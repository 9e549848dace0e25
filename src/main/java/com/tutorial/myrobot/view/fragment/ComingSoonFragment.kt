/*
 * Shows five tappable tiles, each with its own colored oval background. Once the view exists,
 * init() gets the activity-scoped RobotViewModel, logs the screen to Firebase, asks the host for
 * an action bar title, then colors the tiles and wires their clicks. A tap writes a class id,
 * class type and display name into the shared view model and clears its subject and exam lists. It
 * then navigates the container to SubjectFragment, which reads the selection from that same
 * instance.
 */
package com.tutorial.myrobot.view.fragment

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.myairtelapp.ola.viewmodels.RobotViewModel
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.interfaces.FragmentCallBackListener
import com.tutorial.myrobot.navigator.AppNavigator

import libs.analytics.firebase.FirebaseScreenName
import libs.analytics.firebase.FirebaseUtil
import libs.utils.DrawableUtils
import libs.utils.Resource

class ComingSoonFragment : Fragment(),View.OnClickListener {

    /**
     * Host activity as a listener. It is null if the activity doesn't implement
     * FragmentCallBackListener, or after onDetach, and the ?. call then skips the title.
     */
    private var mCallBack: FragmentCallBackListener? = null
    /**
     * Assigned in init(), so any use before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: RobotViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true);
    }

    /**
     * Casting to AppCompatActivity throws ClassCastException under any other host.
     */
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setHomeButtonEnabled(false)
        (activity as AppCompatActivity).supportActionBar?.setDisplayUseLogoEnabled(false)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_coming_soon, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Every view!! here throws if the view is missing, which is why this runs from onViewCreated.
     * Tile i gets getAcademicClassColor(i), for positions 0 to 4.
     */
    private fun init() {
        // Scoping to the activity lets later screens of that activity get this same instance, and
        // that is how the selection reaches them.
        mViewModel = ViewModelProviders.of(activity!!).get(RobotViewModel::class.java)
        FirebaseUtil.logScreenEvent(activity, FirebaseScreenName.COMING_SOON_SCREEN)
        mCallBack?.setActionBarTitle(mViewModel?.getClassName())
        initListener()
        view!!.findViewById<LinearLayout>(R.id.ll_jmi_diploma).setBackground(
            DrawableUtils.getDrawable(
                GradientDrawable.OVAL,
                getAcademicClassColor(0)
            )
        )
        view!!.findViewById<LinearLayout>(R.id.ll_jmi_x1).setBackground(
            DrawableUtils.getDrawable(
                GradientDrawable.OVAL,
                getAcademicClassColor(1)
            )
        )
        view!!.findViewById<LinearLayout>(R.id.ll_amu_diploma).setBackground(
            DrawableUtils.getDrawable(
                GradientDrawable.OVAL,
                getAcademicClassColor(2)
            )
        )
        view!!.findViewById<LinearLayout>(R.id.ll_amu_x1).setBackground(
            DrawableUtils.getDrawable(
                GradientDrawable.OVAL,
                getAcademicClassColor(3)
            )
        )
        view!!.findViewById<LinearLayout>(R.id.ll_cbse).setBackground(
            DrawableUtils.getDrawable(
                GradientDrawable.OVAL,
                getAcademicClassColor(4)
            )
        )
    }

    private fun initListener(){
        view!!.findViewById<LinearLayout>(R.id.ll_jmi_diploma).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_jmi_x1).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_amu_diploma).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_amu_x1).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_cbse).setOnClickListener(this)
    }

    /**
     * Each branch stores the selection, then its name, then navigates. The data must be written
     * before navigating so the next screen finds it. A null view or an unlisted id does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_jmi_diploma->{
                updateData(1)
                setToolbarTitle(2,"JMI","Diploma Entrance")
                AppNavigator.navigate(activity!!,R.id.frame_container,"SubjectFragment",true)
            }
            R.id.ll_jmi_x1->{
                updateData(2)
                setToolbarTitle(2,"JMI","XI Entrance")
                AppNavigator.navigate(activity!!,R.id.frame_container,"SubjectFragment",true)
            }
            R.id.ll_amu_diploma->{
                updateData(3)
                setToolbarTitle(2,"AMU","Diploma Entrance")
                AppNavigator.navigate(activity!!,R.id.frame_container,"SubjectFragment",true)
            }
            R.id.ll_amu_x1->{
                updateData(4)
                setToolbarTitle(2,"AMU","XI Entrance")
                AppNavigator.navigate(activity!!,R.id.frame_container,"SubjectFragment",true)
            }
            R.id.ll_cbse->{
                updateData(10)
                setToolbarTitle(2,"CBSE-X","")
                AppNavigator.navigate(activity!!,R.id.frame_container,"SubjectFragment",true)
            }
        }
    }

    /**
     * Stores the name in the view model rather than setting the bar. For type 2, ("A", "B") gives
     * "A B", and an empty subtitle still leaves the trailing space.
     */
    private fun setToolbarTitle(type: Int, title: String, subTitle: String) {
        var className = ""
        when (type) {
            1 -> className = Resource.toString(R.string._class) + Resource.toString(R.string.single_space) + title
            2 -> className = title + Resource.toString(R.string.single_space) + subTitle
            else -> className = title + Resource.toString(R.string.single_space)
        }
        mViewModel.updateClassName(className)
    }

    /**
     * Every tile sets class type 2. Clearing both lists stops the next screen from showing data
     * left from an earlier pick.
     */
    private fun updateData(classId:Int){
        mViewModel.updateClassID(classId)
        mViewModel.updateClassType(2)
        mViewModel.clearSubjectData()
        mViewModel.clearExamListData()
    }

    /**
     * Positions 0 to 3 get their own colors. Position 4, or any other value, falls to
     * border_light_green.
     */
    private fun getAcademicClassColor(pos: Int): Int {
        return when (pos) {
            0 -> Resource.toColor(R.color.foreground_color)
            1 -> Resource.toColor(R.color.color_0071ce)
            2 -> Resource.toColor(R.color.tv_color_blue1)
            3 -> Resource.toColor(R.color.color_ff665a)
            else -> Resource.toColor(R.color.border_light_green)
        }
    }

    /**
     * Runs before onViewCreated, so mCallBack is set when init() asks for the title.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentCallBackListener) {
            mCallBack = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        mCallBack = null
    }

}
