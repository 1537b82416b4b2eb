/*
 * Finds the tab layout and the view pager of ZXXLActivity and assigns them to its fields, and
 * routes back button taps to bindClick. unbind clears these fields and the listener, and it may be
 * called only once.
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

public class ZXXLActivity_ViewBinding implements Unbinder {
    public ZXXLActivity target;

    public View viewImgBack;

    @UiThread
    public ZXXLActivity_ViewBinding(ZXXLActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZXXLActivity_ViewBinding(final ZXXLActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field if the view is missing or is not of the
        // requested type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
        viewImgBack = view;
        // The debouncing listener ignores rapid repeated taps before passing the view to
        // bindClick.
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
        // Keeps a local copy so the activity's fields can still be cleared after this.target is
        // set to null.
        ZXXLActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.tabLayout = null;
        target.viewPager = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
