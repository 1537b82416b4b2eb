/*
 * Binds the ranking activity's tab layout and pager fields by id and wires the back view's
 * debounced click to bindClick. The constructor finds each required view, and unbind clears the
 * fields and the listener.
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

public class PaiHangActivity_ViewBinding implements Unbinder {
    public PaiHangActivity target;

    public View viewImgBack;

    @UiThread
    public PaiHangActivity_ViewBinding(PaiHangActivity target) {
        // Uses the window decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaiHangActivity_ViewBinding(final PaiHangActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails with the field description in its message if the id is missing or the
        // view is not a TabLayout.
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaiHangActivity target = this.target;
        // Unbinding twice is rejected because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tableLayout = null;
        target.viewPager = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
