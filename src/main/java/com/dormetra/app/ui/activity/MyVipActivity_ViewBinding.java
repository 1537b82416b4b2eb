/*
 * Wires MyVipActivity to its layout. It looks up the four display views into the activity's fields
 * and routes clicks on five views (back, activation code, address select, buy, phone) to
 * bindClick. Each click listener is a ButterKnife DebouncingOnClickListener, which drops a click
 * that arrives while the previous one is still being handled. The view references are kept so that
 * unbind can detach the listeners and clear everything.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyVipActivity_ViewBinding implements Unbinder {
    public MyVipActivity target;

    public View viewImgBack;
    public View viewTvJhm;
    public View viewImgSelect;
    public View viewImgBuy;
    public View viewTvPhone;

    /**
     * Binds against the activity's whole window decor view.
     */
    @UiThread
    public MyVipActivity_ViewBinding(MyVipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyVipActivity_ViewBinding(final MyVipActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field or method when the layout lacks the
        // id.
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        viewImgBack = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
        viewImgBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindClick(v);
            }
        });
        viewTvJhm = Utils.findRequiredView(source, R.id.tv_jhm, "method 'bindClick'");
        viewTvJhm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindClick(v);
            }
        });
        viewImgSelect = Utils.findRequiredView(source, R.id.img_select, "method 'bindClick'");
        viewImgSelect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindClick(v);
            }
        });
        viewImgBuy = Utils.findRequiredView(source, R.id.img_buy, "method 'bindClick'");
        viewImgBuy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindClick(v);
            }
        });
        viewTvPhone = Utils.findRequiredView(source, R.id.tv_phone, "method 'bindClick'");
        viewTvPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindClick(v);
            }
        });
    }

    /**
     * Can be called once: a second call finds target null and throws. Clearing the activity's view
     * fields and the click listeners drops the references back to the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyVipActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgHead = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvAddress = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTvJhm.setOnClickListener(null);
        viewTvJhm = null;
        viewImgSelect.setOnClickListener(null);
        viewImgSelect = null;
        viewImgBuy.setOnClickListener(null);
        viewImgBuy = null;
        viewTvPhone.setOnClickListener(null);
        viewTvPhone = null;
    }
}
