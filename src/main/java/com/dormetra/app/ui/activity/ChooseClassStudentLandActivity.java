/*
 * Landscape, fullscreen version of the student picker. It takes the "list" and "title" extras,
 * shows the entries in a grid, opens another instance of itself on the sub-list of any entry with
 * no mobile number, and toggles selection on the rest. A child's result with code 1 replaces the
 * students of the group tapped at groupPosition, and sure returns the whole adapter list with that
 * same code. Presenter callbacks refresh the list and post AddStudentMsg on success, or show the
 * message otherwise.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.presenter.TeacherStudentPresenter;
import app.view.StudentsOfTeacherCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.model.eventbusmsg.AddStudentMsg;
import com.dormetra.app.ui.adapter.ChooseStudentAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseClassStudentLandActivity extends BaseMvpActivity<TeacherStudentPresenter> implements StudentsOfTeacherCallback {

    public ChooseStudentAdapter studentAdapter;
    public List<StudentsOfTeacherEntity.StudentListBean> students;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @Override
    public void initParams() {
        // FLAG_FULLSCREEN hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_choose_class_student_land);
        ButterKnife.bind(this);
        // The orientation is requested only when it differs, so an activity already set to sensor
        // landscape is left alone; in either mode the sensor may turn the screen between the two
        // landscape sides.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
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
        // Read before createAdapter, which builds the adapter over this list and uses its items as
        // StudentListBean.
        students = getIntent().getParcelableArrayListExtra("list");
        tvTitle.setText(getIntent().getStringExtra("title"));
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int cell;
        if (ScreenUtils.isTabletDevice(context)) {
            // Tablet layout with 6 columns and 5 gaps, using fixed 180 dp margins. The sum is
            // divided as a float before the +0.5, so the value rounds. For example, with 2560 px,
            // dip2px(180) = 360 and dip2px(480) = 960, the result is 1240 / 5 = 248.
            cell = (int) ((screenWidth - ScreenUtils.dip2px(180) - ScreenUtils.dip2px(480)) / 5f + 0.5);
            GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(6, (int) context.getResources().getDimension(R.dimen.dp_48), cell);
            initDefaultGridRecyclerView(createAdapter(), itemDecoration, 6);
        } else {
            // Phone: 7 columns and 6 gaps with integer division. For example, if the width is 2340
            // and dip2px(740) returns 2220, the cell is 120 / 6 = 20, and any remainder would be
            // dropped.
            cell = (screenWidth - ScreenUtils.dip2px(740)) / 6;
            initDefaultGridRecyclerView(createAdapter(), new GridSpaceItemDecoration(7, ScreenUtils.dip2px(15), cell), 7);
        }
    }

    /**
     * Each call replaces studentAdapter and attaches the click handler before the adapter is
     * passed to the grid.
     */
    private BaseQuickAdapter createAdapter() {
        studentAdapter = new ChooseStudentAdapter(context, students);
        setItemClickListener();
        return studentAdapter;
    }

    private void setItemClickListener() {
        studentAdapter.setOnItemClickListener((adapter, view, position) -> {
            StudentsOfTeacherEntity.StudentListBean item = studentAdapter.getItem(position);
            // An empty mobile marks a group row; its nested students open in a new instance of
            // this landscape screen with request code 1.
            if (TextUtils.isEmpty(item.getMobile())) {
                Intent intent = new Intent(context, ChooseClassStudentLandActivity.class);
                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) item.getStudent_listX());
                intent.putExtra("title", item.getName());
                // Remembered so that onActivityResult knows which group row gets the returned
                // list.
                groupPosition = position;
                startActivityForResult(intent, 1);
            } else {
                // A student row only flips its flag and redraws that item.
                item.setSelected(!item.isSelected());
                studentAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1 from sure with data is applied; closing the child with img_back leaves code
        // 0 and changes nothing.
        if (requestCode == 1 && resultCode == 1 && data != null && groupPosition >= 0) {
            studentAdapter.setGroupStudents(groupPosition, data.getParcelableArrayListExtra("list"));
        }
    }

    @Override
    public TeacherStudentPresenter createPresenter() {
        return new TeacherStudentPresenter(this);
    }

    @Override
    public void onStudentsOfTeacher(boolean status, String msg, StudentsOfTeacherEntity entity) {

    }

    @Override
    public void onNormalResult(boolean status, String msg, NormalResult entity) {
        if (status) {
            // The entry at selectedPosition is removed and AddStudentMsg is passed to
            // EventBus.getDefault().post.
            studentAdapter.getData().remove(selectedPosition);
            studentAdapter.notifyDataSetChanged();
            org.greenrobot.eventbus.EventBus.getDefault().post(new AddStudentMsg());
        } else {
            showMessage(msg);
        }
    }

    @OnClick(R.id.img_back)
    public void back(View v) {
        finish();
    }

    @Override
    public void onNormalResultWithIndex(boolean status, String msg, NormalResult entity, int index) {
        if (status) {
            // Same handling as onNormalResult; the index argument is not used.
            studentAdapter.getData().remove(selectedPosition);
            studentAdapter.notifyDataSetChanged();
            org.greenrobot.eventbus.EventBus.getDefault().post(new AddStudentMsg());
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onNormalUpdate(boolean status, String msg, NormalResult entity) {

    }

    @Override
    public void onNormalReply(boolean status, String msg, NormalResult entity) {
        if (status) {
            // On success this only redraws the list and posts AddStudentMsg; no entry is removed.
            studentAdapter.notifyDataSetChanged();
            org.greenrobot.eventbus.EventBus.getDefault().post(new AddStudentMsg());
        } else {
            showMessage(msg);
        }
    }

    @OnClick(R.id.tv_sure)
    public void sure(View v) {
        Intent intent = new Intent();
        // Sends back the adapter's whole list, including selection flags and any group lists
        // merged in from child screens.
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) studentAdapter.getData());
        setResult(1, intent);
        finish();
    }

    public int selectedPosition = -1;
    /**
     * Stays -1 until a group row is tapped, which keeps onActivityResult from applying a result
     * when there is no target row.
     */
    private int groupPosition = -1;
}
