/*
 * Fetches NCERT detail for a chapter id, material type and chapter level, and passes the
 * NCERTDetailResponse body to an IViewCallback. The constructor stores the three values as a
 * Payload through setPayload. isUseDummyResponse returns false, so executeTask goes straight to
 * enqueueing getNCERTDetails with this task as the Retrofit Callback. Non-2xx replies, transport
 * failures and exceptions while enqueueing all lead to onError with one localized message, code 0
 * and null data.
 */
package com.tutorial.myrobot.network.task;

import com.google.gson.Gson;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;
import com.tutorial.myrobot.data.model.ChapterResponse;
import com.tutorial.myrobot.data.model.NCERTDetailResponse;

import libs.interfaces.IViewCallback;
import libs.network.request.Payload;
import libs.utils.FileHelper;
import libs.utils.Resource;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NCERTDetailTask extends BaseTask implements Callback<NCERTDetailResponse> {

  private final static String TAG = NCERTDetailTask.class.getSimpleName();

  private IViewCallback callback;

  public NCERTDetailTask(IViewCallback callback, String chapterId,String typeOfMaterial,String chapterLevelId) {
    super(callback);
    this.callback = callback;
    Payload payload = new Payload();
    payload.add(Constants.Keys.Companion.getCHAPTER_ID(), chapterId);
    payload.add(Constants.Keys.Companion.getTYPE_OF_MATERIAL_ID(), typeOfMaterial);
    // The payload keys are the same three that ChapterTask sends; only the API method called in
    // executeTask differs.
    payload.add(Constants.Keys.Companion.getCHAPTER_LEVEL_ID(), chapterLevelId);

    setPayload(payload);
  }

  @Override
  public void onResponse(Call<NCERTDetailResponse> call, Response<NCERTDetailResponse> response) {
    if (response.isSuccessful()) {
      // A 2xx reply is passed to onSuccess without any check on the body's contents, so an empty
      // body arrives as null.
      callback.onSuccess(response.body());
    } else {
      callback.onError(Resource.toString(R.string.something_went_wrong_please_try),
          0, null);
    }
  }

  @Override
  public void onFailure(Call<NCERTDetailResponse> call, Throwable t) {
    callback.onError(Resource.toString(R.string.something_went_wrong_please_try),
        0, null);
  }

  public void executeTask() {
    if (isUseDummyResponse()) {
      JSONObject responseObj = FileHelper.getAssetFileJson(getDummyResponseFile());
      Gson gson = new Gson();
      ChapterResponse chapterResponse = gson
          .fromJson(responseObj.toString(), ChapterResponse.class);
      callback.onSuccess(chapterResponse);
    } else {
      try {
        // The call runs asynchronously, so onResponse or onFailure fires after executeTask has
        // returned.
        getApiInterface().getNCERTDetails(getRequest()).enqueue(this);
      } catch (Exception e) {
        callback.onError(Resource.toString(R.string.something_went_wrong_please_try),
            0, null);
      }
    }
  }

  @Override
  public String getDummyResponseFile() {
    return "json/chapter.json";
  }

  @Override
  public boolean isUseDummyResponse() {
    return false;
  }
}
