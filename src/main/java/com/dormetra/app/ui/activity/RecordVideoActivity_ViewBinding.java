/*
 * Connects the views of RecordVideoActivity's layout to the activity's fields and click methods
 * for ButterKnife, and removes those links again in unbind. The constructor looks up each required
 * view by id and stores it in the matching activity field. It wraps each of five clickable views
 * in a debouncing listener that forwards to chonglu, complete, record, fanzhuan or finish. Those
 * five views are also kept in this object's own fields so that unbind can detach their listeners
 * later. unbind may run only once, after the constructor.
 */
package com.dormetra.app.ui.activity;

import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;
import com.dormetra.app.ui.view.RoundProgressBar;

public class RecordVideoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public RecordVideoActivity target;

    /**
     * Only views that received a click listener are kept here, so that unbind can remove the
     * listeners; field-only views such as svVideo are not stored.
     */
    public View viewImgRestart;
    public View viewImgFinish;
    public View viewRlClick;
    public View viewImgFanzhuanSxt;
    public View viewImgClose;

    @UiThread
    public RecordVideoActivity_ViewBinding(RecordVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordVideoActivity_ViewBinding(final RecordVideoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_restart, "field 'imgCL' and method 'chonglu'");
        target.imgCL = Utils.castView(view, R.id.img_restart, "field 'imgCL'", ImageView.class);
        viewImgRestart = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click has been
        // handled, so a fast double tap calls chonglu only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chonglu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'complete'");
        target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
        viewImgFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.complete(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_click, "field 'rlClick' and method 'record'");
        target.rlClick = Utils.castView(view, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
        viewRlClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.record(p0);
            }
        });
        target.svVideo = Utils.findRequiredViewAsType(source, R.id.sv_video, "field 'svVideo'", SurfaceView.class);
        target.rbp = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'rbp'", RoundProgressBar.class);
        target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
        // viewCenter is kept as a plain View, so no cast is made and a view of any type with this
        // id is accepted.
        target.viewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'viewCenter'");
        target.tvLuYin = Utils.findRequiredViewAsType(source, R.id.tv_luyin, "field 'tvLuYin'", TextView.class);
        target.tvChongLu = Utils.findRequiredViewAsType(source, R.id.tv_chonglu, "field 'tvChongLu'", TextView.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        target.mTextureView = Utils.findRequiredViewAsType(source, R.id.textureview, "field 'mTextureView'", TextureView.class);
        // This view and img_close are bound only for clicks; the activity keeps no field for
        // either of them.
        view = Utils.findRequiredView(source, R.id.img_fanzhuan_sxt, "method 'fanzhuan'");
        viewImgFanzhuanSxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fanzhuan(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "method 'finish'");
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordVideoActivity target = this.target;
        // Fails fast on a second call, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields lets the view hierarchy be released even if the activity
        // object itself lives on.
        target.imgCL = null;
        target.imgFinish = null;
        target.rlClick = null;
        target.svVideo = null;
        target.rbp = null;
        target.imgStatus = null;
        target.viewCenter = null;
        target.tvLuYin = null;
        target.tvChongLu = null;
        target.tvFinish = null;
        target.mTextureView = null;

        // Removing each listener breaks the link from the view back to target through the
        // anonymous listener class.
        viewImgRestart.setOnClickListener(null);
        viewImgRestart = null;
        viewImgFinish.setOnClickListener(null);
        viewImgFinish = null;
        viewRlClick.setOnClickListener(null);
        viewRlClick = null;
        viewImgFanzhuanSxt.setOnClickListener(null);
        viewImgFanzhuanSxt = null;
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
    }
}
