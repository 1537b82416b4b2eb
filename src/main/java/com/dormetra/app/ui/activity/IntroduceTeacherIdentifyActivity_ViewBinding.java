/*
 * Connects the two click targets of IntroduceTeacherIdentifyActivity. The constructor looks up the
 * back image and the tv view, then attaches debounced listeners that forward to finish(View) and
 * identify(View). It keeps both views in fields so that unbind can detach the listeners later.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class IntroduceTeacherIdentifyActivity_ViewBinding implements Unbinder {
    public IntroduceTeacherIdentifyActivity target;

    public View backView;

    public View identifyView;

    @UiThread
    public IntroduceTeacherIdentifyActivity_ViewBinding(IntroduceTeacherIdentifyActivity target) {
        // When only the activity is given, the window's decor view is the root searched for the
        // bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntroduceTeacherIdentifyActivity_ViewBinding(final IntroduceTeacherIdentifyActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the handler method in the error raised if the layout lacks
        // this id.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv, "method 'identify'");
        identifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.identify(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding is allowed once. A second call finds target already null and throws instead of
        // touching the detached views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners breaks the view-to-activity reference held by the anonymous
        // listeners, and nulling the fields releases the views.
        backView.setOnClickListener(null);
        backView = null;
        identifyView.setOnClickListener(null);
        identifyView = null;
    }
}
