/*
 * Loads home-screen data through a HomeProvider and turns it into FeedItemList rows for a recycler
 * view. Each fetch method builds an IViewCallback. Its success branch stores the result in one
 * public MutableLiveData, and its failure branch wraps the message, code and any partial result in
 * an ErrorModel. That ErrorModel goes to the single errorModel shared by every request. Except for
 * fetchGovtJobs, each fetch skips the request when its LiveData already holds a non-empty list.
 * The feed builders read either a stored LiveData value or a response passed in, so a caller
 * observes a fetch before asking for its feed list.
 */
package com.tutorial.myrobot.home.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.tutorial.myrobot.data.ResultResponse
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.exams.model.ExamCategory
import com.tutorial.myrobot.holder.ItemTypeHandler
import com.tutorial.myrobot.home.model.ExamName
import com.tutorial.myrobot.home.model.ExamResponse
import com.tutorial.myrobot.home.model.GovtJobsExam
import com.tutorial.myrobot.home.model.HomeCategory
import com.tutorial.myrobot.home.model.Papers
import com.tutorial.myrobot.home.provider.HomeProvider

import libs.interfaces.IViewCallback
import libs.recyclerview.FeedItem
import libs.recyclerview.FeedItemList

class HomeViewModel : ViewModel() {

    /**
     * Created once per ViewModel and reused by every fetch until detach releases it.
     */
    private val provider = HomeProvider()
    /**
     * One error stream for all five fetches; a new failure replaces the last one whichever request
     * it came from.
     */
    private var errorModel = MutableLiveData<ErrorModel>()

    /**
     * Assigned directly in fetchGovtJobs rather than posted, and LiveData allows direct assignment
     * only on the main thread, so that success callback must arrive there.
     */
    var govtJobsResponse = MutableLiveData<List<GovtJobsExam>>()
    var examCategory = MutableLiveData<List<ExamCategory>>()
    var examResponse = MutableLiveData<ExamResponse>()
    var academicCategory = MutableLiveData<List<ExamCategory>>()
    var academicResponse = MutableLiveData<ExamResponse>()

    private val govtJobsList = MutableLiveData<List<HomeCategory>>()


    /**
     * Observers can partly tell failures apart by the payload type, but both category fetches send
     * a List<ExamCategory> or null, so those two look alike.
     */
    fun onError(): MutableLiveData<ErrorModel> = errorModel


    /**
     * There is no loaded-data guard here, so every call sends a new request and a success replaces
     * the previous list.
     */
    fun fetchGovtJobs() {

        val callback = object : IViewCallback<List<GovtJobsExam>> {
            override fun onSuccess(dataObject: List<GovtJobsExam>) {
                govtJobsResponse.value = dataObject
            }

            override fun onError(errorMessage: String, errorCode: Int, dataObject: List<GovtJobsExam>?) {
                errorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject))
            }
        }
        provider.fetchGovtJobs(callback)
    }

    /**
     * Reads what fetchGovtJobs stored, so before a success it returns an empty FeedItemList; each
     * exam becomes one GOVT_JOBS_LIST row.
     */
    fun getGovtJobsFeedList(): FeedItemList {
        val feedItemList: FeedItemList = FeedItemList()
        // stops at the first item the list refuses
        govtJobsResponse.value?.all {
            feedItemList.add(FeedItem(ItemTypeHandler.ItemViewType.GOVT_JOBS_LIST.name, it))
        }
        return feedItemList
    }


    /**
     * A null or empty list counts as not loaded, so an empty server result is requested again on
     * the next call. Because postValue applies later, two quick calls can both pass this check and
     * send two requests.
     */
    fun fetchExamCategory() {
        if (!examCategory.value.isNullOrEmpty())
            return

        val callback = object : IViewCallback<ResultResponse<List<ExamCategory>>> {
            override fun onSuccess(dataObject: ResultResponse<List<ExamCategory>>) {
                examCategory.postValue(dataObject.result)
            }

            override fun onError(
                errorMessage: String,
                errorCode: Int,
                dataObject: ResultResponse<List<ExamCategory>>?
            ) {
                // The partial result is null when the failure carried no response body.
                errorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject?.result))
            }
        }
        provider.fetchExamCategory(callback)
    }

    /**
     * Builds the exam feed as three fixed section tiles followed by one STUDY row per entry of
     * result.category, in response order. For example, a result with two categories gives five
     * top-level rows, and a null category gives only the three tiles.
     */
    fun getExamCategoryFeedList(result: ExamResponse): FeedItemList {

        val feedItemList: FeedItemList = FeedItemList()


        //--title
        var papers = Papers().apply {
            title = "Buy Books & Papers for JMI and AMU"
            this.papers = arrayListOf(
                ExamName().apply {
                    examName = "Buy Books & Papers"
                    url = "https://study-portal.example/BuyBook/"
                }
            )
        }

        //--1st title
        if (!papers.papers.isNullOrEmpty()) {

            feedItemList.add(
                FeedItem(
                    ItemTypeHandler.ItemViewType.COMPETITIVE_EXAMINATIONS_TILE.name,
                    papers
                )
            )

            //--1st exam under title category
            var subItemList = FeedItemList()

            papers.papers?.all {
                subItemList.add(
                    FeedItem(
                        ItemTypeHandler.ItemViewType.COMPETITIVE_EXAMINATIONS_ITEM.name,
                        it
                    )
                )
            }
            // The item rows are kept on the Papers object instead of in feedItemList, so the
            // top-level list holds only this section's tile.
            papers.feedItemList = subItemList
        }



        //--title
         papers = Papers().apply {
            title = "Free Download of JMI and AMU Question & Notes"
            this.papers = arrayListOf(
                ExamName().apply {
                    examName = "Free Download"
                    url = "https://study-portal.example/FreeDownload/login"
                }
            )
        }

        //--title
        if (!papers.papers.isNullOrEmpty()) {

            feedItemList.add(
                FeedItem(
                    ItemTypeHandler.ItemViewType.COMPETITIVE_EXAMINATIONS_TILE.name,
                    papers
                )
            )

            //--exams under title category
            var subItemList = FeedItemList()

            papers.papers?.all {
                subItemList.add(
                    FeedItem(
                        ItemTypeHandler.ItemViewType.COMPETITIVE_EXAMINATIONS_ITEM.name,
                        it
                    )
                )
            }
            papers.feedItemList = subItemList

        }

         papers = Papers().apply {
            title = "Online Quiz for final practice"
            this.papers = arrayListOf(
                ExamName().apply {
                    examName = "Online Quiz"
                    url = "https://study-portal.example/Quiz/index"
                }
            )
        }

        if (!papers.papers.isNullOrEmpty()) {

            feedItemList.add(
                FeedItem(
                    ItemTypeHandler.ItemViewType.COMPETITIVE_EXAMINATIONS_TILE.name,
                    papers
                )
            )

            //--exams under title category
            var subItemList = FeedItemList()

            papers.papers?.all {
                subItemList.add(
                    FeedItem(
                        ItemTypeHandler.ItemViewType.COMPETITIVE_EXAMINATIONS_ITEM.name,
                        it
                    )
                )
            }
            papers.feedItemList = subItemList

        }


        //--study categories
        result.category?.all {
            feedItemList.add(FeedItem(ItemTypeHandler.ItemViewType.STUDY.name, it))
        }


        return feedItemList
    }


    /**
     * The check looks at the nested category list, so a stored response whose category is null or
     * empty is requested again.
     */
    fun fetchExams() {
        if (!examResponse.value?.category.isNullOrEmpty())
            return

        val callback = object : IViewCallback<ResultResponse<ExamResponse>> {
            override fun onSuccess(dataObject: ResultResponse<ExamResponse>) {
                // getExamCategoryFeedList takes this response as an argument instead of reading
                // examResponse, so the observer passes the posted value along.
                examResponse.postValue(dataObject.result)
            }

            override fun onError(
                errorMessage: String,
                errorCode: Int,
                dataObject: ResultResponse<ExamResponse>?
            ) {
                errorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject?.result))
            }
        }
        provider.fetchExams(callback)
    }


    fun fetchAcademicCategory() {
        if (!academicCategory.value.isNullOrEmpty())
            return

        val callback = object : IViewCallback<ResultResponse<List<ExamCategory>>> {
            override fun onSuccess(dataObject: ResultResponse<List<ExamCategory>>) {
                academicCategory.postValue(dataObject.result)
            }

            override fun onError(
                errorMessage: String,
                errorCode: Int,
                dataObject: ResultResponse<List<ExamCategory>>?
            ) {
                errorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject?.result))
            }
        }
        provider.fetchAcademicCategory(callback)
    }

    /**
     * Reads the list stored by fetchAcademicCategory and returns it as EXAM_CATEGORY rows; before
     * that fetch succeeds it returns an empty list.
     */
    fun getAcademicCategoryFeedList(): FeedItemList {
        val feedItemList: FeedItemList = FeedItemList()
        academicCategory.value?.all {
            feedItemList.add(FeedItem(ItemTypeHandler.ItemViewType.EXAM_CATEGORY.name, it))
        }
        return feedItemList
    }


    fun fetchAcademic() {
        // As in fetchExams, a stored response with a null or empty category counts as not loaded.
        if (!academicResponse.value?.category.isNullOrEmpty())
            return

        val callback = object : IViewCallback<ResultResponse<ExamResponse>> {
            override fun onSuccess(dataObject: ResultResponse<ExamResponse>) {
                academicResponse.postValue(dataObject.result)
            }

            override fun onError(
                errorMessage: String,
                errorCode: Int,
                dataObject: ResultResponse<ExamResponse>?
            ) {
                // An empty ExamResponse marks the failure as the academic one AcademicFragment shows.
                errorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject?.result ?: ExamResponse()))
            }
        }
        provider.fetchAcademic(callback)
    }

    /**
     * Uses the STUDY view type, the same one used for categories in the exam feed, so academic and
     * exam categories share a row type.
     */
    fun getAcademicFeedList(result: ExamResponse): FeedItemList {
        val feedItemList: FeedItemList = FeedItemList()

        result.category?.all {
            feedItemList.add(FeedItem(ItemTypeHandler.ItemViewType.STUDY.name, it))
        }


        return feedItemList
    }


    /**
     * Nothing in this class calls it, so the owner of the ViewModel decides when the provider is
     * released.
     */
    fun detach() {
        provider.detach()
    }
}
