/*
 * Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, not served by the registry): a floating panel
 * inside the current activity. with(activity)...show() inflates the layout, lets OnInvokeView set it up, and
 * puts it over the activity's content at the given location (draggable when asked); hide/show by tag
 * toggle its visibility later.
 */
package com.lzf.easyfloat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

public class EasyFloat {

    private static final String DEFAULT_TAG = "default";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static void hide(Activity activity, String tag) {
        View view = find(activity, tag);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void show(Activity activity, String tag) {
        View view = find(activity, tag);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private static View find(Activity activity, String tag) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content == null ? null : content.findViewWithTag(floatTag(tag));
    }

    private static String floatTag(String tag) {
        return "EasyFloat:" + (tag == null ? DEFAULT_TAG : tag);
    }

    public static class Builder {

        private final Activity activity;
        private int layoutId;
        private OnInvokeView invokeView;
        private int x;
        private int y;
        private boolean dragEnable = true;
        private String tag;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        /**
         * Ignored: the panel always goes into this activity's content, whereas EasyFloat's show
         * pattern can keep a float across activities or show it only in the foreground or
         * background.
         */
        public Builder setShowPattern(ShowPattern showPattern) {
            return this;
        }

        public Builder setLocation(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Show/hide animation; the stand-in never animates. */
        public Builder setAnimator(Object animator) {
            return this;
        }

        /** App-wide window animation; the stand-in never animates. */
        public Builder setAppFloatAnimator(Object animator) {
            return this;
        }

        public void show() {
            ViewGroup content = activity.findViewById(android.R.id.content);
            View old = content.findViewWithTag(floatTag(tag));
            if (old != null) {
                content.removeView(old);
            }
            final View view = LayoutInflater.from(activity).inflate(layoutId, content, false);
            view.setTag(floatTag(tag));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setX(x);
            view.setY(y);
            content.addView(view, lp);
            if (invokeView != null) {
                invokeView.invoke(view);
            }
            if (dragEnable) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    private float lastX;
                    private float lastY;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            return true;
                        }
                        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                            v.setX(v.getX() + event.getRawX() - lastX);
                            v.setY(v.getY() + event.getRawY() - lastY);
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            return true;
                        }
                        return event.getActionMasked() == MotionEvent.ACTION_UP;
                    }
                });
            }
        }
    }
}
