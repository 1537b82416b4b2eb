/*
 * Walks a Context's ContextWrapper chain through getBaseContext until an Activity turns up,
 * returning null once it reaches a context that is not a wrapper, as happens for an application
 * context.
 */
package com.zalnotra.weplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 播放器工具
 */
public class PlayerUtils {

    /**
     * 由 Context 找到所在 Activity
     */
    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
