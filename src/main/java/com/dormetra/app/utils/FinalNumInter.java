package com.dormetra.app.utils;

/**
 * 常量接口
 */

public interface FinalNumInter {
    public final static int PHOTOCODE = 100;
    public final static int PHOTORESULT = -1;
    public final static String IMAGE_UNSPECIFIED = "image/*";

    public final static int PHOTO_RESOULT = 3;
    /**
     * Both zoom outputs are 120, so X and Y are equal.
     */
    public final static int PHOTO_ZOOM_OUTPUT_Y = 120;
    public final static int PHOTO_ZOOM_OUTPUT_X = 120;
}
