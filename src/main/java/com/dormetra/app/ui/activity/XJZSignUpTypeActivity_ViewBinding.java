/*
 * Binds only the back image of XJZSignUpTypeActivity, routing its taps through a debouncing
 * listener to target.finish(View). unbind removes that listener, and a second call throws
 * IllegalStateException.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class XJZSignUpTypeActivity_ViewBinding implements Unbinder {

    public XJZSignUpTypeActivity target;

    public View backView;

    @UiThread
    public XJZSignUpTypeActivity_ViewBinding(XJZSignUpTypeActivity target) {
        // Searches the whole window from its decor view, so the layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XJZSignUpTypeActivity_ViewBinding(final XJZSignUpTypeActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
        backView = view;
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
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the listener is removed, so a later unbind call fails the check above.
        target = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
