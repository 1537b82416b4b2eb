/*
 * Adds and removes performers of one activity. Both paths go through submit, which first records
 * the affected actor in pending and whether it is a delete in deleting, then sends the JSON
 * through presenter.sendRequestThree. The result arrives in onPlainResult, where the superclass
 * handling runs first and this class then clears the inputs after a successful add. The activity
 * id and the starting actors come from the intent extras "id" and "list".
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.LayoutDialog;

import com.dormetra.app.R;
import com.dormetra.app.model.HotActionListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.ui.adapter.HotActionAddActorAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动演员：填姓名和手机号添加(jgzs_activity_actor, opt 0)，点演员确认后按手机号删除(opt 2)
 */
public class HotActionAddActorActivity extends HotActionEditActivity<HotActionListEntity.ActivtiyListBean.ActorListBean> {

    /**
     * This screen's own list of actors, filled from the intent and handed to the adapter.
     */
    public List<HotActionListEntity.ActivtiyListBean.ActorListBean> actors = new ArrayList<>();
    public EditText edtName;
    public EditText edtMobile;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_hot_action_add_actor);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        edtName = findViewById(R.id.edt_name);
        edtMobile = findViewById(R.id.edt_mobile);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_add).setOnClickListener(v -> add());
        // -1 when the intent has no id; it is still sent as activity_id.
        activityId = getIntent().getIntExtra("id", -1);
        ArrayList<HotActionListEntity.ActivtiyListBean.ActorListBean> list = getIntent().getParcelableArrayListExtra("list");
        if (list != null) {
            // Copied into this screen's own list before it reaches the adapter; a missing extra
            // leaves the list empty.
            actors.addAll(list);
        }
        adapter = new HotActionAddActorAdapter(actors, context);
        // Tapping an actor only asks for confirmation; deletion happens from the dialog.
        adapter.setOnItemClickListener((a, view, position) -> showDeleteDialog(adapter.getItem(position)));
        // Three columns on tablets, two on phones.
        int columns = ScreenUtils.isTabletDevice(context) ? 3 : 2;
        initDefaultGridRecyclerView(adapter, new GridSpaceItemDecoration(columns, ScreenUtils.dip2px(10), 0), columns);
    }

    private void add() {
        String name = edtName.getText().toString().trim();
        String mobile = edtMobile.getText().toString().trim();
        // Both inputs are trimmed first, so whitespace-only input is rejected with a toast and
        // nothing is sent.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入演员姓名");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入演员手机号");
            return;
        }
        // opt 0 adds; the actor is built from the trimmed mobile and name.
        submit(0, new HotActionListEntity.ActivtiyListBean.ActorListBean(mobile, name));
    }

    private void showDeleteDialog(HotActionListEntity.ActivtiyListBean.ActorListBean bean) {
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_delete_class);
        dialog.show();
        // Neither the back key nor a tap outside closes it; only cancel or sure do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        TextView tvName = dialog.findViewById(R.id.tv_name);
        tvName.setText(bean.getName());
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.cancel());
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Sends the same name and mobile with opt 2; the dialog closes right after sending,
            // without waiting for the result.
            submit(2, bean);
            dialog.cancel();
        });
    }

    /**
     * 演员的姓名和手机号就是提交的 name、mobile
     */
    private void submit(int opt, HotActionListEntity.ActivtiyListBean.ActorListBean bean) {
        // Set before the request so the result handling knows which actor and which operation the
        // answer belongs to.
        pending = bean;
        deleting = opt == 2;
        try {
            JSONObject json = new JSONObject();
            json.put("opt", opt);
            json.put("activity_id", activityId);
            json.put("name", bean.getName());
            json.put("mobile", bean.getMobile());
            showLoading();
            // The loading dialog is shown just before the request, after the JSON is fully built.
            presenter.sendRequestThree(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlainResult(boolean result, String message, NormalResult entity) {
        // The superclass handles the shared result first; this override only adds clearing the
        // inputs.
        super.onPlainResult(result, message, entity);
        // Only after a successful add; after a delete or a failure the typed text stays.
        if (result && !deleting) {
            edtName.getText().clear();
            edtMobile.getText().clear();
        }
    }
}
