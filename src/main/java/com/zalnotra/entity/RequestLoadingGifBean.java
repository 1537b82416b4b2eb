/*
 * Holds two strings, roomloadingimg and its _name companion, as public fields with accessors and
 * no logic. Nothing is fetched or validated here.
 */
package com.zalnotra.entity;

public class RequestLoadingGifBean {
    public String roomloadingimg;
    public String roomloadingimg_name;

    public String getRoomloadingimg() {
        return roomloadingimg;
    }

    public void setRoomloadingimg(String roomloadingimg) {
        this.roomloadingimg = roomloadingimg;
    }

    public String getRoomloadingimg_name() {
        return roomloadingimg_name;
    }

    public void setRoomloadingimg_name(String roomloadingimg_name) {
        this.roomloadingimg_name = roomloadingimg_name;
    }
}
