/*
 * Binds the seven view fields and the three click handlers of CourseOnLineIntroActivity in the
 * ButterKnife style. Each view is looked up in the source by id. A required view that is missing
 * or has the wrong type throws with the quoted description. Click targets are kept in fields so
 * unbind can remove their listeners. An instance is used once: unbind clears the activity's fields
 * and drops the activity reference, and a second call throws.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseOnLineIntroActivity_ViewBinding implements Unbinder {
  public CourseOnLineIntroActivity target;

  public View collectionView;

  public View backView;

  public View buyView;

  @UiThread
  public CourseOnLineIntroActivity_ViewBinding(CourseOnLineIntroActivity target) {
    // Uses the decor view as the root, so the activity's content view must be set first, as
    // initParams does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseOnLineIntroActivity_ViewBinding(final CourseOnLineIntroActivity target,
      View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    // The favourite icon is both a field and a click target. It is looked up once, then cast to
    // ImageView for imgCol and given the collection listener.
    view = Utils.findRequiredView(source, R.id.img_collection, "field 'imgCol' and method 'collection'");
    target.imgCol = Utils.castView(view, R.id.img_collection, "field 'imgCol'", ImageView.class);
    collectionView = view;
    // Debounced, so a double tap sends only one favourite request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collection(p0);
      }
    });
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // The img_buy view calls pay, which starts the payment confirmation.
    view = Utils.findRequiredView(source, R.id.img_buy, "method 'pay'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseOnLineIntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so the check above rejects any later call.
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.imgCol = null;
    target.imgTop = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.llBuy = null;

    // Removing each listener drops the view's reference back to the activity through the anonymous
    // class.
    collectionView.setOnClickListener(null);
    collectionView = null;
    backView.setOnClickListener(null);
    backView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
