/*
 * Binds YJCCExamListActivity's title text and buy button, and routes taps on the buy button and
 * back image to buyExam and finish through debouncing listeners. The constructor looks up each
 * view in the given root and throws if a required id is missing. The two clickable views are kept
 * so unbind can detach their listeners. unbind nulls the activity's two fields and the listener
 * views, and must run at most once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YJCCExamListActivity_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind. A null here makes a repeated unbind throw.
     */
    public YJCCExamListActivity target;

    /**
     * buyView and backView are held only so unbind can remove their click listeners.
     */
    public View buyView;

    public View backView;

    @UiThread
    public YJCCExamListActivity_ViewBinding(YJCCExamListActivity target) {
        // The window's decor view is the lookup root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YJCCExamListActivity_ViewBinding(final YJCCExamListActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The buy button is both a field and a click target, so it is looked up untyped, cast into
        // imgBuy and kept in buyView.
        View view = Utils.findRequiredView(source, R.id.img_buy_exam, "field 'imgBuy' and method 'buyExam'");
        target.imgBuy = Utils.castView(view, R.id.img_buy_exam, "field 'imgBuy'", ImageButton.class);
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buyExam(v);
            }
        });
        // The back image has only a click binding and no field on the activity.
        View view1 = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
        backView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local variable because this.target is cleared before the activity's fields
        // are nulled.
        YJCCExamListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.imgBuy = null;

        // Removing the listeners drops their references to the activity from the views.
        buyView.setOnClickListener(null);
        buyView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
