/*
 * Shows a PDF passed by URL in the "path" extra and unlocks a continue button once the reader
 * reaches the last page. Setup checks both storage permissions, then either loads the local file
 * or downloads it with DownLoadeUtils. The download listener and the page listener both post to
 * the handler, which does the UI work: message 1 loads the file, 2 reports failure, and 3 sets
 * canOpen. Tapping the continue button only leaves for BuyTeacherTaoCanActivity after canOpen is
 * set.
 */
package com.dormetra.app.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.apache.commons.lang3.StringUtils;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import app.config2.ValueHolder;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.utils.DownLoadeUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.io.File;

public class PDFOpenTCActivity extends BaseMvpActivity {


    @BindView(R.id.img_goon)
    public ImageView imgGoon;
    @BindView(R.id.pdfView)
    public PDFView pdfView;

    public String fileUrl;

    public DownLoadeUtils downloader;

    public boolean canOpen = false;

    public Dialog loadingDialog;

    public boolean permissionDenied;

    /**
     * Handles messages posted by the download listener and the page listener. Message 1 closes the
     * loading dialog and shows the downloaded file, message 2 closes it and shows an error, and
     * message 3 unlocks the continue button.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    DialogUtils2.dismiss(loadingDialog);
                    loadPdf(downloader.getB00FilePath());
                    break;
                case 2:
                    DialogUtils2.dismiss(loadingDialog);
                    showMessage("下载失败");
                    break;
                case 3:
                    //可以点击按钮
                    canOpen = true;
                    // The unlocked button image has a tablet variant and a phone variant.
                    if (ScreenUtils.isTabletDevice(context)) {
                        imgGoon.setImageResource(R.mipmap.ic_tyjx_pad);
                    } else {
                        imgGoon.setImageResource(R.mipmap.ic_tyjx);
                    }
                    break;
            }
        }
    };


    @Override
    public void initParams() {
        setContentView(R.layout.activity_pdf_open_tc);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);

        fileUrl = getIntent().getStringExtra("path");
        // With no URL the method returns before the downloader exists, so no permission check or
        // load happens.
        if (StringUtils.isEmpty(fileUrl)) {
            return;
        }

        downloader = new DownLoadeUtils(this);
        // The download callbacks only post message codes, so the dialog and PDF work stays in
        // handleMessage.
        downloader.setDownloadListener(new DownLoadeUtils.DownloadListener() {
            @Override
            public void onSuccess() {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFail() {
                handler.sendEmptyMessage(2);
            }
        });

        checkPermissionsThenLoad();
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.img_back, R.id.img_exit})
    public void finish(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages so a late download result or page event does not touch the
        // destroyed activity's views.
        handler.removeCallbacksAndMessages(null);
    }

    /*检测权限 是否授权 授权了直接加载 没授权 请求授权*/
    public void checkPermissionsThenLoad() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // Both the write and the read permission must already be granted to skip the request;
        // otherwise request code 100 asks for both together.
        if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            loadOrDownload();
        } else {
            ActivityCompat.requestPermissions(this, permissions, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] grantRes) {
        super.onRequestPermissionsResult(code, permissions, grantRes);
        // An empty result array means the request ended with no answer, so nothing is done.
        if (grantRes.length == 0) {
            return;
        }
        if (code == 100) {
            // If any one of the permissions was denied, the flag is set and the file is neither
            // loaded nor downloaded.
            for (int i = 0; i < grantRes.length; i++) {
                if (grantRes[i] == PackageManager.PERMISSION_DENIED) {
                    permissionDenied = true;
                }

            }
            if (permissionDenied) {
                showMessage("您拒绝权限，如想开启，请去设置");
            } else {
                loadOrDownload();
            }
        }
    }

    /*文件已存在则直接展示，否则下载*/
    private void loadOrDownload() {
        // The local file name is derived from the URL, so a file downloaded earlier for the same
        // URL is shown without downloading again.
        boolean exist = downloader.checkFileIsExist(downloader.getFileNameByURL(fileUrl));
        if (exist) {
            loadPdf(downloader.getB00FilePath());
        } else {
            // The dialog is created only once and reused on later downloads.
            if (loadingDialog == null) {
                loadingDialog = DialogUtils2.create(this, "下载中");
            }
            DialogUtils2.show(loadingDialog);
            downloader.downLoad(fileUrl);
        }
    }

    /*展示pdf*/
    private void loadPdf(String filePath) {
        pdfView.fromFile(new File(filePath))
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Only the first time the last page is reached posts message 3; after that
                        // canOpen is true and no more messages are sent. Pages are zero-based
                        // here, so with pageCount 5 the trigger is page 4.
                        if (!canOpen) {
                            if (page == pageCount - 1) {
                                handler.sendEmptyMessage(3);
                            }
                        }
                    }
                })
                .load();
    }

    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @OnClick({R.id.img_goon})
    public void open(View view) {
        // Taps are ignored until message 3 has set canOpen.
        if (!canOpen) {
            return;
        }
        startActivity(new Intent(context, BuyTeacherTaoCanActivity.class));
        finish();
    }
}
