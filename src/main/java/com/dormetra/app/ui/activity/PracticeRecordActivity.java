/*
 * Shows practice records in two tabs backed by a ViewPager: a PracticeRecordFragment, and a
 * UserPracticeTimeFragment for the mobile number in the current UserSession. initParams sets the
 * layout and binds the views. initData2 then builds the fragments and ties the tab strip to the
 * pager.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.config2.UserSession;
import app.presenter.PracticeRecordPresenter;
import app.view.PracticeRecordCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.PracticeRecordEntity;
import com.dormetra.app.ui.adapter.DaRenAndReQuFragmentAdapter;
import com.dormetra.app.ui.fragment.PracticeRecordFragment;
import com.dormetra.app.ui.fragment.UserPracticeTimeFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/PracticeRecordActivity")
public class PracticeRecordActivity extends BaseMvpActivity<PracticeRecordPresenter> implements PracticeRecordCallback {
    @BindView(R.id.tableLayout)
    public TabLayout tableLayout;
    @BindView(R.id.vp)
    public ViewPager viewPager;
    /**
     * The order of this list sets the tab order and must match the titles array passed to the
     * adapter.
     */
    public List<Fragment> fragments;

    @Override
    public PracticeRecordPresenter createPresenter() {
        return new PracticeRecordPresenter(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_practice_record);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        initTabs();

    }

    private void initTabs() {
        fragments = new ArrayList<>();
        fragments.add(PracticeRecordFragment.newInstance(""));
        fragments.add(UserPracticeTimeFragment.newInstance(UserSession.getInstance().getMobile(), 7));

        DaRenAndReQuFragmentAdapter adapter = new DaRenAndReQuFragmentAdapter(
                getSupportFragmentManager(), fragments, new String[]{"练习曲目", "练习时长"});
        viewPager.setAdapter(adapter);
        // setupWithViewPager takes the tab labels from the adapter's page titles, so the adapter
        // must be set first.
        tableLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.img_back)
    public void finish(View view) {
        // Resolves to the no-argument Activity.finish, so this handler does not call itself.
        finish();
    }

    @Override
    public void onPracticeRecord(boolean success, String message, PracticeRecordEntity practiceRecordData) {


    }
}
