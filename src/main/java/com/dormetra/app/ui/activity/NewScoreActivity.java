/*
 * Lists newly added scores under a fixed title and opens a score's detail screen on tap. initData2
 * attaches an adapter backed by scoreList and starts the load, and onMusicResult replaces the rows
 * with the reply. The item click listener set in initListener reads the adapter field, so the
 * adapter has to exist before initListener runs.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import app.view.MusicCallback;
import app.presenter.MusicPresenter2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.GetNewMusicEntity;
import com.dormetra.app.ui.adapter.NewScoreListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewScoreActivity extends BaseMvpActivity<MusicPresenter2> implements MusicCallback {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    public BaseQuickAdapter adapter;
    /**
     * Starts empty and backs the adapter made in createAdapter.
     */
    public List<GetNewMusicEntity.ScoreListBean> scoreList = new ArrayList<>();

    @OnClick(R.id.img_back)
    public void finishAC(View v) {
        finish();
    }

    @Override
    public MusicPresenter2 createPresenter() {
        return new MusicPresenter2(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.layout_recyclerview);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Takes the tapped row's bean from the adapter data and routes to the detail screen with
        // its score_id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GetNewMusicEntity.ScoreListBean scoreBean = (GetNewMusicEntity.ScoreListBean) adapter.getData().get(position);
            ARouter.getInstance().build("/app/ScoreDetailActivity").withInt("score_id", scoreBean.getScore_id()).navigation();
        });
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        initStatusBar(R.color.colorPrimary);
        tvTitle.setText("新上乐曲");
        initRecyclerView(createAdapter(), null);
        presenter.loadNewMusic();

    }

    private BaseQuickAdapter createAdapter() {

        // Builds the list adapter over scoreList and stores it in the adapter field that
        // initListener and onMusicResult use.
        adapter = new NewScoreListAdapter(scoreList, true, false, true);
        return adapter;
    }

    @Override
    public void onMusicResult(Boolean success, String msg, GetNewMusicEntity newMusic) {
        if (success) {
            if (newMusic != null) {
                // Clears the current rows and then adds the reply's list, so repeated loads
                // replace the rows rather than append to them.
                adapter.getData().clear();
                adapter.addData(newMusic.getScore_list());
                adapter.notifyDataSetChanged();
            }
        } else {
            showToast(msg);
        }
    }
}
