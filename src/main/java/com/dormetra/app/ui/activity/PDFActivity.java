/*
 * Shows a PDF named by a "path" extra, downloading it first when it is not already stored.
 * initData2 creates a download helper whose success and failure callbacks send messages 1 and 2 to
 * the handler. startDownload then either opens the stored file at once, or shows a loading dialog
 * and starts the download. The handler closes the dialog and then opens the file or shows a
 * failure toast. onDestroy drops pending messages and closes the dialog.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.utils.TextUtils;
import app.config2.ValueHolder;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.utils.DownLoadeUtils;

import java.io.File;

public class PDFActivity extends BaseMvpActivity {
    @BindView(R.id.pdfView)
    public PDFView pdfView;

    public String filePath;
    public Dialog loadingDialog;
    /**
     * Made in initData2 when a path is given; each screen keeps its own.
     */
    public DownLoadeUtils downloadUtils;
    /**
     * Built with no looper argument, so it runs messages on the thread that creates the activity.
     * The download callbacks therefore touch the dialog and viewer only through it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    DialogUtils2.dismiss(loadingDialog);
                    // downloadUtils is non-null here, because messages are only sent from its own
                    // listener.
                    loadPdfFile(downloadUtils.getB00FilePath());
                    break;
                case 2:
                    DialogUtils2.dismiss(loadingDialog);
                    showToast("下载失败");
                    break;
            }
        }
    };

    @Override
    public ValueHolder createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        filePath = getIntent().getStringExtra("path");

        // With an empty path, no helper is created, so downloadUtils stays null and nothing is
        // loaded.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        downloadUtils = new DownLoadeUtils(this);
        // The listener is attached before startDownload, so a result from the download is reported
        // here.
        downloadUtils.setDownloadListener(new DownLoadeUtils.DownloadListener() {
            @Override
            public void onSuccess() {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFail() {
                handler.sendEmptyMessage(2);
            }

        });

        startDownload();
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    /**
     * 判断文件是否存在，存在的话直接打开，不存在就显示下载进度条
     */
    private void startDownload() {
        // Whether the file exists is checked by a name derived from the URL; the file that is
        // opened comes from the helper's getB00FilePath.
        if (downloadUtils.checkFileIsExist(downloadUtils.getFileNameByURL(filePath))) {
            loadPdfFile(downloadUtils.getB00FilePath());
        } else {
            // The dialog is created once and reused if startDownload runs again.
            if (loadingDialog == null) {
                loadingDialog = DialogUtils2.create(this, "下载中");
            }
            DialogUtils2.show(loadingDialog);

            downloadUtils.downLoad(filePath);
        }
    }

    private void loadPdfFile(String path) {
        pdfView.fromFile(new File(path)).load();
    }

    /**
     * Returns the text after the last dot: "a/b.pdf" gives "pdf", while "readme" and "x." both
     * give "".
     */
    private String getFileExtension(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }

        int dotIndex = filePath.lastIndexOf('.');

        if (dotIndex > -1) {
            return filePath.substring(dotIndex + 1);
        }

        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All pending messages are removed, so a late result cannot touch the destroyed screen.
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            DialogUtils2.dismiss(loadingDialog);
        }
    }
}
