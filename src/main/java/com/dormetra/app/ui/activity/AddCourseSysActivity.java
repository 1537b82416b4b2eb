/*
 * Lets the user create a course system or edit one passed in by name, description and id. initView
 * chooses the mode and prefills the fields; the save button checks the trimmed name and calls
 * addCourseSystem or updateCourseSystem on the presenter. Either presenter callback, on success,
 * posts AddCourseSysMsg with the current field texts and closes the screen, and on failure shows
 * the message.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.presenter.CourseSystemPresenter;
import app.view.AddCourseCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.AddCourseSysResultEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.eventbusmsg.AddCourseSysMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加课程体系
 */
@Route(path = "/app/AddCourseSysActivity")
public class AddCourseSysActivity extends BaseMvpActivity<CourseSystemPresenter> implements AddCourseCallback {

    @BindView(R.id.edt_name)
    public EditText edtName;
    @BindView(R.id.edt_des)
    public EditText edtDes;
    @BindView(R.id.tv_title)
    public TextView tvTitle;


    /**
     * Only sent with updateCourseSystem; stays 0 when no id was passed.
     */
    @Autowired(name = "courseId")
    public int courseId;

    @Autowired(name = "name")
    public String courseName;
    @Autowired(name = "des")
    public String courseDes;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_add_course_sys);
        ButterKnife.bind(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.colorPrimary);
        // The mode depends on the name extra, not on courseId: an empty or missing name means add,
        // even if an id was passed.
        if (TextUtils.isEmpty(courseName)) {
            tvTitle.setText("添加课程体系");
        } else {
            tvTitle.setText("编辑课程体系");
            edtName.setText(courseName);
            if (!TextUtils.isEmpty(courseDes)) {
                edtDes.setText(courseDes);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public CourseSystemPresenter createPresenter() {
        return new CourseSystemPresenter(this);
    }


    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }

    @OnClick(R.id.tv_save)
    public void addCourse(View view) {
        // This local hides the field of the same name; the check below uses this.courseName, the
        // value passed in, to decide the mode.
        String courseName = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(courseName)) {
            showToast("请输入课程体系名称");
            return;
        }
        String courseDes = edtDes.getText().toString().trim();
        // 未传入名称时为新增，否则为编辑
        if (TextUtils.isEmpty(this.courseName)) {
            presenter.addCourseSystem(courseName, courseDes);
        } else {
            presenter.updateCourseSystem(courseName, courseDes, courseId);
        }
    }

    /**
     * Both callbacks act the same on success, posting the untrimmed field texts rather than the
     * trimmed values that were sent.
     */
    @Override
    public void onAddCourseSysResultLoaded(boolean success, String msg, AddCourseSysResultEntity bean) {
        if (success) {
            EventBus.getDefault().post(new AddCourseSysMsg(edtName.getText().toString(), edtDes.getText().toString()));
            finish();
        } else {
            showToast(msg);
        }
    }

    /**
     * On failure the screen stays open with the typed text so the user can retry.
     */
    @Override
    public void onNormalResultReceived(boolean success, String msg, NormalResult mNormalResult) {
        if (success) {
            EventBus.getDefault().post(new AddCourseSysMsg(edtName.getText().toString(), edtDes.getText().toString()));
            finish();
        } else {
            showToast(msg);
        }
    }
}
