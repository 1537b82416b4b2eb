/*
 * Shows the user-agreement screen: initParams inflates the layout and binds views, initData2 tints
 * the status bar, and the back button closes the activity.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.config2.ValueHolder;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;

@Route(path = "/app/UserAgreementActivity")
public class UserAgreementActivity extends BaseMvpActivity {
    @Override
    public void initParams() {
        setContentView(R.layout.activity_user_agreement);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColor(R.color.colorPrimary);
    }

    @OnClick({R.id.img_back})
    public void finish(View v) {
        finish();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public ValueHolder createPresenter() {
        return null;
    }

}
