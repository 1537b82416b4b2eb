/*
 * Shows a teacher's certification status and package status, with a progress task or an intro text
 * below them. lazyLoad shows a loading dialog and requests the set info for the session's mobile
 * number. onTeacherSet renders that info through showTaoCanInfo and keeps the protocol path that
 * the open button later passes on. When no package is open, a second request for the package
 * description follows and the loading dialog stays up until onTaoCanInfo; every other path
 * dismisses it in showTaoCanInfo or onTeacherSet. A pay-result event reloads the status without
 * the dialog.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config2.UserSession;
import app.view.TeacherSetCallback;
import app.presenter.TeacherSetPresenter;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.TaoCanInfoEntity;
import com.dormetra.app.model.TeacherSetInfoEntity;
import com.dormetra.app.model.eventbusmsg.OpenTeacherTaoCanMsg;
import com.dormetra.app.ui.activity.IntroduceTeacherIdentifyActivity;
import com.dormetra.app.ui.activity.PDFOpenTCActivity;
import com.dormetra.app.utils.DateUtils;

import org.greenrobot.eventbus.Subscribe;

public class TeacherTaoCanFragment extends BaseMvpFragment<TeacherSetPresenter> implements TeacherSetCallback {

    /**
     * The arguments are an empty Bundle, and nothing here reads them.
     */
    public static Fragment newInstance() {
        Fragment fragment = new TeacherTaoCanFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_status_rz)
    public TextView tvRZ;

    @BindView(R.id.tv_status_tc)
    public TextView tvTC;

    @BindView(R.id.img_ljrz)
    public ImageView imgLJRZ;

    @BindView(R.id.img_ljkt)
    public ImageView imgLJKT;

    @BindView(R.id.tv_time)
    public TextView tvTime;

    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;

    /**
     * Set only when the intro layout is added, so onTaoCanInfo checks it for null before writing
     * the description.
     */
    public TextView tvDes;

    public Dialog loadingDialog;

    /**
     * Stays null until the first successful onTeacherSet, so the open button passes a null "path"
     * extra before that.
     */
    public String protocolPath;

    private void showIntroView() {
        View introduceView = LayoutInflater.from(activity).inflate(R.layout.layout_teacher_tc_intro, null);
        tvDes = introduceView.findViewById(R.id.tv_des);
        frameLayout.addView(introduceView);
    }

    /**
     * A null process info adds nothing. The bar's max is the target and its progress the current
     * count, and the label shows both, so process 3 with target 10 gives 3/10.
     */
    private void showProcessTask(TeacherSetInfoEntity.TeacherSetInfoBean.ProcessInfoBean processInfoBean) {
        if (processInfoBean == null) {
            return;
        }
        View processView = LayoutInflater.from(activity).inflate(R.layout.layout_teacher_tc_task, null);
        ProgressBar progressBar = processView.findViewById(R.id.progressbar);
        // This tvTime belongs to the inflated task layout and shadows the header field of the same
        // name.
        TextView tvTime = processView.findViewById(R.id.tv_time);
        TextView tvNum = processView.findViewById(R.id.tv_num);
        progressBar.setMax(processInfoBean.getTarget());
        progressBar.setProgress(processInfoBean.getProcess());
        tvNum.setText(processInfoBean.getProcess() + "/" + processInfoBean.getTarget());
        tvTime.setText(DateUtils.getCurrentTimePoint(processInfoBean.getSet_start()) + "-" + DateUtils.getCurrentTimePoint(processInfoBean.getSet_end()));
        frameLayout.addView(processView);
    }

    private void showTaoCanInfo(TeacherSetInfoEntity.TeacherSetInfoBean teacherSetBean) {
        if (teacherSetBean == null) {
            DialogUtils2.dismissDialog(loadingDialog);
            return;
        }
        // Cleared first because each status path may add a fresh intro or task view, and repeated
        // loads would otherwise stack them.
        frameLayout.removeAllViews();
        // verify_status -1 means not certified and 0 means rejected, and both show the certify
        // button. A value of 1 means certified, and any other value counts as under review with
        // the button hidden.
        int verifyStatus = teacherSetBean.getVerify_status();
        if (verifyStatus == -1) {
            tvRZ.setText("未认证");
            tvRZ.setTextColor(Color.parseColor("#AD55E1"));
            imgLJRZ.setVisibility(View.VISIBLE);
        } else if (verifyStatus == 0) {
            tvRZ.setText("认证未通过");
            tvRZ.setTextColor(Color.parseColor("#E64340"));
            imgLJRZ.setVisibility(View.VISIBLE);
        } else if (verifyStatus == 1) {
            tvRZ.setText("已认证");
            tvRZ.setTextColor(Color.parseColor("#5EE622"));
            imgLJRZ.setVisibility(View.GONE);
        } else {
            tvRZ.setText("认证中");
            tvRZ.setTextColor(Color.parseColor("#AD55E1"));
            imgLJRZ.setVisibility(View.GONE);
        }
        // set_status -1 means not opened, 1 means opened, and anything else means expired. The
        // open button shows only when the package is not opened or expired and verify status is 1.
        int setStatus = teacherSetBean.getSet_status();
        if (setStatus == -1) {
            tvTC.setText("未开通");
            tvTC.setTextColor(Color.parseColor("#AD55E1"));
            imgLJKT.setVisibility(verifyStatus == 1 ? View.VISIBLE : View.GONE);
            tvTime.setVisibility(View.GONE);
            showIntroView();
            // The loading dialog is dismissed once the package description arrives
            presenter.loadTaoCanInfo();
        } else if (setStatus == 1) {
            DialogUtils2.dismissDialog(loadingDialog);
            tvTC.setText("已开通");
            tvTC.setTextColor(Color.parseColor("#5EE622"));
            imgLJKT.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            // The end time is treated as seconds and converted to milliseconds. The 1000L factor
            // makes the product a long, so a value near two billion cannot overflow as it would in
            // int arithmetic.
            tvTime.setText(DateUtils.getTimeForNYR(teacherSetBean.getSet_end_time() * 1000L) + "到期");
            showProcessTask(teacherSetBean.getProcess_info());
        } else {
            DialogUtils2.dismissDialog(loadingDialog);
            tvTC.setText("已过期");
            tvTime.setVisibility(View.GONE);
            tvTC.setTextColor(Color.parseColor("#E64340"));
            imgLJKT.setVisibility(verifyStatus == 1 ? View.VISIBLE : View.GONE);
            showProcessTask(teacherSetBean.getProcess_info());
        }

    }

    @Override
    public TeacherSetPresenter createPresenter() {
        return new TeacherSetPresenter(this);
    }

    @Override
    public void onTeacherSet(boolean succeed, String msg, TeacherSetInfoEntity data) {
        if (succeed) {
            showTaoCanInfo(data.getTeacher_set_info());
            protocolPath = data.getTeacher_set_protocal();
        } else {
            DialogUtils2.dismissDialog(loadingDialog);
            showMessage(msg);
        }
    }

    @Override
    public void onTaoCanInfo(boolean succeed, String msg, TaoCanInfoEntity data) {
        // Dismissed on every outcome because this callback is the last step of the not-opened
        // path.
        DialogUtils2.dismissDialog(loadingDialog);
        if (succeed) {
            // Only the first package's description is shown, and a null or empty list leaves the
            // intro text as inflated.
            if (data != null && data.getSet_list() != null && data.getSet_list().size() > 0) {
                TaoCanInfoEntity.SetListBean setListBean = data.getSet_list().get(0);
                if (tvDes != null) {
                    tvDes.setText(setListBean.getSet_desc());
                }
            }
        } else {
            showMessage(msg);
        }
    }

    @OnClick(R.id.img_ljrz)
    public void identify() {
        Intent intent = new Intent(activity, IntroduceTeacherIdentifyActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.img_ljkt)
    public void open() {
        Intent intent = new Intent(activity, PDFOpenTCActivity.class);
        intent.putExtra("path", protocolPath);
        startActivity(intent);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_teacher_set_info, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The dialog is built once and reused on later lazy loads.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils2.createLoadingDialog(activity, "Loading...");
        }
        DialogUtils2.showDialog(loadingDialog);
        presenter.loadTeacherSetInfo(UserSession.getInstance().getMobile());

    }

    /**
     * Reloads the status after an OpenTeacherTaoCanMsg event without showing the loading dialog. A
     * not-opened result still triggers the description request.
     */
    @Subscribe
    public void receivePayResult(OpenTeacherTaoCanMsg msg) {
        presenter.loadTeacherSetInfo(UserSession.getInstance().getMobile());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


}
