/*
 * Receives the popup's choices: camera with no argument, and two photo actions that each carry a
 * type code.
 */
package com.zalnotra.interfaces;

/**
 * 上传图片弹窗：拍照 / 相册
 */
public interface UploadPhotoPopupWindowClick {

    void cameraClickListener();

    void photoClickListener(int type);

    void photosClickListener(int type);
}
