/*
 * Drives a goods purchase flow. It loads goods info, the user profile, the address and the
 * province list, posts a pay request built from the goods, price, count and ids, and queries a pay
 * result by trade number. Each call goes through ApiClient and reports to its own method of the
 * AddressPayCallback held by ValueHolder, with a success flag, an error text or null, and the data
 * or null. Province data uses the same cache key as AddressPresenter2, so whichever presenter
 * fetches it first fills the cache for both.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.GoodsInfoEntity;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.UserProfileEntity;
import com.dormetra.app.model.VXPayResultEntity;
import com.dormetra.app.model.WXPayInfoEntity;
import com.dormetra.app.utils.SharedPreferencesMgr;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.AddressPayCallback;

public class ShopPresenter2 extends ValueHolder<AddressPayCallback> {

    public ShopPresenter2(AddressPayCallback value) {
        super(value);
    }

    /**
     * Posts {"out_trade_no": outTradeNo} through requestVxPayByBody, and onVXPayResult gets the
     * reply. A null outTradeNo makes JSONObject.put drop the key, so {} is sent.
     */
    public void queryVxPayResult(String outTradeNo) {
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("out_trade_no", outTradeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(JSON, json);
        ApiClient.requestVxPayByBody(requestBody, new HttpCallback<VXPayResultEntity>() {
            @Override
            public void onError(String err) {
                if (value != null) {
                    value.onVXPayResult(false, err, null);
                }
            }

            @Override
            public void onSuccess(VXPayResultEntity data) {
                if (value != null) {
                    value.onVXPayResult(true, null, data);
                }
            }
        });
    }

    /**
     * Sends the same request as AddressPresenter2.loadAddress but reports to onAddress; isCenter
     * is only echoed back and is never sent.
     */
    public void loadAddress(final boolean isCenter) {
        ApiClient.requestAddress(new HttpCallback<AddressEntity>() {
            @Override
            public void onError(String err) {
                if (null != value) {
                    value.onAddress(false, err, null, isCenter);
                }
            }

            @Override
            public void onSuccess(AddressEntity data) {
                if (null != value) {
                    value.onAddress(true, null, data, isCenter);
                }
            }
        });
    }

    /**
     * All seven values go into one JSON object under the keys shown. totalFee is the only string,
     * so the price travels as text, such as "99.00", not as a number.
     */
    public void createWxPay(int goodsId, String totalFee, int num, int payType, int bind_type, int bind_id, int address_id) {
        String json;
        RequestBody requestBody;
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goods_id", goodsId);
            jsonObject.put("price", totalFee);
            jsonObject.put("num", num);
            jsonObject.put("pay_type", payType);
            jsonObject.put("bind_type", bind_type);
            jsonObject.put("bind_id", bind_id);
            jsonObject.put("address_id", address_id);
        } catch (JSONException e) {
            // If a put throws, the keys added before it are still sent, because the body is built
            // after the catch.
            e.printStackTrace();
        }
        json = jsonObject.toString();
        requestBody = RequestBody.create(JSON, json);
        // onWXPayInfo gets the WXPayInfoEntity on success, or the error text with null on failure.
        ApiClient.requestWxPayInfoAlt(requestBody, new HttpCallback<WXPayInfoEntity>() {
            @Override
            public void onError(String err) {
                if (value != null) {
                    value.onWXPayInfo(false, err, null);
                }
            }

            @Override
            public void onSuccess(WXPayInfoEntity data) {
                if (value != null) {
                    value.onWXPayInfo(true, null, data);
                }
            }
        });
    }

    /**
     * Follows the same cache-first path as AddressPresenter2.loadProvinces but reports to
     * onProvince.
     */
    public void loadProvinces() {
        String provinceCache = SharedPreferencesMgr.getString("cache_key_ProvinceInfo", "");
        if (!TextUtils.isEmpty(provinceCache)) {
            ProvinceEntity entity = new Gson().fromJson(provinceCache, ProvinceEntity.class);
            if (value != null) {
                value.onProvince(true, null, entity);
                // With no callback set, the cached entity is discarded and the network request
                // below runs anyway.
                return;
            }
        }

        ApiClient.requestProvinces(new HttpCallback<ProvinceEntity>() {
            @Override
            public void onError(String err) {
                if (value != null) {
                    value.onProvince(false, err, null);
                }
            }

            @Override
            public void onSuccess(ProvinceEntity data) {
                if (value != null) {
                    value.onProvince(true, null, data);
                    // The cache is written only after a successful reply while a callback is set,
                    // so a failed request never overwrites stored provinces.
                    SharedPreferencesMgr.setString("cache_key_ProvinceInfo",
                            new Gson().toJson(data));
                }
            }
        });
    }

    /**
     * mobile and version are passed unchanged to requestUserProfile, and the reply goes to
     * onUserProfile.
     */
    public void loadUserProfile(String mobile, final String version) {
        ApiClient.requestUserProfile(mobile, version, new HttpCallback<UserProfileEntity>() {
            @Override
            public void onError(String err) {
                if (value != null) {
                    value.onUserProfile(false, err, null);
                }
            }

            @Override
            public void onSuccess(UserProfileEntity data) {
                if (value != null) {
                    value.onUserProfile(true, null, data);
                }
            }
        });
    }

    /**
     * goodsType is the only argument passed to requestGoodsInfo; onGoodsInfo receives the entity
     * or the error text.
     */
    public void loadGoodsInfo(int goodsType) {
        ApiClient.requestGoodsInfo(goodsType, new HttpCallback<GoodsInfoEntity>() {
            @Override
            public void onError(String err) {
                if (value != null) {
                    value.onGoodsInfo(false, err, null);
                }
            }

            @Override
            public void onSuccess(GoodsInfoEntity data) {
                if (value != null) {
                    value.onGoodsInfo(true, null, data);
                }
            }
        });
    }
}
