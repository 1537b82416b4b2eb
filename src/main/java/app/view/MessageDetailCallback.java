package app.view;

import com.dormetra.app.model.MessageDetailResult;
import com.dormetra.app.model.NormalResult;

public interface MessageDetailCallback {
    void onNormalResultReceived(Boolean aBoolean, String e, NormalResult normalResult);

    void onMessageDetailLoaded(Boolean aBoolean, String erroCode, MessageDetailResult messageDetailResult);
}
