/*
 * Holds one static upload listener. setUploadSuccess replaces it, and onUploadSuccess calls it, or
 * does nothing when none is set.
 */
package com.talmeno.utils;

/**
 * 课件上传完成的通知
 */
public class ChangeCourseFileUtil {

    public interface uploadFileSuccess {
        void fileUpSuccess();
    }

    private static uploadFileSuccess uploadSuccess;

    public static void setUploadSuccess(uploadFileSuccess success) {
        uploadSuccess = success;
    }

    /**
     * 上传成功后调用
     */
    public static void onUploadSuccess() {
        if (uploadSuccess != null) {
            uploadSuccess.fileUpSuccess();
        }
    }
}
