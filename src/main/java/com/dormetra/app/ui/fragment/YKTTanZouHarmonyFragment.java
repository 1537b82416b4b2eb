/*
 * Ensemble score page. It loads the score together with the A and B accompaniment ids, and it
 * shows each accompaniment's label, row and first picture only when the server returned one. On
 * top of the shared classroom behaviour it adds a transpose screen and accompaniment buttons that
 * only show a message.
 */
package com.dormetra.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config2.UserSession;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.dormetra.app.R;
import com.dormetra.app.model.HarmonyScoreInfoEntity;
import com.dormetra.app.model.PracticeReportEntity;
import com.dormetra.app.ui.activity.ZhuanDiaoActivity;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

/**
 * 云课堂学生端的合奏曲谱页：显示老师推送的曲谱（含A、B段伴奏），跟随老师的开始/暂停、速度、
 * 键盘和模式指令，并同步老师的板书。学生自己的落笔经PlayCallback.onTeacherDraw交给房间页发送
 */
public class YKTTanZouHarmonyFragment extends YKTTanZouBaseFragment {

    /**
     * Puts only score_id and the session's mobile into the arguments; no "aId" or "bId" entry is
     * added here.
     */
    public static YKTTanZouHarmonyFragment newInstance(int scoreId) {
        YKTTanZouHarmonyFragment fragment = new YKTTanZouHarmonyFragment();
        Bundle args = new Bundle();
        args.putInt("score_id", scoreId);
        args.putString("mobile", UserSession.getInstance().getMobile());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both accompaniment ids go straight to loadHarmonyScore together with scoreId.
     */
    @Autowired(name = "aId")
    public int aPart;
    @Autowired(name = "bId")
    public int accompanyBId;
    @Autowired(name = "record")
    public PracticeReportEntity.ReportInfoBean reportInfo;
    @Autowired(name = "modeYLCG")
    public int mode2;
    @Autowired(name = "speedYLCG")
    public int speed;

    @BindView(R.id.tv_zhuandiao)
    public TextView tvZhuanDiao;
    @BindView(R.id.img_a)
    public ImageView imgA;
    @BindView(R.id.img_b)
    public ImageView imgB;
    @BindView(R.id.tv_a)
    public TextView tvA;
    @BindView(R.id.tv_b)
    public TextView tvB;
    @BindView(R.id.ll_a)
    public LinearLayout llA;
    @BindView(R.id.ll_b)
    public LinearLayout llB;

    /**
     * Plays the same role as setPlayListener on the plain page; without it every room notification
     * is skipped.
     */
    public void setListener(PlayCallback listener) {
        this.listener = listener;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_ykt_tanzou_harmony, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void loadScore() {
        // Unlike the plain page, the A and B ids are sent ahead of scoreId instead of zeros.
        presenter.loadHarmonyScore(aPart, accompanyBId, scoreId);
    }

    @Override
    protected void showScoreExtras(HarmonyScoreInfoEntity entity) {
        // A and B are handled the same way, each with its own label, row and picture.
        showAccompany(entity.getA_accompany_list(), tvA, llA, imgA);
        showAccompany(entity.getB_accompany_list(), tvB, llB, imgB);
    }

    private void showAccompany(List<HarmonyScoreInfoEntity.BAccompanyListBean> list, TextView tv, LinearLayout ll, ImageView img) {
        // A null list and an empty list both count as having no accompaniment.
        boolean has = list != null && list.size() > 0;
        tv.setVisibility(has ? View.VISIBLE : View.GONE);
        ll.setVisibility(has ? View.VISIBLE : View.GONE);
        if (has) {
            // Only the first entry's picture is loaded; when the list is empty the label and row
            // are hidden and the picture view is left as it was.
            GlideUtil.loadImage(activity, list.get(0).getPic_path(), img);
        }
    }

    @OnClick(R.id.tv_zhuandiao)
    public void zhuandiao(View view) {
        // Passes scoreId under "score_id", the same key the arguments use.
        Intent intent = new Intent(activity, ZhuanDiaoActivity.class);
        intent.putExtra("score_id", scoreId);
        startActivity(intent);
    }

    @OnClick(R.id.img_a)
    public void accompanyA(View view) {
        // The accompaniment is chosen by the teacher, so the tap only shows a message.
        showMessage("伴奏由老师选择");
    }

    @OnClick(R.id.img_b)
    public void accompanyB(View view) {
        showMessage("伴奏由老师选择");
    }
}
