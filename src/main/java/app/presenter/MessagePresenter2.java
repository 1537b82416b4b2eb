/*
 * Submits messages and loads the message list through ApiClient, relaying results to the held
 * MessageOutcomeCallback. The two calls are independent and report through separate methods:
 * onNormalOutcome for a submission and onMessageOutcome for the list. Each is skipped when value
 * is null.
 */
package app.presenter;

import com.dormetra.app.model.MessageResult;
import com.dormetra.app.model.NormalResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.MessageOutcomeCallback;

public class MessagePresenter2 extends ValueHolder<MessageOutcomeCallback> {
    public MessagePresenter2(MessageOutcomeCallback callback) { super(callback); }

    /**
     * The JSON string is posted unchanged as a UTF-8 JSON body; nothing here reloads the message
     * list after a successful submit.
     */
    public void submitMessage(String json) {
        ApiClient.requestSubmitMessage(
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json),
                new HttpCallback<NormalResult>() {
                    @Override public void onSuccess(NormalResult d) { if (value != null) value.onNormalOutcome(true, null, d); }
                    @Override public void onError(String e) { if (value != null) value.onNormalOutcome(false, e, null); }
                });
    }

    public void loadMessages() {
        ApiClient.requestMessages(new HttpCallback<MessageResult>() {
            @Override public void onSuccess(MessageResult d) { if (value != null) value.onMessageOutcome(true, null, d); }
            @Override public void onError(String e) { if (value != null) value.onMessageOutcome(false, e, null); }
        });
    }
}
