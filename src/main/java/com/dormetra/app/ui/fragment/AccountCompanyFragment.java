/*
 * Company account page: it inflates fragment_account_company, binds it with ButterKnife and
 * creates an EmptyPresenter with itself as the result callback. The lifecycle hooks, the request
 * callback and the commit click handler are all empty.
 */
package com.dormetra.app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.presenter.EmptyPresenter;
import app.view.ResultCallback;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;

public class AccountCompanyFragment extends BaseMvpFragment<EmptyPresenter> implements ResultCallback {

    public static Fragment newInstance() {
        return new AccountCompanyFragment();
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // rootView is the base-class field; binding right after inflation attaches the img_commit
        // click to commit through AccountCompanyFragment_ViewBinding.
        rootView = inflater.inflate(R.layout.fragment_account_company, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
    @Override
    public void onRequestDone(boolean fromCache, String result) {

    }

    @OnClick(R.id.img_commit)
    public void commit(){

    }
}
