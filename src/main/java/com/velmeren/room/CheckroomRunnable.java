/*
 * Reports a checkroom result to the room observer on the UI thread, first subscribing the manager
 * to the interrupt-finish notification when checkroom was interrupted.
 */
package com.velmeren.room;

import com.elvishew.xlog.XLog;

class CheckroomRunnable implements Runnable {

    private final CheckroomCallback callback;
    private final int ret;
    private final String value;

    CheckroomRunnable(CheckroomCallback callback, int ret, final String value) {
        this.callback = callback;
        this.ret = ret;
        this.value = value;
    }

    @Override
    public void run() {
        // The subscription comes before the observer check, so it still happens when no observer
        // is registered.
        if (callback.roomManager.mTkCheckroomInterrupt) {
            TKNotificationCenter.getInstance().addObserver(callback.roomManager, TKRoomManagerImpl.NOTIFICATION_CHECKROOM_INTERRUPT_FINISH);
            XLog.i("wait notification onCheckroomInterruptFinish", "TKRoomManagerImpl", 0);
        }
        if (callback.roomManager.mRoomManagerObserver == null) return;
        // Only codes 3003 and 4117 pass the callback's value string along; any other ret is
        // reported with the fixed message checkroom.
        if (ret == 3003 || ret == 4117) {
            callback.roomManager.mRoomManagerObserver.onError(ret, value);
        } else {
            callback.roomManager.mRoomManagerObserver.onError(ret, "checkroom");
        }
    }
}
