/*
 * Form for changing a student's class-hour balance: either add hours or deduct hours, never both.
 * On confirm, the input is checked and the user's login is checked, then the presenter receives
 * the current user's mobile, the student's mobile, the count, the direction, a timestamp in
 * seconds and leftNum. On success it posts AddStudentMsg on EventBus and closes; on failure it
 * shows the message. A record icon opens ClassHourRecordActivity for the same student.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.config2.UserSession;
import app.presenter.OperationRecordPresenter;
import app.view.ResultCallback2;

import com.alibaba.android.arouter.launcher.ARouter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.eventbusmsg.AddStudentMsg;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/ClassHourManagerActivity")
public class ClassHourManagerActivity extends BaseMvpActivity<OperationRecordPresenter> implements ResultCallback2 {
    /**
     * Count to deduct; it is sent with type 0.
     */
    @BindView(R.id.edt_jian)
    EditText edtJian;
    /**
     * Count to add; it is sent with type 1.
     */
    @BindView(R.id.edt_add)
    EditText edtAdd;
    @Autowired(name = "studentMobile")
    String studentMobile;
    /**
     * Injected from "left_num" and passed to the presenter unchanged with every submission.
     */
    @Autowired(name = "left_num")
    int leftNum;


    @Override
    public OperationRecordPresenter createPresenter() {
        return new OperationRecordPresenter(this);
    }

    @Override
    public void initView() {

    }

    /**
     * One handler serves the confirm, back and record views, telling them apart by view id.
     */
    @OnClick({R.id.tv_sure, R.id.img_back, R.id.img_record})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_sure:
                submitCourseChange();
                break;
            case R.id.img_record:
                ARouter.getInstance().build("/app/ClassHourRecordActivity")
                        .withString("mobile", studentMobile)
                        .navigation();
                break;
        }
    }

    @Override
    public void initListener() {

    }

    private void submitCourseChange() {
        String add = edtAdd.getText().toString().trim();
        String jian = edtJian.getText().toString().trim();
        // Exactly one of the two fields must be filled: both filled or both empty shows a message
        // and sends nothing. Whitespace-only input counts as empty because of trim().
        if (!TextUtils.isEmpty(add) && !TextUtils.isEmpty(jian)) {
            showMessage("课程不能同时增加和扣除");
            return;
        }
        if (TextUtils.isEmpty(add) && TextUtils.isEmpty(jian)) {
            showMessage("请输入课程数");
            return;
        }
        // A user who is not logged in is sent to the login screen, and nothing is submitted.
        if (!UserSession.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/app/LoginActivity").navigation();
            return;
        }
        int type = 0;
        int changeCount = 0;
        // Direction follows whichever field is filled, e.g. add empty and deduct "3" gives type 0
        // and changeCount 3.
        if (TextUtils.isEmpty(add)) {
            type = 0;  //扣除
            changeCount = Integer.valueOf(jian);
        } else {
            type = 1; //增加
            changeCount = Integer.valueOf(add);
        }
        // Timestamp in whole seconds, e.g. 1700000000123 ms / 1000 = 1700000000, because integer
        // division drops the milliseconds.
        presenter.submitOperationRecord(UserSession.getInstance().getMobile(), studentMobile,
                changeCount, type, System.currentTimeMillis() / 1000,leftNum);
    }

    @Override
    public void onResult(boolean isSuccess, String msg, NormalResult normalResult) {
        if (isSuccess) {
            // Posted before finishing, so that subscribers learn of the change while this screen
            // closes.
            EventBus.getDefault().post(new AddStudentMsg());
            this.finish();
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_class_hour_manager);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
    }


}
