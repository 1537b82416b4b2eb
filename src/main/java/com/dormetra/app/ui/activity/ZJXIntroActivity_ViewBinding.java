/*
 * Connects ZJXIntroActivity to its layout. The constructor looks up the nine annotated view fields
 * by id and assigns them on the activity. It then attaches a debouncing click listener to each of
 * seven clickable views, and every listener forwards to viewClick. The clickable views are kept in
 * fields so that unbind can detach their listeners. unbind works once; a second call throws
 * because target is null by then.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ZJXIntroActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    public ZJXIntroActivity target;

    public View viewSaicheng;
    public View viewFenzu;
    public View viewJinji;
    public View viewBaoming;
    public View imgBack;
    public View imgZhiding;
    public View tvBaoming;

    @UiThread
    public ZJXIntroActivity_ViewBinding(ZJXIntroActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZJXIntroActivity_ViewBinding(final ZJXIntroActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // description string only feeds that error message.
        target.imgIntro = Utils.findRequiredViewAsType(source, R.id.img_intro, "field 'imgIntro'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.imgBG = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBG'", ImageView.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
        target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
        target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
        target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.img_haixuanshijian, "field 'tvTime'", TextView.class);
        // Clickable views are stored here, not on the activity, and all seven listeners call the
        // same viewClick. DebouncingOnClickListener drops clicks that arrive in quick succession.
        viewSaicheng = Utils.findRequiredView(source, R.id.view_saicheng, "method 'viewClick'");
        viewSaicheng.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        viewFenzu = Utils.findRequiredView(source, R.id.view_fenzu, "method 'viewClick'");
        viewFenzu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        viewJinji = Utils.findRequiredView(source, R.id.view_jinji, "method 'viewClick'");
        viewJinji.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        viewBaoming = Utils.findRequiredView(source, R.id.view_baoming, "method 'viewClick'");
        viewBaoming.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        imgBack = Utils.findRequiredView(source, R.id.img_back, "method 'viewClick'");
        imgBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        imgZhiding = Utils.findRequiredView(source, R.id.img_zhiding, "method 'viewClick'");
        imgZhiding.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        tvBaoming = Utils.findRequiredView(source, R.id.tv_baoming, "method 'viewClick'");
        tvBaoming.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local before the field is cleared, so the activity's fields can
        // still be reset; clearing it first makes any repeated call fail the null check.
        ZJXIntroActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgIntro = null;
        target.scrollView = null;
        target.imgBG = null;
        target.img1 = null;
        target.imgType = null;
        target.llView = null;
        target.nsl = null;
        target.tv1 = null;
        target.tvTime = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds a
        // callback into the activity.
        viewSaicheng.setOnClickListener(null);
        viewSaicheng = null;
        viewFenzu.setOnClickListener(null);
        viewFenzu = null;
        viewJinji.setOnClickListener(null);
        viewJinji = null;
        viewBaoming.setOnClickListener(null);
        viewBaoming = null;
        imgBack.setOnClickListener(null);
        imgBack = null;
        imgZhiding.setOnClickListener(null);
        imgZhiding = null;
        tvBaoming.setOnClickListener(null);
        tvBaoming = null;
    }
}
