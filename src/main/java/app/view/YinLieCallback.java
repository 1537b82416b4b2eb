/*
 * Single callback that receives a primitive flag, a message, a YinLieResultEntity and an int
 * index.
 */
package app.view;

import com.dormetra.app.model.YinLieResultEntity;

public interface YinLieCallback {
    void onYinLieResult(boolean result, String message, YinLieResultEntity entity, int index);
}
