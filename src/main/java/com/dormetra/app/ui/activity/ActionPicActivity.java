/*
 * Shows a titled image taken from the "title" and "path" intent extras. It sizes the ImageView
 * height so the bitmap keeps its aspect ratio at a target width. The screen uses no presenter,
 * because createPresenter returns null. initParams binds the views. initData2 sets a white status
 * bar with dark text, reads the extras, and starts a Glide load into a SimpleTarget, which
 * computes the height when the bitmap arrives.
 */
package com.dormetra.app.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config2.ValueHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

public class ActionPicActivity extends BaseMvpActivity {
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.tv_title)
    public TextView tvTitle;


    public String title;
    public String path;

    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @OnClick(R.id.img_back)
    public void bindClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_action_pic);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        //白色背景，颜色写死
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        //状态栏字体改变成黑色
        StatusBarUtil.setCommonUI(this, true);
        // Both extras may be null if the caller omits them; the title is shown as given.
        title = getIntent().getStringExtra("title");
        path = getIntent().getStringExtra("path");

        tvTitle.setText(title);
        loadImage();
    }

    private void loadImage() {

        int width;

        if (ScreenUtils.isTabletDevice(context)) {
            // Tablets use a fixed 600dp display width, while phones use the full screen width.
            width = ScreenUtils.dip2px(600);
        } else {
            width = ScreenUtils.getScreenWidth(context);
        }
        // A final copy is needed so the anonymous target can read the width.
        final int w = width;

        Glide.with(context)
                .asBitmap()
                .load(path)//原图地址
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        int height = bitmap.getHeight();//图片原始高度
                        int width = bitmap.getWidth();//图片原始宽度

                        // Worked example: w 1080 and a 540×800 bitmap give ratio 2.0, so the
                        // scaled height is 1600. Adding 0.5 before the int cast rounds to the
                        // nearest pixel.
                        float ratio = (float) w / width;
                        //按显示宽度等比计算图片高度
                        int scaledHeight = (int) ((height * ratio) + 0.5);

                        // Only the height is changed; the width comes from the layout. The height
                        // is set before the bitmap so it applies when the image is shown.
                        img.getLayoutParams().height = scaledHeight;

                        img.setImageBitmap(bitmap);
                    }
                });
    }


    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }
}
