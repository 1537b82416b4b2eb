/*
 * Binds PracticeRecordActivity's tab layout, pager and back button to the layout views, and clears
 * them again in unbind, which throws if it runs twice.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;

public class PracticeRecordActivity_ViewBinding implements Unbinder {
    public PracticeRecordActivity target;

    public View backView;

    @UiThread
    public PracticeRecordActivity_ViewBinding(PracticeRecordActivity target) {
        // Searches from the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeRecordActivity_ViewBinding(final PracticeRecordActivity target, View source) {
        this.target = target;

        View view;
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
        backView = view;
        // Back clicks are debounced and forward to the activity's finish(View).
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
        PracticeRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tableLayout = null;
        target.viewPager = null;

        // Detaching the listener drops its reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
