/*
 * Shows a full-screen landscape map for one big level and places an icon on it for each sublevel.
 * When the map bitmap has loaded, its height is fitted to the screen height and the resulting
 * scale factor is stored; only after that is the level detail requested from the presenter. The
 * presenter's callback then adds one icon per sublevel, positioned and sized with the same scale,
 * and tapping an unlocked icon opens YLCGSmallLevelActivity. Because the scale is set before the
 * detail is requested, icon placement depends on this order.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.view.LevelDetailCallback;
import app.presenter.LevelDetailPresenter;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.YLCGBigLevelDetailEntity;
import com.dormetra.app.model.YLCGSmallLevelDetailEntity;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.math.BigDecimal;
import java.util.List;

public class YLCGBigLevelActivity extends BaseMvpActivity<LevelDetailPresenter> implements LevelDetailCallback {
    @BindView(R.id.img_map)
    public ImageView imgMap;
    @BindView(R.id.rl_body)
    public RelativeLayout rl;
    /**
     * Level id from the intent; -1 means no id was passed, and in that case the detail is never
     * requested.
     */
    public int levelId;
    /**
     * Map scale factor, rounded to two decimals; it stays 0 until the map bitmap has loaded.
     */
    public double scale;
    public String mapPath;
    /**
     * Loading dialog shown while the detail request runs; onBigLevelDetail dismisses it.
     */
    public Dialog loadingDialog;

    @Override
    public LevelDetailPresenter createPresenter() {
        return new LevelDetailPresenter(this);
    }

    @Override
    public void initParams() {
        // The fullscreen flag and the layout must come before ButterKnife.bind, because binding
        // finds views in the content that is already set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_big_level);
        ButterKnife.bind(this);
        // Orientation is only requested when it differs from sensor landscape, so no change is
        // asked for when it is already set.
        int orientation = getRequestedOrientation();
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        levelId = getIntent().getIntExtra("level_id", -1);
        mapPath = getIntent().getStringExtra("map_path");
        LogUtils.i("mapPath", mapPath);
        // With no map path nothing is loaded, so the scale stays 0 and no detail request is made.
        if (!TextUtils.isEmpty(mapPath)) {
            loadMapImage();
        }

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Back button handler; it delegates to Activity.finish().
     */
    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }


    /**
     * Adds one icon per entry; each image loads on its own, so icons can appear in any order.
     */
    private void showSublevels(List<YLCGBigLevelDetailEntity.SublevelListBean> sublevelListBeans) {
        for (YLCGBigLevelDetailEntity.SublevelListBean sublevelListBean : sublevelListBeans) {
            addSublevelIcon(sublevelListBean);

        }
    }

    //添加二级关卡的小图标
    private void addSublevelIcon(YLCGBigLevelDetailEntity.SublevelListBean sublevelListBean) {
        float x;
        float y;
        String url;
        boolean unlocked;
        // An is_lock value of 0 means open: the open icon is used and the icon is clickable; any
        // other value uses the closed icon and leaves it without a click handler.
        if (sublevelListBean.getIs_lock() == 0) {
            url = sublevelListBean.getIcon_open_path();
            unlocked = true;
        } else {
            url = sublevelListBean.getIcon_close_path();
            unlocked = false;
        }
        // Tablets use separate x_pad and y_pad coordinates; both sets are given in map-image
        // pixels and are multiplied by the same scale as the map.
        if (ScreenUtils.isTabletDevice(this)) {
            x = (float) (sublevelListBean.getX_pad() * scale);
            y = (float) (sublevelListBean.getY_pad() * scale);
        } else {
            x = (float) (sublevelListBean.getX() * scale);
            y = (float) (sublevelListBean.getY() * scale);
        }
        addLevelIcon(url, x, y, unlocked, sublevelListBean.getSublevel_id());

    }

    private void loadMapImage() {
        //获取bitmap
        Glide.with(this)
                .asBitmap()
                .load(mapPath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        int h = bitmap.getHeight();
                        int w = bitmap.getWidth();
                        int screenHeight = ScreenUtils.getScreenHeight(context);
                        // Float division, then rounding half-up to two decimals: a 1080 px screen
                        // and a 1500 px bitmap give 0.72.
                        scale = new BigDecimal((float) screenHeight / h).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // The detail is requested only here, after scale is known, so the icons
                        // added later are sized and placed with the correct factor.
                        if (levelId != -1) {
                            loadingDialog = DialogUtils2.showLoading(YLCGBigLevelActivity.this, "Loading...");
                            presenter.loadBigLevelDetail(levelId);
                        }
                        // Width keeps the aspect ratio and is rounded to nearest: with w 2000 and
                        // scale 0.72, tw = (int)(1440 + 0.5) = 1440.
                        int tw = (int) (w * scale + 0.5);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgMap.getLayoutParams();
                        layoutParams.width = tw;
                        layoutParams.height = screenHeight;
                        imgMap.setImageBitmap(bitmap);
                    }

                });
    }

    /**
     * Loads one icon bitmap and adds it to rl at the scaled map position; x and y are already
     * multiplied by scale.
     */
    private void addLevelIcon(String url, final float x, final float y, final boolean clickable, final Integer subLevelId) {
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        int h = bitmap.getHeight();
                        int w = bitmap.getWidth();
                        // Icon size uses the map scale: a 100 × 80 icon at 0.72 becomes th 72 and
                        // tw (int)(57.6 + 0.5) = 58.
                        int th = (int) (h * scale + 0.5);
                        int tw = (int) (w * scale + 0.5);
                        final ImageView sublevelIcon = new ImageView(context);
                        sublevelIcon.setImageBitmap(bitmap);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tw, th);
                        // Shifts the icon left by a quarter of its width (integer division) and up
                        // by half its height: with tw 58 and th 72, the margins are x − 14 and y −
                        // 36, plus 0.5 and then truncated.
                        layoutParams.leftMargin = (int) (x - tw / 4 + 0.5);
                        layoutParams.topMargin = (int) (y - th / 2 + 0.5);
                        rl.addView(sublevelIcon, layoutParams);
                        // Only unlocked icons get a listener; locked icons are drawn but do
                        // nothing when tapped.
                        if (clickable) {
                            sublevelIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, YLCGSmallLevelActivity.class);
                                    // These extra keys are the ones YLCGSmallLevelActivity reads,
                                    // and the big level id is passed through with them.
                                    intent.putExtra("subLevel_id", subLevelId);
                                    intent.putExtra("level_id", levelId);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });


    }

    @Override
    public void onBigLevelDetail(boolean success, String msg, YLCGBigLevelDetailEntity bigLevelDetailEntity) {
        // The dialog is dismissed on both success and failure, before the result is handled.
        DialogUtils2.dismissLoading(loadingDialog);
        if (success) {
            if (bigLevelDetailEntity != null) {
                List<YLCGBigLevelDetailEntity.SublevelListBean> sublevelListBeans = bigLevelDetailEntity.getSublevel_list();
                showSublevels(sublevelListBeans);
            }
        } else {
            showMessage(msg);
        }
    }

    /**
     * This screen requests only the big level detail, so this callback is left empty.
     */
    @Override
    public void onSmallLevelDetail(boolean success, String msg, YLCGSmallLevelDetailEntity smallLevelDetailEntity) {

    }
}
