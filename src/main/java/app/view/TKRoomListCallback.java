/*
 * Single callback that receives a primitive result flag, a message and a TKRoomListEntity.
 */
package app.view;

import com.dormetra.app.model.TKRoomListEntity;

public interface TKRoomListCallback {
    void onTKRoomList(boolean result, String message, TKRoomListEntity entity);
}
