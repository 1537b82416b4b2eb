/*
 * Binds NewScoreActivity's title view into tvTitle and routes back-button clicks to finishAC
 * through a debouncing listener. The back view is kept so unbind can detach it.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class NewScoreActivity_ViewBinding implements Unbinder {
    public NewScoreActivity target;

    public View viewImgBack;

    /**
     * Binds against the activity's window decor view.
     */
    @UiThread
    public NewScoreActivity_ViewBinding(NewScoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewScoreActivity_ViewBinding(final NewScoreActivity target, View source) {
        this.target = target;

        // Fails with an exception naming tvTitle if the layout has no tv_title view.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "method 'finishAC'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishAC(v);
            }
        });
    }

    /**
     * Can run once: a second call throws. It clears tvTitle and the back listener so the binding
     * no longer holds the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewScoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
