/*
 * Detects a display notch by checking Build.MANUFACTURER against four names and running a matching
 * vendor probe. The probes use reflection on hidden system classes, a system property or a package
 * feature flag, and failures yield false. getStatusBarHeight separately reads the platform
 * status_bar_height dimension.
 */
package com.zalnotra.tools;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class NotchUtils {
    public static boolean hasNotchInScreen(Activity activity) {

        try {
            String phoneModel = Build.MANUFACTURER;
            // A null or empty manufacturer returns false at once; an unmatched one falls through
            // to false.
            if (TextUtils.isEmpty(phoneModel)) {
                return false;
            }

            // Names are compared ignoring case. Exceptions from the probes, including the OPPO
            // check that has no try of its own, are swallowed here and give false.
            if (phoneModel.equalsIgnoreCase("HUAWEI")) {//华为
                return hasNotchHw(activity);
            } else if (phoneModel.equalsIgnoreCase("xiaomi")) {//小米
                return hasNotchXiaoMi(activity);
            } else if (phoneModel.equalsIgnoreCase("oppo")) {//oppo
                return hasNotchOPPO(activity);
            } else if (phoneModel.equalsIgnoreCase("vivo")) {//vivo
                return hasNotchVIVO(activity);
            }
        } catch (Exception e) {

        }
        return false;
    }

    public static int getStatusBarHeight(Activity activity) {

        // Returns 0 below KitKat.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return 0;
        } else {
            Resources resources = activity.getResources();
            // If the identifier is not found it is 0, and getDimensionPixelOffset then throws
            // Resources.NotFoundException to the caller.
            int statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android");
            return resources.getDimensionPixelOffset(statusBarHeightId);
        }


    }

    public static boolean hasNotchHw(Activity activity) {
        boolean ret = false;
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The method is static, so the Class object passed as receiver is ignored. Any
            // reflection failure leaves ret false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);

        } catch (Exception e) {
        }

        return ret;
    }

    public static boolean hasNotchXiaoMi(Activity activity) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("getInt", String.class, int.class);
            // Reads the property as an int with default 0; only a value of exactly 1 counts as a
            // notch.
            return (int) get.invoke(c, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static boolean hasNotchOPPO(Activity activity) {
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean hasNotchVIVO(Activity activity) {
        boolean ret = false;
        try {
            Class c = Class.forName("android.util.FtFeature");
            Method get = c.getMethod("isFeatureSupport", int.class);
            // Invokes the static isFeatureSupport with a fixed flag argument; failures are printed
            // and give false.
            ret = (boolean) get.invoke(c, 0x00000020);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

}
