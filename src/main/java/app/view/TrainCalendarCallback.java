/*
 * Receives verify info and a loaded training calendar, each with a success flag and message.
 */
package app.view;

import com.dormetra.app.model.TrainCalendarEntity;
import com.dormetra.app.model.VerifyInfo;

public interface TrainCalendarCallback {
    void onVerifyInfoLoaded(boolean success, String msg, VerifyInfo verifyInfo);

    void onTrainCalendarLoaded(boolean success, String msg, TrainCalendarEntity trainCalendarEntity);
}
