/*
 * Holds one banner item, either a picture path alone or a video path with a share URL, and leaves
 * the other fields null.
 */
package com.dormetra.app.model;

public class FaqBannerEntity {

    public String video_path;//视频路径
    public String share_url;

    public String pic_path;
    public FaqBannerEntity(String pic_path){
        this.pic_path = pic_path;
    }

    public FaqBannerEntity(String video_path, String share_url) {
        this.video_path = video_path;
        this.share_url = share_url;
    }

}
