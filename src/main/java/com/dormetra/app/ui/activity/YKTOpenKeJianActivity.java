/*
 * Lets the user pick one courseware file from their cloud drive and returns its URL to the caller.
 * On start it shows a loading dialog and asks the presenter for the list by the session mobile
 * number. onYunPanInfo closes the dialog and either fills a grid or shows the error. Item clicks
 * keep at most one item marked, tracked by selectedPosition and selectedUrl. The confirm button
 * returns selectedUrl as the "path" extra with result code YKTRoomTeacherActivity.TYPE_OPEN_FILE.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.config2.UserSession;
import app.presenter.YunPanPresenter;
import app.view.YunPanCallback;
import app.dialog.DialogUtils2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.YKTYunPanEntity;
import com.dormetra.app.ui.adapter.YKTChooseYunPanAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

/**
 * 打开课件
 */
public class YKTOpenKeJianActivity extends BaseMvpActivity<YunPanPresenter> implements YunPanCallback {
    public Dialog loadingDialog;
    /**
     * Created once by createCoursewareAdapter; later loads reuse it.
     */
    public YKTChooseYunPanAdapter adapter;
    /**
     * Adapter position of the marked item, or -1 while nothing has been picked.
     */
    public int selectedPosition = -1;
    /**
     * URL of the marked item. While it is null or empty, the confirm button only shows a prompt.
     */
    public String selectedUrl;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_open_kejian);
        ButterKnife.bind(this);
    }

    @Override
    public YunPanPresenter createPresenter() {
        return new YunPanPresenter(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        DialogUtils2.showDialog(loadingDialog);
        mPresenter.loadYunPan(UserSession.getInstance().getMobile());
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
    }

    private  void showCoursewareList(YKTYunPanEntity yunPanEntity){
        if (yunPanEntity == null){
            return;
        }
        List<YKTYunPanEntity.CoursewareListBean> courseware_list = yunPanEntity.getCourseware_list();
        // Tablets get a five-column grid with dp_21 and dp_45 spacing; phones get a three-column
        // grid with 10 dp spacing.
        if (ScreenUtils.isTabletDevice(context)){
            // createCoursewareAdapter sets the adapter field as a side effect. So the first
            // successful load builds the grid, and every later load only swaps the data in place.
            if (adapter == null){
                GridSpaceItemDecoration itemDecoration =
                        new GridSpaceItemDecoration(5, (int) context.getResources().getDimension(R.dimen.dp_21),  (int) context.getResources().getDimension(R.dimen.dp_45));
                initDefaultGridRecyclerView(createCoursewareAdapter(courseware_list),itemDecoration,5);
            }else {
                // Clearing and then adding replaces the whole list, and notifyDataSetChanged
                // redraws every row.
                adapter.getData().clear();
                adapter.addData(courseware_list);
                adapter.notifyDataSetChanged();
            }
        }else {
            if (adapter == null){
                GridSpaceItemDecoration itemDecoration =
                        new GridSpaceItemDecoration(3, ScreenUtils.dip2px(10),  ScreenUtils.dip2px(10));
                initDefaultGridRecyclerView(createCoursewareAdapter(courseware_list),itemDecoration,3);
            }else {
                adapter.getData().clear();
                adapter.addData(courseware_list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private BaseQuickAdapter createCoursewareAdapter(List<YKTYunPanEntity.CoursewareListBean> listBeans) {
        adapter = new YKTChooseYunPanAdapter(listBeans, context);
        // The lambda's first parameter shadows the field, so the body uses this.adapter. Clicking
        // the already marked item does nothing. Otherwise the new item is marked before the old
        // one is unmarked. For example, picking position 4 while 2 is marked marks 4, unmarks 2
        // and leaves selectedPosition at 4.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (selectedPosition == position){
                return;
            }
            YKTYunPanEntity.CoursewareListBean item = this.adapter.getItem(position);
            item.setSelected(true);
            selectedUrl = item.getUrl();
            // Passing payload 1 lets the row be rebound partially instead of fully.
            this.adapter.notifyItemChanged(position,1);

            if (selectedPosition != -1){
                this.adapter.getItem(selectedPosition).setSelected(false);
                this.adapter.notifyItemChanged(selectedPosition,1);
            }
            selectedPosition = position;

        });

        // The adapter shows this view when the list has no items, with an icon drawn above the
        // text.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_ykt_class_record, null);
        TextView tvEmpty  = emptyView.findViewById(R.id.tv);
        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.mipmap.ic_no_kejian_pad),null,null);
        tvEmpty.setText("还没有上传课件哟");
        this.adapter.setEmptyView(emptyView);

        return adapter;
    }
    @Override
    public void onFileAdded(boolean success, String msg, NormalResult stateModel) {

    }

    @Override
    public void onYunPanInfo(boolean success, String msg, YKTYunPanEntity yunPanEntity) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (success){
            showCoursewareList(yunPanEntity);
        }else {
            showMessage(msg);
        }
    }

    @Override
    public void onSmsSent(boolean success, String msg, NormalResult stateModel) {

    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_sure)
    public void choose(View view) {
        // TextUtils.isEmpty covers both null (nothing picked yet) and an empty URL.
        if (TextUtils.isEmpty(selectedUrl)){
            showMessage("请选择课件");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("path",selectedUrl);
        setResult(YKTRoomTeacherActivity.TYPE_OPEN_FILE,intent);
        finish();
    }
}
