/*
 * Shows a list of online courses in one of two modes. In the first, newInstance stores a type,
 * initData asks the presenter to load that category, and onCourseOnLine passes the result to
 * showSortList. In the second, newInstanceWithList stores the courses themselves and initData
 * shows them at once. Either way, tablets get a two-column grid and phones the base class's
 * initRecyclerView list. Tapping a course opens its intro for a logged-in user, or the login
 * screen otherwise.
 */
package com.dormetra.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.config2.UserSession;
import app.presenter.CourseOnlinePresenter;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.CourseOnLineEntity;
import com.dormetra.app.ui.activity.CourseOnLineIntroActivity;
import com.dormetra.app.ui.activity.LoginActivity;
import com.dormetra.app.ui.adapter.CourseOnLineSortAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;

import app.view.CourseOnLineCallback2;

import java.util.ArrayList;
import java.util.List;

public class CourseOnLineTypeFragment extends BaseMvpFragment<CourseOnlinePresenter> implements CourseOnLineCallback2 {

    /**
     * 构建适配器
     */
    private BaseQuickAdapter createAdapter(List<CourseOnLineEntity.CourseOnLineBean> path) {
        List<CourseOnLineEntity.CourseOnLineBean> tempList = new ArrayList<>(path);
        CourseOnLineSortAdapter sortAdapter = new CourseOnLineSortAdapter(tempList,activity);
        sortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Login is checked at tap time rather than when the list is built, so a later
                // login takes effect without rebuilding the list.
                if (UserSession.getInstance().isLoggedIn()) {
                    CourseOnLineEntity.CourseOnLineBean bean = sortAdapter.getItem(i);
                    Intent intent = new Intent(activity, CourseOnLineIntroActivity.class);
                    intent.putExtra("id", bean.getVideo_course_id());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });
        return sortAdapter;
    }


    /**
     * 构建列表UI
     * @param result
     */
    private void showSortList(CourseOnLineEntity result) {
        // A null result is ignored. Both branches build a fresh adapter from the result's course
        // list.
        if (result == null) {
            return;
        }
        if (ScreenUtils.isTabletDevice(activity)) {
            // Two columns, with dp_40 passed as both spacing arguments. The float pixel size is
            // truncated to int.
            GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(2,
                    (int)activity.getResources().getDimension(R.dimen.dp_40),
                    (int)activity.getResources().getDimension(R.dimen.dp_40));
            initDefaultGridRecyclerView(createAdapter(result.getVideo_course_list()), itemDecoration, 2, R.id.recyclerView);
        } else {
            BaseQuickAdapter adapter = createAdapter(result.getVideo_course_list());
            initRecyclerView(adapter, null);
        }
    }


    /**
     * ------------  回调区域  ----------------
     */
    @Override
    public void onCourseOnLine(boolean success, String message, CourseOnLineEntity result) {
        if (success) {
            showSortList(result);
        } else {
            showMessage(message);
        }

    }

    public static Fragment newInstance(int type) {
        Fragment fragment = new CourseOnLineTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the list with no "type" key, which makes initData choose list mode. The list must be
     * an ArrayList of Parcelable beans, or the cast throws.
     */
    public static Fragment newInstanceWithList(List<CourseOnLineEntity.CourseOnLineBean> courseOnLineBeanList) {
        Fragment fragment = new CourseOnLineTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) courseOnLineBeanList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CourseOnlinePresenter createPresenter() {
        return new CourseOnlinePresenter(this);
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
        // -1 marks list mode because only newInstanceWithList leaves "type" unset. A newInstance
        // call given -1 would be read the same way.
        int listType = getArguments().getInt("type", -1);
        if (listType == -1) {
            List<CourseOnLineEntity.CourseOnLineBean> courseOnLineBeanList = getArguments().getParcelableArrayList("list");
            // 构建UI
            if (ScreenUtils.isTabletDevice(activity)) {
                // Same layout as showSortList, repeated here because this mode never goes through
                // the presenter callback.
                GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(2,
                        (int)activity.getResources().getDimension(R.dimen.dp_40),
                        (int)activity.getResources().getDimension(R.dimen.dp_40));
                BaseQuickAdapter adapter = createAdapter(courseOnLineBeanList);
                initDefaultGridRecyclerView(adapter, itemDecoration, 2, R.id.recyclerView);
            } else {
                BaseQuickAdapter adapter = createAdapter(courseOnLineBeanList);
                initRecyclerView(adapter, null);
            }
        } else {
            presenter.loadCourseOnline(listType);
        }
    }

    @Override
    public void initListener() {

    }
}
