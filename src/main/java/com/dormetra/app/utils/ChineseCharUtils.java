/*
 * Maps each character to a lowercase letter. It encodes the character in GB2312, builds a number
 * from the two bytes, and finds the interval in the ascending AREA_CODES boundaries that holds it.
 * LETTERS[i] covers codes from AREA_CODES[i] up to but not including AREA_CODES[i+1]. str must be
 * non-null.
 */
package com.dormetra.app.utils;

import java.nio.charset.Charset;

/**
 * 汉字首字母（按GB2312一级汉字的拼音顺序）
 */
public class ChineseCharUtils {
    private static final int[] AREA_CODES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    /**
     * 每个字符的首字母；字母数字原样返回，其他字符为#
     */
    public static String getLetter(String str) {
        StringBuilder builder = new StringBuilder();
        for (char c : str.toCharArray()) {
            builder.append(getCharLetter(c));
        }
        return builder.toString();
    }

    private static char getCharLetter(char c) {
        if (c < 128) {
            // ASCII letters and digits pass through unchanged, keeping their case. Other ASCII
            // characters become '#'.
            return Character.isLetterOrDigit(c) ? c : '#';
        }
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        // Characters that do not encode to two bytes give '#'.
        if (bytes.length < 2) {
            return '#';
        }
        // Example: bytes 0xB0 and 0xA1 give (176-160)*100 + (161-160) = 1601, which lies in [1601,
        // 1637) and returns 'a'.
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < LETTERS.length; i++) {
            // AREA_CODES has one more entry than LETTERS, so i+1 stays in range. Codes below the
            // first boundary or at or above the last return '#'.
            if (code >= AREA_CODES[i] && code < AREA_CODES[i + 1]) {
                return LETTERS[i];
            }
        }
        return '#';
    }
}
