/*
 * Links the back button of ZhangChengActivity to its bindClick handler, and undoes that link when
 * unbind is called.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ZhangChengActivity_ViewBinding implements Unbinder {
    public ZhangChengActivity target;

    public View viewImgBack;

    @UiThread
    public ZhangChengActivity_ViewBinding(ZhangChengActivity target) {
        // Uses the window's decor view as the root for the view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhangChengActivity_ViewBinding(final ZhangChengActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an error naming bindClick if the layout has no img_back view.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
        viewImgBack = view;
        // A debouncing listener ignores rapid repeated taps before passing the view on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, so bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removes the click listener so the button no longer holds a reference back to the
        // activity.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
