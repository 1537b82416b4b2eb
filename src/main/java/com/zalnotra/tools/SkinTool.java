/*
 * Lazily created singleton that keeps a loading-image URL set by a caller. When one is set, it
 * loads that URL as an animated GIF into the given ImageView; with no URL, the view keeps whatever
 * it already shows.
 */
package com.zalnotra.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 教室皮肤：进教室的加载图(服务端配置，没有时用布局里的默认图)
 */
public class SkinTool {

    private static volatile SkinTool mInstance;

    private String loadingImg;

    public static SkinTool getmInstance() {
        if (mInstance == null) {
            synchronized (SkinTool.class) {
                if (mInstance == null) {
                    mInstance = new SkinTool();
                }
            }
        }
        return mInstance;
    }

    public void setLoadingImg(String loadingImg) {
        this.loadingImg = loadingImg;
    }

    public void setLoadingSkin(Context context, ImageView imageView) {
        if (imageView == null || TextUtils.isEmpty(loadingImg)) {
            return;
        }
        Glide.with(context).asGif().load(loadingImg).into(imageView);
    }
}
