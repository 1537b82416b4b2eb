/*
 * Checks whether the microphone and camera can be used, mixing runtime-permission queries with
 * real hardware trials. checkAudioPermission and isCameraUseable are the entry points. On most
 * devices they only ask the permission system. On devices matched by brand or OS level they open
 * the hardware instead, through smartisanRecord for audio and canOpenCamera for video, and treat a
 * successful start as proof of access. Each hardware trial releases what it opened before
 * returning, and no state is kept between calls.
 */
package com.velmeren.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.elvishew.xlog.XLog;

public class RoomMediaUtils {
    public static final String TAG = "RoomMediaUtils";

    public static boolean checkAudioPermission(Context context) {
        if (context == null) {
            return false;
        }
        boolean audioPermission = false;
        XLog.i("phone model =" + Build.MODEL, TAG, 0);
        // On the one brand matched here, the answer comes from an actual short recording instead
        // of the permission query, so the result reflects whether audio really arrives.
        if ("SMARTISAN".equals(android.os.Build.BRAND)) {
            audioPermission = smartisanRecord();
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission
                    .RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            audioPermission = false;
        } else {
            audioPermission = true;
        }
        XLog.i("audioPermission =" + audioPermission, TAG, 0);
        return audioPermission;
    }

    public static boolean isCameraUseable(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        XLog.e("isCameraUseable1 " + Build.VERSION.SDK_INT + " " + Build.VERSION_CODES.GINGERBREAD, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        // The hardware test passes if either camera feature is declared or the device reports at
        // least one camera; below API level 9 the last clause is true without calling
        // getNumberOfCameras, because the OR stops at the version test.
        boolean ishasCamera = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                || packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT) || ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) || (Camera.getNumberOfCameras() > 0));
        if (!ishasCamera) {
            return ishasCamera;
        }
        XLog.e("isCameraUseable2 ", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        boolean cameraIsCanUse = false;
        // For the two brands matched by name and for API levels 21 and 22, the camera is actually
        // opened rather than trusting the permission state.
        if ("Meizu".equals(android.os.Build.BRAND) || "SMARTISAN".equals(android.os.Build.BRAND) ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M )) {
            // 尝试打开摄像头，最多三次
            int rotate = 0;
            // Each pass opens and releases the camera once, and the loop ends on the first success
            // or after three attempts; a failure followed by a success stops with rotate at 2 and
            // the result true.
            do {
                cameraIsCanUse = canOpenCamera();
                rotate++;
            } while (!cameraIsCanUse && rotate < 3);
            XLog.e("isCameraUseable3 " + cameraIsCanUse, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        } else {
            XLog.e("isCameraUseable4 " + Build.VERSION.SDK_INT + " " + Build.VERSION_CODES.M, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            // From API level 23 the runtime permission decides; below that, PermissionChecker is
            // asked instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int checkSelfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                cameraIsCanUse = (checkSelfPermission == PackageManager.PERMISSION_GRANTED);
            } else {
                XLog.e("isCameraUseable5", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                int checkSelfPermission = PermissionChecker.checkSelfPermission(context, Manifest.permission.CAMERA);
                cameraIsCanUse = (checkSelfPermission == PackageManager.PERMISSION_GRANTED);
            }
        }

        XLog.e("isCameraUseable hasvideo " + cameraIsCanUse, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

        return cameraIsCanUse;
    }

    /**
     * 尝试打开摄像头并设置参数，判断摄像头是否可用
     *
     * @return
     */
    public static boolean canOpenCamera() {
        Camera mCamera = null;
        boolean cameraIsCanUse = false;
        try {
            //打开摄像头
            mCamera = Camera.open(0);
            // Reading the parameters and writing them back unchanged is part of the trial: a
            // camera that opens but rejects its own parameters throws here and counts as unusable.
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
            XLog.e("isCameraUseable a1 ", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            cameraIsCanUse = true;
        } catch (Exception e) {
            cameraIsCanUse = false;
            XLog.e("isCameraUseable a2 ", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        // Release happens outside the try, so the camera is freed even when open succeeded but the
        // parameter round-trip threw.
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.release();

            XLog.e("isCameraUseable a3 ", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        return cameraIsCanUse;
    }

    /**
     * Starts a recorder at 44100 Hz mono and returns false if it is not idle before starting or
     * does not reach the recording state afterwards; the finally block releases it even when start
     * throws.
     */
    private boolean validateMicAvailability() {
        boolean available = true;
        AudioRecord recorder =
                new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_DEFAULT, 44100);
        try {
            if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                available = false;

            }
            recorder.startRecording();
            if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                recorder.stop();
                available = false;

            }
            recorder.stop();
        } finally {
            recorder.release();
        }

        return available;
    }

    /**
     * 通过实际录音判断是否有录音权限
     *
     * @return
     */
    public static boolean smartisanRecord() {
        // Returns true only if recording starts and the first read of 1024 bytes returns a
        // positive count; the recorder is released on every return path.
        int readSize = 1024;
        int audioSource = MediaRecorder.AudioSource.MIC;
        int rate = 44100;
        int channelConfig = 12;
        int format = AudioFormat.ENCODING_PCM_16BIT;
        boolean audioPermission = false;
        int audioRecordBufferSize = AudioRecord.getMinBufferSize(rate, channelConfig, format);
        AudioRecord audioRecord = new AudioRecord(audioSource, rate, channelConfig, format, audioRecordBufferSize);
        try {
            XLog.e(" smartisanRecord start befor state " + audioRecord.getRecordingState(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            XLog.e(" smartisanRecord IllegalStateException " + audioRecord.getRecordingState(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            XLog.e(" smartisanRecord state " + audioRecord.getRecordingState(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            audioRecord.release();
            return audioPermission;
        }
        byte[] bufferArray = new byte[readSize];
        int readSize2 = audioRecord.read(bufferArray, 0, readSize);
        // A read of zero bytes or any error code counts as no access.
        if (readSize2 != AudioRecord.ERROR_INVALID_OPERATION && readSize2 > 0) {
            audioPermission = true;
            audioRecord.stop();
            audioRecord.release();
        } else {
            XLog.e(" smartisanRecord readSize " + readSize2, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            audioRecord.stop();
            audioRecord.release();
            return audioPermission;
        }
        return audioPermission;
    }
}
