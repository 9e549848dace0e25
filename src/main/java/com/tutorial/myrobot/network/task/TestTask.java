/*
 * Loads one page of exam questions and passes a single ExamDetailsModel to an IViewCallback. The
 * constructor puts the exam name and page number into a Payload and also keeps the page number for
 * choosing a local file. isUseDummyResponse returns true, so executeTask reads a page-specific
 * asset, takes the first element of its "data" array and reports it synchronously. The enqueued
 * getExamQa call and its onResponse and onFailure handlers are only reached if that flag returns
 * false.
 */
package com.tutorial.myrobot.network.task;

import android.util.Log;

import com.google.gson.Gson;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;
import com.tutorial.myrobot.data.model.ExamDetailsModel;

import java.util.List;

import libs.interfaces.IViewCallback;
import libs.network.request.Payload;
import libs.utils.FileHelper;
import libs.utils.Resource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestTask extends BaseTask implements Callback<List<ExamDetailsModel>> {

    private static final String TAG = TestTask.class.getSimpleName();

    private IViewCallback callback;

    /**
     * Kept so that getDummyResponseFile can pick the asset for the requested page. It must not be
     * null, because equalsIgnoreCase is called on it.
     */
    private String pageNo;

    public TestTask(IViewCallback callback, String pageNo, String examName) {
        super(callback);
        this.callback = callback;
        this.pageNo=pageNo;
        Payload payload = new Payload();
        payload.add(Constants.Keys.Companion.getExamName(), examName);
        payload.add(Constants.Keys.Companion.getPAGE_NO(), pageNo);
        setPayload(payload);
    }

    @Override
    public void onResponse(Call<List<ExamDetailsModel>> call, Response<List<ExamDetailsModel>> response) {

        // Only the first element of the returned list is delivered. A failed status, a null body
        // or an empty list is reported as "error" with code -1, unlike the code 0 that onFailure
        // uses.
        if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
            this.callback.onSuccess(response.body().get(0));
        } else {
            this.callback.onError("error", -1, null);
        }
    }

    @Override
    public void onFailure(Call<List<ExamDetailsModel>> call, Throwable t) {
        Log.d(TestTask.class.getSimpleName(), t.toString());
        this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
    }

    public void executeTask() {
        if (isUseDummyResponse()) {
            JSONObject jsonObject = FileHelper.getAssetFileJson(getDummyResponseFile());
            JSONArray jsonArray = jsonObject.optJSONArray("data");

            // If "data" is present but empty, get(0) throws JSONException, which is caught below,
            // so onSuccess receives null.
            ExamDetailsModel examDetailsModel = null;
            try {
                examDetailsModel = new Gson().fromJson(jsonArray.get(0).toString(), ExamDetailsModel.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.callback.onSuccess(examDetailsModel);
        } else {
            try {
                Call<List<ExamDetailsModel>>
                        response = this.getApiInterface().getExamQa(this.getRequest());
                response.enqueue(this);
            } catch (Exception e) {
                this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
            }
        }
    }

    @Override
    public String getDummyResponseFile() {
        // Page numbers "1" to "3" map to test1.json to test3.json, and any other value, for
        // example "4", falls back to test1.json.
        if (pageNo.equalsIgnoreCase("1")){
            return "json/test1.json";
        }else if (pageNo.equalsIgnoreCase("2")){
            return "json/test2.json";
        }else if (pageNo.equalsIgnoreCase("3")){
            return "json/test3.json";
        }
        return "json/test1.json";
    }

    @Override
    public boolean isUseDummyResponse() {
        return true;
    }
}
