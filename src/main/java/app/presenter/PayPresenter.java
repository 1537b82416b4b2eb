/*
 * Presenter for a StoreOrderCallback view that covers a purchase flow: querying a pay order's
 * status, loading the shipping address, creating a pay order and loading province data. Request
 * bodies are built as JSONObjects and posted as an application/json RequestBody. Each HttpCallback
 * forwards its outcome to the matching view method, with a null message on success and a null
 * entity on failure, and does nothing when value is null. Province data comes from a
 * SharedPreferences cache when a view is held and the cache is non-empty.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.VXPayResultEntity;
import com.dormetra.app.model.WXPayInfoEntity;
import com.dormetra.app.utils.SharedPreferencesMgr;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.StoreOrderCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPresenter extends ValueHolder<StoreOrderCallback> {
    public PayPresenter(StoreOrderCallback value) {
        super(value);
    }

    // 查询订单状态
    public void queryPayOrder(String out_trade_no) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject obj = new JSONObject();
        try {
            obj.put("out_trade_no", out_trade_no);

        } catch (JSONException e) {
            // A JSONException is only printed; the request still goes out with whatever keys were
            // added before the exception.
            e.printStackTrace();
        }
        // The body is {"out_trade_no": <value>}, and the outcome goes to onVxPayResult.
        ApiClient.requestVxPayByBody(RequestBody.create(mediaType, obj.toString()), new HttpCallback<VXPayResultEntity>() {
            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onVxPayResult(false, msg, null);
                }
            }

            @Override
            public void onSuccess(VXPayResultEntity entity) {
                if (value != null) {
                    value.onVxPayResult(true, null, entity);
                }
            }
        });
    }

    // 获取收货地址
    public void loadAddress(boolean goAddress) {
        // goAddress is not sent with the request; it is captured and handed back unchanged with
        // either outcome.
        ApiClient.requestAddress(new HttpCallback<AddressEntity>() {
            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onAddress(false, msg, null, goAddress);
                }
            }

            @Override
            public void onSuccess(AddressEntity entity) {
                if (value != null) {
                    value.onAddress(true, null, entity, goAddress);
                }
            }
        });
    }

    // 创建微信支付订单
    public void createWxOrder(int goodId, String price, int num, int payType, int bindType,
                              int bindClassId, int addressId) {
        // Seven keys are sent; price stays a string while the other values are ints. For example,
        // goodId 5, price "9.90" and num 2 give "jgzs_goods_id":5, "price":"9.90", "num":2 plus
        // the remaining four keys.
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject obj = new JSONObject();
        try {
            obj.put("jgzs_goods_id", goodId);
            obj.put("price", price);
            obj.put("num", num);
            obj.put("pay_type", payType);
            obj.put("bind_type", bindType);
            obj.put("bind_id", bindClassId);
            obj.put("address_id", addressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The outcome goes to onWxPayInfo.
        ApiClient.requestWxPayInfoAlt(RequestBody.create(mediaType, obj.toString()), new HttpCallback<WXPayInfoEntity>() {
            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onWxPayInfo(false, msg, null);
                }
            }

            @Override
            public void onSuccess(WXPayInfoEntity entity) {
                if (value != null) {
                    value.onWxPayInfo(true, null, entity);
                }

            }
        });
    }

    // 省份信息：优先读缓存，无回调接收时仍走网络请求
    public void loadProvinces() {
        // Trace: the first call finds an empty cache, requests the data, delivers onProvince(true,
        // null, entity) and stores the entity as JSON. A later call finds the stored string,
        // parses it, delivers it and returns without a request. With a cache hit but a null value,
        // the parsed entity is discarded and the request still runs.
        String result = SharedPreferencesMgr.getString("cache_key_ProvinceInfo", "");
        if (!TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            ProvinceEntity entity = gson.fromJson(result, ProvinceEntity.class);
            if (value != null) {
                value.onProvince(true, null, entity);
                return;
            }
        }
        ApiClient.requestProvinces(new HttpCallback<ProvinceEntity>() {
            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onProvince(false, msg, null);
                }
            }

            @Override
            public void onSuccess(ProvinceEntity entity) {
                if (value != null) {
                    value.onProvince(true, null, entity);
                    // The cache is written only after delivery and only when a view is held, so a
                    // response that arrives while value is null is not cached.
                    SharedPreferencesMgr.setString("cache_key_ProvinceInfo", new Gson().toJson(entity));
                }
            }
        });

    }
}
