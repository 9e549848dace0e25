/*
 * Maps item type names to integer view types, and those integers back to inflated view holders for
 * a list. A caller passes a type string to CONTRACT.getViewType, which upper-cases it, finds the
 * ItemViewType constant with that name and returns the constant's id. Later createHolder receives
 * that id, scans the constants for the one carrying it, and inflates that constant's layout into
 * its holder class. Empty or unknown names become NONE (-1), and ids that match nothing or match
 * NONE produce an EmptyItemVH around a bare View. The enum ids are the only link between the two
 * directions, so they have to stay unique and stable.
 */
package com.tutorial.myrobot.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tutorial.myrobot.R
import com.tutorial.myrobot.exams.viewholder.CompetitiveExamsTileVH
import com.tutorial.myrobot.exams.viewholder.ExamPaperVH
import com.tutorial.myrobot.global.App
import com.tutorial.myrobot.govtjobs.viewholder.GovtJobsCategoryVH
import com.tutorial.myrobot.govtjobs.viewholder.StudyMaterialCategoryVH
import com.tutorial.myrobot.govtjobs.viewholder.StudyMaterialSubCategoryItemVH
import com.tutorial.myrobot.govtjobs.viewholder.StudyMaterialSubCategoryVH
import com.tutorial.myrobot.holder.ItemTypeHandler.ItemViewType.*
import com.tutorial.myrobot.holder.viewholder.BannerPageVH
import com.tutorial.myrobot.holder.viewholder.BannerSubjectVH
import com.tutorial.myrobot.holder.viewholder.ChapterBannerVH
import com.tutorial.myrobot.holder.viewholder.ChapterOutlineVH
import com.tutorial.myrobot.holder.viewholder.ChapterVH
import com.tutorial.myrobot.holder.viewholder.CompetitiveExamItemVH
import com.tutorial.myrobot.holder.viewholder.ExamListVH
import com.tutorial.myrobot.holder.viewholder.NCERTDetailVH
import com.tutorial.myrobot.holder.viewholder.NCERTVH
import com.tutorial.myrobot.holder.viewholder.PreviousYrPaperVH
import com.tutorial.myrobot.holder.viewholder.SamplePaperVH
import com.tutorial.myrobot.holder.viewholder.SearchKeyVH
import com.tutorial.myrobot.holder.viewholder.SearchResultListVH
import com.tutorial.myrobot.holder.viewholder.SearchResultVH
import com.tutorial.myrobot.holder.viewholder.StudyListVH
import com.tutorial.myrobot.holder.viewholder.StudyVH
import com.tutorial.myrobot.holder.viewholder.SubjectListNewVH
import com.tutorial.myrobot.holder.viewholder.SubjectListVH
import com.tutorial.myrobot.holder.viewholder.SubjectTitleVH
import com.tutorial.myrobot.holder.viewholder.SubjectVH
import com.tutorial.myrobot.home.viewholder.ExamCategoryVH
import com.tutorial.myrobot.home.viewholder.GovtJobCard
import com.tutorial.myrobot.home.viewholder.GovtJobsVH
import com.tutorial.myrobot.home.viewholder.HomeCategoryVH
import com.tutorial.myrobot.home.viewholder.HomeSubCategoryVH

import libs.recyclerview.ItemVH
import libs.recyclerview.interfaces.RecyclerViewContract

object ItemTypeHandler {
    /**
     * A single shared contract with no fields of its own; every call reads only the enum table and
     * App.context.
     */
    val CONTRACT: RecyclerViewContract = object : RecyclerViewContract {
        // Delegates to the enum companion so that the name-to-number rules live in one place.
        override fun getViewType(type: String): Int {
            return ItemViewType.getViewType(type)
        }

        // Builds a new holder for one view type number, which should come from getViewType so that
        // it maps back to the same constant. Every branch inflates with attachToRoot false, so the
        // view gets layout params from parent but is not added to it here.
        override fun createHolder(layoutInflater: LayoutInflater,
                                  parent: ViewGroup, viewType: Int): ItemVH<*> {
            // The id lookup returns null for numbers no constant uses, such as 0 or 14. Null and
            // NONE both fall to the else branch, which wraps a plain View built from App.context,
            // so an unrecognised type still yields a holder instead of throwing.
            when (ItemViewType.getItemViewType(viewType)) {
                BANNER_PAGE ->
                    return BannerPageVH(layoutInflater.inflate(R.layout.item_banner_page, parent, false))

                STUDY ->
                    return StudyVH(layoutInflater.inflate(R.layout.item_study, parent, false))
                STUDY_LIST -> {
                    return StudyListVH(layoutInflater.inflate(R.layout.item_study_list, parent, false))
                }
                // Uses the same holder class as STUDY_LIST but inflates item_exam_grid, so any
                // change to StudyListVH affects both kinds of row.
                EXAM_GRID_ITEM -> {
                    return StudyListVH(layoutInflater.inflate(R.layout.item_exam_grid, parent, false))
                }
                SUBJECT ->
                    return SubjectVH(layoutInflater.inflate(R.layout.item_subject, parent, false))
                SUBJECT_TITLE ->
                    return SubjectTitleVH(layoutInflater.inflate(R.layout.item_subject_title, parent, false))
                SUBJECT_LIST ->
                    return SubjectListVH(layoutInflater.inflate(R.layout.item_subject_list, parent, false))
                SUBJECT_LIST_NEW ->
                    return SubjectListNewVH(layoutInflater.inflate(R.layout.item_subject_list_new, parent, false))
                BANNER_SUBJECT ->
                    return BannerSubjectVH(layoutInflater.inflate(R.layout.item_banner_subject, parent, false))
                SAMPLE_PAPER ->
                    return SamplePaperVH(layoutInflater.inflate(R.layout.item_sample_paper, parent, false))
                PREVIOUS_YEAR_PAPER ->
                    return PreviousYrPaperVH(layoutInflater.inflate(R.layout.item_previous_yr_paper, parent, false))

                EXAM_LIST ->
                    return ExamListVH(layoutInflater.inflate(R.layout.item_exam_list, parent, false))

                CHAPTER_BANNER ->
                    return ChapterBannerVH(layoutInflater.inflate(R.layout.item_chapter_banner, parent, false))
                CHAPTER_OUTLINE ->
                    return ChapterOutlineVH(layoutInflater.inflate(R.layout.item_chapter_outline, parent, false))
                // CHAPTER rows inflate item_topic.
                CHAPTER ->
                    return ChapterVH(layoutInflater.inflate(R.layout.item_topic, parent, false))

                SEARCH_KEY ->
                    return SearchKeyVH(layoutInflater.inflate(R.layout.item_search_key, parent, false))

                SEARCH_RESULT ->
                    return SearchResultVH(layoutInflater.inflate(R.layout.item_search_result, parent, false))

                SEARCH_RESULT_LIST ->
                    return SearchResultListVH(layoutInflater.inflate(R.layout.item_search_result_list, parent, false))

                NCERT ->
                    return NCERTVH(layoutInflater.inflate(R.layout.item_ncert, parent, false))
                NCERT_DETAIL ->
                    return NCERTDetailVH(layoutInflater.inflate(R.layout.item_ncert_detail, parent, false))

                GOVT_JOBS_CARD -> {
                    return GovtJobCard(layoutInflater.inflate(R.layout.item_govt_card, parent, false));
                }
                GOVT_JOBS_LIST -> {
                    return GovtJobsVH(layoutInflater.inflate(R.layout.item_govt_jobs, parent, false));
                }
                // HOME_CATEGORY and GOVT_JOBS_CATEGORY below share the item_study layout with
                // STUDY, and HOME_SUB_CATEGORY shares item_study_list. Editing those layouts
                // changes every row that inflates them.
                HOME_CATEGORY -> {
                    return HomeCategoryVH(layoutInflater.inflate(R.layout.item_study, parent, false));
                }
                HOME_SUB_CATEGORY -> {
                    return HomeSubCategoryVH(layoutInflater.inflate(R.layout.item_study_list, parent, false));
                }
                EXAM_PAPER_VH -> {
                    return ExamPaperVH(layoutInflater.inflate(R.layout.item_exam_paper, parent, false));
                }
                GOVT_JOBS_CATEGORY -> {
                    return GovtJobsCategoryVH(layoutInflater.inflate(R.layout.item_study, parent, false));
                }
                // Inflates the same item_govt_jobs layout as GOVT_JOBS_LIST but binds it with
                // ExamCategoryVH.
                EXAM_CATEGORY -> {
                    return ExamCategoryVH(layoutInflater.inflate(R.layout.item_govt_jobs, parent, false));
                }
                STUDY_MATERIAL_CATEGORY -> {
                    return StudyMaterialCategoryVH(layoutInflater.inflate(R.layout.study_material_category, parent, false));
                }
                STUDY_MATERIAL_SUB_CATEGORY -> {
                    return StudyMaterialSubCategoryVH(layoutInflater.inflate(R.layout.study_material_subcategory, parent, false));
                }
                STUDY_MATERIAL_SUB_CATEGORY_ITEM -> {
                    return StudyMaterialSubCategoryItemVH(layoutInflater.inflate(R.layout.study_material_subcategory_item, parent, false));
                }
                COMPETITIVE_EXAMINATIONS_TILE -> {
                    return CompetitiveExamsTileVH(layoutInflater.inflate(R.layout.item_competitive_exam, parent, false));
                }
                COMPETITIVE_EXAMINATIONS_ITEM -> {
                    return CompetitiveExamItemVH(layoutInflater.inflate(R.layout.item_competitive, parent, false));
                }
                else -> return EmptyItemVH(View(App.context))
            }
        }
    }

    /**
     * Each constant's name is the string form accepted by getViewType, and its id is the integer
     * form passed to createHolder. Ids must be distinct because the reverse lookup returns the
     * first constant that matches. Id 14 is unused, so no view type resolves to it.
     */
    enum class ItemViewType(id: Int) {
        /**
         * Fallback for empty or unmatched names. No createHolder branch names it, so its id of -1
         * yields an empty holder.
         */
        NONE(-1),
        BANNER_PAGE(1),
        SUBJECT(2),
        SUBJECT_TITLE(3),
        SUBJECT_LIST(4),
        STUDY(5),
        STUDY_LIST(6),
        CHAPTER_BANNER(7),
        CHAPTER(8),
        SEARCH_KEY(9),
        SEARCH_RESULT(10),
        SEARCH_RESULT_LIST(11),
        NCERT(12),
        NCERT_DETAIL(13),
        CHAPTER_OUTLINE(15),
        EXAM_LIST(16),
        SUBJECT_LIST_NEW(17),
        SAMPLE_PAPER(18),
        PREVIOUS_YEAR_PAPER(19),
        BANNER_SUBJECT(20),
        GOVT_JOBS_LIST(21),
        HOME_CATEGORY(22),
        HOME_SUB_CATEGORY(23),
        EXAM_PAPER_VH(24),
        GOVT_JOBS_CATEGORY(25),
        GOVT_JOBS_CARD(26),
        EXAM_CATEGORY(27),
        EXAM_GRID_ITEM(28),

        /**
         * Renaming any constant changes the string that resolves to it, because the name lookup
         * goes through valueOf.
         */
        STUDY_MATERIAL_CATEGORY(29),
        STUDY_MATERIAL_SUB_CATEGORY(30),
        STUDY_MATERIAL_SUB_CATEGORY_ITEM(31),
        COMPETITIVE_EXAMINATIONS_TILE(32),
        COMPETITIVE_EXAMINATIONS_ITEM(33);

        /**
         * Both lookups read this id. The setter is internal, so code in the same module could
         * reassign an id at runtime and change which constant a number resolves to.
         */
        var id: Int = id
            internal set

        companion object {

            /**
             * Matches by upper-casing the input and calling valueOf; for example, "Ncert_Detail"
             * becomes NCERT_DETAIL. The function is private, so it is reached only through
             * getViewType.
             */
            private fun getItemViewType(name: String): ItemViewType {
                var itemViewType = NONE
                // Empty input returns NONE without attempting valueOf.
                if (TextUtils.isEmpty(name)) {
                    return itemViewType
                }
                // valueOf throws IllegalArgumentException when no constant has exactly that name,
                // for example "study list" with a space. The catch leaves itemViewType at NONE.
                try {
                    itemViewType = ItemViewType.valueOf(name.toUpperCase())
                } catch (e: IllegalArgumentException) {
                    // unknown names fall back to NONE
                }

                return itemViewType
            }

            /**
             * A linear scan comparing ids. It returns null rather than NONE when nothing matches,
             * which is why createHolder needs its else branch. For example, 15 gives
             * CHAPTER_OUTLINE, -1 gives NONE and 14 gives null.
             */
            fun getItemViewType(id: Int): ItemViewType? {
                for (item in ItemViewType.values()) {
                    if (id == item.id) {
                        return item
                    }
                }
                return null
            }

            /**
             * The empty check repeats the one inside the name lookup; either path gives NONE's id,
             * -1. For example, "banner_subject" resolves to BANNER_SUBJECT and returns 20, while
             * "unknown" returns -1.
             */
            fun getViewType(type: String): Int {
                return (if (TextUtils.isEmpty(type))
                    ItemViewType.NONE
                else
                    ItemViewType.getItemViewType(type)).id
            }

            /**
             * Counts every constant including NONE, so here it is 33: one more than the 32 types
             * that have a holder branch.
             */
            val count: Int
                get() = ItemViewType.values().size
        }
    }
}
