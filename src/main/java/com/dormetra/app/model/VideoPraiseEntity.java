/*
 * Extends NormalResult with two GetVideoListEntity.VideoBean fields, video_info and
 * score_video_info, each null until set.
 */
package com.dormetra.app.model;

public class VideoPraiseEntity extends NormalResult {


    public GetVideoListEntity.VideoBean video_info;
    /**
     * This field is independent of video_info, so setting one leaves the other unchanged.
     */
    public GetVideoListEntity.VideoBean score_video_info;

    public GetVideoListEntity.VideoBean getScore_video_info() {
        return score_video_info;
    }

    public void setScore_video_info(GetVideoListEntity.VideoBean score_video_info) {
        this.score_video_info = score_video_info;
    }


    public GetVideoListEntity.VideoBean getVideo_info() {
        return video_info;
    }

    public void setVideo_info(GetVideoListEntity.VideoBean video_info) {
        this.video_info = video_info;
    }

}
