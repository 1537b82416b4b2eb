/*
 * Shows a teacher package screen by firing two independent presenter requests on start: one asks
 * for the package list and one asks for the current teacher's subscription. Each request is
 * answered through its own callback, which fills part of the screen. The loading dialog opened in
 * initData2 is closed only by onTaoCanInfo, so it stays up until the package list answers,
 * whichever reply arrives first. onTeacherSet words and colours the status line from set_status,
 * and onTaoCanInfo fills name, price and description from the first package.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.config2.UserSession;
import app.dialog.DialogUtils2;
import app.presenter.TeacherSetPresenter;
import app.view.TeacherSetCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.TaoCanInfoEntity;
import com.dormetra.app.model.TeacherSetInfoEntity;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.StatusBarUtil;

/**
 * 教师套餐：套餐名称、价格、说明，以及当前老师的开通状态
 */
public class TeacherTaoCanActivity extends BaseMvpActivity<TeacherSetPresenter> implements TeacherSetCallback {

    @BindView(R.id.tv_status)
    public TextView tvStatus;

    @BindView(R.id.tv_price)
    public TextView tvPrice;

    @BindView(R.id.tv_des)
    public TextView tvDes;

    @BindView(R.id.tv_name)
    public TextView tvName;

    /**
     * Created and shown in initData2 and dismissed in onTaoCanInfo; the subscription callback
     * leaves it alone.
     */
    public Dialog loadingDialog;

    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }

    @Override
    public TeacherSetPresenter createPresenter() {
        return new TeacherSetPresenter(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_teacher_tao_can);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        DialogUtils2.showDialog(loadingDialog);
        // Both requests go out back to back without waiting for each other; the session's mobile
        // number identifies the teacher for the second one.
        presenter.loadTaoCanInfo();
        presenter.loadTeacherSetInfo(UserSession.getInstance().getMobile());
    }

    @Override
    public void onTeacherSet(boolean succeed, String msg, TeacherSetInfoEntity data) {
        if (!succeed) {
            showMessage(msg);
            return;
        }
        // A null response or a missing info object falls through to -1, so the screen shows the
        // not-opened state instead of failing.
        TeacherSetInfoEntity.TeacherSetInfoBean setInfo = data == null ? null : data.getTeacher_set_info();
        // set_status: -1 未开通，1 已开通，其余为已过期（同TeacherTaoCanFragment）
        int setStatus = setInfo == null ? -1 : setInfo.getSet_status();
        if (setStatus == -1) {
            tvStatus.setText("未开通");
            tvStatus.setTextColor(Color.parseColor("#AD55E1"));
        } else if (setStatus == 1) {
            // set_end_time 单位为秒
            tvStatus.setText("已开通，" + DateUtils.getTimeForNYR(setInfo.getSet_end_time() * 1000L) + "到期");
            tvStatus.setTextColor(Color.parseColor("#5EE622"));
        } else {
            // Any status other than -1 and 1, for example 0 or 2, lands here and is shown as
            // expired.
            tvStatus.setText("已过期");
            tvStatus.setTextColor(Color.parseColor("#E64340"));
        }
    }

    @Override
    public void onTaoCanInfo(boolean succeed, String msg, TaoCanInfoEntity data) {
        // Dismissed before the success check so a failed request does not leave the dialog on
        // screen.
        DialogUtils2.dismissDialog(loadingDialog);
        if (!succeed) {
            showMessage(msg);
            return;
        }
        // 只显示第一个套餐
        if (data != null && data.getSet_list() != null && data.getSet_list().size() > 0) {
            // Later entries are ignored; a null or empty list leaves the three views as the layout
            // set them.
            TaoCanInfoEntity.SetListBean setListBean = data.getSet_list().get(0);
            tvName.setText(setListBean.getName());
            // The price is concatenated as returned, so a price of 99 shows as ¥99 with no
            // formatting.
            tvPrice.setText("¥" + setListBean.getPrice());
            tvDes.setText(setListBean.getSet_desc());
        }
    }
}
