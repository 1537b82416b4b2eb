/*
 * Display helpers: dp and px conversions, a check for a large screen, screen width and height in
 * pixels, and the status bar height read from a framework resource.
 */
package com.dormetra.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.dormetra.app.base.JYQFApplication;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtils {

    public static int dip2px(float dpValue) {
        // Uses the application context, so no Context argument is needed. Example: density 1.5 and
        // 3dp gives 4.5+0.5, truncated to 5, so positive values round half up.
        final float scale = JYQFApplication.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in the other direction. For example, 5px at density 1.5 gives 3.33+0.5,
        // truncated to 3.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 平板：屏幕尺寸为large及以上
     */
    public static boolean isTabletDevice(Context context) {
        // Keeps only the screen-size bits of screenLayout. The large and xlarge size classes pass,
        // while small and normal do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 状态栏高度
     */
    public static int getStatusHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing status_bar_height resource gives id 0, and the height is then reported as 0.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
