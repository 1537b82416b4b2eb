package com.velmeren.room;

/**
 * 回放房间的回调接口（与房间回调相同）
 */
public interface TKPlayBackManagerObserver extends TKRoomManagerObserver {
}
