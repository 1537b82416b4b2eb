/*
 * Singleton that keeps a course layout and a whiteboard size, and scales the layout around its
 * pivot with setScaleX/setScaleY. initView must run before onPageScale, because onScale uses
 * rlCourse.
 */
package com.zalnotra.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ViewScaleUtils implements View.OnTouchListener {
    public static volatile ViewScaleUtils mInstance = null;
    //课件
    public RelativeLayout rlCourse;
    // 白板最大宽度
    public int whiteBoardwidth;
    // 白板最大高度
    public int whiteBoardheight;

    public ViewScaleUtils() {
        if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * 获取ViewScaleUtils实例
     */
    public static ViewScaleUtils getInstance() {
        if (mInstance == null) {
            // Synchronizes on VideoProfileUtil.class, the same lock that class's getInstance uses.
            synchronized (VideoProfileUtil.class) {
                if (mInstance == null) {
                    mInstance = new ViewScaleUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化view值
     */
    public void SetFaceShareSize(int whiteBoardwidth, int whiteBoardheight) {
        this.whiteBoardwidth = whiteBoardwidth;
        this.whiteBoardheight = whiteBoardheight;

    }



    /**
     * 手动绑定位置
     *
     * @param rl_course_screenshots
     */
    public void initView(RelativeLayout rl_course_screenshots) {
        this.rlCourse = rl_course_screenshots;
        // The listener is this object, whose onTouch returns false, so touches still reach the
        // layout's own handling.
        rl_course_screenshots.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    /**
     * @param scale 翻页后的缩放比倒
     */
    public void onPageScale(float scale) {
        // Scale 1 restores natural size; with the default pivot at the view's center, the layout
        // grows or shrinks around its middle.
        onScale(scale);
    }


    /**
     * 根据缩放比例改变课件view大小
     *
     * @param scale 缩放比例
     */
    private void onScale(float scale) {
        rlCourse.setScaleX(scale);
        rlCourse.setScaleY(scale);
    }

    /**
     * 将所有子View设为给定的宽高（递归）
     */
    private void onScaleItem(ViewGroup v, int width, int height) {
        for (int i = 0; i < v.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = v.getChildAt(i).getLayoutParams();
            lp.width = width;
            lp.height = height;
            v.getChildAt(i).setLayoutParams(lp);
            if (v.getChildAt(i) instanceof ViewGroup) {
                ViewGroup rl = (ViewGroup) v.getChildAt(i);
                if (rl.getChildCount() > 0) {
                    onScaleItem((ViewGroup) v.getChildAt(i), width, height); //再次调用本身（递归）
                }
            }
        }
    }

}
