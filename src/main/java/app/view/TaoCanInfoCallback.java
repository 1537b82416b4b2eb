/*
 * Receives the loaded TaoCanInfoEntity with a success flag and message.
 */
package app.view;

import com.dormetra.app.model.TaoCanInfoEntity;

public interface TaoCanInfoCallback {
    void onTaoCanInfoLoaded(boolean success, String msg, TaoCanInfoEntity entity);
}
