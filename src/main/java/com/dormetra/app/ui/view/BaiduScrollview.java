/*
 * Makes a NestedScrollView take over a gesture once the finger has moved vertically past the
 * system touch slop, even when the gesture started on a child. Only the vertical distance from the
 * down point is compared, so mainly horizontal drags stay with the children until the vertical
 * travel exceeds the slop.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class BaiduScrollview extends NestedScrollView {
    public int touchSlop;
    public int downX;
    public int downY;

    public BaiduScrollview(@NonNull Context context) {
        super(context);

        ViewConfiguration conf = ViewConfiguration.get(context);

        // The slop is already scaled to the screen density, so it is compared directly against
        // pixel distances.
        touchSlop = conf.getScaledTouchSlop();
    }

    public BaiduScrollview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration conf = ViewConfiguration.get(context);

        touchSlop = conf.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the distance unaffected by the scroll offset or
                // child positions.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example with touchSlop 24 and a down at y 500: a move to 530 gives 30 > 24 and
                // is intercepted, while a move to 520 gives 20 and falls through to super.
                if (Math.abs((int) ev.getRawY() - downY) > touchSlop) {
                    //如果上下滑动的距离大于touchSlop，则拦截子控件的事件
                    return true;
                }
                break;
            default:
                break;
        }
        // Below the threshold, NestedScrollView's own interception logic decides.
        return super.onInterceptTouchEvent(ev);
    }
}
