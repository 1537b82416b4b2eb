/*
 * Generated ButterKnife binding for XJZSignUpHeZouLookActivity. ButterKnife.bind in the activity
 * creates it, and the constructor looks up each annotated view in the decor view, casts it and
 * writes it into the activity's public fields. Views tied to click methods get a
 * DebouncingOnClickListener that forwards to bindClick or zhangcheng, and they are also kept in
 * this object's own fields. unbind reverses this by nulling every field on the activity and
 * detaching each stored listener, and it may be called only once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class XJZSignUpHeZouLookActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    public XJZSignUpHeZouLookActivity target;

    /**
     * These view fields exist only so unbind can remove the click listeners attached to them.
     */
    public View cityView;
    public View commitView;
    public View protocolView;
    public View backView;
    public View addView;

    @UiThread
    public XJZSignUpHeZouLookActivity_ViewBinding(XJZSignUpHeZouLookActivity activity) {
        // Uses the whole window's decor view as the search root, so the activity's content view
        // must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public XJZSignUpHeZouLookActivity_ViewBinding(final XJZSignUpHeZouLookActivity target,
                                                  View source) {
        this.target = target;

        // Each findRequiredViewAsType call fails with the quoted field description if the id is
        // missing or the view is not of the requested type.
        target.edtZHMC = Utils.findRequiredViewAsType(source, R.id.edt_zuhemingcheng, "field 'edtZHMC'", TextView.class);
        target.edtZHNum = Utils.findRequiredViewAsType(source, R.id.edt_zuhe_num, "field 'edtZHNum'", TextView.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", TextView.class);

        View view;
        // tv_city is both a field and a click source, so it is found once, cast separately and
        // then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'bindClick'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        cityView = view;
        // The listener passes the tapped view to bindClick, which decides what to do by switching
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindClick(p0);
            }
        });
        target.edtQuMu = Utils.findRequiredViewAsType(source, R.id.edt_qumu, "field 'edtQuMu'", TextView.class);
        target.edtZuoQu = Utils.findRequiredViewAsType(source, R.id.edt_zuoqu, "field 'edtZuoQu'", TextView.class);
        target.edtBianQu = Utils.findRequiredViewAsType(source, R.id.edt_bianqu, "field 'edtBianQu'", TextView.class);
        target.edtQMTime = Utils.findRequiredViewAsType(source, R.id.edt_time, "field 'edtQMTime'", TextView.class);
        target.edtTeacher = Utils.findRequiredViewAsType(source, R.id.edt_zdls, "field 'edtTeacher'", TextView.class);
        target.edtJG = Utils.findRequiredViewAsType(source, R.id.edt_szjg, "field 'edtJG'", TextView.class);

        target.tvSaiQu = Utils.findRequiredViewAsType(source, R.id.tv_saiqu, "field 'tvSaiQu'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvMobile'", TextView.class);

        // tv_identify is handled the same way as tv_city: it is stored in tvCommit and its taps
        // are routed to bindClick.
        view = Utils.findRequiredView(source, R.id.tv_identify, "field 'tvCommit' and method 'bindClick'");
        target.tvCommit = Utils.castView(view, R.id.tv_identify, "field 'tvCommit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindClick(p0);
            }
        });

        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_cszb, "field 'tvGroup'", TextView.class);
        target.tvSHCS = Utils.findRequiredViewAsType(source, R.id.tv_contain_city, "field 'tvSHCS'", TextView.class);
        target.tvBMLXDH = Utils.findRequiredViewAsType(source, R.id.tv_bmlxdh, "field 'tvBMLXDH'", TextView.class);
        // tv_sqzc routes its taps to zhangcheng instead, which opens the protocol document.
        view = Utils.findRequiredView(source, R.id.tv_sqzc, "field 'tvSQZC' and method 'zhangcheng'");
        target.tvSQZC = Utils.castView(view, R.id.tv_sqzc, "field 'tvSQZC'", TextView.class);
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zhangcheng(p0);
            }
        });
        target.tvBSSJ = Utils.findRequiredViewAsType(source, R.id.tv_bssj, "field 'tvBSSJ'", TextView.class);
        target.tvBSDD = Utils.findRequiredViewAsType(source, R.id.tv_bsdd, "field 'tvBSDD'", TextView.class);

        target.rlSHCS = Utils.findRequiredViewAsType(source, R.id.rl_contain_city, "field 'rlSHCS'", RelativeLayout.class);
        target.rlSQZC = Utils.findRequiredViewAsType(source, R.id.rl_sqzc, "field 'rlSQZC'", RelativeLayout.class);
        target.rlBMLXDH = Utils.findRequiredViewAsType(source, R.id.rl_bmlxdh, "field 'rlBMLXDH'", RelativeLayout.class);
        target.rlBSSJ = Utils.findRequiredViewAsType(source, R.id.rl_bssj, "field 'rlBSSJ'", RelativeLayout.class);
        target.rlBSDD = Utils.findRequiredViewAsType(source, R.id.rl_bsdd, "field 'rlBSDD'", RelativeLayout.class);

        // img_back and ll_add have no fields on the activity; only their listeners are set, and
        // the views are kept here for unbind.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add, "method 'bindClick'");
        addView = view;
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
        XJZSignUpHeZouLookActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound view field on the activity, so those views can no longer be reached
        // through it.
        target.edtZHMC = null;
        target.edtZHNum = null;
        target.edtName = null;
        target.tvCity = null;
        target.edtQuMu = null;
        target.edtZuoQu = null;
        target.edtBianQu = null;
        target.edtQMTime = null;
        target.edtTeacher = null;
        target.edtJG = null;
        target.tvSaiQu = null;
        target.tvMobile = null;
        target.tvCommit = null;
        target.tvGroup = null;
        target.tvSHCS = null;
        target.tvBMLXDH = null;
        target.tvSQZC = null;
        target.tvBSSJ = null;
        target.tvBSDD = null;
        target.rlSHCS = null;
        target.rlSQZC = null;
        target.rlBMLXDH = null;
        target.rlBSSJ = null;
        target.rlBSDD = null;

        // Removing the listeners matters because each anonymous listener holds a reference to the
        // activity through target.
        cityView.setOnClickListener(null);
        cityView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;

        backView.setOnClickListener(null);
        backView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
