package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.config2.UserSession;
import app.config2.ValueHolder;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.eventbusmsg.Notice;
import com.dormetra.app.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：修改密码、比赛考级模式、用户协议和退出登录（只对已登录用户打开）
 */
@Route(path = "/app/SettingActivity")
public class SettingActivity extends BaseMvpActivity {

    /**
     * This screen uses no presenter.
     */
    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @OnClick({R.id.img_back, R.id.ll_change_pwd, R.id.ll_mode, R.id.ll_agreement, R.id.tv_logout})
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
            case R.id.tv_logout:
                // 清掉本地登录信息，个人中心收到Notice后显示未登录的样子
                UserSession.getInstance().logout();
                EventBus.getDefault().post(new Notice(Notice.TYPE_LOGOUT));
                finish();
                break;
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
    }
}
