/*
 * Drives three order operations and reports each through its own callback method: cancelOrder to
 * onOrderRemoved, confirmOrder to onOrderSaved and loadOrderList to onTSOrderList. cancelOrder
 * hands the order number to ApiClient as a plain argument, while confirmOrder wraps it in a JSON
 * body, so the two requests carry it differently. Each reply is dropped if the inherited value
 * field is null at that time.
 */
package app.presenter;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.TSOrderListEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.TSOrderListCallback;

public class OrderPresenter extends ValueHolder<TSOrderListCallback> {
    public OrderPresenter(TSOrderListCallback callback) {
        super(callback);
    }

    public void cancelOrder(String orderNo) {
        // The orderNo string is passed on unchanged, and the result is reported through
        // onOrderRemoved.
        ApiClient.requestDeleteTsOrder(orderNo, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String message) {
                TSOrderListCallback callback = value;
                if (callback != null) {
                    callback.onOrderRemoved(false, message, null);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                TSOrderListCallback callback = value;
                if (callback != null) {
                    callback.onOrderRemoved(true, null, data);
                }
            }
        });
    }

    /**
     * 按订单号提交请求
     */
    public void confirmOrder(String orderNo) {
        // For orderNo "A100" the body is {"order_no":"A100"}. A null orderNo leaves the key out,
        // because JSONObject.put removes a key whose value is null, so the body becomes {}.
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        JSONObject param = new JSONObject();
        try {
            param.put("order_no", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, param.toString());

        ApiClient.requestUpdateTsOrder(requestBody, new HttpCallback<NormalResult>() {
            @Override
            public void onError(String message) {
                TSOrderListCallback callback = value;
                if (callback != null) {
                    callback.onOrderSaved(false, message, null);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                TSOrderListCallback callback = value;
                if (callback != null) {
                    callback.onOrderSaved(true, null, data);
                }
            }
        });
    }

    /**
     * 加载订单列表
     */
    public void loadOrderList(int bindId, int bindType, int orderType) {
        // The three ints are forwarded in the order bindId, bindType, orderType, with no check
        // here, and the reply goes to onTSOrderList.
        ApiClient.requestTsOrderList(bindId, bindType, orderType, new HttpCallback<TSOrderListEntity>() {
            @Override
            public void onError(String message) {
                TSOrderListCallback callback = value;
                if (callback != null) {
                    callback.onTSOrderList(false, message, null);
                }
            }

            @Override
            public void onSuccess(TSOrderListEntity data) {
                TSOrderListCallback callback = value;
                if (callback != null) {
                    callback.onTSOrderList(true, null, data);
                }
            }
        });
    }
}
