/*
 * Adds one int user_room_id to NormalResult; it reads 0 until something sets it.
 */
package com.dormetra.app.model;

public class YKTUserCreateRoomEntity extends NormalResult{

    public int user_room_id;

    public int getUser_room_id() {
        return user_room_id;
    }

    public void setUser_room_id(int user_room_id) {
        this.user_room_id = user_room_id;
    }
}
