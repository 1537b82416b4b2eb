package app.view;

import com.dormetra.app.model.TrainInfoEntity;
import com.dormetra.app.model.VerifyInfo;

public interface TrainInfoCallback {
    void onVerifyInfoLoaded(boolean isSuccess, String error, VerifyInfo info);

    void onTrainInfoLoaded(boolean isSuccess, String error, TrainInfoEntity entity);
}
