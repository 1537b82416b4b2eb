package com.zalnotra.utils;

public class ColorConversionUtil {

    /**
     * Drops the first two hex digits of an ARGB int (the alpha byte). For example, 0xFF336699
     * gives "#336699".
     */
    public static String colorTo16(int color) {
        String str = String.format("%08x", color);

        return "#" + str.substring(2);
    }

    /**
     * toHexString drops leading zeros, so short parts must be padded. Equal short parts are
     * zero-prefixed, so (5,5,5) gives "#050505". Each part is padded to two digits, so (255,0,0)
     * gives "#ff0000".
     */
    public static String rgbToHex(int r, int g, int b) {
        String R, G, B;
        R = String.format("%02x", r);
        G = String.format("%02x", g);
        B = String.format("%02x", b);
        int total = R.length() + G.length() + B.length();
        if (total == 6) {
            return "#" + R + G + B;

        } else {
            int num = 6 - total;
            // 如果R、G、B三色值相同，则值出现简写的情况
            if (R.equals(G) && R.equals(B) && 3 == num) {
                return "#0" + R + "0" + G + "0" + B;
            }
            if (3 == num) {
                return "#" + R + G + B + "000";
            }
            if (2 == num) {
                return "#" + R + G + B + "00";
            }
            if (1 == num) {
                return "#" + R + G + B + "0";
            } else {
                return "#" + R + G + B;
            }
        }
    }

    /**
     * Only RGB is returned; the alpha byte is discarded.
     */
    public static int[] colorToRGBA(int color) {
        int[] rgba = new int[3];

        rgba[0] = (color & 0xFF0000) >> 16;
        rgba[1] = (color & 0xFF00) >> 8;
        rgba[2] = (color & 0xFF);

        return rgba;
    }
}
