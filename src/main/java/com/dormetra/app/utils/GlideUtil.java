/*
 * Wraps Glide loads into image views with different transformations: plain, center crop, circle
 * crop, blur, rounded corners, and grayscale with rounded corners. Several named methods only
 * delegate to loadImage or loadCorner, so changing loadCorner changes score, book, video and
 * course covers together. Requests built from a Context follow that context's lifecycle, and the
 * overloads without one bind to the ImageView.
 */
package com.dormetra.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片加载（Glide）
 */
public class GlideUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(String url, ImageView imageView) {
        // Glide.with(View) ties the request to the lifecycle of the fragment or activity that
        // hosts the view.
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * 不带占位图
     */
    public static void loadImageNoZW(String url, ImageView imageView) {
        // dontAnimate turns off Glide's default transition, so the image appears without
        // animation.
        Glide.with(imageView).load(url).dontAnimate().into(imageView);
    }

    public static void loadNormalImageWithDefault(Context context, String url, ImageView imageView, int defaultRes) {
        // The same resource serves as the placeholder while loading and as the image shown when
        // loading fails.
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /**
     * 圆形头像
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // bitmapTransform sets an explicit transformation, so Glide does not add its default
        // scale-type crop before the circle crop.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

    /**
     * 模糊背景
     *
     * @param radius 模糊半径
     */
    public static void loadTransformImage(Context context, String url, ImageView imageView, int radius) {
        // A larger radius gives a stronger blur.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(radius))).into(imageView);
    }

    public static void loadScoreImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadBookImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadVideoImage(Context context, String url, ImageView imageView) {
        // centerCrop fills the view and trims the overflow, with square corners.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * 圆角封面
     *
     * @param radius 圆角（px）
     */
    public static void loadScoreCustomeCorner(Context context, String url, ImageView imageView, int radius) {
        loadCorner(context, url, imageView, radius);
    }

    public static void loadBookCustomeCorner(Context context, String url, ImageView imageView, int radius) {
        loadCorner(context, url, imageView, radius);
    }

    public static void loadVideoCustomeCorner(Context context, String url, ImageView imageView, int radius) {
        loadCorner(context, url, imageView, radius);
    }

    public static void loadDIYCourse(Context context, String url, ImageView imageView, int radius) {
        loadCorner(context, url, imageView, radius);
    }

    private static void loadCorner(Context context, String url, ImageView imageView, int radius) {
        // The crop runs before rounding, so corners are cut from the already fitted bitmap. The
        // second argument is a margin of 0, and radius is in bitmap pixels.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(radius, 0))))
                .into(imageView);
    }

    /**
     * 灰度圆角图（未解锁等）
     */
    public static void loadGrayscaleImage(Context context, String url, ImageView imageView, int radius) {
        // This overload rounds all four corners.
        loadGrayscaleImage(context, url, imageView, radius, RoundedCornersTransformation.CornerType.ALL);
    }

    public static void loadGrayscaleImage(Context context, String url, ImageView imageView, int radius, RoundedCornersTransformation.CornerType cornerType) {
        // The steps run in order: crop, then convert to gray, then round only the corners chosen
        // by cornerType; for example, TOP rounds just the upper two.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new GrayscaleTransformation(), new RoundedCornersTransformation(radius, 0, cornerType))))
                .into(imageView);
    }

    public static void loadGrayscaleRoundImage(Context context, String url, ImageView imageView, int radius, RoundedCornersTransformation.CornerType cornerType) {
        loadGrayscaleImage(context, url, imageView, radius, cornerType);
    }
}
