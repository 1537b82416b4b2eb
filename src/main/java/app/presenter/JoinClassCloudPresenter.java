/*
 * Asks the server for join-class-cloud info for one user and environment, sending both as a JSON
 * body, and passes the entity or error message to the JoinClassCloudCallback in value.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.JoinClassCloudCallback;

import com.dormetra.app.model.JoinClassCloudInfoIEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinClassCloudPresenter extends ValueHolder<JoinClassCloudCallback> {
    public JoinClassCloudPresenter(JoinClassCloudCallback callback) {
        super(callback);
    }

    public void loadJoinClassCloudInfo(int env, String userId) {
        final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        // Yields a body like {"env":1,"user_id":"u1"}, with env as a JSON number and userId as a
        // string. A JSONException is only printed, and the request still goes out with whatever
        // was put.
        final JSONObject json = new JSONObject();
        try {
            json.put("env", env);
            json.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, json.toString());
        ApiClient.requestJoinClassCloudInfo(requestBody, new HttpCallback<JoinClassCloudInfoIEntity>() {
            @Override
            public void onSuccess(JoinClassCloudInfoIEntity result) {
                if (value != null) {
                    value.onJoinClassCloudInfo(true, null, result);
                }
            }

            @Override
            public void onError(String message) {
                if (value != null) {
                    value.onJoinClassCloudInfo(false, message, null);
                }
            }
        });
    }
}
