/*
 * Full-screen activity that loads the page named by the launching intent's "url" extra into a
 * TKLiveWebView, with a back icon that finishes it.
 */
package com.zalnotra.ui.vlive;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zalnotra.R;
import com.zalnotra.ui.live.TKLiveWebView;

public class TKVLiveWebViewActivity extends Activity {

    public TKLiveWebView vLiveWebView;
    public ImageView vLiveBackIv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before initView finds the web view, which initData then needs to
        // load the page.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v_live_webview);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        vLiveBackIv.setOnClickListener(view -> finish());
    }

    private void initData() {
        String url = getIntent().getStringExtra("url");
        vLiveWebView.loadUrl(url);
    }

    private void initView() {
        vLiveWebView = findViewById(R.id.vLiveWebView);
        vLiveBackIv = findViewById(R.id.vLiveBackIv);

    }
}
