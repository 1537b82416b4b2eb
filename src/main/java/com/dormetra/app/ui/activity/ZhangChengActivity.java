/*
 * A plain screen reachable through the route path "/app/ZhangChengActivity" that shows a fixed
 * layout with a white status bar and closes on the back button. It has no presenter and loads no
 * data.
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
import com.dormetra.app.utils.StatusBarUtil;

@Route(path = "/app/ZhangChengActivity")
public class ZhangChengActivity extends BaseMvpActivity {

    @OnClick(R.id.img_back)
    public void bindClick(View v) {

        switch (v.getId()) {

            case R.id.img_back:

                finish();

                break;
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_zhangcheng);
        // Binding after setContentView lets it find the back button in the layout just set.
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.white);
        StatusBarUtil.setCommonUI(this, true);
    }

    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }
}
