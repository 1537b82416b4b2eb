package com.velmeren.room;

/**
 * 回放房间回调接口：房间回调加上回放进度
 */
public interface TKPlayBackManagerObserver extends TKRoomManagerObserver {

    void onPlayBackClearAll();

    void onPlayBackUpdateTime(long currentTime);

    void onPlayBackDuration(long startTime, long endTime);

    void onPlayBackEnd();
}
