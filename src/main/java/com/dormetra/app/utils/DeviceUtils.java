/*
 * Builds a device ID string from Build fields alone, with no randomness.
 */
package com.dormetra.app.utils;

import android.os.Build;

import java.util.UUID;

/**
 * 设备标识
 */
public class DeviceUtils {

    /**
     * 由设备硬件信息生成的伪唯一ID，同一设备不变
     */
    public static String getUniquePsuedoID() {
        // Each field adds one digit, its length modulo 10. For example, a 12-character BOARD adds
        // "2".
        String devIdShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        String serial = Build.FINGERPRINT == null ? "serial" : Build.FINGERPRINT;
        // The same Build values always give the same UUID string.
        return new UUID(devIdShort.hashCode(), serial.hashCode()).toString();
    }
}
