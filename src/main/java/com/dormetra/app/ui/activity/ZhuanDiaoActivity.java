/*
 * Lists score entries loaded for the score id passed in the launching Intent and handles the
 * user's pick. initData2 reads score_id and score_status and asks ScoreListPresenter for the list,
 * and onZhuanDiaoScoreListLoaded builds a ZhuanDiaoAdapter from that list and scoreId. When an
 * item is clicked, the adapter's selected id is updated first. Then score_status decides between
 * posting a ZhuanDiaoMsg on the default EventBus and starting TanZouHarmonyActivity with the
 * picked score_id, and the page finishes in both cases.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.view.ZhuanDiaoScoreCallback;
import app.presenter.ScoreListPresenter;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.ZhuanDiaoScoreList;
import com.dormetra.app.model.eventbusmsg.ZhuanDiaoMsg;
import com.dormetra.app.ui.adapter.ZhuanDiaoAdapter;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * class describe：转调页面
 */
public class ZhuanDiaoActivity extends BaseMvpActivity<ScoreListPresenter> implements ZhuanDiaoScoreCallback {

    /**
     * Read from the "score_id" extra, defaulting to -1 when absent; used both for the list request
     * and by the adapter.
     */
    public int scoreId;

    /**
     * Defaults to 0 when the extra is absent, so a caller that omits score_status gets the
     * analysis page.
     */
    public int scoreStatus; // 为0时跳转到弹奏分析页面

    //--------请求转调成绩列表接口--------//
    @Override
    public ScoreListPresenter createPresenter() {
        return new ScoreListPresenter(this);
    }


    /**
     * 关闭转调页面
     *
     * @param view
     */
    @OnClick(R.id.img_back)
    public void close(View view) {
        finish();
    }

    /**
     * 处理获取转调成绩列表数据
     *
     * @param success
     * @param message
     * @param data
     */
    @Override
    public void onZhuanDiaoScoreListLoaded(boolean success, String message, ZhuanDiaoScoreList data) {
        if (success) {
            // data is dereferenced whenever success is true, so a successful response must include
            // a body; a null list leaves the page empty and shows no message.
            List<ZhuanDiaoScoreList.CollectionScoreListBean> list = data.getCollection_score_list();
            if (list != null) {
                // Each successful load builds a new adapter, and the null argument is passed
                // through to the base class.
                initDefaultLinearRecyclerView(createAdapter(list), null);
            }
        } else {
            showMessage(message);
        }
    }

    /**
     * 转调成绩适配器
     *
     * @param list
     * @return
     */
    private BaseQuickAdapter createAdapter(List<ZhuanDiaoScoreList.CollectionScoreListBean> list) {
        ZhuanDiaoAdapter adapter = new ZhuanDiaoAdapter(list, this, scoreId);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter1, @NonNull @NotNull View view, int postion) {
                ZhuanDiaoScoreList.CollectionScoreListBean bean = adapter.getItem(postion);
                // The selection is updated before the branch, even though the page closes right
                // afterwards.
                adapter.setSelectedScoreId(bean.getScore_id()); // 刷新adapter

                if (scoreStatus != 0) {
                    // With a non-zero score_status, the chosen id goes only to EventBus
                    // subscribers and no activity is started.
                    EventBus.getDefault().post(new ZhuanDiaoMsg(bean.getScore_id())); // 发送转调成绩消息
                } else {
                    // 跳转到弹奏分析页面,进行对应转调成绩的弹奏分析
                    Intent intent = new Intent(context, TanZouHarmonyActivity.class);
                    intent.putExtra("score_id", bean.getScore_id());
                    startActivity(intent);
                }
                // Runs on both branches, so every pick closes the list.
                finish(); // 关闭当前页面
            }
        });
        return adapter;
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_zhuandiao);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);

        // 获取页面传递的id
        Intent intent = getIntent();
        scoreId = intent.getIntExtra("score_id", -1);
        scoreStatus = intent.getIntExtra("score_status", 0);

        // 请求转调成绩列表
        mPresenter.loadScoreList(scoreId);
    }
}
