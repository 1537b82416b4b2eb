/*
 * Offers separate ways to check whether the screen has a cutout. One uses the platform's window
 * inset API; the others use a vendor package feature, a hidden class reached by reflection, or a
 * system property. Each check returns false when it cannot tell.
 */
package com.zalnotra.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.lang.reflect.Method;

/**
 * 刘海屏判断
 */
public class FullScreenTools {

    /**
     * 系统报告有刘海(API 28 起)
     */
    public static boolean hasNotchInScreen(Activity activity) {
        // Returns false before API 28, without a window, or while the decor view has no root
        // insets, which is the case until it is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activity.getWindow() != null) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                DisplayCutout cutout = insets.getDisplayCutout();
                // A cutout object with no bounding rectangles counts as no cutout.
                return cutout != null && !cutout.getBoundingRects().isEmpty();
            }
        }
        return false;
    }

    /**
     * OPPO 刘海屏特性
     */
    public static boolean hasNotchInOppo(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * VIVO 刘海屏(0x20 为刘海)
     */
    public static boolean hasNotchInScreenAtVoio(Context context) {
        try {
            Class<?> ftFeature = context.getClassLoader().loadClass("android.util.FtFeature");
            Method method = ftFeature.getMethod("isFeatureSupport", int.class);
            // The hidden class and method are found by reflection; on devices that lack them the
            // lookup throws, and the catch returns false. The static method ignores the receiver
            // passed to invoke.
            return (boolean) method.invoke(ftFeature, 0x00000020);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 小米刘海屏(系统属性 ro.miui.notch 为 1)
     */
    public static boolean hasNotchForXiaoMi(Context context) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("getInt", String.class, int.class);
            // Reads an integer property with default 0, so a missing property counts as no cutout.
            return (int) get.invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }
}
