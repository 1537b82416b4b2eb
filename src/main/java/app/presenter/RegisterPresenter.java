/*
 * Drives the registration steps: checking whether a mobile is registered, sending an SMS code,
 * verifying it and submitting the account. Each method is an independent call, and the order
 * between them is left to the view. Request bodies are built with JSONObject and posted as JSON
 * UTF-8, while checkRegistered and sendSmsCode pass their arguments directly to ApiClient. A null
 * value drops the result.
 */
package app.presenter;

import com.dormetra.app.model.IsRegisterEntity;
import com.dormetra.app.model.NormalResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.GenericCallback;

/**
 * Registration steps. Each step reports through a different GenericCallback method: onCodeVerified
 * for the code check, onRegistered for register, onCodeSent for sending the SMS and onCountLoaded for
 * the existence check. This lets one view tell which step finished.
 */
public class RegisterPresenter extends ValueHolder<GenericCallback> {

    public RegisterPresenter(GenericCallback callback) {
        super(callback);
    }


    /**
     * The returned NormalResult is discarded. Only the flag and error string reach onCodeVerified,
     * so a view cannot read server data from this step.
     */
    public void verifyCode(String mobile, String code) {
        MediaType textPlain = MediaType.parse("application/json;charset=UTF-8");
        JSONObject js = new JSONObject();
        try {
            js.put("mobile", mobile);
            js.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(textPlain, js.toString());
        ApiClient.requestVerifySmsCode(body, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onCodeVerified(false, error);
                }
            }

            @Override
            public void onSuccess(NormalResult entity) {
                if (value != null) {
                    value.onCodeVerified(true, null);
                }
            }
        });
    }


    //用户是否已注册
    public void checkRegistered(String mobile) {
        ApiClient.requestIsRegister(mobile, new HttpCallback<IsRegisterEntity>() {
            @Override
            public void onEmptyResult(IsRegisterEntity result) {

            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    // -1 is passed on failure so the view still receives a count value. On
                    // success, is_exist is passed straight through.
                    value.onCountLoaded(false, error, -1);
                }

            }

            @Override
            public void onSuccess(IsRegisterEntity entity) {
                if (value != null) {
                    value.onCountLoaded(true, null, entity.getIs_exist());
                }
            }
        });
    }

    public void sendSmsCode(String mobile) {
        // mobile goes out with 0 as the second argument. The outcome reaches onCodeSent only as a
        // flag and an error string.
        ApiClient.requestSmsCode(mobile, 0, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String error) {
                if (value != null) {

                    value.onCodeSent(false, error);
                }
            }

            @Override
            public void onSuccess(NormalResult entity) {
                if (value != null) {

                    value.onCodeSent(true, null);
                }

            }
        });
    }



    /**
     * All five fields go in one JSON body. user_type is sent as a number and the rest as strings.
     * Only success or failure reaches onRegistered.
     */
    public void register(String name, String password, int type, String mobile, String code) {
        MediaType textPlain = MediaType.parse("application/json;charset=UTF-8");
        JSONObject js = new JSONObject();
        try {
            js.put("mobile", mobile);
            js.put("code", code);
            js.put("nick_name", name);
            js.put("user_type", type);
            js.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put throws, the trace is printed and the body carries only the fields added before
        // the failing one. The body is still sent.
        RequestBody body = RequestBody.create(textPlain, js.toString());
        ApiClient.requestRegister(body, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onRegistered(false, error);
                }
            }

            @Override
            public void onSuccess(NormalResult entity) {
                if (value != null) {
                    value.onRegistered(true, null);
                }

            }
        });
    }
}
