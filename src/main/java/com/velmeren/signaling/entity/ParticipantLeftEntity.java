/*
 * Holds only the id of the participant who left, read from the JSON key "fromID", plus its name
 * constant.
 */
package com.velmeren.signaling.entity;

import com.velmeren.base.data.BaseEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 用户退出房间时信令对应的实体类
 *
 */
public class ParticipantLeftEntity extends BaseEntity {
    @SerializedName("fromID")
    public String fromId;
    @Expose
    public static final String NAME = "participantLeft";

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }
}
