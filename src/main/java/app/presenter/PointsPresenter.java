/*
 * Loads the points help content and the points exchange records for a PointExchangeCallback view.
 * Neither request takes arguments. Each forwards its result to its own callback method,
 * onPointHelpLoaded or onExchangeRecordLoaded, with a null entity on failure and a null error on
 * success. A null value means the result is dropped.
 */
package app.presenter;

import com.dormetra.app.model.ExchangeRecordEntity;
import com.dormetra.app.model.PointHelpEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.PointExchangeCallback;

public class PointsPresenter extends ValueHolder<PointExchangeCallback> {

    public PointsPresenter(PointExchangeCallback callback) {
        super(callback);
    }

    public void loadPointHelp() {
        // The help request carries no parameters. On failure the view gets the error and a null
        // PointHelpEntity.
        ApiClient.requestPointHelp(new HttpCallback<PointHelpEntity>() {
            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onPointHelpLoaded(false, error, null);
                }
            }

            @Override
            public void onSuccess(PointHelpEntity data) {
                if (value != null) {
                    value.onPointHelpLoaded(true, null, data);
                }
            }

        });
    }

    /**
     * This is independent of loadPointHelp. Both may be in flight at once because each reports to
     * a separate method.
     */
    public void loadExchangeRecords() {
        ApiClient.requestExchangeRecords(new HttpCallback<ExchangeRecordEntity>() {
            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onExchangeRecordLoaded(false, error, null);
                }
            }

            @Override
            public void onSuccess(ExchangeRecordEntity data) {
                if (value != null) {
                    value.onExchangeRecordLoaded(true, null, data);
                }
            }
        });
    }

}
