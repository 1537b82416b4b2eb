/*
 * Holds the listener type through which background zoom gestures report the new scale factor.
 */
package com.zalnotra.utils.bgzoom;

/**
 * 背景缩放手势
 */
public class GestureViewBinder {

    /**
     * 缩放比例变化
     */
    public interface OnScaleListener {
        void onScale(float scale);
    }
}
