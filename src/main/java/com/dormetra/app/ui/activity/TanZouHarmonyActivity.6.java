package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import app.view.PlayResultCallback;
import app.presenter.PlayResultPresenter;
import app.dialog.LayoutDialog;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.BeatNoteEntity;
import com.dormetra.app.model.PlayResultEntity;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.model.ScoreYanZouEntity.ScoreInfoBean;
import com.dormetra.app.model.ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX;
import com.dormetra.app.model.ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean;
import com.dormetra.app.model.ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean;
import com.dormetra.app.model.eventbusmsg.YLCGYanZouResultMsg;
import com.dormetra.app.model.requestparams.GetPlayResultParams;
import com.dormetra.app.ui.adapter.AccompanyAdapter;
import com.dormetra.app.ui.adapter.DJSAdapter;
import com.dormetra.app.ui.view.ScoreStar;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScoreInfoUtils;
import com.dormetra.app.utils.ScreenUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Route target; targetPoint and aId are filled from the route extras by ARouter injection.
 */
@Route(path = "/app/TanZouHarmonyActivity")
public class TanZouHarmonyActivity extends BaseMvpActivity<PlayResultPresenter> implements PlayResultCallback {

    public ScoreInfoBean scoreInfo;
    @Autowired(name = "targetPoint")
    public int targetPoint;
    public int cursorHeight;
    public double pageOffset;
    public int amount;
    public List<PlayScoreInfoBean> playScoreInfos;
    public List<PlayScoreInfoBean> altPlayScores;
    public List<ScoreInfoBean.PagesBean> pages;
    public double lastStartCh1;
    @BindView(R.id.img_share)
    public ImageView imgShare;
    public ScoreInfoBean.CorrectSettingsBean correctSettings;
    @BindView(R.id.line)
    public View line;
    public double elapsed;
    public int rank;
    public String shareUrl;
    @BindView(R.id.nsv)
    public NestedScrollView nsv;
    public DJSAdapter djsAdapter;
    public List<String> beatLabels;
    @BindView(R.id.qiu)
    public ImageView qiu;
    public int chordIndex;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.rl_play_result)
    public RelativeLayout rlPlayResult;
    public float pixelScale;
    public int currentIndex;
    public List<List<MsgsBeanX>> compareGroups;
    @BindView(R.id.star)
    public ScoreStar scoreStar;
    public int cursorX;
    @BindView(R.id.tv_duotan)
    public TextView tvDuoTan;
    @BindView(R.id.tv_error)
    public TextView tvError;
    @BindView(R.id.tv_fast)
    public TextView tvFast;
    @BindView(R.id.tv_jingyan)
    public TextView tvJingYan;
    @BindView(R.id.tv_point)
    public TextView tvPoint;
    @BindView(R.id.tv_rank)
    public TextView tvRank;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.tv_slow)
    public TextView tvSlow;
    public int cursorY;
    public int scrollTarget;
    public AccompanyAdapter accompanyAdapter;
    public List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> scorePics;
    public TextView countText;
    public int lineWidth = 4;
    public int cursorSize = 14;
    @Autowired(name = "aId")
    public int aId = 0;
    public List<MsgsBeanX> rightMsgs;

    //分段变量
    public int currentIndex2;
    public int activeLineIndex;
    public int sampleIndex;
    public int endNoteIndex;

    public int noteOffset;
    public float speedRatio2;
    public int tempo;
    public boolean compareMode;
    public boolean finished;
    public boolean isPaused;
    public boolean needResetCursor;
    public boolean autoScroll;

    //连接硬件
    public boolean connected;

    public boolean isCached;
    public boolean isDownloading;
    public int playMode;
    public String cacheKeyPrefix;
    public String cacheKeyMiddle;
    public String cacheKeySuffix;
    public int topOffset;
    public double diffRatio3;
    public double checkDupRate;
    public String logTag;
    public boolean isCounting;
    public boolean isCompleted;
    public boolean loopCompleted;

    /**
     * Pair returned by the match searches: first holds the status, second the matched index or -1.
     */
    public class IntPair {
        public int first;    // 第一个整形数
        public int second;    // 第二个整形数

        public IntPair(int _first, int _second) {
            first = _first;
            second = _second;
        }

    }

    private List<BeatNoteEntity> buildBeatNotes(List<PlayNoteInfoBean> notes, double totalLength, double xOffset) {
        List<BeatNoteEntity> result = new ArrayList<>();
        double time = xOffset;
        for (int h = 0; h < notes.size(); h++) {
            PlayNoteInfoBean note = notes.get(h);
            for (int k = 0; k < note.getBeat_num(); k++) {
                BeatNoteEntity beatNoteEntity = new BeatNoteEntity();
                // The very first beat sits at xOffset. Every later beat, including the first beat
                // of a new note, adds that note's beat_time.
                if (h != 0 || k != 0) {
                    double beatTime = note.getBeat_time();
                    time += beatTime;
                }
                beatNoteEntity.start = time;
                beatNoteEntity.number = h;
                beatNoteEntity.note = 77;
                // 76 marks the first beat of each note, 77 the others.
                if (k == 0) {
                    beatNoteEntity.note = 76;
                }
                // Beats before totalLength still advance time but are dropped. Example: xOffset 0
                // and two notes of 2 beats at 0.5 give 0, 0.5, 1.0 and 1.5; totalLength 1.0 keeps
                // the last two.
                if (time >= totalLength) {
                    result.add(beatNoteEntity);
                }
            }
        }
        return result;
    }

    private void playMsg(MsgsBeanX target, boolean b) {
        // b is passed through unchanged as the last argument of addNoteMsg.
        if (b) {
            addNoteMsg(target, target.getChannel(), target.getNote(), true);
        } else {
            addNoteMsg(target, target.getChannel(), target.getNote(), false);
        }
    }

    //计算重复率（通过时间信息）
    private double calcOverlapRate(double pOn, double pOff, double cOn, double cOff) {
        // Fraction of overlap between the intervals pOn–pOff and cOn–cOff, or 0 when they do not
        // meet. A partial overlap is divided by the c duration. When one interval contains the
        // other, the shorter duration is divided by the longer, so the result stays within 0..1.
        // Example: p 1.0–2.0 and c 1.5–2.5 give 0.5 / 1.0 = 0.5.
        double pDur = pOff - pOn;
        double cDur = cOff - cOn;
        double rate = 0;
        if (pOff < cOn) {//不交叉
            rate = 0;
        } else if (pOn < cOn && pOff > cOn && pOff < cOff) {//交叉不包含
            rate = (pOff - cOn) / cDur;
        } else if (pOn < cOn && pOff > cOff) {//包含
            rate = cDur / pDur;
        } else if (pOn > cOn && pOff < cOff) {//被包含
            rate = pDur / cDur;
        } else if (pOn > cOn && pOn < cOff && pOff > cOff) {//交叉不包含
            rate = (cOff - pOn) / cDur;
        } else if (pOn > cOff) {//不交叉
            LogUtils.i(logTag, "pMidiOnStart > cMidiOffStart");
        } else {
            LogUtils.i(logTag, "getCalcDupRate out value");
        }
        return rate;
    }

    private void handlePlayResult(PlayResultEntity entity, GetPlayResultParams params) {
        // A null response leaves the result panel hidden.
        if (entity == null) {
            return;
        }
        // The share icon needs a rank below 50 and a share URL; rank and shareUrl are stored only
        // in that case. The rank label accepts 1..50, so rank 50 shows a rank but no share icon.
        if (entity.getRank() < 50 && !TextUtils.isEmpty(entity.getShare_url())) {
            imgShare.setVisibility(View.VISIBLE);
            rank = entity.getRank();
            shareUrl = entity.getShare_url();
        } else {
            imgShare.setVisibility(View.GONE);
        }
        // Counts and score come from the request params; stars, bonus and experience come from the
        // response.
        tvError.setText("错音X" + params.miss_num);
        tvFast.setText("弹早X" + params.fast_num);
        tvSlow.setText("弹晚X" + params.slow_num);
        tvScore.setText(params.point + "");
        scoreStar.setStarMark(entity.getStar_num());
        tvPoint.setText("积分+" + entity.getBonus_point());
        tvJingYan.setText("经验+" + entity.getExperience());
        tvDuoTan.setText("多弹X" + params.error_num);
        if (entity.getRank() <= 50 && entity.getRank() > 0) {
            tvRank.setText("排名" + entity.getRank());
        } else {
            tvRank.setText("");
        }
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_enter);
        rlPlayResult.startAnimation(loadAnimation);
        rlPlayResult.setVisibility(View.VISIBLE);
    }

    private void buildPlayBeatList(PlayScoreInfoBean preBean) {
        int beatNum = preBean.getBeat_num();
        int beatType = preBean.getBeat_type();
        // The weak-beat type applies only outside compareMode; compare mode passes 0.
        String[] list = ScoreInfoUtils.getDaoJiShiInfo(beatNum, beatType, !compareMode ? scoreInfo.getWeak_type() : 0);
        beatLabels = new ArrayList<>(Arrays.asList(list));
    }

    private void showPointResult(final int i) {
        Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_yanzou_result_ylcg);
        // The dialog is shown before sizing; the window attributes set below apply to the visible
        // dialog.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is not cancelable, so img_sure is the only way out, and it also finishes the
        // activity.
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (ScreenUtils.isTabletDevice(context)) {
            lp.width = (int) (context.getResources().getDimension(R.dimen.dp_451));
            lp.height = (int) (context.getResources().getDimension(R.dimen.dp_398));

        } else {
            lp.width = ScreenUtils.dip2px(300);
            lp.height = ScreenUtils.dip2px(252);
        }
        dialogWindow.setAttributes(lp);

        TextView tv_target_point = dialog.findViewById(R.id.tv_target_point);
        TextView tv_point = dialog.findViewById(R.id.tv_point);
        tv_target_point.setText(targetPoint + "");
        tv_point.setText("" + i);
        LinearLayout ll_body = dialog.findViewById(R.id.ll_body);
        YLCGYanZouResultMsg msg = new YLCGYanZouResultMsg();

        // Success means the score reached targetPoint; an equal score counts as success.
        if (targetPoint > i) {
            ll_body.setBackgroundResource(R.mipmap.ic_weidabiao_phone);
            msg.isSuccess = false;
        } else {
            ll_body.setBackgroundResource(R.mipmap.ic_yanzoudabiao_phone);
            msg.isSuccess = true;
        }

        msg.isPlay = true;
        // The result is posted twice: with isPlay true when the dialog opens, and with isPlay
        // false on confirm.
        EventBus.getDefault().post(msg);
        dialog.findViewById(R.id.img_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                YLCGYanZouResultMsg msg = new YLCGYanZouResultMsg();
                if (targetPoint > i) {
                    msg.isSuccess = false;
                } else {
                    msg.isSuccess = true;
                }
                msg.isPlay = false;
                EventBus.getDefault().post(msg);
                dialog.cancel();
                finish();
            }
        });
    }

    /**
     * 选择分段中的一些计算数据转给列表中
     */
    private void selectSection() {
        // The same list is reused across selections, so holders of it see the new section.
        if (altPlayScores == null) {
            altPlayScores = new ArrayList<>();
        } else {
            altPlayScores.clear();
        }
        // The start bar comes from page currentIndex2 and the end bar from page activeLineIndex.
        List<String> arr = pages.get(currentIndex2).getCm_index();
        List<String> arr1 = pages.get(activeLineIndex).getCm_index();
        if (arr.size() == 2 && arr1.size() == 1) {
            sampleIndex = Integer.valueOf(arr.get(0));
            endNoteIndex = Integer.valueOf(arr1.get(1));
        } else {
            sampleIndex = Integer.valueOf(arr.get(0));
            endNoteIndex = Integer.valueOf(arr1.get(0));
        }
        LogUtils.i("分段选中小节", currentIndex2 + "-" + activeLineIndex + "-" + sampleIndex + "-" + endNoteIndex);
        // The range is inclusive: sampleIndex 3 and endNoteIndex 5 copy bars 3, 4 and 5. A
        // non-numeric cm_index entry throws NumberFormatException above.
        for (int k = sampleIndex; k < endNoteIndex + 1; k++) {
            altPlayScores.add(playScoreInfos.get(k));
        }

        if (altPlayScores.size() > 0) {
            rebuildCursorViews(altPlayScores.get(0));
            // In mode 3 the ball is hidden and comparison groups are rebuilt for the new range.
            if (playMode == 3) {
                qiu.setVisibility(View.GONE);
                buildMidiNoteGroups();
            }
        }
    }

    private String buildCacheKey() {
        // While paused the key is the fixed "000" instead of the composed one.
        if (isPaused) {
            return "000";
        } else {
            return cacheKeyPrefix + cacheKeyMiddle + cacheKeySuffix;
        }
    }

    // 在比对列表中找与目标音重复率最高的音，返回比对状态和下标
    private IntPair findBestMatch(MsgsBeanX target, MsgsBeanX tp, List<MsgsBeanX> slt) {
        double rate = 0;
        int index = -1;
        for (int i = 0; i < slt.size(); i++) {
            MsgsBeanX slot = slt.get(i);
            boolean isNoteOn = slot.getMtype().equals("note_on");
            if (!isNoteOn) {
                continue;
            }
            boolean noteMatch = slot.getNote() == target.getNote();
            if (!noteMatch) {
                continue;
            }
            boolean channelMatch = slot.getChannel().equals(target.getChannel());
            if (!channelMatch) {
                continue;
            }
            boolean hasOffset = slot.getStatus() == 0;
            if (!hasOffset) {
                continue;
            }
            LogUtils.i("MatchTrace", "匹配成功");
            // getCpi is the index, in the same list, of this note's closing message; its start is
            // the end of the candidate interval.
            MsgsBeanX offMsg = slt.get(slot.getCpi());
            double tmpRate = calcOverlapRate(target.getStart(), tp.getStart(), slot.getStart(), offMsg.getStart());
            LogUtils.i("MatchTrace", "rate=" + tmpRate + "----maxRate=" + rate);
            // Strict comparison keeps the earliest candidate when rates are equal.
            if (rate < tmpRate) {
                LogUtils.i("MatchTrace", "maxRate < rate");
                LogUtils.i("MatchTrace", "index=" + i);
                rate = tmpRate;
                index = i;
            }
        }
        int status = 0;
        // With no candidate the rate stays 0 and the index stays -1. Status 1 is returned whenever
        // the best rate is below checkDupRate.
        if (rate < checkDupRate) {//重复率太小，比较错
            status = 1;
        } else {
            MsgsBeanX slot = slt.get(index);
            status = compareNoteDiff(target, tp, slot, slt.get(slot.getCpi()));
        }
        // && binds tighter than ||, so each status is paired with its own setting. An early or
        // late result (5–8) whose correction setting is 0 is reported as status 2 instead.
        if (status == 5 && correctSettings.getFast() == 0
                || status == 6 && correctSettings.getSlow() == 0
                || status == 7 && correctSettings.getFast_off() == 0
                || status == 8 && correctSettings.getSlow_off() == 0
        ) {
            status = 2;
        }
        return new IntPair(status, index);
    }

    private void checkDownloadState() {
        // Previous correct messages are cleared before any restart.
        if (rightMsgs != null && rightMsgs.size() > 0) {
            rightMsgs.clear();
        }
        if (connected) {
            // With hardware connected, modes 1 and 2 need the cached sound first. If it is cached,
            // playback starts with reset section state; otherwise a download is started and
            // playback is not started here.
            if (playMode == 1 || playMode == 2) {
                if (isCached) {
                    resetSectionState();
                    startSectionPlay(false);
                } else {
                    isDownloading = true;
                    downloadYinSe();
                    LogUtils.i("pushYinSeDialog", "2021--》downloadB00");
                }
            } else {
                startSectionPlay(false);
            }
        } else {
            //未链接硬件
            if (playMode == 1 || playMode == 2) {
                // Without hardware only modes 1 and 2 start; isCounting is set in every branch.
                startSectionPlay(false);
            }
        }
        isCounting = true;
    }

    private IntPair findClosestMatch(MsgsBeanX target, MsgsBeanX tp, List<MsgsBeanX> slt, double ccpi) {
        int index = -1;
        double cpi = 0;
        double rate = 0;
        for (int i = 0; i < slt.size(); i++) {
            MsgsBeanX t = slt.get(i);
            boolean isNoteOn = t.getMtype().equals("note_on");
            if (!isNoteOn) {
                continue;
            }
            boolean noteMatch = t.getNote() == target.getNote();
            if (!noteMatch) {
                continue;
            }
            boolean channelMatch = t.getChannel().equals(target.getChannel());
            if (!channelMatch) {
                continue;
            }
            boolean hasOffset = t.getStatus() == 0;
            if (!hasOffset) {
                continue;
            }
            // A cpi of -1 uses the caller-supplied ccpi as the end time.
            if (t.getCpi() == -1) {
                cpi = ccpi;
            } else if (t.getCpi() < slt.size()) {
                cpi = slt.get(t.getCpi()).getStart();
            }
            // Roles are reversed from findBestMatch: the candidate is the first interval and the
            // target the second, so partial overlaps are divided by the target's duration.
            double tmpRate = calcOverlapRate(t.getStart(), cpi, target.getStart(), tp.getStart());
            // Here >= lets the last of equal rates win, so index points at a matching candidate
            // even when every overlap is 0. Status 4 then depends only on checkDupRate.
            if (tmpRate >= rate) {
                rate = tmpRate;
                index = i;
            }

        }
        int sign = rate > 0.0 ? 1 : rate == 0.0 ? 0 : -1;
        int status = rate < checkDupRate ? 4 : 0;//重复率太小，比较错
        return new IntPair(status, index);
    }

    // 按小节第一行的坐标定位光标
    private void locateCursor(PlayScoreInfoBean bean) {
        List<PlayScoreInfoBean.MlinesBean> mlines = bean.getMlines();
        double height = bean.getHeight();
        // Only the first line positions the cursor; an empty mlines list throws.
        PlayScoreInfoBean.MlinesBean firstLine = mlines.get(0);
        double x = firstLine.getX();
        double absY = Math.abs(firstLine.getY());
        float scale = this.pixelScale;
        // Score coordinates are divided by pixelScale and rounded half up; y is taken as absolute
        // and shifted by pageOffset per page. Example: x 300 at scale 1.5 gives 200; y -450 on
        // page 2 with pageOffset 1000 gives 300 + 2000 = 2300.
        int y = (int) (absY / scale + 0.5);
        cursorX = (int) (x / scale + 0.5);
        // Score type 1 uses a fixed 43 dp cursor height; other types use the bar height.
        double lineHeight = scoreInfo.getScore_type() == 1 ? ScreenUtils.dip2px(43.0F) : height;
        int top = (int) (y + pageOffset * firstLine.getPage() + 0.5);
        cursorY = top;
        // The scroll position keeps topOffset pixels above the cursor.
        scrollTarget = top - topOffset;
        cursorHeight = (int) (lineHeight / this.pixelScale + 0.5);
        layoutCursor(cursorX, top);
    }

    private long computeDelayMs() {
        elapsed = 0;
        PlayScoreInfoBean.MballsBean mball = (PlayScoreInfoBean.MballsBean) playScoreInfos.get(sampleIndex).getMballs().get(0);
        double duration = mball.getDuration();
        // Count-in labels are built lazily from the bar before sampleIndex, so sampleIndex must be
        // at least 1 here.
        if (beatLabels == null) {
            PlayScoreInfoBean preBean = playScoreInfos.get(sampleIndex - 1);
            buildPlayBeatList(preBean);
        }
        ScoreInfoBean.SampleMidiBean sampleMidi = (ScoreInfoBean.SampleMidiBean) scoreInfo.getSample_midi().get(sampleIndex);
        double s = ((ScoreInfoBean.SampleMidiBean.MsgsBean) sampleMidi.getMsgs().get(0)).getStart();
        // Start of the section's first sample message minus the count-in length. Example: start
        // 4.0 s, 4 labels and duration 0.5 give 2.0 s, or 2000 ms at speedRatio2 1.0. A count-in
        // longer than the start gives a negative delay.
        elapsed = s - beatLabels.size() * duration;
        return (long) (elapsed * 1000 * speedRatio2 + 0.5);
    }

    // 需要时重建轨迹线和小球，再把光标移到第一个比对音处
    private void resetCompareCursor() {
        if (compareGroups.size() > 0) {
            boolean reset = needResetCursor;
            // needResetCursor is one-shot. It is cleared, the line and ball are replaced by fresh
            // views, and the fields are repointed to them.
            if (reset) {
                needResetCursor = !reset;
                rl.removeView(line);
                rl.removeView(qiu);
                line = new View(this);
                line.setBackground(getResources().getDrawable(R.drawable.line));
                RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(lineWidth),
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl.addView(line, lineParams);
                qiu = new ImageView(this);
                qiu.setImageResource(R.mipmap.qiu);
                RelativeLayout.LayoutParams qiuParams = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(cursorSize),
                        ScreenUtils.dip2px(cursorSize));
                rl.addView(qiu, qiuParams);
            }
            MsgsBeanX first = compareGroups.get(0).get(0);
            double x = first.getX();
            double absY = Math.abs(first.getY());
            float scale = this.pixelScale;
            int top = (int) ((int) (absY / scale + 0.5) + pageOffset * first.getPage() + 0.5);
            // The cursor is placed 1 dp right of the first compare message, using the same scale
            // and page arithmetic as locateCursor.
            layoutCursor((int) (x / scale + 0.5) + ScreenUtils.dip2px(1.0F), top);
            nsv.smoothScrollTo(0, top - topOffset);
        }
    }

    private int countNoteOnEvents(List<List<MsgsBeanX>> arr) {
        // A null or empty outer list counts 0; inner lists must be non-null.
        if (arr == null || arr.size() == 0) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < arr.size(); i++) {
            List<MsgsBeanX> t = arr.get(i);
            for (int u = 0; u < t.size(); u++) {
                MsgsBeanX msg = t.get(u);
                if (msg.mtype.equals("note_on")) {
                    count++;
                }
            }
        }
        return count;
    }
}
