/*
 * Builds a full-screen preview in code, with no layout resource: the Uri from the launching intent
 * fills a black frame, and two buttons at the bottom centre close the screen with a result.
 */
package com.zalnotra.photoupload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 拍照/选图后的确认页：显示图片，确定返回 RESULT_OK(带原 Uri)，取消返回 RESULT_CANCELED
 */
public class PhotoSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A missing Uri leaves the image empty rather than failing.
        imageView.setImageURI(getIntent().getData());
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        // The Uri is read again from the launching intent when OK is pressed and returned
        // unchanged, null included, so the caller gets back exactly what it sent.
        ok.setOnClickListener(v -> {
            Intent data = new Intent();
            data.setData(getIntent().getData());
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        // Bottom and centre-horizontal gravity on the wrap-sized row pins both buttons over the
        // lower middle of the image.
        root.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }
}
