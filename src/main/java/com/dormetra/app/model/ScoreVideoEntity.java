/*
 * Result model that wraps a single Video under score_video_info, which stays null until set.
 */
package com.dormetra.app.model;

public class ScoreVideoEntity extends NormalResult {

    public Video score_video_info;

    public Video getScore_video_info() {
        return score_video_info;
    }

    public void setScore_video_info(Video score_video_info) {
        this.score_video_info = score_video_info;
    }

}
