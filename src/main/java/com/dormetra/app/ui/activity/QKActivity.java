/*
 * Shows a single homework fragment and finishes when told to. createPresenter returns null, so
 * this activity has no presenter.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.config2.ValueHolder;

import butterknife.ButterKnife;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.eventbusmsg.PushHomeworkPortMsg;
import com.dormetra.app.model.eventbusmsg.YKTMsg;
import com.dormetra.app.ui.fragment.QKHomeworkFragment;
import com.dormetra.app.utils.StatusBarUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts one QKHomeworkFragment. It closes when the fragment reports back, or when a YKTMsg or
 * PushHomeworkPortMsg reaches a method marked @Subscribe.
 */
public class QKActivity extends BaseMvpActivity {

    @Override
    public void initParams() {
        setContentView(R.layout.fragment_qinfang);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // getIntExtra yields 0 when the intent carries no type extra, so the fragment is then
        // created with type 0.
        QKHomeworkFragment qkHomeworkFragment = QKHomeworkFragment.newInstance(getIntent().getIntExtra("type", 0));
        // The back listener is set before the transaction is committed, so it is in place by the
        // time the fragment is shown.
        qkHomeworkFragment.setBackListener(new QKHomeworkFragment.BackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        beginTransaction.replace(R.id.frameLayout, qkHomeworkFragment);
        // commitAllowingStateLoss lets the commit go ahead even after the activity's state has
        // been saved. The cost is that the transaction may be missing if that saved state is later
        // restored.
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * EventBus calls these handlers only while this instance is registered with it. Either message
     * finishes the activity, whatever its content.
     */
    @Subscribe
    public void receive(YKTMsg msg) {
        finish();
    }

    @Subscribe
    public void receive(PushHomeworkPortMsg msg) {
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
