/*
 * Shows the logged-in user's class records in a list with a header row. initData asks the
 * presenter for records keyed by the session's mobile number. onYKTClassRecord hands a successful
 * reply to showRecords, which builds the adapter and sets up the list. The header is hidden when
 * there are no records, and the adapter shows an empty layout in their place.
 */
package com.dormetra.app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.config2.UserSession;
import app.view.YKTRecordCallback;
import app.presenter.YktRecordPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.YKTClassRecordEntity;
import com.dormetra.app.model.YKTRechargeRecordEntity;
import com.dormetra.app.ui.adapter.YKTClassRecordAdapter;

import java.util.List;

public class YKTClassRecordFragment extends BaseMvpFragment<YktRecordPresenter> implements YKTRecordCallback {

    @BindView(R.id.ll_head)
    public LinearLayout llHead;

    private BaseQuickAdapter createRecordAdapter(List<YKTClassRecordEntity.TeacherRoomRecordBean> recordBeans) {
        // Header visibility follows the record count of each reply: hidden for null or empty,
        // shown otherwise.
        if (recordBeans == null || recordBeans.size() == 0) {
            llHead.setVisibility(View.GONE);
        } else {
            llHead.setVisibility(View.VISIBLE);
        }
        BaseQuickAdapter<YKTClassRecordEntity.TeacherRoomRecordBean, BaseViewHolder> adapter =
                new YKTClassRecordAdapter(recordBeans);
        // This layout takes the place of the rows when the adapter has no items.
        adapter.setEmptyView(activity.getLayoutInflater().inflate(R.layout.layout_empty_ykt_class_record, null));
        return adapter;
    }


    @Override
    public YktRecordPresenter createPresenter() {
        return new YktRecordPresenter(this);
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_ykt_class_record, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        // The session's mobile number decides whose records are loaded.
        presenter.loadYktClassRecords(UserSession.getInstance().getMobile());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onYKTRechargeRecord(boolean isSuccess, String message, YKTRechargeRecordEntity yktRechargeRecordEntity) {

    }

    @Override
    public void onYKTClassRecord(boolean isSuccess, String message, YKTClassRecordEntity yktClassRecordEntity) {
        if (isSuccess) {
            showRecords(yktClassRecordEntity);
        } else {
            showMessage(message);
        }
    }

    private void showRecords(YKTClassRecordEntity yktClassRecordEntity) {
        // A null entity leaves the list as it was.
        if (yktClassRecordEntity == null) {
            return;
        }
        initRecyclerView(createRecordAdapter(yktClassRecordEntity.getTeacher_room_record()), null);
    }
}
