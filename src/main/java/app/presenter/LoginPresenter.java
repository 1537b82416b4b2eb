/*
 * Checks a mobile and password with the server and fetches the user's profile, reporting both to a
 * UserProfileUpdateCallback view. login posts a JSON body and reports through
 * onNormalResultReceived. loadUserProfile passes its arguments straight to ApiClient and reports
 * through onUserProfileUpdated. The two calls are independent: nothing here starts the profile
 * load after a successful login, so the view decides the order.
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.UserProfileEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.UserProfileUpdateCallback;

public class LoginPresenter extends ValueHolder<UserProfileUpdateCallback> {

    public LoginPresenter(UserProfileUpdateCallback callback) {
        super(callback);
    }

    /**
     * Both fields go in as JSON strings. A JSONException is only printed, so the body may lack a
     * field and the request is still sent.
     */
    public void login(String mobile, String password) {
        MediaType textPlain = MediaType.parse("application/json;charset=UTF-8");
        JSONObject js = new JSONObject();
        try {
            js.put("mobile", mobile);
            js.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(textPlain, js.toString());
        // The NormalResult is handed to the view as is; this presenter does not inspect it to
        // decide whether the password matched.
        ApiClient.requestCheckPassword(body, new HttpCallback<NormalResult>() {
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

    //获取用户信息
    public void loadUserProfile(String mobile, String version) {
        // mobile and version are passed on unchanged. The outcome goes to onUserProfileUpdated, with a
        // null entity on failure.
        ApiClient.requestUserProfile(mobile, version, new HttpCallback<UserProfileEntity>() {
            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onUserProfileUpdated(false, error, null);
                }
            }

            @Override
            public void onSuccess(UserProfileEntity entity) {
                if (value != null) {
                    value.onUserProfileUpdated(true, null, entity);
                }
            }
        });
    }
}
