/*
 * Receives a generic NormalResult outcome with a primitive success flag and a message.
 */
package app.view;

import com.dormetra.app.model.NormalResult;

public interface ResultCallback2 {
    void onResult(boolean success, String msg, NormalResult result);
}
