/*
 * Interface with two callbacks that each receive a result flag, a message and a NormalResult.
 */
package app.view;

import com.dormetra.app.model.NormalResult;

public interface ActionResultCallback {
    /**
     * The flag is a boxed Boolean here, unlike onNormalSubmitted, so it may be null and throws
     * NullPointerException if unboxed.
     */
    void onNormalUpdated(Boolean result, String message, NormalResult entity);

    void onNormalSubmitted(boolean result, String message, NormalResult entity);
}
