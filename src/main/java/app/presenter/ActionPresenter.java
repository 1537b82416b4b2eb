/*
 * Posts caller-supplied JSON strings to three ApiClient endpoints (the Jgzs activity pic, video
 * and actor requests) and relays each response to the held PlainResultCallback. All three methods
 * wrap the JSON in the same UTF-8 JSON body and report through the same onPlainResult method, so
 * the callback cannot tell which of the three requests a result came from.
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.PlainResultCallback;

public class ActionPresenter extends ValueHolder<PlainResultCallback> {
    public ActionPresenter(PlainResultCallback callback) { super(callback); }
    /**
     * The json string is sent as given, with no parsing or checking here.
     */
    public void sendRequestOne(String json) {
        ApiClient.requestJgzsActivityPic(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json), new HttpCallback<NormalResult>() {
            // Success passes (true, null, data) and failure passes (false, message, null); if
            // value is null when the response arrives, the result is dropped.
            @Override public void onSuccess(NormalResult d) { if (value != null) value.onPlainResult(true, null, d); }
            @Override public void onError(String e) { if (value != null) value.onPlainResult(false, e, null); }
        });
    }
    public void sendRequestTwo(String json) {
        ApiClient.requestJgzsActivityVideo(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json), new HttpCallback<NormalResult>() {
            @Override public void onSuccess(NormalResult d) { if (value != null) value.onPlainResult(true, null, d); }
            @Override public void onError(String e) { if (value != null) value.onPlainResult(false, e, null); }
        });
    }
    public void sendRequestThree(String json) {
        ApiClient.requestJgzsActivityActor(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json), new HttpCallback<NormalResult>() {
            @Override public void onSuccess(NormalResult d) { if (value != null) value.onPlainResult(true, null, d); }
            @Override public void onError(String e) { if (value != null) value.onPlainResult(false, e, null); }
        });
    }
}
