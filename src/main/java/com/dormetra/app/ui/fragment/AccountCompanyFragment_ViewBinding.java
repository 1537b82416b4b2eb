/*
 * ButterKnife binding for AccountCompanyFragment: the constructor finds img_commit in the source
 * view and routes its clicks to target.commit through a debouncing listener. unbind detaches that
 * listener and drops both references.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class AccountCompanyFragment_ViewBinding implements Unbinder {
    public AccountCompanyFragment target;

    public View commitView;

    @UiThread
    public AccountCompanyFragment_ViewBinding(final AccountCompanyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming method 'commit' when the layout has no
        // img_commit view.
        view = Utils.findRequiredView(source, R.id.img_commit, "method 'commit'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first means a second unbind call throws instead of touching the already
        // cleared view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        commitView.setOnClickListener(null);
        commitView = null;
    }
}
