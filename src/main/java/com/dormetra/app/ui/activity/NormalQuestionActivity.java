/*
 * Shows a list of FAQ categories. initParams sets the layout and binds the clicks for back, search
 * and the video entry. initData2 opens a loading dialog and asks the presenter for the list. The
 * presenter answers through onNormalQuestionList, which closes the dialog and then either fills
 * the list or shows the error message. This screen only requests the list, so the detail callback
 * does nothing.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.view.NormalQuestionCallback;
import app.presenter.NormalQuestionPresenter;
import app.dialog.DialogUtils2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalQuestionDetailEntity;
import com.dormetra.app.model.NormalQuestionEntity;
import com.dormetra.app.ui.adapter.QuestionTypeAdapter;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.List;

public class NormalQuestionActivity extends BaseMvpActivity<NormalQuestionPresenter> implements NormalQuestionCallback {
    public Dialog loadingDialog;

    @Override
    public NormalQuestionPresenter createPresenter() {
        return new NormalQuestionPresenter(this);
    }

    @Override
    public void onNormalQuestionList(boolean success, String msg, NormalQuestionEntity entity) {
        // The dialog is dismissed before the branch, so it closes on success and on failure alike.
        DialogUtils2.dismiss(loadingDialog);

        if (success) {
            // A successful reply with no entity leaves the list unbuilt and shows no toast.
            if (entity == null) {
                return;
            }

            showFaqList(entity.getFaq_list());
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onNormalQuestionDetail(boolean success, String msg, NormalQuestionDetailEntity entity) {

    }

    private void showFaqList(List<NormalQuestionEntity.FaqListBean> list) {
        // A new adapter is built for each reply and handed to the base class's initRecyclerView,
        // with null as the second argument.
        BaseQuickAdapter adapter = createAdapter(list);
        initRecyclerView(adapter, null);
    }

    private BaseQuickAdapter createAdapter(List<NormalQuestionEntity.FaqListBean> data) {
        return new QuestionTypeAdapter(data, mContext);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_normal_question);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this,true);
        // Kept in a field so that the presenter callback can dismiss the same dialog later.
        loadingDialog = DialogUtils2.create(this, "Loading...");
        DialogUtils2.show(loadingDialog);
        presenter.loadNormalQuestionList();
    }

    /**
     * This overload takes the clicked view, so it does not override Activity.finish();
     * super.finish() is what actually closes the screen.
     */
    @OnClick(R.id.img_back)
    public void finish(View view) {
        super.finish();
    }

    @OnClick(R.id.ll_search)
    public void search(View view) {
        // The search screen is started on top, and this screen stays on the back stack.
        Intent intent = new Intent(mContext, SearchQuestionActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.new_video)
    public void newVideo(View view) {
        Intent intent = new Intent(mContext, NewPeopleVideoActivity.class);
        startActivity(intent);
    }
}
