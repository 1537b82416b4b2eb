/*
 * Shows the signed-in user's activity entries and lets each one be edited, deleted or given
 * pictures, videos or actors through other screens. Each onResume shows the shared loading dialog
 * and calls presenter.loadHotActions(). The reply arrives in onHotActionList, which dismisses the
 * dialog and hands the entity to showActivityList. That method builds the adapter and RecyclerView
 * once (two columns on tablets, one list otherwise) and afterwards only replaces the adapter's
 * data. A delete goes through requestDelete to presenter.submitHotAction; on success
 * onNormalResult reloads the list and leaves the loading dialog up until onHotActionList closes
 * it.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.config2.UserSession;
import app.view.HotActionCallback;
import app.presenter.HotActionPresenter;
import app.dialog.LayoutDialog;
import app.dialog.DialogUtils2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.HotActionListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.ui.adapter.TeacherHotActionAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotActionTeacherListActivity extends BaseMvpActivity<HotActionPresenter> implements HotActionCallback {
    /**
     * Null until the first list result arrives; showActivityList uses that null to choose between
     * setting up the RecyclerView and refilling the existing adapter.
     */
    public TeacherHotActionAdapter adapter;
    /**
     * Created lazily and shared by the list load and the delete request, so its text comes from
     * whichever caller creates it first. Normally that is onResume, with "Loading...".
     */
    public Dialog loadingDialog;
    /**
     * Holds the entry whose edit dialog was opened most recently; showEditDialog sets it before
     * the dialog is built.
     */
    public HotActionListEntity.ActivtiyListBean currentBean;


    @Override
    public void initParams() {
        setContentView(R.layout.activity_teacher_hot_action);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {

    }

    /**
     * Starts the add screen with no extras, unlike the edit action, which passes the entry under
     * "entity" and opt 1.
     */
    @OnClick(R.id.img_add)
    public void add(View view){
        Intent intent = new Intent(context,HotActionAddActivity.class);
        startActivity(intent);
    }


    /**
     * Stores the new adapter in the field as well as returning it, so later calls to
     * showActivityList take the refill branch. Only img_edit and tv_des are registered as child
     * click views, so taps elsewhere on a row reach no listener here.
     */
    private BaseQuickAdapter createAdapter(List<HotActionListEntity.ActivtiyListBean> list){
        adapter = new TeacherHotActionAdapter(list);
        adapter.addChildClickViewIds(R.id.img_edit,R.id.tv_des);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The item is looked up by the adapter position at click time, so the bean always
                // matches the row the user tapped after a refill.
                HotActionListEntity.ActivtiyListBean bean = adapter.getItem(position);
                int id = view.getId();
                switch (id){
                    case R.id.img_edit:
                        showEditDialog(bean);
                        break;
                    case R.id.tv_des:
                        String comment = bean.getComment();
                        // An entry with no comment opens no dialog, so a tap on its description
                        // does nothing.
                        if(!TextUtils.isEmpty(comment)){
                            showRemarkDialog(comment);
                        }
                        break;

                }
            }
        });
        return adapter;
    }

    /**
     * Shows the entry's comment in a centred dialog that only its tv_buy button can close.
     */
    private void showRemarkDialog(String comment) {
        Dialog dialog = new LayoutDialog(context,R.style.customDialog,R.layout.dialog_beizhu);//创建Dialog并设置样式主题
        dialog.show();
        // With cancelling turned off, neither back nor a touch outside closes the dialog; tv_buy
        // is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        TextView tvWarn = dialog.findViewById(R.id.tv_warn);
        tvWarn.setText(comment);
    }

    /**
     * Opens a bottom-anchored menu for one entry. Each of its five buttons starts one action and
     * then cancels the menu: edit, delete, pictures, videos or actors.
     */
    private void showEditDialog(HotActionListEntity.ActivtiyListBean bean){
        /**
         * 编辑 删除 活动内容 演员列表
         */
        currentBean = bean;
        Dialog dialog = new LayoutDialog(context,R.style.customDialog,R.layout.dialog_edit_hot_action);//创建Dialog并设置样式主题
        dialog.show();
        //在这里面设置指定的宽度
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // Tablets get a fixed width of 704 dp, converted to pixels by dip2px; phones use the full
        // screen width.
        if(ScreenUtils.isTabletDevice(context)){
            params.width = ScreenUtils.dip2px(704);
        }else{
            params.width = ScreenUtils.getScreenWidth(context);
        }
        // The width only takes effect once the changed params are written back to the window.
        window.setAttributes(params);
        dialog.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,HotActionAddActivity.class);
                intent.putExtra("entity",bean);
                // The entry itself travels in "entity". Its id alone is what the picture, video
                // and actor screens receive under "id".
                intent.putExtra("opt",1);
                startActivity(intent);
                dialog.cancel();
            }
        });
        dialog.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled right after the request is sent; the outcome is reported
                // later in onNormalResult.
                requestDelete(bean.getActivtiy_id());
                dialog.cancel();
            }
        });

        dialog.findViewById(R.id.tv_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,HotActionAddPicActivity.class);
                intent.putExtra("id",bean.getActivtiy_id());
                // putParcelableArrayListExtra needs an ArrayList, so the cast assumes getPic_list
                // returns one at runtime; any other List type throws ClassCastException here. The
                // same holds for the video and actor lists below.
                intent.putParcelableArrayListExtra("list",(ArrayList) bean.getPic_list());
                startActivity(intent);
                dialog.cancel();
            }
        });

        dialog.findViewById(R.id.tv_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,HotActionAddVideoActivity.class);
                intent.putExtra("id",bean.getActivtiy_id());
                intent.putParcelableArrayListExtra("list",(ArrayList) bean.getVideo_list());
                startActivity(intent);
                dialog.cancel();
            }
        });

        dialog.findViewById(R.id.tv_people).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,HotActionAddActorActivity.class);
                intent.putExtra("id",bean.getActivtiy_id());
                intent.putParcelableArrayListExtra("list",(ArrayList) bean.getActor_list());
                startActivity(intent);
                dialog.cancel();
            }
        });
    }

    /**
     * Sends {"mobile": the session's mobile, "opt": 2, "activity_id": id} through the presenter,
     * with the loading dialog up while it waits.
     */
    private void requestDelete(int activtiy_id) {
        try{
            JSONObject json = new JSONObject();
            json.put("mobile", UserSession.getInstance().getMobile());
            json.put("opt",2);
            json.put("activity_id",activtiy_id);

            // Reuses the dialog if onResume already made it, so the "正在处理" text shows only when no
            // dialog existed yet.
            if (loadingDialog == null) loadingDialog = DialogUtils2.createDialog(this, "正在处理");
            DialogUtils2.showDialog(loadingDialog);
            presenter.submitHotAction(json.toString());
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Handles both the first load and later reloads. A null result or a null list shows a toast
     * and leaves whatever list is already on screen. An empty list goes through and is shown as
     * empty.
     */
    private void showActivityList(HotActionListEntity result) {
        if(result == null || result.getActivtiy_list() == null){
            showToast("暂无数据");
            return;
        }

        if(ScreenUtils.isTabletDevice(context)){
            /**
             * 设置两列显示
             */
            if(adapter == null) {
                // Two columns here match the span count of 2 given to initDefaultGridRecyclerView
                // below.
                GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(2,0, ScreenUtils.dip2px(15));
                // This local shadows the field, but createAdapter has already assigned the same
                // object to the field.
                BaseQuickAdapter adapter = createAdapter(result.getActivtiy_list());
                initDefaultGridRecyclerView(adapter,itemDecoration,2);
            }else{
                // Refill path: the backing list is cleared and refilled in place, then one full
                // notify redraws every row. The layout chosen on the first load is kept even if
                // the tablet check would now differ.
                adapter.getData().clear();
                adapter.addData(result.getActivtiy_list());
                adapter.notifyDataSetChanged();
            }
        }else{
            if(adapter == null){
                BaseQuickAdapter adapter = createAdapter(result.getActivtiy_list());
                initDefaultLinearRecyclerView(adapter,null);
            }else{
                adapter.getData().clear();
                adapter.addData(result.getActivtiy_list());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public HotActionPresenter createPresenter() {
        return new HotActionPresenter(this);
    }

    /**
     * On success the loading dialog stays open, because the reload that follows dismisses it in
     * onHotActionList. Only a failure closes it here.
     */
    @Override
    public void onNormalResult(boolean isSuccess, String msg, NormalResult result) {
        if(isSuccess){
            presenter.loadHotActions();
        }else{
            DialogUtils2.dismissDialog(loadingDialog);
            showToast(msg);
        }
    }

    @Override
    public void onHotActionList(boolean isSuccess, String msg, HotActionListEntity result) {
        // Dismissed before checking isSuccess, so a failed load never leaves the dialog up.
        DialogUtils2.dismissDialog(loadingDialog);
        if (isSuccess){
            showActivityList(result);
        }else{
            showToast(msg);
        }
    }

    /**
     * Runs on first display and again on return from the add, edit, picture, video and actor
     * screens, so their changes appear without manual refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loadingDialog == null) loadingDialog = DialogUtils2.createDialog(this, "Loading...");
        DialogUtils2.showDialog(loadingDialog);
        presenter.loadHotActions();
    }


    /**
     * An overload taking the clicked View, bound to img_back, that delegates to the framework's
     * no-argument finish().
     */
    @OnClick(R.id.img_back)
    public void finish(View view){
        finish();
    }
}
