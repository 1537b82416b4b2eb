/*
 * Queries logistics for a pair of codes and reports to the held LogisticsCallback through
 * onLogisticsLoaded, with a null entity on failure and a null message on success.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.LogisticsCallback;

import com.dormetra.app.model.LogisticsEntity;

/**
 * 查询物流
 */
public class LogisticsPresenter extends ValueHolder<LogisticsCallback> {
    public LogisticsPresenter(LogisticsCallback value) {
        super(value);
    }

    public void queryLogistics(String logisticsCode, String expressCode) {
        // Both codes are passed through unchanged and in this order. Nothing is sent to the view
        // when value is null.
        ApiClient.requestLogistics(logisticsCode, expressCode, new HttpCallback<LogisticsEntity>() {
            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onLogisticsLoaded(false, msg, null);
                }
            }

            @Override
            public void onSuccess(LogisticsEntity entity) {
                if (value != null) {
                    value.onLogisticsLoaded(true, null, entity);
                }

            }
        });
    }


}
