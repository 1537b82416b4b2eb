/*
 * Sends a request that sets the user type for a mobile number and reports the server's result to
 * the held SingleResultCallback. Success passes (true, null, data) and failure passes (false,
 * errMsg, null).
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.SingleResultCallback;

public class SmsPresenter extends ValueHolder<SingleResultCallback> {


    public SmsPresenter(SingleResultCallback value) {
        super(value);
    }

    public void changeRole(String mobile, int role) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        // The body is a JSON object {"mobile": mobile, "user_type": role}. role is an int written
        // as is, with no range check, and the body is sent as UTF-8 JSON.
        JSONObject paramObject = new JSONObject();

        try {
            paramObject.put("mobile", mobile);
            paramObject.put("user_type", role);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.requestChangeRole(RequestBody.create(mediaType, paramObject.toString()), new HttpCallback<NormalResult>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onSingleResult(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                if (value != null) {
                    value.onSingleResult(true, null, data);
                }
            }
        });
    }

}
