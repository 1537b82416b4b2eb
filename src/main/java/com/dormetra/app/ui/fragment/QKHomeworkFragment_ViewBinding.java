/*
 * Connects QKHomeworkFragment to its inflated layout. The constructor looks up the tab strip and
 * pager by id into the fragment's fields. It also attaches debounced click listeners to the search
 * and back icons that call goSearch and onBackClick. The two View fields keep those icons so
 * unbind can detach the listeners. Unbind also nulls the fragment's view fields.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QKHomeworkFragment_ViewBinding implements Unbinder {
  public QKHomeworkFragment target;

  public View viewSearch;

  public View viewBack;

  @UiThread
  public QKHomeworkFragment_ViewBinding(final QKHomeworkFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception quoting the description string when the id is
    // absent or the view has a different type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_search, "method 'goSearch'");
    viewSearch = view;
    // DebouncingOnClickListener drops a click that follows too closely after another, so a double
    // tap does not open search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSearch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QKHomeworkFragment target = this.target;
    // The target is cleared before anything else, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
