/*
 * Fetches one user's day report for a mobile and a date and passes it to the callback held in the
 * inherited value field. Success carries the data; failure carries the error message.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.UserDayReportCallback;

import com.dormetra.app.model.UserDayReportEntity;

public class DayReportPresenter extends ValueHolder<UserDayReportCallback> {
    public DayReportPresenter(UserDayReportCallback view) {
        super(view);
    }

    public void loadDayReport(String mobile, long date) {
        ApiClient.requestUserDayReport(mobile, date, new HttpCallback<UserDayReportEntity>() {
            @Override
            public void onSuccess(UserDayReportEntity data) {
                // The reply arrives asynchronously, and the null check drops it if no callback is
                // held at that moment.
                if (value != null) value.onUserDayReportLoaded(true, null, data);
            }

            @Override
            public void onError(String msg) {
                if (value != null) value.onUserDayReportLoaded(false, msg, null);
            }
        });
    }

}
