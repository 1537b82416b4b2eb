/*
 * Forwards a click to onMultiClick only if 500 ms have passed since the last accepted one.
 * lastClickTime is static and shared by every instance, so clicks at 1000 and 1300 ms on different
 * buttons pass only the first.
 */
package com.zalnotra.interfaces;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 500;
    public static long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if(currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);

}
