/*
 * Wires InvoiceHeaderAddActivity to its layout. The constructor looks up six EditText fields and
 * two clickable images by resource id. It stores the fields on the activity and routes the image
 * clicks to back and saveInvoiceHeader. The clicked views are kept here so unbind can detach their
 * listeners and null every reference, after which this binding cannot be used again.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class InvoiceHeaderAddActivity_ViewBinding implements Unbinder {
  public InvoiceHeaderAddActivity target;

  public View imgBackView;

  public View imgSaveView;

  @UiThread
  public InvoiceHeaderAddActivity_ViewBinding(InvoiceHeaderAddActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceHeaderAddActivity_ViewBinding(final InvoiceHeaderAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not an EditText, and the quoted
    // string names the field in that error.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtSH = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edtSH'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtBank = Utils.findRequiredViewAsType(source, R.id.edt_bank, "field 'edtBank'", EditText.class);
    target.edtBankAccount = Utils.findRequiredViewAsType(source, R.id.edt_bank_number, "field 'edtBankAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_save, "method 'saveInvoiceHeader'");
    imgSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveInvoiceHeader(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHeaderAddActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtSH = null;
    target.edtAddress = null;
    target.edtPhone = null;
    target.edtBank = null;
    target.edtBankAccount = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgSaveView.setOnClickListener(null);
    imgSaveView = null;
  }
}
