/*
 * Page callback for an ErrorStoreEntity load and an ErrorStoreYLCGEntity load, each with a success
 * flag and a message.
 */
package app.view;

import com.dormetra.app.model.ErrorStoreEntity;
import com.dormetra.app.model.ErrorStoreYLCGEntity;

public interface ErrorStoreCallback {
    void onErrorStoreLoaded(boolean success, String msg, ErrorStoreEntity entity);

    void onErrorStoreYLCGLoaded(boolean success, String msg, ErrorStoreYLCGEntity entity);
}
