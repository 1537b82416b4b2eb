/*
 * A singleton that shows a draggable floating window over the current activity, loads a circular
 * cover into it, and spins the cover with a looping animator. createAudioFlowWindow stores the
 * image path and sets isShowAudio. The layout callback binds coverView, so loadCover and
 * startAnimator do nothing until it has run. Clicking the window routes to the audio player page.
 */
package com.dormetra.app.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dormetra.app.R;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.interfaces.OnInvokeView;

/**
 * 试听时的悬浮播放窗：显示曲谱封面（播放时旋转），点击打开播放页
 */
public class FlowWindowUtils {
    private static FlowWindowUtils instance;

    private boolean isShowAudio = false;
    private ImageView coverView;
    private String imagePath;
    private ObjectAnimator animator;

    public static FlowWindowUtils getInstance() {
        if (instance == null) {
            instance = new FlowWindowUtils();
        }
        return instance;
    }

    /**
     * 在当前页面上显示悬浮窗
     */
    public void createAudioFlowWindow(String tag, int layoutId, String imagePath) {
        // The window needs an activity registered in AppManager. With none, nothing is shown and
        // isShowAudio keeps its old value.
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity == null) {
            return;
        }
        this.imagePath = imagePath;
        EasyFloat.with(activity)
                .setTag(tag)
                .setLayout(layoutId, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        coverView = view.findViewById(R.id.img_cover);
                        // Drops any animator bound to an earlier cover view, so startAnimator
                        // builds a new one for this view.
                        animator = null;
                        loadCover();
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/app/AudioPlayerActivity").navigation();
                            }
                        });
                    }
                })
                .setLocation(0, ScreenUtils.dip2px(200))
                .setDragEnable(true)
                .show();
        isShowAudio = true;
        // startAnimator returns early while coverView is still null.
        startAnimator();
    }

    public boolean getIsShowAudio() {
        return isShowAudio;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        // Reloads at once when the cover view exists. Otherwise the path is kept and loaded when
        // the layout callback runs.
        loadCover();
    }

    private void loadCover() {
        if (coverView != null && imagePath != null) {
            GlideUtil.loadCircleImage(coverView.getContext(), imagePath, coverView);
        }
    }

    /**
     * 封面旋转（8秒一圈）
     */
    public void startAnimator() {
        if (coverView == null) {
            return;
        }
        if (animator == null) {
            // One turn takes 8000 ms and repeats without end at constant speed through the
            // LinearInterpolator.
            animator = ObjectAnimator.ofFloat(coverView, "rotation", 0f, 359f);
            animator.setDuration(8000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
        }
        // The animator is reused until the cover view changes, and each start call plays it again
        // from 0.
        animator.start();
    }

    public void cancelAnimator() {
        if (animator != null) {
            // Cancelling leaves the cover at its current angle. A later startAnimator begins again
            // from 0.
            animator.cancel();
        }
    }
}
