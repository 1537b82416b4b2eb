/*
 * Binds RegisterActivity's views and clicks for ButterKnife and removes those bindings in unbind.
 * The two text fields are only looked up and stored. tv_send and img_check are stored and also get
 * click listeners, while tv_next, img_close and tv_xieyi get listeners only. All five listeners
 * forward to the single bindClick method, which tells the views apart by id. The five views are
 * kept here so that unbind can detach them.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    public RegisterActivity target;

    /**
     * Held only for unbind, which clears each listener and then the reference.
     */
    public View viewTvSend;
    public View viewImgCheck;
    public View viewImgClose;
    public View viewTvXieyi;
    public View viewTvNext;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Searches from the decor view, so the content view has to be set first, as
        // RegisterActivity.initParams does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field in its message, if edt_mobile is missing
        // or is not an EditText.
        target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'bindClick'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        viewTvSend = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so one double tap on tv_send reaches bindClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_check, "field 'imgCheck' and method 'bindClick'");
        target.imgCheck = Utils.castView(view, R.id.img_check, "field 'imgCheck'", ImageView.class);
        viewImgCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'bindClick'");
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "method 'bindClick'");
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'bindClick'");
        viewTvXieyi = view;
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
        RegisterActivity target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtMobile = null;
        target.edtCode = null;
        target.tvSend = null;
        target.imgCheck = null;

        // Listeners are cleared so the views no longer hold the activity through the anonymous
        // listener classes.
        viewTvSend.setOnClickListener(null);
        viewTvSend = null;
        viewImgCheck.setOnClickListener(null);
        viewImgCheck = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
        viewTvXieyi.setOnClickListener(null);
        viewTvXieyi = null;
    }
}
