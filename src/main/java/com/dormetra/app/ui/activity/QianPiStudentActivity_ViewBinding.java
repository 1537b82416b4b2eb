/*
 * Connects a QianPiStudentActivity to its layout by looking up each required view by id, storing
 * it in an activity field, and attaching click listeners that forward to activity methods. The
 * binding also keeps its own reference to every clickable view, including the ones that have no
 * activity field such as img_back or tv_save. That way unbind can detach every listener, not only
 * the ones on views the activity can see. Build the binding once the layout is in place, and call
 * unbind exactly once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;
import com.dormetra.app.ui.view.qianpiview.StickerView;
import com.dormetra.app.ui.view.qianpiview.StickerViewScrollView;

public class QianPiStudentActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null, and that null also marks the binding
     * as already cleared.
     */
    public QianPiStudentActivity activity;

    /**
     * These are the views that carry click listeners, held here only so that unbind can remove
     * those listeners. Each stays non-null until unbind runs.
     */
    public View deleteButton;
    public View ovalButton;
    public View wenbenButton;
    public View colorButton;
    public View flagButton;
    public View emojiButton;
    public View avButton;
    public View zhiFaButton;
    public View backButton;
    public View huabanButton;
    public View sureButton;
    public View saveButton;

    @UiThread
    public QianPiStudentActivity_ViewBinding(QianPiStudentActivity activity) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set. If it is not, the first required lookup below fails and construction aborts.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public QianPiStudentActivity_ViewBinding(final QianPiStudentActivity activity, View view) {
        this.activity = activity;

        // Butterknife's required lookups throw IllegalStateException when the id is absent or the
        // view has the wrong type. The quoted description string only serves to name the field or
        // method in that error.
        activity.mStickerView = Utils.findRequiredViewAsType(view, R.id.stickerView, "field 'mStickerView'", StickerView.class);
        // The lookup is split into an untyped findRequiredView and a castView so that one View
        // object can both fill the typed TextView field and receive the click listener.
        View deleteView = Utils.findRequiredView(view, R.id.tv_delete, "field 'tvDelete' and method 'delete'");
        activity.tvDelete = Utils.castView(deleteView, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        deleteButton = deleteView;
        // DebouncingOnClickListener uses one enabled flag shared by all such listeners and
        // re-enables it by posting to the main thread. So a double tap on delete, or taps on two
        // different buttons within one main-thread cycle, run only the first handler.
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.delete(v);
            }
        });
        View ovalView = Utils.findRequiredView(view, R.id.tv_tuoyuan, "field 'tvOval' and method 'drawOval'");
        activity.tvOval = Utils.castView(ovalView, R.id.tv_tuoyuan, "field 'tvOval'", TextView.class);
        ovalButton = ovalView;
        ovalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.drawOval(v);
            }
        });
        View wenbenView = Utils.findRequiredView(view, R.id.tv_wenben, "field 'tvWenBen' and method 'wenben'");
        activity.tvWenBen = Utils.castView(wenbenView, R.id.tv_wenben, "field 'tvWenBen'", TextView.class);
        wenbenButton = wenbenView;
        wenbenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.wenben(v);
            }
        });
        // imgHuaBi1 is bound as a field only and gets no listener, so it needs no button
        // reference.
        activity.imgHuaBi1 = Utils.findRequiredViewAsType(view, R.id.img_huabi1, "field 'imgHuaBi1'", ImageView.class);
        View colorView = Utils.findRequiredView(view, R.id.tv_yanse, "field 'tvColor' and method 'showYS'");
        activity.tvColor = Utils.castView(colorView, R.id.tv_yanse, "field 'tvColor'", TextView.class);
        colorButton = colorView;
        colorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.showYS(v);
            }
        });
        View flagView = Utils.findRequiredView(view, R.id.tv_biaoji, "field 'tvFlag' and method 'showFlag'");
        activity.tvFlag = Utils.castView(flagView, R.id.tv_biaoji, "field 'tvFlag'", TextView.class);
        flagButton = flagView;
        flagView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.showFlag(v);
            }
        });
        View emojiView = Utils.findRequiredView(view, R.id.tv_biaoqing, "field 'tvEmoji' and method 'showEmoji'");
        activity.tvEmoji = Utils.castView(emojiView, R.id.tv_biaoqing, "field 'tvEmoji'", TextView.class);
        emojiButton = emojiView;
        emojiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.showEmoji(v);
            }
        });
        View avView = Utils.findRequiredView(view, R.id.tv_yinshipin, "field 'tvAV' and method 'showAV'");
        activity.tvAV = Utils.castView(avView, R.id.tv_yinshipin, "field 'tvAV'", TextView.class);
        avButton = avView;
        avView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.showAV(v);
            }
        });
        View zhiFaView = Utils.findRequiredView(view, R.id.tv_zhifa, "field 'tvZhiFa' and method 'showZhiFa'");
        activity.tvZhiFa = Utils.castView(zhiFaView, R.id.tv_zhifa, "field 'tvZhiFa'", TextView.class);
        zhiFaButton = zhiFaView;
        zhiFaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.showZhiFa(v);
            }
        });
        // The views bound from here down are not clickable. Each needs only its activity field,
        // and unbind clears it.
        activity.rv = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'rv'", RecyclerView.class);
        activity.llInput = Utils.findRequiredViewAsType(view, R.id.ll_input, "field 'llInput'", LinearLayout.class);
        activity.llHuabi = Utils.findRequiredViewAsType(view, R.id.ll_huabi, "field 'llHuabi'", LinearLayout.class);
        activity.nestedScrollView = Utils.findRequiredViewAsType(view, R.id.nsv, "field 'nestedScrollView'", StickerViewScrollView.class);
        activity.edtInput = Utils.findRequiredViewAsType(view, R.id.text_input, "field 'edtInput'", EditText.class);
        activity.frameLayout = Utils.findRequiredViewAsType(view, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);

        // From here on, each view has a click method but no activity field. The binding's own
        // reference is therefore the only handle unbind has on these views.
        View backView = Utils.findRequiredView(view, R.id.img_back, "method 'back'");
        backButton = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.back(v);
            }
        });
        View huabanView = Utils.findRequiredView(view, R.id.tv_huabi, "method 'openHuaBan'");
        huabanButton = huabanView;
        huabanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.openHuaBan(v);
            }
        });
        View sureView = Utils.findRequiredView(view, R.id.tv_sure, "method 'sureText'");
        sureButton = sureView;
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.sureText(v);
            }
        });
        View saveView = Utils.findRequiredView(view, R.id.tv_save, "method 'save'");
        saveButton = saveView;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.save(v);
            }
        });
    }

    /**
     * Clears the activity's view fields first, then detaches every listener.
     */
    @CallSuper
    @Override
    public void unbind() {
        QianPiStudentActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting activity to null before touching the button fields means a second call stops at
        // the check above. Without that check, it would dereference the already nulled button
        // references and throw NullPointerException.
        activity = null;

        // Dropping these fields stops the activity from holding views from the layout after
        // unbind, though the view objects themselves are left untouched.
        target.mStickerView = null;
        target.tvDelete = null;
        target.tvOval = null;
        target.tvWenBen = null;
        target.imgHuaBi1 = null;
        target.tvColor = null;
        target.tvFlag = null;
        target.tvEmoji = null;
        target.tvAV = null;
        target.tvZhiFa = null;
        target.rv = null;
        target.llInput = null;
        target.llHuabi = null;
        target.nestedScrollView = null;
        target.edtInput = null;
        target.frameLayout = null;

        // Removes the listener before dropping the reference, because each anonymous listener
        // captures the activity and the view would otherwise keep it reachable.
        deleteButton.setOnClickListener(null);
        deleteButton = null;
        ovalButton.setOnClickListener(null);
        ovalButton = null;
        wenbenButton.setOnClickListener(null);
        wenbenButton = null;
        colorButton.setOnClickListener(null);
        colorButton = null;
        flagButton.setOnClickListener(null);
        flagButton = null;
        emojiButton.setOnClickListener(null);
        emojiButton = null;
        avButton.setOnClickListener(null);
        avButton = null;
        zhiFaButton.setOnClickListener(null);
        zhiFaButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
        huabanButton.setOnClickListener(null);
        huabanButton = null;
        sureButton.setOnClickListener(null);
        sureButton = null;
        saveButton.setOnClickListener(null);
        saveButton = null;
    }
}
