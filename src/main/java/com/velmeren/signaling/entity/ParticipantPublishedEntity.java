/*
 * Holds a publishing participant's id and the RoomUser read from "properties", with the id
 * defaulting to an empty string.
 */
package com.velmeren.signaling.entity;

import com.velmeren.base.data.BaseEntity;
import com.velmeren.room.entity.RoomUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 用户发布时信令对应的实体类
 *
 */

public class ParticipantPublishedEntity extends BaseEntity {
    @SerializedName("id")
    public String id = "";
    @SerializedName("properties")
    public RoomUser user;
    @Expose
    public static final String NAME = "participantPublished";

    public String getId() {
        return id;
    }

    public RoomUser getUser() {
        // Copies id into the user's peer id on each read, so user must not be null when this is
        // called.
        user.setPeerId(id);
        return user;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser(RoomUser user) {
        this.user = user;
    }
}
