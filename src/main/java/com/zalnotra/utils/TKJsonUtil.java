/*
 * Serializes and parses JSON through one shared Gson created in the static block; both methods
 * return null if the public field is set to null.
 */
package com.zalnotra.utils;

import com.google.gson.Gson;

public class TKJsonUtil {
    public static Gson gson = null;

    public TKJsonUtil() {
    }

    public static <T> T jsonToBean(String jsonStr, Class<T> c) {
        return gson != null ? gson.fromJson(jsonStr, c) : null;
    }

    public static String objectToJson(Object ts) {
        return gson != null ? gson.toJson(ts) : null;
    }

    static {
        if (gson == null) {
            gson = new Gson();
        }

    }
}
