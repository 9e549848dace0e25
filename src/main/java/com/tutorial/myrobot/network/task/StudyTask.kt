/*
 * Loads study data for a category and hands it to the view callback. executeTask either parses a
 * bundled asset with Gson and reports it at once, or, for GOVT_JOBS, enqueues getGovtJobs with
 * this object as the Retrofit callback so that onResponse or onFailure reports the result. Every
 * failure path sends the same something-went-wrong string with code 0 and null.
 */
package com.tutorial.myrobot.network.task

import android.util.Log

import com.google.gson.Gson
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.model.StudyResponse

import libs.interfaces.IViewCallback
import libs.utils.FileHelper
import libs.utils.Resource

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudyTask(private val iViewCallback: IViewCallback<StudyResponse>, private val category: String?) : BaseTask(iViewCallback), Callback<StudyResponse> {
    // The govt jobs data is a web address, so that category is always fetched from the network.
    override val isUseDummyResponse: Boolean
        get() = category != CATEGORY.GOVT_JOBS.name

    enum class CATEGORY {
        GOVT_JOBS,
        ACADEMIC_STUDIES,
        ENTRANCE_EXAM,
        OTHERS
    }

    // Picks the dummy data source matching the category name
    override val dummyResponseFile: String
        get() = when (category) {
            // A null category falls back to the general study file, and any unrecognised name goes
            // to the others file.
            null -> "json/study.json"
            CATEGORY.GOVT_JOBS.name -> "https://data.example/govt_jobs/data.json"
            CATEGORY.ACADEMIC_STUDIES.name -> "json/study_academic.json"
            CATEGORY.ENTRANCE_EXAM.name -> "json/study_entrance.json"
            else -> "json/study_others.json"
        }

    override fun onResponse(call: Call<StudyResponse>, response: Response<StudyResponse>) {
        // A non-success status or a missing body is reported like a transport failure.
        if (response.isSuccessful && response.body() != null) {
            Log.d(StudyTask::class.java.simpleName, response.body()!!.message)
            iViewCallback.onSuccess(response.body())
        } else {
            iViewCallback.onError(Resource.toString(R.string.something_went_wrong_please_try),0,null)
        }
    }

    /**
     * Failures are logged and reported to the view callback.
     */
    override fun onFailure(call: Call<StudyResponse>, t: Throwable) {
        Log.d(StudyTask::class.java.simpleName, t.toString())
        iViewCallback.onError(Resource.toString(R.string.something_went_wrong_please_try),0,null)
    }

    fun executeTask() {
        if (isUseDummyResponse) {
            // The asset result is returned directly, so onSuccess is called before executeTask
            // returns.
            val dummyFileResponse = FileHelper.getAssetFileJson(dummyResponseFile)
            val gson = Gson()
            // A null asset result throws here, because this branch has no catch.
            val studyResponse = gson.fromJson(dummyFileResponse!!.toString(), StudyResponse::class.java)
            Log.d(TAG, studyResponse.message)
            iViewCallback.onSuccess(studyResponse)
        } else {
            try {
                // The call runs asynchronously. The catch covers only errors raised while building
                // or enqueueing it, and network failures arrive in onFailure instead.
                apiInterface.getGovtJobs().enqueue(this)
            } catch (e: Exception) {
                e.printStackTrace()
                iViewCallback.onError(Resource.toString(R.string.something_went_wrong_please_try),0,null)
            }

        }
    }

    companion object {

        private val TAG = StudyTask::class.java.simpleName
    }
}
