/*
 * Recording states in declaration order: stopped, recording, paused. ordinal() follows this order.
 */
package com.velmeren.room.entity;

/**
 * 服务器录制状态
 */
public enum TK_RECORD_STATE {
    TK_RECORD_STATE_STOPPED,
    TK_RECORD_STATE_RECORDING,
    TK_RECORD_STATE_PAUSED
}
