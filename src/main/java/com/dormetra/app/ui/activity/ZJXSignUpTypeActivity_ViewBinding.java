/*
 * Links the back button of ZJXSignUpTypeActivity to its finish(View) handler, and undoes that link
 * when unbind is called.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ZJXSignUpTypeActivity_ViewBinding implements Unbinder {
    public ZJXSignUpTypeActivity target;

    public View viewImgBack;

    @UiThread
    public ZJXSignUpTypeActivity_ViewBinding(ZJXSignUpTypeActivity target) {
        // Uses the window's decor view as the root for the view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZJXSignUpTypeActivity_ViewBinding(final ZJXSignUpTypeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
        viewImgBack = view;
        // A debouncing listener ignores rapid repeated taps, so a double tap calls finish(View)
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish(p0);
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
