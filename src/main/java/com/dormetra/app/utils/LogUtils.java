/*
 * Wraps android.util.Log. String.valueOf turns a null message into the text "null" before it is
 * logged.
 */
package com.dormetra.app.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
