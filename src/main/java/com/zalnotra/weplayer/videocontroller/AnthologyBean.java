/*
 * Read-only entry for one video in an episode list: its id, title and duration, the duration kept
 * as the text it was given.
 */
package com.zalnotra.weplayer.videocontroller;

/**
 * 选集中的一条视频
 */
public class AnthologyBean {

    private String videoId;
    private String title;
    private String duration;

    public AnthologyBean(String videoId, String title, String duration) {
        this.videoId = videoId;
        this.title = title;
        this.duration = duration;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }
}
