/*
 * Hosts a single UserPracticeTimeFragment in the frameLayout container, built from the "mobile"
 * string in the launching intent; the back image closes the screen, and no presenter is created.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.ui.fragment.UserPracticeTimeFragment;

public class UserPracticeTimeActivity extends BaseMvpActivity {
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    /**
     * Both are reassigned on each initData2 call, but the transaction is committed only when a
     * fragment is added.
     */
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;

    @OnClick(R.id.img_back)
    public void close(View view) {
        finish();
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_user_practice_time);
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
        setStatusBarColorRes(R.color.colorPrimary);
        String mobile = getIntent().getStringExtra("mobile");
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // When the container already holds a fragment, such as one the fragment manager restored
        // after recreation, that one is kept and no second copy is added.
        if (fragmentManager.findFragmentById(R.id.frameLayout) != null) {
            return;
        }
        UserPracticeTimeFragment fragment = UserPracticeTimeFragment.newInstance(mobile,7);
        fragmentTransaction.add(R.id.frameLayout, fragment);
        // Allowing state loss lets the commit go through instead of throwing if the activity state
        // has already been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public ValueHolder createPresenter() {
        return null;
    }
}
