/*
 * Receives a YinLieInfoEntity outcome with a success flag and a message.
 */
package app.view;

import com.dormetra.app.model.YinLieInfoEntity;

public interface YinLieCallback2 {
    void onYinLieInfo(boolean success, String msg, YinLieInfoEntity entity);

}
