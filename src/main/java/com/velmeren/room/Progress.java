package com.velmeren.room;

/**
 * 播放音频文件的进度回调
 */
public interface Progress {
}
