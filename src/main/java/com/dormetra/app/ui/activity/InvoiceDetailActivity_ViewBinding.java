/*
 * Binds InvoiceDetailActivity's views. The constructor looks up eighteen views by id and assigns
 * them to the activity's fields, cast to their declared types. It attaches a debounced listener to
 * the back image that calls back(View). unbind reverses both steps, and it may be called only
 * once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
    public InvoiceDetailActivity target;

    public View backView;

    @UiThread
    public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
        // Uses the window's decor view as the search root when no explicit source view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field if the id is absent or the view has
        // another type. The activity's fields are therefore non-null once construction succeeds.
        target.tvPeopleAddress = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tvPeopleAddress'", TextView.class);
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.rbz = Utils.findRequiredViewAsType(source, R.id.rb_z, "field 'rbz'", RadioButton.class);
        target.rbp = Utils.findRequiredViewAsType(source, R.id.rb_p, "field 'rbp'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg_zpxq, "field 'rg'", RadioGroup.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSH = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvSH'", TextView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
        target.imgCommit = Utils.findRequiredViewAsType(source, R.id.img_commit, "field 'imgCommit'", ImageView.class);
        target.imgChoose = Utils.findRequiredViewAsType(source, R.id.img_choose_company, "field 'imgChoose'", ImageView.class);
        // Only the back image gets a click handler, so the binding keeps it in a field to detach
        // the listener in unbind.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local first so the activity's fields can still be cleared after the
        // binding's own reference is set to null.
        InvoiceDetailActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field stops the activity from holding views after unbinding.
        target.tvPeopleAddress = null;
        target.edtEmail = null;
        target.tv = null;
        target.ll = null;
        target.rbz = null;
        target.rbp = null;
        target.rg = null;
        target.tvPrice = null;
        target.tvName = null;
        target.tvSH = null;
        target.tvBank = null;
        target.tvAccount = null;
        target.tvAddress = null;
        target.tvPhone = null;
        target.tv1 = null;
        target.imgSelect = null;
        target.imgCommit = null;
        target.imgChoose = null;

        // Detaching the listener drops the anonymous listener's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
