/*
 * Lets a user pick students from a grid of entries passed in the Intent as "list", under a
 * "title". An entry with no mobile number is treated as a group: tapping it opens another instance
 * of this screen on its sub-list, and the list that screen returns replaces the group's students
 * at groupPosition. Tapping any other entry toggles its selected flag. The sure button sends the
 * whole adapter list back with result code 1, the same code onActivityResult accepts, so
 * selections pass up through nested levels.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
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

public class ChooseClassStudentActivity extends BaseMvpActivity<TeacherStudentPresenter> implements StudentsOfTeacherCallback {

    public ChooseStudentAdapter studentAdapter;
    public List<StudentsOfTeacherEntity.StudentListBean> students;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_choose_class_student);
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
        // Read before createAdapter runs, because createAdapter builds the adapter over this list.
        students = getIntent().getParcelableArrayListExtra("list");
        tvTitle.setText(getIntent().getStringExtra("title"));
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int cell;
        if (ScreenUtils.isTabletDevice(context)) {
            // Tablet: 6 columns and 5 gaps. getDimension returns a float, so the division is done
            // in float and +0.5 rounds. For example, with width 2560, dp_83 = 166 and dip2px(480)
            // = 960, (2560 - 332 - 960) / 5 = 253.6, which becomes 254.
            cell = (int) ((screenWidth - context.getResources().getDimension(R.dimen.dp_83) * 2 - ScreenUtils.dip2px(480)) / 5 + 0.5);
            GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(6, (int) context.getResources().getDimension(R.dimen.dp_48), cell);
            initDefaultGridRecyclerView(createAdapter(), itemDecoration, 6);
        } else {
            // Phone: 4 columns and 3 gaps, using integer division that drops any remainder. For
            // example, 1080 px with dip2px(400) = 800 gives 280 / 3 = 93.
            cell = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px( 400)) / 3;
            initDefaultGridRecyclerView(createAdapter(), new GridSpaceItemDecoration(4, ScreenUtils.dip2px(15), cell), 4);
        }
    }

    /**
     * Each call replaces studentAdapter and hooks the click handler to the new instance before
     * returning it to the grid.
     */
    private BaseQuickAdapter createAdapter() {
        studentAdapter = new ChooseStudentAdapter(context, students);
        setItemClickListener();
        return studentAdapter;
    }

    private void setItemClickListener() {
        studentAdapter.setOnItemClickListener((adapter, view, position) -> {
            StudentsOfTeacherEntity.StudentListBean item = studentAdapter.getItem(position);
            // An empty mobile marks a group row; groupPosition records which row to update when
            // the child screen returns.
            if (TextUtils.isEmpty(item.getMobile())) {
                groupPosition = position;
                Intent intent = new Intent(context, ChooseClassStudentActivity.class);
                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) item.getStudent_listX());
                intent.putExtra("title", item.getName());
                startActivityForResult(intent, 1);
            } else {
                // A student row only flips its flag and redraws that single item.
                item.setSelected(!item.isSelected());
                studentAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from sure, which is code 1 with data, is applied, and only after a group
        // was opened. Closing the child with img_back leaves code 0, which this check ignores.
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
            // On success this removes the entry at selectedPosition, redraws the whole list and
            // passes AddStudentMsg to EventBus.getDefault().post.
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
        // The caller receives the adapter's full list, including selection flags and any group
        // lists filled in from child screens.
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) studentAdapter.getData());
        setResult(1, intent);
        finish();
    }

    public int selectedPosition = -1;

    private int groupPosition = -1;
}
