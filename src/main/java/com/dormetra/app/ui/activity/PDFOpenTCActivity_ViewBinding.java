/*
 * Binds the PDF activity's views by id and routes their clicks to its methods. The constructor
 * looks up each required view, stores it in the activity's fields or in this object, and attaches
 * debounced click listeners. The same views are looked up again in unbind.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.dormetra.app.R;

public class PDFOpenTCActivity_ViewBinding implements Unbinder {
    public PDFOpenTCActivity target;

    public View viewImgGoon;
    public View viewImgBack;
    public View viewImgExit;

    @UiThread
    public PDFOpenTCActivity_ViewBinding(PDFOpenTCActivity target) {
        // Binds against the window's decor view, so every id in the activity's content view can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PDFOpenTCActivity_ViewBinding(final PDFOpenTCActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup both fills the imgGoon field and wires the view's click to open(); the
        // description string appears in the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.img_goon, "field 'imgGoon' and method 'open'");
        target.imgGoon = Utils.castView(view, R.id.img_goon, "field 'imgGoon'", ImageView.class);
        viewImgGoon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.open(v);
            }
        });
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        // The back and exit views both call finish(View), so the two buttons behave the same.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_exit, "method 'finish'");
        viewImgExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PDFOpenTCActivity target = this.target;
        // A second unbind call fails here because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgGoon = null;
        target.pdfView = null;

        // Listeners are removed so the views no longer hold references to the activity.
        viewImgGoon.setOnClickListener(null);
        viewImgGoon = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewImgExit.setOnClickListener(null);
        viewImgExit = null;
    }
}
