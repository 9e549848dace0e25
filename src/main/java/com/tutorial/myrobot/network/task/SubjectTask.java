/*
 * Fetches the subjects for one class and passes the parsed SubjectResponse to an IViewCallback.
 * The constructor stores the class id in a Payload under the ID key and hands that Payload to
 * BaseTask. executeTask then either parses a bundled JSON asset or enqueues the Retrofit call
 * getSubjectClasswise with this object as its Callback, so the result arrives later through
 * onResponse or onFailure. Each error path reports the same localized message with code 0 and a
 * null third argument.
 */
package com.tutorial.myrobot.network.task;

import android.util.Log;

import com.google.gson.Gson;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;
import com.tutorial.myrobot.data.model.SubjectResponse;

import libs.interfaces.IViewCallback;
import libs.network.request.Payload;
import libs.utils.FileHelper;
import libs.utils.Resource;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectTask extends BaseTask implements Callback<SubjectResponse> {

    private static final String TAG = SubjectTask.class.getSimpleName();

    private IViewCallback callback;
    private String type;
    public SubjectTask(IViewCallback callback, String classId,String type) {
        super(callback);
        this.callback = callback;
        this.type=type;
        Payload payload = new Payload();
        payload.add(Constants.Keys.Companion.getID(), classId);
        setPayload(payload);
    }

    @Override
    public void onResponse(Call<SubjectResponse> call, Response<SubjectResponse> response) {
        // Only a 2xx HTTP status counts as success, and the body is forwarded as received, without
        // a null check.
        if(response.isSuccessful()){
            this.callback.onSuccess(response.body());
        }else {
            this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
        }
    }

    @Override
    public void onFailure(Call<SubjectResponse> call, Throwable t) {
        Log.d(SubjectTask.class.getSimpleName(), t.toString());
        this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
    }

    public void executeTask() {
        if (isUseDummyResponse()) {
            JSONObject jsonObject = FileHelper.getAssetFileJson(getDummyResponseFile());
            SubjectResponse subjectResponse = new Gson().fromJson(jsonObject.toString(), SubjectResponse.class);
            this.callback.onSuccess(subjectResponse);
        } else {
            // An exception while building or enqueueing the call is reported through onError at
            // once, because onFailure is only reached for a call that was enqueued.
            try {
                Call<SubjectResponse>
                        response = this.getApiInterface().getSubjectClasswise(getRequest());
                // enqueue runs the request asynchronously, and Retrofit later calls back
                // onResponse or onFailure on this object.
                response.enqueue(this);
            } catch (Exception e) {
                e.printStackTrace();
                this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);

            }
        }
    }

    @Override
    public String getDummyResponseFile() {
        return "json/subject.json";
    }

    @Override
    public boolean isUseDummyResponse() {
        // Returning false sends executeTask down the network branch, so json/subject.json is not
        // read.
        return  false;
    }
}
