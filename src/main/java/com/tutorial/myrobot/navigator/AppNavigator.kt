/*
 * Routes screen changes by string key. The activity overloads of navigate turn a module-type
 * string into an explicit Intent through getModuleType and start it, optionally attaching extras,
 * clearing the task and finishing the caller. The fragment overloads ask FragmentProvider for a
 * fresh instance by tag and swap it into R.id.frame_container of the given activity's support
 * fragment manager. Each overload quietly does nothing when the key or tag is unknown, because
 * both lookups return null rather than throwing. All entry points sit in a companion object marked
 * @JvmStatic, so Java callers reach them as static methods without an AppNavigator instance.
 */
package com.tutorial.myrobot.navigator

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.tutorial.myrobot.R
import com.tutorial.myrobot.academic.activity.SubjectActivity
import com.tutorial.myrobot.chapter.activity.ChapterActivity
import com.tutorial.myrobot.exams.activity.ExamActivity
import com.tutorial.myrobot.exams.activity.ExamPaperActivity
import com.tutorial.myrobot.govtjobs.activity.GovtJobsActivity
import com.tutorial.myrobot.home.activity.HomeActivity
import com.tutorial.myrobot.introslider.activity.WelcomeActivity
import com.tutorial.myrobot.login.activity.LoginActivity
import com.tutorial.myrobot.login.activity.RegisterActivity
import com.tutorial.myrobot.login.activity.ResetPasswordActivity
import com.tutorial.myrobot.login.activity.SplashActivity
import com.tutorial.myrobot.ncert.activity.NCERTActivity
import com.tutorial.myrobot.qaview.activity.QAViewActivity
import com.tutorial.myrobot.search.activity.SearchActivity
import com.tutorial.myrobot.search.activity.SearchResultActivity
import com.tutorial.myrobot.view.activity.ForgotPasswordActivity
import com.tutorial.myrobot.view.activity.HomeRemoteConfigActivity
import com.tutorial.myrobot.view.activity.IndoIslamicActivity
import com.tutorial.myrobot.view.activity.PaymentDetailActivity
import com.tutorial.myrobot.view.activity.PrivacyPolicyActivity
import com.tutorial.myrobot.view.activity.TermNConditionActivity
import com.tutorial.myrobot.view.activity.TopicActivity
import com.tutorial.myrobot.view.activity.UpdateProfileActivity
import com.tutorial.myrobot.view.activity.ViewProfileActivity
import com.tutorial.myrobot.view.activity.WebViewActivity
import kotlin.jvm.JvmStatic

/**
 * Holds no instance state; every call goes through the companion object.
 */
class AppNavigator {

    companion object {

        /**
         * @param activity
         * @param moduleType
         * <p>
         * Intent to starting a new activity
         */
        @JvmStatic
        fun navigate(activity: FragmentActivity, moduleType: String) {
            // getModuleType builds a new Intent on each call, so flags and extras set by one
            // navigation are not carried into the next.
            val intent = getModuleType(activity, moduleType)
            // An unknown moduleType gives null, and the call ends without starting anything or
            // reporting an error to the caller.
            if (intent != null) {
                activity.startActivity(intent)
            }
        }

        /**
         * @param activity
         * @param moduleType
         * @param isFinish
         * <p>
         * Intent to starting a new activity
         */
        @JvmStatic
        fun navigate(activity: FragmentActivity, moduleType: String, isFinish: Boolean) {
            val intent = getModuleType(activity, moduleType)
            if (intent != null) {
                activity.startActivity(intent)
                // finish is called only after startActivity has been issued, so the caller leaves
                // the back stack as the new screen opens; with isFinish false, Back returns to the
                // caller.
                if (isFinish) {
                    activity.finish()
                }
            }
        }

        /**
         * @param activity
         * @param moduleType
         * @param isFinish
         * @param isClearAll
         * <p>
         * Intent to starting a new activity
         */
        @JvmStatic
        fun navigate(activity: FragmentActivity, moduleType: String, isFinish: Boolean, isClearAll: Boolean) {
            val intent = getModuleType(activity, moduleType)
            if (intent != null) {
                if (isClearAll) {
                   // The assignment replaces rather than ORs the flags, which loses nothing here
                   // because the intent is fresh. CLEAR_TASK only takes effect together with
                   // NEW_TASK: the task holding the caller is emptied and the target becomes its
                   // root, so Back leaves the app instead of returning, e.g. after
                   // navigate(activity, "landing", true, true).
                   intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                activity.startActivity(intent)
                if (isFinish) {
                    activity.finish()
                }
            }
        }

        /**
         * @param activity
         * @param moduleType
         * @param isFinish
         * @param bundle
         * <p>
         * Intent to starting a new activity with bundle
         */
        @JvmStatic
        fun navigate(activity: FragmentActivity, moduleType: String, isFinish: Boolean, bundle: Bundle) {
            val intent = getModuleType(activity, moduleType)
            // The bundle is attached before launch, because extras added after startActivity would
            // not reach the started activity; for an unknown type the safe call skips it and the
            // null check below starts nothing.
            intent?.putExtras(bundle)
            if (intent != null) {
                activity.startActivity(intent)
                if (isFinish) {
                    activity.finish()
                }
            }
        }

        /**
         * @param activity
         * @param moduleType
         * @param bundle
         * <p>
         * Intent to starting a new activity with bundle
         */
        @JvmStatic
        fun navigate(activity: FragmentActivity, moduleType: String, bundle: Bundle) {
            // Same as the overload above but without finishing, so the caller stays under the new
            // activity in the back stack.
            val intent = getModuleType(activity, moduleType)
            intent?.putExtras(bundle)
            if (intent != null) {
                activity.startActivity(intent)
            }
        }


        /**
         * Maps a module type to the intent of its activity, or null if the type is unknown.
         */
        private fun getModuleType(activity: FragmentActivity, moduleType: String): Intent? {
            // Matching is exact and case-sensitive on the whole string, e.g. "Login" or "login "
            // falls through to null. Several keys may share one target, as "home" and "govt_jobs"
            // both do.
            when (moduleType) {
                "landing" -> return Intent(activity, HomeActivity::class.java)
                "register" -> return Intent(activity, RegisterActivity::class.java)
                "registerdone" -> return Intent(activity, ResetPasswordActivity::class.java)
                "login" -> return Intent(activity, LoginActivity::class.java)
                "home_remote" -> return Intent(activity, HomeRemoteConfigActivity::class.java)
                "term_n_condition" -> return Intent(activity, TermNConditionActivity::class.java)
                "forgotpassword" -> return Intent(activity, ForgotPasswordActivity::class.java)
                "privacy_policy" -> return Intent(activity, PrivacyPolicyActivity::class.java)
                "splash" -> return Intent(activity, SplashActivity::class.java)
                "home" -> return Intent(activity, GovtJobsActivity::class.java)
                "subject" -> return Intent(activity, SubjectActivity::class.java)
                "topic" -> return Intent(activity, TopicActivity::class.java)
                "chapter" -> return Intent(activity, ChapterActivity::class.java)
                "ncert" -> return Intent(activity, NCERTActivity::class.java)
                "search" -> return Intent(activity, SearchActivity::class.java)
                "intro_slider" -> return Intent(activity, WelcomeActivity::class.java)
                "search_result" -> return Intent(activity, SearchResultActivity::class.java)
                "web_view" -> return Intent(activity, WebViewActivity::class.java)
                "exam_paper" -> return Intent(activity, ExamPaperActivity::class.java)
                "view_profile" -> return Intent(activity, ViewProfileActivity::class.java)
                "govt_jobs" -> return Intent(activity, GovtJobsActivity::class.java)
                "indo_islamic_notes" -> return Intent(activity, IndoIslamicActivity::class.java)
                "payment_detail" -> return Intent(activity, PaymentDetailActivity::class.java)
                "update_profile"-> return Intent(activity, UpdateProfileActivity::class.java)
                "exam"-> return Intent(activity, ExamActivity::class.java)
                "qa_view"-> return Intent(activity, QAViewActivity::class.java)
            }
            // Reached only when no branch matched; each activity overload of navigate treats null
            // as do nothing.
            return null
        }

        /**
         * @param activity
         * @param container
         * @param fragmentTag
         * <p>
         * Calling the fragments using container , and fragment tag
         */

        @JvmStatic
        fun navigate(activity: FragmentActivity, container: Int, fragmentTag: String) {
            // change the fragment based on fragmentTag
            val fragment = FragmentProvider.getFragment(fragmentTag)
            // Without a registered, instantiable class for the tag, the provider returns null and
            // the current fragment stays on screen.
            if (fragment != null) {
                // replace removes whatever fragments sit in R.id.frame_container and adds this one
                // under fragmentTag, so it can later be found with findFragmentByTag. commit
                // schedules the transaction rather than running it at once, and it throws if the
                // activity has already saved its state.
                activity.supportFragmentManager.beginTransaction().replace(R.id.frame_container, fragment,
                        fragmentTag).commit()
            }
        }

        /**
         * @param activity
         * @param container
         * @param fragmentTag
         * @param bundle
         * <p>
         * Replaces the fragment with a new one carrying the bundle
         */
        @JvmStatic
        fun navigate(activity: FragmentActivity, container: Int, fragmentTag: String, bundle: Bundle) {
            val fragment = FragmentProvider.getFragment(fragmentTag)
            // Arguments go onto the fresh instance getFragment created for this call, before the
            // transaction is committed.
            fragment?.arguments = bundle
            if (fragment != null) {
                activity.supportFragmentManager.beginTransaction().replace(R.id.frame_container, fragment,
                        fragmentTag).commit()
            }
        }

        /**
         * @param activity
         * @param container
         * @param fragmentTag
         * @param isAddToBackStack
         * <p>
         * Replaces the fragment, optionally adding it to the back stack.
         */

        @JvmStatic
        fun navigate(activity: FragmentActivity, container: Int, fragmentTag: String, isAddToBackStack: Boolean) {
            // The back-stack entry is named after the tag, so Back reverses this replace and
            // brings back the previous fragment; in the else branch, the previous fragment is
            // removed with no way back.
            if (isAddToBackStack) {
                val fragment = FragmentProvider.getFragment(fragmentTag)
                fragment?.let {
                    activity.supportFragmentManager.beginTransaction().replace(R.id.frame_container, it, fragmentTag)
                            .addToBackStack(fragmentTag).commit()
                }
            } else {
                val fragment = FragmentProvider.getFragment(fragmentTag)
                fragment?.let { activity.supportFragmentManager.beginTransaction().replace(R.id.frame_container, it, fragmentTag).commit() }
            }
        }

        /**
         * @param activity
         * @param container
         * @param fragmentTag
         * @param isAddToBackStack
         * @param bundle
         * <p>
         * Replaces the fragment with a new one carrying the bundle, optionally adding it to the back stack.
         */
        @JvmStatic
        fun navigate(activity: FragmentActivity, container: Int, fragmentTag: String, isAddToBackStack: Boolean, bundle: Bundle) {
            // The fragment is created and given its arguments once, before the back-stack choice,
            // so both branches commit the same configured instance.
            val fragment = FragmentProvider.getFragment(fragmentTag)
            if (fragment != null) {
                fragment.arguments = bundle
            }
            if (isAddToBackStack) {
                if (fragment != null) {
                    activity.supportFragmentManager.beginTransaction().replace(R.id.frame_container, fragment, fragmentTag)
                            .addToBackStack(fragmentTag).commit()
                }
            } else {
                // Without the back stack this behaves like the bundle overload that takes no flag.
                if (fragment != null) {
                    activity.supportFragmentManager.beginTransaction().replace(R.id.frame_container, fragment, fragmentTag).commit()
                }
            }

        }
    }

}
