/*
 * Treats the device as a tablet when its configured screen size class is large or extra large.
 */
package com.zalnotra.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 平板判断
 */
public class TabletDeviceUtil {

    public static boolean isTabletDevice(Context context) {
        // Masks out the size bits of screenLayout; the framework orders the classes small, normal,
        // large, xlarge, so the large-or-above test covers both bigger classes.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
