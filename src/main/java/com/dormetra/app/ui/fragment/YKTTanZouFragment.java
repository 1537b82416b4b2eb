/*
 * Plain score page built through two newInstance overloads. It loads the score with no
 * accompaniment ids, shows only the mode label as its extra, and adds bar-by-bar play, a local
 * copy of the loaded score and info-only buttons on top of the shared classroom behaviour.
 */
package com.dormetra.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config2.UserSession;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.dormetra.app.R;
import com.dormetra.app.model.HarmonyScoreInfoEntity;
import com.dormetra.app.model.PracticeReportEntity;
import com.dormetra.app.model.StudentWorkInfoEntity;
import com.dormetra.app.ui.view.HuabiRecycler;
import com.dormetra.app.utils.SharedPreferencesMgr;
import com.google.gson.Gson;

import java.util.List;

/**
 * 云课堂学生端的曲谱页（老师推送的曲谱、课程或作业）：显示曲谱，跟随老师的开始/暂停、速度、
 * 键盘、模式和按小节演奏的指令，并同步老师的板书。学生自己的落笔经PlayCallback.onTeacherDraw
 * 交给房间页发送
 */
public class YKTTanZouFragment extends YKTTanZouBaseFragment {

    /**
     * type 0为曲谱或课程，1为作业
     */
    public static YKTTanZouFragment newInstance(int scoreId, int type, String mobile) {
        // Puts no "bean" entry into the arguments, unlike the homework overload below.
        YKTTanZouFragment fragment = new YKTTanZouFragment();
        Bundle args = new Bundle();
        args.putInt("score_id", scoreId);
        args.putInt("playType", type);
        args.putString("mobile", mobile);
        fragment.setArguments(args);
        return fragment;
    }

    public static YKTTanZouFragment newInstance(int scoreId, int type, StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo model) {
        YKTTanZouFragment fragment = new YKTTanZouFragment();
        Bundle args = new Bundle();
        args.putInt("score_id", scoreId);
        args.putInt("playType", type);
        // The mobile comes from the current UserSession instead of a parameter, and the homework
        // model goes in as a Parcelable under "bean".
        args.putString("mobile", UserSession.getInstance().getMobile());
        args.putParcelable("bean", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Autowired(name = "record")
    public PracticeReportEntity.ReportInfoBean practiceRecord;
    /**
     * 模式（playMode，在YKTTanZouBaseFragment里）取自"modeYLCG"
     */
    @Autowired(name = "speedYLCG")
    public int playSpeed;

    @BindView(R.id.tv_homework)
    public TextView tvPushHomework;

    /**
     * 老师按小节演奏（T2S_12）时的小节序号，type 2、3为整首
     */
    public List<Integer> playIndexes;

    /**
     * Must be called for the room to receive any event; without it every notification is skipped.
     */
    public void setPlayListener(PlayCallback listener) {
        this.listener = listener;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_ykt_tanzou, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The layout's recyclerView must be a HuabiRecycler for the cast in this method to succeed,
     * and it is linked to huaBiView before the request goes out.
     */
    @Override
    protected void loadScore() {
        ((HuabiRecycler) rv).setDoodleView(huaBiView);
        // 没有A、B段伴奏
        presenter.loadHarmonyScore(0, 0, scoreId);
    }

    @Override
    protected void showScoreExtras(HarmonyScoreInfoEntity entity) {
        // Refreshes the label from the current playMode, which may already differ from the default
        // if setPlayMode ran before the score arrived.
        tvModel.setText(modeName(playMode));
    }

    /**
     * 老师按小节演奏（T2S_12）：type 0、1带小节序号，2、3为整首；cycle为循环
     */
    public void playByIndexes(Integer type, List<Integer> indexes, Boolean cycle) {
        // The indexes are stored as given and a null cycle counts as no loop; playback then starts
        // through handleCommand, so the call is dropped before the score loads.
        playIndexes = indexes;
        isLooping = cycle != null && cycle;
        imgXunHuan.setImageResource(isLooping ? R.mipmap.xunhuan_black : R.mipmap.xunhuan_white);
        handleCommand(1);
    }

    @OnClick(R.id.tv_homework)
    public void homework(View view) {
        showMessage("作业由老师布置");
    }

    @OnClick(R.id.tv_download)
    public void download(View view) {
        // There is nothing to store before the score loads.
        if (scoreEntity == null) {
            return;
        }
        // Stores the whole entity as Gson JSON under a key built from scoreId; for example,
        // scoreId 42 gives "cache_key_score_download42".
        SharedPreferencesMgr.setString("cache_key_score_download" + scoreId, new Gson().toJson(scoreEntity));
        showMessage("下载完成");
    }

    @OnClick(R.id.tv_setting)
    public void showSettingDialog(View view) {
        // Only reports the current tempo and mode, since both are set by the teacher.
        showMessage("当前速度" + tempo + "，模式：" + modeName(playMode));
    }
}
