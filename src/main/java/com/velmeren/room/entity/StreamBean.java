/*
 * Carries a user ID and an extension ID, read from the JSON keys userid and extensionid, on top of
 * what BaseEntity supplies.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import com.google.gson.annotations.SerializedName;

public class StreamBean extends BaseEntity{
    @SerializedName("userid")
    public String userId;
    /**
     * Starts as an empty string rather than null when built through the constructor.
     */
    @SerializedName("extensionid")
    public String extenSionid = "";

    public String getExtenSionid() {
        return extenSionid;
    }

    public String getUserId() {
        return userId;
    }

    public void setExtenSionid(String extenSionid) {
        this.extenSionid = extenSionid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
