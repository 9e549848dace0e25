/*
 * Fetches topic details for one category page and passes the parsed TopicDTO to an IViewCallback.
 * The constructor puts the category id, page number and material type id into a Payload and hands
 * it to BaseTask. executeTask either parses a bundled asset or enqueues getTopicDetails with this
 * object as the Callback, so the result then arrives through onResponse or onFailure. Every error
 * path reports one localized message with code 0.
 */
package com.tutorial.myrobot.network.task;

import android.util.Log;

import com.google.gson.Gson;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;
import com.tutorial.myrobot.data.model.TopicDTO;

import libs.interfaces.IViewCallback;
import libs.network.request.Payload;
import libs.utils.FileHelper;
import libs.utils.Resource;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicTask extends BaseTask implements Callback<TopicDTO> {

    private static final String TAG = TopicTask.class.getSimpleName();

    private IViewCallback callback;

    public TopicTask(IViewCallback callback, String cat_id, String page_no, String typeOfMaterialId) {
        super(callback);
        this.callback = callback;
        Payload payload = new Payload();
        // The category id goes under the generic ID key, which is the same key SubjectTask uses
        // for its class id.
        payload.add(Constants.Keys.Companion.getID(), cat_id);
        payload.add(Constants.Keys.Companion.getPAGE_NO(), page_no);
        payload.add(Constants.Keys.Companion.getTYPE_OF_MATERIAL_ID(), typeOfMaterialId);
        setPayload(payload);
    }

    @Override
    public void onResponse(Call<TopicDTO> call, Response<TopicDTO> response) {
        // Any 2xx status forwards the body unchecked, and other statuses become the generic error.
        if (response.isSuccessful()) {
            this.callback.onSuccess(response.body());
        } else {
            this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
        }
    }

    @Override
    public void onFailure(Call<TopicDTO> call, Throwable t) {
        Log.d(TopicTask.class.getSimpleName(), t.toString());
        this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
    }

    public void executeTask() {
        if (isUseDummyResponse()) {
            JSONObject jsonObject = FileHelper.getAssetFileJson(getDummyResponseFile());
            TopicDTO topicDTO = new Gson().fromJson(jsonObject.toString(), TopicDTO.class);
            this.callback.onSuccess(topicDTO);
        } else {
            // A failure to build or enqueue the call is reported through onError without logging,
            // whereas onFailure logs the throwable first.
            try {
                Call<TopicDTO>
                        response = this.getApiInterface().getTopicDetails(getRequest());
                response.enqueue(this);
            } catch (Exception e) {
                this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
            }
        }
    }

    @Override
    public String getDummyResponseFile() {
        return "json/allchapter.json";
    }

    @Override
    public boolean isUseDummyResponse() {
        // Returning false keeps the task on the network path, so json/allchapter.json is not read.
        return false;
    }
}
