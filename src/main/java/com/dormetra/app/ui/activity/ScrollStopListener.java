/*
 * Touch listener that, when a finger is released, starts ScrollStopHandler's polling of the
 * touched view. The polling ends once scrolling has stopped.
 */
package com.dormetra.app.ui.activity;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class ScrollStopListener implements View.OnTouchListener {
    public final QianPiActivity activity;
    public int lastScrollY; // 获取上次滚动的位置
    public int scrollMessageId; //消息id
    public Handler handler;//消息触发器

    public ScrollStopListener(QianPiActivity activity) {
        this.activity=activity;
        lastScrollY = 0;
        // Any int would do here, as long as the handler's what check compares against this same
        // field.
        scrollMessageId = -9983761;
        // The handler keeps a reference to this listener, and the two read each other's fields.
        handler = new ScrollStopHandler(this);
    }

    public static int getScrollMessageId(ScrollStopListener listener) {
        return listener.scrollMessageId;
    }

    public static int getLastScrollY(ScrollStopListener listener) {
        return listener.lastScrollY;
    }

    /**
     * Stores scrollY and returns it unchanged, so the call can also be used as a value.
     */
    public static int setLastScrollY(ScrollStopListener listener,int scrollY) {
        listener.lastScrollY = scrollY;
        return scrollY;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Only ACTION_UP starts polling. lastScrollY is not reset, so the first check compares
            // against the position from the previous poll.
            handler.sendMessage(handler.obtainMessage(scrollMessageId, view));
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch and
        // scrolls normally.
        return false;
    }
}
