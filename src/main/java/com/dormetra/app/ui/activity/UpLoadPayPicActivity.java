/*
 * Lets the user pay a fee with the shown QR codes and attach a payment screenshot, then returns
 * that screenshot to the caller. Price and the two QR image addresses arrive as intent extras. A
 * screenshot already uploaded can come in as "payPath" and is shown at once. Picking a picture
 * previews the local file, makes an object name and address, and starts the upload. The confirm
 * button finishes with a result only once payPath is non-empty.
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
 * 报名费支付：显示应付金额和赛区的微信、支付宝收款码，用户付款后上传支付截图。截图传到OSS后
 * 以结果码3带回"payPath"（地址）和"payName"（对象名）
 */
public class UpLoadPayPicActivity extends BaseMvpActivity {

    /**
     * Result code the caller checks; it differs from Activity's standard RESULT_OK and
     * RESULT_CANCELED values.
     */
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

    /**
     * Set as soon as a picture is picked, from the OSS base address plus payName. The upload
     * failure callback sets it back to null.
     */
    public String payPath;
    /**
     * Never read from the intent, so confirming a screenshot passed in as payPath without a new
     * pick returns a null payName.
     */
    public String payName;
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
                OssUploadUtils.pickImage(this, REQUEST_GALLERY);
                break;
            case R.id.tv_sure:
                // This empty check blocks confirm both before any pick and after a failed upload
                // has cleared payPath.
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
        // Any result code other than cancel goes on to the path lookup; a null path below ends the
        // handling.
        if (requestCode != REQUEST_GALLERY || resultCode == RESULT_CANCELED) {
            return;
        }
        String localPath = OssUploadUtils.getPickedPath(this, data);
        // When the helper gives no path, payName, payPath and the preview keep their earlier
        // values.
        if (localPath == null) {
            return;
        }
        GlideUtil.loadImage(context, localPath, imgPay);
        // Generated on every pick, before the upload starts, and returned to the caller as
        // "payName".
        payName = OSSNameUtil.getImageNameToOSS();
        payPath = ServerConfig.OSS_BASE_URL + payName;
        upload(localPath, payName);
    }

    private void upload(final String localFilePath, final String objectKey) {
        // Created once and reused for later uploads from this screen.
        if (pushDialog == null) {
            pushDialog = DialogUtils2.createLoadingDialog(this, "正在处理");
        }
        // 上传失败时不带回地址
        OssUploadUtils.uploadShowingDialog(this, pushDialog, localFilePath, objectKey, null, () -> payPath = null);
    }
}
