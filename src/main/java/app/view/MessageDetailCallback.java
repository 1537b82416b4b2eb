/*
 * Both methods take a boxed Boolean flag and a message, with either a NormalResult or a
 * MessageDetailResult.
 */
package app.view;

import com.dormetra.app.model.MessageDetailResult;
import com.dormetra.app.model.NormalResult;

public interface MessageDetailCallback {
    void onNormalResultReceived(Boolean success, String msg, NormalResult normalResult);

    void onMessageDetailLoaded(Boolean success, String msg, MessageDetailResult messageDetailResult);
}
