/*
 * Receives a created YKT room, a loaded YKT room and a GetUserSig result, each with a success flag
 * and message.
 */
package app.view;

import com.dormetra.app.model.GetUserSig;
import com.dormetra.app.model.YKTRoomEntity;
import com.dormetra.app.model.YKTUserCreateRoomEntity;

public interface YKTRoomCallback {
    void onYKTUserCreateRoomLoaded(boolean success, String msg, YKTUserCreateRoomEntity yktUserCreateRoomEntity);

    void onYKTRoomLoaded(boolean success, String msg, YKTRoomEntity yktRoomEntity);

    void onUserSigLoaded(boolean success, String msg, GetUserSig getUserSig);
}
