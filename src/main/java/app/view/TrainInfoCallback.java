/*
 * Receives verify info and loaded training info, each with a success flag and message.
 */
package app.view;

import com.dormetra.app.model.TrainInfoEntity;
import com.dormetra.app.model.VerifyInfo;

public interface TrainInfoCallback {
    void onVerifyInfoLoaded(boolean success, String msg, VerifyInfo info);

    void onTrainInfoLoaded(boolean success, String msg, TrainInfoEntity entity);
}
