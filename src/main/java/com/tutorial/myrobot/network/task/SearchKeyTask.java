/*
 * Sends the user's typed text to the search-key endpoint and passes the SearchKeyDTO body to an
 * IViewCallback. The constructor puts the text in a Payload under a literal key and stores it with
 * setPayload. executeTask then enqueues getSearchKey, because isUseDummyResponse returns false.
 * Non-2xx replies, transport failures and exceptions while enqueueing each become onError with one
 * localized message, code 0 and null data.
 */
package com.tutorial.myrobot.network.task;

import com.google.gson.Gson;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.model.SearchKeyDTO;

import libs.interfaces.IViewCallback;
import libs.network.request.Payload;
import libs.utils.FileHelper;
import libs.utils.Resource;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchKeyTask extends BaseTask implements Callback<SearchKeyDTO> {

  private final static String TAG = SearchKeyTask.class.getSimpleName();

  private IViewCallback callback;

  public SearchKeyTask(IViewCallback callback, String inputText) {
    super(callback);
    this.callback = callback;
    Payload payload = new Payload();
    // The key is the literal "inputText" rather than a Constants.Keys entry, so renaming it
    // changes the field name the request carries.
    payload.add("inputText", inputText);

    setPayload(payload);
  }

  @Override
  public void onResponse(Call<SearchKeyDTO> call, Response<SearchKeyDTO> response) {
    if (response.isSuccessful()) {
      // A 2xx reply with no body reaches onSuccess as null.
      callback.onSuccess(response.body());
    } else {
      callback.onError(Resource.toString(R.string.something_went_wrong_please_try),
          0, null);
    }
  }

  @Override
  public void onFailure(Call<SearchKeyDTO> call, Throwable t) {
    callback.onError(Resource.toString(R.string.something_went_wrong_please_try),
        0, null);
  }

  public void executeTask() {
    if (isUseDummyResponse()) {
      JSONObject responseObj = FileHelper.getAssetFileJson(getDummyResponseFile());
      Gson gson = new Gson();
      SearchKeyDTO searchKeyDTO = gson
          .fromJson(responseObj.toString(), SearchKeyDTO.class);
      callback.onSuccess(searchKeyDTO);
    } else {
      try {
        // Each call to executeTask enqueues a new request; nothing here cancels an earlier search
        // still in flight.
        getApiInterface().getSearchKey(getRequest()).enqueue(this);
      } catch (Exception e) {
        callback.onError(Resource.toString(R.string.something_went_wrong_please_try),
            0, null);
      }
    }
  }

  @Override
  public String getDummyResponseFile() {
    return "json/search.json";
  }

  @Override
  public boolean isUseDummyResponse() {
    return false;
  }
}
