/*
 * Polls a scrolled view's vertical offset until it stops changing, then refreshes the sticker view
 * of the QianPiActivity held by the ScrollIdleListener. Each message carries the view, and when
 * the offset has moved the handler stores it and posts a new check 20 ms later.
 */
package com.dormetra.app.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class ScrollCheckHandler extends Handler {

    public final ScrollIdleListener listener;

    public ScrollCheckHandler(ScrollIdleListener scrollIdleListener) {
        this.listener = scrollIdleListener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        View scrollView = (View) msg.obj;
        // Messages with any other what-code are ignored here.
        if (msg.what == listener.messageId) {
            // Two equal readings count as stopped: 340 then 340 triggers the refresh, while 300
            // then 340 stores 340 and checks again.
            if (listener.lastScrollY == scrollView.getScrollY()) {
                // 停止滚动
                listener.activity.mStickerView.refresh();
            } else {
                listener.lastScrollY = scrollView.getScrollY();
                // 20毫秒后判断是否已停止滚动
                listener.handler.sendMessageDelayed(listener.handler.obtainMessage(listener.messageId, scrollView), 20);
            }
        }

    }
}
