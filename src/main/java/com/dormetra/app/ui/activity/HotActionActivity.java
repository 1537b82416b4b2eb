/*
 * Shows a screen with a back button and two image entries that open other screens. The first entry
 * always opens ZJXIntroActivity. The second opens JYTIntroActivity only for a logged-in user and
 * otherwise routes to "/app/LoginActivity" through ARouter. The screen has no presenter and loads
 * no data.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import app.config2.UserSession;
import app.config2.ValueHolder;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;

public class HotActionActivity extends BaseMvpActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.img_back)
    public void back(){
        finish();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_hot_action);
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @OnClick(R.id.img_zjx)
    public void zjx(View view){
        startActivity(new Intent(context,ZJXIntroActivity.class));
    }

    @OnClick(R.id.img_tsjh)
    public void tsjh(View view){
        // The login check runs on every tap, so a user who signs in and comes back reaches the
        // intro screen on the next tap.
        if (UserSession.getInstance().isLoggedIn()){
            startActivity(new Intent(context, JYTIntroActivity.class));
        }else {
            ARouter.getInstance().build("/app/LoginActivity").navigation();
        }
    }
}
