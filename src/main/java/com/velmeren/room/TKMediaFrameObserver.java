package com.velmeren.room;

/**
 * 音视频帧回调，由 registerMediaFrameObserver 注册
 */
public interface TKMediaFrameObserver {
}
