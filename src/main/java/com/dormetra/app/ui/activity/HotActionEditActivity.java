/*
 * Generic base for screens that add or remove one item of type T through ActionPresenter. A
 * subclass stores the item in pending, sets deleting, shows the loading dialog and sends the
 * request. onPlainResult then closes the dialog and, only on success, removes or appends pending
 * in adapter. On failure it shows the server message and leaves the list unchanged.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;

import app.dialog.DialogUtils2;
import app.presenter.ActionPresenter;
import app.view.PlainResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;

/**
 * 活动的图片、视频、演员页共用：添加(opt 0)或删除(opt 2)一项提交给服务器，结果回来后才改本页的列表。
 * 列表页onResume时重新加载，所以这里只改本页的列表
 */
public abstract class HotActionEditActivity<T> extends BaseMvpActivity<ActionPresenter> implements PlainResultCallback {

    public int activityId;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    public Dialog loadingDialog;
    /**
     * 正在提交的一项：添加时是新的，删除时是要删的（结果回来后才改列表）
     */
    public T pending;
    public boolean deleting;

    @Override
    public ActionPresenter createPresenter() {
        return new ActionPresenter(this);
    }

    protected void showLoading() {
        // The dialog is created on first use and reused for every later submission.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils2.createLoadingDialog(this, "正在处理");
        }
        DialogUtils2.showDialog(loadingDialog);
    }

    @Override
    public void onPlainResult(boolean result, String message, NormalResult entity) {
        // The dialog is dismissed before the result is checked, so it closes on failure too.
        DialogUtils2.dismissDialog(loadingDialog);
        if (!result) {
            showMessage(message);
            return;
        }
        // pending and deleting are read only here, when the reply arrives, so they must be set
        // before sending; a second submission before the reply would overwrite them.
        if (deleting) {
            adapter.remove(pending);
        } else {
            adapter.addData(pending);
        }
    }
}
