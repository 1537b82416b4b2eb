/*
 * Builds a solid-colour rounded-rectangle background in code, returning a new GradientDrawable on
 * each call.
 */
package com.dormetra.app.utils;

import android.graphics.drawable.GradientDrawable;

/**
 * 代码生成的背景
 */
public class GradientDrawableUtils {

    /**
     * 纯色圆角矩形
     */
    public static GradientDrawable drawRectangle(int color, int radius, int width, int height) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        // setSize sets the drawable's intrinsic size in pixels, which a view uses when it wraps
        // its content.
        drawable.setSize(width, height);
        return drawable;
    }
}
