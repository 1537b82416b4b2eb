/*
 * Finds each view that the detail screen uses by id in the given root and stores it in the
 * matching public field of the screen. The back view is wired to finish through a debouncing click
 * listener. unbind nulls all those fields and removes the back listener, so the screen no longer
 * holds its views. It may be called only once; a second call throws.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;
import com.youth.banner.Banner;

public class NormalQuestionDetailActivity_ViewBinding implements Unbinder {
  public NormalQuestionDetailActivity target;

  public View backView;

  @UiThread
  public NormalQuestionDetailActivity_ViewBinding(NormalQuestionDetailActivity target) {
    // With no root given, the decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalQuestionDetailActivity_ViewBinding(final NormalQuestionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the requested
    // class, so a layout change shows up here.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.imgVideoFlag = Utils.findRequiredViewAsType(source, R.id.img_video_flag, "field 'imgVideoFlag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the screen's fields can still be cleared after this.target is set
    // to null.
    NormalQuestionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvAnswer = null;
    target.tv = null;
    target.mBanner = null;
    target.tvNum = null;
    target.rlBanner = null;
    target.mRecyclerView = null;
    target.imgVideoFlag = null;

    // backView is cleared last. It is only set in the constructor, so it is non-null whenever
    // target was non-null.
    backView.setOnClickListener(null);
    backView = null;
  }
}
