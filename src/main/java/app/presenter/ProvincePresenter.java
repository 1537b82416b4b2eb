/*
 * Loads the province list with a SharedPreferences cache in front of the network, and uploads a
 * caller-built JSON body. loadProvinces serves a stored copy when one exists and a view is held.
 * Otherwise it asks ApiClient and stores the fresh list as JSON under the same key. uploadProvince
 * posts through requestTrain and reports through onNormalResultReceived.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.utils.SharedPreferencesMgr;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ProvinceCallback;

public class ProvincePresenter extends ValueHolder<ProvinceCallback> {

    public ProvincePresenter(ProvinceCallback callback) {
        super(callback);
    }


    public void uploadProvince(String json) {
        MediaType textPlain = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(textPlain, json);
        ApiClient.requestTrain(body, new HttpCallback<NormalResult>() {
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

    //获取省份信息，有缓存且有回调时直接使用缓存
    public void loadProvinces() {
        String prv = SharedPreferencesMgr.getString("cache_key_ProvinceInfo", "");
        // The cache is used only when the stored string is non-empty and value is non-null. With a
        // stored copy but no view, the code falls through to the network request. A stored string
        // that Gson cannot parse throws here rather than falling back to the network.
        if (!TextUtils.isEmpty(prv)) {
            ProvinceEntity pe = new Gson().fromJson(prv, ProvinceEntity.class);
            if (value != null) {
                value.onProvinceLoaded(true, null, pe);
                return;
            }
        }
        ApiClient.requestProvinces(new HttpCallback<ProvinceEntity>() {
            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onProvinceLoaded(false, error, null);
                }
            }

            @Override
            public void onSuccess(ProvinceEntity entity) {
                if (value != null) {
                    // The view is told before the cache is written, and the write happens only
                    // when a view is held. Once an entry is written, later calls with a view held
                    // return the cached list without any network request.
                    value.onProvinceLoaded(true, null, entity);
                    //缓存
                    SharedPreferencesMgr.setString("cache_key_ProvinceInfo", new Gson().toJson(entity));
                }
            }

        });
    }
}
