/*
 * Connects a LookPicActivity to its views. The constructor looks up the pager, the counter text
 * and the back image by id, stores them in the activity's fields, and sends back-image clicks to
 * target.back(). unbind reverses all of this and may be called only once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class LookPicActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the activity; unbind sets it to null, which is how a second call is
     * detected and rejected.
     */
    public LookPicActivity target;
    public View viewImgBack;

    @UiThread
    public LookPicActivity_ViewBinding(LookPicActivity target) {
        // Uses the window's decor view as the search root, so the views must already be in the
        // activity's content when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LookPicActivity_ViewBinding(final LookPicActivity target, View source) {
        this.target = target;

        View view;
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'back'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LookPicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.tvNum = null;
        target.imgBack = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
