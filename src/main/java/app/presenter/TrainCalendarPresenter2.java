/*
 * Fetches training calendar data for a time range given by start and end values. The result goes
 * to the callback in the inherited value field, with data on success and a message on failure.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.TrainCalendarSimpleCallback;

import com.dormetra.app.model.TrainCalendarEntity;

public class TrainCalendarPresenter2 extends ValueHolder<TrainCalendarSimpleCallback> {
    public TrainCalendarPresenter2(TrainCalendarSimpleCallback view) {
        super(view);
    }

    public void loadTrainCalendar(long startTime, long endTime) {
        // startTime and endTime are passed through unchanged; any conversion or range rule is left
        // to ApiClient.
        ApiClient.requestTrainCalendar(startTime, endTime, new HttpCallback<TrainCalendarEntity>() {
            @Override
            public void onSuccess(TrainCalendarEntity data) {
                if (value != null) value.onTrainCalendarLoaded(true, null, data);
            }

            @Override
            public void onError(String msg) {
                if (value != null) value.onTrainCalendarLoaded(false, msg, null);
            }
        });
    }
}
