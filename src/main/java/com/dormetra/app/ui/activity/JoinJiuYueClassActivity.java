/*
 * Shows a screen with a join image. Tapping it opens a loading dialog and asks
 * JoinClassCloudPresenter for class-cloud info keyed on the user id. The answer comes back through
 * onJoinClassCloudInfo, which closes the dialog and toasts on failure. On success it routes to
 * "/app/RTCActivity" with the returned user id and signature plus the room id that ARouter
 * autowired from the launch Intent.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import app.view.JoinClassCloudCallback;
import app.presenter.JoinClassCloudPresenter;
import app.dialog.DialogUtils2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.JoinClassCloudInfoIEntity;
import com.dormetra.app.utils.StatusBarUtil;

@Route(path = "/app/JoinJiuYueClassActivity")
public class JoinJiuYueClassActivity extends BaseMvpActivity<JoinClassCloudPresenter>
            implements JoinClassCloudCallback{

    public Dialog mDialog;

    /**
     * Filled from the "user_id" extra; it keeps its prior value, null by default, when the extra
     * is absent.
     */
    @Autowired(name = "user_id")
    public String user_id;

    @Autowired(name = "room_id")
    public String room_id;

    @Override
    public void initData() {

    }

    @Override
    public JoinClassCloudPresenter createPresenter() {
        return new JoinClassCloudPresenter(this);
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.img_join)
    public void join(View view) {
        mDialog = DialogUtils2.createLoadingDialog(this, "正在进入。。。");
        DialogUtils2.showDialog(mDialog);

        // The id sent is the injected user_id with "_2" appended, so a user_id of "42" is sent as
        // "42_2".
        presenter.loadJoinClassCloudInfo(1, this.user_id + "_2");
    }

    @Override
    public void onJoinClassCloudInfo(boolean success, String msg,
                                     JoinClassCloudInfoIEntity entity) {
        // The dialog is dismissed before the result is checked, so it closes on both success and
        // failure.
        DialogUtils2.dismissDialog(mDialog);
        if (!success){
            showToast(msg);
            return;
        }
        if (entity != null){
            String recUserId = entity.getUser_id();
            String userSig = entity.getUser_sig();
            // A null entity on success does nothing further: no navigation and no message.
            startRtcActivity(recUserId, userSig);
        }
    }

    private void startRtcActivity(String recUserId, String userSig) {
        // room_id comes from this activity's own launch extras, not from the response; user id and
        // signature come from the response.
        ARouter.getInstance().build("/app/RTCActivity")
                .withString("user_id", recUserId)
                .withString("user_sig", userSig)
                .withString("room_id", room_id)
                .navigation();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_join_jiuyue_class);

        ButterKnife.bind(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);

    }
}
