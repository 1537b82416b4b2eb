/*
 * Holds a joining participant's id and the RoomUser read from "properties"; reading the user
 * stamps that id onto it as its peer id.
 */
package com.velmeren.signaling.entity;

import com.velmeren.base.data.BaseEntity;
import com.velmeren.room.entity.RoomUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 新用户进入房间时信令对应的实体类
 *
 */
public class ParticipantJoinedEntity extends BaseEntity {
    @SerializedName("id")
    public String id;
    @SerializedName("properties")
    public RoomUser roomUser;
    @Expose
    public static final String NAME = "participantJoined";

    public String getId() {
        return id;
    }

    public RoomUser getRoomUser() {
        // Runs on every call, so roomUser must be set first, and a later setId takes effect at the
        // next read.
        roomUser.setPeerId(id);
        return roomUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRoomUser(RoomUser roomUser) {
        this.roomUser = roomUser;
    }
}
