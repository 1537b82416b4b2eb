/*
 * Binds MadeCourseActivity's title text and frame layout by id and sends clicks on the back image
 * to finish(View). unbind clears those fields and the listener, and it throws if called a second
 * time.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class MadeCourseActivity_ViewBinding implements Unbinder {
    public MadeCourseActivity target;
    public View viewImgBack;

    @UiThread
    public MadeCourseActivity_ViewBinding(MadeCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MadeCourseActivity_ViewBinding(final MadeCourseActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
        // The back image has no field of its own, so only the view is kept here, so that unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
        viewImgBack = view;
        // The debouncing listener ignores further clicks until its reset, posted to the main
        // thread, has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MadeCourseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mFrameLayout = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
