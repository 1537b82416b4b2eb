/*
 * Two values only: remote video is either stopped or playing.
 */
package com.velmeren.media.entity;

/**
 * 远端视频播放状态
 */
public enum TK_VIDEO_STATE {
    TK_VIDEO_STATE_STOPPED,
    TK_VIDEO_STATE_PLAYING
}
