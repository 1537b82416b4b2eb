/*
 * Maps a user record from the id, properties and streams keys. Its getter copies the peer ID into
 * the nested RoomUser before returning it.
 */
package com.velmeren.room.entity;

import com.google.gson.annotations.SerializedName;

public class UserEntity {
    @SerializedName("id")
    public String peerId;
    @SerializedName("properties")
    public RoomUser roomUser;
    @SerializedName("streams")
    public String stream;

    public String getPeerId() {
        return peerId;
    }

    /**
     * Overwrites the peer ID on the same RoomUser on every call, then returns that object rather
     * than a copy. roomUser must be non-null.
     */
    public RoomUser getRoomUser() {
        roomUser.setPeerId(peerId);
        return roomUser;
    }

    public String getStream() {
        return stream;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public void setRoomUser(RoomUser roomUser) {
        this.roomUser = roomUser;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }
}
