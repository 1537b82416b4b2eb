/*
 * Shows the user's saved scores in a list, loaded through MusicPresenter by the session's mobile
 * number each time the screen resumes, and lets the user pick entries to remove. The title bar's
 * right label doubles as the select-mode switch. While select mode is on, a tap toggles an item's
 * selected flag instead of opening its detail route, and a bottom bar offers select-all and
 * delete. Delete sends the chosen score ids as JSON through submitMusic, and a successful reply
 * triggers a fresh load that rebuilds the adapter's data.
 */
package com.dormetra.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config2.UserSession;
import app.presenter.MusicPresenter;
import app.view.NewMusicCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.GetNewMusicEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.ui.adapter.NewScoreListAdapter;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/MyCollectionActivity")
public class MyCollectionActivity extends BaseMvpActivity<MusicPresenter> implements NewMusicCallback {
    @BindView(R.id.ll_main)
    public LinearLayout llMain;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.view1)
    public View view;
    @BindView(R.id.tv_all)
    public TextView tvAll;
    /**
     * Created in createAdapter during initData; the item listener and the load callback both
     * dereference it, so it has to exist before they run.
     */
    public NewScoreListAdapter scoreAdapter;
    /**
     * Handed to the adapter at creation; later changes in this class go through
     * scoreAdapter.getData() rather than this field.
     */
    public List<GetNewMusicEntity.ScoreListBean> scoreList = new ArrayList<>();
    /**
     * Mirrors the select mode switched in bindClick; the item click listener reads it to choose
     * between toggling selection and navigating.
     */
    public boolean editMode = false;
    @BindView(R.id.tv_no_collection)
    public TextView tvNoCollection;

    /**
     * A non-empty list replaces the adapter contents and shows the select label. An empty list
     * clears the adapter and shows the empty-collection text. A null entity only swaps those two
     * views, and a failure shows the message.
     */
    @Override
    public void onNewMusicLoaded(Boolean isSuccess, String message, GetNewMusicEntity musicEntity) {
        if (isSuccess) {
            if (musicEntity!=null){
                if (musicEntity.getScore_list()!=null&&musicEntity.getScore_list().size()>0){
                    tvNoCollection.setVisibility(View.GONE);
                    tvRight.setVisibility(View.VISIBLE);
                    // Clearing before addData stops a reload from appending to the rows already
                    // shown: resuming with 3 rows and receiving the same 3 would otherwise give 6.
                    scoreAdapter.getData().clear();
                    scoreAdapter.addData(musicEntity.getScore_list());
                    scoreAdapter.notifyDataSetChanged();
                }else {
                    scoreAdapter.getData().clear();
                    scoreAdapter.notifyDataSetChanged();
                    // Hiding the select label means select mode cannot be entered while there is
                    // nothing to pick.
                    tvRight.setVisibility(View.GONE);
                    tvNoCollection.setVisibility(View.VISIBLE);
                }
            }else {
                tvRight.setVisibility(View.GONE);
                tvNoCollection.setVisibility(View.VISIBLE);
            }

        } else {
            showMessage(message);
        }
    }

    @Override
    public MusicPresenter createPresenter() {
        return new MusicPresenter(this);
    }

    /**
     * Reply to submitMusic from deleteSelected; on success the list is loaded again, so the
     * removed scores drop out of it.
     */
    @Override
    public void onNormalResultReceived(Boolean isSuccess, String message, NormalResult result) {
        if (isSuccess) {
            presenter.loadNewMusic(UserSession.getInstance().getMobile());
        } else {
            showMessage(message);
        }
    }

    /**
     * Shared handler for the title-bar and bottom-bar buttons, which the binding class routes
     * here.
     */
    @OnClick(value = {R.id.tv_right, R.id.img_back, R.id.tv_all, R.id.tv_delete})
    public void bindClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // The label text is the state: 选择 means select mode is off, so this branch turns
                // it on and shows the bottom bar, while any other text turns it off.
                if (tvRight.getText().toString().equals("选择")) {
                    tvRight.setText("取消");
                    llBottom.setVisibility(View.VISIBLE);
                    scoreAdapter.setSelectMode(true);
                    editMode = true;
                } else {
                    tvRight.setText("选择");
                    llBottom.setVisibility(View.GONE);
                    scoreAdapter.setSelectMode(false);
                    editMode = false;
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_all:
                // Same pattern for select-all: the current label text decides whether every row is
                // marked or unmarked.
                if (tvAll.getText().toString().equals("全选")) {
                    tvAll.setText("取消全选");
                    setAllSelected(true);
                } else {
                    tvAll.setText("全选");
                    setAllSelected(false);
                }
                break;
            case R.id.tv_delete:
                deleteSelected();
                break;
        }
    }

    /**
     * Loading on every resume, not only once at creation, refreshes the list after the user
     * returns from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadNewMusic(UserSession.getInstance().getMobile());
    }

    /**
     * Sets the flag on every row the adapter holds, then redraws the whole list once instead of
     * once per item.
     */
    private void setAllSelected(boolean selectAll) {
        for (GetNewMusicEntity.ScoreListBean scoreListBean : scoreAdapter.getData()) {
            scoreListBean.setSelected(selectAll);
        }
        scoreAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the ids of the selected rows in adapter order and submits them together with the
     * user's mobile number.
     */
    private void deleteSelected() {
        // Stays null until a selected row is found; with no selection it remains null, and
        // org.json's put with a null value leaves score_list out of the object.
        JSONArray scoreArray = null;
        for (GetNewMusicEntity.ScoreListBean scoreListBean : scoreAdapter.getData()) {
            if (scoreListBean.isSelected()) {
                if (scoreArray == null) {
                    scoreArray = new JSONArray();
                }
                scoreArray.put(scoreListBean.getScore_id());
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("score_list", scoreArray);
            object.put("mobile", UserSession.getInstance().getMobile());
            object.put("optype", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is sent whatever was selected; its result arrives in onNormalResultReceived.
        presenter.submitMusic(object.toString());
    }

    private BaseQuickAdapter createAdapter() {
        // Stores the adapter in the field before returning it, so the listener and the callbacks
        // can reach it after initData hands it to the recycler setup.
        scoreAdapter = new NewScoreListAdapter(scoreList, false, true, false);
        return scoreAdapter;
    }

    @Override
    public void initParams() {
        setContentView(R.layout.layout_recyclerview);
        // Binding has to follow setContentView, because the view lookups run against the layout
        // that was just inflated.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        view.setVisibility(View.VISIBLE);
        llMain.setBackgroundColor(getResources().getColor(R.color.white_f5));
        rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_gray);
        tvTitle.setText("我的收藏");
        tvRight.setText("选择");
        tvRight.setTextColor(Color.parseColor("#7F35AB"));
        tvTitle.setTextColor(Color.parseColor("#222222"));
        // initListener registers its click listener on the adapter created here, so it depends on
        // this call having run.
        initDefaultLinearRecyclerView(createAdapter(), null);
    }

    @Override
    public void initListener() {
        // In select mode a tap flips that row's flag and redraws only that row; otherwise it opens
        // the score detail route with the row's score_id.
        scoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetNewMusicEntity.ScoreListBean bean = scoreAdapter.getData().get(position);
            if (editMode) {
                bean.setSelected(!bean.isSelected());
                scoreAdapter.notifyItemChanged(position);
            } else {
                ARouter.getInstance().build("/app/ScoreDetailActivity").withInt("score_id", bean.getScore_id()).navigation();
            }
        });
    }
}
