package com.dormetra.app.ui.activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import app.presenter.PlayResultPresenter;
import app.view.PlayResultCallback;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.HarmonyScoreInfoEntity;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.UserPlayMIDIEntity;
import com.dormetra.app.model.eventbusmsg.AboutQinMsg;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.NetworkUtil;
import com.dormetra.app.utils.OssManager;
import com.dormetra.app.utils.ScoreInfoUtils;
import com.dormetra.app.utils.ScreenUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：弹奏页面
 */
@Route(path = "/app/TanZouHarmonyActivity")
public class TanZouHarmonyActivity extends BaseMvpActivity<PlayResultPresenter> implements PlayResultCallback{



    //region组件初始化
    public boolean autoScroll;
    public double diffRatio3;
    /**
     * 分段结束标志
     */
    @BindView(R.id.img_end_flag)
    public ImageView imgEndFlag;
    @BindView(R.id.img_xunhuan)
    public ImageView imgXunHuan;
    public String teacherMobile,studentMobile;
    /**
     * 滚轴
     */
    @BindView(R.id.qiu)
    public ImageView qiu;
    /**
     * 移动的线
     */
    @BindView(R.id.line)
    public View line;
    //线宽
    public int lineWidth = 4;
    //滚轴大小
    public int cursorSize = 14;

    @BindView(R.id.rl)
    public RelativeLayout rl;
    //分段图标
    @BindView(R.id.tv_fenduan)
    public TextView tvFD;
    //分段框
    @BindView(R.id.ll_fenduan)
    public LinearLayout llFD;
    //遮罩
    @BindView(R.id.view_square)
    public View viewSquare;
    //曲谱ID
    @Autowired(name = "score_id")
    public int scoreId = -1;
    /**
     * When non-empty, finishPlayback returns at once.
     */
    @Autowired(name = "play_back_path")
    public String playBackPath;
    /**
     * When true and online, finishPlayback saves the recorded midi as JSON instead of calling
     * stopPlayback.
     */
    @Autowired(name = "isNeedPlayBack")
    public boolean needPlayBack = false;
    @BindView(R.id.nsv)
    public NestedScrollView nsv;
    public Gson gson;
    //endregion


    /**
     * 曲谱全部信息
     */
    public ScoreYanZouEntity.ScoreInfoBean scoreInfo;
    /**
     * 曲谱图片集合
     */
    public List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> scorePics;
    /**
     * 曲谱页面坐标及缩放系数
     */
    public List<ScoreYanZouEntity.ScoreInfoBean.PagesBean> pages;
    /**
     * 图片路径集合
     */
    public List<HarmonyScoreInfoEntity.BAccompanyListBean> aAccompanyList,bAccompanyList;
    //A、B段伴奏下标
    public int aAccompanyIndex,bAccompanyIndex;
    //分段图标
    public ImageView aSegmentImage,bSegmentImage;
    /**
     * 页码间隔
     */
    public double pageOffset;
    /**
     * 原始比例
     */
    public float pixelScale;
    /**
     * 谱面顶部底部间隔
     */
    public int topOffset, contentHeight;
    /**
     * 演奏坐标集合
     */
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean> playScoreInfos,altPlayScores;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean> playNoteInfos;
    public List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> compareGroups;
    public double actualRunTime;
    //播放模式
    public int playMode;

    /**
     * Exposed through getSectionLabels.
     */
    public List<String> beatLabels;
    public double lastStartCh1;
    public int chordIndex;
    /**
     * Read and changed through getTickIndex, setTickIndex and postDecrementTickIndex.
     */
    public int checkCountdown;
    //当前音符下标
    public int currentIndex,currentIndex2,currentIndex3;
    public int noteOffset,sampleIndex;
    public int noteCount;
    public double progressValue;
    //结束标志坐标
    public double endX,elapsedRate;
    //用户弹奏的midi
    public List<UserPlayMIDIEntity> midiEntities;
    /**
     * 滚动位置下标
     */
    public int beatIndex=0;

    /**
     * Y轴索引
     */
    public List<Integer> keyIndexes;
    /**
     * 是否已开始
     */
    public boolean isStarted;
    /**
     * 是否正在播放
     */
    public boolean isPlaying;
    /**
     * 是否暂停
     */
    public boolean isPaused;
    /**
     * Set from sample_midi at sampleIndex - 1 in compare mode.
     */
    public ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean sampleMidi;
    /**
     * 第一次进入播放
     */
    public boolean firstPlay;
    /**
     * 是否完成，true：完成
     */
    public boolean finished;
    /**
     * Cleared in finishPlayback once doneCount equals beatStep.
     */
    public boolean isCounting;
    /**
     * 公用Handler
     */
    public Handler handler;
    /**
     * 拍数计数
     */
    public int beatStep,doneCount;
    /**
     * 对比模式
     */
    public boolean compareMode;

    /**
     * A non-static inner class, so every instance holds a reference to the activity.
     */
    public class IntPair {
        public int first;
        public int second;

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }


    //region移动滚轮
    private void rebuildCursorViews(ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean firstBean) {
        //region
        // 移除原有组件
        rl.removeView(line);
        rl.removeView(qiu);

        // 创建并添加移动线条
        line = new View(this);
        line.setBackground(getResources().getDrawable(R.drawable.line));
        // The width is lineWidth dp and the height follows content; computeLinePosition then
        // places it.
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                ScreenUtils.dip2px(lineWidth),
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        rl.addView(line, lineParams);

        // 创建并添加移动光标
        qiu = new ImageView(this);
        qiu.setImageResource(R.mipmap.qiu);
        RelativeLayout.LayoutParams qiuParams = new RelativeLayout.LayoutParams(
                ScreenUtils.dip2px(cursorSize),
                ScreenUtils.dip2px(cursorSize)
        );
        rl.addView(qiu, qiuParams);

        // 设置线条和光标位置
        computeLinePosition(firstBean);
        //endregion
    }
    //endregion

    private int parseTempo(String fragment) {
        //region
        String[] parts = fragment.split(" ");
        // Takes the last three space-separated tokens as one hex value of microseconds per beat;
        // fewer than three tokens throws. For example, "07 A1 20" gives 0x07A120 = 500000, and
        // 60000000 / 500000 = 120 beats per minute.
        String joined = parts[parts.length - 3] + parts[parts.length - 2] + parts[parts.length - 1];
        // 每拍微秒数换算为每分钟拍数
        return (int) Math.floor(60_000_000 / ScoreInfoUtils.hex16To10(joined));
        //endregion
    }

    /**
     * 添加A、B段标志
     */
    private void addSegmentMarkers() {
        // The markers are inflated only while both are null; after that, calls only reload the
        // accompaniment images at the current A and B indexes.
        if (aSegmentImage == null && bSegmentImage == null) {
            ScoreYanZouEntity.ScoreInfoBean.PagesBean aPage = null;

            boolean aFound = false;
            for (ScoreYanZouEntity.ScoreInfoBean.PagesBean page : pages) {
                if (aFound) {
                    break;
                }
                List<String> cmIndexes = page.getCm_index();
                for (String cmIndex : cmIndexes) {
                    // The first page whose cm_index contains a_start wins. A non-numeric entry
                    // throws NumberFormatException.
                    if (Integer.valueOf(cmIndex).intValue() == scoreInfo.getA_start()) {
                        aPage = page;
                        aFound = true;
                        break;
                    }
                }
            }
            if (aPage != null) {
                // Page coordinates are divided by pixelScale to get view pixels, and Y is taken as
                // an absolute value.
                double aX = aPage.getX() / pixelScale * 1.0;
                double aY = Math.abs(aPage.getY() / pixelScale) * 1.0;
                View inflate1 = LayoutInflater.from(context).inflate(R.layout.layout_a, null);
                aSegmentImage = inflate1.findViewById(R.id.img_a);
                GlideUtil.loadImage(context, aAccompanyList.get(aAccompanyIndex).getPic_path(), aSegmentImage);
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                //设置imageview的位置坐标
                lp1.leftMargin = (int) aX;
                // Lifts the marker above the bar, by the dp_75 dimension on tablets and by 55 dp
                // on phones.
                if (ScreenUtils.isTabletDevice(context)){
                    lp1.topMargin = (int) (aY -getResources().getDimension(R.dimen.dp_75));
                }else{
                    lp1.topMargin = (int) (aY - ScreenUtils.dip2px(55.0F));
                }
                rl.addView(inflate1, lp1);//放入布局

            }

            ScoreYanZouEntity.ScoreInfoBean.PagesBean bPage = null;
            boolean bFound = false;
            for (ScoreYanZouEntity.ScoreInfoBean.PagesBean page : pages) {
                List<String> cmIndexes = page.getCm_index();
                for (String cmIndex : cmIndexes) {
                    if (Integer.valueOf(cmIndex).intValue() == scoreInfo.getB_start()) {
                        bFound = true;
                        bPage = page;
                        break;
                    }
                }
                if (bFound) {
                    break;
                }
            }
            if (bPage != null) {
                double bX = bPage.getX() / pixelScale;
                double bY = Math.abs(bPage.getY() / pixelScale);
                // The B marker reuses the A layout with its label changed.
                View inflate2 = LayoutInflater.from(context).inflate(R.layout.layout_a, null);
                bSegmentImage = inflate2.findViewById(R.id.img_a);
                TextView tvB = inflate2.findViewById(R.id.tv_a);
                tvB.setText("B段");
                GlideUtil.loadImage(context, bAccompanyList.get(bAccompanyIndex).getPic_path(), bSegmentImage);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                //设置imageview的位置坐标
                lp2.leftMargin = (int) bX;
                if (ScreenUtils.isTabletDevice(context)){
                    lp2.topMargin = (int) (bY -getResources().getDimension(R.dimen.dp_75));
                }else{
                    lp2.topMargin = (int) (bY - ScreenUtils.dip2px(55.0F));
                }
                rl.addView(inflate2, lp2);//放入布局
            }
        } else {
            GlideUtil.loadImage(context, aAccompanyList.get(aAccompanyIndex).getPic_path(), aSegmentImage);
            GlideUtil.loadImage(context, bAccompanyList.get(bAccompanyIndex).getPic_path(), bSegmentImage);
        }
    }


    public static int getPlayedCount2(TanZouHarmonyActivity activity) {
        return activity.currentIndex;
    }
    public static int setNoteIndex(TanZouHarmonyActivity activity, int i) {
        // Returns the value just assigned.
        return activity.currentIndex3 = i;
    }
    public static int setTickIndex(TanZouHarmonyActivity activity, int i) {
        activity.checkCountdown = i;
        return i;
    }

    /**
     * 打开签批界面
     *
     * @param path url
     */
    private void openSignActivity(String path) {
        Intent intent = new Intent(context, QianPiActivity.class);
        // scorePics and pages must be ArrayList instances, or the cast throws ClassCastException.
        intent.putParcelableArrayListExtra("picList", (ArrayList) scorePics);
        intent.putExtra("ypWidth", scoreInfo.getSettings().getPic_width());
        intent.putExtra("ypHeight", scoreInfo.getSettings().getPic_height());
        intent.putExtra("yRatio", scoreInfo.getSettings().getY_ratio());
        intent.putExtra("signPath", path);
        intent.putExtra("score_id", scoreId);
        intent.putExtra("teacher_mobile", teacherMobile);
        intent.putExtra("student_mobile", studentMobile);
        intent.putParcelableArrayListExtra("pages", (ArrayList) pages);
        startActivity(intent);
    }

    /**
     * Returns the value before the increment.
     */
    public static int postIncrementPlayedCount(TanZouHarmonyActivity activity) {
        return activity.currentIndex++;
    }
    public static int getTickIndex(TanZouHarmonyActivity activity) {
        return activity.checkCountdown;
    }
    public static int postIncrementNoteIndex(TanZouHarmonyActivity activity) {
        return activity.currentIndex3++;
    }
    /**
     * Returns the value before the decrement.
     */
    public static int postDecrementTickIndex(TanZouHarmonyActivity activity) {
        return activity.checkCountdown--;
    }
    public static List getSectionLabels(TanZouHarmonyActivity activity) {
        return activity.beatLabels;
    }
    public static Context contextOf(TanZouHarmonyActivity activity) {
        return activity.context;
    }

    private void scrollToSegment(boolean isManual) {
        //region
        if (keyIndexes == null) {
            keyIndexes = new ArrayList<>();
            List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> lines = new ArrayList<>();
            for (ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean info : playScoreInfos) {
                lines.addAll(info.getMlines());
            }
            // With no lines, keyIndexes stays as an empty, non-null list, so it is never rebuilt
            // and every later call returns at the isEmpty check.
            if (lines.size() == 0) return;
            double zeroY = lines.get(0).getY();
            // Converts score units to view pixels, rounding half up. For example, y = -300 with
            // pixelScale 2 gives 150, then topOffset is subtracted.
            int startPoint = (int) (Math.abs(zeroY) / pixelScale + 0.5) - topOffset;
            keyIndexes.add(startPoint);
            // 下一条线的横坐标变小说明换行，记录新行的滚动位置
            for (int i = 0; i < lines.size() && lines.size() != i + 1; i++) {
                double ch1X = lines.get(i).getX();
                double ch2X = lines.get(i + 1).getX();
                if (ch2X < ch1X) {
                    double ch2Y = lines.get(i + 1).getY();
                    // Rows on later pages are pushed down by pageOffset once per page.
                    double pagePointY = (int) (Math.abs(ch2Y) / pixelScale + 0.5) + pageOffset * lines.get(i + 1).getPage();
                    int endPoint = (int) (pagePointY - topOffset + 0.5);
                    keyIndexes.add(endPoint);
                }
            }
        }
        if (keyIndexes.isEmpty()) {
            return;
        }
        if (beatIndex >= keyIndexes.size()) {
            beatIndex = 0;
        }
        nsv.smoothScrollTo(0, keyIndexes.get(beatIndex));
        // After scrolling to the last row, counting starts again from the first key.
        if (beatIndex == keyIndexes.size() - 1) {
            beatIndex = 0;
        }
        int heightPixels = ScreenUtils.getScreenHeight(this);
        int firstPoint = topOffset;
        int endPoint = firstPoint + contentHeight;
        int scrollNum = 1;
        // 统计一屏内能显示的行数
        for (int i = beatIndex + 1; i < keyIndexes.size(); i++) {
            if (i > keyIndexes.size() - 1) {
                break;
            }
            int lastKey = keyIndexes.get(i - 1);
            // Adds the gap to the next row plus one content height, and stops once the total
            // passes the screen height. scrollNum starts at 1, so every call advances by at least
            // one row.
            endPoint = endPoint + keyIndexes.get(i) - lastKey + contentHeight;
            if (endPoint > heightPixels) {
                break;
            }
            scrollNum++;
        }
        beatIndex = beatIndex + scrollNum;
        //endregion
    }

    private void startSectionPlay(boolean selectSection) {
        //region
        if (compareMode) {
            // sampleIndex is 1-based here; 0 throws IndexOutOfBoundsException.
            sampleMidi = (ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean) scoreInfo.getSample_midi().get(sampleIndex - 1);
            // Only the first play sets up the cursor. Compare mode recreates the views for the
            // alternate list, while normal mode only repositions them.
            if (firstPlay) {
                rebuildCursorViews(altPlayScores.get(0));
                firstPlay = !firstPlay;
            }
            playScoreAnimation(altPlayScores, selectSection);
        } else {
            if (firstPlay) {
                computeLinePosition(playScoreInfos.get(0));
                firstPlay = !firstPlay;
            }
            playScoreAnimation(playScoreInfos, selectSection);
        }
        //endregion
    }

    /**
     * 更改分段状态
     */
    private void toggleSegment(boolean flag) {
        //region
        Drawable drawable;
        if (compareMode) {
            drawable = getResources().getDrawable(R.mipmap.ic_fenduan_tz);
            setGuideMode(false);
            isStarted = false;
            imgXunHuan.setImageResource(0 == 1 ? R.mipmap.xunhuan_black : R.mipmap.xunhuan_white);
        } else {
            drawable = getResources().getDrawable(R.mipmap.ic_fenduan_selected);
            if (!flag) {
                setSquareFlag(true);
            }
            setGuideMode(true);
        }
        tvFD.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvFD.setCompoundDrawablePadding(ScreenUtils.dip2px(3.0F));
        //endregion
    }

    private void setEndSectionState() {
        //region
        imgEndFlag.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgEndFlag.getLayoutParams();
        // For example, at density 2 with elapsedRate 400: 400 - 48 - 5 + 0.5 = 347.5, which
        // becomes 347. This puts the flag above the end point, and leftMargin shifts it 14 dp left
        // of endX.
        params.topMargin = (int) (elapsedRate - ScreenUtils.dip2px(24.0F) - 5.0 + 0.5);
        params.leftMargin = (int) (endX - ScreenUtils.dip2px(14.0F) + 0.5);
        LogUtils.i("addEndFlag", "mY1=" + elapsedRate + "---mX2=" + endX);
        imgEndFlag.setLayoutParams(params);
        drawPageHighlights();

        setSquareFlag(false);
        viewSquare.setVisibility(View.GONE);
        llFD.setVisibility(View.GONE);
        selectSection();
        //endregion
    }

    /**
     * 上传文件
     */
    private void uploadPlayFile(String path) {
        // The upload runs on its own thread, off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OssManager ossManager = new OssManager.Builder(TanZouHarmonyActivity.this)
                        .accessKeyId("YOUR_ACCESS_KEY_ID")
                        .accessKeySecret("YOUR_ACCESS_KEY_SECRET")
                        .endPoint("http://oss-cn-beijing.aliyuncs.com")
                        .bucketName("YOUR_BUCKET_NAME")
                        .localFilePath(path)
                        .objectKey("play/" + TanZouHarmonyActivity.getScorePath(TanZouHarmonyActivity.this))
                        .build();
                ossManager.push();
                ossManager.setPushStateListener(new OssManager.OnPushStateListener() {
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常，如网络异常等
                            TanZouHarmonyActivity.showMessage(TanZouHarmonyActivity.this, clientExcepion.getMessage());
                            LogUtils.e("localError", clientExcepion.getMessage());
                        }
                        if (serviceException != null) {
                            // 服务器异常
                            LogUtils.e("ErrorCode", serviceException.getErrorCode());
                            LogUtils.e("RequestId", serviceException.getRequestId());
                            LogUtils.e("HostId", serviceException.getHostId());
                            LogUtils.e("RawMessage", serviceException.getRawMessage());
                            TanZouHarmonyActivity.showWarning(TanZouHarmonyActivity.this, serviceException.getRawMessage());

                        }
                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Success is reported as message 4000 through the activity handler, not by
                        // changing views here.
                        Message message = Message.obtain();
                        message.what = 4000;
                        TanZouHarmonyActivity.getHandler(TanZouHarmonyActivity.this).sendMessage(message);
                    }
                });
            }
        }).start();
    }

    private double computeNoteX(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX lastMsgs,
                                List<Double> cmIndex, List<String> clef, String	model_mea,
                                int midiValue, String lhm) {
        //region
        int note_type = lastMsgs.getNtype();
        double ch_index = midiToOctave(midiValue);
        String clef_name = getNoteName(midiValue);
        double staffBaseY = 0;

        // Picks the staff offset by staff count. With two staves, "110" uses model_mea directly as
        // a 0-based index, while "011" maps "1" to 0 and "2" to 1. Any other lhm leaves 0. A
        // non-numeric model_mea throws NumberFormatException.
        if (cmIndex.size() == 1) {
            staffBaseY = 0.0;
        } else if (cmIndex.size() == 2) {
            if (lhm.equals("110")) {
                staffBaseY = cmIndex.get(Integer.valueOf(model_mea));
            } else if (lhm.equals("011")) {
                if (model_mea.equals("1")) {
                    staffBaseY = cmIndex.get(0);
                } else if (model_mea.equals("2")) {
                    staffBaseY = cmIndex.get(1);
                }
            }
        } else if(cmIndex.size() == 3) {
            staffBaseY = cmIndex.get(Integer.valueOf(model_mea));
        }
        // 去掉升降号，只保留音名
        int bIndex = clef_name.indexOf("b");
        int jIndex = clef_name.indexOf("#");
        if (bIndex >= 0) {
            clef_name = clef_name.substring(0, bIndex);
        }
        if (jIndex >= 0) {
            clef_name = clef_name.substring(0, jIndex);
        }
        if (note_type == 1) {
            scoreInfo.getSettings().getSpace_width();
            scoreInfo.getSettings().getLine_width();
        } else if (note_type == 2) {
            scoreInfo.getSettings().getSpace_width();
            scoreInfo.getSettings().getLine_width();
        }
        // Score type 1 only shifts C down and A up by one space width; every other note falls
        // through to 0.0.
        if (scoreInfo.getSettings().getScore_type() == 1) {
            if (clef_name.equals("C")) {
                return -1.0 * (scoreInfo.getSettings().getSpace_width());//减一个间隔
            } else if (clef_name.equals("A")) {
                return 1.0 * (scoreInfo.getSettings().getSpace_width());//加一个间隔
            }
        } else if (scoreInfo.getSettings().getScore_type() == 0) {
            String clefSign = "";
            // A single clef forces the staff offset back to 0 whatever was picked above.
            if (clef.size() == 1) {
                clefSign = clef.get(0);
                staffBaseY = 0.0;
            } else if (clef.size() == 2) {
                if(lhm.equals("110")){
                    clefSign = clef.get(Integer.valueOf(model_mea));
                }else if(lhm.equals("011")){
                    if (model_mea.equals("1")) {
                        clefSign = clef.get(0);
                    } else if (model_mea.equals("2")) {
                        clefSign = clef.get(1);
                    }
                }
            } else if(clef.size() == 3){
                clefSign = clef.get(Integer.valueOf(model_mea));
            }
            double groupPosition = 0;
            double gclef = 38;
            double fclef = 26;
            // Any clef other than G2 or F4 leaves groupPosition at 0. For example, G2 with
            // ch_index 4 gives 38 - 28 = 10; for E, index = 10 - 2 = 8 and number = (8 + 1) / 2 =
            // 4.5. The result is 8 space widths plus 4.5 line widths plus staffBaseY.
            if(clefSign.equals("G2")){
                groupPosition = gclef - ch_index*7;
            }else if (clefSign.equals("F4")){
                groupPosition = fclef - ch_index*7;
            }
            String cde = "CDEFGAB";
            // If clef_name is not one of CDEFGAB, indexOf returns -1, so index ends up one higher
            // than groupPosition.
            double index = groupPosition- (cde.indexOf(clef_name) * 1.0);
            double number = 0;
            //当音符位于线以上，number+1，/2;位于线以下，number-1，/2
            if (index >= 0) {
                number = (index + 1) / 2;
            } else {
                number = (index - 1) / 2;
            }
            //音符位置 = 间隔宽度 + 线宽 + 谱表偏移
            return index * (scoreInfo.getSettings().getSpace_width()) + number * (scoreInfo.getSettings().getLine_width()) + staffBaseY;
        }

        return 0.0;
        //endregion
    }

    private double computeYOffset(double realStartTime, int lastMsgsIndex) {
        //region
        int page;
        // The page comes from the note at lastMsgsIndex; -1 or an index past the end falls back to
        // page 0.
        if (!isPaused && playMode == 3) {
            if (lastMsgsIndex != -1 && lastMsgsIndex < playNoteInfos.size()) {
                page = playNoteInfos.get(lastMsgsIndex).getPage();
            } else {
                page = 0;
            }
        } else if (lastMsgsIndex != -1 && lastMsgsIndex < playNoteInfos.size()) {
            page = playNoteInfos.get(lastMsgsIndex).getPage();
        } else {
            page = 0;
        }

        // For example, realStartTime -600, pixelScale 2, page 1 and pageOffset 1200 give 300 +
        // 1200 = 1500.
        double separate = page * pageOffset;

        return (Math.abs(realStartTime / pixelScale) + separate);
        //endregion
    }

    private void finishPlayback() {
        // With a playback path set, this does nothing.
        if (!TextUtils.isEmpty(playBackPath)) return;
        if (doneCount == beatStep) isCounting = false;
        // While started and not finished, message 200 is posted again one second later.
        if (isStarted && !finished) {
            Message message = Message.obtain();
            message.what = 200;
            handler.sendMessageDelayed(message, 1000);
        } else {
            setSquareFlag(false);
            if (!finished) {
                if (isPaused) {
                    isPaused = false;
                    updateShiTingIcon();
                } else {
                    isPlaying = false;
                    resetPlayState();
                    // When offline, nothing is saved and the recorded midi stays in memory.
                    if (NetworkUtil.isConnected(this)) {
                        if (needPlayBack) {
                            if (gson == null) gson = new Gson();
                            saveScoreJsonToFile(gson.toJson(midiEntities));
                            // Clearing the list makes the next recording start a new one in
                            // recordPlayedMidi.
                            midiEntities = null;
                        } else
                            stopPlayback();
                    }
                }
            }
        }
    }

    /**
     * 记录用户弹奏的midi
     */
    private void recordPlayedMidi(AboutQinMsg msg, double time) {
        String midiData = ScoreInfoUtils.getMIDIData(msg.getNoteType(), msg.getChannel(), msg.getNote(),
                msg.getVelocity());
        UserPlayMIDIEntity entity = new UserPlayMIDIEntity(midiData, time);
        // Created on the first recorded note.
        if (midiEntities == null) {
            midiEntities = new ArrayList<>();
        }
        midiEntities.add(entity);
    }

}
