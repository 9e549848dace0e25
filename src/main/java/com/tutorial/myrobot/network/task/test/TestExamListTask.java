/*
 * Loads the list of exams for an ID and delivers it to the view callback as a
 * List<ExamListResponse>. The constructor stores the ID in the base task's payload. executeTask
 * chooses between a bundled JSON asset and the Retrofit getExamList call based on
 * isUseDummyResponse. That method returns true here, so the asset path is taken and the callback
 * fires synchronously, before executeTask returns. On the network path this task is the Retrofit
 * callback, and any non-2xx status or transport failure maps to one generic message.
 */
package com.tutorial.myrobot.network.task.test;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;
import com.tutorial.myrobot.data.model.ExamListResponse;
import com.tutorial.myrobot.network.task.BaseTask;

import java.lang.reflect.Type;
import java.util.List;

import libs.interfaces.IViewCallback;
import libs.network.request.Payload;
import libs.utils.FileHelper;
import libs.utils.Resource;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestExamListTask extends BaseTask implements retrofit2.Callback<List<ExamListResponse>> {
    private static final String TAG = TestExamListTask.class.getSimpleName();
    private IViewCallback callback;

    public TestExamListTask(IViewCallback _callback, String id) {
        super(_callback);
        this.callback = _callback;

        Payload request = new Payload();
        request.add(Constants.Keys.Companion.getID(), id);
        setPayload(request);
    }

    @Override
    public void onResponse(Call<List<ExamListResponse>> call, Response<List<ExamListResponse>> response) {
        if (response.isSuccessful()) {
            callback.onSuccess(response.body());
        } else {
            callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
        }
    }


    @Override
    public void onFailure(Call<List<ExamListResponse>> call, Throwable t) {
        Log.d(TestExamListTask.class.getSimpleName(), t.toString());
        callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
    }

    public void executeTask() {
        if (isUseDummyResponse()) {
            JSONObject json = FileHelper.getAssetFileJson(getDummyResponseFile());
            // The anonymous TypeToken subclass keeps the generic element type at runtime. Gson
            // needs it to build ExamListResponse objects rather than plain maps.
            Type type = new TypeToken<List<ExamListResponse>>(){}.getType();
            // The asset is expected to wrap the list in a top-level "data" array; any other keys
            // in the file are ignored.
            List<ExamListResponse> response = new Gson().fromJson(json.optJSONArray("data").toString(), type);
            callback.onSuccess(response);
        } else {
            try {
                getApiInterface().getExamList(getRequest()).enqueue(this);
            } catch (Exception e) {
                // The stack trace is printed first, so the cause still shows in the logs even
                // though the view only gets the generic message.
                e.printStackTrace();
                callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
            }
        }
    }

    @Override
    public String getDummyResponseFile() {
        return "json/test_exam_list_jmi_9.json"; // if we have a dummy response file
    }

    @Override
    public boolean isUseDummyResponse() {
        // Returning true sends executeTask to the asset file instead of the network.
        return  true;
    }
}
