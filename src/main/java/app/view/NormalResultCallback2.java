/*
 * Interface with four callbacks: three receive a NormalResult object, while onCodeResult receives
 * a bare int in the entity position.
 */
package app.view;

import com.dormetra.app.model.NormalResult;

public interface NormalResultCallback2 {
    /**
     * The int entity can never be null, unlike the object entities; onMessageResult's boxed
     * Boolean flag, however, can be null.
     */
    void onCodeResult(boolean result, String message, int entity);

    void onMessageResult(Boolean result, String message, NormalResult entity);

    void onNormalSaved(boolean result, String message, NormalResult entity);

    void onNormalDeleted(boolean result, String message, NormalResult entity);
}
