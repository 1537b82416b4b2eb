/*
 * Shows recharge history for the current user's mobile number. initData asks the presenter for
 * records, and onYKTRechargeRecord either builds the list or shows the failure text. The adapter
 * gets an empty view with its own icon and text. The header row above the list is hidden whenever
 * there are no records.
 */
package com.dormetra.app.ui.fragment;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.dormetra.app.ui.adapter.YKTRechargeRecordAdapter;

import java.util.List;

public class YKTRechargeRecordFragment extends BaseMvpFragment<YktRecordPresenter> implements YKTRecordCallback {
    /**
     * Header row of the record table, shown or hidden by createAdapter.
     */
    @BindView(R.id.ll_head)
    public LinearLayout llHead;
    @Override
    public YktRecordPresenter createPresenter() {
        return new YktRecordPresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView=inflater.inflate(R.layout.fragment_ykt_recharge_record, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Records are requested by the mobile number held in UserSession.
        presenter.loadYktRechargeRecords(UserSession.getInstance().getMobile());
    }

    @Override
    public void onYKTClassRecord(boolean successful, String content, YKTClassRecordEntity entity) {

    }

    @Override
    public void onYKTRechargeRecord(boolean successful, String content, YKTRechargeRecordEntity entity) {
        if (successful) {
            showRecords(entity);
        } else {
            showMessage(content);
        }
    }

    private void showRecords(YKTRechargeRecordEntity entity) {
        // A null entity leaves the screen unchanged, header included.
        if (entity==null)
            return;
        BaseQuickAdapter adapter = createAdapter(entity.getTeacher_room_pay_record());
        // This list gets no item decoration.
        initRecyclerView(adapter, null);
    }

    /**
     * Sets the header's visibility and then builds the adapter; a null or empty list hides the
     * header. For example, three records show the header, while zero records hide it and leave
     * only the empty view.
     */
    private BaseQuickAdapter createAdapter(List<YKTRechargeRecordEntity.TeacherRoomPayRecordBean> beans) {
        if (beans==null||beans.size()==0){
            llHead.setVisibility(View.GONE);
        }else {
            llHead.setVisibility(View.VISIBLE);
        }
        BaseQuickAdapter<YKTRechargeRecordEntity.TeacherRoomPayRecordBean, BaseViewHolder> adapter = new YKTRechargeRecordAdapter(beans);
        // Inflated with a null parent, so the root's layout params from XML are not applied before
        // the adapter takes the view.
        View emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty_ykt_class_record, null);
        TextView textView = emptyView.findViewById(R.id.tv);
        Drawable nothing = getResources().getDrawable(R.mipmap.ic_no_record_ykt_recharge_pad);
        // Places the no-record image above the text.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, nothing, null, null);
        textView.setText("暂无充值记录~");
        adapter.setEmptyView(emptyView);
        return adapter;
    }
}
