/*
 * Binds the pad main screen to its layout. A ViewPager and a BottomNavigationView are looked up by
 * id in the source view and stored on the activity's fields, and unbind clears them again. The
 * constructor must run after the content view is set, because a view that is missing or has the
 * wrong type makes the lookup throw.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dormetra.app.R;

public class MainActivityPad_ViewBinding implements Unbinder {
  public MainActivityPad target;

  @UiThread
  public MainActivityPad_ViewBinding(MainActivityPad target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityPad_ViewBinding(MainActivityPad target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_nv, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityPad target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.bottomNavigationView = null;
  }
}
