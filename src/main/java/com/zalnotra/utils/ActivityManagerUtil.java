/*
 * Holds the current classroom activity process-wide behind a weak reference, so recording it does
 * not keep a finished activity in memory. getInstance creates the single instance lazily with
 * double-checked locking, and the volatile field lets other threads see the fully built instance.
 */
package com.zalnotra.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录当前在前台的教室相关界面
 */
public class ActivityManagerUtil {

    private static volatile ActivityManagerUtil instance;

    private WeakReference<Activity> current;

    public static ActivityManagerUtil getInstance() {
        if (instance == null) {
            synchronized (ActivityManagerUtil.class) {
                if (instance == null) {
                    instance = new ActivityManagerUtil();
                }
            }
        }
        return instance;
    }

    public void setCurrentActivity(Activity activity) {
        current = activity == null ? null : new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }

    /**
     * 当前界面类名；没有记录时为调用方自己的类名
     */
    public String getCurrentActivityName(Activity caller) {
        // Falls back to the caller's class name when nothing was recorded or the activity has been
        // collected; caller must be non-null in that case.
        Activity activity = current == null ? null : current.get();
        if (activity == null) {
            return caller.getClass().getName();
        }
        return activity.getClass().getName();
    }
}
