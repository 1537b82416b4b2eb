/*
 * Small string helpers that build random letter strings, map a host to its backup counterpart, and
 * detect a vendor OS through reflection.
 */
package com.velmeren.utils;

import java.util.Random;

public class StringUtils {

    public static final String SOURCES = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"; // length 52

    /**
     * Each of the strLen characters is drawn uniformly from the 52 letters; zero gives an empty
     * string and a negative length throws.
     */
    public static String generateRandomStr(Random random, int strLen) {
        char[] strChar = new char[strLen];
        for (int i = 0; i < strLen; i++) {
            strChar[i] = SOURCES.charAt(random.nextInt(SOURCES.length()));
        }
        return new String(strChar);
    }

    /**
     * 传启动主机
     *
     * @param host
     * @return bak主机
     */
    public static String getBakHost(String host) {
        // The host must contain a dot, otherwise substring throws. Only the label before the first
        // dot is swapped, so demo.x becomes demo-bak.x, demo-bak.x becomes demo.x, and any other
        // label yields global.x.
        int len = host.indexOf(".");
        String bakSubPrefix = host.substring(0, len);
        String bakSubfix = host.substring(len);
        if ("global-bak".equals(bakSubPrefix) || "testing-bak".equals(bakSubPrefix) || "demo-bak".equals(bakSubPrefix)) {
            return bakSubPrefix.split("-bak")[0] + bakSubfix;
        }

        if ("global".equals(bakSubPrefix) || "testing".equals(bakSubPrefix) || "demo".equals(bakSubPrefix)) {
            return bakSubPrefix + "-bak" + bakSubfix;
        }
        return "global" + bakSubfix;
    }

    public static final String HARMONY_OS = "harmony";

    /**
     * 是否为鸿蒙操作系统
     * @return
     */
    public static boolean isHarmonyOS() {
        // Any reflection failure, such as the class being absent on the device, yields false.
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return HARMONY_OS.equals(osBrand);
        } catch (Exception e) {
            return false;
        }
    }
}
