/*
 * Polls a view's scroll position in 20 ms steps after a touch ends and refreshes the activity's
 * sticker view once two readings match. It reads and writes its state through the
 * ScrollStopListener that owns it.
 */
package com.dormetra.app.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class ScrollStopHandler extends Handler {
    public final ScrollStopListener listener;

    public ScrollStopHandler(ScrollStopListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        final View view = (View) msg.obj;
        // Messages with any other what value are ignored.
        if (msg.what == ScrollStopListener.getScrollMessageId(listener)) {
            // Example: lastScrollY is 300 and getScrollY() still returns 300 when the message
            // arrives, so scrolling counts as stopped and the stickers are redrawn.
            if (ScrollStopListener.getLastScrollY(listener) == view.getScrollY()) { //已经停止滚动
                listener.activity.mStickerView.refresh();
            } else { //执行滚动
                ScrollStopListener.setLastScrollY(listener,view.getScrollY());
                // Otherwise the new position is recorded and the same view is checked again 20 ms
                // later. The loop ends only when a check sees no change.
                listener.handler.sendMessageDelayed(listener.handler.obtainMessage(ScrollStopListener.getScrollMessageId(listener), view), 20L);
            }
        }
    }
}
