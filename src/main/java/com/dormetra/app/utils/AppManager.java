/*
 * Keeps a static stack of activities that callers push and remove. currentActivity returns the
 * most recently added activity still in the stack, and finishActivity removes an activity and then
 * finishes it. One instance is created lazily, but all state lives in the static stack.
 */
package com.dormetra.app.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 页面栈管理：BaseActivity创建时加入，销毁时移除
 */
public class AppManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前页面（最后压入的），没有时为null
     */
    public Activity currentActivity() {
        // An empty stack gives null, which FlowWindowUtils checks before showing its window.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类的所有页面
     */
    public void finishActivity(Class<?> cls) {
        // The loop runs over a copy because finishActivity(Activity) removes entries from
        // activityStack during it. The class must match exactly, so subclasses of cls are kept.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
}
