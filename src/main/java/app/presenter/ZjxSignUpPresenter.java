/*
 * Submits a sign-up form, loads the province list, and loads a user's sign-up info for a match
 * category, reporting to the held ZJXSignUpInfoCallback. Province loading shares the
 * "cache_key_ProvinceInfo" SharedPreferences entry with AddressPresenter. A cached JSON copy is
 * deserialised and returned when present, and otherwise a server result is delivered and then
 * cached. All results pass (false, message, null) on error and (true, null, data) on success.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.ZJXSignUpInfo;
import com.dormetra.app.utils.SharedPreferencesMgr;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ZJXSignUpInfoCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ZjxSignUpPresenter extends ValueHolder<ZJXSignUpInfoCallback> {

    public ZjxSignUpPresenter(ZJXSignUpInfoCallback value) {
        super(value);
    }

    public void submitSignUp(String json) {
        // The caller's JSON string is sent unchanged with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        ApiClient.requestSubmitSignUp(body, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String msg) {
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

    public void loadProvinceList(){
        // An empty string means the entry is absent. A non-empty value is parsed with Gson into a
        // ProvinceEntity, and malformed JSON makes fromJson throw before the callback is reached.
        String json = SharedPreferencesMgr.getString("cache_key_ProvinceInfo", "");
        if (!TextUtils.isEmpty(json)){
            Gson gson = new Gson();
            ProvinceEntity provinceEntity = gson.fromJson(json,ProvinceEntity.class);//反序列化json到对象
            if (value != null) {
                value.onProvinceLoaded(true, null, provinceEntity);
                // The early return happens only when a callback is held. With a cached value but a
                // null callback, the network request below still runs.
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
                    Gson gson = new Gson();
                    String json = gson.toJson(data);
                    // The cache is refreshed only when a callback was present, so a reply that
                    // arrives with no callback is not stored.
                    SharedPreferencesMgr.setString("cache_key_ProvinceInfo", json);
                }
            }
        });
    }

    public void loadSignUpInfo(String mobile,int matchCategoryId) {
        // Both mobile and matchCategoryId go to ApiClient unchanged.
        ApiClient.requestZjxSignUpInfoAlt(mobile, matchCategoryId, new HttpCallback<ZJXSignUpInfo>() {
            @Override
            public void onError(String msg) {
                if (value != null){
                    value.onZJXSignUpInfoLoaded(false,msg,null);
                }
            }

            @Override
            public void onSuccess(ZJXSignUpInfo data) {
                if (value != null){
                    value.onZJXSignUpInfoLoaded(true,null,data);
                }
            }
        });
    }
    
}
