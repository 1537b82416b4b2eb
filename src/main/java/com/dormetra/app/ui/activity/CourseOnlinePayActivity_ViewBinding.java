/*
 * Wires CourseOnlinePayActivity's views by hand: it fills the tab strip, the pager and the
 * empty-state text, and routes clicks on the back image to back(). unbind nulls those fields,
 * removes the click listener, and may run only once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseOnlinePayActivity_ViewBinding implements Unbinder {
  public CourseOnlinePayActivity target;

  public View imgBackView;

  @UiThread
  public CourseOnlinePayActivity_ViewBinding(CourseOnlinePayActivity target) {
    // With no explicit root, views are looked up from the window's decor view, which covers the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseOnlinePayActivity_ViewBinding(final CourseOnlinePayActivity target, View source) {
    this.target = target;

    View view;
    // Each required view must exist in the layout and have the stated type; otherwise binding
    // fails with an exception naming the field instead of leaving it null.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseOnlinePayActivity target = this.target;
    // Nulling target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.tv = null;

    // Removing the listener releases the view's reference to the activity held by the anonymous
    // class.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
