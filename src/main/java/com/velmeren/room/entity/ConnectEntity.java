/*
 * Mutable flags for one playing stream: whether the small stream is used, and whether its video
 * and audio are muted.
 */
package com.velmeren.room.entity;

/**
 * 正在播放的一路流的状态（大小流、音视频是否静音）
 */
public class ConnectEntity {
    /**
     * All three flags start false, so a new instance means not the small stream and nothing muted.
     */
    public boolean small;
    public boolean muteVideo;
    public boolean muteAudio;

    public boolean isSmall() {
        return small;
    }

    public void setSmall(boolean small) {
        this.small = small;
    }

    public boolean isMuteVideo() {
        return muteVideo;
    }

    public void setMuteVideo(boolean muteVideo) {
        this.muteVideo = muteVideo;
    }

    public boolean isMuteAudio() {
        return muteAudio;
    }

    public void setMuteAudio(boolean muteAudio) {
        this.muteAudio = muteAudio;
    }
}
