/*
 * Submits the outcome of one test attempt and passes the server's TestResultResponseModel to an
 * IViewCallback. The constructor logs eight of the nine values, then puts all nine into a Payload
 * under their Constants keys and hands it to BaseTask. executeTask either parses a bundled asset
 * or enqueues getTestResult with this object as the Callback, so the reply comes back through
 * onResponse or onFailure. Every error path reports one localized message with code 0 and a null
 * third argument.
 */
package com.tutorial.myrobot.network.task;

import android.util.Log;

import com.google.gson.Gson;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;
import com.tutorial.myrobot.data.model.TestResultResponseModel;

import libs.interfaces.IViewCallback;
import libs.network.request.Payload;
import libs.utils.FileHelper;
import libs.utils.Resource;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestResultTask extends BaseTask implements Callback<TestResultResponseModel> {

    private static final String TAG = TestResultTask.class.getSimpleName();

    private IViewCallback callback;

    /**
     * All counts and ids arrive as strings and are stored unchanged, so any number formatting
     * happens in the caller. For example, a test of 10 questions with 7 correct, 2 wrong and 1
     * skipped is sent as "10", "7", "2" and "1".
     */
    public TestResultTask(IViewCallback callback, String totalQuestion, String timeTaken, String totalCorrect,
                          String totalIncorrect, String notAttempted, String chapterId,
                          String typeOfMaterialId, String chapterLevelId, String userId) {
        super(callback);
        this.callback = callback;
        Payload payload = new Payload();
        // userId is the only one of the nine values that is not logged before it is added.
        Log.e("getTotalQuestion()====",totalQuestion);
        Log.e("getTimeTaken=====",timeTaken);
        Log.e("getTotalCorrect=======",totalCorrect);
        Log.e("getTotalIncorrect=======",totalIncorrect);
        Log.e("getNotAttempted======",notAttempted);
        Log.e("getChapterId=====",chapterId);
        Log.e("getTypeOfMaterialId=======",typeOfMaterialId);
        Log.e("getChapterLevelId=========",chapterLevelId);
        // Each key comes from Constants.Keys, so the field names sent with the request are defined
        // there rather than in this class.
        payload.add(Constants.Keys.Companion.getTotalQuestion(), totalQuestion);
        payload.add(Constants.Keys.Companion.getTimeTaken(), timeTaken);
        payload.add(Constants.Keys.Companion.getTotalCorrect(), totalCorrect);
        payload.add(Constants.Keys.Companion.getTotalIncorrect(), totalIncorrect);
        payload.add(Constants.Keys.Companion.getNotAttempted(), notAttempted);
        payload.add(Constants.Keys.Companion.getChapterId(), chapterId);
        payload.add(Constants.Keys.Companion.getTypeOfMaterialId(), typeOfMaterialId);
        payload.add(Constants.Keys.Companion.getChapterLevelId(), chapterLevelId);
        payload.add(Constants.Keys.Companion.getUserid(), userId);
        setPayload(payload);
    }

    @Override
    public void onResponse(Call<TestResultResponseModel> call, Response<TestResultResponseModel> response) {
        // A 2xx status passes the body on unchecked, and any other status becomes the generic
        // error.
        if (response.isSuccessful()) {
            this.callback.onSuccess(response.body());
        } else {
            this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
        }

    }

    @Override
    public void onFailure(Call<TestResultResponseModel> call, Throwable t) {
        Log.d(TestResultTask.class.getSimpleName(), t.toString());
        this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);

    }

    public void executeTask() {
        if (isUseDummyResponse()) {
            JSONObject jsonObject = FileHelper.getAssetFileJson(getDummyResponseFile());
            TestResultResponseModel testResultResponseModel = new Gson().fromJson(jsonObject.toString(), TestResultResponseModel.class);
            this.callback.onSuccess(testResultResponseModel);
        } else {
            // Exceptions thrown while creating or enqueueing the call skip onFailure and go
            // straight to onError.
            try {
                Call<TestResultResponseModel>
                        response = this.getApiInterface().getTestResult(getRequest());
                response.enqueue(this);
            } catch (Exception e) {
                e.printStackTrace();
                this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);

            }
        }
    }

    @Override
    public String getDummyResponseFile() {
        return "json/test_resultnew.json";
    }

    @Override
    public boolean isUseDummyResponse() {
        // Returning false keeps the task on the network path, so json/test_resultnew.json is not
        // read.
        return false;
    }
}
