package com.dormetra.app.ui.activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;
import core.common.app.config.UserManager;
import app.presenter.PlayResultPresenter;
import app.view.PlayResultCallback;
import app.dialog.LoadingDialogHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.UserPlayMIDIEntity;
import com.dormetra.app.utils.MIDIHelper;
import com.dormetra.app.utils.ScoreInfoUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.SharedPreferencesMgr;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/TanZouHarmonyActivity")
public class TanZouHarmonyActivity extends BaseMvpActivity<PlayResultPresenter> implements PlayResultCallback {
    public ScoreYanZouEntity.ScoreInfoBean scoreInfo;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> mLineBeans;
    public Dialog loadingDialog;
    public String lastSavedPath;
    public double startSampleTime;
    public List<View> animationViews;
    public List<ScoreYanZouEntity.ScoreInfoBean.PagesBean> pages;
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> msgBeans;
    public int rowIndex;
    public double lineCorrectCursorFloat;
    public long startTime;
    public double lineX;
    @BindView(R.id.ic_back_play_back)
    public ImageView imgBackPlayBack;
    @BindView(R.id.img_xunhuan)
    public ImageView imgXunHuan;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.ll_fenduan)
    public LinearLayout llFD;
    public ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean sampleMidiBean;
    public int curIndex3;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.recyclerView)
    public RecyclerView rv;
    public float pixelScale;
    public List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> totalMsgsList;
    @BindView(R.id.tv_fenduan)
    public TextView tvFD;
    @BindView(R.id.tv_model)
    public TextView tvModel;
    @BindView(R.id.tv_qianpi)
    public TextView tvQianPi;
    @BindView(R.id.tv_shiting)
    public TextView tvShiTing;
    public DecimalFormat df;
    public ScoreYanZouEntity scoreEntity;
    @BindView(R.id.view_square)
    public View viewSquare;
    @Autowired(name = "play_back_path")
    public String playBackPath;
    public Dialog accompanyDialog;
    public List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> scorePicList;
    public TextView sureTextView;
    @Autowired(name = "score_id")
    public int scoreId = -1;
    @Autowired(name = "aId")
    public int aId = 0;
    @Autowired(name = "bId")
    public int bId = 0;
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> leftMsgs;
    public double realLineCursor;
    public double lastY;
    public int curIndex2;
    public int curListSize;
    public int curChordIndex;
    public int beatCurIndex;
    public float speedRatio2;
    public int cursorXInt;
    public boolean isCompareMode;
    public boolean isStarted;
    public boolean isPlaying;
    public boolean isPaused;
    public int playMode;
    public int doneCount;
    public int currentIndex;
    public boolean isSyncing;
    public int animatorTime;
    public int endNoteIndex;

    @OnClick(R.id.img_xunhuan)
    public void xunhuan(View v){
        // Loop mode can only be toggled after the score has loaded and while nothing is playing or
        // paused.
        if (scoreEntity == null) {
            return;
        }
        if (isPlaying || isPaused) {
            return;
        }
        isStarted = !isStarted;
        if (isStarted == true) {
            imgXunHuan.setImageResource(R.mipmap.xunhuan_black);
        } else {
            imgXunHuan.setImageResource(R.mipmap.xunhuan_white);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle bundle){
        loadingDialog = LoadingDialogHelper.createLoadingDialog(this, "数据加载中...");
        LoadingDialogHelper.showDialog(loadingDialog);
        ActivityApi.loadScore(aId, bId, scoreId);
        // The signature button stays visible for user type 0 only when the user is logged out.
        // Logged-in users of other types also load their signature, keyed by mobile number.
        if (UserManager.getInstance().isLoggedIn()) {
            if (UserManager.getInstance().getUser().getUser_type() == 0) {
                tvQianPi.setVisibility(View.GONE);
            } else {
                tvQianPi.setVisibility(View.VISIBLE);
                ActivityApi.loadSignature(UserManager.getInstance().getMobile());
            }
        }
        // A playback path opens the page in correction mode with the square flag set. Without one,
        // the back-to-playback button is hidden.
        if (TextUtils.isEmpty(this.playBackPath)) {
            imgBackPlayBack.setVisibility(View.GONE);
        } else {
            this.playMode = 2; // 2 是纠错模式
            imgBackPlayBack.setVisibility(View.VISIBLE);
            setSquareFlag(true);
            loadScoreText(false);
        }
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        //获取次数
        animatorTime = SharedPreferencesMgr.getInt("cache_key_animator_time1", -1);
        Drawable top = getResources().getDrawable(R.mipmap.ic_fenduan_tz_no);
        tvFD.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        tvFD.setCompoundDrawablePadding(ScreenUtils.dip2px(3));

        top = getResources().getDrawable(R.mipmap.ic_moshi_tz_no);
        tvModel.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        tvModel.setCompoundDrawablePadding(ScreenUtils.dip2px(3));
        tvModel.setText("纠错");
        // The mode button always starts in correction mode, matching the "纠错" label.
        playMode = 2;

        top = getResources().getDrawable(R.mipmap.ic_shiting_tz_no);
        tvShiTing.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        tvShiTing.setCompoundDrawablePadding(ScreenUtils.dip2px(3));
    }

    // 清空之前画的矩形，再高亮选中范围内的每一页区域
    public void drawPageHighlights() {
        // Old highlight views are removed from the layout first, so repeated calls never stack
        // highlights.
        if (animationViews != null && animationViews.size() > 0) {
            for (View animationView : animationViews) {
                rl.removeView(animationView);
            }
            animationViews.clear();
        }

        // The bound is inclusive, so pages must hold at least curListSize + 1 entries.
        for (int i = curIndex2; i < curListSize + 1; i++) {
            ScoreYanZouEntity.ScoreInfoBean.PagesBean pagesBean = pages.get(i);
            // Page coordinates are divided by pixelScale to get view pixels. The absolute value of
            // y is used, so a negative y still gives a top margin below the layout's top edge.
            double x = pagesBean.getX() / pixelScale;
            double y = Math.abs(pagesBean.getY() / pixelScale);
            double width = pagesBean.getWidth() / pixelScale;
            double height = pagesBean.getHeight() / pixelScale;

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //四舍五入
            layoutParams.height = (int) (height + 0.5d);
            layoutParams.width = (int) (width + 0.5d);
            layoutParams.leftMargin = (int) (x + 0.5d);
            layoutParams.topMargin = (int) (y + 0.5d);
            View highlightView = new View(this);
            // The leading 1e is the alpha channel, so the highlight is mostly transparent over the
            // score.
            highlightView.setBackgroundColor(Color.parseColor("#1eFFC555"));
            rl.addView(highlightView, layoutParams);

            if (animationViews == null) {
                animationViews = new ArrayList<>();
            }
            animationViews.add(highlightView);
        }
    }

    @Override
    @RequiresApi(api = 23)
    public void initListener() {
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Taps are handled only on ACTION_UP, and only when no playback path is set.
                if (event.getAction() == MotionEvent.ACTION_UP && TextUtils.isEmpty(TanZouHarmonyActivity.this.playBackPath)) {
                    if (!isWeak(TanZouHarmonyActivity.this) || isPlaying(TanZouHarmonyActivity.this) || isListening(TanZouHarmonyActivity.this)) {
                        TanZouHarmonyActivity.this.setSquareFlag(isPlaybackReady(TanZouHarmonyActivity.this));
                    } else {
                        updatePageRect(TanZouHarmonyActivity.this, event.getX(), event.getY(), null);
                        viewSquare.setVisibility(View.VISIBLE);
                        llFD.setVisibility(View.VISIBLE);
                    }
                }
                // Returning true consumes every event, so the RecyclerView's own touch handling
                // never runs.
                return true;
            }
        });
    }

    public void onUserMidiInput(UserPlayMIDIEntity midi) {
        if (JYQFApplication.privacyAgreed) {
            MIDIHelper.sendUserPlayMidi(midi);
        }

        int songbarIndex = currentIndex;
        String data = midi.getData();
        int channel = 0;
        // The first token is the status byte in hex. When it has two digits, the second is the
        // channel and the first is the message type. A one-digit token leaves the channel at 0.
        String[] split = data.split(" ");
        String s1 = split[0];
        if (s1.length() == 2) {
            channel = ScoreInfoUtils.hex16To10(s1.substring(1, 2));
        }
        String type = s1.substring(0, 1);

        // Input on other channels is dropped before the note is parsed or recorded.
        if (!isChannelMatched(channel)) {
            return;
        }

        int note = ScoreInfoUtils.hex16To10(split[1]);
        // currentIndex counts from 1, so the matching line is at currentIndex - 1. A value of 0
        // would throw here.
        ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean mLine = mLineBeans.get(songbarIndex - 1);
        long start = System.currentTimeMillis() - this.startTime;
        int[] loc = new int[2];
        // The position is read at the moment of input, so each recorded note keeps the cursor's x
        // at that moment.
        line.getLocationInWindow(loc);
        lineX = loc[0];   //x轴在窗体的绝对位置

        ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBean = new ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX();
        msgsBean.setX(lineX);
        msgsBean.lineX = lineX;
        double time;
        if (isCompareMode) {
            // The sample is looked up once, from the 1-based curChordIndex, and reused for later
            // notes until the field is cleared.
            if (sampleMidiBean == null) {
                sampleMidiBean = scoreInfo.getSample_midi().get(curChordIndex - 1);

            }
            // Compare mode puts the input on the sample's time axis: the last sample message's
            // start plus elapsed seconds, minus startSampleTime, with both sample times scaled by
            // speedRatio2.
            time = sampleMidiBean.getMsgs().get(sampleMidiBean.getMsgs().size() - 1).getStart() * speedRatio2 + Double.valueOf(df.format((System.currentTimeMillis() - this.startTime) / 1000.0)) - startSampleTime * speedRatio2;
        } else {
            // Elapsed milliseconds become seconds, so 1534 ms is recorded as 1.534.
            time = (Math.round(start))
                / 1000.0;
        }
        msgsBean.setStart(time);
        msgsBean.setNote(note);
        msgsBean.setChannel(channel + "");
        // Only a type of "9" counts as note on. Every other type is recorded as note off.
        msgsBean.setMtype("note_" + ((type.equals("9")) ? "on" : "off"));
        msgsBean.setStatus(0);
        msgsBean.setCpi(-1);
        msgsBean.setNumber(mLine.getNumber());
        // The message is stored before matching runs, so matching sees the input that was just
        // played.
        addCompareMsg(msgsBean);
        matchNotes(leftMsgs, msgBeans, time);
    }

    @OnClick(R.id.zhifa)
    public void zhifa(View v) {
        openSignActivity(lastSavedPath);
        // The flag is set after the sign screen is opened, and the extra views are removed after
        // that.
        isSyncing = true;
        removeExtraViews();
    }

    @OnClick(R.id.tv_zhuandiao)
    public void zhuandiao(View view) {
        Intent intent = new Intent(context, ZhuanDiaoActivity.class);
        intent.putExtra("score_id", scoreId);
        startActivity(intent);
    }

    @OnClick(R.id.tv_fenduan)
    public void fenduan(View view) {
    }

    @OnClick(R.id.tv_shiting)
    public void shiting(View view) {
    }

    @OnClick(R.id.tv_model)
    public void showModelPW(View view) {
    }

    public class IndexPair {
        public int first;
        public int second;

        public IndexPair(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }
}
