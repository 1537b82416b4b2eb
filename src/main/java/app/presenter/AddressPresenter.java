/*
 * Sends address saves and address and province loads to the server through ApiClient, and reports
 * each outcome to the AddressCallback held by ValueHolder. Every handler passes (false, message,
 * null) on error and (true, null, data) on success. Province data is also cached as JSON in
 * SharedPreferences under a fixed key, and the next call can answer from that cache without a
 * request.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.utils.SharedPreferencesMgr;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.AddressCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddressPresenter extends ValueHolder<AddressCallback> {

    public AddressPresenter(AddressCallback value) {
        super(value);
    }

    public void saveAddress(String json) {
        // The caller's JSON string goes out unchanged as a UTF-8 JSON body; it is not parsed or
        // checked here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        ApiClient.requestSaveAddress(body, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String msg) {
                // Results are dropped when the held callback is null, so a request can finish with
                // no listener told.
                if (value != null){
                    value.onNormalResultReceived(false,msg,null);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                if (value != null){
                    value.onNormalResultReceived(true,null,data);
                }
            }
        });
    }


    public void loadAddressList() {
        ApiClient.requestAddress(new HttpCallback<AddressEntity>() {
            @Override
            public void onError(String msg) {
                if (value != null){
                    value.onAddressLoaded(false,msg,null);
                }
            }

            @Override
            public void onSuccess(AddressEntity data) {
                if (value != null){
                    value.onAddressLoaded(true,null,data);
                }
            }
        });
    }

    public void loadProvinces(){

        // The same key is read and written by ZjxSignUpPresenter, so either class can fill the
        // cache the other reads. An empty string means there is no cache. A malformed cached
        // string makes Gson's fromJson throw before any callback runs.
        String json = SharedPreferencesMgr.getString("cache_key_ProvinceInfo", "");
        if (!TextUtils.isEmpty(json)){
            Gson gson = new Gson();
            ProvinceEntity provinceEntity = gson.fromJson(json,ProvinceEntity.class);//反序列化json到对象
            if (value != null) {
                value.onProvinceLoaded(true, null, provinceEntity);
                // The return sits inside the null check. With a cache hit but a null callback,
                // control falls through to the network request below.
                return;
            }
        }

        ApiClient.requestProvinces(new HttpCallback<ProvinceEntity>() {
            @Override
            public void onError(String msg) {
                if (value != null){
                    value.onProvinceLoaded(false,msg,null);
                }
            }

            @Override
            public void onSuccess(ProvinceEntity data) {
                if (value != null){
                    value.onProvinceLoaded(true,null,data);
                    // The fresh result is written to the cache only when a callback is held. The
                    // cached JSON is the whole ProvinceEntity that Gson serialises.
                    Gson gson = new Gson();
                    String json = gson.toJson(data);
                    SharedPreferencesMgr.setString("cache_key_ProvinceInfo", json);
                }
            }
        });
    }

}
