/*
 * Maps string tags to fully qualified class names and creates a new fragment instance by
 * reflection on each request. The table is filled once in the companion's initializer and
 * afterwards only read by getFragment, which AppNavigator's fragment overloads call before
 * replacing the content container. A tag with no entry, or a class that cannot be loaded or
 * instantiated, yields null instead of an exception, so callers simply skip the transaction.
 */
package com.tutorial.myrobot.navigator

import android.support.v4.app.Fragment
import android.text.TextUtils
import com.tutorial.myrobot.exams.activity.ExamActivity
import com.tutorial.myrobot.govtjobs.fragments.GJPracticePaperFragment
import com.tutorial.myrobot.govtjobs.fragments.GJPreviousYrPaperFragment
import com.tutorial.myrobot.govtjobs.fragments.GJStudyMaterialFragment
import com.tutorial.myrobot.govtjobs.fragments.GJVideosFragment
import com.tutorial.myrobot.home.fragment.AcademicCategoryFragment
import com.tutorial.myrobot.home.fragment.AcademicFragment
import com.tutorial.myrobot.home.fragment.ExamCategoryFragment
import com.tutorial.myrobot.home.fragment.GovtJobsFragment
import com.tutorial.myrobot.home.fragment.OthersFragment
import com.tutorial.myrobot.ncert.fragment.NCERTFragment
import com.tutorial.myrobot.search.activity.SearchResultActivity
import com.tutorial.myrobot.view.fragment.ChapterFragment
import com.tutorial.myrobot.view.fragment.ComingSoonFragment
import com.tutorial.myrobot.view.fragment.QASampleFragment
import com.tutorial.myrobot.view.fragment.ReviewResultFragment
import com.tutorial.myrobot.view.fragment.StudyFragment
import com.tutorial.myrobot.view.fragment.SubjectFragment
import com.tutorial.myrobot.view.fragment.TestFragment
import com.tutorial.myrobot.view.fragment.TopicImageFragment
import com.tutorial.myrobot.view.fragment.WebViewFragment
import com.tutorial.myrobot.view.fragment.YoutubeFragment

/**
 * Holds no instance state; all lookups go through the companion object.
 */
class FragmentProvider {
    companion object {
        /**
         * Keys are the tags callers pass, and values are Class.getName strings. Storing names
         * rather than instances means each getFragment call builds a new fragment.
         */
        private val fragmentMap: HashMap<String, String>

        /**
         * Runs once, when the companion is first accessed, so the map is complete before any
         * lookup; putting an existing key again would overwrite the earlier entry.
         */
        init {
            fragmentMap = HashMap()
            fragmentMap["SearchResultActivity"] = SearchResultActivity::class.java.name
            fragmentMap["StudyFragment"] = StudyFragment::class.java.name
            fragmentMap["SubjectFragment"] = SubjectFragment::class.java.name
            fragmentMap["ChapterFragment"] = ChapterFragment::class.java.name
            fragmentMap["TestFragment"] = TestFragment::class.java.name
            fragmentMap["WebViewFragment"] = WebViewFragment::class.java.name
            fragmentMap["TopicImageFragment"] = TopicImageFragment::class.java.name
            fragmentMap["YoutubeFragment"] = YoutubeFragment::class.java.name
            fragmentMap["NCERTFragment"] = NCERTFragment::class.java.name
            // Tags mix naming styles and need not match the class name, e.g. "SampleQAFragment"
            // yields QASampleFragment; lookups are exact and case-sensitive.
            fragmentMap["SampleQAFragment"] = QASampleFragment::class.java.name
            fragmentMap["REVIEW_RESULT_FRAGMENT"] = ReviewResultFragment::class.java.name
            fragmentMap["COMING_SOON_FRAGMENT"] = ComingSoonFragment::class.java.name
            fragmentMap["GOVT_JOBS_FRAGMENT"] = GovtJobsFragment::class.java.name
            fragmentMap["EXAM_CATEGORY_FRAGMENT"] = ExamCategoryFragment::class.java.name
            fragmentMap["EXAM_FRAGMENT"] = ExamActivity::class.java.name
            fragmentMap["ACADEMIC_CATEGORY_FRAGMENT"] = AcademicCategoryFragment::class.java.name
            fragmentMap["ACADEMIC_FRAGMENT"] = AcademicFragment::class.java.name
            fragmentMap["OTHERS_FRAGMENT"] = OthersFragment::class.java.name
            fragmentMap["gj_study_material"] = GJStudyMaterialFragment::class.java.name
            fragmentMap["gj_practice_ppr"] = GJPracticePaperFragment::class.java.name
            fragmentMap["gj_pre_yr_ppr"] = GJPreviousYrPaperFragment::class.java.name
            fragmentMap["gj_videos"] = GJVideosFragment::class.java.name

        }

        /**
         * Instantiates the fragment registered for the tag by reflection, or returns null.
         */
        fun getFragment(fragmentTag: String): Fragment? {
            // HashMap gives null for an unregistered tag.
            val fragmentPath = fragmentMap[fragmentTag]
            // TextUtils.isEmpty is true for both null and an empty name, so Class.forName is only
            // reached with a non-empty class name.
            if (TextUtils.isEmpty(fragmentPath)) {
                return null
            }
            try {
                // newInstance needs an accessible no-argument constructor. InstantiationException
                // comes from abstract classes or a missing nullary constructor,
                // IllegalAccessException from a constructor that cannot be accessed, and
                // ClassNotFoundException from a name that cannot be loaded; each of these is
                // turned into null below.
                return Class.forName(fragmentPath).newInstance() as Fragment
            } catch (e: InstantiationException) {
                return null
            } catch (e: IllegalAccessException) {
                return null
            } catch (e: ClassNotFoundException) {
                return null
            }

        }
    }

}
