/*
 * Static wrappers over android.util.Log that turn every message into text with String.valueOf, so
 * a null message is logged as "null". The two upload methods first log locally, at info or warn
 * level, and then hand that same level and the unconverted message to TKRoomManager's
 * uploadLogWithLevel.
 */
package com.talmeno.utils;

import android.util.Log;

import com.velmeren.room.TKRoomManager;

/**
 * 课堂日志：写到 logcat，上传类日志交给房间 SDK 的日志通道。
 */
public class TKLog {

    private static final String DEFAULT_TAG = "TKLog";

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * The overloads without a tag log under DEFAULT_TAG.
     */
    public static void d(String msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    /**
     * 上传一条日志
     */
    public static void uploadLog(String msg) {
        Log.i(DEFAULT_TAG, String.valueOf(msg));
        TKRoomManager.getInstance().uploadLogWithLevel(Log.INFO, msg);
    }

    /**
     * 离开教室前上传日志
     */
    public static void uploadLogWithLeaveRoom(String msg) {
        Log.w(DEFAULT_TAG, String.valueOf(msg));
        TKRoomManager.getInstance().uploadLogWithLevel(Log.WARN, msg);
    }
}
