/*
 * Connects the sign-up detail screen's layout views to fields of XJZSignUpLookActivity and sends
 * taps on six of those views to the activity. The constructor looks up each view by id in the
 * given root with ButterKnife's required lookups, which throw with the quoted field or method text
 * if an id is missing. It keeps each clickable view in a field of its own so that unbind can
 * detach the listeners later. unbind must run after construction and at most once. It nulls every
 * activity field and listener view, and a second call throws.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class XJZSignUpLookActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled. unbind nulls it, and the null is how a repeated unbind is
     * detected.
     */
    public XJZSignUpLookActivity target;

    /**
     * This and the next five view fields exist only so unbind can remove the click listeners set
     * in the constructor.
     */
    public View cityView;

    public View picView;

    public View deleteVideoView;

    public View commitView;

    public View zhangchengView;

    public View backView;

    @UiThread
    public XJZSignUpLookActivity_ViewBinding(XJZSignUpLookActivity target) {
        // Uses the window's decor view as the lookup root, so the activity must already have
        // called setContentView or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XJZSignUpLookActivity_ViewBinding(final XJZSignUpLookActivity target, View source) {
        this.target = target;

        // The quoted text is used only in the exception message when the id is absent from the
        // layout.
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", TextView.class);
        target.tvCSRQ = Utils.findRequiredViewAsType(source, R.id.tv_csrq, "field 'tvCSRQ'", TextView.class);
        // Views that are both a field and a click target are fetched untyped first, then cast, so
        // the same View instance gets the listener and is kept in cityView.
        View view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'bindClick'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        cityView = view;
        // ButterKnife's debouncing listener ignores further taps until the current one has been
        // handled, so bindClick runs once for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindClick(v);
            }
        });
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", TextView.class);
        target.tvSaiQu = Utils.findRequiredViewAsType(source, R.id.tv_saiqu, "field 'tvSaiQu'", TextView.class);
        target.edtQuMu = Utils.findRequiredViewAsType(source, R.id.edt_qumu, "field 'edtQuMu'", TextView.class);
        target.edtZuoQu = Utils.findRequiredViewAsType(source, R.id.edt_zuoqu, "field 'edtZuoQu'", TextView.class);
        target.edtBianQu = Utils.findRequiredViewAsType(source, R.id.edt_bianqu, "field 'edtBianQu'", TextView.class);
        target.edtQMTime = Utils.findRequiredViewAsType(source, R.id.edt_time, "field 'edtQMTime'", TextView.class);
        target.edtTeacher = Utils.findRequiredViewAsType(source, R.id.edt_zdls, "field 'edtTeacher'", TextView.class);
        target.edtJG = Utils.findRequiredViewAsType(source, R.id.edt_szjg, "field 'edtJG'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'bindClick'");
        target.imgPic = Utils.castView(view1, R.id.img_pic, "field 'imgPic'", ImageView.class);
        picView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindClick(v);
            }
        });
        target.imgDelPic = Utils.findRequiredViewAsType(source, R.id.img_delete_pic, "field 'imgDelPic'", ImageView.class);
        target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.img_delete_video, "field 'imgDelVideo' and method 'bindClick'");
        target.imgDelVideo = Utils.castView(view2, R.id.img_delete_video, "field 'imgDelVideo'", ImageView.class);
        deleteVideoView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindClick(v);
            }
        });
        target.imageHaveVideo = Utils.findRequiredViewAsType(source, R.id.img_have_video, "field 'imageHaveVideo'", ImageView.class);
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_cszb, "field 'tvGroup'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvMobile'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        // The id tv_identify fills the field tvCommit, so layout edits must keep this id for the
        // commit button binding to work.
        View view3 = Utils.findRequiredView(source, R.id.tv_identify, "field 'tvCommit' and method 'bindClick'");
        target.tvCommit = Utils.castView(view3, R.id.tv_identify, "field 'tvCommit'", TextView.class);
        commitView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindClick(v);
            }
        });
        target.tvSHCS = Utils.findRequiredViewAsType(source, R.id.tv_contain_city, "field 'tvSHCS'", TextView.class);
        target.tvBMLXDH = Utils.findRequiredViewAsType(source, R.id.tv_bmlxdh, "field 'tvBMLXDH'", TextView.class);
        // This is the only view routed to zhangcheng instead of bindClick.
        View view4 = Utils.findRequiredView(source, R.id.tv_sqzc, "field 'tvSQZC' and method 'zhangcheng'");
        target.tvSQZC = Utils.castView(view4, R.id.tv_sqzc, "field 'tvSQZC'", TextView.class);
        zhangchengView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.zhangcheng(v);
            }
        });
        target.tvBSSJ = Utils.findRequiredViewAsType(source, R.id.tv_bssj, "field 'tvBSSJ'", TextView.class);
        target.tvBSDD = Utils.findRequiredViewAsType(source, R.id.tv_bsdd, "field 'tvBSDD'", TextView.class);
        target.rlSHCS = Utils.findRequiredViewAsType(source, R.id.rl_shcs, "field 'rlSHCS'", RelativeLayout.class);
        target.rlSQZC = Utils.findRequiredViewAsType(source, R.id.rl_sqzc, "field 'rlSQZC'", RelativeLayout.class);
        target.rlBMLXDH = Utils.findRequiredViewAsType(source, R.id.rl_bmlxdh, "field 'rlBMLXDH'", RelativeLayout.class);
        target.rlBSSJ = Utils.findRequiredViewAsType(source, R.id.rl_bssj, "field 'rlBSSJ'", RelativeLayout.class);
        target.rlBSDD = Utils.findRequiredViewAsType(source, R.id.rl_bsdd, "field 'rlBSDD'", RelativeLayout.class);
        // The back image is bound only for its click, so no activity field is set here or nulled
        // in unbind.
        View view5 = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
        backView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local variable because this.target is cleared before the activity's fields are
        // nulled.
        XJZSignUpLookActivity target = this.target;
        // Calling unbind a second time lands here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edtName = null;
        target.tvCSRQ = null;
        target.tvCity = null;
        target.edtEmail = null;
        target.tvSaiQu = null;
        target.edtQuMu = null;
        target.edtZuoQu = null;
        target.edtBianQu = null;
        target.edtQMTime = null;
        target.edtTeacher = null;
        target.edtJG = null;
        target.imgPic = null;
        target.imgDelPic = null;
        target.imgVideo = null;
        target.imgDelVideo = null;
        target.imageHaveVideo = null;
        target.tvGroup = null;
        target.tvMobile = null;
        target.tvGender = null;
        target.tvCommit = null;
        target.tvSHCS = null;
        target.tvBMLXDH = null;
        target.tvSQZC = null;
        target.tvBSSJ = null;
        target.tvBSDD = null;
        target.rlSHCS = null;
        target.rlSQZC = null;
        target.rlBMLXDH = null;
        target.rlBSSJ = null;
        target.rlBSDD = null;

        // Detaching listeners drops the anonymous listeners, which hold the activity, from views
        // that may outlive it.
        cityView.setOnClickListener(null);
        cityView = null;
        picView.setOnClickListener(null);
        picView = null;
        deleteVideoView.setOnClickListener(null);
        deleteVideoView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        zhangchengView.setOnClickListener(null);
        zhangchengView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
