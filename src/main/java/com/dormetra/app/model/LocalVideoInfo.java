/*
 * Display data for one local video; every field is a String, so duration and size are kept as
 * ready-made text rather than numbers, each with a plain getter.
 */
package com.dormetra.app.model;

/**
 * 本地视频
 */
public class LocalVideoInfo {
    public String title;
    /**
     * 时长文字
     */
    public String time;
    /**
     * 大小（MB）
     */
    public String size;
    public String thumbPath;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getSize() {
        return size;
    }

    public String getThumbPath() {
        return thumbPath;
    }
}
