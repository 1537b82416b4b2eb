/*
 * Hosts one of three record screens chosen by the "type" intent extra, setting the title and
 * placing a matching fragment in frameLayout. initData2 reads the extra and calls at most one show
 * method. Type 2 also shows the upload button and wires it to the cloud fragment. The class and
 * recharge screens add their fragment only when the frame is empty, while the cloud screen adds
 * one unless the fragment already in the frame is a YKTYunPanFragment.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.ui.fragment.YKTClassRecordFragment;
import com.dormetra.app.ui.fragment.YKTRechargeRecordFragment;
import com.dormetra.app.ui.fragment.YKTYunPanFragment;

/**
 * 上课记录和充值记录
 */

/**
 type = 0 表示 上课记录
 type = 1 表示 充值记录
 type = 2 表示 云盘
 * */
public class YKTRecordActivity extends BaseMvpActivity{

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_upload)
    public TextView tvUpload;

    public int recordType;

    @Override
    public ValueHolder createPresenter()
    {
        // This screen has no presenter, so the base class receives null.
        return null;
    }

    @Override
    public void initView()
    {

    }

    @Override
    public void initListener()
    {

    }

    @Override
    public void initParams()
    {
        setContentView(R.layout.activity_ykt_record);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState)
    {
        setStatusBarColor(R.color.colorPrimary);
        // A missing extra defaults to 0, the class-record screen. Any value outside 0 to 2 leaves
        // frameLayout empty and the title at its layout text.
        recordType = getIntent().getIntExtra("type", 0);
        if (recordType == 0)
        {
            showClassRecordFragment();
        }
        else if (recordType == 1)
        {
            showRechargeRecordFragment();
        }
        else if (recordType == 2)
        {
            showCloudFragment();
        }
    }

    private void showCloudFragment()
    {
        tvTitle.setText("我的云盘");
        tvUpload.setVisibility(View.VISIBLE);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment restored = supportFragmentManager.findFragmentById(R.id.frameLayout);
        // Reuses the fragment already in the frame only when it has the cloud type; any other
        // fragment found there is ignored and a new one is made.
        YKTYunPanFragment fragment = restored instanceof YKTYunPanFragment ? (YKTYunPanFragment) restored : new YKTYunPanFragment();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        // Each show method adds a fragment to frameLayout unless one was restored. initData2 calls
        // only one of them, so the frame holds a single fragment.
        if (fragment != restored) ft.add(R.id.frameLayout, fragment);
        ft.commit();

        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps the fragment instance created or restored above, and uploads go to that
                // instance.
                fragment.startUploadFlow();
            }
        });
    }

    private void showClassRecordFragment()
    {
        tvTitle.setText("上课记录");
        // A new instance is built on every call but added only when the frame is empty, so it is
        // discarded if a fragment is already there.
        YKTClassRecordFragment f = new YKTClassRecordFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        if (supportFragmentManager.findFragmentById(R.id.frameLayout) == null) ft.add(R.id.frameLayout, f);
        ft.commit();
    }

    private void showRechargeRecordFragment()
    {
        tvTitle.setText("充值记录");
        YKTRechargeRecordFragment f = new YKTRechargeRecordFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        if (supportFragmentManager.findFragmentById(R.id.frameLayout) == null) ft.add(R.id.frameLayout, f);
        ft.commit();
    }

    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }
}
