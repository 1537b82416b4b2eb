/*
 * Binds the price TextView onto a CanInvoiceFragment and sends debounced clicks on img_next to its
 * next method. unbind clears both and may run only once.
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

/**
 * CanInvoiceFragment_ViewBinding 绑定类
 */
public class CanInvoiceFragment_ViewBinding implements Unbinder {
    public CanInvoiceFragment target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    public View nextView;

    @UiThread
    public CanInvoiceFragment_ViewBinding(final CanInvoiceFragment target, View source) {
        this.target = target;

        View view;
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice'", TextView.class);

        view = Utils.findRequiredView(source, R.id.img_next, "method 'next'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CanInvoiceFragment target = this.target;
        // A null target means the bindings were already cleared; a second pass would call
        // setOnClickListener on a null nextView.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPrice = null;

        nextView.setOnClickListener(null);
        nextView = null;
    }
}
