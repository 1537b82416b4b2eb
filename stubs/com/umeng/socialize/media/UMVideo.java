/*
 * Stand-in for Umeng share's video card (com.umeng.socialize.media.UMVideo).
 */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}
