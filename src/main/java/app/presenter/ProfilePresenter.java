/*
 * Builds small JSON bodies from profile fields and posts them through ApiClient: the avatar URL
 * for an upload, and the nickname and gender for an update. Each method reports to the held
 * ActionResultCallback through its own method, onNormalSubmitted for the avatar and
 * onNormalUpdated for the profile, and drops the result when value is null.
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
import app.view.ActionResultCallback;

public class ProfilePresenter extends ValueHolder<ActionResultCallback> {
    public ProfilePresenter(ActionResultCallback callback) { super(callback); }
    /**
     * Sends only strings, mobile and uploadUrl under the keys "mobile" and "url"; no file data
     * passes through this method.
     */
    public void uploadAvatarUrl(String mobile, String uploadUrl) {
        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("url", uploadUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.requestUploadAvatarUrl(RequestBody.create(type, jsonObject.toString()), new HttpCallback<NormalResult>() {
            @Override public void onSuccess(NormalResult d) { if (value != null) value.onNormalSubmitted(true, null, d); }
            @Override public void onError(String error) { if (value != null) value.onNormalSubmitted(false, error, null); }
        });
    }

    /**
     * sex is sent under the "gender" key. Both outcomes report through onNormalUpdated.
     */
    public void updateProfile(String mobile, String nickname, int sex) {
        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        // The wire keys differ from the parameter names, and the int sex goes out as a JSON
        // number; e.g. nickname "Ann" and sex 1 are sent as nick_name "Ann" and gender 1.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("nick_name", nickname);
            jsonObject.put("gender", sex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.requestUpdateProfile(RequestBody.create(type, jsonObject.toString()), new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult data) {
                if (value != null) {
                    value.onNormalUpdated(true, null, data);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (value != null) {
                    value.onNormalUpdated(false, errorMsg, null);
                }
            }
        });
    }
}
