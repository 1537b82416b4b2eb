package com.dormetra.app.ui.activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.PlayResultPresenter;
import app.config2.UserSession;
import app.view.PlayResultCallback;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dd.plist.NSArray;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListFormatException;
import com.dd.plist.PropertyListParser;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.BeatNoteEntity;
import com.dormetra.app.model.HarmonyScoreInfoEntity;
import com.dormetra.app.model.QPEntity;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.ui.adapter.AccompanyAdapter;
import com.dormetra.app.ui.adapter.DJSAdapter;
import com.dormetra.app.ui.adapter.TanZouYuePuAdapter;
import com.dormetra.app.utils.FileUtils;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.MIDIHelper;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.SharedPreferencesMgr;
import com.dormetra.app.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.jetbrains.annotations.NotNull;
import org.xml.sax.SAXException;

@Route(path = "/app/TanZouHarmonyActivity")
public class TanZouHarmonyActivity extends BaseMvpActivity<PlayResultPresenter> implements PlayResultCallback
{
    public ScoreYanZouEntity.ScoreInfoBean scoreInfo;
    public TanZouYuePuAdapter yuePuAdapter;
    public MediaPlayer mediaPlayer;
    public List<QPEntity> qpEntities;
    public double startOffset;
    public List<ImageView> noteImageViews;
    public List<HarmonyScoreInfoEntity.BAccompanyListBean> aAccompanyList;
    public List<HarmonyScoreInfoEntity.BAccompanyListBean> bAccompanyList;
    public List<BeatNoteEntity> beatNotes2;
    public int sliceCount;
    public long startTime;//播放开始的时间
    public int delayCount;
    public String noteLabel;
    public ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean sampleMidi;
    public DJSAdapter djsAdapter;
    public List<String> beatLabels;
    public int progress;
    public int progress2;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    public List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> compareGroups;
    public Gson gson;
    @BindView(R.id.tv_collect)
    public TextView tvCollect;
    public DecimalFormat decimalFormat;
    @Autowired(name = "play_back_path")
    public String playBackPath;
    public ToastUtil toastUtil;
    public AccompanyAdapter accompanyAdapter;
    public AccompanyAdapter accompanyAdapter2;
    public List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> scorePics;
    public TextView countText;
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> rightMsgs;
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> leftMsgs;
    public double baseTime;
    public double noteSpan;
    public int startSection;//-1 表示未选择
    public int endSection;//-1 表示未选择
    public int sampleIndex;
    public float speedRatio2;
    public int noteOffset;
    public boolean compareMode;
    public boolean isPlaying;
    public boolean finished;
    public boolean connected;
    public boolean isCached;
    public boolean continueCompare;
    public int playMode;
    public boolean isCheckingUpdate;
    public double scoreRate;
    public String playbackName;
    public long curPlayTime;
    public boolean isRead;
    public boolean isOne;
    public int sampleCount;
    public int playedCount;
    public int chordIndex;
    public boolean canPlay;

    /**
     * Result of the match helpers: first is the error code written into status, second is an index
     * into the other hand's list, negative when nothing matched.
     */
    public class IntPair {
        public int first;
        public int second;

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * Settles pending note_off messages of both hands. Only messages with status 0 are examined,
     * and writing a nonzero status settles them, so this can be called repeatedly as playback
     * advances.
     */
    private void matchNotes(List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> left, List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> right, double nowDate_noteSpan) {
        // Created once; the pattern rounds elapsed seconds to two decimals, e.g. 1.2345 s gives
        // "1.23".
        if (decimalFormat == null)
            decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足0.00,补0
        double nowtime = 0;
        if (compareMode) {
            // sampleIndex is treated as 1-based here and must be at least 1. The chosen sample is
            // cached in sampleMidi after the first call.
            if (sampleMidi == null)
                sampleMidi = scoreInfo.getSample_midi().get(sampleIndex - 1);
            List<ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean.MsgsBean> msgs = sampleMidi.getMsgs();
            // 示范音的结束时间加上已播放的时间，减去当前小节开始的时间
            nowtime = msgs.get(msgs.size() - 1).getStart() * speedRatio2 + Double.valueOf(decimalFormat.format((System.currentTimeMillis() - startTime) / 1000.0)) - startOffset * speedRatio2;
        } else {
            nowtime = Double.valueOf(decimalFormat.format((System.currentTimeMillis() - startTime) / 1000.0));
        }
        // The left-hand pass has no time gate: every pending note_off with a valid partner is
        // matched on this call, whatever nowtime is.
        for (int j = 0; j < left.size(); j++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msg = left.get(j);
            if (msg.getMtype().equals("note_off") && msg.getStatus() == 0)//还没发送
            {
                int cpi1 = msg.getCpi();//匹配的音的索引
                // cpi of -1 means the message has no partner message.
                if (cpi1 != -1 && cpi1 <= left.size() - 1)//避免下标越界
                {
                    ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX ma = left.get(cpi1);
                    IntPair intPair = findBestMatch(ma, msg, right);
                    int error = intPair.first, ma_index = intPair.second;
                    // An error of 0 writes status 0 back, so the message stays pending and is
                    // examined again on the next call.
                    msg.setStatus(error);
                    ma.setStatus(error);
                    // A negative index means no match on the right hand. The note is still played,
                    // but without the right hand's position.
                    if (ma_index >= 0) {
                        int cpi = right.get(ma_index).getCpi();
                        right.get(ma_index).setStatus(error);
                        right.get(cpi).setStatus(error);
                        msg.setX(right.get(ma_index).getX());
                        msg.setY(right.get(ma_index).getY());
                        playMsg(msg, false);
                    } else {
                        playMsg(msg, false);
                    }
                }
            }
        }
        // The right-hand pass only handles notes whose start is at or before nowtime. Later notes
        // wait for a later call.
        for (int j = 0; j < right.size(); j++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msg = right.get(j);
            if (msg.getMtype().equals("note_off") && msg.getStatus() == 0) {
                double start = msg.getStart();
                if (start > nowtime) {//没到时间
                    continue;
                }
                int cpi2 = msg.getCpi();
                if (cpi2 != -1 && cpi2 <= right.size() - 1)//避免下标越界
                {
                    ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX ma = right.get(cpi2);//匹配的音的索引
                    IntPair intPair = findClosestMatch(ma, msg, left, nowtime);
                    int error = intPair.first, mari = intPair.second;
                    msg.setStatus(error);
                    ma.setStatus(error);
                    if (error != 0) {
                        if (gson == null)
                            gson = new Gson();
                        // The JSON round trip gives a separate object. Position and number can
                        // then be taken from the partner for display without changing the message
                        // kept in the list.
                        ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX clone = gson.fromJson(gson.toJson(msg), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                        clone.setX(ma.getX());
                        clone.setY(ma.getY());
                        clone.setNumber(ma.getNumber());
                        playMsg(clone, true);
                        delayCount++;
                    }
                    // Left-hand statuses are only overwritten when there is an error. A zero
                    // result leaves them for the left-hand pass.
                    if (mari >= 0 && error != 0) {
                        int cpi = left.get(mari).getCpi();
                        left.get(mari).setStatus(error);
                        if (cpi != -1)
                            left.get(cpi).setStatus(error);
                    }
                }
            }
        }
    }

    /**
     * A null or empty path is ignored. One MediaPlayer is reused, and reset() returns it to the
     * idle state so setDataSource can be called again. prepare() is synchronous and blocks the
     * caller until the source is ready.
     */
    private void playMedia(String path) {
        if (TextUtils.isEmpty(path))
            return;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });
        } else mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static List getBeatNotes2(TanZouHarmonyActivity activity) {
        return activity.beatNotes2;
    }

    public static void refreshSection(TanZouHarmonyActivity activity) {
        activity.startPlayback();
    }

    /**
     * The adapter works on a copy of aAccompanyList, so adding or removing rows does not change
     * the field's list. The elements themselves are shared.
     */
    private BaseQuickAdapter createBeatAdapter() {
        ArrayList<HarmonyScoreInfoEntity.BAccompanyListBean> copy = new ArrayList(aAccompanyList);
        accompanyAdapter = new AccompanyAdapter(copy, this);
        accompanyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                HarmonyScoreInfoEntity.BAccompanyListBean item = getAccompanyAdapter(TanZouHarmonyActivity.this).getItem(position);
                // The previously selected row is cleared and refreshed before the stored index is
                // replaced. Reading the index after setSelectedIndexA would clear the new row
                // instead.
                getAccompanyAdapter(TanZouHarmonyActivity.this).getItem(getSelectedIndexA(TanZouHarmonyActivity.this)).setSelected(false);
                RecyclerView.Adapter adapter1 = getAccompanyAdapter(TanZouHarmonyActivity.this);
                int selectedIndex = getSelectedIndexA(TanZouHarmonyActivity.this);
                // Payload 1 requests a partial rebind of the row rather than a full one.
                adapter1.notifyItemChanged(selectedIndex, 1);
                item.setSelected(true);
                getAccompanyAdapter(TanZouHarmonyActivity.this).notifyItemChanged(position, 1);
                setSelectedIndexA(TanZouHarmonyActivity.this, position);
            }
        });
        return accompanyAdapter;
    }

    private void openVideo(String videoUrl) {
        Intent intent = new Intent(this, PlayZhiFaVideoActivity.class);
        intent.putExtra("url", videoUrl);
        startActivity(intent);
    }

    /**
     * Returns the value assigned, like an assignment expression.
     */
    public static List setBeatNotes2(TanZouHarmonyActivity activity, List list) {
        activity.beatNotes2 = list;
        return list;
    }

    public static String getNoteLabel(TanZouHarmonyActivity activity) {
        return activity.noteLabel;
    }

    private BaseQuickAdapter createYuePuAdapter(double start, double end, boolean showLabel) {
        yuePuAdapter = new TanZouYuePuAdapter(this, scorePics, start, end);
        return yuePuAdapter;
    }

    /**
     * Updates the connect label and icon and decides how samples are obtained. The icon is applied
     * in both branches.
     */
    private void refreshConnectState(boolean autoPlay) {
        Drawable drawable;
        connected = JYQFApplication.isConnected;
        if (connected) {
            drawable = getResources().getDrawable(R.mipmap.ic_lianjie_tz);
            tvCollect.setText("\u8fde\u63a5");
            ScoreYanZouEntity.ScoreInfoBean bean = scoreInfo;
            // && binds tighter than ||. This reads as: (score present and unprotected) or (logged
            // in and white-listed user).
            if (bean != null && bean.getIs_protected() == 0
                    || UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUserInfo().getIs_general_white_user() == 1) {
                downloadYinSe();
            } else if (SharedPreferencesMgr.getBoolean("cache_key_qin_is_update", false)) {
                LogUtils.i("pushYinSeDialog", "isQinUpdate--\u300bdownloadB00");
                downloadYinSe();
            } else {
                showLoadingState(10);
                LogUtils.i("pushYinSeDialog", "checkDeviceUpdate");
                // Set before the check starts, so the device-update result can be recognised as a
                // reply to this request.
                isCheckingUpdate = true;
                MIDIHelper.checkDeviceUpdate();
            }
        } else {
            drawable = getResources().getDrawable(R.mipmap.ic_duankai_tz);
            tvCollect.setText("\u65ad\u5f00");
            toastUtil = new ToastUtil(this, R.layout.layout_toast_normal,
                    "\u53cc\u6392\u952e\u672a\u8fde\u63a5\uff0c\u8bf7\u786e\u8ba4");
            toastUtil.show();
            // When disconnected, a recorded playback starts only if a path was passed in and
            // autoPlay is requested.
            if (!TextUtils.isEmpty(playBackPath) && autoPlay) {
                startReplay(true);
            }
        }
        tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvCollect.setCompoundDrawablePadding(ScreenUtils.dip2px(3.0F));
    }

    public static float getSpeedRatio2(TanZouHarmonyActivity activity) {
        return activity.speedRatio2;
    }

    public static void showToastOf(TanZouHarmonyActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * The file is read on a worker thread. setPlaybackData also runs there. Message 5000 reaches
     * the main thread only when notifyLoaded is true.
     */
    private void loadScoreText(boolean notifyLoaded) {
        new Thread() {
            @Override
            public void run() {
                TanZouHarmonyActivity activity = TanZouHarmonyActivity.this;
                setPlaybackData(activity, FileUtils.readTxt(activity.playBackPath));
                if (notifyLoaded) {
                    Message message = Message.obtain();
                    message.what = 5000;
                    getHandler(TanZouHarmonyActivity.this).sendMessage(message);
                }
            }
        }.start();
    }

    public static float setSpeedRatio2(TanZouHarmonyActivity activity, float speedRatio2) {
        activity.speedRatio2 = speedRatio2;
        return speedRatio2;
    }

    public static void showToastFor(TanZouHarmonyActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * Same selection handling as createBeatAdapter, for bAccompanyList and selected index B.
     */
    private BaseQuickAdapter createBeatAdapter2() {
        ArrayList<HarmonyScoreInfoEntity.BAccompanyListBean> copy = new ArrayList(bAccompanyList);
        accompanyAdapter2 = new AccompanyAdapter(copy, this);
        accompanyAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                HarmonyScoreInfoEntity.BAccompanyListBean item = getAccompanyAdapter2(TanZouHarmonyActivity.this).getItem(position);
                getAccompanyAdapter2(TanZouHarmonyActivity.this).getItem(getSelectedIndexB(TanZouHarmonyActivity.this)).setSelected(false);
                RecyclerView.Adapter adapter1 = getAccompanyAdapter2(TanZouHarmonyActivity.this);
                int selectedIndex = getSelectedIndexB(TanZouHarmonyActivity.this);
                adapter1.notifyItemChanged(selectedIndex, 1);
                item.setSelected(true);
                getAccompanyAdapter2(TanZouHarmonyActivity.this).notifyItemChanged(position, 1);
                setSelectedIndexB(TanZouHarmonyActivity.this, position);
            }
        });
        return accompanyAdapter2;
    }

    /**
     * Runs on a worker thread. If the download fails, nothing happens. Each dictionary of the
     * downloaded plist array becomes one QPEntity.
     */
    private void downloadQpFile(String url, String fileName, String dirPath) {
        new Thread() {
            @Override
            public void run() {
                if (FileUtils.downLoadFromUrl(url, fileName, dirPath)) {
                    File file = new File(dirPath + "/" + fileName);
                    try {
                        NSArray array = (NSArray) PropertyListParser.parse(new FileInputStream(file));
                        LogUtils.i("PropertyListParser", array.L());
                        NSObject[] objects = array.getArray();
                        for (NSObject object : objects) {
                            HashMap map = (HashMap) object.toJavaObject();
                            QPEntity entity = new QPEntity();
                            // String concatenation turns a missing key into the text "null" rather
                            // than null.
                            entity.setDeviceWidth("" + map.get("deviceWidth"));
                            entity.setLineColor("" + map.get("lineColor"));
                            if (map.get("lineWidth") != null) {
                                entity.setLineWidth("" + map.get("lineWidth"));
                            } else {
                                // A missing lineWidth defaults to "2".
                                entity.setLineWidth("2");
                            }
                            entity.setType("" + map.get("type"));
                            entity.setImageName("" + map.get("imageName"));
                            entity.setRect("" + map.get("rect"));
                            entity.setMarkType("" + map.get("markType"));
                            entity.setText("" + map.get("text"));
                            entity.setTextSize("" + map.get("textSize"));
                            entity.setTextColor("" + map.get("textColor"));
                            entity.setMediaPath("" + map.get("mediaUrl"));
                            // "fingers" is an array of arrays of dictionaries. All groups are
                            // flattened into one list, which is set only if it holds at least one
                            // finger.
                            Object[] fingerGroups = (Object[]) map.get("fingers");
                            if (fingerGroups != null) {
                                List<QPEntity.Finger> list = null;
                                for (Object group : fingerGroups) {
                                    if (group != null) {
                                        Object[] fingerItems = (Object[]) group;
                                        if (fingerItems != null) {
                                            int length = fingerItems.length;
                                            for (int i = 0; i < length; i++) {
                                                HashMap fingerMap = (HashMap) fingerItems[i];
                                                if (fingerMap != null) {
                                                    if (list == null) {
                                                        list = new ArrayList<>();
                                                    }
                                                    QPEntity.Finger finger = new QPEntity.Finger();
                                                    finger.finger = "" + fingerMap.get("finger");
                                                    finger.rect = "" + fingerMap.get("rect");
                                                    list.add(finger);
                                                }
                                            }
                                        }
                                    }
                                }
                                if (list != null) {
                                    entity.setmFingersList(list);
                                }
                            }
                            // Entities are appended to the existing list, created on first use, so
                            // a second call adds to the earlier entries.
                            if (getQpEntities(TanZouHarmonyActivity.this) == null) {
                                setQpEntities(TanZouHarmonyActivity.this, new ArrayList<>());
                            }
                            getQpEntities(TanZouHarmonyActivity.this).add(entity);
                        }
                        // Message 6000 is posted only when at least one entity exists.
                        if (getQpEntities(TanZouHarmonyActivity.this) != null
                                && getQpEntities(TanZouHarmonyActivity.this).size() > 0) {
                            Message message = Message.obtain();
                            message.what = 6000;
                            getHandler(TanZouHarmonyActivity.this).sendMessage(message);
                            LogUtils.i("qpJson", "" + getQpEntities(TanZouHarmonyActivity.this).size());
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ParserConfigurationException e) {
                        e.printStackTrace();
                    } catch (SAXException e) {
                        e.printStackTrace();
                    } catch (PropertyListFormatException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    public static int getSampleSection(TanZouHarmonyActivity activity) {
        return activity.sampleIndex;
    }

    public static void playMediaOf(TanZouHarmonyActivity activity, String path) {
        activity.playMedia(path);
    }

    /**
     * A no-op when scoreInfo is null. The adapter is built only once, and beatLabels are built
     * from playScoreInfo only if not yet present.
     */
    private void initDjsAdapter(ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean playScoreInfo) {
        if (scoreInfo == null)
            return;
        if (djsAdapter == null) {
            if (beatLabels == null)
                buildPlayBeatList(playScoreInfo);
            djsAdapter = new DJSAdapter(beatLabels);
            initHorizontalRecyclerView(djsAdapter, null, R.id.rv_djs);

        }

    }

    /**
     * Guards run in this order: missing data, protected score needing an upgrade while connected,
     * then section selection in compare mode (-1 means not chosen).
     */
    private void startPractice() {
        ScoreYanZouEntity.ScoreInfoBean bean = scoreInfo;
        if (bean == null) {
            showToast("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u5173\u95ed\u91cd\u8bd5");
            return;
        }
        if (bean.getIs_protected() != 0 && UserSession.getInstance().getUserInfo().getIs_general_white_user() != 1 && JYQFApplication.isConnected
                && !SharedPreferencesMgr.getBoolean("cache_key_qin_is_update", false)) {
            new ToastUtil(this, R.layout.layout_toast_normal, "\u8bf7\u5347\u7ea7\u53cc\u6392\u952e").show();
            return;
        }
        if (compareMode && (startSection == -1 || endSection == -1)) {
            showToast("\u8bf7\u9009\u62e9\u5f00\u59cb\u6216\u7ed3\u675f\u5c0f\u8282");
            return;
        }
        int mode = playMode;
        if (mode == 2 || mode == 1) {
            isRead = false;
        }
        curPlayTime = 0L;
        List<ImageView> views = noteImageViews;
        if (views != null && views.size() > 0) {
            // Views are removed from rl before the list is cleared. Otherwise they would stay on
            // screen with no reference left to remove them.
            for (View view : noteImageViews) {
                rl.removeView(view);
            }
            noteImageViews.clear();
        }
        isPlaying = true;
        finished = false;
        clearNoteViews();
        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> left = leftMsgs;
        if (left != null && left.size() > 0) {
            leftMsgs.clear();
        }
        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> right = rightMsgs;
        if (right != null && right.size() > 0) {
            rightMsgs.clear();
        }
        // When connected, modes 1 and 2 play the score if samples are cached, otherwise download
        // first. Mode 3 downloads when not cached and resets progress. Mode 4 starts the game when
        // cached, otherwise downloads.
        if (connected) {
            int currentMode = playMode;
            if (currentMode != 1 && currentMode != 2) {
                if (currentMode == 3) {
                    if (!isCached) {
                        LogUtils.i("pushYinSeDialog", "2207--\u300bdownloadB00");
                        downloadYinSe();
                    }
                    // Control message 1 is sent only once playedCount has reached sampleCount.
                    if (playedCount == sampleCount) {
                        sendPlayControlMessage(1);
                    }
                    progress = 0;
                    progress2 = 0;
                } else if (currentMode == 4) {
                    if (isCached) {
                        startGamePlay(true);
                    } else {
                        downloadYinSe();
                    }
                    if (playedCount == sampleCount) {
                        sendPlayControlMessage(1);
                    }
                }
            } else if (isCached) {
                restartPlay();
                startScorePlay(true);
            } else {
                // Records that practice was requested before the samples were cached.
                continueCompare = true;
                downloadYinSe();
                LogUtils.i("pushYinSeDialog", "2021--\u300bdownloadB00");
            }
        } else {
            // When disconnected, only modes 1 and 2 start playback. Other modes just reset state.
            int currentMode = playMode;
            if (currentMode == 1 || currentMode == 2) {
                startScorePlay(true);
            }
        }
    }

    public static List getQpEntities(TanZouHarmonyActivity activity) {
        return activity.qpEntities;
    }

    public static void openVideoOf(TanZouHarmonyActivity activity, String url) {
        activity.openVideo(url);
    }
}
