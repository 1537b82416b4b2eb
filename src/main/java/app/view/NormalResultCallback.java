/*
 * Receives one NormalResult with a success flag and a message.
 */
package app.view;

import com.dormetra.app.model.NormalResult;

public interface NormalResultCallback {
    void onNormalResultReceived(boolean success, String msg, NormalResult result);
}
