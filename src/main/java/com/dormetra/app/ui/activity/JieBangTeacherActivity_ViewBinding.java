/*
 * Binds JieBangTeacherActivity's layout views by id into its fields and routes clicks on the send,
 * unbind and back buttons to bindClick. The one-argument constructor searches from the window's
 * decor view. For the send and unbind buttons, a single lookup supplies both the typed field and
 * the view that gets the listener. unbind clears all fields, detaches all three listeners, and
 * throws if it runs a second time.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class JieBangTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also marks the binding as cleared.
   */
  public JieBangTeacherActivity target;

  public View viewTvSend;

  public View viewJiebang;

  public View viewImgBack;

  @UiThread
  public JieBangTeacherActivity_ViewBinding(JieBangTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JieBangTeacherActivity_ViewBinding(final JieBangTeacherActivity target, View source) {
    this.target = target;

    View view;
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    // This view serves as both a field and a click target, so it is looked up once. castView then
    // checks its type before it is stored in the field.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'bindClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    // Debouncing keeps a quick double tap from sending two SMS requests before the button is set
    // unclickable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    // The unbind image follows the same pattern: one lookup gives both the unBind field and the
    // click target for submitting the code.
    view = Utils.findRequiredView(source, R.id.jiebang, "field 'unBind' and method 'bindClick'");
    target.unBind = Utils.castView(view, R.id.jiebang, "field 'unBind'", ImageView.class);
    viewJiebang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    // The back button has no field, so only the listener is kept.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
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
    JieBangTeacherActivity target = this.target;
    // Calling unbind a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.tv = null;
    target.teacher = null;
    target.mobile = null;
    target.tvSend = null;
    target.edtCode = null;
    target.unBind = null;

    // Each stored view is used to remove its listener, so none of the buttons keeps a callback
    // into the activity after unbinding.
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewJiebang.setOnClickListener(null);
    viewJiebang = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
