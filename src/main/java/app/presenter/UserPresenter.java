/*
 * Posts credentials, a password reset and a verification-code request, and loads a profile, each
 * as one network call reported to the held UserProfileCallback. login and resetPassword build a
 * JSON object and post it as a UTF-8 body, while the other two pass their arguments straight to
 * ApiClient. Four different callback methods are used, and the two that carry only a flag and a
 * message drop the NormalResult. Outcomes are dropped when the held value is null.
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.UserInfoResult;
import com.dormetra.app.model.UserProfileEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.UserProfileCallback;

public class UserPresenter extends ValueHolder<UserProfileCallback> {

    public UserPresenter(UserProfileCallback value) {
        super(value);
    }

    public void login(String mobile, String pwd, String uuid) {
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        // A JSONException from put is printed and not rethrown, so the body is sent with the
        // fields added before it.
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("password", pwd);
            jsonObject.put("uuid", uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(JSON, jsonObject.toString());

        // The credentials go through requestUserInfo, and the resulting UserInfoResult is handed
        // to onUserInfoLoaded on success.
        ApiClient.requestUserInfo(body, new HttpCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult res) {
                if (value != null) {
                    value.onUserInfoLoaded(true, null, res);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onUserInfoLoaded(false, msg, null);
                }
            }
        });
    }

    public void resetPassword(String mobile, String password, String code) {
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("password", password);
            // mobile, the new password and code travel together in one body; no local check is
            // made on any of them.
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(JSON, jsonObject.toString());

        ApiClient.requestResetPassword(body, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult res) {
                if (value != null) {
                    // Only the success flag and message reach onOperationResult; the NormalResult
                    // is discarded.
                    value.onOperationResult(true, null);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onOperationResult(false, msg);
                }
            }
        });
    }

     // 发送验证码
    public void sendVerifyCode(String mobile) {
        // The second argument is fixed at 0 for every call; the outcome goes to onOperationDone, a
        // different method from the one resetPassword uses.
        ApiClient.requestSmsCode(mobile, 0, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult res) {
                if (value != null) {
                    value.onOperationDone(true, null);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onOperationDone(false, msg);
                }
            }
        });
    }

    // 根据token获取用户信息
    public void loadUserProfile(String mobile, String version) {
        // mobile and version go to the request unchanged, with no local check on either.
        ApiClient.requestUserProfile(mobile, version, new HttpCallback<UserProfileEntity>() {
            @Override
            public void onSuccess(UserProfileEntity res) {
                if (value != null) {
                    value.onUserProfileLoaded(true, null, res);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onUserProfileLoaded(false, msg, null);
                }
            }
        });
    }

}
