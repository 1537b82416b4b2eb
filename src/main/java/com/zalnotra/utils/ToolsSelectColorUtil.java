/*
 * Holds the selected drawing color as a hex string and maps it to its position in the eight-color
 * palette mColor.
 */
package com.zalnotra.utils;

import java.util.Arrays;

public class ToolsSelectColorUtil {
    public static String mSelectedColor = "#000000";
    public static String[] mColor = new String[]{"#000000", "#FFFFFF", "#FF0000", "#FF7500", "#FFF600", "#2EA937", "#40C3FF", "#E352FF"};

    public ToolsSelectColorUtil() {
    }

    public static void clearData() {
        mSelectedColor = "#000000";
    }

    /**
     * A color outside the palette is reset to black unless isCurrent is 1, in which case the
     * custom color is kept and returned.
     */
    public static String getShowPopColorStr(int isCurrent) {
        if (!Arrays.asList(mColor).contains(mSelectedColor) && isCurrent != 1) {
            mSelectedColor = "#000000";
        }

        return mSelectedColor;
    }

    public static void setShowPopColorStr(String  selectedColor) {
        mSelectedColor = selectedColor;

    }

    /**
     * The returned indexes follow the order of mColor, so "#FF7500" gives 3. A color not in the
     * palette gives -1 when isCurrent is 1, and 0 otherwise.
     */
    public static int showPopColor(int isCurrent) {
        if (mSelectedColor.equals("#000000")) {
            return 0;
        } else if (mSelectedColor.equals("#FFFFFF")) {
            return 1;
        } else if (mSelectedColor.equals("#FF0000")) {
            return 2;
        } else if (mSelectedColor.equals("#FF7500")) {
            return 3;
        } else if (mSelectedColor.equals("#FFF600")) {
            return 4;
        } else if (mSelectedColor.equals("#2EA937")) {
            return 5;
        } else if (mSelectedColor.equals("#40C3FF")) {
            return 6;
        } else if (mSelectedColor.equals("#E352FF")) {
            return 7;
        } else {
            return isCurrent == 1 ? -1 : 0;
        }
    }
}
