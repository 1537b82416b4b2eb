/*
 * Shows a web page inside the app under a title bar with a back button. ARouter fills url and
 * title from the intent extras, and initParams then sets the layout and binds the views. initData2
 * styles the status bar, shows the title and calls initWebView, which configures the WebView and
 * loads url. Links the page follows load in the same WebView.
 */
package com.dormetra.app.ui.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.utils.StatusBarUtil;

/**
 * webview activity
 */
@Route(path = "/app/WebViewActivity")
public class WebViewActivity extends BaseMvpActivity {

    /**
     * Filled from the "url" extra by injection; initWebView loads it as the page address.
     */
    @Autowired(name = "url")
    public String url;
    @Autowired(name = "title")
    public String title;

    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices skip this call and keep
        // their platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 网页支持js
        webSettings.setJavaScriptEnabled(true);
        //访问的网址JS操作window.open(xxxx)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //DOM Storage
        webSettings.setDomStorageEnabled(true);
        //开启数据库存储
        webSettings.setDatabaseEnabled(true);

        webSettings.setAppCacheEnabled(true);
        // 设置是否能访问文件
        webSettings.setAllowFileAccess(true);
        //根据HTML中的meta标签设置
        webSettings.setUseWideViewPort(true);

        //滚动选项控制
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 设置可以获取焦点
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);

        // Takes focus on every touch so the page can receive key input; returning false still
        // passes the event on to the WebView.
        webView.setOnTouchListener((v, event) -> {
            webView.requestFocus();
            return false;
        });

        webView.setWebViewClient(new WebViewClient() {
            //证书校验失败时不继续加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            // Loading the link in this same view and returning true keeps navigation inside the
            // activity rather than handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.loadUrl(url);
    }

    @OnClick(R.id.img_back)
    public void bindClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * Returns no presenter; nothing in this screen calls a model.
     */
    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        // The title is set before loading starts; a null title displays as empty text.
        tvTitle.setText(title);
        initWebView();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }
}
