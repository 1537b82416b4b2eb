/*
 * Loads order info by order number and the province list, and reports each to the held
 * TSOrderInfoCallback as (flag, message, data). The province list is first read from a JSON cache
 * in shared preferences and fetched from the server only when that cache is empty. The cache key
 * is the same one InvoicePresenter2 uses, so either presenter can fill it for the other.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.TSOrderInfoEntity;
import com.dormetra.app.utils.SharedPreferencesMgr;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.TSOrderInfoCallback;

public class TsOrderPresenter extends ValueHolder<TSOrderInfoCallback> {

    public TsOrderPresenter(TSOrderInfoCallback value) {
        super(value);
    }

    /**
     * orderNo is forwarded unchanged. Results reach onTSOrderInfo and are dropped while the callback
     * is null.
     */
    public void loadTsOrderInfo(String orderNo) {
        ApiClient.requestTsOrderInfo(orderNo, new HttpCallback<TSOrderInfoEntity>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onTSOrderInfo(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(TSOrderInfoEntity data) {
                if (value != null) {
                    value.onTSOrderInfo(true, null, data);
                }
            }
        });
    }

    public void loadProvinceList() {
        // Serve the cached province list when there is one
        String provinceInfo = SharedPreferencesMgr.getString("cache_key_ProvinceInfo", "");
        // An absent key gives the empty default and leads to a network fetch. If cached text
        // exists but the callback is null, the method does not return here and falls through to
        // the request below.
        if (!TextUtils.isEmpty(provinceInfo)) {
            ProvinceEntity provinceEntity = new Gson().fromJson(provinceInfo, ProvinceEntity.class);
            if (value != null) {
                value.onProvinceResult(true, null, provinceEntity);
                return;
            }
        }

        ApiClient.requestProvinces(new HttpCallback<ProvinceEntity>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onProvinceResult(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(ProvinceEntity data) {
                if (value != null) {
                    value.onProvinceResult(true, null, data);
                    // The fresh list is stored only on success and only while a callback is held,
                    // after onProvinceResult returns. Nothing here ever clears the entry, so every
                    // later call reads this copy.
                    SharedPreferencesMgr.setString("cache_key_ProvinceInfo", new Gson().toJson(data));
                }

            }
        });
    }
}
