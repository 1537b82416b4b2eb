/*
 * Turns a finger lift on a scrolling view into the first scroll check of ScrollCheckHandler, which
 * keeps polling until scrolling has stopped.
 */
package com.dormetra.app.ui.activity;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * 监听滚动，如果滚动停止并且手指也离开屏幕则通知签批视图
 */
public class ScrollIdleListener implements View.OnTouchListener {
    /**
     * What-code that tags the check messages so the handler can recognise them.
     */
    public int messageId = -9983761;
    public Handler handler;
    /**
     * Last offset seen by the handler, compared with the next reading.
     */
    public int lastScrollY;
    public final QianPiActivity activity;

    public ScrollIdleListener(QianPiActivity qianPiActivity) {
        this.activity = qianPiActivity;
        lastScrollY = 0;
        // The no-argument Handler constructor binds to the Looper of the constructing thread, so
        // checks run on that thread.
        handler = new ScrollCheckHandler(this);
    }

    @Override
    public boolean onTouch(View scrollView, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            handler.sendMessage(handler.obtainMessage(messageId, scrollView));
        }
        // Returning false leaves the event to the view, so scrolling itself keeps working.
        return false;
    }
}
