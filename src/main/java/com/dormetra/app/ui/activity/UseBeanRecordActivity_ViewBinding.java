/*
 * Binds a UseBeanRecordActivity to its layout. The constructor looks up the ll container and the
 * back button under a root view, stores the activity in target, and routes back-button clicks to
 * target.back. unbind reverses this once: it clears ll, detaches the click listener and drops both
 * references so the activity can be released.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class UseBeanRecordActivity_ViewBinding implements Unbinder {
    public UseBeanRecordActivity target;

    public View imgBackView;

    @UiThread
    public UseBeanRecordActivity_ViewBinding(UseBeanRecordActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UseBeanRecordActivity_ViewBinding(final UseBeanRecordActivity target, View source) {
        this.target = target;

        View view;
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UseBeanRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ll = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
