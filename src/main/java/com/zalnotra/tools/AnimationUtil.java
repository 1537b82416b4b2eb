/*
 * Slides a view up by a distance in dp and back again, with 200 ms animations. A single instance
 * caches the screen density read from the application context.
 */
package com.zalnotra.tools;

import android.content.Context;
import android.view.View;

/**
 * 视图上移/复位动画(软键盘弹出时让开输入区)
 */
public class AnimationUtil {

    private static volatile AnimationUtil instance;

    private final float density;

    private AnimationUtil(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static AnimationUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (AnimationUtil.class) {
                if (instance == null) {
                    // Keeps the application context rather than the caller's, so the long-lived
                    // instance holds no activity.
                    instance = new AnimationUtil(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 上移 dp
     */
    public void rolemoveUpView(View view, int dp) {
        if (view != null) {
            // Uses the cached density, so 50dp at density 2 sets translationY to -100px; the
            // offset is absolute, so repeated calls do not add up.
            view.animate().translationY(-dp * density).setDuration(200).start();
        }
    }

    public void roleBackView(View view) {
        if (view != null) {
            // Returns to the view's laid-out position whatever offset it had.
            view.animate().translationY(0).setDuration(200).start();
        }
    }
}
