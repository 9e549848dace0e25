/*
 * Requests every chapter for a class, subject and material type, and delivers the parsed
 * AllChapterResponse to an IViewCallback. The constructor builds the Payload and hands it to
 * setPayload. executeTask then either parses a bundled asset file or enqueues an asynchronous
 * Retrofit call, with this task as the Callback. Every failure path ends in onError with the same
 * localized message, code 0 and null data. Those paths are a non-2xx reply, a transport failure,
 * and an exception while building or enqueueing the call.
 */
package com.tutorial.myrobot.network.task;

import android.util.Log;

import com.google.gson.Gson;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;
import com.tutorial.myrobot.data.model.AllChapterResponse;

import libs.interfaces.IViewCallback;
import libs.network.request.Payload;
import libs.utils.FileHelper;
import libs.utils.Resource;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllChapterTask extends BaseTask implements Callback<AllChapterResponse> {

  private final static String TAG = AllChapterTask.class.getSimpleName();

  private IViewCallback callback;

  public AllChapterTask(IViewCallback callback, String classId, String subjectId,
      String typeOfMaterial) {
    super(callback);
    this.callback = callback;
    Payload payload = new Payload();

    payload.add(Constants.Keys.Companion.getCLASS_ID(), classId);
    payload.add(Constants.Keys.Companion.getSUBJECT_ID(), subjectId);
    // Three keys go into the request; getRequest in executeTask turns this payload into the body
    // passed to getAllChapter.
    payload.add(Constants.Keys.Companion.getTYPE_OF_MATERIAL_ID(), typeOfMaterial);

    setPayload(payload);
  }

  @Override
  public void onResponse(Call<AllChapterResponse> call, Response<AllChapterResponse> response) {
    if (response.isSuccessful()) {
      // On a 2xx reply the body is passed on as is; Retrofit gives null here when the reply has no
      // body.
      callback.onSuccess(response.body());
    } else {
      callback.onError(Resource.toString(R.string.something_went_wrong_please_try),
          0, null);
    }
  }

  @Override
  public void onFailure(Call<AllChapterResponse> call, Throwable t) {
    // The failure is logged under the class name before the generic error, so the logged text is
    // the only place the cause is kept.
    Log.d(AllChapterTask.class.getSimpleName(), t.toString());
    callback.onError(Resource.toString(R.string.something_went_wrong_please_try),
        0, null);
  }

  public void executeTask() {
    if (isUseDummyResponse()) {
      JSONObject responseObj = FileHelper.getAssetFileJson(getDummyResponseFile());
      Gson gson = new Gson();
      AllChapterResponse chapterResponse = gson
          .fromJson(responseObj.toString(), AllChapterResponse.class);
      callback.onSuccess(chapterResponse);
    } else {
      try {
        // Catches exceptions thrown while building the request or enqueueing the call; the call's
        // own failures arrive later through onFailure.
        getApiInterface().getAllChapter(getRequest()).enqueue(this);
      } catch (Exception e) {
        callback.onError(Resource.toString(R.string.something_went_wrong_please_try),
            0, null);
      }
    }
  }

  @Override
  public String getDummyResponseFile() {
    return "json/allchapter.json";
  }

  @Override
  public boolean isUseDummyResponse() {
    // Returns false, so executeTask always takes the network branch and the asset named above is
    // not read.
    return false;
  }
}
