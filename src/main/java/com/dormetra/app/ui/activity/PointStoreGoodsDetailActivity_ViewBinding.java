/*
 * Connects PointStoreGoodsDetailActivity's annotated fields and click handlers to its layout
 * views; this is the object ButterKnife.bind(this) produces for that activity. The constructor
 * looks up each required view in the given source, assigns it to the activity, then attaches
 * debounced click listeners that forward to back, address and dh. unbind reverses all of this and
 * may run only once.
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
import com.youth.banner.Banner;

public class PointStoreGoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses null as the already-unbound marker.
     */
    public PointStoreGoodsDetailActivity target;

    /**
     * Views kept only so that unbind can remove their click listeners.
     */
    public View backView;
    public View addressView;
    public View dhView;

    @UiThread
    public PointStoreGoodsDetailActivity_ViewBinding(PointStoreGoodsDetailActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointStoreGoodsDetailActivity_ViewBinding(final PointStoreGoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has the wrong type.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvBanner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'tvBanner'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        backView = view;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a double tap
        // does not start two actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl, "method 'address'");
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.address(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_dh, "method 'dh'");
        dhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dh(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PointStoreGoodsDetailActivity target = this.target;
        // A second unbind throws instead of quietly working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.tvAddress = null;
        target.tvAddAddress = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvGoodsName = null;
        target.tvPoint = null;
        target.tvNum = null;
        target.tvContent = null;
        target.tvBanner = null;

        // Removing the listeners drops the views' references to the activity held through the
        // forwarding listeners.
        backView.setOnClickListener(null);
        backView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        dhView.setOnClickListener(null);
        dhView = null;
    }
}
