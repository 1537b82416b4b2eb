/*
 * Single callback that receives a primitive result flag, a message and a NormalResult entity.
 */
package app.view;

import com.dormetra.app.model.NormalResult;

public interface SimpleResultCallback {
    void onSimpleResult(boolean result, String message, NormalResult entity);
}
