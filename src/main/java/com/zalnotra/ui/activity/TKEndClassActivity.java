/*
 * Shows the screen after class ends, built in code from three intent extras. A non-empty
 * classOverUrl is loaded in a WebView; otherwise a centred class-over title and the roomTime text
 * are shown. A background colour extra tints the root, and an OK button at the bottom closes the
 * activity in either case.
 */
package com.zalnotra.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnotra.R;

/**
 * 下课页：有下课跳转地址时打开该页，否则显示本节课时长
 */
public class TKEndClassActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String classOverUrl = getIntent().getStringExtra("classOverUrl");
        String backgroundColor = getIntent().getStringExtra("backgroundColor");
        String roomTime = getIntent().getStringExtra("roomTime");
        FrameLayout root = new FrameLayout(this);
        try {
            // parseColor throws IllegalArgumentException for text it cannot parse, such as "#12",
            // so a bad colour falls back to the default dark background. An empty or missing value
            // uses the default directly.
            root.setBackgroundColor(TextUtils.isEmpty(backgroundColor) ? Color.parseColor("#1B2233") : Color.parseColor(backgroundColor));
        } catch (IllegalArgumentException e) {
            root.setBackgroundColor(Color.parseColor("#1B2233"));
        }
        if (!TextUtils.isEmpty(classOverUrl)) {
            WebView webView = new WebView(this);
            // A WebViewClient keeps page navigation inside this WebView instead of handing links
            // to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(classOverUrl);
            root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            LinearLayout content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            TextView title = new TextView(this);
            title.setTextColor(Color.WHITE);
            title.setText(R.string.class_over);
            TextView time = new TextView(this);
            time.setTextColor(Color.WHITE);
            // A missing time shows as empty text.
            time.setText(roomTime == null ? "" : roomTime);
            content.addView(title);
            content.addView(time);
            root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Added last so it draws above the web page or the text.
        Button close = new Button(this);
        close.setText(android.R.string.ok);
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }
}
