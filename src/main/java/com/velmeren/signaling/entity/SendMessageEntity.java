/*
 * Carries a chat message: nickname, message text in three fields (message, roomMessage,
 * userMessage), sender id, target id or roles, an isToSender flag, the sender's role and a
 * timestamp, each with a plain getter and setter.
 */
package com.velmeren.signaling.entity;

import com.velmeren.base.data.BaseEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 *  发送消息时信令对应的实体类
 *
 */
public class SendMessageEntity extends BaseEntity {
    @SerializedName("nickname")
    public String nickname;

    @SerializedName("message")
    public String message;

    @SerializedName("roomMessage")
    public String roomMessage;

    @SerializedName("userMessage")
    public String userMessage;

    /**
     * The field and its accessors are named peerId, but the JSON key is "fromID", the same key the
     * other entities here use for the sender.
     */
    @SerializedName("fromID")
    public String peerId;

    @SerializedName("toID")
    public String toID;

    /**
     * Kept as one string; nothing here splits it into separate roles.
     */
    @SerializedName("toRoles")
    public String toRoles;

    /**
     * Typed as a String, not a boolean, so callers compare its text.
     */
    @SerializedName("isToSender")
    public String isToSender;

    /**
     * A plain int; this class gives its values no meaning.
     */
    @SerializedName("role")
    public int role;

    @SerializedName("ts")
    public long ts;
    @Expose
    public static final String NAME = "sendMessage";

    public String getIsToSender() {
        return isToSender;
    }

    public String getMessage() {
        return message;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPeerId() {
        return peerId;
    }

    public int getRole() {
        return role;
    }

    public String getRoomMessage() {
        return roomMessage;
    }

    public String getToID() {
        return toID;
    }

    public String getToRoles() {
        return toRoles;
    }

    public long getTs() {
        return ts;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setIsToSender(String isToSender) {
        this.isToSender = isToSender;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoomMessage(String roomMessage) {
        this.roomMessage = roomMessage;
    }

    public void setToID(String toID) {
        this.toID = toID;
    }

    public void setToRoles(String toRoles) {
        this.toRoles = toRoles;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }
}
