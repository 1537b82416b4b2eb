/*
 * Wires the back and add images of InvoiceHeaderActivity to debounced listeners that call
 * back(View) and addInvoiceHeader(View). It keeps both views so that unbind can detach the
 * listeners.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class InvoiceHeaderActivity_ViewBinding implements Unbinder {
    public InvoiceHeaderActivity target;

    public View backView;

    public View addView;

    @UiThread
    public InvoiceHeaderActivity_ViewBinding(InvoiceHeaderActivity target) {
        // The decor view is the root searched for both ids when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceHeaderActivity_ViewBinding(final InvoiceHeaderActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        // The description names the handler in the error raised if the layout has no view with
        // this id.
        view = Utils.findRequiredView(source, R.id.img_add, "method 'addInvoiceHeader'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addInvoiceHeader(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A repeated unbind throws because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backView.setOnClickListener(null);
        backView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
