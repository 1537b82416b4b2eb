/*
 * Two NormalResult outcomes, received and submitted, each with a success flag and a message.
 */
package app.view;

import com.dormetra.app.model.NormalResult;

public interface ResultStatusCallback {
    void onNormalResultReceived(boolean success, String msg, NormalResult data);

    void onNormalResultSubmitted(boolean success, String msg, NormalResult data);
}
