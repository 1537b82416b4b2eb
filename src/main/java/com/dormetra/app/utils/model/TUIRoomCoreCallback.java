/*
 * Holds ActionCallback, through which TUIRoomCore answers each room action with a code and a
 * message.
 */
package com.dormetra.app.utils.model;

/**
 * 云课堂房间操作的结果回调：code为0表示成功
 */
public class TUIRoomCoreCallback {

    public interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
