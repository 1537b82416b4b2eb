/*
 * Nested scroll view that calls a listener once each time scrolling reaches the bottom of its
 * first child.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class ScrollBottomScrollView extends NestedScrollView {
    public ScrollBottomScrollView.OnScrollBottomListener listener;
    public int bottomHits;

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 调用此方法设置监听器
     */
    public void setListener(ScrollBottomScrollView.OnScrollBottomListener listener) {
        this.listener = listener;
    }

    /**
     * 调用此方法清空监听器
     */
    public void clearListener() {
        this.listener = null;
    }

    public interface OnScrollBottomListener {
        // 当滚动到底部的时候，回调此方法
        void onScrollBottom();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        View childView = getChildAt(0);
        // Bottom means visible height plus scroll offset equals the child's height, e.g. 800 +
        // 1200 = 2000; a child at index 0 is required.
        if ((this.getHeight() + this.getScrollY()) == childView.getHeight()) {
            this.bottomHits++;
            // bottomHits counts consecutive bottom events, so only the first one fires the
            // listener until a scroll away resets it.
            if(this.bottomHits==1 && listener!=null) {
                listener.onScrollBottom();
            }
        } else {
            this.bottomHits=0;
        }
    }
}
