/*
 * Camera recorder driven by recordState: 0 ready, 1 recording, 2 finished. The legacy Camera shows
 * its preview on a TextureView. startRecord unlocks the camera into a MediaRecorder that writes a
 * 480p mp4, while a main-thread Handler ticks every TICK ms to advance the progress ring and stop
 * at MAX_DURATION. stopRecord keeps the file, or deletes it if stop fails, and setState updates
 * the controls for each state. Re-recording deletes the file; finishing returns its path.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.ui.view.RoundProgressBar;
import com.dormetra.app.utils.FileUtils;
import com.dormetra.app.utils.LogUtils;

import java.io.File;
import java.io.IOException;

/**
 * 签批里录一段视频：点中间开始/结束录制，最长15秒；重录删掉这段；完成时以结果码200带回"path"。
 * 画面预览在TextureView上，可切换前后摄像头
 */
public class RecordVideoActivity extends BaseMvpActivity {

    /**
     * 结果码，QianPiActivity按200读取"path"
     */
    public static final int RESULT_VIDEO = 200;
    /**
     * 最长录制时长（毫秒），同签批录音
     */
    public static final int MAX_DURATION = 15000;
    /**
     * 进度刷新间隔（毫秒）
     */
    public static final int TICK = 100;

    @BindView(R.id.img_restart)
    public ImageView imgCL;
    @BindView(R.id.img_finish)
    public ImageView imgFinish;
    @BindView(R.id.rl_click)
    public RelativeLayout rlClick;
    @BindView(R.id.sv_video)
    public SurfaceView svVideo;
    @BindView(R.id.roundProgressBar)
    public RoundProgressBar rbp;
    @BindView(R.id.img_status)
    public ImageView imgStatus;
    @BindView(R.id.view_center)
    public View viewCenter;
    @BindView(R.id.tv_luyin)
    public TextView tvLuYin;
    @BindView(R.id.tv_chonglu)
    public TextView tvChongLu;
    @BindView(R.id.tv_finish)
    public TextView tvFinish;
    @BindView(R.id.textureview)
    public TextureView mTextureView;

    /**
     * Set by openCamera and nulled by releaseCamera; it stays null when Camera.open fails.
     */
    public Camera camera;
    public MediaRecorder mediaRecorder;
    /**
     * Selects the facing openCamera looks for, and the orientation hint for the recording, 270 for
     * front and 90 for back.
     */
    public boolean frontCamera = false;
    /**
     * 0 未录制，1 录制中，2 已录完
     */
    public int recordState = 0;
    /**
     * Milliseconds recorded so far, in steps of TICK; reset to 0 when recording starts and
     * whenever the state returns to 0.
     */
    public int progress = 0;
    /**
     * Null when no kept recording exists, which complete checks before returning a result.
     */
    public String videoPath;

    /**
     * 1：录制进度每TICK毫秒前进一次，到最长时长自动结束
     */
    public Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Ticks arriving after a stop are ignored because recordState is no longer 1.
            if (msg.what != 1 || recordState != 1) {
                return;
            }
            progress += TICK;
            rbp.setProgress(progress);
            // Example: with TICK 100 and MAX_DURATION 15000, the 150th tick brings progress to
            // 15000 and stops recording instead of scheduling another tick.
            if (progress >= MAX_DURATION) {
                stopRecord();
            } else {
                sendEmptyMessageDelayed(1, TICK);
            }
        }
    };

    /**
     * This screen uses no presenter.
     */
    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_record_video);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // The ring's maximum equals MAX_DURATION, so progress in milliseconds maps straight onto
        // it.
        rbp.setMax(MAX_DURATION);
        setState(0);
        // The camera opens when the texture becomes available and is released when the texture is
        // destroyed.
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                openCamera();
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                releaseCamera();
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });
        // Covers a texture that is already available when the listener is set.
        if (mTextureView.isAvailable()) {
            openCamera();
        }
    }

    @OnClick(R.id.rl_click)
    public void record(View view) {
        // A click in state 2 does nothing; the re-record or finish buttons must be used.
        if (recordState == 0) {
            startRecord();
        } else if (recordState == 1) {
            stopRecord();
        }
    }

    @OnClick(R.id.img_restart)
    public void chonglu(View view) {
        if (recordState != 2) {
            return;
        }
        // The file is deleted before returning to state 0, so a discarded take leaves no file
        // behind.
        if (videoPath != null) {
            new File(videoPath).delete();
            videoPath = null;
        }
        setState(0);
    }

    @OnClick(R.id.img_finish)
    public void complete(View view) {
        if (recordState != 2 || videoPath == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("path", videoPath);
        // The result code is RESULT_VIDEO, not RESULT_OK.
        setResult(RESULT_VIDEO, intent);
        finish();
    }

    @OnClick(R.id.img_fanzhuan_sxt)
    public void fanzhuan(View view) {
        // 录制中不切换
        if (recordState == 1) {
            return;
        }
        // The current camera is released before the one with the other facing is opened.
        frontCamera = !frontCamera;
        releaseCamera();
        openCamera();
    }

    @OnClick(R.id.img_close)
    public void finish(View view) {
        // A recording in progress is stopped first, so its file is finalised, or deleted if stop
        // fails, before the screen closes.
        if (recordState == 1) {
            stopRecord();
        }
        finish();
    }

    private void openCamera() {
        // Takes the first camera whose facing matches; if none matches, id stays 0 and camera 0 is
        // opened.
        int facing = frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        try {
            camera = Camera.open(id);
            // Rotates the preview 90 degrees for portrait display.
            camera.setDisplayOrientation(90);
            if (mTextureView.getSurfaceTexture() != null) {
                camera.setPreviewTexture(mTextureView.getSurfaceTexture());
            }
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            LogUtils.e("RecordVideo", "open camera failed: " + e.getMessage());
            showMessage("无法打开摄像头");
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startRecord() {
        if (camera == null) {
            showMessage("无法打开摄像头");
            return;
        }
        // The file name is the current time in milliseconds plus .mp4, placed where
        // FileUtils.getFile resolves that name.
        videoPath = FileUtils.getFile(System.currentTimeMillis() + ".mp4").getPath();
        mediaRecorder = new MediaRecorder();
        // The camera must be unlocked before MediaRecorder can use it; releaseRecorder locks it
        // again.
        camera.unlock();
        mediaRecorder.setCamera(camera);
        // Both sources are set before setProfile, which needs them in place; the output file and
        // preview surface follow.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
        // Rotation written into the file: 270 for the front camera, 90 for the back, matching the
        // 90-degree preview.
        mediaRecorder.setOrientationHint(frontCamera ? 270 : 90);
        mediaRecorder.setOutputFile(videoPath);
        if (mTextureView.getSurfaceTexture() != null) {
            mediaRecorder.setPreviewDisplay(new Surface(mTextureView.getSurfaceTexture()));
        }
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            LogUtils.e("RecordVideo", "start record failed: " + e.getMessage());
            releaseRecorder();
            showMessage("录制准备出错，请稍后再试");
            return;
        }
        // Progress starts only after start has succeeded; the first tick comes TICK ms later.
        progress = 0;
        rbp.setProgress(0);
        setState(1);
        progressHandler.sendEmptyMessageDelayed(1, TICK);
    }

    private void stopRecord() {
        // Pending ticks are removed first so none fires while the recorder is being torn down.
        progressHandler.removeMessages(1);
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // 录得太短时stop会失败，这段作废
            new File(videoPath).delete();
            videoPath = null;
        }
        releaseRecorder();
        // A kept file moves the screen to state 2; a failed stop sends it back to 0.
        setState(videoPath == null ? 0 : 2);
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            // reset then release frees the recorder; the camera is locked back so the preview and
            // any later recording can use it.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }

    /**
     * 0 可录制，1 录制中，2 已录完（可重录或完成）
     */
    private void setState(int state) {
        recordState = state;
        viewCenter.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        rbp.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        imgStatus.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
        tvLuYin.setText(state == 1 ? "结束" : "录制");
        // The re-record and finish labels are full white only in state 2 and dimmed otherwise;
        // their click handlers check the state themselves.
        int doneColor = getResources().getColor(state == 2 ? R.color.white : R.color.white_30);
        tvChongLu.setTextColor(doneColor);
        tvFinish.setTextColor(doneColor);
        if (state == 0) {
            progress = 0;
            rbp.setProgress(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Ticks are cancelled and an active recording is stopped and kept, then the recorder and
        // camera are released; releaseRecorder finds the recorder already null after stopRecord.
        progressHandler.removeMessages(1);
        if (recordState == 1) {
            stopRecord();
        }
        releaseRecorder();
        releaseCamera();
        super.onDestroy();
    }
}
