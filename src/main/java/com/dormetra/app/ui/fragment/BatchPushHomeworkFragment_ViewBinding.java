/*
 * Attaches the views of a batch homework push layout to a BatchPushHomeworkFragment and routes
 * their clicks to its handler methods. The constructor looks up each view by id and stores seven
 * TextViews on the fragment's fields. It also gives eight views a debounced click listener that
 * calls the matching fragment method. The clickable views are kept in this object's own fields as
 * well, because unbind needs them to detach the listeners after the fragment's references are
 * nulled. unbind may run only once after construction; a second call throws.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

/**
 * 批量推送作业
 * BatchPushHomeworkFragment_ViewBinding 绑定类
 */
public class BatchPushHomeworkFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views and the clicks; unbind sets it to null, which is how a
     * repeated unbind is detected.
     */
    public BatchPushHomeworkFragment target;

    /**
     * Clickable views held only so unbind can remove their listeners; tv_day has no listener and
     * so has no entry here.
     */
    public View modelView;
    public View speedView;
    public View timeView;
    public View yaoQiuView;
    public View pointView;
    public View huiFangView;
    public View selectView;
    public View pushHomeworkView;

    @UiThread
    public BatchPushHomeworkFragment_ViewBinding(final BatchPushHomeworkFragment target, View source) {
        this.target = target;

        View view;
        // 推送模式
        view = Utils.findRequiredView(source, R.id.tv_model, "field 'tvModel' and method 'model'");
        target.tvModel = Utils.castView(view, R.id.tv_model, "field 'tvModel'", TextView.class);
        modelView = view;
        // DebouncingOnClickListener drops any click, on this or another debounced view, that
        // arrives before the main thread has run the re-enable step posted by the last accepted
        // click, so rapid taps reach model once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.model(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_speed, "field 'mTvSpeed' and method 'speed'");
        target.mTvSpeed = Utils.castView(view, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
        speedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.speed(p0);
            }
        });

        // 开始推送时间
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'startTime'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startTime(p0);
            }
        });

        // tv_day is only stored on the fragment, with no click handler.
        target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDayNum'", TextView.class);

        // 作业要求
        view = Utils.findRequiredView(source, R.id.tv_yaoqiu, "field 'tvYaoQiu' and method 'yaoqiu'");
        target.tvYaoQiu = Utils.castView(view, R.id.tv_yaoqiu, "field 'tvYaoQiu'", TextView.class);
        yaoQiuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.yaoqiu(p0);
            }
        });

        // 积分
        view = Utils.findRequiredView(source, R.id.tv_point, "field 'tvPoint' and method 'point'");
        target.tvPoint = Utils.castView(view, R.id.tv_point, "field 'tvPoint'", TextView.class);
        pointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.point(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_huifang, "field 'tvHuiFang' and method 'setHuiFang'");
        target.tvHuiFang = Utils.castView(view, R.id.tv_huifang, "field 'tvHuiFang'", TextView.class);
        huiFangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setHuiFang(p0);
            }
        });

        // tv_select and tv_push_homework are bound for their clicks only; the fragment gets no
        // field for either.
        view = Utils.findRequiredView(source, R.id.tv_select, "method 'select'");
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select(p0);
            }
        });

        // 推送作业
        view = Utils.findRequiredView(source, R.id.tv_push_homework, "method 'pushHomework'");
        pushHomeworkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pushHomework(p0);
            }
        });
    }

    /**
     * Clears the fragment's view fields first, then detaches every listener and drops the stored
     * views, so neither object keeps the other's views alive after the fragment's view is gone.
     */
    @Override
    @CallSuper
    public void unbind() {
        BatchPushHomeworkFragment target = this.target;
        // A null target means unbind already ran; throwing here stops a second pass from calling
        // setOnClickListener on view fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvModel = null;
        target.mTvSpeed = null;
        target.tvTime = null;
        target.tvDayNum = null;
        target.tvYaoQiu = null;
        target.tvPoint = null;
        target.tvHuiFang = null;

        modelView.setOnClickListener(null);
        modelView = null;
        speedView.setOnClickListener(null);
        speedView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        yaoQiuView.setOnClickListener(null);
        yaoQiuView = null;
        pointView.setOnClickListener(null);
        pointView = null;
        huiFangView.setOnClickListener(null);
        huiFangView = null;
        selectView.setOnClickListener(null);
        selectView = null;
        pushHomeworkView.setOnClickListener(null);
        pushHomeworkView = null;
    }
}
