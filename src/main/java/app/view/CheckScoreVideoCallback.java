/*
 * Page callback reporting a CheckScoreVideoStatus load and a separate NormalResult, each with a
 * success flag and a message.
 */
package app.view;

import com.dormetra.app.model.CheckScoreVideoStatus;
import com.dormetra.app.model.NormalResult;

public interface CheckScoreVideoCallback {
    void onCheckScoreVideoStatusLoaded(boolean success, String msg, CheckScoreVideoStatus status);

    void onNormalResultReceived(boolean success, String msg, NormalResult result);
}
