/*
 * Wires TeacherIdentifyActivity to its layout for ButterKnife. The constructor looks up each
 * required view under a source view and stores it in the activity's fields. It also attaches
 * debounced click listeners to seven views, and every one of them forwards to the activity's
 * bindClick method. Those seven views are kept in this object's own fields so unbind can detach
 * their listeners later. unbind clears the activity's view fields and these listener fields, and a
 * second call throws.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class TeacherIdentifyActivity_ViewBinding implements Unbinder {
  public TeacherIdentifyActivity target;

  /**
   * These seven fields exist only so unbind can remove the listeners later; each view they hold
   * forwards its clicks to bindClick.
   */
  public View cityView;

  public View gangQinView;

  public View shuangPaiJianView;

  public View otherView;

  public View commitAgainView;

  public View backView;

  public View identifyView;

  @UiThread
  public TeacherIdentifyActivity_ViewBinding(TeacherIdentifyActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherIdentifyActivity_ViewBinding(final TeacherIdentifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted description is used in that error message.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtAge = Utils.findRequiredViewAsType(source, R.id.edt_age, "field 'edtAge'", EditText.class);
    target.edtSchool = Utils.findRequiredViewAsType(source, R.id.edt_school, "field 'edtSchool'", EditText.class);
    target.edtZhuanYe = Utils.findRequiredViewAsType(source, R.id.edt_zhuanye, "field 'edtZhuanYe'", EditText.class);
    target.edtNo = Utils.findRequiredViewAsType(source, R.id.edt_no, "field 'edtNo'", EditText.class);
    target.edtSchoolJG = Utils.findRequiredViewAsType(source, R.id.edt_school_jigou, "field 'edtSchoolJG'", EditText.class);
    target.rbWomen = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rbWomen'", RadioButton.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbPersonal = Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'rbPersonal'", RadioButton.class);
    target.rbSchool = Utils.findRequiredViewAsType(source, R.id.rb_school, "field 'rbSchool'", RadioButton.class);
    // A view that is both a field and a click target is looked up once untyped, cast for the
    // field, then given the listener, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'bindClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    cityView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap reaches bindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    // Bound as an EditText, matching its edt_ id rather than the tv prefix of the field name.
    target.tvJiaoLing = Utils.findRequiredViewAsType(source, R.id.edt_jiaoling, "field 'tvJiaoLing'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gangqin, "field 'tvGangQin' and method 'bindClick'");
    target.tvGangQin = Utils.castView(view, R.id.tv_gangqin, "field 'tvGangQin'", TextView.class);
    gangQinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shuangpaijian, "field 'tvSPJ' and method 'bindClick'");
    target.tvSPJ = Utils.castView(view, R.id.tv_shuangpaijian, "field 'tvSPJ'", TextView.class);
    shuangPaiJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'bindClick'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvChecking = Utils.findRequiredViewAsType(source, R.id.tv_checking, "field 'tvChecking'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_again, "field 'tvCommitAgain' and method 'bindClick'");
    target.tvCommitAgain = Utils.castView(view, R.id.tv_commit_again, "field 'tvCommitAgain'", TextView.class);
    commitAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    // The back and identify views are click targets only; no activity field receives them, so they
    // reach the activity solely as the view argument passed to bindClick.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_identify, "method 'bindClick'");
    identifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a repeated call hits the
    // null check and throws instead of clearing twice.
    TeacherIdentifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view references lets the view hierarchy be released even if the
    // activity object outlives it.
    target.edtName = null;
    target.edtAge = null;
    target.edtSchool = null;
    target.edtZhuanYe = null;
    target.edtNo = null;
    target.edtSchoolJG = null;
    target.rbWomen = null;
    target.rbMan = null;
    target.rbPersonal = null;
    target.rbSchool = null;
    target.tvCity = null;
    target.tvJiaoLing = null;
    target.tvGangQin = null;
    target.tvSPJ = null;
    target.tvOther = null;
    target.nsv = null;
    target.tv = null;
    target.tv2 = null;
    target.tvChecking = null;
    target.img = null;
    target.tvCommitAgain = null;

    // Each anonymous listener captures target, so the listeners are detached to stop the views
    // from keeping the activity reachable.
    cityView.setOnClickListener(null);
    cityView = null;
    gangQinView.setOnClickListener(null);
    gangQinView = null;
    shuangPaiJianView.setOnClickListener(null);
    shuangPaiJianView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    commitAgainView.setOnClickListener(null);
    commitAgainView = null;
    backView.setOnClickListener(null);
    backView = null;
    identifyView.setOnClickListener(null);
    identifyView = null;
  }
}
