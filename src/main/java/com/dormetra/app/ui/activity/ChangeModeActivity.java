/*
 * Toggles a play-mode setting between on (1) and off (0) for the signed-in user. Tapping the on or
 * off row shows a loading dialog and sends the value through UserAccountPresenter.updatePlayMode.
 * onCodeResult then closes the dialog and, on success, writes codeType under the
 * "cache_key_play_mode_setting" preference. The check icons are always drawn from that preference,
 * at startup and after each reply, so the preference rather than a field holds the displayed
 * state.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.config2.UserSession;
import app.dialog.DialogUtils2;
import app.presenter.UserAccountPresenter;
import app.view.NormalResultCallback2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.utils.SharedPreferencesMgr;
import com.dormetra.app.utils.StatusBarUtil;

public class ChangeModeActivity extends BaseMvpActivity<UserAccountPresenter> implements NormalResultCallback2 {


    @BindView(R.id.img_open)
    public ImageView imgOpen;
    @BindView(R.id.img_close)
    public ImageView imgClose;
    /**
     * Created on the first tap and reused for later requests.
     */
    public Dialog loadingDialog;

    @Override
    public UserAccountPresenter createPresenter() {
        return new UserAccountPresenter(this);
    }

    @OnClick({R.id.img_back, R.id.ll_open, R.id.ll_close})
    public void bindClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            // There is no guard here, so tapping the row that is already selected still sends a
            // request.
            case R.id.ll_open:
                if (loadingDialog == null) {
                    loadingDialog = DialogUtils2.createLoadingDialog(context, "正在处理...");
                }
                DialogUtils2.showDialog(loadingDialog);
                // 1 is the "on" value, and updateModeIcons treats any non-zero stored value as on.
                presenter.updatePlayMode(UserSession.getInstance().getMobile(), 1);
                break;
            case R.id.ll_close:
                if (loadingDialog == null) {
                    loadingDialog = DialogUtils2.createLoadingDialog(context, "正在处理...");
                }
                DialogUtils2.showDialog(loadingDialog);
                presenter.updatePlayMode(UserSession.getInstance().getMobile(), 0);
                break;
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_bisaikaoji);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        updateModeIcons();
    }

    @Override
    public void initListener() {

    }

    /**
     * Only this callback of NormalResultCallback2 does any work; the other three are left empty.
     */
    @Override
    public void onCodeResult(boolean flag, String message, int codeType) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (flag) {
            // The preference is written only on success, so a failed request leaves the icons
            // unchanged.
            SharedPreferencesMgr.setInt("cache_key_play_mode_setting", codeType);
            updateModeIcons();
        } else {
            showMessage(message);

        }

    }

    private void updateModeIcons() {
        // Defaults to 0 when no value is stored yet, so the off check shows. For example, a stored
        // 1 hides imgClose and shows imgOpen.
        int mode_setting = SharedPreferencesMgr.getInt("cache_key_play_mode_setting", 0);
        if (mode_setting == 0) {
            imgOpen.setVisibility(View.GONE);
            imgClose.setVisibility(View.VISIBLE);

        } else {
            imgOpen.setVisibility(View.VISIBLE);
            imgClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageResult(Boolean flag, String message, NormalResult result) {

    }

    @Override
    public void onNormalSaved(boolean flag, String message, NormalResult result) {

    }

    @Override
    public void onNormalDeleted(boolean flag, String message, NormalResult result) {

    }


}
