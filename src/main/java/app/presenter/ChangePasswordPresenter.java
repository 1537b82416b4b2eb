/*
 * Sends a password change as a JSON request and reports the NormalResult, or the error text, to
 * the ConfirmResultCallback held in value.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ConfirmResultCallback;
import com.dormetra.app.model.NormalResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordPresenter extends ValueHolder<ConfirmResultCallback> {

    public ChangePasswordPresenter(ConfirmResultCallback value) {
        super(value);
    }

    public void changePassword(
            final String mobile,
            final String oldPassword,
            final String newPassword
    ) {
        // All three strings go into the body as given, and no local check is made, not even
        // whether the old and new passwords differ.
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject data = new JSONObject();
        // A null argument leaves its key out of the body, because JSONObject.put with null removes
        // the name. A JSONException is only printed, and the request is still sent with the fields
        // put before it.
        try {
            data.put("mobile", mobile);
            data.put("old_password", oldPassword);
            data.put("new_password", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, data.toString());
        ApiClient.requestChangePassword(body, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult response) {
                if (value != null) {
                    value.onConfirmResult(true, null, response);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onConfirmResult(false, error, null);
                }
            }
        });
    }

}
