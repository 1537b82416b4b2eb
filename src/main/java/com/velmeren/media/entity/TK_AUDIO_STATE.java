/*
 * Only two states exist, so playback is either stopped or playing.
 */
package com.velmeren.media.entity;

/**
 * 远端音频播放状态
 */
public enum TK_AUDIO_STATE {
    TK_AUDIO_STATE_STOPPED,
    TK_AUDIO_STATE_PLAYING
}
