/*
 * Lists the courses the current user has collected and reloads them on every resume by the user's
 * mobile number. The presenter answers through onCourseOnLineSaved, which hands the list to
 * showCourses. The first answer builds the adapter and the recycler view; later answers replace
 * the adapter's data in place. Tapping an item opens CourseOnLineIntroActivity for that course.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.config2.UserSession;
import app.dialog.DialogUtils2;
import app.presenter.CoursePresenter;
import app.view.CourseOnLineCallback;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.CourseOnLineEntity;
import com.dormetra.app.ui.adapter.CourseOnLineSortAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class CourseOnlineCollectionActivity extends BaseMvpActivity<CoursePresenter> implements CourseOnLineCallback {
    public Dialog loadingDialog;
    public CourseOnLineSortAdapter adapter;


    @Override
    public void initParams() {
        setContentView(R.layout.activity_collection_course_online);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);

    }

    @Override
    public void initListener() {

    }

    @Override
    public CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void onCourseOnLineLoaded(boolean result, String msg, CourseOnLineEntity resultEntity) {

    }

    @Override
    public void onCourseOnLineSaved(boolean result, String msg, CourseOnLineEntity resultEntity) {
        // The loading dialog is dismissed whatever the outcome. A successful response with no
        // entity leaves the list unchanged.
        DialogUtils2.dismissDialog(loadingDialog);
        if (result) {
            if (null == resultEntity) return;
            List<CourseOnLineEntity.CourseOnLineBean> list = resultEntity.getVideo_course_list();
            showCourses(list);
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onCourseOnLineDeleted(boolean result, String msg, CourseOnLineEntity resultEntity) {

    }

    /**
     * The adapter field also marks whether the list was built: createAdapter sets it, so only the
     * first call builds the recycler view. Tablets get a two-column grid with dp_40 spacing both
     * ways; other devices get a linear list.
     */
    private void showCourses(List<CourseOnLineEntity.CourseOnLineBean> list){
        if (null==adapter) {
            if (ScreenUtils.isTabletDevice(context)){
                GridSpaceItemDecoration itemDecoration=new GridSpaceItemDecoration(2,
                        (int)context.getResources().getDimension(R.dimen.dp_40),
                        (int)context.getResources().getDimension(R.dimen.dp_40));
                initDefaultGridRecyclerView(createAdapter(list),itemDecoration,2);
            }else {
                initDefaultLinearRecyclerView(createAdapter(list),null);
            }
        } else {
            // Later loads replace the whole list, so a course removed from the collection
            // disappears when the user returns here.
            adapter.getData().clear();
            adapter.addData(list);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (null == loadingDialog) {
            loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        }
        DialogUtils2.showDialog(loadingDialog);
        // Runs on every resume, so changes made on the intro screen show up when the user comes
        // back.
        presenter.loadCourseDetail(UserSession.getInstance().getMobile());
    }

    @OnClick(R.id.img_back)
    public void back(View v) {
        finish();
    }

    /**
     * Creates the adapter and stores it in the field as a side effect; the empty view is shown
     * when the list has no items.
     */
    private BaseQuickAdapter createAdapter(List<CourseOnLineEntity.CourseOnLineBean> list) {
        adapter = new CourseOnLineSortAdapter(list, context);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_collection_course_online, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads from the field, because the parameter named adapter shadows it.
                CourseOnLineEntity.CourseOnLineBean item = CourseOnlineCollectionActivity.this.adapter.getItem(position);
                Intent intent = new Intent(context, CourseOnLineIntroActivity.class);
                // Only the id is sent, so the intro screen opens on its first tab.
                intent.putExtra("id", item.getVideo_course_id());
                startActivity(intent);
            }
        });
        return adapter;
    }

}
