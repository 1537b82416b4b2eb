package app.presenter;

import com.dormetra.app.model.NormalResult;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ConfirmResultCallback;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for the feedback screen. The outcome goes to onConfirmResult, or is dropped when no
 * callback is held.
 */
public class FeedBackPresenter extends ValueHolder<ConfirmResultCallback> {

    public FeedBackPresenter(ConfirmResultCallback value) {
        super(value);
    }

    /**
     * Posts the text and the contact the user typed, with the signed-in mobile.
     */
    public void submitFeedback(String mobile, String content, String contact) {
        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("content", content);
            jsonObject.put("contact", contact);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.requestFeedback(RequestBody.create(type, jsonObject.toString()), new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult data) {
                if (value != null) {
                    value.onConfirmResult(true, null, data);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (value != null) {
                    value.onConfirmResult(false, errorMsg, null);
                }
            }
        });
    }
}
