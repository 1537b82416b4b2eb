/*
 * Single callback that receives a primitive result flag, a message and a TrainListEntity.
 */
package app.view;

import com.dormetra.app.model.TrainListEntity;

public interface TrainListCallback {
    void onTrainList(boolean result, String message, TrainListEntity entity);
}
