/*
 * Lists the lessons of one online course and opens VCVideoInfoActivity for a tapped lesson.
 * initData reads the course id and the free flag, then asks the presenter for the lesson hours.
 * onCourseHours passes the list and the have_pay_course value to showVideoList, which builds the
 * adapter. The free flag and that value together decide which lessons a tap may open.
 */
package com.dormetra.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.presenter.CourseOnLinePresenter;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.CourseHourOnLineEntity;
import com.dormetra.app.model.CourseOnLineDetailEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.ui.activity.VCVideoInfoActivity;
import com.dormetra.app.ui.adapter.CourseOnLinePageAdapter;

import app.view.CourseCallback;

import java.util.List;

public class CourseOnLinePageFragment extends BaseMvpFragment<CourseOnLinePresenter> implements CourseCallback {

    public int freeFlag;

    public int havePay;

    public CourseOnLinePageAdapter adapter;


    /** ------------  列表适配器相关  --------------*/

    /**
     * 构建线上课时列表适配器
     */
    private BaseQuickAdapter createAdapter(List<CourseHourOnLineEntity.VcvideoListDTO> path, int lockMode) {
        adapter = new CourseOnLinePageAdapter(path, lockMode,freeFlag);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // When freeFlag and lockMode are both 0, only position 0 opens and every other tap
                // is ignored. For example, with both at 0, tapping item 2 does nothing while
                // tapping item 0 opens it. If either value is nonzero, every item opens.
                if (freeFlag == 0 && i != 0) {
                    if (lockMode == 0) {
                        return;
                    }
                }

                CourseHourOnLineEntity.VcvideoListDTO class1 = adapter.getItem(i);

                Intent intent = new Intent(activity, VCVideoInfoActivity.class);
                intent.putExtra("id", class1.getVcvideo_id());
                startActivity(intent);
            }
        });
        return adapter;
    }

    /**
     * ------------  回调区域  ----------------
     */
    @Override
    public void onCourseHours(boolean success, String message, CourseHourOnLineEntity result) {
        // A null result on success is ignored.
        if (success) {
            if (result == null) {
                return;
            }
            showVideoList(result.getVcvideo_list(), result.getHave_pay_course());

        } else {
            showMessage(message);
        }
    }

    @Override
    public void onCourseDetail(boolean success, String message, CourseOnLineDetailEntity result) {

    }

    @Override
    public void onDone(boolean success, String message) {

    }

    @Override
    public void onResult(boolean success, String message, NormalResult result) {

    }

    /**
     * -----------  基础方法区域  ----------
     */

    private void showVideoList(List<CourseHourOnLineEntity.VcvideoListDTO> list, int payFlag) {
        // The click handler's lockMode is this payFlag, captured when the adapter is built. A
        // later result builds a new adapter with the new value.
        havePay = payFlag;
        BaseQuickAdapter adapter = createAdapter(list,payFlag);
        initRecyclerView(adapter, null);
    }

    /**
     * typeId is stored under "id" and read back in initData as the id to load lesson hours for.
     */
    public static Fragment newInstance(int typeId,int free) {
        Fragment fragment = new CourseOnLinePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",typeId);
        bundle.putInt("free",free);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public CourseOnLinePresenter createPresenter() {
        return new CourseOnLinePresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_course_online_type,container,false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void initData() {
        int id = getArguments().getInt("id");
        // getInt without a default returns 0 when the key is missing, so an absent "free" argument
        // counts as freeFlag 0. The flag is read before the load starts.
        freeFlag = getArguments().getInt("free");
        presenter.loadCourseHourOnLine(id);
    }

    @Override
    public void initListener() {

    }
}
