/*
 * Posts a message and loads message details for a MessageDetailCallback view. submitMessage sends
 * a JSON string built by the caller unchanged and reports through onNormalResultReceived.
 * loadMessageDetail reports through onMessageDetailLoaded. Each callback skips the view when value
 * is null.
 */
package app.presenter;

import com.dormetra.app.model.MessageDetailResult;
import com.dormetra.app.model.NormalResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.MessageDetailCallback;

public class MessagePresenter extends ValueHolder<MessageDetailCallback> {

    public MessagePresenter(MessageDetailCallback callback) {
        super(callback);
    }

    /**
     * json is not parsed or checked here. Whatever the caller passes becomes the request body with
     * a JSON UTF-8 content type, so a malformed string is sent as is.
     */
    public void submitMessage(String json) {
        MediaType textPlain = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(textPlain, json);
        ApiClient.requestSendMessage(body, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String error) {
                // On failure the entity is null, so the view has to check the flag before reading
                // it.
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

    /**
     * msgType and mobile are forwarded unchanged. Failure reports a null result.
     */
    public void loadMessageDetail(int msgType, String mobile) {
        ApiClient.requestMessageDetail(msgType, mobile, new HttpCallback<MessageDetailResult>() {
            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onMessageDetailLoaded(false, error, null);
                }
            }

            @Override
            public void onSuccess(MessageDetailResult data) {
                if (value != null) {
                    value.onMessageDetailLoaded(true, null, data);
                }
            }
        });
    }

}
