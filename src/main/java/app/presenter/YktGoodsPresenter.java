/*
 * Submits an order and loads a goods list and a per-mobile user record, forwarding each outcome to
 * a distinct method of the held GoodsUserCallback. The three calls are independent, share no
 * state, and deliver (true, null, entity) or (false, msg, null).
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.YKTGoodsListEntity;
import com.dormetra.app.model.YKTUserInfoEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.GoodsUserCallback;

public class YktGoodsPresenter extends ValueHolder<GoodsUserCallback> {
    public YktGoodsPresenter(GoodsUserCallback value) {
        super(value);
    }


    public void submitYktOrder(String json) {
        // json is posted verbatim as a UTF-8 JSON body; nothing here builds or checks it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        ApiClient.requestSubmitYktOrder(body, new HttpCallback<NormalResult>() {
            @Override
            public void onSuccess(NormalResult res) {
                if (value != null) {
                    // The NormalResult reaches onResult on success; a failure passes the error
                    // message with null.
                    value.onResult(true, null, res);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onResult(false, msg, null);
                }
            }
        });
    }

    public void loadYktGoods() {
        // With no arguments, repeated calls issue identical requests, and each response triggers
        // its own onGoodsList call.
        ApiClient.requestYktGoodsList(new HttpCallback<YKTGoodsListEntity>() {
            @Override
            public void onSuccess(YKTGoodsListEntity res) {
                if (value != null) {
                    value.onGoodsList(true, null, res);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onGoodsList(false, msg, null);
                }
            }
        });
    }

    public void loadYktUserInfo(String mobile) {
        // mobile is passed straight through. The entity or the message goes to onUserInfo.
        ApiClient.requestYktUserInfo(mobile, new HttpCallback<YKTUserInfoEntity>() {
            @Override
            public void onSuccess(YKTUserInfoEntity res) {
                if (value != null) {
                    value.onUserInfo(true, null, res);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onUserInfo(false, msg, null);
                }
            }
        });
    }
}
