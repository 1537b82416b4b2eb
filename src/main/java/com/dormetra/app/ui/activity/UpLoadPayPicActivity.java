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
 * 报名费支付：显示应付金额和赛区的微信、支付宝收款码，用户付款后上传支付截图。截图传到OSS后
 * 以结果码3带回"payPath"（地址）和"payName"（对象名）
 */
public class UpLoadPayPicActivity extends BaseMvpActivity {

    public static final int RESULT_PAY_PIC = 3;
    public static final int REQUEST_GALLERY = 2;

    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.img_wx)
    public ImageView imgWx;
    @BindView(R.id.img_zfb)
    public ImageView imgZfb;
    @BindView(R.id.img_pay)
    public ImageView imgPay;

    public String payPath;
    public String payName;
    public Dialog pushDialog;

    /**
     * 1：截图上传完成
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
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
        setContentView(R.layout.activity_upload_pay_pic);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        tvPrice.setText("￥" + getIntent().getStringExtra("price"));
        GlideUtil.loadImage(context, getIntent().getStringExtra("wx_path"), imgWx);
        GlideUtil.loadImage(context, getIntent().getStringExtra("zfb_path"), imgZfb);
        // 已传过的截图先显示出来
        payPath = getIntent().getStringExtra("payPath");
        if (!TextUtils.isEmpty(payPath)) {
            GlideUtil.loadImage(context, payPath, imgPay);
        }
    }

    @OnClick({R.id.img_back, R.id.img_pay, R.id.tv_sure})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_pay:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_GALLERY);
                break;
            case R.id.tv_sure:
                if (TextUtils.isEmpty(payPath)) {
                    showMessage("请上传支付截图");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("payPath", payPath);
                data.putExtra("payName", payName);
                setResult(RESULT_PAY_PIC, data);
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_GALLERY || resultCode == RESULT_CANCELED || data == null || data.getData() == null) {
            return;
        }
        String[] columns = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(data.getData(), columns, null, null, null);
        if (cursor == null) {
            return;
        }
        cursor.moveToFirst();
        String localPath = cursor.getString(cursor.getColumnIndex(columns[0]));
        cursor.close();
        GlideUtil.loadImage(context, localPath, imgPay);
        payName = OSSNameUtil.getImageNameToOSS();
        payPath = ServerConfig.OSS_BASE_URL + payName;
        upload(localPath, payName);
    }

    private void upload(final String localFilePath, final String objectKey) {
        if (pushDialog == null) {
            pushDialog = DialogUtils2.createLoadingDialog(this, "正在处理");
        }
        DialogUtils2.showDialog(pushDialog);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OssManager manager = new OssManager.Builder(UpLoadPayPicActivity.this)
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
                        // 上传失败时不带回地址
                        payPath = null;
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
