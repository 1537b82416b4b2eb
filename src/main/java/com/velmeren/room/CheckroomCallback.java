/*
 * Handles the checkroom result: it posts error reporting to the UI thread, then calls
 * step2AfterCheckroom on the calling thread unless mTkCheckroomInterrupt is set.
 */
package com.velmeren.room;

import com.elvishew.xlog.XLog;

class CheckroomCallback implements TKRoomManagerImpl.RequestCallback<String> {

    final TKRoomManagerImpl roomManager;

    CheckroomCallback(TKRoomManagerImpl roomManager) {
        this.roomManager = roomManager;
    }

    @Override
    public void onComplete(final int ret, final String value) {
        // Example: ret 0 with status still checking leaves the status alone, while ret 0 after the
        // status has moved on, or any nonzero ret, resets it to idle.
        if (ret != 0 || roomManager.mStatus != TKRoomManagerImpl.STATUS_CHECKING)
            roomManager.mStatus = TKRoomManagerImpl.STATUS_IDLE;
        roomManager.runOnUiThread(new CheckroomRunnable(this, ret, value));

        // step2
        if (!roomManager.mTkCheckroomInterrupt) {
            roomManager.step2AfterCheckroom();
        }
        XLog.i("step1Checkroom ret=" + ret, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

}
