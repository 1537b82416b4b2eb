/*
 * Plain holder for one chat message: its sender, its text, its time in two forms, a system flag,
 * its translation state and an int message state.
 */
package com.zalnotra.entity;

import com.velmeren.room.entity.RoomUser;

/**
 * 聊天列表的一条消息
 */
public class ChatData {

    /**
     * Null for a message with no sender; ChatListAdapter then draws a system-style line.
     */
    private RoomUser user;
    private String message;
    /**
     * Display time string; msgTime holds the numeric time.
     */
    private String time;
    private long msgTime;
    private boolean stystemMsg;
    /**
     * Translated flag; the translation is shown only when this is set and trans is non-empty.
     */
    private boolean isTrans;
    private String trans;
    private int chatMsgState;

    public RoomUser getUser() {
        return user;
    }

    public void setUser(RoomUser user) {
        this.user = user;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean isStystemMsg() {
        return stystemMsg;
    }

    public void setStystemMsg(boolean stystemMsg) {
        this.stystemMsg = stystemMsg;
    }

    public boolean isTrans() {
        return isTrans;
    }

    /**
     * Sets the flag only; the String overload of setTrans stores the translation text.
     */
    public void setTrans(boolean trans) {
        isTrans = trans;
    }

    /**
     * 译文
     */
    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public int getChatMsgState() {
        return chatMsgState;
    }

    public void setChatMsgState(int chatMsgState) {
        this.chatMsgState = chatMsgState;
    }
}
