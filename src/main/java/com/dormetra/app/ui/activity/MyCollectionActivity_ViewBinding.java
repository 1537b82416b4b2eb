/*
 * Connects MyCollectionActivity's annotated fields to the views of a layout and routes clicks on
 * its four buttons to bindClick. The constructor looks up each view by id under the source view,
 * assigns it to the target, and keeps the clickable ones so that their listeners can be removed
 * later. unbind then nulls every target field and listener, and it may run only once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    public MyCollectionActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    public View rightView;
    public View backView;
    public View allView;
    public View deleteView;

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The required lookups fail for any id missing under source, so the layout must contain all
     * nine field ids plus tv_delete.
     */
    @UiThread
    public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
        this.target = target;

        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // One lookup serves both the field cast and the listener, and the description string names
        // both for the error message.
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'bindClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        rightView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before forwarding the click to
        // bindClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'bindClick'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindClick(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // view1 is bound as a plain View with no cast, because the activity only changes its
        // visibility.
        target.view = Utils.findRequiredView(source, R.id.view1, "field 'view'");
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'bindClick'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindClick(p0);
            }
        });
        target.tvNoCollection = Utils.findRequiredViewAsType(source, R.id.tv_no_collection, "field 'tvNoCollection'", TextView.class);
        // tv_delete has no field in the activity, so it is kept here only so that its listener can
        // be removed.
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'bindClick'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMain = null;
        target.rlTitle = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.imgBack = null;
        target.llBottom = null;
        target.view = null;
        target.tvAll = null;
        target.tvNoCollection = null;

        // Detaching the listeners drops the anonymous listeners' reference to the activity, which
        // they hold through target.
        rightView.setOnClickListener(null);
        rightView = null;
        backView.setOnClickListener(null);
        backView = null;
        allView.setOnClickListener(null);
        allView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
