/*
 * Binds SearchActivity's input, history, result-section and empty-state views by id. Taps on the
 * search, delete and img_shaixuan views are routed to the activity's single bindClick handler. The
 * constructor fills seventeen fields and keeps the four clickable views so that unbind can detach
 * their listeners. unbind then clears every bound field, and a second call throws because target
 * is set to null on the first.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;
import com.dormetra.app.ui.view.aboutflowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  public View tvSearchView;

  public View imgDeleteView;

  public View tvDeleteView;

  public View imgShaixuanView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the decor view as the search root, so it works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType both finds and casts. A missing id, or a view of another type,
    // throws with the quoted field name in the message.
    target.edtKey = Utils.findRequiredViewAsType(source, R.id.edt_key, "field 'edtKey'", EditText.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    // This view is looked up without a cast, so the field accepts any View type.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.recyclerView_history, "field 'rvHistory'", RecyclerView.class);
    target.llSong = Utils.findRequiredViewAsType(source, R.id.ll_song, "field 'llSong'", LinearLayout.class);
    target.rvSong = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'rvSong'", RecyclerView.class);
    target.llBook = Utils.findRequiredViewAsType(source, R.id.ll_book, "field 'llBook'", LinearLayout.class);
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'rvBook'", RecyclerView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.viewRecommend = Utils.findRequiredView(source, R.id.view_recommend, "field 'viewRecommend'");
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.nsContent = Utils.findRequiredViewAsType(source, R.id.ns_content, "field 'nsContent'", NestedScrollView.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_noContent, "field 'tvNoContent'", TextView.class);
    target.imgNoContent = Utils.findRequiredViewAsType(source, R.id.img_noContent, "field 'imgNoContent'", ImageView.class);
    // All four clickable views call the same bindClick and pass the tapped view, so that single
    // handler receives which control was pressed.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'bindClick'");
    tvSearchView = view;
    // Debounced, so a quick double tap does not call bindClick twice before the listener resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'bindClick'");
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'bindClick'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shaixuan, "method 'bindClick'");
    imgShaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the activity's references to these views after unbind.
    target.edtKey = null;
    target.llHistory = null;
    target.view = null;
    target.rvHistory = null;
    target.llSong = null;
    target.rvSong = null;
    target.llBook = null;
    target.rvBook = null;
    target.llVideo = null;
    target.rvVideo = null;
    target.flowLayout = null;
    target.tvRecommend = null;
    target.viewRecommend = null;
    target.llContent = null;
    target.nsContent = null;
    target.tvNoContent = null;
    target.imgNoContent = null;

    // Detaching the click listeners removes the anonymous listeners, which hold target, from the
    // views.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    imgShaixuanView.setOnClickListener(null);
    imgShaixuanView = null;
  }
}
