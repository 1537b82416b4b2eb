/*
 * Shows one courseware image, given as the "path" intent extra, at the full screen width with its
 * height kept in proportion, and lets the user delete it. The image loads only when the path is
 * non-empty. Tapping delete sends the "id" extra and the session mobile number through the
 * presenter and shows a loading dialog. The presenter answers through onSmsSent, which closes the
 * dialog and then either finishes the screen or shows the error message.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import org.apache.commons.lang3.StringUtils;
import app.config2.UserSession;
import app.presenter.YunPanPresenter;
import app.view.YunPanCallback;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.YKTYunPanEntity;
import com.dormetra.app.utils.ScreenUtils;

import java.math.BigDecimal;

/**
 * 预览课件
 */
public class YKTKeJianActivity extends BaseMvpActivity<YunPanPresenter> implements YunPanCallback {
    /**
     * Bound by ButterKnife in initParams. Its layout params must be FrameLayout params, because
     * loadImage casts them.
     */
    @BindView(R.id.img)
    public ImageView  img;
    public Dialog loadingDialog;
    public String imagePath;
    /**
     * Item id taken from the "id" extra, 0 when the extra is absent. It is the value delete()
     * sends to the presenter.
     */
    public int itemId;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_ykt_kejian);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);

        imagePath = getIntent().getStringExtra("path");
        itemId = getIntent().getIntExtra("id",0);
        // An empty or missing path skips loading, so the image view stays empty.
        if(!StringUtils.isEmpty(imagePath)){
            loadImage();
        }
    }

    private void loadImage() {
        Glide.with(context).asBitmap().load(imagePath).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int bitmapHeight = resource.getHeight();
                int bitmapWidth = resource.getWidth();
                int containerWidth = ScreenUtils.getScreenWidth(context);

                // The scale factor is screen width over bitmap width, rounded half-up to two
                // decimals. The height is the bitmap height times that factor, rounded to nearest.
                // For example, a 1080 px screen and a 700 x 1000 bitmap give 1.542857, rounded to
                // 1.54, so the height is 1000 * 1.54 + 0.5 = 1540.5, which truncates to 1540.
                BigDecimal widthDecimal = new BigDecimal((float) containerWidth / (float) bitmapWidth);
                widthDecimal = widthDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);

                int containerHeight = (int) ((bitmapHeight * widthDecimal.doubleValue()) + 0.5D);
                // The new width and height are written onto the view's existing params object
                // before the bitmap is set on the view.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) img.getLayoutParams();
                layoutParams.width = containerWidth;
                layoutParams.height = containerHeight;


                img.setImageBitmap(resource);
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public YunPanPresenter createPresenter() {
        return new YunPanPresenter(this);
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.img_delete)
    public void delete() {
        mPresenter.sendCourseware(UserSession.getInstance().getMobile(),itemId);
        // The dialog is created on the first tap and reused on later taps.
        if (loadingDialog == null){
            loadingDialog =  DialogUtils2.createLoadingDialog(context,"正在处理");
        }
        DialogUtils2.showDialog(loadingDialog);
    }

    @Override
    public void onFileAdded(boolean success, String msg, NormalResult stateModel) {

    }

    @Override
    public void onYunPanInfo(boolean success, String msg, YKTYunPanEntity yunPanEntity) {

    }

    @Override
    public void onSmsSent(boolean success, String msg, NormalResult stateModel) {
        // The dialog is dismissed before the branch, so it closes on both success and failure.
        DialogUtils2.dismissDialog(loadingDialog);
        if (success){
            finish();
        }else {
            showMessage(msg);
        }
    }
}
