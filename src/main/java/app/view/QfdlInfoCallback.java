/*
 * Receives a QFDLInfoEntity outcome with a success flag and a message.
 */
package app.view;

import com.dormetra.app.model.QFDLInfoEntity;

public interface QfdlInfoCallback {

    void onQfdlInfo(boolean success, String msg, QFDLInfoEntity entity);
}
