/*
 * Adds a single String roomid, with getter and setter, to NormalResult.
 */
package com.dormetra.app.model;

public class YKTRoomEntity extends NormalResult{
    public String roomid;

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }
}
