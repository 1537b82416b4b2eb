/*
 * Serves a ZJX sign-up form. It posts the finished form, loads the province list, and loads
 * existing sign-up info for a mobile and match category; each result goes to the
 * ZJXSignUpInfoCallback in value as (true, null, result) or (false, error, null). The province
 * list uses the same cache_key_ProvinceInfo SharedPreferences entry as AddressPresenter3, so a
 * list stored by either class can be served from the cache by the other.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ZJXSignUpInfoCallback;
import com.google.gson.Gson;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.ZJXSignUpInfo;
import com.dormetra.app.utils.SharedPreferencesMgr;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProvincePresenter2 extends ValueHolder<ZJXSignUpInfoCallback> {

    public ProvincePresenter2(ZJXSignUpInfoCallback value) {
        super(value);
    }

    public void submitForm(String bodyContent) {
        // bodyContent is sent word for word as the JSON body; nothing here parses or checks it, so
        // malformed JSON reaches the request as it is.
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, bodyContent);
        ApiClient.requestSubmitZjxSignUp(body, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult response) {
                if (value != null) {
                    value.onNormalResultReceived(true, null, response);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onNormalResultReceived(false, error, null);
                }
            }
        });
    }

    public void loadProvinces() {
        // The empty-string default makes an absent key and an empty stored value both take the
        // network path.
        String cache = SharedPreferencesMgr.getString("cache_key_ProvinceInfo", "");
        if (!TextUtils.isEmpty(cache)) {
            Gson gson = new Gson();
            // The cached JSON is parsed with no freshness check and is reused until a later fetch
            // overwrites it.
            ProvinceEntity entity = gson.fromJson(cache, ProvinceEntity.class);
            if (value != null) {
                value.onProvinceLoaded(true, null, entity);
                // Because the return is inside the null check, a null value skips delivery and
                // still makes the network request.
                return;
            }
        }
        ApiClient.requestProvinces(new HttpCallback<ProvinceEntity>() {
            @Override
            public void onSuccess(ProvinceEntity response) {
                if (value != null) {
                    // The response is delivered first and then stored as JSON; when value is null
                    // nothing is stored, so the next call fetches again.
                    value.onProvinceLoaded(true, null, response);
                    Gson gson = new Gson();
                    String json = gson.toJson(response);
                    SharedPreferencesMgr.setString("cache_key_ProvinceInfo", json);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onProvinceLoaded(false, error, null);
                }
            }
        });
    }

    public void loadSignUpInfo(String mobile, int matchCategoryId) {
        // Both arguments are forwarded unchanged, and the reply reaches onZJXSignUpInfoLoaded.
        ApiClient.requestZjxSignUpInfo(mobile, matchCategoryId, new HttpCallback<ZJXSignUpInfo>() {
            @Override
            public void onSuccess(ZJXSignUpInfo response) {
                if (value != null) {
                    value.onZJXSignUpInfoLoaded(true, null, response);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onZJXSignUpInfoLoaded(false, error, null);
                }
            }
        });
    }

}
