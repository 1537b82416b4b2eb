/*
 * Binds the back button of NewPeopleVideoActivity to its finish(View) method through a debouncing
 * click listener. It keeps the view so unbind can remove the listener.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class NewPeopleVideoActivity_ViewBinding implements Unbinder {
    public NewPeopleVideoActivity target;

    public View viewImgBack;

    /**
     * Uses the activity's window decor view as the root for the lookup.
     */
    @UiThread
    public NewPeopleVideoActivity_ViewBinding(NewPeopleVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPeopleVideoActivity_ViewBinding(final NewPeopleVideoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish(v);
            }
        });
    }

    /**
     * A second call throws because target is already null; it detaches the click listener and
     * drops the view.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
