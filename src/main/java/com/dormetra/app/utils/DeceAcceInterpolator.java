/*
 * Maps animation progress through a cubic centred at 0.5: fast start and end, slowing mid-way.
 */
package com.dormetra.app.utils;

import android.view.animation.Interpolator;

public class DeceAcceInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float)(((input*4-2))*((input*4-2))*((input*4-2))/16+0.5);//y=x^3变换,自己按情况变化
    }
}
