/*
 * Shows the user's homework as a list of online courses, reloading every time the screen resumes.
 * onResume shows a shared loading dialog and asks the presenter for online courses. The list is
 * drawn when onCourseOnLineDeleted reports success, and that callback also closes the dialog.
 * showHomework builds the adapter and recycler view on the first result and refills the same
 * adapter on later ones. Tapping a row opens CourseOnLineIntroActivity for that row's course id.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.presenter.CoursePresenter;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.CourseOnLineEntity;
import com.dormetra.app.ui.adapter.CourseOnlineHomeworkAdapter;
import app.view.CourseOnLineCallback;

import java.util.List;

public class CourseOnlineHomeworkActivity extends BaseMvpActivity<CoursePresenter> implements CourseOnLineCallback {

    /**
     * Created on the first resume and reused after that, so repeated resumes never stack up extra
     * dialogs.
     */
    public Dialog loadingDialog;
    @BindView(R.id.tv_title)
    public TextView tvTilte;
    /**
     * Stays null until the first successful result, and showHomework uses that null to choose
     * between building the list and refilling it.
     */
    public CourseOnlineHomeworkAdapter adapter;

    @Override
    public CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @OnClick({R.id.img_back})
    public void back(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to this screen, so the courses are fetched again each time
        // while the dialog object is kept.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        }
        DialogUtils2.showDialog(loadingDialog);
        mvpPresenter.loadOnlineCourses();
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_collection_course_online);
        // Binding must follow setContentView, because the views it looks up only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        tvTilte.setText("我的作业");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }


    @Override
    public void onCourseOnLineLoaded(boolean isSuccess, String msg, CourseOnLineEntity courseOnLineEntity) {

    }

    @Override
    public void onCourseOnLineDeleted(boolean isSuccess, String msg, CourseOnLineEntity courseOnLineEntity) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (isSuccess) {
            // A success with no entity returns after the dialog has already been dismissed, so any
            // list from an earlier load stays on screen unchanged.
            if (courseOnLineEntity == null) {
                return;
            }
            showHomework(courseOnLineEntity.getVideo_course_list());
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onCourseOnLineSaved(boolean isSuccess, String msg, CourseOnLineEntity courseOnLineEntity) {

    }

    private void showHomework(List<CourseOnLineEntity.CourseOnLineBean> list) {
        if (adapter == null) {
            initDefaultLinearRecyclerView(createAdapter(list), null);
        } else {
            // The adapter's own list is cleared and refilled before notifyDataSetChanged, so the
            // rows shown always match the latest result and never build up across reloads.
            adapter.getData().clear();
            adapter.addData(list);
            adapter.notifyDataSetChanged();
        }
    }

    private BaseQuickAdapter createAdapter(List<CourseOnLineEntity.CourseOnLineBean> courseOnLineBeans) {
        adapter = new CourseOnlineHomeworkAdapter(courseOnLineBeans);
        // The empty view is inflated without a parent; the adapter shows it in place of rows
        // whenever its data is empty.
        View v = getLayoutInflater().inflate(R.layout.layout_empty_collection_course_online, null);
        TextView tv = v.findViewById(R.id.tv);
        tv.setText("暂无作业");
        adapter.setEmptyView(v);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@androidx.annotation.NonNull BaseQuickAdapter<?, ?> adapter, @androidx.annotation.NonNull View view, int position) {
                // The outer field is named explicitly because the listener's parameter, also
                // called adapter, hides it; position indexes that adapter's current data.
                CourseOnLineEntity.CourseOnLineBean bean = CourseOnlineHomeworkActivity.this.adapter.getItem(position);
                Intent intent = new Intent(context, CourseOnLineIntroActivity.class);
                intent.putExtra("id", bean.getVideo_course_id());
                intent.putExtra("index", 1);
                startActivity(intent);
            }
        });
        return adapter;
    }
}
