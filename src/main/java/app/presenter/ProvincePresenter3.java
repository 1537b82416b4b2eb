/*
 * Serves the view behind IdentifyProvinceCallback: it posts a caller-built JSON string, loads JYT
 * identify info for a mobile, and loads the province list. The province list is cached as Gson
 * JSON in SharedPreferencesMgr under one fixed key, so once a fetch succeeds with a callback
 * attached, later calls are answered from that cache without a network request. Every outcome goes
 * to the callback in the inherited value field and is dropped while that field is null.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dormetra.app.model.JYTIdentifyInfoEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.utils.SharedPreferencesMgr;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.IdentifyProvinceCallback;

public class ProvincePresenter3 extends ValueHolder<IdentifyProvinceCallback> {
    public ProvincePresenter3(IdentifyProvinceCallback identifyProvinceCallback) {
        super(identifyProvinceCallback);
    }

    /**
     * json is sent verbatim as a UTF-8 JSON body, so the caller owns its shape; the outcome
     * arrives through onResult.
     */
    public void submitUserInfo(String json) {
        ApiClient.requestSaveAngelInfo(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json), new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult normalResult) {
                if (ProvincePresenter3.this.value != null) {
                    ProvincePresenter3.this.value.onResult(true, null, normalResult);
                }
            }

            @Override
            public void onError(String message) {
                if (ProvincePresenter3.this.value != null) {
                    ProvincePresenter3.this.value.onResult(false, message, null);
                }
            }
        });
    }

    public void loadIdentifyInfo(String mobile) {
        ApiClient.requestJytIdentifyInfo(mobile, new HttpCallback<JYTIdentifyInfoEntity>() {
            @Override
            public void onSuccess(JYTIdentifyInfoEntity jytIdentifyInfoEntity) {
                if (ProvincePresenter3.this.value != null) {
                    ProvincePresenter3.this.value.onIdentifyInfo(true, null, jytIdentifyInfoEntity);
                }
            }

            @Override
            public void onError(String message) {
                if (ProvincePresenter3.this.value != null) {
                    ProvincePresenter3.this.value.onIdentifyInfo(false, message, null);
                }
            }
        });
    }

    public void loadProvinces() {
        // Serve the cached province list when present, otherwise fetch and cache it
        String string = SharedPreferencesMgr.getString("cache_key_ProvinceInfo", "");
        if (!TextUtils.isEmpty(string)) {
            ProvinceEntity provinceEntity = new Gson().fromJson(string, ProvinceEntity.class);
            // When value is null the cached copy is parsed but not delivered, and control falls
            // through to a network request whose result is also dropped while value stays null.
            if (this.value != null) {
                this.value.onProvinceList(true, null, provinceEntity);
                return;
            }
        }
        ApiClient.requestProvinces(new HttpCallback<ProvinceEntity>() {
            @Override
            public void onSuccess(ProvinceEntity entity) {
                if (ProvincePresenter3.this.value != null) {
                    ProvincePresenter3.this.value.onProvinceList(true, null, entity);
                    // The cache is written only after a delivered success, so a fetch that returns
                    // while value is null leaves the cache empty and the next call fetches again.
                    SharedPreferencesMgr.setString("cache_key_ProvinceInfo", new Gson().toJson(entity));
                }
            }

            @Override
            public void onError(String message) {
                if (ProvincePresenter3.this.value != null) {
                    ProvincePresenter3.this.value.onProvinceList(false, message, null);
                }
            }
        });
    }
}
