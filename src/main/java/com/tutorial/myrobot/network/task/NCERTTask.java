/*
 * Requests NCERT data for a chapter id, material type and chapter level, and delivers the NCERTDTO
 * body to an IViewCallback. The constructor stores the three values as a Payload through
 * setPayload. executeTask reads the bundled "json/ncert.json" only when isUseDummyResponse is
 * true, which it never is here. Otherwise it enqueues getNCERTData with this task as the Retrofit
 * Callback. Every failure path gives onError the same localized message, code 0 and null data.
 */
package com.tutorial.myrobot.network.task;

import com.google.gson.Gson;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;
import com.tutorial.myrobot.data.model.NCERTDTO;

import libs.interfaces.IViewCallback;
import libs.network.request.Payload;
import libs.utils.FileHelper;
import libs.utils.Resource;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NCERTTask extends BaseTask implements Callback<NCERTDTO> {

  private final static String TAG = NCERTTask.class.getSimpleName();

  private IViewCallback callback;

  public NCERTTask(IViewCallback callback, String chapterId, String typeOfMaterial,
      String chapterLevelId) {
    super(callback);
    this.callback = callback;
    Payload payload = new Payload();
    payload.add(Constants.Keys.Companion.getCHAPTER_ID(), chapterId);
    payload.add(Constants.Keys.Companion.getTYPE_OF_MATERIAL_ID(), typeOfMaterial);
    payload.add(Constants.Keys.Companion.getCHAPTER_LEVEL_ID(), chapterLevelId);

    setPayload(payload);
  }

  @Override
  public void onResponse(Call<NCERTDTO> call, Response<NCERTDTO> response) {
    if (response.isSuccessful()) {
      // The body goes through unchanged; a 2xx reply without a body yields null.
      callback.onSuccess(response.body());
    } else {
      callback.onError(Resource.toString(R.string.something_went_wrong_please_try),
          0, null);
    }
  }

  @Override
  public void onFailure(Call<NCERTDTO> call, Throwable t) {
    callback.onError(Resource.toString(R.string.something_went_wrong_please_try),
        0, null);
  }

  public void executeTask() {
    if (isUseDummyResponse()) {
      JSONObject responseObj = FileHelper.getAssetFileJson(getDummyResponseFile());
      Gson gson = new Gson();
      // In the asset branch the whole JSON object maps to NCERTDTO, unlike ExamListTask, which
      // maps only a "data" array.
      NCERTDTO ncertdto = gson
          .fromJson(responseObj.toString(), NCERTDTO.class);
      callback.onSuccess(ncertdto);
    } else {
      try {
        // Exceptions thrown while building or enqueueing are caught below; errors after enqueueing
        // come back through onFailure instead.
        getApiInterface().getNCERTData(getRequest()).enqueue(this);
      } catch (Exception e) {
        callback.onError(Resource.toString(R.string.something_went_wrong_please_try),
            0, null);
      }
    }
  }

  @Override
  public String getDummyResponseFile() {
    return "json/ncert.json";
  }

  @Override
  public boolean isUseDummyResponse() {
    return false;
  }
}
