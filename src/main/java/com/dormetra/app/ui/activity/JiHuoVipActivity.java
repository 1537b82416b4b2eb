/*
 * Takes an activation code typed by the user and submits it, together with the session's mobile
 * number, through the presenter. The activate button rejects blank input. Otherwise it sends the
 * trimmed code, and onResult closes the screen with a success message or shows the server's
 * message.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.config2.UserSession;
import app.presenter.VerifyCodePresenter2;
import app.view.FlagResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.utils.StatusBarUtil;

/**
 * ARouter uses this path to open the activity from elsewhere in the app.
 */
@Route(path = "/app/JiHuoVipActivity")
public class JiHuoVipActivity extends BaseMvpActivity<VerifyCodePresenter2> implements FlagResultCallback {

    @BindView(R.id.edt) public EditText edt;

    @Override
    public VerifyCodePresenter2 createPresenter() {
        return new VerifyCodePresenter2(this);
    }

    @Override
    public void onResult(Boolean success, String msg, NormalResult normalResult) {
        if(success){
            finish();
            showMessage("激活成功");
        }else
            showMessage(msg);
    }

    @OnClick({R.id.img_back,R.id.tv_jihuo}) public void bindClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_jihuo:
                // The text is trimmed before the check, so input made only of spaces counts as
                // empty and nothing is sent.
                if(TextUtils.isEmpty(edt.getText().toString().trim())){
                    showMessage("请输入激活码");
                    return;
                }
                // Sends the same trimmed text that was checked, paired with the logged-in mobile
                // from UserSession.
                presenter.sendVerifyCode(UserSession.getInstance().getMobile(),edt.getText().toString().trim());
                break;
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_jihuo_vip);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }
}
