/*
 * Shows an introduction screen for teacher identification. initLayout inflates the layout and
 * binds the click handlers, and initView tints the status bar white. The back image closes the
 * screen, and the tv view opens the identification screen through an ARouter path.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.utils.StatusBarUtil;

import app.config2.ValueHolder;

public class IntroduceTeacherIdentifyActivity extends BaseMvpActivity {

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_introduce_teacher_identify);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);


    }

    @Override
    public void initListener() {

    }

    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    /**
     * The View parameter makes this an overload. The inner call resolves to the no-argument
     * Activity.finish(), so it closes the screen instead of calling itself.
     */
    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }

    @OnClick(R.id.tv)
    public void identify(View view) {
        // Navigate to the teacher identification screen by its route path
        ARouter.getInstance()
                .build("/app/TeacherIdentifyActivity")
                .navigation();
    }
}
