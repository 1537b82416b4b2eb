/*
 * Splits a color int into red, green and blue, dropping alpha, and formats four channels as
 * #AARRGGBB; for example, 255, 16, 0, 255 gives "#FF1000FF".
 */
package com.talmeno.utils;

import java.util.Locale;

/**
 * 颜色换算
 */
public class ColorUtils {

    /**
     * 颜色值拆成 {r, g, b}
     */
    public static Integer[] RGB(int color) {
        return new Integer[]{(color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF};
    }

    /**
     * 组成 #AARRGGBB
     */
    public static String toHexArgb(int alpha, Integer red, Integer green, Integer blue) {
        return String.format(Locale.US, "#%02X%02X%02X%02X", alpha & 0xFF, red & 0xFF, green & 0xFF, blue & 0xFF);
    }
}
