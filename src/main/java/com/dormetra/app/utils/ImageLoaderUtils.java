package com.dormetra.app.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 列表图片加载
 */
public class ImageLoaderUtils {

    public static void displayImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void displayMusicImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).centerCrop().into(imageView);
    }

    public static void displayBookImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).centerCrop().into(imageView);
    }

    public static void displayVideoImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).centerCrop().into(imageView);
    }
}
