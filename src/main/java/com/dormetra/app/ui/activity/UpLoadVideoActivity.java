/*
 * Uploads a tutorial video for a score in three stages. First, the gallery pick fills videoPath,
 * videoTime and videoSize from the media store. Next, the upload button checks the input, shows a
 * dialog and pushes the file to OSS under a generated object name. Finally, OSS success posts
 * message 1 to uploadHandler, which hands the address and metadata to the presenter on the main
 * thread; onNormalResultReceived then closes the dialog and finishes on success. On start the
 * screen also asks for the score's video status, but acts only on a failed check.
 */
package com.dormetra.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config2.ServerConfig;
import app.dialog.DialogUtils2;
import app.presenter.ScoreVideoPresenter;
import app.view.CheckScoreVideoCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.CheckScoreVideoStatus;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.utils.OSSNameUtil;
import com.dormetra.app.utils.OssManager;
import com.dormetra.app.utils.OssUploadUtils;
import com.dormetra.app.utils.StatusBarUtil;

/**
 * 辅导视频上传：为曲谱选一个本地视频，传到OSS后把地址、时长、大小和名称交给ScoreVideoPresenter。
 * 路由参数"score_id"和"name"（曲谱名）由曲谱详情传入（本页没有生成的注入类，在initData2里读取）
 */
@Route(path = "/app/UpLoadVideoActivity")
public class UpLoadVideoActivity extends BaseMvpActivity<ScoreVideoPresenter> implements CheckScoreVideoCallback {

    /**
     * Request code for the video picker, matched in onActivityResult.
     */
    public static final int REQUEST_PICK_VIDEO = 101;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_video)
    public TextView tvVideo;

    @BindView(R.id.edt_name)
    public EditText edtName;

    /**
     * -1 when the "score_id" extra is missing, and that value is still passed to the presenter.
     */
    public int scoreId;
    public String scoreName;
    /**
     * 选中视频的本地路径、时长（秒）和大小（字节）
     */
    public String videoPath;
    public long videoTime;
    public long videoSize;
    /**
     * Set just before each push and read by uploadHandler when it builds the address, so it has to
     * stay unchanged until the success message is handled.
     */
    public String objectName;
    /**
     * Taken from the edit text at upload time and trimmed; the score name is the text's starting
     * value.
     */
    public String videoName;
    /**
     * Holds the manager returned by the helper for the most recent upload call.
     */
    public OssManager ossManager;
    public Dialog loadingDialog;

    /**
     * 1：OSS上传成功，在主线程提交视频信息
     */
    public Handler uploadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // The size goes as text, e.g. 5242880 becomes "5242880", while the duration stays
                // a long in seconds.
                presenter.uploadScoreVideo(ServerConfig.OSS_BASE_URL + objectName, videoTime, videoSize + "", scoreId, videoName);
            }
        }
    };

    @Override
    public ScoreVideoPresenter createPresenter() {
        return new ScoreVideoPresenter(this);
    }

    @OnClick({R.id.img_back, R.id.tv_video, R.id.tv_upload})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_video:
                OssUploadUtils.pickVideo(this, REQUEST_PICK_VIDEO);
                break;
            case R.id.tv_upload:
                upload();
                break;
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_upload_video);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        scoreId = getIntent().getIntExtra("score_id", -1);
        scoreName = getIntent().getStringExtra("name");
        tvTitle.setText(scoreName);
        edtName.setText(scoreName);
        // Only a failure of this check is reported; the returned status is not read.
        presenter.checkScoreVideoStatus(scoreId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignored unless this is the video request, the user confirmed, and a content Uri came
        // back.
        if (requestCode != REQUEST_PICK_VIDEO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The columns are read below by the same positions: path, duration, size.
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
        Cursor cursor = getContentResolver().query(uri, columns, null, null, null);
        if (cursor == null) {
            return;
        }
        // An empty cursor leaves the earlier selection untouched; the cursor is closed in both
        // cases.
        if (cursor.moveToFirst()) {
            videoPath = cursor.getString(cursor.getColumnIndex(columns[0]));
            // DURATION 为毫秒
            videoTime = cursor.getLong(cursor.getColumnIndex(columns[1])) / 1000;
            videoSize = cursor.getLong(cursor.getColumnIndex(columns[2]));
            tvVideo.setText(videoPath);
        }
        cursor.close();
    }

    private void upload() {
        // Read before the checks, so the trimmed name is stored even when the upload is refused.
        videoName = edtName.getText().toString().trim();
        // A missing video is reported before a missing name.
        if (TextUtils.isEmpty(videoPath)) {
            showMessage("请选择视频");
            return;
        }
        if (TextUtils.isEmpty(videoName)) {
            showMessage("请填写视频名称");
            return;
        }
        // A new dialog per upload; either the failure callback or onNormalResultReceived closes
        // it.
        loadingDialog = DialogUtils2.createLoadingDialog(context, "正在上传");
        DialogUtils2.showDialog(loadingDialog);
        // Generated on every upload attempt and stored for uploadHandler to read on success.
        objectName = OSSNameUtil.getVideoNameToOSS();
        ossManager = OssUploadUtils.upload(this, videoPath, objectName, new OssManager.OnPushStateListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Only the code 1 is sent; the handler builds the rest from fields.
                Message message = Message.obtain();
                message.what = 1;
                uploadHandler.sendMessage(message);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // On failure the dialog is closed and the OSS error shown right here, without
                // going through the handler.
                DialogUtils2.dismissDialog(loadingDialog);
                OssUploadUtils.showFailure(UpLoadVideoActivity.this, clientException, serviceException);
            }
        });
    }

    @Override
    public void onCheckScoreVideoStatusLoaded(boolean success, String msg, CheckScoreVideoStatus status) {
        // A successful check changes nothing on screen.
        if (!success) {
            showMessage(msg);
        }
    }

    @Override
    public void onNormalResultReceived(boolean success, String msg, NormalResult result) {
        // Closes the dialog from upload() whatever the outcome.
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            showMessage("上传成功");
            finish();
        } else {
            showMessage(msg);
        }
    }
}
