/*
 * Stand-in for Umeng share's image (com.umeng.socialize.media.UMImage): an image by address or
 * by drawable resource id. Nothing is downloaded or decoded.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    private final int resId;

    public UMImage(Context context, String url) {
        super(url);
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        super(null);
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
