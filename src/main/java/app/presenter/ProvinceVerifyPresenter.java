/*
 * Supports a verification screen: it loads a user's verify info, posts a verify submission and
 * supplies the province list, reporting each to the ProvinceVerifyCallback in value. The province
 * list is stored as Gson JSON in SharedPreferences under one key, so after the first successful
 * network load later calls read it locally. The other two methods go straight to ApiClient each
 * time.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ProvinceVerifyCallback;

import com.google.gson.Gson;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.VerifyInfo;
import com.dormetra.app.utils.SharedPreferencesMgr;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProvinceVerifyPresenter extends ValueHolder<ProvinceVerifyCallback> {

    public ProvinceVerifyPresenter(ProvinceVerifyCallback callback) {
        super(callback);
    }

    public void loadVerifyInfo(String mobile) {
        ApiClient.requestVerifyInfo(mobile, new HttpCallback<VerifyInfo>() {
            @Override
            public void onSuccess(VerifyInfo result) {
                if (value != null) {
                    value.onVerifyInfo(true, null, result);
                }
            }

            @Override
            public void onError(String message) {
                if (value != null) {
                    value.onVerifyInfo(false, message, null);
                }
            }
        });
    }

    /**
     * param is posted as the JSON body as is, so its shape is set by the caller.
     */
    public void submitVerify(String param) {
        final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(JSON, param);

        ApiClient.requestSubmitVerify(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult result) {
                if (value != null) {
                    value.onResult(true, null, result);
                }

            }

            @Override
            public void onError(String message) {
                if (value == null) return;
                value.onResult(false, message, null);

            }
        });
    }

    public void loadProvinces() {
        // Use the cached province list when there is one and a view to receive it
        String content = SharedPreferencesMgr.getString("cache_key_ProvinceInfo", "");
        // Once a cached list exists and a view is attached, this method returns it without
        // contacting the server, so it never refreshes the stored list itself.
        if (!TextUtils.isEmpty(content)) {
            Gson gson = new Gson();
            ProvinceEntity provinceEntity = gson.fromJson(content, ProvinceEntity.class);
            // With a cached list but no view, control falls through to the network request instead
            // of returning.
            if (value != null) {
                value.onProvince(true, null, provinceEntity);
                return;
            }
        }

        ApiClient.requestProvinces(new HttpCallback<ProvinceEntity>() {
            @Override
            public void onSuccess(ProvinceEntity result) {
                if (value != null) {
                    value.onProvince(true, null, result);

                    // The cache is written only when value is non-null, so a response that finds
                    // no view is neither delivered nor stored.
                    SharedPreferencesMgr.setString("cache_key_ProvinceInfo", new Gson().toJson(result));
                }
            }

            @Override
            public void onError(String message) {
                if (value != null) {
                    value.onProvince(false, message, null);
                }
            }
        });
    }
}
