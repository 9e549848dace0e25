/*
 * Loads the list of exams for one id and passes a List<ExamListResponse> to an IViewCallback. The
 * id is sent in the request payload and also kept in a field. That field decides whether
 * executeTask reads a bundled JSON asset or calls getExamList over the network. For the fixed set
 * of ids in isUseDummyResponse, getDummyResponseFile picks the asset, and only its "data" array is
 * parsed. Any other id goes to the network, and every failure reaches onError with the same
 * localized message, code 0 and null data.
 */
package com.tutorial.myrobot.network.task;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;
import com.tutorial.myrobot.data.model.ExamListResponse;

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

public class ExamListTask extends BaseTask implements Callback<List<ExamListResponse>> {

  private final static String TAG = ExamListTask.class.getSimpleName();

  private IViewCallback callback;
  /**
   * Kept because getDummyResponseFile and isUseDummyResponse both branch on it after construction;
   * it must be non-null before executeTask runs.
   */
  private String id;

  public ExamListTask(IViewCallback callback, String id) {
    super(callback);
    this.callback = callback;
    Payload payload = new Payload();
    payload.add(Constants.Keys.Companion.getID(), id);
    setPayload(payload);
    this.id = id;
  }

  @Override
  public void onResponse(Call<List<ExamListResponse>> call, Response<List<ExamListResponse>> response) {
    if (response.isSuccessful()) {
      callback.onSuccess(response.body());
    } else {
      callback.onError(Resource.toString(R.string.something_went_wrong_please_try),
          0, null);
    }
  }

  @Override
  public void onFailure(Call<List<ExamListResponse>> call, Throwable t) {
    Log.d(ExamListTask.class.getSimpleName(), t.toString());
    callback.onError(Resource.toString(R.string.something_went_wrong_please_try),
        0, null);
  }

  public void executeTask() {
    if (isUseDummyResponse()) {
      JSONObject responseObj = FileHelper.getAssetFileJson(getDummyResponseFile());
      // An anonymous TypeToken subclass captures the generic List<ExamListResponse> type, which a
      // plain class literal cannot express, so Gson builds ExamListResponse elements instead of
      // maps.
      Type responseType = new TypeToken<List<ExamListResponse>>() {}.getType();
      Gson gson = new Gson();
      List<ExamListResponse> examListResponses = gson
          .fromJson(responseObj.optJSONArray("data").toString(), responseType);
      callback.onSuccess(examListResponses);
    } else {
      try {
        getApiInterface().getExamList(getRequest()).enqueue(this);
      } catch (Exception e) {
        // The stack trace is printed before the generic error, because the exception itself is not
        // passed to the callback.
        e.printStackTrace();
        callback.onError(Resource.toString(R.string.something_went_wrong_please_try),
            0, null);
      }
    }
  }

  @Override
  public String getDummyResponseFile() {
    // Maps each id to its asset file. For example, "104" gives "json/exam_list_jmi_mba.json", and
    // "105", "106" and "107" all give "json/exam_list_jmi_ba.json". Every id that
    // isUseDummyResponse accepts has its own branch here, so the final fallback is reached only
    // when this method is called with some other id. equalsIgnoreCase behaves like equals for
    // these digit strings.
    if (id.equalsIgnoreCase("11")) {
      return "json/exam_list_cbse_x_math.json";
    } else if (id.equalsIgnoreCase("12")) {
      return "json/exam_list_cbse_x_science.json";
    } else if (id.equalsIgnoreCase("13")) {
      return "json/exam_list_jmi_9.json";
    } else if (id.equalsIgnoreCase("3")) {
      return "json/exam_list_amu_diploma.json";
    } else if (id.equalsIgnoreCase("4")) {
      return "json/exam_list_amu_X1.json";
    } else if (id.equalsIgnoreCase("1")) {
      return "json/exam_list_jmi_diploma.json";
    } else if (id.equalsIgnoreCase("2")) {
      return "json/exam_list_jmi_X1.json";
    } else if (id.equalsIgnoreCase("14")) {
      return "json/exam_list_amu_9.json";
    } else if (id.equalsIgnoreCase("101")) {
      return "json/exam_list_jmi_ba_hons.json";
    } else if (id.equalsIgnoreCase("102")) {
      return "json/exam_list_jmi_x1_arts.json";
    } else if (id.equalsIgnoreCase("103")) {
      return "json/exam_list_jmi_x1_com.json";
    } else if (id.equalsIgnoreCase("104")) {
      return "json/exam_list_jmi_mba.json";
    } else if (id.equalsIgnoreCase("105") || id.equalsIgnoreCase("106") || id.equalsIgnoreCase("107")) {
      return "json/exam_list_jmi_ba.json";
    } else {
      return "json/exam_list.json";
    }
  }

  @Override
  public boolean isUseDummyResponse() {
    // The ids here must match the branches in getDummyResponseFile. An id added here without its
    // own branch there would load the generic "json/exam_list.json". For example, "12" returns
    // true and reads the CBSE science asset, while "20" returns false and sends a network request
    // with id "20".
    if(id.equalsIgnoreCase("11") || id.equalsIgnoreCase("12") || id.equalsIgnoreCase("13") || id.equalsIgnoreCase("14")
        || id.equalsIgnoreCase("3") || id.equalsIgnoreCase("4")|| id.equalsIgnoreCase("1") || id.equalsIgnoreCase("101")
        || id.equalsIgnoreCase("102") || id.equalsIgnoreCase("103") || id.equalsIgnoreCase("104") || id.equalsIgnoreCase("105")
        || id.equalsIgnoreCase("106") || id.equalsIgnoreCase("107") || id.equalsIgnoreCase("2") ) {
      return true;
    }else {
      return false;
    }
  }
}
