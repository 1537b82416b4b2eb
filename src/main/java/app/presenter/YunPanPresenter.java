/*
 * Presenter for the held YunPanCallback with three requests: loading YKTYunPanEntity data for a
 * mobile, adding a file, and sending a courseware item. The last two post JSON to the same
 * requestAddCourseware endpoint and differ only by body. Adding uses opt 0 with a file
 * description, and sending uses opt 1 with a courseware id. Each outcome reaches its own view
 * method, with a null message on success and a null result on failure.
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.YKTYunPanEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.YunPanCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YunPanPresenter extends ValueHolder<YunPanCallback> {

    public YunPanPresenter(YunPanCallback value) {
        super(value);
    }

    public void loadYunPan(String mobile) {
        // The mobile passes through unchanged; the outcome goes to onYunPanInfo and is skipped
        // when value is null.
        ApiClient.requestYktYunPan(mobile, new HttpCallback<YKTYunPanEntity>() {
            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onYunPanInfo(false, msg, null);
                }
            }

            @Override
            public void onSuccess(YKTYunPanEntity entity) {
                if (value != null) {
                    value.onYunPanInfo(true, null, entity);
                }

            }
        });
    }


    public void addYunPanFile(String mobile, String fileUrl, String fileName, String fileSize) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject obj = new JSONObject();
        JSONArray array = new JSONArray();
        // The single mobile is wrapped in a one-element array under mobile_list.
        array.put(mobile);
        try {
            // Example: mobile "m", url "u", name "a.pdf" and size "12" give mobile_list ["m"], url
            // "u", opt 0, name "a.pdf" and size "12"; size stays a string.
            obj.put("mobile_list", array);
            obj.put("url", fileUrl);
            obj.put("opt", 0);
            obj.put("name", fileName);
            obj.put("size", fileSize);
        } catch (JSONException e) {
            // JSON errors are only printed; the request is still sent with the keys added so far.
            e.printStackTrace();
        }
        // The outcome goes to onFileAdded.
        ApiClient.requestAddCourseware(RequestBody.create(mediaType, obj.toString()), new HttpCallback<NormalResult>() {
            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onFileAdded(false, msg, null);
                }
            }

            @Override
            public void onSuccess(NormalResult normalResult) {
                if (value != null) {
                    value.onFileAdded(true, null, normalResult);
                }
            }
        });

    }


    public void sendCourseware(String mobile, int id) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject obj = new JSONObject();
        try {
            // Here mobile is a plain string rather than a list, and the id goes under
            // courseware_id with opt 1. For example, mobile "m" and id 7 give mobile "m",
            // courseware_id 7, opt 1.
            obj.put("mobile", mobile);
            obj.put("courseware_id", id);
            obj.put("opt", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same endpoint as addYunPanFile, but the outcome goes to onSmsSent.
        ApiClient.requestAddCourseware(RequestBody.create(mediaType, obj.toString()), new HttpCallback<NormalResult>() {
            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onSmsSent(false, msg, null);
                }
            }

            @Override
            public void onSuccess(NormalResult normalResult) {
                if (value != null) {
                    value.onSmsSent(true, null, normalResult);
                }
            }
        });

    }
}
