/*
 * Fetches one chapter's details for a chapter id, material type and chapter level, and passes the
 * parsed ChapterResponse to an IViewCallback. The constructor stores the three values as a Payload
 * through setPayload. executeTask either reads a bundled asset or enqueues getChapterDetails
 * asynchronously with this task as the Retrofit Callback. Non-2xx replies, transport failures and
 * exceptions while enqueueing each reach onError with one localized message, code 0 and null data.
 */
package com.tutorial.myrobot.network.task;

import com.google.gson.Gson;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;
import com.tutorial.myrobot.data.model.ChapterResponse;

import libs.interfaces.IViewCallback;
import libs.network.request.Payload;
import libs.utils.FileHelper;
import libs.utils.Resource;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChapterTask extends BaseTask implements Callback<ChapterResponse> {

  private final static String TAG = ChapterTask.class.getSimpleName();

  private IViewCallback callback;

  public ChapterTask(IViewCallback callback, String chapterId,String typeOfMaterial,String chapterLevelId) {
    super(callback);
    this.callback = callback;
    Payload payload = new Payload();
    payload.add(Constants.Keys.Companion.getCHAPTER_ID(), chapterId);
    payload.add(Constants.Keys.Companion.getTYPE_OF_MATERIAL_ID(), typeOfMaterial);
    // Keys come from Constants.Keys; their order here only affects the order in which they are
    // added to the payload.
    payload.add(Constants.Keys.Companion.getCHAPTER_LEVEL_ID(), chapterLevelId);

    setPayload(payload);
  }

  @Override
  public void onResponse(Call<ChapterResponse> call, Response<ChapterResponse> response) {
    if (response.isSuccessful()) {
      // A 2xx reply with an empty body still counts as success, and the callback then receives
      // null.
      callback.onSuccess(response.body());
    } else {
      callback.onError(Resource.toString(R.string.something_went_wrong_please_try),
          0, null);
    }
  }

  @Override
  public void onFailure(Call<ChapterResponse> call, Throwable t) {
    // The Throwable is not logged here, so onError carries no detail about the cause.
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
        // getRequest builds the request from the payload set in the constructor, so executeTask
        // must run after construction, which Java guarantees.
        getApiInterface().getChapterDetails(getRequest()).enqueue(this);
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
    // Returns false, so executeTask always goes to the network.
    return false;
  }
}
