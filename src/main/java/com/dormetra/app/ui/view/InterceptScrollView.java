/*
 * A ScrollView that takes a touch gesture away from its children once the finger has moved
 * vertically more than the system touch slop from where it went down.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class InterceptScrollView extends ScrollView {

    public int lastY;
    public int touchSlop;

    public InterceptScrollView(Context context) {
        // Delegates so that touchSlop is always read from ViewConfiguration.
        this(context, null);
    }

    public InterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int currentY = (int) event.getRawY();

                // lastY is set only on ACTION_DOWN, so the distance is measured from the down
                // point. For example, with a slop of 8, moving from 500 to 490 gives 10 and the
                // gesture is intercepted.
                int slop = lastY - currentY;
                if (Math.abs(slop) > touchSlop) { // 发生滑动事件
                    return true;
                }
        }
        return super.onInterceptTouchEvent(event);
    }
}
