/*
 * Lets the user pick one video, starts uploading it to OSS straight away, and returns a result
 * only after that upload has succeeded. onActivityResult records the local path, a fresh object
 * name and its OSS URL, and resets uploaded; the upload's success callback sets uploaded to true.
 * The confirm button checks both the URL and that flag, so confirming during an upload or after a
 * failed one is refused.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.config2.ServerConfig;
import app.config2.ValueHolder;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.OSSNameUtil;
import com.dormetra.app.utils.OssUploadUtils;
import com.dormetra.app.utils.StatusBarUtil;

/**
 * 选择参赛视频：从相册选一段视频，传到OSS，完成后以结果码30带回"videoName"（对象名）、
 * "videoPath"（地址）和"videoCover"（本地视频路径，作封面显示）
 */
public class ZJXSelecteVideoActivity extends BaseMvpActivity {

    /**
     * The caller checks for this custom result code; it is not RESULT_OK.
     */
    public static final int RESULT_VIDEO = 30;
    public static final int REQUEST_VIDEO = 2;

    @BindView(R.id.img_video)
    public ImageView imgVideo;
    @BindView(R.id.tv_video_name)
    public TextView tvVideoName;

    public String localPath;
    public String videoName;
    public String videoPath;
    /**
     * Set to true only by the upload's success callback, and reset to false on every new pick.
     */
    public boolean uploaded;
    public Dialog pushDialog;

    /**
     * This screen uses no presenter.
     */
    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_zjx_select_video);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
    }

    @OnClick({R.id.img_back, R.id.img_video, R.id.tv_sure})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_video:
                OssUploadUtils.pickVideo(this, REQUEST_VIDEO);
                break;
            case R.id.tv_sure:
                // A URL alone is not enough, because it is assigned before the upload begins.
                if (TextUtils.isEmpty(videoPath) || !uploaded) {
                    showMessage("请选择参赛视频并等待上传完成");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("videoName", videoName);
                data.putExtra("videoPath", videoPath);
                data.putExtra("videoCover", localPath);
                setResult(RESULT_VIDEO, data);
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VIDEO || resultCode == RESULT_CANCELED) {
            return;
        }
        String path = OssUploadUtils.getPickedPath(this, data);
        if (path == null) {
            return;
        }
        localPath = path;
        GlideUtil.loadImage(context, localPath, imgVideo);
        // Shows the text after the last slash; for example, /sdcard/DCIM/a.mp4 gives a.mp4. A path
        // with no slash is shown whole, because lastIndexOf returns -1.
        tvVideoName.setText(localPath.substring(localPath.lastIndexOf('/') + 1));
        // Each pick gets a new object name, so picking again never reuses the key of an earlier
        // upload.
        videoName = OSSNameUtil.getVideoNameToOSS();
        videoPath = ServerConfig.OSS_BASE_URL + videoName;
        uploaded = false;
        upload(localPath, videoName);
    }

    private void upload(final String localFilePath, final String objectKey) {
        if (pushDialog == null) {
            // Created on the first upload and reused for every later one.
            pushDialog = DialogUtils2.createLoadingDialog(this, "正在上传");
        }
        // Only a success action is given. If that callback never runs, uploaded stays false and
        // confirm keeps refusing.
        OssUploadUtils.uploadShowingDialog(this, pushDialog, localFilePath, objectKey, () -> uploaded = true, null);
    }
}
