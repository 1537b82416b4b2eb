/*
 * Stand-in for MPAndroidChart's ChartAnimator: the drawing phases (0..1) a chart multiplies its values and
 * angles by, animated on the Y phase by animateY.
 */
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/**
 * animateY drops the Y phase to 0, then eases it back to 1, passing each frame to the
 * constructor's listener.
 */
public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener listener;
    protected float mPhaseY = 1f;
    protected float mPhaseX = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setInterpolator(easing);
        animatorY.setDuration(durationMillis);
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (float) animation.getAnimatedValue();
                listener.onAnimationUpdate(animation);
            }
        });
        mPhaseY = 0f;
        animatorY.start();
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public float getPhaseX() {
        return mPhaseX;
    }
}
