/*
 * Loads a user's order list and sends two order actions, reporting each result to the callback in
 * the inherited value field. Both actions post a UTF-8 JSON body keyed by pre_id, plus goods_id
 * for one of them. Both get a NormalResult back but report through different callback methods.
 * Loading takes mobile and status as plain arguments. Calls are independent and asynchronous, and
 * no state is kept between them.
 */
package app.presenter;

import com.dormetra.app.model.MyOrderListEntity;
import com.dormetra.app.model.NormalResult;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.MyOrderCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderPresenter extends ValueHolder<MyOrderCallback> {

    public MyOrderPresenter(MyOrderCallback view) {
        super(view);
    }

    /**
     * Finishing the order (the buyer confirms receipt) reports via onNormalResultReceived while
     * updatePreOrder (asking for delivery) reports via onNormalResultSubmitted, so the view can
     * tell which action finished.
     */
    public void cancelPreOrder(int preId) {
        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        JSONObject object = new JSONObject();
        try {
            // Only the pre-order id is sent; preId 42 gives the body {"pre_id":42}.
            object.put("pre_id", preId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(type, object.toString());

        // The request sent is ApiClient's finish-order call, and its outcome goes to
        // onNormalResultReceived.
        ApiClient.requestFinishOrder(body, new HttpCallback<NormalResult>() {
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
     * mobile and status are forwarded unchanged to the list request.
     */
    public void loadMyOrders(String mobile, int status) {
        ApiClient.requestMyOrderList(mobile, status, new HttpCallback<MyOrderListEntity>() {
            @Override
            public void onSuccess(MyOrderListEntity data) {
                if (null != value) {
                    value.onMyOrderListLoaded(true, null, data);
                }
            }

            @Override
            public void onError(String msg) {
                // On failure the list argument is null, so views must not read it when the flag is
                // false.
                if (null != value) {
                    value.onMyOrderListLoaded(false, msg, null);
                }
            }
        });
    }

    public void updatePreOrder(int goods_id, int pre_order_id) {
        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        JSONObject object = new JSONObject();
        try {
            // The body is keyed by name, so goods_id 7 with pre_order_id 42 yields "pre_id":42 and
            // "goods_id":7 whatever the parameter order.
            object.put("pre_id", pre_order_id);
            object.put("goods_id", goods_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(type, object.toString());

        ApiClient.requestAlertExpress(body, new HttpCallback<NormalResult>() {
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
}
