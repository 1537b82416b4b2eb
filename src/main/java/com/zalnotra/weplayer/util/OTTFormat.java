/*
 * Parses trimmed text as an int, giving 0 for null, non-numeric or out-of-range input: " 42 "
 * gives 42, "4.5" gives 0.
 */
package com.zalnotra.weplayer.util;

/**
 * 数字解析：非数字为 0
 */
public class OTTFormat {

    public static int convertInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
