/*
 * Receives the loaded YinLieSubInfoEntity with a success flag and message.
 */
package app.view;

import com.dormetra.app.model.YinLieSubInfoEntity;

public interface YinLieSubInfoCallback {
    void onYinLieSubInfoLoaded(boolean success, String msg, YinLieSubInfoEntity info);
}
