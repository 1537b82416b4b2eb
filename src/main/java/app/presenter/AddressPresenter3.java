/*
 * Backs a point-store goods screen. Each public method makes one ApiClient request and passes the
 * outcome to the PointStoreGoodsCallback held in value, as (true, null, result) on success or
 * (false, error, null) on failure, and passes nothing when value is null. submitOrder builds a
 * JSON body from its arguments before posting it. loadProvinces first tries a JSON copy of the
 * province list stored in SharedPreferences under cache_key_ProvinceInfo, goes to the network only
 * when that copy is empty, and writes the response it gets back to that key.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.PointStoreGoodsCallback;
import com.google.gson.Gson;
import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.PointStoreGoodsInfoEntity;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.UserYYJSInfoEntity;
import com.dormetra.app.utils.SharedPreferencesMgr;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressPresenter3 extends ValueHolder<PointStoreGoodsCallback> {

    /**
     * The callback is passed up to ValueHolder, and every handler below reads it back as value, so
     * a null callback makes each request silent.
     */
    public AddressPresenter3(PointStoreGoodsCallback value) {
        super(value);
    }

    /**
     * 提交商品兑换订单
     */
    public void submitOrder(
            final int addressId,
            final int pay,
            final int goodsId,
            final int userYyjsPoint,
            final String remark
    ) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject data = new JSONObject();
        // A JSONException is only printed, and the order is still posted with the fields put
        // before it. A null remark leaves out the msg key, because JSONObject.put with null
        // removes the name. For example, goodsId 7, addressId 3, pay 1, userYyjsPoint 50 and
        // remark "gift" give
        // {"goods_id":7,"address_id":3,"pay":1,"user_yyjs_point":50,"msg":"gift"}, key order
        // aside.
        try {
            data.put("goods_id", goodsId);
            data.put("address_id", addressId);
            data.put("pay", pay);
            data.put("user_yyjs_point", userYyjsPoint);
            data.put("msg", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, data.toString());
        ApiClient.requestSubmitGoodsOrder(body, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult response) {
                if (value != null) {
                    value.onYYJSResult(true, null, response);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onYYJSResult(false, error, null);
                }
            }
        });
    }

    /**
     * 加载地址列表
     */
    public void loadAddress(final boolean refresh) {
        // The refresh flag is not sent to the server; both outcomes echo it back unchanged, so the
        // receiver gets the same flag it passed in.
        ApiClient.requestAddress(new HttpCallback<AddressEntity>() {
            @Override
            public void onSuccess(AddressEntity response) {
                if (value != null) {
                    value.onYYJSAddress(true, null, response, refresh);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onYYJSAddress(false, error, null, refresh);
                }
            }
        });
    }

    public void loadGoodsInfo(int goodsId) {
        // goodsId is forwarded unchecked, and the result goes to onPointStoreGoods.
        ApiClient.requestPointStoreGoodsInfo(goodsId, new HttpCallback<PointStoreGoodsInfoEntity>() {
            @Override
            public void onSuccess(PointStoreGoodsInfoEntity response) {
                if (value != null) {
                    value.onPointStoreGoods(true, null, response);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onPointStoreGoods(false, error, null);
                }
            }
        });
    }

    public void loadProvinces() {
        // The empty-string default makes a missing key and a stored empty value both take the
        // network path.
        String cache = SharedPreferencesMgr.getString("cache_key_ProvinceInfo", "");
        if (!TextUtils.isEmpty(cache)) {
            Gson gson = new Gson();
            // Cached JSON is parsed as it is, with no freshness check, so a stored list is reused
            // until the key is overwritten.
            ProvinceEntity entity = gson.fromJson(cache, ProvinceEntity.class);
            if (value != null) {
                value.onYYJSProvince(true, null, entity);
                // The return sits inside the null check, so when value is null the code falls
                // through and still makes the network request.
                return;
            }
        }
        ApiClient.requestProvinces(new HttpCallback<ProvinceEntity>() {
            @Override
            public void onSuccess(ProvinceEntity response) {
                // The fresh list is delivered first and stored only when value is non-null; a
                // later loadProvinces call, here or in ProvincePresenter2, then takes the cached
                // branch.
                if (value != null) {
                    value.onYYJSProvince(true, null, response);
                    Gson gson = new Gson();
                    String json = gson.toJson(response);
                    SharedPreferencesMgr.setString("cache_key_ProvinceInfo", json);
                }
            }

            @Override
            public void onError(String error) {
                // Errors are not cached, so the next call goes to the network again.
                if (value != null) {
                    value.onYYJSProvince(false, error, null);
                }
            }
        });
    }

    public void loadUserYYJSInfo() {
        ApiClient.requestUserYyjsInfo(new HttpCallback<UserYYJSInfoEntity>() {
            @Override
            public void onSuccess(UserYYJSInfoEntity response) {
                if (value != null) {
                    value.onUserYYJSInfo(Boolean.TRUE, null, response);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onUserYYJSInfo(Boolean.FALSE, error, null);
                }
            }
        });
    }

}
