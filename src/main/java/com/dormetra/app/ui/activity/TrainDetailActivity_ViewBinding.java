/*
 * Connects TrainDetailActivity to its layout: each of its view fields is looked up by id in a root
 * view. The commit, back and all-courses views get click listeners that call commitClick, back and
 * goTrainList. Those three views are kept so that unbind can detach their listeners and clear
 * every bound field.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class TrainDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public TrainDetailActivity target;

    public View commitView;

    public View backView;

    public View goTrainListView;

    @UiThread
    public TrainDetailActivity_ViewBinding(TrainDetailActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrainDetailActivity_ViewBinding(final TrainDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field when the id is absent or
        // its view has another type.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvUserStatus = Utils.findRequiredViewAsType(source, R.id.tv_user_status, "field 'tvUserStatus'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
        // tv_commit serves both a field and a click method, so it is found once, cast for the
        // field and kept in commitView.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commitClick'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        commitView = view;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap does not open two pages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.commitClick(clicked);
            }
        });
        target.tvJCHG = Utils.findRequiredViewAsType(source, R.id.tv_jchg, "field 'tvJCHG'", TextView.class);
        // This is a plain View field, so no type cast is needed.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'goTrainList'");
        goTrainListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goTrainList(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TrainDetailActivity target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvTime = null;
        target.tvTeacher = null;
        target.tvStatus = null;
        target.tvUserStatus = null;
        target.tvNum = null;
        target.tvPrice = null;
        target.tvContent = null;
        target.imgTop = null;
        target.tvCommit = null;
        target.tvJCHG = null;
        target.view = null;
        target.rv = null;

        // Removing the listeners drops the anonymous listeners that hold the activity, so the
        // views no longer reach it.
        commitView.setOnClickListener(null);
        commitView = null;
        backView.setOnClickListener(null);
        backView = null;
        goTrainListView.setOnClickListener(null);
        goTrainListView = null;
    }
}
