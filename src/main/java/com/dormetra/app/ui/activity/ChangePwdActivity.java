/*
 * Collects the old password and the new one twice, checks them locally, then asks
 * ChangePasswordPresenter to change the password for the session's mobile number. Validation stops
 * at the first failed check, in this order: old empty, new empty, confirmation empty, then
 * mismatch, each with its own prompt. onConfirmResult either shows a success prompt and closes the
 * screen, or shows the server message and stays open.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.config2.UserSession;
import app.presenter.ChangePasswordPresenter;
import app.view.ConfirmResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.utils.StatusBarUtil;

/**
 * Changes the password of the signed-in user, identified by the mobile number from UserSession.
 */
public class ChangePwdActivity extends BaseMvpActivity<ChangePasswordPresenter> implements ConfirmResultCallback {


    /**
     * edt_pwd1 holds the current password, edt_pwd2 the new one and edt_pwd3 its confirmation.
     */
    @BindView(R.id.edt_pwd1)
    public EditText edtOld;
    @BindView(R.id.edt_pwd2)
    public EditText edtNew1;
    @BindView(R.id.edt_pwd3)
    public EditText edtNew2;


    @Override
    public ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void bindClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                // All three values are trimmed, so surrounding spaces never reach the server. For
                // example, new "abc" and confirmation " abc " compare equal.
                String newPassWord = edtNew1.getText().toString().trim();
                String ensurePassWord = edtNew2.getText().toString().trim();
                String oldPassWord = edtOld.getText().toString().trim();
                if (TextUtils.isEmpty(oldPassWord)) {
                    showMessage("请填写原密码");
                    return;
                }
                if (TextUtils.isEmpty(newPassWord)) {
                    showMessage("请填写新密码");
                    return;
                }
                if (TextUtils.isEmpty(ensurePassWord)) {
                    showMessage("请确认新密码");
                    return;
                }
                // The comparison is exact and case-sensitive after trimming.
                if (!newPassWord.equals(ensurePassWord)) {
                    showMessage("两次密码不一致");
                    return;
                }
                // No loading dialog is shown while this request runs; only the binding's
                // debouncing stops an immediate repeat tap.
                presenter.changePassword(UserSession.getInstance().getMobile(), oldPassWord, newPassWord);
                break;
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
    }

    @Override
    public void initListener() {

    }


    @Override
    public void onConfirmResult(boolean flag, String message, NormalResult data) {
        // On success the screen closes straight after the prompt; on failure the entered fields
        // are kept for another try.
        if (flag) {
            showMessage("修改成功");
            finish();
        } else {
            showMessage(message);
        }
    }
}
