/*
 * Binds the order-detail screen's text views and layout from a root view into the activity's
 * fields, and routes clicks on the back image to the activity's back method. The one-argument
 * constructor passes the window's decor view as the root to the two-argument one, which does all
 * the lookups. unbind reverses this and may run only once per binding.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class TSOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the activity's fields; it becomes null after unbind, which is how a
     * second unbind is detected.
     */
    public TSOrderDetailActivity target;
    /**
     * Kept so unbind can detach the click listener it set.
     */
    public View backView;

    @UiThread
    public TSOrderDetailActivity_ViewBinding(TSOrderDetailActivity target) {
        // The whole window is the lookup root, so the activity's layout must already be set, or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TSOrderDetailActivity_ViewBinding(final TSOrderDetailActivity target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing from source or has another class; the
        // quoted string names the field in that error.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvTotalPrice'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNumber'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvKHMC = Utils.findRequiredViewAsType(source, R.id.tv_khmc, "field 'tvKHMC'", TextView.class);
        target.tvKHYH = Utils.findRequiredViewAsType(source, R.id.tv_khyh, "field 'tvKHYH'", TextView.class);
        target.tvHKZH = Utils.findRequiredViewAsType(source, R.id.tv_hkzh, "field 'tvHKZH'", TextView.class);
        target.tvHKBZ = Utils.findRequiredViewAsType(source, R.id.tv_hkbz, "field 'tvHKBZ'", TextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        this.backView = view;
        // The debouncing listener drops clicks that arrive before an earlier one has been handled,
        // so rapid taps call back once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.back(p0);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        TSOrderDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later unbind hits the guard above.
        this.target = null;
        target.tvStatus = null;
        target.tvTotalPrice = null;
        target.tvOrderNo = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvNumber = null;
        target.tvAddress = null;
        target.tvPayType = null;
        target.tvKHMC = null;
        target.tvKHYH = null;
        target.tvHKZH = null;
        target.tvHKBZ = null;
        target.ll = null;
        // Removing the listener drops the view's reference to the anonymous class, which holds the
        // activity.
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
