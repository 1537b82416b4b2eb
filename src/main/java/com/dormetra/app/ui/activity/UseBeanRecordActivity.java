/*
 * Fetches the current user's bean records once on start, keyed by the session's mobile number,
 * while a loading dialog shows. The callback closes the dialog and reports a failed request as a
 * message. When there are no records it shows ll; otherwise it hides ll and passes an adapter over
 * the records to initDefaultLinearRecyclerView.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.config2.UserSession;
import app.dialog.DialogUtils2;
import app.presenter.BeanRecordPresenter;
import app.view.UseBeanRecordCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.UseBeanRecordEntity;
import com.dormetra.app.ui.adapter.UseBeanRecordAdapter;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.List;

/**
 * 音乐豆使用记录：充值、兑换、消费和退款，一条记录一行；没有记录时显示ll
 */
public class UseBeanRecordActivity extends BaseMvpActivity<BeanRecordPresenter> implements UseBeanRecordCallback {

    @BindView(R.id.ll)
    public LinearLayout ll;

    public Dialog loadingDialog;

    @OnClick(R.id.img_back)
    public void back(View view) {
        finish();
    }

    @Override
    public BeanRecordPresenter createPresenter() {
        return new BeanRecordPresenter(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_use_bean_record);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        DialogUtils2.showDialog(loadingDialog);
        presenter.loadBeanRecord(UserSession.getInstance().getMobile());
    }

    @Override
    public void onUseBeanRecordLoaded(boolean isSuccess, String msg, UseBeanRecordEntity entity) {
        // Dismissed first so every outcome, failure included, clears it.
        DialogUtils2.dismissDialog(loadingDialog);
        if (!isSuccess) {
            showMessage(msg);
            return;
        }
        // A null entity and a null list are treated like an empty list.
        List<UseBeanRecordEntity.BeanRecordBean> list = entity == null ? null : entity.getBean_record();
        if (list == null || list.size() == 0) {
            // On failure ll is left as it was, since that branch returns before touching it.
            ll.setVisibility(View.VISIBLE);
            return;
        }
        // Hidden whenever at least one record came back.
        ll.setVisibility(View.GONE);
        initDefaultLinearRecyclerView(new UseBeanRecordAdapter(list), null);
    }
}
