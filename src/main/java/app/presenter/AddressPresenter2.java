/*
 * Bridges address screens to the API layer. Each method builds a request, hands it to ApiClient
 * and relays the outcome to the StoreGoodsCallback that ValueHolder keeps as value. Each callback
 * gets a success flag, then an error text or null, then the data or null. Province data comes from
 * a JSON string stored in SharedPreferences when that string is present and a callback is set. A
 * successful network reply is written back under the same key, so later calls can skip the
 * request.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.utils.SharedPreferencesMgr;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.StoreGoodsCallback;

public class AddressPresenter2 extends ValueHolder<StoreGoodsCallback> {

    public AddressPresenter2(StoreGoodsCallback value) {
        super(value);
    }

    /**
     * The caller supplies the whole JSON body, which is sent as given with the UTF-8 JSON media
     * type; onNormalResultReceived gets the reply.
     */
    public void submitData(String json) {
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(JSON, json);
        ApiClient.requestSubmitBeanPay(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String err) {
                if (value != null) {
                    value.onNormalResultReceived(false, err, null);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                if (value != null) {
                    value.onNormalResultReceived(true, null, data);
                }

            }
        });
    }

    /**
     * isCenter is never sent. The final copy is captured by the anonymous callback and handed back
     * unchanged to onAddressSelected, so the receiver gets the same flag it passed in.
     */
    public void loadAddress(final boolean isCenter) {
        ApiClient.requestAddress(new HttpCallback<AddressEntity>() {
            @Override
            public void onError(String err) {
                if (value != null) {
                    value.onAddressSelected(false, err, null, isCenter);
                }
            }

            @Override
            public void onSuccess(AddressEntity data) {
                if (value != null) {
                    value.onAddressSelected(true, null, data, isCenter);
                }
            }
        });
    }

    public void loadProvinces() {
        // A missing key yields the default empty string, which TextUtils.isEmpty treats as no
        // cache, so control falls through to the network request.
        String provinceCache = SharedPreferencesMgr.getString("cache_key_ProvinceInfo", "");
        if (!TextUtils.isEmpty(provinceCache)) {
            // Gson rebuilds the entity from the stored JSON; a malformed string makes fromJson
            // throw before any callback runs.
            ProvinceEntity entity = new Gson().fromJson(provinceCache, ProvinceEntity.class);
            if (value != null) {
                value.onProvinceLoaded(true, null, entity);
                // The return sits inside the null check, so with no callback set the cached entity
                // is dropped and the request below still runs.
                return;
            }
        }

        ApiClient.requestProvinces(new HttpCallback<ProvinceEntity>() {
            @Override
            public void onError(String err) {
                if (value != null) {
                    value.onProvinceLoaded(false, err, null);
                }
            }

            @Override
            public void onSuccess(ProvinceEntity data) {
                if (value != null) {
                    value.onProvinceLoaded(true, null, data);
                    // The cache is written only after a successful reply while a callback is set,
                    // under the key read above, so a failed request leaves stored data as it was.
                    SharedPreferencesMgr.setString("cache_key_ProvinceInfo",
                            new Gson().toJson(data));
                }
            }
        });
    }
}
