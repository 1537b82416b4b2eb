/*
 * Provides a RecyclerView that passes touches to its parent unless they land on one of its
 * children. onInterceptTouchEvent takes touches that fall outside every child, and onTouchEvent
 * then declines them, so the parent handles those touches.
 */
package com.zalnotra.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {


    public CustomRecyclerView(Context context) {
        super(context);
    }


    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Compares raw screen coordinates with the view's screen position and measured size; both
     * edges count as inside.
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Never consumes a touch, so events this view intercepts go back up to the parent.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int childcount = getChildCount();
        if (childcount == 0) {
            // With no children, every touch is intercepted and, through onTouchEvent, left to the
            // parent.
            return true;
        }
        // Raw coordinates are used because isTouchPointInView compares positions in screen
        // coordinates.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        for (int i = 0; i < childcount; i++) {
            View childView = getChildAt(i);
            if (isTouchPointInView(childView, x, y)) {
                return false;
            }
        }
        return true;
    }
}
