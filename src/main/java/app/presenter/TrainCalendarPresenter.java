/*
 * Loads verification info for a mobile number and training calendar data for a time range,
 * reporting each result to the view held in the inherited value field. Both methods forward their
 * arguments to ApiClient unchanged and pass an anonymous HttpCallback. That callback reports true
 * with the data or false with the message, and skips delivery when value is null.
 */
package app.presenter;

import com.dormetra.app.model.TrainCalendarEntity;
import com.dormetra.app.model.VerifyInfo;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.TrainCalendarCallback;

public class TrainCalendarPresenter extends ValueHolder<TrainCalendarCallback> {



    public TrainCalendarPresenter(TrainCalendarCallback v) {
        super(v);
    }


    public void loadVerifyInfo(String mobile) {
        ApiClient.requestVerifyInfo(mobile, new HttpCallback<VerifyInfo>() {

            @Override
            public void onSuccess(VerifyInfo data) {
                if (value != null) {
                    value.onVerifyInfoLoaded(true, null, data);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onVerifyInfoLoaded(false, msg, null);
                }
            }
        });
    }

    /**
     * start_time and end_time are longs passed through as given; nothing here checks their order
     * or range.
     */
    public void loadTrainCalendar(long start_time, long end_time) {
        ApiClient.requestTrainCalendar(start_time, end_time, new HttpCallback<TrainCalendarEntity>() {

            @Override
            public void onSuccess(TrainCalendarEntity data) {
                if (value != null) {
                    value.onTrainCalendarLoaded(true, null, data);
                }
            }

            @Override
            public void onError(String msg) {
                if (value != null) {
                    value.onTrainCalendarLoaded(false, msg, null);
                }
            }
        });
    }
}
