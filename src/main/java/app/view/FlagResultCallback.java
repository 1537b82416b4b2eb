/*
 * Receives a generic NormalResult outcome.
 */
package app.view;

import com.dormetra.app.model.NormalResult;

public interface FlagResultCallback {

    /**
     * success is a boxed Boolean, so unboxing a null value throws a NullPointerException.
     */
    void onResult(Boolean success, String msg, NormalResult entity);
}
