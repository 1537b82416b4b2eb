/*
 * Carries who evicted a participant (fromId, read from the JSON key "fromID"), a numeric reason, a
 * description and a reconnect flag, each exposed through a plain getter and setter.
 */
package com.velmeren.signaling.entity;

import com.velmeren.base.data.BaseEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 用户被踢出时信令对应的实体类
 */
public class ParticipantEvictedEntity extends BaseEntity {

    @SerializedName("fromID")
    public String fromId = "";

    /**
     * Starts at 0 and is kept as a raw int; this class gives its values no meaning.
     */
    @SerializedName("reason")
    public int reason = 0;

    /**
     * The Java name differs from the JSON key "desc", so the accessors are named describe.
     */
    @SerializedName("desc")
    public String describe = "";

    /**
     * 被踢后是否需要重连（不退出）
     */
    @SerializedName("reconnect")
    public boolean reconnect = false;

    @Expose
    public static final String NAME = "participantEvicted";

    public String getDescribe() {
        return describe;
    }

    public String getFromId() {
        return fromId;
    }

    public int getReason() {
        return reason;
    }

    public boolean isReconnect() {
        return reconnect;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
    }
}
