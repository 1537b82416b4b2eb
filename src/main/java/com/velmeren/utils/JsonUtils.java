/*
 * Parses JSON text through one shared, preconfigured Gson instance, either into a given class or
 * into a map of untyped values.
 */
package com.velmeren.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.velmeren.base.json.GsonExclude;

import java.util.Map;

/**
 * Json 与对象互转。字段上有 GsonExclude 的只在写出时跳过
 */
public class JsonUtils {

    private static final Gson gson = new GsonBuilder()
            .addSerializationExclusionStrategy(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(GsonExclude.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    /**
     * A null or empty string returns null rather than throwing.
     */
    public static <T> T jsonToInstance(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * Gson's default typing applies: numbers become Double and nested objects become maps, so
     * {"n":1} gives n=1.0.
     */
    public static Map<String, Object> toMap(String json) {
        return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
