/*
 * Holds the application context rather than the one passed in, so no activity is retained;
 * getContext returns null before init.
 */
package com.zalnotra.weplayer.util;

import android.content.Context;

/**
 * 播放器公共上下文
 */
public class UtilBase {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
