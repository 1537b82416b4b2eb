/*
 * Binds the magicIndicator, viewPager and imgBB fields of YueLiActivity and routes clicks on the
 * backpack and back views to bindClick. The constructor looks up each view by id from the given
 * root, and unbind() nulls the fields and removes the listeners. Both listeners pass the clicked
 * view on, so bindClick chooses the action by id.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class YueLiActivity_ViewBinding implements Unbinder {
    public YueLiActivity target;

    public View backpackView;
    public View backView;

    @UiThread
    public YueLiActivity_ViewBinding(YueLiActivity target) {
        // The decor view is the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YueLiActivity_ViewBinding(final YueLiActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has a different type.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);

        // The same view serves as the imgBB field and as a click source, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.img_beibao, "field 'imgBB' and method 'bindClick'");
        target.imgBB = Utils.castView(view, R.id.img_beibao, "field 'imgBB'", ImageView.class);
        backpackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.bindClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.bindClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        YueLiActivity target = this.target;
        // A second call throws rather than clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled as well, so they must not be used after unbind().
        target.magicIndicator = null;
        target.viewPager = null;
        target.imgBB = null;

        backpackView.setOnClickListener(null);
        backpackView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
