/*
 * Lists the logged-in user's practice records and opens a record's report when it is tapped.
 * initData shows a loading dialog and asks PracticeRecordPresenter for records by the session's
 * mobile number. The presenter answers through onPracticeRecord, which closes the dialog and
 * passes the practice info to showRecords. showRecords either shows the "no records" text or
 * builds a new adapter for the list.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.config2.UserSession;
import app.presenter.PracticeRecordPresenter;
import app.view.PracticeRecordCallback;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.PracticeRecordEntity;
import com.dormetra.app.ui.adapter.PracticeRecordAdapter;

import java.util.List;

public class PracticeRecordFragment extends BaseMvpFragment<PracticeRecordPresenter> implements PracticeRecordCallback {

    @BindView(R.id.recyclerView)
    public RecyclerView rv;
    @BindView(R.id.tv_no)
    public TextView tvNo;

    public Dialog loadingDialog;
    public PracticeRecordAdapter adapter;

    @Override
    public PracticeRecordPresenter createPresenter() {
        return new PracticeRecordPresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_practice_record, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void bindViews(View view) {

    }

    /**
     * Does nothing when no user is logged in, so neither a dialog nor a request is made.
     */
    @Override
    public void initData() {
        if (UserSession.getInstance().isLoggedIn()) {
            loadingDialog = DialogUtils2.createLoadingDialog(activity, "Loading...");
            DialogUtils2.showDialog(loadingDialog);
            presenter.loadPracticeRecord(UserSession.getInstance().getMobile());
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * initData reads the mobile from UserSession, not from this "mobile" argument.
     */
    public static PracticeRecordFragment newInstance(String mobile) {
        PracticeRecordFragment fragment = new PracticeRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * An empty or null record list swaps the list for the tvNo text; otherwise the reverse, with a
     * new adapter on each call.
     */
    private void showRecords(PracticeRecordEntity.PracticeInfoBean bean) {
        if (bean.getPractice_record_list() == null || bean.getPractice_record_list().size() == 0) {
            tvNo.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            return;
        }
        tvNo.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
        initRecyclerView(createAdapter(bean.getPractice_record_list()), null);
    }

    @Override
    public void onPracticeRecord(boolean status, String message, PracticeRecordEntity entity) {
        // The dialog is closed before the status is checked, so it goes away on failure as well as
        // on success.
        DialogUtils2.dismissDialog(loadingDialog);
        if (status) {
            if (entity != null && entity.getPractice_info() != null) {
                showRecords(entity.getPractice_info());
            }
        } else showMessage(message);
    }

    private BaseQuickAdapter createAdapter(List<PracticeRecordEntity.PracticeInfoBean.PracticeRecordListBean> list) {
        adapter = new PracticeRecordAdapter(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The lambda parameter named adapter hides the field, so the outer instance is
                // named in full to read the tapped item.
                PracticeRecordEntity.PracticeInfoBean.PracticeRecordListBean item = PracticeRecordFragment.this.adapter.getItem(position);
                // The login state is checked again at tap time, and a logged-out user is sent to
                // the login route instead of the report.
                if (UserSession.getInstance().isLoggedIn()) {
                    ARouter.getInstance()
                            .build("/app/PracticeRecordReportActivity")
                            .withInt("score_id", item.getScore_id())
                            .withString("mobile", UserSession.getInstance().getMobile())
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/app/LoginActivity")
                            .navigation();
                }
            }
        });
        return adapter;
    }
}
