/*
 * Receives the loaded YueQiDetailEntity with a success flag and message.
 */
package app.view;

import com.dormetra.app.model.YueQiDetailEntity;

public interface YueQiDetailCallback {
    void onYueQiDetailLoaded(boolean success, String msg, YueQiDetailEntity yueQiDetailEntity);
}
