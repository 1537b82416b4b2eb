/*
 * Binds QianPiActivity's views by resource id: sixteen views go into the activity's fields, and
 * clicks on twelve views are routed to activity methods. Each clickable view is also kept in a
 * field of this binding, so unbind can later detach its listener. Four of those views (back,
 * huaban, sure, save) get no field on the activity and are reachable only from here. The
 * constructor must run after the activity's layout is set. unbind may succeed only once, and it
 * clears the activity's fields and every listener installed here.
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

public class QianPiActivity_ViewBinding implements Unbinder {
  public QianPiActivity target;

  /**
   * Each of these View fields is the exact view whose click listener the constructor set, kept
   * only so unbind can remove that listener.
   */
  public View deleteView;

  public View ovalView;

  public View wenbenView;

  public View colorView;

  public View flagView;

  public View emojiView;

  public View avView;

  public View zhifaView;

  public View backView;

  public View huabanView;

  public View sureView;

  public View saveView;

  @UiThread
  public QianPiActivity_ViewBinding(QianPiActivity target) {
    // With only the activity given, the search root is the whole window decor view, so every id is
    // looked up across the full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QianPiActivity_ViewBinding(final QianPiActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes this throw, and the quoted text names the
    // field in that exception's message.
    target.mStickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'mStickerView'", StickerView.class);
    // Find and cast are separate steps because the same view is needed both for the typed field
    // and, untyped, for the listener and deleteView.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'delete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    // Butterknife's debouncing listener ignores clicks on any debouncing listener until the main
    // thread has run its posted re-enable, so a fast double tap calls delete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, the same object as tvDelete.
        target.delete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuoyuan, "field 'tvOval' and method 'drawOval'");
    target.tvOval = Utils.castView(view, R.id.tv_tuoyuan, "field 'tvOval'", TextView.class);
    ovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawOval(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wenben, "field 'tvWenBen' and method 'wenben'");
    target.tvWenBen = Utils.castView(view, R.id.tv_wenben, "field 'tvWenBen'", TextView.class);
    wenbenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wenben(p0);
      }
    });
    // imgHuaBi1 is bound for display only and gets no click handler.
    target.imgHuaBi1 = Utils.findRequiredViewAsType(source, R.id.img_huabi1, "field 'imgHuaBi1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_yanse, "field 'tvColor' and method 'showYS'");
    target.tvColor = Utils.castView(view, R.id.tv_yanse, "field 'tvColor'", TextView.class);
    colorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showYS(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_biaoji, "field 'tvFlag' and method 'showFlag'");
    target.tvFlag = Utils.castView(view, R.id.tv_biaoji, "field 'tvFlag'", TextView.class);
    flagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFlag(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_biaoqing, "field 'tvEmoji' and method 'showEmoji'");
    target.tvEmoji = Utils.castView(view, R.id.tv_biaoqing, "field 'tvEmoji'", TextView.class);
    emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEmoji(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinshipin, "field 'tvAV' and method 'showAV'");
    target.tvAV = Utils.castView(view, R.id.tv_yinshipin, "field 'tvAV'", TextView.class);
    avView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAV(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhifa, "field 'tvZhiFa' and method 'showZhiFa'");
    target.tvZhiFa = Utils.castView(view, R.id.tv_zhifa, "field 'tvZhiFa'", TextView.class);
    zhifaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showZhiFa(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.llHuabi = Utils.findRequiredViewAsType(source, R.id.ll_huabi, "field 'llHuabi'", LinearLayout.class);
    // The view under R.id.nsv must be a StickerViewScrollView; a plain scroll view there would
    // throw.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nestedScrollView'", StickerViewScrollView.class);
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'edtInput'", EditText.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // For back and the three views below, only the click is bound; the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huabi, "method 'openHuaBan'");
    huabanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHuaBan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'sureText'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QianPiActivity target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means code that runs after unbind cannot reach these
    // views through the activity.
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

    // Removing each listener drops the anonymous class that captured target, so these views no
    // longer hold the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    ovalView.setOnClickListener(null);
    ovalView = null;
    wenbenView.setOnClickListener(null);
    wenbenView = null;
    colorView.setOnClickListener(null);
    colorView = null;
    flagView.setOnClickListener(null);
    flagView = null;
    emojiView.setOnClickListener(null);
    emojiView = null;
    avView.setOnClickListener(null);
    avView = null;
    zhifaView.setOnClickListener(null);
    zhifaView = null;
    backView.setOnClickListener(null);
    backView = null;
    huabanView.setOnClickListener(null);
    huabanView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
