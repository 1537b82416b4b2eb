/*
 * Turns a params object into a string map by reflection, so a subclass only needs to declare
 * annotated public fields to have them sent.
 */
package com.dormetra.app.model.requestparams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数基类：带@Expose的非空字段按@SerializedName的名字转成查询参数
 */
public class BaseParams {

    public Map<String, String> getMapParams() {
        Map<String, String> map = new HashMap<>();
        // getFields returns only public fields, inherited ones included, so a private or
        // package-level field is never sent even with @Expose.
        for (Field field : getClass().getFields()) {
            if (!field.isAnnotationPresent(Expose.class)) {
                continue;
            }
            SerializedName name = field.getAnnotation(SerializedName.class);
            try {
                Object value = field.get(this);
                if (value != null) {
                    // Null values are skipped; others go through String.valueOf, e.g. an Integer 3
                    // becomes "3"; without @SerializedName the Java field name is the key.
                    map.put(name != null ? name.value() : field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                // If one field cannot be read it is left out and the loop carries on building the
                // rest of the map.
                e.printStackTrace();
            }
        }
        return map;
    }
}
