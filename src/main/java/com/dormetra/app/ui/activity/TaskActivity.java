/*
 * Shows the daily task list and a check-in calendar, both filled from one presenter request issued
 * in initData2. onTaskInfoResult replaces both adapters' data and sets the check-in button and
 * checkedIn from the server's have_checkin. Tapping the button requests a check-in, and tapping a
 * task's tv_status claims its points. The presenter answers through onCheckInResult and
 * onTaskNormalResult. checkedIn is shared between the click handler and these callbacks and keeps
 * duplicate check-in requests from being sent.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.view.TaskInfoCallback;
import app.presenter.TaskPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.CheckInEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.TaskInfoEntity;
import com.dormetra.app.ui.adapter.TaskCalenderAdapter;
import com.dormetra.app.ui.adapter.TaskListAdapter;
import com.dormetra.app.utils.QDDialogUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/TaskActivity")
public class TaskActivity extends BaseMvpActivity<TaskPresenter> implements TaskInfoCallback {
    @BindView(R.id.rv_task)
    public RecyclerView rvTask;
    @BindView(R.id.rv_calender)
    public RecyclerView rvCalender;
    @BindView(R.id.tv_qd_num)
    public TextView tvQDNum;
    @BindView(R.id.tv_qd_status)
    public TextView tvQDStatus;

    public BaseQuickAdapter taskAdapter;
    public List<TaskInfoEntity.TaskListBean> taskList = new ArrayList<>();
    public BaseQuickAdapter calendarAdapter;
    public List<TaskInfoEntity.CheckinInfoBean.CalendarListBean> calendarList = new ArrayList<>();
    /**
     * Set to true before a check-in request is sent. It is cleared only when the request fails or
     * when loaded info shows have_checkin as 0.
     */
    public boolean checkedIn = false;

    @Override
    public TaskPresenter createPresenter() {
        return new TaskPresenter(this);
    }

    /**
     * The adapter is also stored in the field, because initListener and the result callbacks use
     * taskAdapter directly.
     */
    private BaseQuickAdapter createTaskAdapter() {
        taskAdapter = new TaskListAdapter(taskList);
        return taskAdapter;
    }

    private BaseQuickAdapter createCalendarAdapter() {
        calendarAdapter = new TaskCalenderAdapter(calendarList);
        return calendarAdapter;
    }

    @OnClick(R.id.img_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        setupLinearRecyclerView(rvTask, createTaskAdapter(), null);
        initHorizontalRecyclerView(createCalendarAdapter(), null, R.id.rv_calender);
        presenter.loadTaskInfo();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // 签到
        tvQDStatus.setOnClickListener(v -> {
            // Once checked in, or while a check-in is pending, taps send no request.
            if (checkedIn) return;
            checkedIn = true;
            presenter.loadCheckInInfo();
        });

        // 领取积分
        taskAdapter.addChildClickViewIds(R.id.tv_status);
        taskAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_status: {
                        TaskInfoEntity.TaskListBean bean = (TaskInfoEntity.TaskListBean) adapter.getItem(position);
                        // Only unclaimed tasks (get_point 0) send a claim; taps on claimed tasks
                        // are ignored.
                        if (bean.getGet_point() == 0) {
                            claimPoint(bean, position);
                        }
                    }
                    break;
                }
            }
        });
    }

    private void claimPoint(TaskInfoEntity.TaskListBean bean, int position) {
        // The position travels through the presenter and comes back in onTaskNormalResult, so the
        // same row can be updated.
        presenter.submitTaskPoint(bean.getTask_id(), bean.getPoint(), position);
    }

    @Override
    public void onTaskInfoResult(Boolean success, String message, TaskInfoEntity data) {
        if (success) {
            // A successful response with null data leaves the screen unchanged.
            if (data != null) {
                // 连续签到天数
                tvQDNum.setText("已连续签到" + data.getCheckin_info().getKeep_checkin() + "天");
                // 任务列表
                taskAdapter.getData().clear();
                taskAdapter.addData(data.getTask_list());
                taskAdapter.notifyDataSetChanged();

                // 签到列表
                calendarAdapter.getData().clear();
                calendarAdapter.addData(data.getCheckin_info().getCalendar_list());
                calendarAdapter.notifyDataSetChanged();

                // 签到状态
                if (data.getCheckin_info().getHave_checkin() == 0) {
                    tvQDStatus.setText("签到");
                    checkedIn = false;
                } else {
                    checkedIn = true;
                    tvQDStatus.setText("已签到");
                }
            }


        } else {
            showToast(message);
        }
    }

    @Override
    public void onCheckInResult(Boolean success, String message, CheckInEntity data) {
        // 签到结果
        if (success) {
            checkedIn = true;
            tvQDStatus.setText("已签到");
            // The dialog appears only when points were awarded; zero or fewer points only update
            // the label.
            if (data.getPoint() > 0) {
                QDDialogUtils.showQDDialog(TaskActivity.this,
                        "签到成功", data.getPoint());
            }
        } else {
            // Reset so the user can tap again after a failed check-in.
            checkedIn = false;
            showToast(message);
        }
    }

    @Override
    public void onTaskNormalResult(boolean success, String message, NormalResult data, int position, int point) {
        // 积分领取结果
        if (success) {
            // 局部刷新任务
            TaskInfoEntity.TaskListBean bean = (TaskInfoEntity.TaskListBean) taskAdapter.getItem(position);
            // Marking the bean as claimed redraws the row and also stops the click handler from
            // sending the claim again.
            bean.setGet_point(1);
            taskAdapter.notifyItemChanged(position);
            // 积分领取成功
            QDDialogUtils.showQDDialog(TaskActivity.this,
                    "领取成功", point);
        } else {
            showToast(message);
        }
    }

}
