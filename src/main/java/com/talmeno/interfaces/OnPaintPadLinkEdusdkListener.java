/*
 * Reports changes to whiteboard scale and offset, and delivers screenshot files.
 */
package com.talmeno.interfaces;

import java.io.File;

/**
 * 白板缩放与截图回调
 */
public interface OnPaintPadLinkEdusdkListener {

    void onPaintPadScaleUpdate(float scale, float offset);

    void onPaintScreenShot(File file);
}
