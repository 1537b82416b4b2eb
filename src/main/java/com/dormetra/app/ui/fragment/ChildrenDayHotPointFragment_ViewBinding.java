/*
 * Looks up the four views a ChildrenDayHotPointFragment uses, stores them on its fields, and nulls
 * them again on unbind. Each lookup throws if its id is missing from the layout, and the
 * LinearLayout and TextView lookups also fail on a view of another type. No click listeners are
 * set, so unbind has only fields to clear, and a second unbind throws.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetra.app.R;

/**
 * ChildrenDayHotPointFragment_ViewBinding 绑定类
 */
public class ChildrenDayHotPointFragment_ViewBinding implements Unbinder {
    public ChildrenDayHotPointFragment target;

    @UiThread
    public ChildrenDayHotPointFragment_ViewBinding(ChildrenDayHotPointFragment target, View source) {
        this.target = target;

        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'linearLayout'", LinearLayout.class);
        target.linearLayoutTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'linearLayoutTitle'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvTitle'", TextView.class);
        // view_space is kept as a plain View, so no type check applies to it.
        target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildrenDayHotPointFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.linearLayout = null;
        target.linearLayoutTitle = null;
        target.tvTitle = null;
        target.viewSpace = null;

    }
}
