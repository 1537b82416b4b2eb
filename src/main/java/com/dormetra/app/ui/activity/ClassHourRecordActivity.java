/*
 * Shows the course-hour log entries for the phone number passed in as "mobile". initParams
 * inflates the layout and binds views. initData2 styles the status bar, installs a linear list
 * whose adapter wraps courseLogs, and asks the presenter to load records for mobile. The presenter
 * reports back through onClassHourRecord, which either replaces the adapter's rows or shows the
 * error message.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.presenter.ClassHourRecordPresenter;
import app.view.ClassHourCallback;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.ClassHourRecordEntity;
import com.dormetra.app.ui.adapter.ClasshourRecordAdapter;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 课时记录
 */
@Route(path = "/app/ClassHourRecordActivity")
public class ClassHourRecordActivity extends BaseMvpActivity<ClassHourRecordPresenter> implements ClassHourCallback {
    /**
     * Read from the "mobile" intent extra by the ARouter injector class and passed as is to
     * loadClassHourRecord.
     */
    @Autowired(name = "mobile")
    public String mobile;
    /**
     * Handed to the adapter in createAdapter; later results are written through
     * recordAdapter.getData(), not through this field.
     */
    public List<ClassHourRecordEntity.CourseLogBean> courseLogs = new ArrayList<>();
    public ClasshourRecordAdapter recordAdapter;

    @Override
    public ClassHourRecordPresenter createPresenter() {
        return new ClassHourRecordPresenter(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_class_hour_record);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this,true);
        // Builds the adapter first, so recordAdapter is set before any presenter callback can use
        // it.
        initDefaultLinearRecyclerView(createAdapter(),null);
        presenter.loadClassHourRecord(mobile);
    }

    private BaseQuickAdapter createAdapter() {
        recordAdapter = new ClasshourRecordAdapter(courseLogs);
        return recordAdapter;
    }

    @Override
    public void onClassHourRecord(boolean isSuccess, String message, ClassHourRecordEntity classHourRecordEntity) {
        if (isSuccess) {
            if (classHourRecordEntity != null) {
                List<ClassHourRecordEntity.CourseLogBean> course_log = classHourRecordEntity.getCourse_log();
                if (course_log != null) {
                    // Clearing before adding makes each load replace the rows rather than append
                    // to them. A successful reply with a null entity or a null course_log leaves
                    // the current rows untouched and shows no message.
                    recordAdapter.getData().clear();
                    recordAdapter.addData(course_log);
                    recordAdapter.notifyDataSetChanged();
                }
            }
        } else {
            showMessage(message);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Reached through the back image's click binding; it calls the no-argument Activity finish().
     */
    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }
}
