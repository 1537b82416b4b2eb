/*
 * Prepares a WebView for help and agreement pages and loads the given address, setting the
 * activity title when one is given.
 */
package com.zalnotra.viewutils;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 帮助/协议页的 WebView 设置与加载
 */
public class WebViewUtil {

    /**
     * @param title   页标题(设为界面标题)
     * @param url     地址
     * @param cookies 预留
     * @param extra   预留
     */
    public static void onHelpWebInit(Activity activity, WebView webView, String title, String url, String cookies, String extra) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode scales pages to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(title)) {
            activity.setTitle(title);
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
