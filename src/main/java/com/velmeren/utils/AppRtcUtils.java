/*
 * Copies a JSON object's entries into a ConcurrentHashMap for signaling data, dropping null
 * values.
 */
package com.velmeren.utils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 信令数据转换工具
 */
public class AppRtcUtils {

    /**
     * JSONObject 转成 ConcurrentHashMap，JSON null 的键不放入（ConcurrentHashMap 不收 null）
     */
    public static ConcurrentHashMap<String, Object> jsonToMap1(JSONObject json) {
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        // A null object gives an empty map, never null.
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            // Example: {"a":1,"b":null} gives a map holding only a=1.
            if (value != null && value != JSONObject.NULL) {
                map.put(key, value);
            }
        }
        return map;
    }
}
