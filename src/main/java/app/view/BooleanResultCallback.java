/*
 * Single callback that receives a possibly null Boolean flag, a message and a NormalResult.
 */
package app.view;

import com.dormetra.app.model.NormalResult;

public interface BooleanResultCallback {
    void onBooleanResult(Boolean result, String message, NormalResult entity);
}
