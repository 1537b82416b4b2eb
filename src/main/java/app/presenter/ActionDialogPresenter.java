/*
 * Sends action-dialog requests through ApiClient and passes each outcome to the view held in the
 * inherited value field. Both methods give ApiClient an anonymous HttpCallback. On success it
 * calls the view with true, a null message and the parsed data; on error it calls it with false,
 * the message and no data. Each callback checks value for null first, so a result that arrives
 * while value is null is dropped. uploadLocation builds a JSON body itself, while loadActionDialog
 * passes its arguments straight to ApiClient.
 */
package app.presenter;

import com.dormetra.app.model.ActionDialogEntity;
import com.dormetra.app.model.NormalResult;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ActionDialogCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter用于处理跟行为对话框相关的请求.
 */
public class ActionDialogPresenter extends ValueHolder<ActionDialogCallback> {

    public ActionDialogPresenter(ActionDialogCallback v) {
        super(v);
    }

    /**
     * 获取行为对话框
     */
    public void loadActionDialog(String mobile, Integer userType) {
        // userType is a boxed Integer and is passed on as is, so a null reaches ApiClient
        // unchanged.
        ApiClient.requestActionDialog(mobile, userType, new HttpCallback<ActionDialogEntity>() {
            @Override
            public void onSuccess(ActionDialogEntity actionDialogEntity) {
                if (value != null) {
                    value.onActionDialogLoaded(true, null, actionDialogEntity);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onActionDialogLoaded(false, msg, null);
                }

            }
        });
    }

    /**
     * 上报经纬度信息
     */
    public void uploadLocation(String mobile, String longitude, String latitude, String address) {
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8 when the body
        // is created below.
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        // A null argument is left out of the body, because org.json's put removes the key for a
        // null value; with all four set the body has mobile, longitude, latitude and address as
        // strings.
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("longitude", longitude);
            jsonObject.put("latitude", latitude);
            jsonObject.put("address", address);
        } catch (JSONException e) {
            // If a put throws, the trace is printed and the request still goes out with the keys
            // added before the failure.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        ApiClient.requestUploadLocation(body, new HttpCallback<NormalResult>() {

            @Override
            public void onSuccess(NormalResult normalResult) {
                if (value != null) {
                    // A successful upload is reported through onActionDismissed, which carries
                    // only the flag and message and no parsed result.
                    value.onActionDismissed(true, null);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onActionDismissed(false, msg);
                }
            }
        });
    }

}
