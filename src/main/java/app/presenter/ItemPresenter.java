/*
 * Sends one caller-built JSON string to ApiClient's submit-item endpoint and passes the outcome to
 * the held SimpleResultCallback, as (true, null, data) on success or (false, message, null) on
 * error, and drops it if value is null.
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.SimpleResultCallback;

public class ItemPresenter extends ValueHolder<SimpleResultCallback> {
    public ItemPresenter(SimpleResultCallback callback) { super(callback); }
    public void submitItem(String json) {
        ApiClient.requestSubmitItem(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json), new HttpCallback<NormalResult>() {
            @Override public void onSuccess(NormalResult d) { if (value != null) value.onSimpleResult(true, null, d); }
            @Override public void onError(String e) { if (value != null) value.onSimpleResult(false, e, null); }
        });
    }
}
