/*
 * Receives the outcome of entering a room; RoomClient routes its calls here through a main-looper
 * handler, so they arrive on the UI thread.
 */
package com.zalnotra.interfaces;

/**
 * 进入教室的结果，由 RoomClient 回调给发起进入的界面
 */
public interface JoinmeetingCallBack {

    void callBack(int code);

    void joinRoomComplete();

    void onEnterRoomFailed(int code, String message);

    void onKickOut(int reason, String message);

    void onWarning(int code);

    void onClassBegin();

    void onClassDismiss();

    void onLeftRoomComplete();

    void onCameraDidOpenError();

    void onOpenEyeProtection(boolean open);
}
