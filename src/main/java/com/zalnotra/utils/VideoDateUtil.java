/*
 * Converts I420 YUV bytes to packed ARGB ints, and mirrors the shared bitmap bmp into a view's
 * background, cropped to a target aspect ratio. When bmp is not ready, roatePicture retries itself
 * every 100 ms through the view, using the shared static counter RELOAD.
 */
package com.zalnotra.utils;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.tkwebrtc.VideoFrame;

public class VideoDateUtil {
    public static Bitmap bmp;
    public static int RELOAD = 0;

    public VideoDateUtil() {
    }

    public static void onSetYuvDate(VideoFrame videoFrame) {
    }

    /**
     * yuv must hold the full Y plane (width*height bytes) followed by U and V planes of a quarter
     * of that size each. index picks the chroma sample shared by each 2x2 block: with width 4,
     * pixel 9 (row 2, column 1) maps to 2/2*2 + 1/2 = 2.
     */
    public static int[] yuvI420toARGB(byte[] yuv, int width, int height) {
        int size = width * height;
        int[] out = new int[size];

        for(int j = 0; j < size; ++j) {
            int index = j / width / 2 * (width / 2) + j % width / 2;
            int y = yuv[j] & 255;
            int u = yuv[size + index] & 255;
            int v = yuv[size / 4 + size + index] & 255;
            int r = (int)((double)y + 1.8556D * (double)(u - 128));
            int g = (int)((double)y - (0.1872D * (double)(u - 128) + 0.4681D * (double)(v - 128)));
            int b = (int)((double)y + 1.5748D * (double)(v - 128));
            // Each channel is clamped to 0..255 before packing, so no value spills into the
            // neighboring byte.
            r = r > 255 ? 255 : (r < 0 ? 0 : r);
            g = g > 255 ? 255 : (g < 0 ? 0 : g);
            b = b > 255 ? 255 : (b < 0 ? 0 : b);
            // Alpha is always 0xff; b goes into bits 16-23, g into 8-15 and r into 0-7.
            out[j] = 0xff000000 | (b << 16 & 0xff0000) | (g << 8 & 0xff00) | r & 255;
        }

        return out;
    }

    /**
     * isLeftOrRight true flips around the Y axis, false around the X axis. The crop keeps the
     * wid:hid ratio, measured against the bitmap width.
     */
    public static void roatePicture(final boolean isLeftOrRight, final View view, final int wid, final int hid) {
        if (bmp != null && view != null) {
            Camera mCamera = new Camera();
            mCamera.save();
            Matrix mMatrix = new Matrix();
            if (isLeftOrRight) {
                mCamera.rotateY(180.0F);
            } else {
                mCamera.rotateX(180.0F);
            }

            mCamera.getMatrix(mMatrix);
            mCamera.restore();
            mMatrix.preTranslate((float)(bmp.getWidth() >> 1), (float)(bmp.getHeight() >> 1));
            mMatrix.postTranslate((float)bmp.getWidth(), (float)bmp.getHeight());
            Bitmap mirrored = null;

            try {
                // For a wide target the crop keeps the full width and a height of width*hid/wid.
                // For example, a 400-wide bitmap with 16:9 gives height 225 and a top offset of
                // (int)(400*0.4375)/2 = 87.
                if (wid > hid) {
                    mirrored = Bitmap.createBitmap(bmp, 0, (int)((float)bmp.getWidth() * (1.0F - (float)hid / (float)wid)) / 2, bmp.getWidth(), bmp.getWidth() * hid / wid, mMatrix, true);
                } else if (wid == hid) {
                    mirrored = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mMatrix, true);
                } else {
                    mirrored = Bitmap.createBitmap(bmp, (int)((float)bmp.getWidth() * (1.0F - (float)wid / (float)hid)) / 2, 0, bmp.getWidth() * wid / hid, bmp.getHeight(), mMatrix, true);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            if (mirrored != null) {
                view.setBackground(new BitmapDrawable(mirrored));
            }
        } else if (view != null) {
            // RELOAD is static and is not reset here, so retries stop once it reaches 8, counted
            // across all calls that end up here.
            view.postDelayed(new Runnable() {
                public void run() {
                    ++VideoDateUtil.RELOAD;
                    if (VideoDateUtil.RELOAD < 8) {
                        VideoDateUtil.roatePicture(isLeftOrRight, view, wid, hid);
                    }

                }
            }, 100L);
        }

    }
}
