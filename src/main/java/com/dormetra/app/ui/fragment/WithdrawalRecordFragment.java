/*
 * Inflates the withdrawal record layout and does nothing else: no presenter, data load or
 * listeners are set up, so the screen shows only what the layout holds.
 */
package com.dormetra.app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.config2.ValueHolder;

import butterknife.ButterKnife;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;

public class WithdrawalRecordFragment extends BaseMvpFragment {

    public static Fragment newInstance() {
        return new WithdrawalRecordFragment();
    }

    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_withdrawal_record, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
