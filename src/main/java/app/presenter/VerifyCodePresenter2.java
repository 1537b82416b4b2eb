/*
 * Checks a code for a mobile number by posting both as JSON, and reports the outcome to the
 * FlagResultCallback in value.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.FlagResultCallback;

import com.dormetra.app.model.NormalResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodePresenter2 extends ValueHolder<FlagResultCallback> {
    public VerifyCodePresenter2(FlagResultCallback callback) {
        super(callback);
    }


    public void sendVerifyCode(String phoneNum, String code) {
        final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        // For phoneNum "m" and code "123456" the body is {"mobile":"m","code_value":"123456"}; it
        // goes to ApiClient.requestCheckVerifyCode, so this call checks a code rather than sending
        // one.
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", phoneNum);
            json.put("code_value", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, json.toString());

        ApiClient.requestCheckVerifyCode(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult result) {
                if (value != null) {
                    // The NormalResult is forwarded, letting the view read the server's answer
                    // beyond the success flag.
                    value.onResult(true, null, result);
                }
            }

            @Override
            public void onError(String message) {
                if (value != null) {
                    value.onResult(false, message, null);
                }
            }
        });
    }


}
