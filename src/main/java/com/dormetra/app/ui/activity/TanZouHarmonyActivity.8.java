package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.mvp.core.contract.TanZouHarmonyView;
import app.mvp.core.presenter.TanZouHarmonyPresenter;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.UserPlayMIDIEntity;
import com.dormetra.app.model.requestparams.GetPlayResultParams;
import com.dormetra.app.ui.adapter.AccompanyAdapter;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Route(path = "/app/TanZouHarmonyActivity")
public class TanZouHarmonyActivity extends BaseMvpActivity<TanZouHarmonyPresenter> implements TanZouHarmonyView {

    public ScoreYanZouEntity.ScoreInfoBean scoreInfo;
    public String lastKeyName;
    public int baseTempo;
    public List<View> animatedViews;//切分的小view的集合
    public List<ImageView> extraImages;//添加的小图片集合
    public Dialog checkUpdateDialog;
    public TextView countdownText;
    public List<ScoreYanZouEntity.ScoreInfoBean.PagesBean> pages;
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> compareMsgs;//总数据源数组
    public int scoreMode;
    public int noteOffCount;
    public double lastTick;
    public int sampleIndex;
    public double lastStartCh1;
    @BindView(R.id.img_end_flag)
    public ImageView imgEndFlag;
    @BindView(R.id.img_bf)
    public ImageView imgPlay;
    @BindView(R.id.img_start_flag)
    public ImageView imgStartFlag;
    public double lastStartCh2;
    @BindView(R.id.ll_fenduan)
    public LinearLayout llFD;
    @BindView(R.id.ll_top)
    public LinearLayout llTop;
    public double elapsed;
    public int beatCursor;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    public float pixelScale;
    public List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> compareGroups;
    public Gson gson;
    @BindView(R.id.tv_model)
    public TextView tvModel;
    public DecimalFormat decimalFormat;
    @BindView(R.id.view_square)
    public View viewSquare;
    @Autowired(name = "play_back_path")
    public String playBackPath;
    public TextView tvFollow;
    public AccompanyAdapter accompanyAdapter2;
    public TextView countText;
    public String[] noteNames;
    public double baseTime;
    public double elapsedRate;
    public int currentIndex2;
    public int activeLineIndex;
    public int sectionStart;
    public int endSection;
    public float speedRatio2;
    public int noteOffset;
    public boolean sectionMode;
    public boolean topBarVisible;
    public boolean isPlaying;
    public int playMode;
    public String cacheKeyPrefix;
    public String cacheKeyMiddle;
    public String cacheKeySuffix;
    public int currentPos;
    public Handler handler;

    /**
     * 重新计算中间数据源，按播放速度换算每个音符的开始时间
     */
    private void buildNoteList() {
        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean> compare_midi = scoreInfo.getCompare_midi();
        int tempo = baseTempo;
        int startIndex;
        int endIndex;
        if (sectionMode) {
            startIndex = sectionStart;
            // endSection is inclusive, which is why 1 is added before it is used as the loop
            // bound.
            endIndex = endSection + 1;
            //区段起点之前最后设置的速度
            for (int groupIdx = 0; groupIdx < startIndex; groupIdx++) {
                List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> msgs = compare_midi.get(groupIdx).getMsgs();
                for (int idx = msgs.size() - 1; idx >= 0; idx--) {
                    ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX midiBean = msgs.get(idx);
                    if (midiBean.getMtype().equals("set_tempo")) {
                        tempo = parseTempo(midiBean.getData());
                        break;
                    }
                }
            }
        } else {
            endIndex = compare_midi.size();
            startIndex = 0;
        }
        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> list = compareMsgs;
        if (list == null) {
            compareMsgs = new ArrayList<>();
        } else {
            list.clear();
        }
        noteOffCount = 0;
        double lastStart = 0.0;
        double scaledStart = 0.0;
        for (; startIndex < endIndex; startIndex++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean bean = compare_midi.get(startIndex);
            List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> msgs = bean.getMsgs();
            for (int idx = 0; idx < msgs.size(); idx++) {
                if (this.gson == null) {
                    this.gson = new Gson();
                }
                Gson gson = this.gson;
                //复制一份，不改动原数据
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBeanCopy = gson.fromJson(gson.toJson(msgs.get(idx)),
                        ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                if (msgsBeanCopy.getMtype().equals("note_on") || msgsBeanCopy.getMtype().equals("note_off")) {
                    String channel = msgsBeanCopy.getChannel();
                    int track;
                    // Only channels "0" to "2" map to a track. Any other channel gets -1 and is
                    // never enabled.
                    switch (channel) {
                        case "0":
                            track = 0;
                            break;
                        case "1":
                            track = 1;
                            break;
                        case "2":
                            track = 2;
                            break;
                        default:
                            track = -1;
                            break;
                    }
                    // The same rule as isTrackEnabled: a track is kept only when its flag from
                    // parseTrackFlags is "1".
                    boolean enabled;
                    if (track == 0) {
                        enabled = cacheKeyPrefix.equals("1");
                    } else if (track == 1) {
                        enabled = cacheKeyMiddle.equals("1");
                    } else {
                        enabled = track == 2 && cacheKeySuffix.equals("1");
                    }
                    if (enabled) {
                        if (this.gson == null) {
                            this.gson = new Gson();
                        }
                        LogUtils.i(TAG,
                                "msgsBeanCopy\u7684X=" + msgsBeanCopy.getX() + "--y=" + msgsBeanCopy.getY() + "--channel=" + msgsBeanCopy.getChannel()
                                + "---date=" + msgsBeanCopy.getData() + "--mtype" + msgsBeanCopy.getMtype());
                        msgsBeanCopy.setCpi(-1);
                        msgsBeanCopy.setStatus(0);
                        msgsBeanCopy.setNumber(bean.getNumber());
                        // The note number is the second space-separated token of data, read as
                        // hex, so "90 3C 40" gives 60. This throws if data has fewer than two
                        // tokens or that token is not hex.
                        msgsBeanCopy.setNote(Integer.valueOf(msgsBeanCopy.getData().split(" ")[1], 16));
                        // The rate is the inverse of the speed ratio, rounded to 5 decimals. A
                        // ratio of 0.8 gives 1.25. When it rounds to exactly 1.0, the else branch
                        // scales the starts by the ratio instead.
                        double rate = Double.valueOf(new DecimalFormat("0.00000").format(1.0 / speedRatio2));
                        if (rate != 1.0) {
                            if (msgsBeanCopy.getMtype().equals("set_tempo")) {
                                tempo = parseTempo(msgsBeanCopy.getData());
                            }
                            if (tempo != baseTempo) {
                                double tempoValue = tempo;
                                // The rate is rebuilt from the rounded integer tempo so that it
                                // matches whole tempo units. With rate 1.1 and tempo 7: (int)(7.7
                                // + 0.5) = 8, and 8 / 7 gives a rate of 1.14286.
                                int scaledTempo = (int) (rate * tempoValue + 0.5);
                                if (decimalFormat == null) {
                                    decimalFormat = new DecimalFormat("0.00000");
                                }
                                rate = Double.valueOf(decimalFormat.format(scaledTempo / tempoValue));
                            }
                            double start = msgsBeanCopy.getStart();
                            // Each kept message's gap from the previous kept message is divided by
                            // the rate and added to a running total, so the timeline is stretched
                            // evenly. With starts 0, 1 and 2 and rate 1.25 the new starts are 0,
                            // 0.8 and 1.6. Both running values start at 0 on every call.
                            scaledStart = (start - lastStart) / rate + scaledStart;
                            msgsBeanCopy.setStart(scaledStart);
                            lastStart = start;
                        } else {
                            msgsBeanCopy.setStart(msgsBeanCopy.getStart() * speedRatio2);
                        }
                        compareMsgs.add(msgsBeanCopy);
                        // Channel 0 note_offs are not counted, in step with countResults, which
                        // also skips channel 0.
                        if (msgsBeanCopy.getMtype().equals("note_off") && !channel.equals("0")) {
                            noteOffCount++;
                        }
                    }
                }
            }
        }
        refreshCompareMsgs();
        linkNoteEvents(sectionMode);
        refreshCompareMsgs();
    }

    private void addMarker(int offset, double offsetY, ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX x_y, boolean isWindow) {
        // x + y, boxed as a Double, is the tag that identifies a marker position. Two messages
        // with an equal sum share one marker slot.
        double timecha = x_y.x + x_y.y;

        //删掉上一次在此位置的标记，防止重叠
        View newCircleView = rl.findViewWithTag(timecha);
        if (newCircleView != null) {
            rl.removeView(newCircleView);
            Iterator<ImageView> iterator = extraImages.iterator();
            while (iterator.hasNext()) {
                ImageView imageView = iterator.next();
                // Only the first image with the tag is dropped from the list.
                if (imageView.getTag().equals(timecha)) {
                    iterator.remove();
                    break;
                }
            }
        }
        // For score type 1 outside the window case, the old marker is removed and no new one is
        // drawn.
        if (scoreInfo.getScore_type() == 1 && !isWindow) {
            return;
        }
        if (scoreInfo.getShow_right() == 0) {
            RelativeLayout.LayoutParams pp1 = null;
            if (x_y.getChannel().equals("0")) {
                return;
            }
            ImageView circleView = new ImageView(this);
            // Statuses other than 1, 3, 4, 5 and 6 get a black dot placed from the note's own x
            // and y. The other branches keep the offset passed in by the caller.
            if (x_y.getStatus() != 1 && x_y.getStatus() != 3 && x_y.getStatus() != 4 && x_y.getStatus() != 5
                    && x_y.getStatus() != 6) {
                offset = (int) (x_y.getX() / pixelScale + 0.5);
                // The 8 added here is taken off again in topMargin. With y = -200 and pixelScale
                // 2: 100 + 8 = 108, and topMargin = (int)(108.5 - 8) = 100.
                offsetY = Math.abs(x_y.getY() / pixelScale) + 8;
                if (ScreenUtils.isTabletDevice(this)) {
                    circleView.setImageResource(R.mipmap.ic_heidian);
                    pp1 = new RelativeLayout.LayoutParams((int) (getResources().getDimension(R.dimen.dp_14) + 0.5), (int) (getResources().getDimension(R.dimen.dp_11) + 0.5));
                } else {
                    circleView.setImageResource(R.mipmap.ic_heidian);
                    pp1 = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(7F), ScreenUtils.dip2px(7F));
                }
            } else if (isWindow) {
                double currentline = x_y.getStart();
                if (x_y.getChannel().equals("1")) {
                    // A channel is marked at most once within 0.05 of its last marked start.
                    // Channels other than 1 and 2 skip this check.
                    if (currentline - lastStartCh1 > 0.05) {
                        lastStartCh1 = currentline;
                    } else {//上次位置已经打标了
                        return;
                    }
                } else if (x_y.getChannel().equals("2")) {
                    if (currentline - lastStartCh2 > 0.05) {
                        lastStartCh2 = currentline;
                    } else {//上次位置已经打标了
                        return;
                    }
                }
                if (ScreenUtils.isTabletDevice(this)) {
                    circleView.setImageResource(R.mipmap.ic_wenhao_pad);
                    pp1 = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(14F), ScreenUtils.dip2px(29F));
                } else {
                    circleView.setImageResource(R.mipmap.ic_wenhao);
                    pp1 = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(7F), ScreenUtils.dip2px(14F));
                }
            } else {//红色错误标记
                if (ScreenUtils.isTabletDevice(this)) {
                    circleView.setImageResource(R.mipmap.ic_red_point_error_pad);
                    pp1 = new RelativeLayout.LayoutParams((int) (getResources().getDimension(R.dimen.dp_14) + 0.5), (int) (getResources().getDimension(R.dimen.dp_11) + 0.5));
                } else {
                    circleView.setImageResource(R.mipmap.ic_red_point_error);
                    pp1 = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(7F), ScreenUtils.dip2px(7F));
                }
            }
            circleView.setTag(timecha);

            pp1.leftMargin = offset;
            pp1.topMargin = (int) (offsetY + 0.5 - 8);
            rl.addView(circleView, pp1);
            if (extraImages == null) {
                extraImages = new ArrayList<ImageView>();
            }
            extraImages.add(circleView);
        } else {

            LogUtils.i("右手旋律", "show_right=1");
            if (x_y.getChannel().equals("0")) {

                ImageView circleView = new ImageView(this);

                offset = (int) (x_y.getX() / pixelScale + 0.5);
                offsetY = Math.abs(x_y.getY() / pixelScale) + 8;
                RelativeLayout.LayoutParams pp1 = null;
                if (ScreenUtils.isTabletDevice(this)) {
                    circleView.setImageResource(R.mipmap.ic_heidian);
                    pp1 = new RelativeLayout.LayoutParams((int) (getResources().getDimension(R.dimen.dp_14) + 0.5), (int) (getResources().getDimension(R.dimen.dp_11) + 0.5));
                } else {
                    circleView.setImageResource(R.mipmap.ic_heidian);
                    pp1 = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(7F), ScreenUtils.dip2px(7F));
                }
                circleView.setTag(timecha);
                pp1.leftMargin = offset;
                pp1.topMargin = (int) (offsetY + 0.5 - 8);
                rl.addView(circleView, pp1);
                if (extraImages == null) {
                    extraImages = new ArrayList<ImageView>();
                }
                extraImages.add(circleView);
            } else {
                //错误的地方生成标记
                if (x_y.getStatus() == 1 || x_y.getStatus() == 3 || x_y.getStatus() == 4 || x_y.getStatus() == 5 || x_y.getStatus() == 6) {
                    ImageView circleView = new ImageView(this);
                    //红色标记
                    RelativeLayout.LayoutParams pp1 = null;
                    if (ScreenUtils.isTabletDevice(this)) {
                        circleView.setImageResource(R.mipmap.ic_red_point_error_pad);
                        pp1 = new RelativeLayout.LayoutParams((int) (getResources().getDimension(R.dimen.dp_14) + 0.5), (int) (getResources().getDimension(R.dimen.dp_11) + 0.5));
                    } else {
                        circleView.setImageResource(R.mipmap.ic_red_point_error);
                        pp1 = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(7F), ScreenUtils.dip2px(7F));
                    }
                    circleView.setTag(timecha);
                    pp1.leftMargin = offset;
                    pp1.topMargin = (int) (offsetY + 0.5 - 8);
                    rl.addView(circleView, pp1);
                    // Error markers here are not added to extraImages. Instead, message 300 is
                    // sent 800 ms later with the view as obj.
                    Message bbbb = Message.obtain();
                    bbbb.what = 300;//消失动画
                    bbbb.obj = circleView;
                    handler.sendMessageDelayed(bbbb, 800);
                }
            }
        }
    }

    private void parseTrackFlags(String input) {
        // The input must be exactly three characters, one per track. Any other length leaves the
        // previous flags in place.
        if (input.length() == 3) {//三个声部的开关
            cacheKeyPrefix = input.substring(0, 1);
            cacheKeyMiddle = input.substring(1, 2);
            cacheKeySuffix = input.substring(2, 3);
        }
    }

    private boolean isTrackEnabled(int track) {
        if (track == 0) {
            if (cacheKeyPrefix.equals("1")) {
                return true;
            }
        } else if (track == 1) {
            if (cacheKeyMiddle.equals("1")) {
                return true;
            }
        } else if (track == 2 && cacheKeySuffix.equals("1")) {
            return true;
        }
        return false;
    }

    private void setStartSectionState() {

        //开始标识位置
        int dp50 = ScreenUtils.dip2px(24);
        int dp9 = ScreenUtils.dip2px(14);
        imgStartFlag.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams pp1 = (RelativeLayout.LayoutParams) imgStartFlag.getLayoutParams();
        // The start flag sits 24dp plus 5 px above elapsedRate and 14dp left of baseTime, rounded
        // to whole pixels.
        pp1.topMargin = (int) (elapsedRate - dp50 - 5 + 0.5);
        pp1.leftMargin = (int) (baseTime - dp9 + 0.5);
        imgStartFlag.setLayoutParams(pp1);

        // -1 means no start line has been chosen yet. A later line moves the start forward, while
        // the same or an earlier line closes the selection, shows the bars again and selects the
        // section.
        if (activeLineIndex == -1) {
            activeLineIndex = currentIndex2;

        } else if (currentIndex2 > activeLineIndex) {
            activeLineIndex = currentIndex2;
            imgEndFlag.setVisibility(View.GONE);
        } else if (currentIndex2 <= activeLineIndex) {

            setSquareFlag(false);
            selectSection();

        }


        drawPageHighlights();
        viewSquare.setVisibility(View.GONE);
        llFD.setVisibility(View.GONE);

    }

    private GetPlayResultParams countResults(List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> msgsBeanXES) {
        GetPlayResultParams resultParams = new GetPlayResultParams();
        resultParams.error_num = 0;//错音
        resultParams.miss_num = 0;//漏弹
        resultParams.fast_num = 0;//快
        resultParams.slow_num = 0;//慢
        resultParams.right_num = 0;//正确
        resultParams.fast_off_num = 0;
        resultParams.slow_off_num = 0;

        // A null or empty list gives all counts as 0.
        if (msgsBeanXES == null || msgsBeanXES.size() == 0) {
            return resultParams;
        }

        for (int i = 0; i < msgsBeanXES.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX bean = msgsBeanXES.get(i);
            // Channel 0 messages are left out of every count.
            if (bean.getChannel().equals("0")) {//声部0不计入
                continue;
            }
            // Statuses 1 and 3 count as errors, 2, 7 and 8 as right, 4 as missed, 5 as fast and 6
            // as slow. Any other status is ignored, and fast_off_num and slow_off_num stay 0.
            switch (bean.status) {
                case 1:
                case 3:
                    resultParams.error_num++;
                    break;
                case 2:
                case 7:
                case 8:
                    resultParams.right_num++;
                    break;
                case 4:
                    resultParams.miss_num++;
                    break;
                case 5:
                    resultParams.fast_num++;
                    break;
                case 6:
                    resultParams.slow_num++;
                    break;
                default:
                    break;
            }
        }
        return resultParams;
    }

    private void setModelIcon() {
        Drawable drawable;
        drawable = getResources().getDrawable(R.mipmap.ic_model_tz);
        tvModel.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvModel.setCompoundDrawablePadding(ScreenUtils.dip2px(3));
    }

    private void onFollowModeClick(View view) {
        tvModel.setText("跟弹");
        selectNote(tvFollow, 1, false);
        onModelChanged();
    }

    private void onCorrectModeClick(View view) {
        tvModel.setText("纠错");
        selectNote(countText, 2, false);
        onModelChanged();
    }

    private void loadScoreText(boolean isCache) {
        // lastKeyName holds the recorded play as a JSON list. When it is empty, the data is
        // requested again if this call came from the cache path; otherwise a message is shown.
        if (TextUtils.isEmpty(lastKeyName)) {
            if (isCache) {
                requestPlayBackData(true);
            } else {
                showMessage("解析回放数据失败，请稍后再试");
            }
            return;
        }
        if (gson == null) {
            gson = new Gson();
        }
        List<UserPlayMIDIEntity> userList = gson.fromJson(lastKeyName, new TypeToken<List<UserPlayMIDIEntity>>() {
        }.getType());
        resetSectionState();
        setGuideMode(true);
        //按记录的时间依次回放
        for (UserPlayMIDIEntity entity : userList) {
            Message msg1000 = Message.obtain();
            msg1000.what = 1000;
            msg1000.obj = entity;
            // Every entry is posted at once with a delay equal to its recorded time, converted
            // from seconds to milliseconds, so a time of 1.25 fires after 1250 ms.
            handler.sendMessageDelayed(msg1000, (long) (entity.time * 1000.0));
        }
    }

    public void switchSectionMode(boolean show) {
        if (show) {
            llFD.setVisibility(View.VISIBLE);
            viewSquare.setVisibility(View.VISIBLE);
            // Showing the section bar needs at least one page, because the first page sets the
            // highlight position.
            ScoreYanZouEntity.ScoreInfoBean.PagesBean bean = pages.get(0);
            highlightPage((float) (bean.getX() / pixelScale + 10.0), (float) (Math.abs(bean.getY() / pixelScale) + 10.0), null);
        } else {
            llFD.setVisibility(View.GONE);
            viewSquare.setVisibility(View.GONE);
            imgStartFlag.setVisibility(View.GONE);
            imgEndFlag.setVisibility(View.GONE);
            List<View> list = animatedViews;
            if (list != null && list.size() > 0) {
                for (View view : animatedViews) {
                    rl.removeView(view);
                }
                animatedViews.clear();
            }
            // Hiding resets every section index to -1 and the elapsed time to 0.
            sampleIndex = -1;
            currentIndex2 = -1;
            activeLineIndex = -1;
            sectionStart = -1;
            endSection = -1;
            elapsed = 0.0;
        }
        // The mode flips whatever value show has, so show must match the current state.
        sectionMode = !sectionMode;
        // Leaving section mode while playMode is 3 restarts the playback.
        if (!sectionMode && playMode == 3) {
            restartPlayBack();
        }
    }

    public void updatePlayIcon() {
        imgPlay.setImageResource(isPlaying ? R.mipmap.ic_zt_tanzou : R.mipmap.ic_bf_tz);
    }

    public void setSquareFlag(boolean hide) {
        if (hide) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.top_exit);
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.bottom_exit);
            llTop.startAnimation(animation1);
            rlBottom.setAnimation(animation);
            llTop.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
        } else {
            // In playback the bars are never shown again, and topBarVisible is left unchanged.
            if (!TextUtils.isEmpty(playBackPath)) {
                return;
            }
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.top_enter);
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.bottom_enter);
            llTop.startAnimation(animation);
            rlBottom.setAnimation(animation1);
            llTop.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
        }
        topBarVisible = !hide;
    }

    public String getNoteName(int note) {
        if (note < 0) {
            note = 0;
        }
        // The note is clamped to 0..127 and reduced to its pitch class, so 60 gives 0 and 130
        // gives 7. noteNames needs at least 12 entries.
        int index = (note > 127 ? 127 : note) % 12;
        return noteNames[index];
    }
}
