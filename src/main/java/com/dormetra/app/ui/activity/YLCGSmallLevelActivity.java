/*
 * Shows one sublevel's poster, name and question count, and starts the answering screen from it.
 * The sublevel id from the intent is sent to the presenter, and the success callback stores the
 * test list, life count, reward info and name in fields. The start button forwards those fields to
 * AnswerYLCGQuestionActivity, so it works only after a detail has arrived.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.view.LevelDetailCallback;
import app.presenter.LevelDetailPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.YLCGBigLevelDetailEntity;
import com.dormetra.app.model.YLCGSmallLevelDetailEntity;
import com.dormetra.app.utils.GlideUtil;

import java.util.ArrayList;

public class YLCGSmallLevelActivity extends BaseMvpActivity<LevelDetailPresenter> implements LevelDetailCallback {
    public int subLevelId;
    @BindView(R.id.img_map)
    public ImageView imgMap;
    @BindView(R.id.tv_level)
    public TextView tvName;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    public String levelName;

    /**
     * Remains null until a successful detail with a non-null test list arrives; start checks this
     * field to tell whether data is ready.
     */
    public ArrayList<YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean> testList;
    /**
     * Boxed, because the value comes straight from the detail entity and may be null; it is
     * forwarded as it is.
     */
    public Integer lifeNum;
    public int levelId;
    public YLCGSmallLevelDetailEntity.SublevelInfoBean.BunusInfoBean rewardInfo;

    @Override
    public LevelDetailPresenter createPresenter() {
        return new LevelDetailPresenter(this);
    }

    @Override
    public void initParams() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_small_level);
        ButterKnife.bind(this);
        int orientation = getRequestedOrientation();
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Extra keys match the ones YLCGBigLevelActivity sets on its icon click; -1 marks a
        // missing value.
        subLevelId = getIntent().getIntExtra("subLevel_id", -1);
        levelId = getIntent().getIntExtra("level_id", -1);
        // Without a sublevel id no request is made, so testList stays null and start only shows
        // the error message.
        if (subLevelId != -1) {
            presenter.loadSmallLevelDetail(subLevelId);
        }

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }

    @OnClick(R.id.img_start)
    public void start(View view) {
        // A null list means no usable detail has arrived yet, either because the request failed or
        // it is still running, so the user is shown a message instead.
        if (testList == null) {
            showMessage("数据异常，请退出重试");
        } else {
            Intent intent = new Intent(this, AnswerYLCGQuestionActivity.class);
            // The list is passed as an ArrayList extra, so its elements must be serializable for
            // the intent to accept it.
            intent.putExtra("list", testList);
            intent.putExtra("life_num", lifeNum);
            intent.putExtra("level_id", levelId);
            intent.putExtra("subLevel_id", subLevelId);
            intent.putExtra("rewardBean", rewardInfo);
            intent.putExtra("levelName", levelName);
            startActivity(intent);
        }
    }

    @Override
    public void onBigLevelDetail(boolean success, String msg, YLCGBigLevelDetailEntity bigLevelDetailEntity) {

    }

    /**
     * A success with a null entity does nothing; a failure shows the presenter's message.
     */
    @Override
    public void onSmallLevelDetail(boolean success, String msg, YLCGSmallLevelDetailEntity smallLevelDetailEntity) {
        if (success) {
            if (smallLevelDetailEntity != null) {
                YLCGSmallLevelDetailEntity.SublevelInfoBean sublevelInfoBean = smallLevelDetailEntity.getSublevel_info();
                showSublevelInfo(sublevelInfoBean);
            }
        } else {
            showMessage(msg);
        }
    }

    private void showSublevelInfo(YLCGSmallLevelDetailEntity.SublevelInfoBean sublevelInfoBean) {
        // Returns before any field is touched, so earlier values stay in place when the info is
        // missing.
        if (sublevelInfoBean == null) {
            return;
        }
        rewardInfo = sublevelInfoBean.getBunus_info();
        levelName = sublevelInfoBean.getName();
        GlideUtil.loadImageNoZW(sublevelInfoBean.getPoster_path(), imgMap);
        tvName.setText(levelName);
        testList = sublevelInfoBean.getTest_list();
        lifeNum = sublevelInfoBean.getLife_num();
        // The count label is only updated when the list exists; otherwise it keeps its layout
        // text.
        if (testList != null) {
            tvNum.setText("共" + testList.size() + "题");
        }
    }
}
