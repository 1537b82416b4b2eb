/*
 * Helpers shared by the upload screens. They open the gallery for an image or a video, turn the
 * returned content Uri into a file path, and upload that file through OssManager.
 * uploadShowingDialog wraps an upload with a progress dialog, optional callbacks and failure
 * messages.
 */
package com.dormetra.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dormetra.app.base.BaseMvpActivity;

import app.dialog.DialogUtils2;

/**
 * 上传页共用：打开相册选图片或视频，读出选中文件的本地路径，把文件传到OSS，上传失败时提示
 */
public class OssUploadUtils {

    /**
     * 打开相册选图片，结果回到requestCode
     */
    public static void pickImage(Activity activity, int requestCode) {
        // The pick result comes back to the activity's onActivityResult under requestCode, and
        // getPickedPath reads it there.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相册选视频，结果回到requestCode
     */
    public static void pickVideo(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 相册返回的图片或视频的本地路径；没有选中或查不到时为null
     */
    public static String getPickedPath(Activity activity, Intent data) {
        // No data or Uri, for example when the user backs out of the picker, yields null.
        if (data == null || data.getData() == null) {
            return null;
        }
        // The DATA column holds the file system path of the media item.
        String[] columns = {MediaStore.MediaColumns.DATA};
        // query returns null when the provider cannot serve the Uri.
        Cursor cursor = activity.getContentResolver().query(data.getData(), columns, null, null, null);
        if (cursor == null) {
            return null;
        }
        String path = null;
        // Only the first row is read. An empty cursor leaves path null.
        if (cursor.moveToFirst()) {
            int index = cursor.getColumnIndex(columns[0]);
            // getColumnIndex returns -1 when the provider has no DATA column, and path then stays
            // null.
            if (index != -1) {
                path = cursor.getString(index);
            }
        }
        cursor.close();
        return path;
    }

    /**
     * 把本地文件传到OSS的objectKey下；listener在后台线程回调
     */
    public static OssManager upload(Context context, String localFilePath, String objectKey, OssManager.OnPushStateListener listener) {
        OssManager manager = new OssManager.Builder(context)
                .accessKeyId("YOUR_ACCESS_KEY_ID")
                .accessKeySecret("YOUR_ACCESS_KEY_SECRET")
                .endPoint("https://oss-cn-beijing.aliyuncs.com")
                .bucketName("YOUR_BUCKET_NAME")
                .localFilePath(localFilePath)
                .objectKey(objectKey)
                .build();
        // push comes before the listener is set. OssManager keeps an early result and delivers it
        // on setPushStateListener, possibly on this calling thread.
        manager.push();
        manager.setPushStateListener(listener);
        return manager;
    }

    /**
     * 上传期间显示dialog：成功后在主线程先调onSuccess再关掉dialog；失败时关掉dialog，
     * 调onFailure（在后台线程）再提示。onSuccess、onFailure可为null
     */
    public static OssManager uploadShowingDialog(final BaseMvpActivity activity, final Dialog dialog, String localFilePath, String objectKey,
                                                 final Runnable onSuccess, final Runnable onFailure) {
        // The dialog is shown before the upload thread starts, so it is up before any callback can
        // run.
        DialogUtils2.showDialog(dialog);
        return upload(activity, localFilePath, objectKey, new OssManager.OnPushStateListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Success hops to the UI thread. The caller's onSuccess runs before the dialog
                // closes.
                activity.runOnUiThread(() -> {
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                    DialogUtils2.dismissDialog(dialog);
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Failure is handled on the thread that delivered it, usually the upload thread.
                // The dialog is closed first, then onFailure runs, then the message is shown.
                DialogUtils2.dismissDialog(dialog);
                if (onFailure != null) {
                    onFailure.run();
                }
                showFailure(activity, clientException, serviceException);
            }
        });
    }

    /**
     * 上传失败的提示：本地错误的信息，没有时是服务端的原始信息
     */
    public static String failureMessage(ClientException clientException, ServiceException serviceException) {
        // The client error takes precedence. If clientException is null, serviceException must be
        // non-null, or this call throws.
        return clientException != null ? clientException.getMessage() : serviceException.getRawMessage();
    }

    /**
     * 上传失败时把本地错误和服务端信息都提示并记日志
     */
    public static void showFailure(BaseMvpActivity activity, ClientException clientException, ServiceException serviceException) {
        // Both messages are shown if both are present, the client one first. OssManager itself
        // only passes one.
        if (clientException != null) {
            activity.showMessage(clientException.getMessage());
            LogUtils.e("localError", clientException.getMessage());
        }
        if (serviceException != null) {
            LogUtils.e("RawMessage", serviceException.getRawMessage());
            activity.showMessage(serviceException.getRawMessage());
        }
    }
}
