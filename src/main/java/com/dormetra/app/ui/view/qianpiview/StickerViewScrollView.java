/*
 * A NestedScrollView that decides when to take touch events away from its children, so a sticker
 * view inside can be dragged without the page scrolling. With a PaletteView attached, it
 * intercepts every gesture and hands all touch handling to that view. Otherwise, it intercepts a
 * move only when needScroll is true, horizontal travel stays under 20 px, and the gesture has
 * lasted 200 ms or travelled 20 px vertically.
 */
package com.dormetra.app.ui.view.qianpiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.huabi.PaletteView;

public class StickerViewScrollView extends NestedScrollView {
    public float moveY;
    public float downY;
    public float moveX;
    public float downX;
    public long downTime;

    public static float touchSlop;


    /**
     * Set by StickerView1 through setNeedScroll; false keeps vertical moves with the child.
     */
    public boolean needScroll=true;
    public PaletteView paletteView;

    public StickerViewScrollView(@NonNull Context context) {
        super(context);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Intercepting everything routes each event to onTouchEvent, which forwards it to the
        // palette.
        if(paletteView!=null){
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();

                LogUtils.i("zhangsan", "ACTION_DOWN Y1=" + downY);
                // 记录手指按下的时间
                downTime = System.currentTimeMillis();
                // Passing the down to the base class lets NestedScrollView record its own starting
                // state.
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                moveY = event.getY();
                moveX = event.getX();
                int maxDuration = 200; // 手指按下的最大时间
                long moveTime = System.currentTimeMillis() - downTime;
                float Y = Math.abs(moveY - downY);
                float X = Math.abs(moveX- downX);
                int maxMove = 20; // 手指移动的最大距离
                // For example, a move 10 px down after 100 ms stays with the child, while the same
                // move after 250 ms falls through to needScroll.
                if (moveTime < maxDuration && Y < maxMove && X <maxMove) {
                    return false;
                }
                // Sideways travel of 20 px or more always leaves the gesture with the child.
                if( X >= maxMove){
                    return false;
                }
                return needScroll;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(event);

    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(paletteView!=null){
            return paletteView.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    public StickerViewScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerViewScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedScroll(boolean needScroll){
        this.needScroll=needScroll;
    }


    /**
     * Passing null restores normal scrolling, since both touch methods only test for null.
     */
    public void setMyHuaBiView(PaletteView paletteView){
        this.paletteView=paletteView;
    }


}
