package app.view;

import com.dormetra.app.model.TrainCalendarEntity;
import com.dormetra.app.model.VerifyInfo;

public interface TrainCalendarCallback {
    void onVerifyInfoLoaded(boolean success, String message, VerifyInfo verifyInfo);

    void onTrainCalendarLoaded(boolean success, String message, TrainCalendarEntity trainCalendarEntity);
}
