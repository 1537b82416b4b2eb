/*
 * Handles the settings screen's taps: opening the password, mode and agreement pages, a
 * password-gated data reset, and logout. The data reset runs as a chain of callbacks. The dialog
 * checks the typed password through loginWithPassword, onMessageResult starts resetUserData only
 * when that check succeeds, and onNormalDeleted reports the outcome. Logout goes through
 * presenter.logout and ends in onNormalSaved, which closes the screen.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.config2.UserSession;
import app.dialog.LayoutDialog;
import app.presenter.UserAccountPresenter;
import app.view.NormalResultCallback2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.eventbusmsg.Notice;
import com.dormetra.app.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：修改密码、比赛考级模式、用户协议、清除练琴数据（先验证密码）和退出登录（只对已登录用户打开）。
 * UserAccountPresenter：logout的结果到onNormalSaved，验证密码到onMessageResult，清除数据到onNormalDeleted
 */
@Route(path = "/app/SettingActivity")
public class SettingActivity extends BaseMvpActivity<UserAccountPresenter> implements NormalResultCallback2 {

    @Override
    public UserAccountPresenter createPresenter() {
        return new UserAccountPresenter(this);
    }

    /**
     * SettingActivity_ViewBinding wires each listed id to this method; an id that matches no case
     * does nothing.
     */
    @OnClick({R.id.img_back, R.id.ll_change_pwd, R.id.ll_mode, R.id.ll_agreement, R.id.tv_clear_data, R.id.tv_logout})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_change_pwd:
                startActivity(new Intent(context, ChangePwdActivity.class));
                break;
            case R.id.ll_mode:
                startActivity(new Intent(context, ChangeModeActivity.class));
                break;
            case R.id.ll_agreement:
                ARouter.getInstance().build("/app/UserAgreementActivity").navigation();
                break;
            case R.id.tv_clear_data:
                showPasswordDialog();
                break;
            case R.id.tv_logout:
                presenter.logout();
                break;
        }
    }

    private void showPasswordDialog() {
        Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_input_pwd);
        dialog.show();
        EditText edtPwd = dialog.findViewById(R.id.edt_pwd);
        dialog.findViewById(R.id.img_close).setOnClickListener(v -> dialog.cancel());
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // The password is trimmed before the empty check and before it is sent. Input of only
            // spaces therefore counts as empty, shows the prompt and keeps the dialog open.
            if (TextUtils.isEmpty(edtPwd.getText().toString().trim())) {
                showMessage("请输入密码");
            } else {
                dialog.dismiss();
                // The check uses the session's mobile number; the reset itself waits for
                // onMessageResult.
                presenter.loginWithPassword(UserSession.getInstance().getMobile(), edtPwd.getText().toString().trim());
            }
        });
    }

    @Override
    public void onCodeResult(boolean result, String message, int entity) {
    }

    @Override
    public void onMessageResult(Boolean result, String message, NormalResult entity) {
        // Only a successful password check leads to the reset, again keyed by the session's mobile
        // number. A failed check shows the server message and nothing is cleared.
        if (result) {
            presenter.resetUserData(UserSession.getInstance().getMobile(), 1);
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onNormalDeleted(boolean result, String message, NormalResult entity) {
        // On failure the server's message is shown in place of the success text.
        showMessage(result ? "数据已清除" : message);
    }

    @Override
    public void onNormalSaved(boolean result, String message, NormalResult entity) {
        // A failed logout call only shows its message. The local session is still cleared and the
        // screen still closes below, so the user ends up logged out locally either way.
        if (!result) {
            showMessage(message);
        }
        // 清掉本地登录信息，个人中心收到Notice后显示未登录的样子
        UserSession.getInstance().logout();
        EventBus.getDefault().post(new Notice(Notice.TYPE_LOGOUT));
        finish();
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView so the clicked ids exist in the window; a missing id
        // makes binding throw.
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
    }
}
