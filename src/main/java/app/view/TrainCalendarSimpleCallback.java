/*
 * Receives a loaded training calendar with a success flag and message.
 */
package app.view;

import com.dormetra.app.model.TrainCalendarEntity;

public interface TrainCalendarSimpleCallback {
    void onTrainCalendarLoaded(boolean success, String msg, TrainCalendarEntity entity);
}
