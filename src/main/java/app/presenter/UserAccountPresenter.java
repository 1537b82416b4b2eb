/*
 * Account operations over ApiClient: setting the play mode, logging in with a password, resetting
 * account data through the delete-account endpoint, and logging out. The first three post a JSON
 * body built from the mobile plus the call's own fields, while logout passes no arguments. Each
 * reports to the held NormalResultCallback2 through a different method and drops the result when
 * value is null.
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
import app.view.NormalResultCallback2;

public class UserAccountPresenter extends ValueHolder<NormalResultCallback2> {
    public UserAccountPresenter(NormalResultCallback2 callback) { super(callback); }

    /**
     * Both outcomes report the requested playMode instead of the server's data, so the view learns
     * which mode the call was for; e.g. playMode 2 yields onCodeResult(true, null, 2) or
     * onCodeResult(false, msg, 2).
     */
    public void updatePlayMode(String mobile, int playMode) {
        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("play_mode", playMode);
        } catch (JSONException e) {
            // A failed put is only printed; the request still goes out with the keys added so far.
            e.printStackTrace();
        }
        ApiClient.requestUpdatePlayMode(RequestBody.create(type, jsonObject.toString()), new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult data) {
                if (value != null) value.onCodeResult(true, null, playMode);
            }

            @Override
            public void onError(String errorMsg) {
                if (value != null) value.onCodeResult(false, errorMsg, playMode);
            }
        });
    }

    /**
     * The mobile and password go into the body as given, and the response data reaches the view
     * through onMessageResult.
     */
    public void loginWithPassword(String mobile, String password) {
        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.requestLoginWithPassword(RequestBody.create(type, jsonObject.toString()), new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult data) {
                if (value != null) value.onMessageResult(true, null, data);
            }

            @Override
            public void onError(String errorMsg) {
                if (value != null) value.onMessageResult(false, errorMsg, null);
            }
        });
    }

    /**
     * Posts to the delete-account endpoint with clearData forwarded as "clear_data"; the outcome
     * arrives through onNormalDeleted rather than a reset-specific method.
     */
    public void resetUserData(String mobile, int clearData) {
        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("clear_data", clearData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.requestDeleteAccount(RequestBody.create(type, jsonObject.toString()), new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult data) {
                if (value != null) value.onNormalDeleted(true, null, data);
            }

            @Override
            public void onError(String errorMsg) {
                if (value != null) value.onNormalDeleted(false, errorMsg, null);
            }
        });
    }

    /**
     * No body or mobile is passed here; the outcome is reported through onNormalSaved.
     */
    public void logout() {
        ApiClient.requestLogout(new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult data) {
                if (value != null) value.onNormalSaved(true, null, data);
            }

            @Override
            public void onError(String errorMsg) {
                if (value != null) value.onNormalSaved(false, errorMsg, null);
            }
        });
    }
}
