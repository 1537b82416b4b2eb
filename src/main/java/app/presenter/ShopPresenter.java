/*
 * Places orders, fetches download info and fetches the user's YYJS info, reporting each to the
 * callback in the inherited value field. Order submission sends a caller-built JSON string as is,
 * while order creation builds its body from typed fields. Both return NormalResult but report
 * through different callback methods. Download info is the only method with local state: it caches
 * the last successful reply in SharedPreferences under a key suffixed with the session's mobile,
 * and answers from that cache when the device is offline.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.DownloadInfoEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.UserYYJSInfoEntity;
import com.dormetra.app.utils.NetworkUtil;
import com.dormetra.app.utils.SharedPreferencesMgr;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.UserSession;
import app.config2.ValueHolder;
import app.view.DownloadInfoCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopPresenter extends ValueHolder<DownloadInfoCallback> {

    public ShopPresenter(DownloadInfoCallback view) {
        super(view);
    }

    /**
     * 提交订单
     */
    public void submitOrderJson(String orderJson) {
        // orderJson is wrapped without parsing or checking, so the caller must supply a
        // well-formed body.
        ApiClient.requestScoreDownload(RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), orderJson),
                new HttpCallback<NormalResult>() {
                    @Override
                    public void onSuccess(NormalResult data) {
                        if (value != null) {
                            value.onNormalResultSubmitted(true, null, data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (value != null) {
                            value.onNormalResultSubmitted(false, msg, null);
                        }
                    }
                });
    }


    /**
     * 创建一个订单
     */
    public void createOrder(int goods_id, String address_id, int pay, int user_yyjs_point, int download_num) {
        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        JSONObject object = new JSONObject();
        try {
            object.put("goods_id", goods_id);
            // address_id is a String and goes out as a JSON string, while the other four fields go
            // out as numbers.
            object.put("address_id", address_id);
            object.put("pay", pay);
            object.put("user_yyjs_point", user_yyjs_point);
            object.put("download_num", download_num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(type, object.toString());

        // The result is reported through onNormalResultReceived, unlike submitOrderJson, which
        // uses onNormalResultSubmitted.
        ApiClient.requestCreateOrder(body, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult data) {
                if (value != null) {
                    value.onNormalResultReceived(true, null, data);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onNormalResultReceived(false, msg, null);
                }
            }
        });
    }

    /**
     * 查询下载信息，无网络时读取本地缓存
     */
    public void loadDownloadScore() {
        // 检查网络状态
        if (!NetworkUtil.isConnected(JYQFApplication.getAppContext())) {
            // The key joins a fixed prefix with the current session's mobile, giving each user a
            // separate entry; for mobile "abc" the key is the prefix followed by "abc". A missing
            // entry reads as the empty string.
            String cacheStr = SharedPreferencesMgr.getString("cache_key_my_download_score_list" + UserSession.getInstance().getMobile(), "");
            if (!TextUtils.isEmpty(cacheStr)) {
                Gson gson = new Gson();
                // The cached text is the Gson form written by the online branch below, so it maps
                // back to the same entity type.
                DownloadInfoEntity result = gson.fromJson(cacheStr, DownloadInfoEntity.class);

                if (value != null) {
                    value.onDownloadInfoLoaded(true, null, result);
                }
            } else {
                // 本地没有缓存
                if (value != null) {
                    // With no network and no cached entry, the view gets a failure with a fixed
                    // not-connected message.
                    value.onDownloadInfoLoaded(false, "网络未连接", null);
                }
            }
        } else {
            // 网络请求
            ApiClient.requestDownloadInfo(new HttpCallback<DownloadInfoEntity>() {
                @Override
                public void onSuccess(DownloadInfoEntity data) {
                    if (value != null) {
                        // Caching happens inside the null check, so a reply that arrives when no
                        // callback is held is neither reported nor stored.
                        Gson gson = new Gson();
                        String json = gson.toJson(data);
                        // The cache is written before the view is notified, so a later offline
                        // call returns this exact payload unless another write replaces it.
                        SharedPreferencesMgr.setString("cache_key_my_download_score_list" + UserSession.getInstance().getMobile(), json);

                        value.onDownloadInfoLoaded(true, null, data);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (value != null) {
                        value.onDownloadInfoLoaded(false, msg, null);
                    }
                }
            });
        }
    }

    public void loadUserYyjsInfo() {
        ApiClient.requestUserYyjsInfo(new HttpCallback<UserYYJSInfoEntity>() {
            @Override
            public void onSuccess(UserYYJSInfoEntity data) {
                if (value != null) {
                    value.onUserYYJSInfoLoaded(true, null, data);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onUserYYJSInfoLoaded(false, msg, null);
                }
            }
        });
    }
}
