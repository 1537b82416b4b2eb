/*
 * Lists students' practice time for one mobile and time range, in the same shape as
 * StudentHomeworkFinishFragment. It uses the other half of the shared StudentPracticeCallback.
 * initData reads the mobile and range from the arguments, shows a loading dialog and asks the
 * StudentPresenter for practice time. onStudentPracticeTime closes the dialog, then creates the
 * adapter on the first success or refills it afterwards. loadPractice requests again for a new
 * range, showing a fresh dialog only while this page is visible.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.StudentPresenter;
import app.view.StudentPracticeCallback;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.StudentHomeworkFinishEntity;
import com.dormetra.app.model.StudentPracticeTimeEntity;
import com.dormetra.app.ui.adapter.StudentPracticeAdapter;
import com.dormetra.app.utils.LogUtils;

import java.util.List;

public class StudentPracticeFragment extends BaseMvpFragment<StudentPresenter> implements StudentPracticeCallback{

    /**
     * Bound by StudentPracticeFragment_ViewBinding from the recyclerView id in the shared
     * recyclerview_normal layout.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView rv;
    /**
     * Created in initData and again by loadPractice. The callback dismisses whichever dialog was
     * created last.
     */
    public Dialog loadingDialog;
    public String mobile;
    public long startTime;
    public long endTime;
    public StudentPracticeAdapter adapter;
    public int pageIndex = 0 ;
    /**
     * Tracks the visibility hint so a reload started for a page that is not showing does not pop a
     * dialog over the visible one.
     */
    public boolean userVisible;




    @Override
    public StudentPresenter createPresenter() {
        return new StudentPresenter(this);
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.recyclerview_normal,container,false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        LogUtils.i("setUserVisibleHint","StudentPracticeFragment:" + isVisibleToUser);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mobile = getArguments().getString("mobile");
        startTime = getArguments().getLong("start");
        endTime = getArguments().getLong("end");
        // Unlike the homework-finish page, the first load always shows a dialog, even before any
        // visibility hint arrives.
        loadingDialog = DialogUtils2.createLoadingDialog(activity,"Loading...");
        DialogUtils2.showDialog(loadingDialog);
        presenter.loadStudentPracticeTime(mobile,startTime,endTime);
    }

    @Override
    public void onStudentPracticeTime(boolean suc, String message, StudentPracticeTimeEntity entity) {
        if (loadingDialog != null){
            DialogUtils2.dismissDialog(loadingDialog);
        }
        if (suc){
            // Assumes a non-null entity on success. On the first success the list becomes the
            // adapter's initial data.
            List<StudentPracticeTimeEntity.StudentRankListBean> list = entity.getStudent_rank_list();
            if (adapter == null){
                initRecyclerView(createAdapter(list),null);
            }
            else {

                // Later results clear the adapter's current rows and add the new ones in place. An
                // empty result shows the no-practice empty view.
                adapter.getData().clear();
                adapter.addData(list);
                adapter.notifyDataSetChanged();
            }
        }else {
            showMessage(message);
        }
    }

    @Override
    public void onStudentHomeworkFinish(boolean suc, String message, StudentHomeworkFinishEntity entity) {
        //not used
    }


    private BaseQuickAdapter createAdapter(List<StudentPracticeTimeEntity.StudentRankListBean> list){
        adapter = new StudentPracticeAdapter(list,activity);
        View view = getLayoutInflater().inflate(R.layout.layout_no_student_practice,null);
        adapter.setEmptyView(view);
        return adapter;
    }

    public static StudentPracticeFragment newInstance(String mobile, long startTime, long endTime){
        StudentPracticeFragment fragment = new StudentPracticeFragment();
        Bundle b = new Bundle();
        b.putString("mobile",mobile);
        b.putLong("start",startTime);
        b.putLong("end",endTime);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Uses the given range for the request and leaves the startTime and endTime fields unchanged.
     * pageIndex only records the caller's value.
     */
    public void loadPractice(long startTime,long endTime,int pageIndex){
        if (userVisible){
            // Dismisses any earlier dialog before creating a new one, so rapid reloads leave only
            // one showing.
            if (loadingDialog != null){
                DialogUtils2.dismissDialog(loadingDialog);
            }
            loadingDialog = DialogUtils2.createLoadingDialog(activity,"Loading...");
            DialogUtils2.showDialog(loadingDialog);
        }

        this.pageIndex = pageIndex;
        presenter.loadStudentPracticeTime(mobile,startTime,endTime);
    }
}
