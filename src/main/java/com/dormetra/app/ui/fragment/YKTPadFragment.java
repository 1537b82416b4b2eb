/*
 * Tablet account screen with a left list of five tabs, each of which swaps a fresh child fragment
 * into frameLayout3. initData builds the list and adds the account-info fragment as the first
 * content; later tab clicks replace whatever is shown. Account info and recharge link to each
 * other through listeners. The recharge screen opens from account info, and its back action
 * rebuilds account info. No presenter is created.
 */
package com.dormetra.app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.config2.ValueHolder;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.ui.adapter.YKTLeftAdapter;

import java.util.ArrayList;
import java.util.List;

public class YKTPadFragment extends BaseMvpFragment {
    
    /**
     * Its labels are in the order selectTab expects, positions 0 to 4.
     */
    public YKTLeftAdapter leftAdapter;
    
    public static Fragment newInstance() {
        return new YKTPadFragment();
    }
    
    @Override
    public void initData() {
        initTabs();
    }
    
    @Override
    public ValueHolder createPresenter() {
        // Returning null leaves this fragment without a presenter.
        return null;
    }
    
    @Override
    public void bindViews(View view) {
    
    }
    
    @Override
    public void initListener() {
    
    }
    
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_ykt, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    
    private void initTabs() {
        List<String> list = new ArrayList<>();
        list.add("账户信息");
        list.add("立即上课");
        list.add("上课记录");
        list.add("充值记录");
        list.add("我的云盘");
        leftAdapter = new YKTLeftAdapter(list);
        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The highlighted index is updated before the content switches, so list and
                // content stay in step for clicks on the list.
                leftAdapter.updateIndex(position);
                selectTab(position);
            }
        });
        initRecyclerView(leftAdapter, null);
        // The first screen uses add, and every later switch uses replace. replace removes whatever
        // fragments are in frameLayout3 before adding the new one.
        FragmentTransaction fragmentTransaction2 = getFragmentManager().beginTransaction();
        fragmentTransaction2.add(R.id.frameLayout3,
                createUserInfoFragment());
        // commitAllowingStateLoss lets the switch go through even after state is saved, at the
        // cost of the change being lost if that state is later restored.
        fragmentTransaction2.commitAllowingStateLoss();
    }
    
    /**
     * Each call builds a new instance and re-attaches the recharge listener. This is why
     * showUserInfoFragment goes through here instead of creating YKTUserInfoFragment directly.
     */
    private Fragment createUserInfoFragment() {
        YKTUserInfoFragment yktUserInfoFragment = new YKTUserInfoFragment();
        yktUserInfoFragment.setRechargeListener(new YKTUserInfoFragment.RechargeListener() {
            @Override
            public void onRecharge() {
                showRechargeFragment();
            }
        });
        return yktUserInfoFragment;
    }
    
    private void selectTab(int position) {
        // Positions beyond 4 match no case and change nothing. For example, tapping the fourth
        // row, position 3, shows the recharge record list.
        switch (position) {
            case 0:
                showUserInfoFragment();
                break;
            case 1:
                showStartCourseFragment();
                break;
            case 2:
                showClassRecordFragment();
                break;
            case 3:
                showRechargeRecordFragment();
                break;
            case 4:
                showYunPanFragment();
                break;
        }
    }
    
    /**
     * Reached from the account-info recharge action, not from the tab list, so the left list keeps
     * its current highlight.
     */
    private void showRechargeFragment() {
        FragmentTransaction fragmentTransaction2 = getFragmentManager().beginTransaction();
        YKTRechargeFragment yktRechargeFragment = new YKTRechargeFragment();
        yktRechargeFragment.setOnBackListener(new YKTRechargeFragment.OnBackListener() {
            @Override
            public void onBack() {
                // Going back rebuilds account info through createUserInfoFragment, so recharge can
                // be opened again from it.
                showUserInfoFragment();
            }
        });
        fragmentTransaction2.replace(R.id.frameLayout3, yktRechargeFragment);
        fragmentTransaction2.commitAllowingStateLoss();
    }
    
    /**
     * Like every tab, this builds a new fragment, so a tab's earlier state is not kept when
     * switching away and back.
     */
    private void showClassRecordFragment() {
        FragmentTransaction fragmentTransaction2 = getFragmentManager().beginTransaction();
        fragmentTransaction2.replace(R.id.frameLayout3, new YKTClassRecordFragment());
        fragmentTransaction2.commitAllowingStateLoss();
    }
    
    private void showRechargeRecordFragment() {
        FragmentTransaction fragmentTransaction2 = getFragmentManager().beginTransaction();
        fragmentTransaction2.replace(R.id.frameLayout3, new YKTRechargeRecordFragment());
        fragmentTransaction2.commitAllowingStateLoss();
    }
    
    private void showStartCourseFragment() {
        FragmentTransaction fragmentTransaction2 = getFragmentManager().beginTransaction();
        fragmentTransaction2.replace(R.id.frameLayout3, new YKTStartCourseFragment());
        fragmentTransaction2.commitAllowingStateLoss();
    }
    
    private void showYunPanFragment() {
        FragmentTransaction fragmentTransaction2 = getFragmentManager().beginTransaction();
        fragmentTransaction2.replace(R.id.frameLayout3, new YKTYunPanFragment());
        fragmentTransaction2.commitAllowingStateLoss();
    }
    
    private void showUserInfoFragment() {
        FragmentTransaction fragmentTransaction2 = getFragmentManager().beginTransaction();
        fragmentTransaction2.replace(R.id.frameLayout3,
                createUserInfoFragment());
        fragmentTransaction2.commitAllowingStateLoss();
    }
}
