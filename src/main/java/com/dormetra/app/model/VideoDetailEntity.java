/*
 * Pairs what NormalResult carries with one Video in video_info, which is null until assigned.
 */
package com.dormetra.app.model;

//获取视频详情
public class VideoDetailEntity extends NormalResult {

    public Video video_info;


    public Video getVideo_info() {
        return video_info;
    }

    public void setVideo_info(Video video_info) {
        this.video_info = video_info;
    }

}
