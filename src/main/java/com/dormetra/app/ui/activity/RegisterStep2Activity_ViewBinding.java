/*
 * Binds RegisterStep2Activity's views for ButterKnife. Five fields and rg are only looked up and
 * stored; tv_sure is stored and also given a click listener, and img_close gets a listener only.
 * Both listeners forward to bindClick, which picks the action by view id. unbind clears the
 * activity's fields and both listeners, and may run only once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class RegisterStep2Activity_ViewBinding implements Unbinder {
    public RegisterStep2Activity target;

    /**
     * Kept only so that unbind can detach their listeners.
     */
    public View viewTvSure;
    public View viewImgClose;

    @UiThread
    public RegisterStep2Activity_ViewBinding(RegisterStep2Activity target) {
        // Searches from the decor view, so the content view must be set first, as initParams does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterStep2Activity_ViewBinding(final RegisterStep2Activity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing from the layout or belongs to
        // another view type.
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
        target.edtPwdSure = Utils.findRequiredViewAsType(source, R.id.edt_pwd_sure, "field 'edtPwdSure'", EditText.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'bindClick'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        viewTvSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindClick(p0);
            }
        });
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.img_close, "method 'bindClick'");
        viewImgClose = view;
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
        RegisterStep2Activity target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtName = null;
        target.edtPwd = null;
        target.edtPwdSure = null;
        target.img1 = null;
        target.img2 = null;
        target.tvSure = null;
        target.rg = null;

        // Detaching the listeners stops these views from holding the activity after unbind.
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
    }
}
