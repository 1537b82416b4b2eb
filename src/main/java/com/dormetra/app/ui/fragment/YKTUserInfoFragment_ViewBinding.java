/*
 * Binds YKTUserInfoFragment's two text views and its recharge image, sending taps on that image to
 * recharge. unbind clears the field references and removes the listener, and a second call to
 * unbind throws.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YKTUserInfoFragment_ViewBinding implements Unbinder {
    public YKTUserInfoFragment target;

    /**
     * Holds the only clickable view. The fragment has no field for it, so unbind needs this
     * reference to detach the listener.
     */
    public View viewRecharge;

    @UiThread
    public YKTUserInfoFragment_ViewBinding(final YKTUserInfoFragment target, View source) {
        this.target = target;

        // Both lookups are required, so a layout missing either id throws an exception when the
        // binding is constructed.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_chongzhi_new, "method 'recharge'");
        viewRecharge = view;
        // The debouncing listener drops extra taps that arrive in quick succession, so recharge
        // runs once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.recharge(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied first and then this.target is nulled. Any later call finds null and
        // throws IllegalStateException.
        YKTUserInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvNum = null;
        target.tvContent = null;

        // Detaching the listener releases the reference to the fragment that it captured.
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
    }
}
