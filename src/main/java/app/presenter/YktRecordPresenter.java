/*
 * Loads two kinds of YKT records for one mobile number, recharge records and class records, as
 * independent requests that each report to their own YKTRecordCallback method. Neither load waits
 * for or depends on the other, and both skip delivery when value is null.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.YKTRecordCallback;

import com.dormetra.app.model.YKTClassRecordEntity;
import com.dormetra.app.model.YKTRechargeRecordEntity;

public class YktRecordPresenter extends ValueHolder<YKTRecordCallback> {
    public YktRecordPresenter(YKTRecordCallback callback) {
        super(callback);
    }

    /**
     * Success gives (true, null, entity) and failure gives (false, message, null), so the view
     * checks the flag before reading the entity.
     */
    public void loadYktRechargeRecords(String mobile) {
        ApiClient.requestYktRechargeRecord(mobile, new HttpCallback<YKTRechargeRecordEntity>() {
            @Override
            public void onSuccess(YKTRechargeRecordEntity result) {
                if (value != null) {
                    value.onYKTRechargeRecord(true, null, result);
                }
            }

            @Override
            public void onError(String message) {
                if (value != null) {
                    value.onYKTRechargeRecord(false, message, null);
                }
            }
        });
    }

    public void loadYktClassRecords(String mobile) {
        ApiClient.requestYktClassRecord(mobile, new HttpCallback<YKTClassRecordEntity>() {
            @Override
            public void onSuccess(YKTClassRecordEntity result) {
                if (value != null) {
                    value.onYKTClassRecord(true, null, result);
                }
            }

            // The error text is forwarded unchanged as the second argument.
            @Override
            public void onError(String massage) {
                if (value != null) {
                    value.onYKTClassRecord(false, massage, null);
                }
            }
        });
    }
}
