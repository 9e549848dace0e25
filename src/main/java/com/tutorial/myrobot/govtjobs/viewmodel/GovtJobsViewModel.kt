/*
 * Backs the government-jobs course screens by resolving a server path for each course type of one
 * exam and loading that path's study material into per-type feed lists. A caller passes the exam
 * name through setBundleData, then calls getData with a course type. That fetches the exam entry,
 * and updateExam records the returned path on govtJobPath and fetches the material. The material
 * becomes a FeedItemList stored in the LiveData that matches the type. Every failure goes to the
 * LiveData returned by onError, and the view then drives getFeedList, expandCollapseItem and
 * detach.
 */
package com.tutorial.myrobot.govtjobs.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.Bundle

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.ResultResponse
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.govtjobs.model.GJPath
import com.tutorial.myrobot.govtjobs.model.GovtJobsExamResponse
import com.tutorial.myrobot.govtjobs.model.StudyMaterialData
import com.tutorial.myrobot.govtjobs.provider.GovtJobsProvider
import com.tutorial.myrobot.holder.ItemTypeHandler
import com.tutorial.myrobot.home.model.HomeCategory

import libs.interfaces.IViewCallback
import libs.recyclerview.FeedItem
import libs.recyclerview.FeedItemList
import libs.utils.ListUtils
import libs.utils.Resource

class GovtJobsViewModel : ViewModel() {

    /**
     * The only source of remote data here, and detach releases it.
     */
    private val provider = GovtJobsProvider()

    /**
     * Shared by both fetch paths, and handed to observers through onError rather than exposed as a
     * property.
     */
    private var errorModel = MutableLiveData<ErrorModel>()

    /**
     * Accumulates the exam name plus one resolved path per course type, mutated in place rather
     * than replaced, so observers are not notified of these writes.
     */
    var govtJobPath = MutableLiveData<GJPath>()

    var govtJobsList = MutableLiveData<List<HomeCategory>>()

    var studyMaterialFeedList = MutableLiveData<FeedItemList>()

    var practicePaperFeedList = MutableLiveData<FeedItemList>()

    var previousYrPaperFeedList = MutableLiveData<FeedItemList>()

    var videosFeedList = MutableLiveData<FeedItemList>()

    init {
        // Created eagerly because every later write uses a safe call, and with a null value those
        // writes would be skipped without any error.
        govtJobPath.value = GJPath()
    }

    fun setBundleData(bundle: Bundle?) {
        // A missing bundle or key leaves examName unchanged.
        bundle?.getString("key_exams")?.let { exam ->
            govtJobPath.value?.examName = exam
        }
    }

    fun onError() = errorModel

    /**
     * Each of the five recognised labels takes the same route, and any other string does nothing.
     */
    fun getData(courseType: String){
        when (courseType) {
            "Videos" -> {
                fetchGovtJobExam(courseType)
            }
            "Previous Year Paper" -> {
                fetchGovtJobExam(courseType)
            }
            "Study Material" -> {
                fetchGovtJobExam(courseType)
            }
            "Practice Paper" -> {
                fetchGovtJobExam(courseType)
            }
            "Examination Information" -> {
                fetchGovtJobExam(courseType)
            }
        }
    }

    /**
     * Stores the path in the GJPath field for the course type. "Examination Information" only
     * records its path and loads no feed.
     */
    fun updateExam(courseType: String, path: String) {
        when (courseType) {
            "Videos" -> {
                govtJobPath.value?.videos = path
                fetchStudyMaterial(courseType, path)
            }
            "Previous Year Paper" -> {
                govtJobPath.value?.previousYrPaper = path
                fetchStudyMaterial(courseType, path)
            }
            "Study Material" -> {
                govtJobPath.value?.studyMaterial = path
                fetchStudyMaterial(courseType, path)
            }
            "Practice Paper" -> {
                govtJobPath.value?.practicePaper = path
                fetchStudyMaterial(courseType, path)
            }
            "Examination Information" -> {
                govtJobPath.value?.examInfo = path
            }
        }
    }

    /**
     * Queries with the exam name from govtJobPath and the course type, and uses only the first
     * response's mobilePath. A null mobilePath on that entry ends the chain without posting an
     * error.
     */
    private fun fetchGovtJobExam(courseType: String) {
        provider.fetchGovtJobsExam(object : IViewCallback<List<GovtJobsExamResponse>> {

            override fun onSuccess(dataObject: List<GovtJobsExamResponse>) {
                if (!ListUtils.isEmpty(dataObject)) {
                    dataObject[0].mobilePath?.let {
                        updateExam(courseType, it)
                    }
                } else {
                    // An empty response list is reported as error code -1 carrying the empty list.
                    errorModel.postValue(
                        ErrorModel(
                            Resource.toString(R.string.something_went_wrong_please_try),
                            -1,
                            dataObject
                        )
                    )
                }
            }

            override fun onError(
                errorMessage: String,
                errorCode: Int,
                dataObject: List<GovtJobsExamResponse>?
            ) {
                // Passes the provider's message, code and any partial data through unchanged.
                errorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject))
            }

        }, govtJobPath.value?.examName.toString(), courseType)
    }

    /**
     * The provider receives the path prefixed with "govtJob/", so a path of "ssc" is requested as
     * "govtJob/ssc".
     */
    fun fetchStudyMaterial(courseType: String, path: String) {
        provider.fetchStudyMaterial(object : IViewCallback<ResultResponse<List<StudyMaterialData>>> {
            override fun onSuccess(dataObject: ResultResponse<List<StudyMaterialData>>) {
                // An empty or null result posts the same -1 error as the exam lookup.
                if (!ListUtils.isEmpty(dataObject.result)) {
                    updateGovtJobsCategoryFeedList(dataObject.result, courseType)
                } else {
                    errorModel.postValue(
                        ErrorModel(
                            Resource.toString(R.string.something_went_wrong_please_try),
                            -1,
                            dataObject
                        )
                    )
                }
            }

            override fun onError(
                errorMessage: String,
                errorCode: Int,
                dataObject: ResultResponse<List<StudyMaterialData>>?
            ) {
                errorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject))
            }
        }, "govtJob/" + path)
    }

    /**
     * Returns the current snapshot without fetching, so it is null before the matching load
     * finishes and for unrecognised types.
     */
    fun getFeedList(courseType: String): FeedItemList? {
        var feedItemList: FeedItemList? = null
        when (courseType) {
            "Study Material" -> {
                feedItemList = studyMaterialFeedList.value
            }
            "Practice Paper" -> {
                feedItemList = practicePaperFeedList.value
            }
            "Previous Year Paper" -> {
                feedItemList = previousYrPaperFeedList.value
            }
            "Videos" -> {
                feedItemList = videosFeedList.value
            }
        }
        return feedItemList
    }


    /**
     * Reassigning the same list object is what notifies observers after its items were changed in
     * place.
     */
    fun expandCollapseItem(pos: Int, courseType: String) {
        when (courseType) {
            "Study Material" -> {
                studyMaterialFeedList.value = updateExpandCollapseItem(pos, studyMaterialFeedList.value)
            }
            "Practice Paper" -> {
                practicePaperFeedList.value = updateExpandCollapseItem(pos, practicePaperFeedList.value)
            }
            "Previous Year Paper" -> {
                previousYrPaperFeedList.value = updateExpandCollapseItem(pos, previousYrPaperFeedList.value)
            }
            "Videos" -> {
                videosFeedList.value = updateExpandCollapseItem(pos, videosFeedList.value)
            }
        }
    }

    /**
     * Exactly one item ends up expanded. With pos 2 in a four-item list, indexes 0, 1 and 3 get
     * false and index 2 gets true. An out-of-range pos collapses every item.
     */
    private fun updateExpandCollapseItem(pos: Int, feedList: FeedItemList?): FeedItemList? {
        feedList?.let {
            // The cast holds because getCategoryFeedList wraps only StudyMaterialData.
            for (index in 0 until it.size) {
                (it[index].bindingData as StudyMaterialData).isExpand = index == pos
            }
        }
        return feedList
    }

    private fun updateGovtJobsCategoryFeedList(
        studyList: List<StudyMaterialData>?,
        courseType: String
    ) {
        studyList?.let {
            if (!it.isEmpty()) {
                // The first entry starts expanded, matching the single-expanded rule that
                // updateExpandCollapseItem keeps later.
                studyList[0].isExpand = true
            }
        }

        // Replaces any earlier list for that type with a freshly built one.
        when (courseType) {
            "Videos" -> {
                videosFeedList.value = getCategoryFeedList(studyList)
            }
            "Previous Year Paper" -> {
                previousYrPaperFeedList.value = getCategoryFeedList(studyList)
            }
            "Study Material" -> {
                studyMaterialFeedList.value = getCategoryFeedList(studyList)
            }
            "Practice Paper" -> {
                practicePaperFeedList.value = getCategoryFeedList(studyList)
            }
        }
    }

    /**
     * Each entry is wrapped with the STUDY_MATERIAL_CATEGORY view type, and a null input yields an
     * empty list.
     */
    private fun getCategoryFeedList(studyList: List<StudyMaterialData>?): FeedItemList {
        val feedList = FeedItemList()
        studyList?.forEach {
            feedList.add(FeedItem(ItemTypeHandler.ItemViewType.STUDY_MATERIAL_CATEGORY.name, it))
        }
        return feedList
    }

    /**
     * Forwards to the provider so it can drop its pending work and callbacks.
     */
    fun detach() {
        provider.detach()
    }
}
