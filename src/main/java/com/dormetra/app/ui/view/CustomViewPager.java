/*
 * A ViewPager whose swiping can be switched off with setCanScroll(false), after which it neither
 * intercepts children's touches nor pages on its own touches. Calls that set the page in code do
 * not pass through these overrides, so they still work.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;

public class CustomViewPager extends ViewPager {

    public boolean scrollEnabled = true;

    public CustomViewPager(@NonNull @NotNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            // Consumes the event so it does not travel to parents, but skips ViewPager's drag
            // handling.
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, super is never called, so the children keep the whole gesture.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    public void setCanScroll(boolean isCanScroll) {
        this.scrollEnabled = isCanScroll;
    }
}
