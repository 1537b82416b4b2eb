package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config2.ServerConfig;
import app.config2.ValueHolder;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.OSSNameUtil;
import com.dormetra.app.utils.OssManager;
import com.dormetra.app.utils.StatusBarUtil;

/**
 * 选择参赛视频：从相册选一段视频，传到OSS，完成后以结果码30带回"videoName"（对象名）、
 * "videoPath"（地址）和"videoCover"（本地视频路径，作封面显示）
 */
public class ZJXSelecteVideoActivity extends BaseMvpActivity {

    public static final int RESULT_VIDEO = 30;
    public static final int REQUEST_VIDEO = 2;

    @BindView(R.id.img_video)
    public ImageView imgVideo;
    @BindView(R.id.tv_video_name)
    public TextView tvVideoName;

    public String localPath;
    public String videoName;
    public String videoPath;
    public boolean uploaded;
    public Dialog pushDialog;

    /**
     * 1：视频上传完成
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                uploaded = true;
                DialogUtils2.dismissDialog(pushDialog);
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
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                startActivityForResult(intent, REQUEST_VIDEO);
                break;
            case R.id.tv_sure:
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
        if (requestCode != REQUEST_VIDEO || resultCode == RESULT_CANCELED || data == null || data.getData() == null) {
            return;
        }
        String[] columns = {MediaStore.Video.Media.DATA};
        Cursor cursor = getContentResolver().query(data.getData(), columns, null, null, null);
        if (cursor == null) {
            return;
        }
        cursor.moveToFirst();
        localPath = cursor.getString(cursor.getColumnIndex(columns[0]));
        cursor.close();
        GlideUtil.loadImage(context, localPath, imgVideo);
        tvVideoName.setText(localPath.substring(localPath.lastIndexOf('/') + 1));
        videoName = OSSNameUtil.getVideoNameToOSS();
        videoPath = ServerConfig.OSS_BASE_URL + videoName;
        uploaded = false;
        upload(localPath, videoName);
    }

    private void upload(final String localFilePath, final String objectKey) {
        if (pushDialog == null) {
            pushDialog = DialogUtils2.createLoadingDialog(this, "正在上传");
        }
        DialogUtils2.showDialog(pushDialog);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OssManager manager = new OssManager.Builder(ZJXSelecteVideoActivity.this)
                        .accessKeyId("YOUR_ACCESS_KEY_ID")
                        .accessKeySecret("YOUR_ACCESS_KEY_SECRET")
                        .endPoint("http://oss-cn-beijing.aliyuncs.com")
                        .bucketName("YOUR_BUCKET_NAME")
                        .localFilePath(localFilePath)
                        .objectKey(objectKey)
                        .build();
                manager.push();
                manager.setPushStateListener(new OssManager.OnPushStateListener() {
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        DialogUtils2.dismissDialog(pushDialog);
                        if (clientException != null) {
                            showMessage(clientException.getMessage());
                            LogUtils.e("localError", clientException.getMessage());
                        }
                        if (serviceException != null) {
                            LogUtils.e("RawMessage", serviceException.getRawMessage());
                            showMessage(serviceException.getRawMessage());
                        }
                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Message message = Message.obtain();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                });
            }
        }).start();
    }
}
