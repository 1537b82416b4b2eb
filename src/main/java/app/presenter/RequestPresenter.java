/*
 * Posts a caller-built JSON string through ApiClient.requestAppFaq and passes the outcome to a
 * NormalResultCallback view via onNormalResultReceived. The view gets a null result on failure and
 * a null error on success.
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.NormalResultCallback;

public class RequestPresenter extends ValueHolder<NormalResultCallback> {

    public RequestPresenter(NormalResultCallback callback) {
        super(callback);
    }

    /**
     * The string is sent as is and nothing here validates it. The result is dropped if value is
     * null when the reply arrives.
     */
    public void submitRequest(String json) {
        MediaType textPlain = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(textPlain, json);
        ApiClient.requestAppFaq(body, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onNormalResultReceived(false, error, null);
                }
            }

            @Override
            public void onSuccess(NormalResult entity) {
                if (value != null) {
                    value.onNormalResultReceived(true, null, entity);
                }
            }
        });
    }
}
