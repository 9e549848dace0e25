/*
 * Holds the exam screen's state as LiveData. setBundleData reads either an Exams object or an
 * ExamCategory from the arguments, and getExamsFeedList turns Exams into grouped paper items.
 * fetchExams loads a HomeCategory for the category's examPath through ExamProvider. Each failure
 * path here ends in errorModel, which onError exposes to observers. fetchExams needs category to
 * be set first; otherwise it reports an error instead of calling the provider.
 */
package com.tutorial.myrobot.exams.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.Bundle

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.exams.model.ExamCategory
import com.tutorial.myrobot.exams.provider.ExamProvider
import com.tutorial.myrobot.holder.ItemTypeHandler
import com.tutorial.myrobot.home.model.Exams
import com.tutorial.myrobot.home.model.HomeCategory

import libs.interfaces.IViewCallback
import libs.recyclerview.FeedItem
import libs.recyclerview.FeedItemList
import libs.utils.Resource

class ExamPaperViewModel : ViewModel() {
    private var errorModel = MutableLiveData<ErrorModel>()

    private var provider = ExamProvider()

    fun onError(): MutableLiveData<ErrorModel> {
        return errorModel
    }

    var exams = MutableLiveData<Exams>()
    var examsCategory = MutableLiveData<HomeCategory>()
    var category = MutableLiveData<ExamCategory>()

    fun setBundleData(bundle: Bundle?) {

        // An Exams under "key_exams" wins over an ExamCategory under "EXAM_CATEGORY". A null
        // bundle, or one holding neither type, sets the generic error with code -1. Setting value
        // directly means this must run on the main thread.
        if (bundle?.getSerializable("key_exams") is Exams) {
            exams.value = bundle.getSerializable("key_exams") as Exams
        } else if (bundle?.getSerializable("EXAM_CATEGORY") is ExamCategory) {
            category.value = bundle.getSerializable("EXAM_CATEGORY") as ExamCategory
        } else  {
            errorModel.value = ErrorModel(Resource.toString(R.string.something_went_wrong_please_try), -1, null)
        }
    }

    fun getExamsFeedList(): FeedItemList {
        val itemList = FeedItemList()

        // sample feedList
        exams.value?.sample?.let { sample ->
            if (!sample.papers.isNullOrEmpty()) {
                // The Papers itself becomes the group header item, and the loop below stores its
                // children into that same object, so the Papers held by exams is modified.
                itemList.add(FeedItem(ItemTypeHandler.ItemViewType.EXAM_PAPER_VH.name, sample))

                val examItemList = FeedItemList()
                // all stops at the first add that returns false, so papers keep being wrapped only
                // while add returns true.
                sample.papers?.all { paper ->
                    examItemList.add(FeedItem(ItemTypeHandler.ItemViewType.SAMPLE_PAPER.name, paper))
                }
                sample.feedItemList = examItemList
            }
        }

        // previous year feedList
        exams.value?.previousYr?.let { previousYear ->

            if (!previousYear.papers.isNullOrEmpty()) {
                itemList.add(FeedItem(ItemTypeHandler.ItemViewType.EXAM_PAPER_VH.name, previousYear))

                val examItemList = FeedItemList()
                previousYear.papers?.all { paper ->
                    examItemList.add(FeedItem(ItemTypeHandler.ItemViewType.PREVIOUS_YEAR_PAPER.name, paper))
                }
                previousYear.feedItemList = examItemList
            }
        }

        // The sample group comes first and the previous year second. For example, two sample
        // papers and an empty previous year give one item whose Papers carries two SAMPLE_PAPER
        // entries.
        return itemList
    }

    fun fetchExams() {
        examsCategory.value?.let {
            // A subCategory that is already loaded skips the provider call.
            if (!it.subCategory.isNullOrEmpty())
                return@fetchExams
        }

        val callback = object : IViewCallback<HomeCategory> {

            override fun onSuccess(dataObject: HomeCategory) {
                // postValue lets the callback deliver its result from any thread.
                examsCategory.postValue(dataObject)
            }

            override fun onError(errorMessage: String, errorCode: Int, dataObject: HomeCategory?) {
                errorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject))
            }
        }

        if (category.value?.examPath.isNullOrEmpty()){
            errorModel.value = ErrorModel(Resource.toString(R.string.something_went_wrong_please_try), -1, null)
            return
        }
        provider.fetchExams(callback, category.value?.examPath.toString())
    }

    fun getExamFeedList(result: HomeCategory): FeedItemList {
        val itemList = FeedItemList()

        itemList.add(FeedItem(ItemTypeHandler.ItemViewType.STUDY.name, result))
        return itemList
    }



}
