/*
 * Lists students' homework-finish ranking for one mobile and time range. newInstance packs the
 * mobile and range into the arguments. initData reads them and asks the StudentPresenter for
 * results. onStudentHomeworkFinish builds the list adapter on the first success and swaps its data
 * on later ones. loadRanking requests again for a new range and shows a loading dialog only while
 * this page is visible. The callback dismisses that dialog. The practice-time half of the shared
 * callback interface is ignored here.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.presenter.StudentPresenter;
import app.view.StudentPracticeCallback;
import app.dialog.DialogUtils2;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.StudentHomeworkFinishEntity;
import com.dormetra.app.model.StudentPracticeTimeEntity;
import com.dormetra.app.ui.adapter.StudentHomeworkFinishAdapter;
import com.dormetra.app.utils.LogUtils;

import java.util.List;

public class StudentHomeworkFinishFragment extends BaseMvpFragment<StudentPresenter> implements StudentPracticeCallback{

    /**
     * Created only by loadRanking, so the load started in initData shows no dialog. The callback
     * dismisses it whenever it is non-null.
     */
    public Dialog loadingDialog;
    public String mobile;
    /**
     * Set once from the arguments. loadRanking sends its own range to the presenter and leaves
     * these fields as they were.
     */
    public long startTime;
    public long endTime;
    public StudentHomeworkFinishAdapter adapter;
    public int pageIndex = 0 ;
    /**
     * Mirrors the latest setUserVisibleHint value so loadRanking pops a loading dialog only on the
     * page the user is looking at.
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
        LogUtils.i("setUserVisibleHint","StudentHomeworkFinishFragment:" + isVisibleToUser);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mobile = getArguments().getString("mobile");
        startTime = getArguments().getLong("start");
        endTime = getArguments().getLong("end");
        presenter.loadStudentHomeworkFinish(mobile,startTime,endTime);
    }

    @Override
    public void onStudentPracticeTime(boolean suc, String message, StudentPracticeTimeEntity entity) {
        //not used
    }

    @Override
    public void onStudentHomeworkFinish(boolean suc, String message, StudentHomeworkFinishEntity entity) {
        if (loadingDialog != null){
            DialogUtils2.dismissDialog(loadingDialog);
        }
        if (suc){
            // Assumes the entity is non-null whenever the presenter reports success.
            List<StudentHomeworkFinishEntity.StudentRankListBean> list = entity.getStudent_rank_list();
            if (adapter == null){
                initRecyclerView(createAdapter(list),null);
            }
            else {

                // Replaces the rows of the existing adapter in place rather than building a new
                // one. For example, 3 rows followed by a result of 0 rows leaves the empty view
                // showing.
                adapter.getData().clear();
                adapter.addData(list);
                adapter.notifyDataSetChanged();
            }
        }else {
            showMessage(message);
        }
    }

    private BaseQuickAdapter createAdapter(List<StudentHomeworkFinishEntity.StudentRankListBean> list){
        adapter = new StudentHomeworkFinishAdapter(list,activity);
        // The empty-state layout is inflated with no parent; the adapter shows it whenever the
        // data list is empty.
        View view = getLayoutInflater().inflate(R.layout.layout_no_homework_finish,null);
        adapter.setEmptyView(view);
        return adapter;
    }

    public static StudentHomeworkFinishFragment newInstance(String mobile, long startTime, long endTime){
        StudentHomeworkFinishFragment fragment = new StudentHomeworkFinishFragment();
        Bundle b = new Bundle();
        b.putString("mobile",mobile);
        b.putLong("start",startTime);
        b.putLong("end",endTime);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Reloads for the given range with the mobile from the arguments. For example, loadRanking(a,
     * b, 2) records 2 in pageIndex and requests a..b, while startTime and endTime keep their
     * initial values.
     */
    public void loadRanking(long startTime, long endTime, int pageIndex){
        if (userVisible)
        {
            loadingDialog = DialogUtils2.createLoadingDialog(activity,"Loading...");
            DialogUtils2.showDialog(loadingDialog);
        }

        this.pageIndex = pageIndex;
        presenter.loadStudentHomeworkFinish(mobile,startTime,endTime);
    }
}
