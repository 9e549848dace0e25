/*
 * Fetches search results for an id and passes the SearchResultDTO body to an IViewCallback. The
 * constructor puts the id in a Payload under the ID key and stores it with setPayload.
 * isUseDummyResponse returns false, so executeTask always enqueues getSearchResult with this task
 * as the Retrofit Callback. Any failure, whether a non-2xx reply, a transport error or an
 * exception while enqueueing, reaches onError with one localized message, code 0 and null data.
 */
package com.tutorial.myrobot.network.task;

import com.google.gson.Gson;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;
import com.tutorial.myrobot.data.model.SearchResultDTO;

import libs.interfaces.IViewCallback;
import libs.network.request.Payload;
import libs.utils.FileHelper;
import libs.utils.Resource;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchResultTask extends BaseTask implements Callback<SearchResultDTO> {

  private final static String TAG = SearchResultTask.class.getSimpleName();

  private IViewCallback callback;

  public SearchResultTask(IViewCallback callback, String id) {
    super(callback);
    this.callback = callback;
    Payload payload = new Payload();
    // The id is sent under the same Constants ID key that ExamListTask uses, but it is not kept in
    // a field, because nothing here branches on it.
    payload.add(Constants.Keys.Companion.getID(), id);
    setPayload(payload);

  }

  @Override
  public void onResponse(Call<SearchResultDTO> call, Response<SearchResultDTO> response) {
    if (response.isSuccessful()) {
      // The body is passed as is; a 2xx reply without content gives null.
      callback.onSuccess(response.body());
    } else {
      callback.onError(Resource.toString(R.string.something_went_wrong_please_try),
          0, null);
    }
  }

  @Override
  public void onFailure(Call<SearchResultDTO> call, Throwable t) {
    callback.onError(Resource.toString(R.string.something_went_wrong_please_try),
        0, null);
  }

  public void executeTask() {
    if (isUseDummyResponse()) {
      JSONObject responseObj = FileHelper.getAssetFileJson(getDummyResponseFile());
      Gson gson = new Gson();
      SearchResultDTO searchKeyDTO = gson
          .fromJson(responseObj.toString(), SearchResultDTO.class);
      callback.onSuccess(searchKeyDTO);
    } else {
      try {
        // The request is built from the payload set in the constructor and runs asynchronously, so
        // results arrive after executeTask returns.
        getApiInterface().getSearchResult(getRequest()).enqueue(this);
      } catch (Exception e) {
        callback.onError(Resource.toString(R.string.something_went_wrong_please_try),
            0, null);
      }
    }
  }

  @Override
  public String getDummyResponseFile() {
    return "json/search_result.json";
  }

  @Override
  public boolean isUseDummyResponse() {
    return false;
  }
}
