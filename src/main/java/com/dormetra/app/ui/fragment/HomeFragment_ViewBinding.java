/*
 * Connects HomeFragment to its layout. The constructor looks up each required view by id, assigns
 * it to a fragment field and attaches click listeners that forward to goP or bindClick. Each
 * clicked view is also kept in its own field, so unbind can later remove the listener. unbind
 * clears every field and listener, nulls target, and throws if called again. Field names do not
 * always match ids (tv_name fills tvNewMusic, tv_num fills tvMsgNum), so the id decides which view
 * lands in which field.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;
import com.dormetra.app.ui.view.MyNestedScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null here marks the bindings as cleared.
   */
  public HomeFragment target;

  /**
   * These eight fields hold the views that got click listeners in the constructor; they are how
   * unbind reaches those views to set the listeners back to null.
   */
  public View viewLlPractice;

  public View viewRlNewMusic;

  public View viewLlSearch;

  public View viewInnerMessage;

  public View viewImgMoreVideo;

  public View viewImgMoreScore;

  public View viewImgMoreBook;

  public View viewRlJtc;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field when source lacks the id, so the
    // layout must contain every id looked up here.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvPH = Utils.findRequiredViewAsType(source, R.id.rv_paihang, "field 'rvPH'", RecyclerView.class);
    target.tvNewMusic = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNewMusic'", TextView.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvMsgNum'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.imgNewMusic = Utils.findRequiredViewAsType(source, R.id.img_new_music, "field 'imgNewMusic'", ImageView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.rvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'rvMusic'", RecyclerView.class);
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'rvBook'", RecyclerView.class);
    target.imgBgTop = Utils.findRequiredViewAsType(source, R.id.img_bg_top, "field 'imgBgTop'", ImageView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", MyNestedScrollView.class);
    // ll_practice is both a field and a click target: castView checks that it is a LinearLayout,
    // and taps call goP, which takes no view.
    view = Utils.findRequiredView(source, R.id.ll_practice, "field 'llP' and method 'goP'");
    target.llP = Utils.castView(view, R.id.ll_practice, "field 'llP'", LinearLayout.class);
    viewLlPractice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goP();
      }
    });
    target.tvNameP = Utils.findRequiredViewAsType(source, R.id.tv_name_p, "field 'tvNameP'", TextView.class);
    target.tvHomeworkP = Utils.findRequiredViewAsType(source, R.id.tv_homework_p, "field 'tvHomeworkP'", TextView.class);
    target.tvNumP = Utils.findRequiredViewAsType(source, R.id.tv_num_p, "field 'tvNumP'", TextView.class);
    target.tvTimeP = Utils.findRequiredViewAsType(source, R.id.tv_time_p, "field 'tvTimeP'", TextView.class);
    // rl_new_music is likewise stored (as a RelativeLayout) and clickable; its taps pass the view
    // to bindClick.
    view = Utils.findRequiredView(source, R.id.rl_new_music, "field 'rlNewMusic' and method 'bindClick'");
    target.rlNewMusic = Utils.castView(view, R.id.rl_new_music, "field 'rlNewMusic'", RelativeLayout.class);
    viewRlNewMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    target.llPic = Utils.findRequiredViewAsType(source, R.id.llPic, "field 'llPic'", LinearLayout.class);
    // From here on, six views are click targets only, with no matching field. They and
    // rl_new_music all call the same bindClick with the clicked view, so bindClick can tell them
    // apart only from that view.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'bindClick'");
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inner_message, "method 'bindClick'");
    viewInnerMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more_video, "method 'bindClick'");
    viewImgMoreVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more_score, "method 'bindClick'");
    viewImgMoreScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more_book, "method 'bindClick'");
    viewImgMoreBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jtc, "method 'bindClick'");
    viewRlJtc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
  }

  /**
   * target is read into a local before this.target is nulled, so the fields can still be cleared
   * after the cleared-state marker is set.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.banner = null;
    target.refreshLayout = null;
    target.rvPH = null;
    target.tvNewMusic = null;
    target.tvMsgNum = null;
    target.tv1 = null;
    target.imgNewMusic = null;
    target.rvVideo = null;
    target.rvMusic = null;
    target.rvBook = null;
    target.imgBgTop = null;
    target.nsv = null;
    target.llP = null;
    target.tvNameP = null;
    target.tvHomeworkP = null;
    target.tvNumP = null;
    target.tvTimeP = null;
    target.rlNewMusic = null;
    target.llPic = null;

    // Listeners are removed through the stored views rather than the fragment's fields, since six
    // of these views have no field and the two that do were already nulled above.
    viewLlPractice.setOnClickListener(null);
    viewLlPractice = null;
    viewRlNewMusic.setOnClickListener(null);
    viewRlNewMusic = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewInnerMessage.setOnClickListener(null);
    viewInnerMessage = null;
    viewImgMoreVideo.setOnClickListener(null);
    viewImgMoreVideo = null;
    viewImgMoreScore.setOnClickListener(null);
    viewImgMoreScore = null;
    viewImgMoreBook.setOnClickListener(null);
    viewImgMoreBook = null;
    viewRlJtc.setOnClickListener(null);
    viewRlJtc = null;
  }
}
