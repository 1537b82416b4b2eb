/*
 * Wires a UserDayReportActivity to its layout. The constructor finds seventeen views under a root
 * and writes them into the activity's fields, then attaches debounced click listeners that call
 * close, goTime and share. The three clickable views are kept here because the activity has no
 * field for them, which lets unbind detach their listeners later. unbind may run only once: it
 * nulls target first, then every bound field, then each listener and stored view.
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
import com.xx.roundprogressbar.RoundProgressBar;

public class UserDayReportActivity_ViewBinding implements Unbinder {
    public UserDayReportActivity target;

    public View imgBackView;
    public View tvLqtjView;
    public View imgShareView;

    @UiThread
    public UserDayReportActivity_ViewBinding(UserDayReportActivity target) {
        // The decor view is the search root, so this must run after setContentView, as the
        // activity's initParams does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDayReportActivity_ViewBinding(final UserDayReportActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted description only labels that error.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.rbTZQM = Utils.findRequiredViewAsType(source, R.id.rb_tzqm, "field 'rbTZQM'", RoundProgressBar.class);
        target.tvProgressTZQM = Utils.findRequiredViewAsType(source, R.id.tv_progress_tzqm, "field 'tvProgressTZQM'", TextView.class);
        target.tvTZQM = Utils.findRequiredViewAsType(source, R.id.tv_tzqm, "field 'tvTZQM'", TextView.class);
        target.rbLQSC = Utils.findRequiredViewAsType(source, R.id.rb_lqsc, "field 'rbLQSC'", RoundProgressBar.class);
        target.tvProgressLQSC = Utils.findRequiredViewAsType(source, R.id.tv_progress_lqsc, "field 'tvProgressLQSC'", TextView.class);
        target.tvLQSC = Utils.findRequiredViewAsType(source, R.id.tv_lqsc, "field 'tvLQSC'", TextView.class);
        target.rbNO1 = Utils.findRequiredViewAsType(source, R.id.rb_no1, "field 'rbNO1'", RoundProgressBar.class);
        target.tvProgressNO1 = Utils.findRequiredViewAsType(source, R.id.tv_progress_no1, "field 'tvProgressNO1'", TextView.class);
        target.tvNO1 = Utils.findRequiredViewAsType(source, R.id.tv_no1_num, "field 'tvNO1'", TextView.class);
        target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
        target.tvZQL = Utils.findRequiredViewAsType(source, R.id.tv_zql, "field 'tvZQL'", TextView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        // Bound as a plain View with no type check, since the activity only toggles its
        // visibility.
        target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
        target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
        // One local is reused for the three click targets; each is copied into its own field
        // before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'close'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lqtj, "method 'goTime'");
        tvLqtjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goTime(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "method 'share'");
        imgShareView = view;
        // Debouncing drops rapid repeat taps, so a burst of taps does not call share repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDayReportActivity target = this.target;
        // A second call fails here because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields lets the activity drop its view references; using any of them after
        // unbind would throw a NullPointerException.
        target.tvTime = null;
        target.tvName = null;
        target.imgHead = null;
        target.rbTZQM = null;
        target.tvProgressTZQM = null;
        target.tvTZQM = null;
        target.rbLQSC = null;
        target.tvProgressLQSC = null;
        target.tvLQSC = null;
        target.rbNO1 = null;
        target.tvProgressNO1 = null;
        target.tvNO1 = null;
        target.tvTimes = null;
        target.tvZQL = null;
        target.tv = null;
        target.view3 = null;
        target.rv = null;

        // Listeners are removed so the views no longer hold callbacks that reference the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvLqtjView.setOnClickListener(null);
        tvLqtjView = null;
        imgShareView.setOnClickListener(null);
        imgShareView = null;
    }
}
