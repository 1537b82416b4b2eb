package com.dormetra.app.ui.activity;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.UserSession;
import app.dialog.LoadingDialogHelper;
import app.presenter.PlayResultPresenter;
import app.view.PlayResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.GetQianPiInfo;
import com.dormetra.app.model.PlayResultEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX;
import com.dormetra.app.model.ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean;
import com.dormetra.app.model.eventbusmsg.AboutQinMsg;
import com.dormetra.app.model.eventbusmsg.FlushHomeworkMsg;
import com.dormetra.app.model.requestparams.GetPlayResultParams;
import com.dormetra.app.ui.adapter.AccompanyAdapter;
import com.dormetra.app.ui.adapter.DJSAdapter;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.MIDIHelper;
import com.dormetra.app.utils.SharedPreferencesMgr;
import com.dormetra.app.utils.ToastUtil;
import com.dormetra.app.utils.helian.ClientEntity;
import com.dormetra.app.utils.helian.eventbusmsg.HLSendContentMsg;
import com.dormetra.app.utils.helian.eventbusmsg.HLStatusMsg;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/TanZouHarmonyActivity")
public class TanZouHarmonyActivity extends BaseMvpActivity<PlayResultPresenter> implements PlayResultCallback {
    @BindView(R.id.tv_num_hl)
    public TextView tvNumHl;

    public int currentIndex2;//开始小节
    public double accuracyRate;//延迟值  单位是s
    public ScoreYanZouEntity scoreEntity;
    public ScoreYanZouEntity.ScoreInfoBean scoreInfo;
    public List<MlinesBean> mLineBeans;
    public ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean sampleMidi;
    public int activeLineIndex;//结束小节
    public boolean compareMode;
    public int rank;
    public boolean isPlaying;
    public boolean isPaused;
    public int currentIndex3;
    public int sampleIndex;

    public AnimatorSet animSetFirst;
    public AnimatorSet animSetSecond;
    public AnimatorSet animSetThird;

    public int baseTempo;
    public int tempo;
    public double lineX;
    public int endSection;//当前选中的小节
    public float speedRatio2;
    public double startOffset;
    public boolean isAutoScroll;
    public Handler handler;
    public boolean isDownloading;
    public boolean isDownloading2;
    public boolean finishedFlag;
    public boolean playbackStopped;
    public int playMode;
    public boolean isCached;
    public int chordIndex, currentIndex;
    public int compareCursor;
    public List<MsgsBeanX> compareMsgs;
    public List<MsgsBeanX> leftMsgs;
    public List<MsgsBeanX> rightMsgs;
    public int doneCount;
    public int beatStep;
    public int expectedFlag;
    public boolean isHinted;
    public boolean connected;

    //合奏的时候用的-----start
    public boolean isCounting;
    public long countdownMs;
    public String keyword;
    public Dialog speedDialog;
    public Dialog errorDialog;
    public Gson gson;
    @BindView(R.id.ic_helian)
    public ImageView imgHL;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.view_square)
    public View viewSquare;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.ll_fenduan)
    public LinearLayout llFD;
    public boolean isDirty;
    public long startTime;
    public String sendMsgStudentStr;
    public List<List<MsgsBeanX>> groupMsgList;
    public List<ImageView> extraImages;
    //合奏的时候用的-----end
    public Dialog checkUpdateDialog;
    public String scoreName;
    public double diffRatio3;
    public double elapsedRate;
    @BindView(R.id.rv_djs)
    public RecyclerView rvDJS;
    public DJSAdapter djsAdapter;
    public int count, currentIndex4;
    public int scrollOffset;
    public TextView infoText;

    //演奏陪练用的
    public AccompanyAdapter accompanyAdapter2;

    /**
     * -1 stays when no score_id is routed in.
     */
    @Autowired(name = "score_id")
    public int scoreId = -1;

    @Autowired(name = "playType")
    public int playType;

    @Autowired(name = "mode")
    public int mode;

    @Autowired(name = "play_back_path")
    public String playBackPath;

    @Autowired(name = "isNeedPlayBack")
    public boolean needPlayBack = false;

    public DecimalFormat df;//将时间保留到2位小数

    @Override
    public void initParams() {
        //全屏并保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_tanzou_harmony);
        // Binding must follow setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);
        // The orientation is only requested when it differs from the current request.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void onQianPiInfo(boolean isSuc, String msg, GetQianPiInfo info) {
        // A failed request is only logged.
        if (!isSuc) {
            LogUtils.e(tag, msg);
            return;
        }
        // Nothing is downloaded when the info or its sign info is absent.
        if (info != null) {
            GetQianPiInfo.SignInfoBean signInfoBean = info.getSign_info();
            if (signInfoBean != null) {
                downloadSign(signInfoBean);
            }
        }
    }

    @OnClick(R.id.ic_helian)
    public void showhelian(View v) {
        //显示合联的界面，未登录时先登录
        if (UserSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, HLActivity.class);
            intent.putExtra("score_id", scoreId);
            startActivity(intent);
        } else {
            ARouter.getInstance().build("/app/LoginActivity").navigation();
        }
    }

    //接收合联状态消息
    @Subscribe
    public void receiveHLMsg(HLStatusMsg msg) {
        switch (msg.type) {
            case 1:
                imgHL.setImageResource(R.mipmap.ic_helian_has_join);
                tvNumHl.setVisibility(View.GONE);
                // The link delay in seconds is kept and later subtracted from each start time.
                accuracyRate = msg.delayTime;
                sendMsgStudentStr = "";
                break;
            case 2:
                imgHL.setImageResource(R.mipmap.ic_helian_jion);
                tvNumHl.setVisibility(View.GONE);
                sendMsgStudentStr = "";
                doneCount = 0;
                break;
            case 3:
                tvNumHl.setVisibility(View.VISIBLE);
                tvNumHl.setText(msg.num + "");
                sendMsgStudentStr = msg.sendMsgStudentStr;
                // A reported count resets the sync state to expectedFlag rather than to 0.
                doneCount = expectedFlag;
                break;
            case 6:
                imgHL.setImageResource(R.mipmap.ic_helian_jion);
                tvNumHl.setVisibility(View.GONE);
                sendMsgStudentStr = "";
                doneCount = 0;
                // Type 6 also clears any pending countdown.
                countdownMs = 0;
                break;
        }
    }

    //接收合联发来的内容
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSendMsg(HLSendContentMsg msg) {
        // Empty content returns before Gson is built. The Gson instance is created once and
        // reused.
        if (TextUtils.isEmpty(msg.content)) return;
        if (gson == null) {
            gson = new Gson();
        }
        // header is read for every packet, so each one must carry it. userData is only read for
        // T2S_1 and T2S_4.
        ClientEntity clientEntity = gson.fromJson(msg.content, ClientEntity.class);
        ClientEntity.Header header = clientEntity.getHeader();
        ClientEntity.UserData userData = clientEntity.getUserData();
        int mode = -1;
        // Unknown packet types leave mode at -1 and reach the default branch, so nothing happens.
        // This local mode hides the routed field of the same name, which is never changed here.
        switch (header.packet_type) {
            case "T2S_1":
                mode = 2;
                break;
            case "T2S_2":
                mode = 0;
                break;
            case "T2S_4"://调速
                mode = 1;
                break;
        }
        switch (mode) {
            case 0:
                doneCount = beatStep;
                checkDownloadState();
                break;
            case 1://改变速度
                // Speed changes are ignored unless doneCount equals beatStep. Only a T2S_2 packet
                // sets it that way. Status types 2 and 6 reset it to 0, and type 3 sets it to
                // expectedFlag.
                if (doneCount != beatStep) return;
                tempo = userData.tempo;
                if (df == null) {
                    df = new DecimalFormat("0.00");
                }
                // The cast to float keeps the division from truncating. The quotient is rounded to
                // two decimals through df and parsed back: baseTempo 120 and tempo 90 give
                // 1.3333…, then "1.33", then 1.33. tempo must be non-zero.
                speedRatio2 = Float.valueOf(df.format((float) baseTempo / tempo));
                checkDownloadState();
                break;
            case 2:
                // Start and stop commands need the same doneCount == beatStep state as speed
                // changes.
                if (doneCount != beatStep) return;
                setSquareFlag(true);
                viewSquare.setVisibility(View.GONE);
                llFD.setVisibility(View.GONE);
                if (userData.flag == 1) {//开始
                    if (scoreInfo == null) {
                        showMessage("数据异常，请关闭重试");
                        return;
                    }
                    // A protected score is blocked only when three things hold: the user is not a
                    // general white user, privacy was agreed, and the update flag is unset. That
                    // flag is set by instrument message type 2 and cleared by type 4.
                    if (scoreInfo.getIs_protected() != 0 && (UserSession.getInstance().getUser().getIs_general_white_user() != 1 && JYQFApplication.privacyAgreed) && !SharedPreferencesMgr.getBoolean("cache_key_qin_is_update", false)) {
                        new ToastUtil(this, R.layout.layout_toast_normal, "请升级双排键").show();
                        return;
                    }
                    // In compare mode both bars must be chosen. -1 means unset.
                    if (compareMode && (currentIndex2 == -1 || activeLineIndex == -1)) {
                        showMessage("请选择开始或结束小节");
                        return;
                    }
                    // Images added to rl by an earlier run are removed and the list is emptied, so
                    // they don't pile up across starts.
                    if (extraImages != null && extraImages.size() > 0) {//清除已添加的图片
                        for (View view : extraImages) {
                            rl.removeView(view);
                        }
                        extraImages.clear();
                    }
                    isPlaying = true;
                    finishedFlag = false;
                    // checkDownloadState is skipped when a count-in is already running. isCounting
                    // is cleared right after, so the next start runs it.
                    if (!isCounting) {
                        checkDownloadState();
                    }
                    isCounting = false;
                    resetPlayState();
                    clearCompareState();
                    if (rightMsgs != null && rightMsgs.size() > 0) {
                        rightMsgs.clear();
                    }

                    double beginTime = userData.startTime;

                    long currentTime = System.currentTimeMillis();

                    // The peer's start time is in seconds, on the same clock as
                    // System.currentTimeMillis(). Subtracting the link delay gives the local start
                    // in ms. For example, beginTime 100.40 and accuracyRate 0.15 give v =
                    // 100250.0.
                    double v = (beginTime - accuracyRate) * 1000;//计算出来的时间  s---ms

                    // Adding 0.5 before the cast rounds a positive value to the nearest
                    // millisecond, so 100249.6 becomes 100250.
                    long needStartTime = (long) (v + 0.5);

                    countdownMs = needStartTime - currentTime;
                    // A start time that has already passed is clamped to zero, so the delayed
                    // message fires at once instead of getting a negative delay.
                    if (countdownMs < 0) {
                        countdownMs = 0;
                    }
                    // connected is set by instrument message type 3 and cleared by type 4. Without
                    // it only play modes 1 and 2 are scheduled.
                    if (connected) {
                        switch (playMode) {
                            case 1:
                            case 2:
                                LogUtils.i("学生短延迟启动时间111", "=" + countdownMs + "---v=" + v + "--needStartTime=" + needStartTime);
                                handler.sendEmptyMessageDelayed(10000, countdownMs);
                                break;
                            case 3:
                                // isCached is set by instrument message type 5 and cleared by type
                                // 4. When it is unset, the tone download is started first.
                                if (!isCached) {
                                    LogUtils.i("pushYinSeDialog", "2207--》downloadB00");
                                    downloadYinSe();
                                }
                                compareCursor = 0;
                                chordIndex = 0;
                                break;
                            case 4:
                                if (isCached) {
                                    scrollToSegment(true);
                                } else {
                                    downloadYinSe();
                                }
                                break;
                        }
                    } else {
                        switch (playMode) {
                            case 1:
                            case 2:
                                LogUtils.i("学生短延迟启动时间111", "=" + countdownMs + "---v=" + v + "--needStartTime=" + needStartTime);
                                handler.sendEmptyMessageDelayed(10000, countdownMs);
                                break;
                        }
                    }
                } else if (userData.flag == 0) {//停止
                    if (connected) {
                        MIDIHelper.stopSampleMIDI();
                    }
                    // The three animator sets are only cancelled in play modes 1 and 2, so they
                    // must exist there.
                    if (playMode == 2 || playMode == 1) {
                        animSetFirst.cancel();
                        animSetSecond.cancel();
                        animSetThird.cancel();
                        handler.removeMessages(100);
                    }
                    isPlaying = false;
                    resetPlayState();
                    handler.removeMessages(1);
                    handler.removeMessages(2);
                    currentIndex3 = -1;
                    if (djsAdapter != null) {
                        djsAdapter.updateIndex(-1);
                    }
                    rvDJS.setVisibility(View.GONE);
                    if (playMode == 4) {
                        // playbackStopped is set before stopPlayback runs, so that call sees the
                        // stop as already requested.
                        playbackStopped = true;
                        stopPlayback();
                    }
                    // The download state is checked again only after all play state has been
                    // reset.
                    checkDownloadState();
                }
                break;
            default:
                break;
        }
    }

    //接收琴的MIDI相关消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void receiveMidiMsg(AboutQinMsg msg) {
        switch (msg.type) {
            case 2:
                // The update is handled once per isDirty. The flag is cleared first, so repeated
                // type 2 messages do nothing.
                if (!isDirty) return;
                isDirty = false;
                SharedPreferencesMgr.setBoolean("cache_key_qin_is_update", true);
                isHinted = true;
                if (checkUpdateDialog != null) {
                    checkUpdateDialog.cancel();
                }
                // No tone download is started while isDownloading2 is set. Type 3 sets that flag.
                if (isDownloading2) {
                    return;
                }
                LogUtils.i("pushYinSeDialog", "QIN_UPDATE--》downloadB00");
                downloadYinSe();
                break;
            case 3:
                isDownloading2 = true;
                connected = true;
                setYinSeLoading(false);
                break;
            case 4:
                isHinted = false;
                isCached = false;
                connected = false;
                SharedPreferencesMgr.setBoolean("cache_key_qin_is_update", false);
                MIDIHelper.stopSampleMIDI();
                LoadingDialogHelper.dismissDialog(errorDialog);
                setYinSeLoading(false);
                break;
            case 5:
                isCached = true;
                LoadingDialogHelper.dismissDialog(errorDialog);
                // A play that waited on the download resumes here. The argument depends on whether
                // the sync state doneCount == beatStep holds.
                if (isDownloading) {
                    isDownloading = false;
                    resetSectionState();
                    if (doneCount == beatStep) {
                        startSectionPlay(false);
                    } else {
                        startSectionPlay(true);
                    }
                }
                if (playMode == 4) {
                    scrollToSegment(true);
                }
                // A playback path reloads the recorded data once the tones are ready.
                if (!TextUtils.isEmpty(playBackPath)) {
                    loadPlayData(true);
                }
                break;
            case 6:
                scrollToSegment(true);
                break;
            case 7: {
                // The playback check comes before the isPlaying check, so keys pressed during
                // playback are never recorded or matched.
                if (!TextUtils.isEmpty(playBackPath)) return;//回放时不处理用户弹奏
                LogUtils.i("用户弹的MIDI数据", "channel=" + msg.channel + "---note=" + msg.note + "---velocity=" + msg.velocity);
                // The field is copied once, so the whole note is handled against one bar index.
                int currentIndex = this.currentIndex;
                if (!isPlaying) return;
                int channel = msg.getChannel();

                switch (playMode) {
                    case 1:
                    case 2:
                        if (!isChannelMatched(channel)) return;
                        int note = msg.getNote();
                        int noteType = msg.getNoteType();// 0 或 1
                        // currentIndex is 1-based here, so it must be at least 1 when notes
                        // arrive.
                        MlinesBean lineBeans = mLineBeans.get(currentIndex - 1);
                        long durationMillis = System.currentTimeMillis() - startTime;
                        //计算弹奏位置的x
                        int[] location = new int[2];
                        // lineX is the play line's x position in window coordinates, taken when
                        // the key event arrives.
                        line.getLocationInWindow(location);
                        lineX = location[0];
                        MsgsBeanX target = new MsgsBeanX();
                        target.setX(lineX);
                        target.lineX = lineX;
                        // Elapsed ms becomes seconds with millisecond precision: 2345 ms gives
                        // 2.345.
                        double tempDouble = Math.round(durationMillis) / 1000.0;
                        if (compareMode) {
                            if (sampleMidi == null) {
                                // sampleIndex is 1-based. The sample is picked on first use and
                                // kept.
                                sampleMidi = scoreInfo.getSample_midi().get(sampleIndex - 1);
                            }
                            int i = sampleMidi.getMsgs().size() - 1;
                            // In compare mode the time becomes the last sample message's start,
                            // plus elapsed seconds rounded to two decimals, minus the scaled
                            // offset. For example, start 10.0, speedRatio2 1.25, elapsed 2.341 and
                            // startOffset 4.0 give 12.5 + 2.34 - 5.0 = 9.84.
                            tempDouble = sampleMidi.getMsgs().get(i).getStart() * speedRatio2 + Double.valueOf(df.format((System.currentTimeMillis() - startTime) / 1000.0)) - startOffset * speedRatio2;
                        }
                        target.setStart(tempDouble);//保存用户弹奏的时间点
                        target.setNote(note);
                        target.setChannel(channel + "");
                        // noteType 0 maps to note_off and any other value to note_on.
                        target.setMtype(noteType == 0 ? "note_off" : "note_on");
                        target.setStatus(0);
                        target.setCpi(-1);

                        target.setNumber(lineBeans.getNumber());
                        addCompareMsg(target);
                        matchNotes(leftMsgs, compareMsgs, tempDouble);

                        if (needPlayBack) {
                            // The recording keeps the raw elapsed seconds, not the compare-mode
                            // adjusted time.
                            recordMidiEvent(msg, Math.round(durationMillis) / 1000.0);
                        }
                        break;
                    case 3:
                        checkPracticeNote(channel, msg.getNote(), msg.getNoteType());
                        break;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 开始小节
     */
    @OnClick(R.id.ll_learn_set_start)
    public void setStartFlag(View v) {
        if (scoreEntity == null) return;
        // endSection holds the bar currently selected, which becomes the start bar.
        currentIndex2 = endSection;
        setStartSectionState();
    }

    /**
     * 结束小节
     */
    @OnClick(R.id.ll_learn_set_finish)
    public void setEndFlag(View v) {
        if (scoreEntity == null) return;
        // -1 means no start bar has been chosen.
        if (currentIndex2 == -1) {
            showMessage("请先选择开始小节");
            return;
        }
        // The end bar may equal the start bar but not come before it.
        if (currentIndex2 > endSection) {
            showMessage("结束小节必须在开始小节之后");
            return;
        }
        activeLineIndex = endSection;
        setEndSectionState();
    }

    /**
     * 分享此次演奏
     */
    @OnClick(R.id.iv_share)
    public void sharePlayResult(View v) {
        if (scoreEntity == null) return;
        // keyword is used as the shared link. All callbacks are empty, so share outcomes are not
        // handled.
        UMWeb umWeb = new UMWeb(keyword);
        umWeb.setTitle("我弹奏的双排键《" + scoreName + "》获得了第" + rank + "名，快来挑战吧！");
        umWeb.setThumb(new UMImage(this, scoreInfo.getPoster_path()));
        umWeb.setDescription("在星河乐坊，快乐的弹琴");
        new ShareAction(this).withText("")
                .withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                }).open();
    }
    @OnClick(R.id.ib_speed)
    public void tiaosu(View v){
        if (scoreEntity == null) return;
        // Speed is only adjustable while idle, and never for playType 3.
        if (!isPlaying && !isPaused && playType != 3) {
            if (isAutoScroll) {
                if(speedDialog != null){
                    speedDialog.dismiss();
                }
            } else {
                // The first tap sets isAutoScroll and opens both dialogs. While it stays true,
                // later taps only dismiss the dialog.
                isAutoScroll = !isAutoScroll;
                showSpeedDialog();
                showSpeedDialog2();
            }
        }
    }
    @Override
    public void onPlayResult(boolean isSuc, String msg, PlayResultEntity playResultEntity, GetPlayResultParams params, Dialog dialog) {
        // The loading dialog is cancelled before the result is checked, on success and on failure
        // alike.
        dialog.cancel();
        if (isSuc) {
            if (playType == 3) {
                showPointResult(params.point);
            } else {
                // Homework lists are refreshed only for playType 1. This happens before the early
                // return below, so it still runs in that case.
                if (playType == 1) {
                    FlushHomeworkMsg flishHomeworkMsg = new FlushHomeworkMsg();
                    EventBus.getDefault().post(flishHomeworkMsg);
                }
                // Play mode 4, and play mode 1 with no scroll offset, stop after the refresh and
                // skip handlePlayResult.
                if (playMode == 4 || (playMode == 1 && scrollOffset == 0)) {
                    return;
                }
                handlePlayResult(playResultEntity, params);
            }

        } else {
            showMessage(msg);
        }
    }

}
