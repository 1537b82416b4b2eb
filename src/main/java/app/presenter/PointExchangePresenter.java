/*
 * Handles point exchange and the point shop listing. exchangePoints posts a JSON body with the
 * point amount and a fixed platform value, and loadPointShop fetches the shop. Each one reports to
 * its own method on the PointExchangeCallback2 in value, as (true, null, entity) or (false, error,
 * null), and reports nothing when value is null.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.PointExchangeCallback2;
import com.dormetra.app.model.PointExchangeBeanEntity;
import com.dormetra.app.model.PointShopEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PointExchangePresenter extends ValueHolder<PointExchangeCallback2> {

    public PointExchangePresenter(PointExchangeCallback2 value) {
        super(value);
    }

    public void exchangePoints(final int point) {
        // The body always has two keys; point 200 gives {"point":200,"platform":1}, key order
        // aside. The amount is not checked here, so zero or a negative number is sent as given.
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        JSONObject data = new JSONObject();
        try {
            data.put("point", point);
            // platform is fixed at 1 for every exchange, and callers cannot change it.
            data.put("platform", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, data.toString());
        ApiClient.requestPointExchangeBean(body, new HttpCallback<PointExchangeBeanEntity>() {
            @Override
            public void onSuccess(PointExchangeBeanEntity response) {
                if (value != null) {
                    value.onPointExchange(true, null, response);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onPointExchange(false, error, null);
                }
            }
        });
    }

    public void loadPointShop() {
        // Nothing is cached, so each call makes a fresh request for the shop.
        ApiClient.requestPointShop(new HttpCallback<PointShopEntity>() {
            @Override
            public void onSuccess(PointShopEntity response) {
                if (value != null) {
                    value.onPointShop(true, null, response);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onPointShop(false, error, null);
                }
            }
        });
    }

}
