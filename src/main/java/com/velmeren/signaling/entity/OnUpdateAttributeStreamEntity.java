/*
 * Holds the id and attrs of a stream attribute update, with attrs kept as a raw string and NAME
 * holding the onUpdateAttributeStream name.
 */
package com.velmeren.signaling.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 流属性更新信令对应的实体类
 *
 */

public class OnUpdateAttributeStreamEntity {
    /**
     * Starts as an empty string rather than null.
     */
    @SerializedName("id")
    public String id = "";
    @SerializedName("attrs")
    public String attrs;
    @Expose
    public static final String NAME = "onUpdateAttributeStream";

    public String getAttrs() {
        return attrs;
    }

    public String getId() {
        return id;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public void setId(String id) {
        this.id = id;
    }
}
