package com.dormetra.app.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import app.config2.ServerConfig;
import app.config2.UserManager;
import app.dialog.LoadingDialogHelper;
import app.presenter.PlayResultPresenter;
import app.view.PlayResultCallback;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.QPEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.ui.adapter.AccompanyAdapter;
import com.dormetra.app.ui.view.qianpiview.DrawCustomView;
import com.dormetra.app.utils.AesUtils;
import com.dormetra.app.utils.FileUtils;
import com.dormetra.app.utils.MIDIHelper;
import com.dormetra.app.utils.OSSNameUtil;
import com.dormetra.app.utils.QPUtils;
import com.dormetra.app.utils.ScreenUtils;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/TanZouHarmonyActivity")
public class TanZouHarmonyActivity extends BaseMvpActivity<PlayResultPresenter> implements PlayResultCallback {

    @BindView(R.id.rl)
    public RelativeLayout rl;

    @BindView(R.id.nsv)
    public NestedScrollView nsv;

    @BindView(R.id.tv_tiaosu)
    public TextView tvTS;

    @BindView(R.id.tv_fenduan)
    public TextView tvFD;

    @BindView(R.id.tv_jiepai)
    public TextView tvJPQ;

    @BindView(R.id.tv_model)
    public TextView tvModel;

    @BindView(R.id.tv_shiting)
    public TextView tvShiTing;

    @BindView(R.id.tv_shangjian)
    public TextView tvShangJian;

    @BindView(R.id.tv_xiajian)
    public TextView tvXiaJian;

    @BindView(R.id.tv_jiaojian)
    public TextView tvJiaoJian;

    // 谱面
    public ScoreYanZouEntity.ScoreInfoBean scoreInfo;

    public boolean isRepeat;

    public Handler handler;

    public int tempoIndex;
    public int tempo;
    public int baseTempo;
    public boolean compareMode;

    public double diffIndex;
    public double diffRatio;

    public Gson gson;

    @Autowired(name = "score_id")
    public int scoreId = -1;
    public boolean isPlaying2;

    public long timePosition;
    public long progressLength;
    public int playMode;
    // 滚动目标位置
    public int keyRange;
    public AccompanyAdapter accompanyAdapter;
    public List<View> drawViews;
    // 回看文件名
    public String noteLabel;
    public TextView tvFollow;
    public TextView countText;
    public TextView topLabel;
    public TextView bottomLabel;
    public int aAccompanyIndex;
    public int missCount;
    public int bAccompanyIndex;

    public int animatorTime;

    public AnimatorSet animSetFirst;
    public List<Animator> animators;

    // 音色下发完成标志
    public boolean isCompleted;

    public Dialog errorDialog;
    public Dialog accompanyDialog;
    public PopupWindow popupWindow;

    public List<QPEntity> qpEntities;

    public int pageIndex;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean> playScoreInfos;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean> altPlayScores;
    public int lineIndex;
    public String logTag;
    public int sampleIndex;
    public int endNoteIndex;
    public float speedRatio2;
    public int currentPos;
    public int loopStart;
    public int delayMs;
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> compareMsgs;
    public List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> compareMsgGroups;
    // 已匹配的比较MIDI消息
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> leftMsgs;

    /**
     * A null list is a no-op. A message is dropped only once it is paired and its status is
     * non-zero.
     */
    private void removeMatchedCompareMsgs() {
        if (leftMsgs == null) {
            return;
        }
        Iterator<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> iterator = leftMsgs.iterator();
        while (iterator.hasNext()) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBeanX = iterator.next();
            if (msgsBeanX.getCpi() != -1 && msgsBeanX.getStatus() != 0)
                iterator.remove();
        }
    }

    public static AnimatorSet getAnimSetFirst(TanZouHarmonyActivity activity) {
        return activity.animSetFirst;
    }

    public static Dialog getAccompanyDialog(TanZouHarmonyActivity activity) {
        return activity.accompanyDialog;
    }

    /**
     * These setters return the value they store so a caller can assign and use it in one
     * expression.
     */
    public static List setQpEntities(TanZouHarmonyActivity activity, List list) {
        activity.qpEntities = list;
        return list;
    }

    public static int getMissCount(TanZouHarmonyActivity activity) {
        return activity.missCount;
    }

    public static long getTimePosition(TanZouHarmonyActivity activity) {
        return activity.timePosition;
    }

    public static int setMissCount(TanZouHarmonyActivity activity, int missCount) {
        activity.missCount = missCount;
        return missCount;
    }

    public static long setTimePosition(TanZouHarmonyActivity activity, long timePosition) {
        activity.timePosition = timePosition;
        return timePosition;
    }

    public static void invokeUpdatePage(TanZouHarmonyActivity activity, float x, float y,
            ScoreYanZouEntity.ScoreInfoBean.PagesBean bean) {
        activity.updatePage(x, y, bean);
    }

    public static int getAnimatorTime(TanZouHarmonyActivity activity) {
        return activity.animatorTime;
    }

    public static int getBAccompanyIndex(TanZouHarmonyActivity activity) {
        return activity.bAccompanyIndex;
    }

    public static int setAnimatorTime(TanZouHarmonyActivity activity, int animatorTime) {
        activity.animatorTime = animatorTime;
        return animatorTime;
    }

    public static int setBAccompanyIndex(TanZouHarmonyActivity activity, int bAccompanyIndex) {
        activity.bAccompanyIndex = bAccompanyIndex;
        return bAccompanyIndex;
    }

    public static long getProgressLength(TanZouHarmonyActivity activity) {
        return activity.progressLength;
    }

    public static AccompanyAdapter getAccompanyAdapter(TanZouHarmonyActivity activity) {
        return activity.accompanyAdapter;
    }

    public static long setProgressLength(TanZouHarmonyActivity activity, long progressLength) {
        activity.progressLength = progressLength;
        return progressLength;
    }

    public static Context getActivityContext(TanZouHarmonyActivity activity) {
        return activity.context;
    }

    public static List getAnimators(TanZouHarmonyActivity activity) {
        return activity.animators;
    }

    public static int getAAccompanyIndex(TanZouHarmonyActivity activity) {
        return activity.aAccompanyIndex;
    }

    /**
     * With reset, only the given tab is painted as selected. The popup stays open, the previous
     * tab keeps its look, and playMode is unchanged. Without reset, choosing the current mode only
     * closes the popup.
     */
    private void selectTab(TextView tab, int mode, boolean reset) {
        if (popupWindow != null && popupWindow.isShowing() && !reset) {
            popupWindow.dismiss();
        }
        if (playMode == mode && !reset) {
            return;
        }
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_duigou_selected), null);
        tab.setCompoundDrawablePadding(ScreenUtils.dip2px(10));
        tab.setTextColor(getResources().getColor(R.color.purple_b43cf1));
        if (reset) {
            return;
        }
        // 还原上一个选中项
        if (playMode == 1) {
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvFollow.setTextColor(getResources().getColor(R.color.gray_74));
        } else if (playMode == 2) {
            countText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            countText.setTextColor(getResources().getColor(R.color.gray_74));
        } else if (playMode == 3) {
            topLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            topLabel.setTextColor(getResources().getColor(R.color.gray_74));
        } else if (playMode == 4) {
            bottomLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            bottomLabel.setTextColor(getResources().getColor(R.color.gray_74));
        }

        // Leaving mode 3 recomputes the line position from the first play score of the active
        // list, so that list must be non-empty.
        if (playMode == 3) {
            if (compareMode) {
                computeLinePosition(altPlayScores.get(0));
            } else {
                computeLinePosition(playScoreInfos.get(0));
            }
        }
        // Updated last because the steps above must read the previous mode.
        playMode = mode;
    }

    /**
     * speedRatio2 must be non-zero. Its reciprocal is rounded to five decimals, e.g. 0.75 gives
     * 1.33333.
     */
    private void resetSectionState() {
        MIDIHelper.setSpeedFactor(Double.valueOf(new DecimalFormat("0.00000").format(1.0 / speedRatio2)), tempo, baseTempo);

        JSONObject segmentObj = new JSONObject();
        JSONObject sectionObj = new JSONObject();
        try {
            segmentObj.put("isSegment", compareMode);
            // Segment bounds and offset are sent only in segment mode. Otherwise only
            // isSegment=false is sent.
            if (compareMode) {
                long offset = computeDelayMs();
                segmentObj.put("startIndex", sampleIndex);
                segmentObj.put("endIndex", endNoteIndex);
                segmentObj.put("offsetTime", offset);
            }

            // scoreInfo and its intro, breaking and ending beans are dereferenced here, so they
            // must be non-null before the isProtected check below.
            ScoreYanZouEntity.ScoreInfoBean.IntroBean intro = scoreInfo.getIntro();
            ScoreYanZouEntity.ScoreInfoBean.BreakingBean breakingBean = scoreInfo.getBreaking();
            ScoreYanZouEntity.ScoreInfoBean.EndingBean endingBean = scoreInfo.getEnding();
            sectionObj.put("introStart", intro.getStart());
            sectionObj.put("introEnd", intro.getEnd());
            sectionObj.put("breakingStart", breakingBean.getStart());
            sectionObj.put("breakingEnd", breakingBean.getEnd());
            sectionObj.put("endingStart", endingBean.getStart());
            sectionObj.put("endingEnd", endingBean.getEnd());

            isPlaying2 = true;
            // 受保护曲目且用户不是白名单用户
            boolean isProtected = (scoreInfo == null || scoreInfo.getIs_protected() != 0)
                    && (!UserManager.getInstance().isLoggedIn() || UserManager.getInstance().getUser().getIs_general_white_user() != 1);
            MIDIHelper.startSampleMIDI(buildCacheKey(), sectionObj.toString(), segmentObj.toString(), isProtected);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every tab gets its unselected icon above the text with 3dp padding.
     */
    private void setTabDrawables() {
        Drawable fenduan = getResources().getDrawable(R.mipmap.ic_fenduan_tz_no);
        tvFD.setCompoundDrawablesWithIntrinsicBounds(null, fenduan, null, null);
        tvFD.setCompoundDrawablePadding(ScreenUtils.dip2px(3));

        Drawable tiaosu = getResources().getDrawable(R.mipmap.ic_tiaosu_tz_no);
        tvTS.setCompoundDrawablesWithIntrinsicBounds(null, tiaosu, null, null);
        tvTS.setCompoundDrawablePadding(ScreenUtils.dip2px(3));

        Drawable jiepai = getResources().getDrawable(R.mipmap.ic_jiepai_tz_no);
        tvJPQ.setCompoundDrawablesWithIntrinsicBounds(null, jiepai, null, null);
        tvJPQ.setCompoundDrawablePadding(ScreenUtils.dip2px(3));

        Drawable moshi = getResources().getDrawable(R.mipmap.ic_moshi_tz_no);
        tvModel.setCompoundDrawablesWithIntrinsicBounds(null, moshi, null, null);
        tvModel.setCompoundDrawablePadding(ScreenUtils.dip2px(3));

        Drawable shiting = getResources().getDrawable(R.mipmap.ic_shiting_tz_no);
        tvShiTing.setCompoundDrawablesWithIntrinsicBounds(null, shiting, null, null);
        tvShiTing.setCompoundDrawablePadding(ScreenUtils.dip2px(3));

        Drawable shangjian = getResources().getDrawable(R.mipmap.ic_shangjian_tz_no);
        tvShangJian.setCompoundDrawablesWithIntrinsicBounds(null, shangjian, null, null);
        tvShangJian.setCompoundDrawablePadding(ScreenUtils.dip2px(3));

        Drawable xiajian = getResources().getDrawable(R.mipmap.ic_xiajian_tz_no);
        tvXiaJian.setCompoundDrawablesWithIntrinsicBounds(null, xiajian, null, null);
        tvXiaJian.setCompoundDrawablePadding(ScreenUtils.dip2px(3));

        Drawable jiaojian = getResources().getDrawable(R.mipmap.ic_jiaojian_tz_no);
        tvJiaoJian.setCompoundDrawablesWithIntrinsicBounds(null, jiaojian, null, null);
        tvJiaoJian.setCompoundDrawablePadding(ScreenUtils.dip2px(3));
    }

    /**
     * The scroll waits for the next layout pass so the content height is known. keyRange is read
     * when that pass happens, not when the listener is added.
     */
    private void clearCompareState() {
        // 布局完成后滚动到目标位置
        ViewTreeObserver vto = nsv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int keyRangeScale = keyRange;
                nsv.smoothScrollTo(0, keyRangeScale);
                // The listener removes itself so the scroll runs once. An observer that is no
                // longer alive cannot be used, hence the check.
                if (vto.isAlive()) {
                    vto.removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * The first call only sets isCompleted and returns. Every later call decrypts the path, sends
     * it, and shows a loading dialog kept in errorDialog.
     */
    private void downloadYinSe() {
        if (!isCompleted) {
            isCompleted = true;
            return;
        }
        String b00_syx_path = AesUtils.decryptECB(scoreInfo.getB00_syx_path(), ServerConfig.AES_KEY);
        MIDIHelper.downloadAndSendB00(b00_syx_path);
        errorDialog = LoadingDialogHelper.createLoadingDialog(TanZouHarmonyActivity.this, "音色下发中...");
        LoadingDialogHelper.showDialog(errorDialog);
    }

    /**
     * Appends one live message and, for a note_off, links it to the most recent unpaired note_on
     * with the same channel and note. Matched and non-zero-status messages are pruned first.
     * Stored cpi values are positions in leftMsgs at pairing time and are not updated when later
     * pruning shifts the list. getMtype() and getChannel() must be non-null.
     */
    private void addCompareMsg(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX compareMsgBeanX) {
        removeMatchedCompareMsgs();

        if (leftMsgs == null) {
            leftMsgs = new ArrayList<>();
        }
        leftMsgs.add(compareMsgBeanX);

        int leftSize = leftMsgs.size();

        // note_off 向前查找同通道同音高且未匹配的 note_on
        if (compareMsgBeanX.getMtype().equals("note_off")) {
            // The scan starts at the new message itself. Being a note_off, it never matches.
            int no = leftSize - 1;
            for (int i = no; i >= 0; i--) {
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBeanX = leftMsgs.get(i);
                if (msgsBeanX.getMtype().equals("note_on")
                        && msgsBeanX.getChannel().equals(compareMsgBeanX.getChannel()) &&
                        msgsBeanX.getNote() == compareMsgBeanX.getNote()
                        && msgsBeanX.getCpi() == -1
                ) {
                    // Both sides store each other's index, so neither can be paired again.
                    compareMsgBeanX.setCpi(i);
                    msgsBeanX.setCpi(no);
                    return;
                }
            }
        }
    }

    /**
     * Pairs note_on/note_off in compareMsgs through cpi. When isDiff, orphan note_offs are dropped
     * and each orphan note_on gets a closing note_off. The final loop clears every cpi back to -1,
     * so cpi is only working state and no pairing survives this call.
     */
    private void linkNoteEvents(boolean isDiff) {
        if (isDiff) {
            // 删除未配对的 note_off，为未配对的 note_on 补一个结束于最后时刻的 note_off
            for (int i = 0; i < compareMsgs.size(); i++) {
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBeanX = compareMsgs.get(i);
                if (msgsBeanX.getCpi() != -1) {
                    continue;
                }
                if (msgsBeanX.getMtype().equals("note_off")) {
                    // Removing shifts later elements left, so i is stepped back to avoid skipping
                    // the next message.
                    compareMsgs.remove(msgsBeanX);
                    i--;
                }
                if (msgsBeanX.getMtype().equals("note_on")) {
                    // Set before the add, so size() is exactly the index the appended copy will
                    // get.
                    msgsBeanX.setCpi(compareMsgs.size());
                    if (gson == null) {
                        gson = new Gson();
                    }
                    // A Gson round-trip makes an independent copy; changing the copy must not
                    // alter the note_on it came from.
                    ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX copyMsgBeanX = gson.fromJson(gson.toJson(msgsBeanX), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                    // The closing note_off takes the start time of the list's current last
                    // message. This means the list must be non-empty here, which holds because the
                    // note_on itself is in it.
                    copyMsgBeanX.setStart(compareMsgs.get(compareMsgs.size() - 1).getStart());
                    copyMsgBeanX.setMtype("note_off");
                    // Replacing the first character with "8" turns the note-on status 9n into the
                    // MIDI note-off status 8n. The channel nibble and the rest of the data are
                    // kept.
                    copyMsgBeanX.setData("8" + copyMsgBeanX.getData().substring(1, copyMsgBeanX.getData().length()));
                    // The copy points back to its note_on. Its cpi is not -1, so the loop skips it
                    // when it reaches it.
                    copyMsgBeanX.setCpi(i);
                    compareMsgs.add(copyMsgBeanX);
                }
            }
        }
        // Runs even when isDiff is false, so the call always leaves every cpi at -1.
        for (int i = 0; i < compareMsgs.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBeanX = compareMsgs.get(i);
            msgsBeanX.setCpi(-1);
        }
    }

    /**
     * Computes loopStart in milliseconds, scaled by speedRatio2 and rounded by adding 0.5 before
     * truncating. In segment mode it spans from the first message of sample sampleIndex to the
     * last message of sample endNoteIndex, plus count seconds. Example: (12.3 - 2.0 + 1.0) * 1000
     * * 1.25 = 14125. Otherwise it is the last message's start alone, and count is ignored. The
     * sample lists must be non-empty, and both indices must be in range.
     */
    private void scheduleProgress(double count) {
        List<ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean> sampleMidi = scoreInfo.getSample_midi();
        currentPos = 0;
        if (compareMode) {
            ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean startTimeSampleMIDI = sampleMidi.get(sampleIndex);
            ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean endTimeSampleMIDI = sampleMidi.get(endNoteIndex);
            double offset = startTimeSampleMIDI.getMsgs().get(0).getStart();
            loopStart = (int) (((endTimeSampleMIDI.getMsgs().get(endTimeSampleMIDI.getMsgs().size() - 1).getStart() - offset + count) * 1000 * speedRatio2) + 0.5);
        } else {
            ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean endTimeSampleMIDI = sampleMidi.get(sampleMidi.size() - 1);
            loopStart =
                    (int) (endTimeSampleMIDI.getMsgs().get(endTimeSampleMIDI.getMsgs().size() - 1).getStart() * 1000 * speedRatio2 + 0.5);
        }
        // Message 100 is posted after delayMs, so handler must already exist.
        Message message = Message.obtain();
        message.what = 100;
        handler.sendMessageDelayed(message, delayMs);
    }

    private void addAudioMarker(QPEntity qpEntity) {
        // The marker is sized to the icon bitmap and placed 5dp right and 10dp below the rect's
        // top-left, with +0.5 rounding.
        RectF rectF = QPUtils.getRectByPoint(TanZouHarmonyActivity.this, qpEntity.getRect(), qpEntity.getDeviceWidth(), 1);
        //设置自定义图形属性
        DrawCustomView drawView = new DrawCustomView(
                TanZouHarmonyActivity.this, rectF, qpEntity.getLineColor(), ScreenUtils.dip2px(2), qpEntity.getType());
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_qp_audio);
        drawView.setBitmap(bitmap);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        params1.leftMargin = (int) (rectF.left + 0.5 + ScreenUtils.dip2px(5));
        params1.topMargin = (int) (rectF.top + 0.5 + ScreenUtils.dip2px(10));
        rl.addView(drawView, params1);
        drawView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playMediaFor(TanZouHarmonyActivity.this, qpEntity.mediaPath);
            }
        });
        if (drawViews == null) {
            drawViews = new ArrayList<>();
        }
        drawViews.add(drawView);
    }

    private void addImageMarker(QPEntity qpEntity) {
        // The view is given rl's full current size, so this must run after rl is laid out; before
        // that both sizes are 0.
        RectF rectF = QPUtils.getRectByPoint(TanZouHarmonyActivity.this, qpEntity.getRect(), qpEntity.getDeviceWidth());
        //设置自定义图形属性
        DrawCustomView drawView = new DrawCustomView(
                TanZouHarmonyActivity.this, rectF, qpEntity.getLineColor(), ScreenUtils.dip2px(1), qpEntity.getType());
        int bqByName = QPUtils.getBQByName(qpEntity.getImageName());
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bqByName);
        drawView.setBitmap(bitmap);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(rl.getWidth(), rl.getHeight());
        rl.addView(drawView, params1);
        if (drawViews == null) {
            drawViews = new ArrayList<>();
        }
        drawViews.add(drawView);
    }


    private void addFingerMarkers(QPEntity qpEntity) {
        List<QPEntity.Finger> list = qpEntity.getmFingersList();
        if (list == null)
            return;
        for (QPEntity.Finger finger : list) {
            // Fingers with no rect or no text are skipped, as are rects that cannot be mapped.
            if (finger.rect == null || finger.finger == null) {
                continue;
            }
            RectF rectF = QPUtils.getFingerRectByPoint(TanZouHarmonyActivity.this, finger.rect, qpEntity.getDeviceWidth());
            if (rectF == null) continue;
            // Tablets shift by dimension resources and also move down. Phones only shift left by
            // 7dp.
            if (ScreenUtils.isTabletDevice(this)) {
                rectF.left -= getResources().getDimension(R.dimen.dp_5);
                rectF.top += getResources().getDimension(R.dimen.dp_6);
            } else {
                rectF.left -= ScreenUtils.dip2px(7);
            }
            //设置自定义图形属性
            DrawCustomView drawView = new DrawCustomView(
                    TanZouHarmonyActivity.this, rectF, "#ff000000", 10f, qpEntity.getType());
            drawView.setDrawText(finger.finger);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(rl.getWidth(), rl.getHeight());
            rl.addView(drawView, params1);
            if (drawViews == null) {
                drawViews = new ArrayList<>();
            }
            drawViews.add(drawView);
        }
    }

    /**
     * noteLabel is set on the calling thread before the write starts. The file is written on a new
     * thread, and the result goes to the handler as 2000 with the file path, or 3000 on failure.
     */
    private void saveScoreJsonToFile(String json) {
        noteLabel = OSSNameUtil.getPlayBackName(UserManager.getInstance().getMobile(), scoreId);

        new Thread() {
            @Override
            public void run() {
                boolean success = FileUtils.saveJsonToTxtSuccess(json, getExternalFilesDir("").getAbsolutePath() + "/" + getScorePath(TanZouHarmonyActivity.this));
                Message message = Message.obtain();
                if (success) {
                    message.what = 2000;
                    message.obj = getExternalFilesDir("").getAbsolutePath() + "/" + getScorePath(TanZouHarmonyActivity.this);
                } else {
                    message.what = 3000;
                }
                getHandler(TanZouHarmonyActivity.this).sendMessage(message);
            }
        }.start();
    }
}
