/*
 * Interface with callbacks for a NormalResult with a primitive flag and a MessageResult with a
 * boxed Boolean flag that may be null.
 */
package app.view;

import com.dormetra.app.model.MessageResult;
import com.dormetra.app.model.NormalResult;

public interface MessageOutcomeCallback {
    void onNormalOutcome(boolean result, String message, NormalResult entity);

    void onMessageOutcome(Boolean result, String message, MessageResult entity);
}
