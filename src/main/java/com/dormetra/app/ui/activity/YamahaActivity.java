/*
 * Shows a simple white-status-bar screen that has no presenter and whose only action is the back
 * button.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.config2.ValueHolder;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.utils.StatusBarUtil;

public class YamahaActivity extends BaseMvpActivity {

    /**
     * Returns null, so this screen has no presenter and the base class receives none.
     */
    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activtiy_yamaha);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Status bar styling is applied in initData2, which therefore runs after the layout has
        // been set in initParams.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }
}
