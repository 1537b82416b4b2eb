/*
 * Keeps an enclosing BaiduScrollview from taking over touches while a gesture runs inside this
 * layout, so its children receive drags. setScrollView must be called before the first touch, or
 * onInterceptTouchEvent dereferences a null scrollView.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class BaiduMapContainer extends RelativeLayout {
    public BaiduMapContainer(Context context) {
        super(context);
    }

    public BaiduScrollview scrollView;

    public BaiduMapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(BaiduScrollview scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // The scroll view may intercept again only once the finger lifts; every other action,
        // including down and move, keeps it locked out.
        if (action == MotionEvent.ACTION_UP) {
            scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            scrollView.requestDisallowInterceptTouchEvent(true);
        }
        // Never intercepts, so events still pass on to the children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child consumes stop here instead of bubbling further up.
        return true;
    }
}
