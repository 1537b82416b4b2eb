/*
 * Adds one integer status field to NormalResult, read and written through accessors that check no
 * values.
 */
package com.dormetra.app.model;

public class CheckScoreVideoStatus extends NormalResult{

    public int score_video_status;

    public int getScore_video_status() {
        return score_video_status;
    }

    public void setScore_video_status(int score_video_status) {
        this.score_video_status = score_video_status;
    }
}
