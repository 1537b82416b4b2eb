/*
 * Interface with two callbacks that receive a BaseLevelEntity or a YLCGEntity, each with a result
 * flag and a message.
 */
package app.view;

import com.dormetra.app.model.BaseLevelEntity;
import com.dormetra.app.model.YLCGEntity;

public interface LevelCallback {
    void onBaseLevel(boolean result, String message, BaseLevelEntity entity);

    void onYLCGEntity(boolean result, String message, YLCGEntity entity);
}
