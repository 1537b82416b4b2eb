/*
 * Lets the user switch between the student role (0) and the teacher role (1). A tap on either row
 * shows a loading dialog, stores the requested role in userType and asks SmsPresenter to change
 * the role for the session's mobile number. onSingleResult then closes the dialog. On success it
 * copies userType into currentType, posts a ChangeIdentifyMsg on EventBus and redraws the check
 * icons. The icons start from the "userType" intent extra.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.config2.UserSession;
import app.dialog.DialogUtils2;
import app.presenter.SmsPresenter;
import app.view.SingleResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.eventbusmsg.ChangeIdentifyMsg;
import com.dormetra.app.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class ChangeIdentityActivity extends BaseMvpActivity<SmsPresenter> implements SingleResultCallback {


    @BindView(R.id.img_teacher)
    public ImageView imgTeacher;
    @BindView(R.id.img_student)
    public ImageView imgStudent;
    /**
     * Created lazily on the first role tap and reused for every later request.
     */
    public Dialog loadingDialog;
    /**
     * Holds the role sent with the pending request; onSingleResult relies on it still holding that
     * value when the reply arrives.
     */
    public int userType;
    // identity confirmed by the server; -1 until a switch succeeds
    public int currentType = -1;

    @Override
    public SmsPresenter createPresenter() {
        return new SmsPresenter(this);
    }

    @OnClick({R.id.img_back, R.id.rl_student, R.id.rl_teacher})
    public void bindClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_student:
                // Skips the request only when the server has already confirmed the student role.
                // Because currentType starts at -1, tapping the role passed in at launch still
                // sends a request.
                if(currentType==0){
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = DialogUtils2.createLoadingDialog(context, "正在处理...");
                }
                DialogUtils2.showDialog(loadingDialog);
                // Must be set before the call so the callback can tell which role was requested.
                userType=0;
                presenter.changeRole(UserSession.getInstance().getMobile(), userType);
                break;
            case R.id.rl_teacher:
                if(currentType==1){
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = DialogUtils2.createLoadingDialog(context, "正在处理...");
                }
                DialogUtils2.showDialog(loadingDialog);
                userType=1;
                presenter.changeRole(UserSession.getInstance().getMobile(), userType);
                break;
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_identity_change);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        // A missing extra yields -1, which updateIcons treats like any other non-zero value and
        // marks the teacher row.
        userType=getIntent().getIntExtra("userType",-1);
        updateIcons(userType);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onSingleResult(boolean flag, String message, NormalResult data) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (flag) {
            showMessage("切换成功");
            currentType = userType;
            // Screens subscribed to ChangeIdentifyMsg learn the new role from this post.
            EventBus.getDefault().post(new ChangeIdentifyMsg(currentType));
            updateIcons(currentType);
        } else {
            // On failure, currentType and the icons stay as they were, and only the server's
            // message is shown.
            showMessage(message);

        }
    }

    /**
     * Exactly one icon is visible. A value of 0 shows the student check; any other value, whether
     * 1 or -1 from a missing extra, shows the teacher check.
     */
    private void updateIcons(int type) {
        if (type == 0) {
            imgStudent.setVisibility(View.VISIBLE);
            imgTeacher.setVisibility(View.GONE);

        } else {
            imgStudent.setVisibility(View.GONE);
            imgTeacher.setVisibility(View.VISIBLE);
        }
    }
}
