/*
 * A NestedScrollView that decides, on each move, whether to take the touch stream away from its
 * children. The down event records the y position and the time. Each later move compares its y
 * with that recorded y. An upward drag is always taken. A downward drag is left to the children
 * when it is under 200 ms and under 20 px from the down point; otherwise it follows needScroll,
 * which is set from outside through setNeedScroll.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dormetra.app.utils.LogUtils;

public class MyNestedScrollView extends NestedScrollView {
    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
    public float downY;
    public float lastY;
    public float currentY;
    /**
     * Static, so it is shared by every instance and holds whichever instance's downward move ran
     * last.
     */
    public static float scrollDistance;
    public long downTime;
    /**
     * Starts false, so slower or longer downward drags stay with the children until
     * setNeedScroll(true) is called.
     */
    public boolean needScroll = false;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downY =  event.getY();
                LogUtils.i("ScrollDebug","ACTION_DOWN Y1="+downY);
                 downTime = System.currentTimeMillis();
                // Passing the down event to NestedScrollView keeps its own scroll and fling setup
                // for the gesture.
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                currentY =  event.getY();
                LogUtils.i("ScrollDebug","ACTION_DOWN Y2="+currentY);
                // Downward drag: a quick short move is left to the children, otherwise interception follows needScroll.
                // Upward drag is always intercepted.
                if(currentY >=downY){
                    long jiange=System.currentTimeMillis() - downTime;
                    scrollDistance=currentY-downY;
                    LogUtils.i("ScrollDebug","isNeedScroll="+needScroll+"--jiange="+jiange);
                    // Example: a move 150 ms after the down and 12 px below it returns false; the
                    // same move at 250 ms returns needScroll.
                    if (jiange<200&&scrollDistance<20) {
                        return false;
                    }
                    return needScroll;
                }else {
                    LogUtils.i("ScrollDebug","true=true");
                    return true;
                }
        }
        // Up, cancel and any other action fall through to NestedScrollView's own decision.
        return super.onInterceptTouchEvent(event);
    }

    public void setNeedScroll(boolean needScroll){
        this.needScroll = needScroll;
    }
}
