/*
 * Connects a QianPiListActivity to its layout: the constructor finds the title TextView and
 * attaches click listeners that send the back icon to finish(View) and both add views to
 * addQianPi. unbind undoes this once, clearing the title field, every listener and the held views.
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

public class QianPiListActivity_ViewBinding implements Unbinder {
  public QianPiListActivity target;

  public View backView;

  public View addHomeworkView;

  public View desAddView;

  @UiThread
  public QianPiListActivity_ViewBinding(QianPiListActivity target) {
    // Without a given source view, views are searched in the window's decor view, which contains
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QianPiListActivity_ViewBinding(final QianPiListActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when an id is missing from the layout, using the quoted
    // field or method name in the message.
    target.tvScoreName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvScoreName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    backView = view;
    // Debouncing listener, so a burst of rapid taps triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_homework, "method 'addQianPi'");
    addHomeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addQianPi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_des_add, "method 'addQianPi'");
    desAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addQianPi(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QianPiListActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScoreName = null;

    backView.setOnClickListener(null);
    backView = null;
    addHomeworkView.setOnClickListener(null);
    addHomeworkView = null;
    desAddView.setOnClickListener(null);
    desAddView = null;
  }
}
