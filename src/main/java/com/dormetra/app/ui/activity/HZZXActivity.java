/*
 * Shows a static screen with a white status bar and a back icon that closes it. It has no
 * presenter and no data loading.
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

/**
 * 合作中心
 */
public class HZZXActivity extends BaseMvpActivity {
    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_hzzx);
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // The status bar colour is set before setCommonUI(this, true) applies the rest of the
        // status bar styling.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this,true);
    }

    /**
     * This finish(View) overload is what the back icon is bound to. Its body calls the no-argument
     * Activity.finish(), so it does not recurse.
     */
    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }
}
