/*
 * Connects InvoiceOpenActivity to its layout. The constructor looks up each view the activity's
 * @BindView fields expect and assigns it, then attaches click listeners that forward to back,
 * chooseAddress, chooseInvoice and open. The four clicked views are kept so unbind() can later
 * detach their listeners. unbind() clears the target's view fields and listeners and may run only
 * once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;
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

public class InvoiceOpenActivity_ViewBinding implements Unbinder {

    public InvoiceOpenActivity target;

    public View backView;
    public View selectAddressView;
    public View chooseCompanyView;
    public View commitView;

    @UiThread
    public InvoiceOpenActivity_ViewBinding(InvoiceOpenActivity target) {
        // Uses the window's decor view as the root, so ids are searched across all of the window's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceOpenActivity_ViewBinding(final InvoiceOpenActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted name goes into the error message.
        target.tvPeopleAddress = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tvPeopleAddress'", TextView.class);
        target.edtEmail=Utils.findRequiredViewAsType(source,R.id.edt_email,"field 'edtEmail'", EditText.class);
        target.tv=Utils.findRequiredViewAsType(source,R.id.tv,"field 'tv'", TextView.class);
        target.ll=Utils.findRequiredViewAsType(source,R.id.ll,"field 'll'", LinearLayout.class);
        target.rbz=Utils.findRequiredViewAsType(source,R.id.rb_z,"field 'rbz'", RadioButton.class);
        target.rbp=Utils.findRequiredViewAsType(source,R.id.rb_p,"field 'rbp'",RadioButton.class);
        target.rg=Utils.findRequiredViewAsType(source,R.id.rg_zpxq,"field 'rg'",RadioGroup.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSH = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvSH'", TextView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);


        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        backView = view;
        // DebouncingOnClickListener drops further clicks until the next main-thread pass, so a
        // quick double tap calls back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.img_select, "method 'chooseAddress'");
        selectAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseAddress(v);
            }
        });

        // chooseInvoice and open take no View, so the clicked view is not passed on.
        view = Utils.findRequiredView(source, R.id.img_choose_company, "method 'chooseInvoice'");
        chooseCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseInvoice();
            }
        });

        view = Utils.findRequiredView(source, R.id.img_commit, "method 'open'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.open();
            }
        });




    }

    @CallSuper
    @Override
    public void unbind() {
        InvoiceOpenActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPeopleAddress = null;
        target.edtEmail=null;
        target.tv=null;
        target.ll=null;
        target.rbz=null;
        target.rbp=null;
        target.rg=null;
        target.tvPrice = null;

        target.tvName = null;
        target.tvSH = null;
        target.tvBank = null;
        target.tvAccount = null;
        target.tvAddress = null;
        target.tvPhone = null;


        // Detaching the listeners removes the views' references to these anonymous classes, which
        // hold the activity.
        backView.setOnClickListener(null);
        backView = null;

        selectAddressView.setOnClickListener(null);
        selectAddressView = null;

        chooseCompanyView.setOnClickListener(null);
        chooseCompanyView = null;

        commitView.setOnClickListener(null);
        commitView = null;
    }
}
