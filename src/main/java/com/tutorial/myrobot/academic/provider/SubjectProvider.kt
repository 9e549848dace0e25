/*
 * Runs the subject and chapter requests and reports each outcome through an IViewCallback. Each
 * fetch builds a request for a fixed base URL, creates SubjectApiInterface through NetworkManager,
 * sends a string map, applies RxUtils.compose(), unwraps HttpResponse.data and hands the result or
 * a mapped error message to the callback. Every subscription joins one CompositeDisposable that
 * detach disposes.
 */
package com.tutorial.myrobot.academic.provider

import com.tutorial.myrobot.R
import com.tutorial.myrobot.academic.api.SubjectApiInterface
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.model.AllChapterResponse
import com.tutorial.myrobot.data.model.SubjectResponse

import io.reactivex.disposables.CompositeDisposable

import libs.interfaces.IViewCallback
import libs.network.NetworkManager
import libs.network.model.NetworkRequest
import libs.network.utils.HttpNetworkException
import libs.network.utils.RxUtils
import libs.utils.Resource

import java.util.HashMap

class SubjectProvider {

    /**
     * Once disposed, this container also disposes anything added later, so fetches made after
     * detach never reach their callbacks.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Sends the class id under Constants.Keys.ID, and the callback is invoked from the
     * subscription rather than through a return value.
     */
    fun fetchSubject(callback:IViewCallback<SubjectResponse>,classID:String){

        val request = NetworkRequest.Builder.RequestHelper()
                .baseUrl("https://backend.example/api/")
                .build()

        val sai = NetworkManager.getInstance().createRequest(SubjectApiInterface::class.java, request)
        val body= HashMap<String,String>()
        body.put(Constants.Keys.ID,classID)
        compositeDisposable.add(sai.fetchSubject(body)
                .compose(RxUtils.compose())
                .map { it -> it.data}
                .subscribe({
                    callback.onSuccess(it)
                },
                        {
                            // An HttpNetworkException with a non-empty codeString passes that
                            // string and its code; any other failure gets the generic resource
                            // message with code -1, and the data argument is null in every case.
                            when (it) {
                                is HttpNetworkException -> if (!it.codeString.isNullOrEmpty()) {
                                    callback.onError(it.codeString, it.code, null)
                                } else {
                                    callback.onError(Resource.toString(R.string.something_went_wrong_please_try), -1, null)
                                }
                                else -> {
                                    callback.onError(Resource.toString(R.string.something_went_wrong_please_try),-1,null)
                                }
                            }

                        }))
    }

    /**
     * Works like fetchSubject, keyed by class, subject and material type ids, with the same error
     * mapping.
     */
    fun fetchChapterBySubject(callback: IViewCallback<AllChapterResponse>, classId:String,subjectId:String,typeOfMaterialId:String){
        val request = NetworkRequest.Builder.RequestHelper()
                .baseUrl("https://backend.example/api/")
                .build()

        val sai = NetworkManager.getInstance().createRequest(SubjectApiInterface::class.java, request)
        val body= HashMap<String,String>()
        body[Constants.Keys.CLASS_ID] = classId
        body[Constants.Keys.SUBJECT_ID] = subjectId
        body[Constants.Keys.TYPE_OF_MATERIAL_ID] = typeOfMaterialId

        compositeDisposable.add(sai.fetchChapterBySubject(body)
                .compose(RxUtils.compose())
                .map { it -> it.data}
                .subscribe({
                    callback.onSuccess(it)
                },
                        {
                            when (it) {
                                is HttpNetworkException -> if (!it.codeString.isNullOrEmpty()) {
                                    callback.onError(it.codeString, it.code, null)
                                } else {
                                    callback.onError(Resource.toString(R.string.something_went_wrong_please_try), -1, null)
                                }
                                else -> {
                                    callback.onError(Resource.toString(R.string.something_went_wrong_please_try),-1,null)
                                }
                            }
                        }))
    }

    /**
     * Stops delivery from all pending requests; the isDisposed check makes repeat calls do
     * nothing.
     */
    fun detach() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }


}
