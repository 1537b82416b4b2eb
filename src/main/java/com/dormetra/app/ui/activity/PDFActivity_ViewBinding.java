/*
 * Binds the PDF screen's viewer field and back button. The constructor finds the viewer by id and
 * type in the root, which defaults to the decor view, and routes debounced clicks on the back view
 * to back(). unbind clears the viewer field and the listener, and throws if called twice.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.dormetra.app.R;

public class PDFActivity_ViewBinding implements Unbinder {
  public PDFActivity target;

  public View backView;

  @UiThread
  public PDFActivity_ViewBinding(PDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFActivity_ViewBinding(final PDFActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the id is missing or is not a PDFView.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so that pdfView can be cleared after the binding drops its own
    // reference.
    PDFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
