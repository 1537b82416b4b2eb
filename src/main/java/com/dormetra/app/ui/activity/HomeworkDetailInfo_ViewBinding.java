/*
 * Connects HomeworkDetailInfo's four text fields and its back-button handler to views found in a
 * root view. The back button gets a debouncing listener that calls finish(View), and is kept so
 * unbind can detach it. unbind clears these references and may run only once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class HomeworkDetailInfo_ViewBinding implements Unbinder {
    public HomeworkDetailInfo target;

    public View backView;

    @UiThread
    public HomeworkDetailInfo_ViewBinding(HomeworkDetailInfo target) {
        // The decor view is used as the lookup root, so this must follow setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeworkDetailInfo_ViewBinding(final HomeworkDetailInfo target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or is not a TextView.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPeizhi = Utils.findRequiredViewAsType(source, R.id.tv_peizhi, "field 'tvPeizhi'", TextView.class);
        target.tvYaoQiu = Utils.findRequiredViewAsType(source, R.id.tv_yaoqiu, "field 'tvYaoQiu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
        backView = view;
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
        HomeworkDetailInfo target = this.target;
        // A second call throws; otherwise the text fields are set to null and the back button's
        // listener is removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvTitle = null;
        target.tvPeizhi = null;
        target.tvYaoQiu = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
