package com.dormetra.app.ui.activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.config2.ServerConfig;
import app.config2.UserManager;
import app.view.PlayResultCallback;
import app.presenter.PlayResultPresenter;
import app.dialog.LayoutDialog;
import app.dialog.LoadingDialogHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.HarmonyScoreInfoEntity;
import com.dormetra.app.model.PracticeReportEntity;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.StudentWorkInfoEntity;
import com.dormetra.app.model.VerifyInfo;
import com.dormetra.app.model.requestparams.GetPlayResultParams;
import com.dormetra.app.ui.adapter.AccompanyAdapter;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.MIDIHelper;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.helian.ClientEntity;
import com.dormetra.app.utils.helian.JointTrainingUtils;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 合奏
 */
@Route(path = "/app/TanZouHarmonyActivity")
public class TanZouHarmonyActivity extends BaseMvpActivity<PlayResultPresenter> implements PlayResultCallback {

    public int playMode;//播放模式,练课,演奏，纠错,识谱

    @Autowired(name = "modeYLCG")
    public int mode2;//云课程的模式，0纠错，2识谱
    @Autowired(name = "keyboardYLCG")
    public String keyboardParam;
    @Autowired(name = "bean")
    public StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo homeWorkInfo;
    @Autowired(name = "record")
    public PracticeReportEntity.ReportInfoBean practiceRecord;

    @Autowired(name = "playType")
    public int playType;

    @Autowired(name = "homeworkID")
    public int homeworkId;

    @Autowired(name = "play_back_path")
    public String playBackPath;

    public AccompanyAdapter accompanyAdapter2;

    @Autowired(name = "speedYLCG")
    public int playSpeed;//云课程演奏的速度

    //含有的伴奏列表
    public List<HarmonyScoreInfoEntity.BAccompanyListBean> bAccompanyList;
    public List<HarmonyScoreInfoEntity.BAccompanyListBean> aAccompanyList;
    public int aAccompanyIndex;
    public int bAccompanyIndex;

    public List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> scorePics;
//乐谱的参数
    public ScoreYanZouEntity.ScoreInfoBean.CorrectSettingsBean correctSettings;
    public ScoreYanZouEntity.ScoreInfoBean scoreInfo;
    public String scoreName;//乐谱名称
    public float speedRatio2;//速度比例

    public double pageOffset;

    public float pixelScale;
    public String jianFlags;//提取左右手的标识
    public String cacheKeyPrefix;
    public String cacheKeyMiddle;
    public String cacheKeySuffix;
    public ScoreYanZouEntity scoreEntity;

    /**
     * 增加底部a、b图片显示
     */
    @BindView(R.id.img_a)
    public ImageView imgA;
    @BindView(R.id.img_b)
    public ImageView imgB;

    @BindView(R.id.ll_a)
    public LinearLayout llA;
    @BindView(R.id.ll_b)
    public LinearLayout llB;

    @Autowired(name = "score_id")
    public int scoreId = -1;

    public int baseTempo;//基础速度，用于课程可以切换速度
    public int beatCursor;
    public int tempo;
    @Autowired(name = "aId")
    public int aId = 0;//作业选择的伴奏id

    @Autowired(name = "bId")
    public int bId = 0;//作业选择的伴奏id

    @BindView(R.id.tv_a)
    public TextView tvA;
    @BindView(R.id.tv_b)
    public TextView tvB;

    @BindView(R.id.tv_model)
    public TextView tvModel;
    @BindView(R.id.tv_zhuandiao)
    public TextView tvZhuanDiao;
    public Handler handler;

    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.rl_play_result)
    public RelativeLayout rlPlayResult;
    public int rank;

    public Gson gson;

    public int checkPracticeTime;

    //乐谱高度信息
    public List<ScoreYanZouEntity.ScoreInfoBean.PagesBean> pages;

    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean> playScoreInfos;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean> playNoteInfos;

    public int chordIndex;
    public int lineStartIndex;
    public int sampleIndex;
    public int endNoteIndex;
    public int currentIndex2;
    public int activeLineIndex;
    public String noteLabel;

    @Autowired(name = "isNeedPlayBack")
    public boolean needPlayBack = false;

    public double lastStartCh1;
    public double lastStartCh2;

    @Override
    public PlayResultPresenter createPresenter() {
        return new PlayResultPresenter(this);
    }

    public String sendMsgStudentStr;
    public int compareCursor;

    /**
     * 提交播放结果
     */
    public void uploadPlayResult() {
        // Builds the result from the matched messages; rightMsgs is cleared further down, so the
        // next upload starts from an empty list.
        GetPlayResultParams resultParams = buildPlayResultParams(rightMsgs);
        resultParams.coplay = 0;
        if (playType == 3 || playType == 0) {
            resultParams.record_type = 0;
        } else {
            resultParams.record_type = playType;
        }

        resultParams.record_type = playType;
        resultParams.homework_id = homeworkId;
        resultParams.mobile = UserManager.getInstance().getMobile();
        resultParams.score_id = scoreId;
        // Totals are filled from the cursors only when not paused; a paused run keeps whatever
        // buildPlayResultParams put in total_num and right_num.
        if (!isPaused && playMode == 3) {//识谱模式
            // In 识谱 mode the correct count is the number of note_on events in compareGroups, and
            // the total is how far compareCursor got.
            resultParams.total_num = compareCursor;
            resultParams.right_num = countNoteOnEvents(compareGroups);
        } else if (!isPaused && (playMode == 2 || playMode == 1)) {//纠错模式
            resultParams.total_num = beatCursor;
            // Right notes are what is left after subtracting misses, early and late hits, e.g.
            // total 40, miss 5, fast 3, slow 2 gives 30. It is clamped at 0 when the deductions
            // exceed the total.
            resultParams.right_num = resultParams.total_num - resultParams.miss_num - resultParams.fast_num - resultParams.slow_num;
            if (resultParams.right_num < 0) {
                resultParams.right_num = 0;
            }

        } else if (!isPaused && playMode == 4) {
            resultParams.total_num = 0;
        }

        resultParams.complete_time = System.currentTimeMillis() / 1000;
        // Raising the total to at least the right count keeps point within 0..100.
        if (resultParams.total_num < resultParams.right_num) {
            resultParams.total_num = resultParams.right_num;
        }
        if (resultParams.total_num == 0) {
            resultParams.point = 0;
        } else {
            // Integer arithmetic, multiplied before dividing so the result is not truncated to 0
            // first: 29 right of 40 gives 2900 / 40 = 72, not 72.5.
            resultParams.point = resultParams.right_num * 100 / resultParams.total_num;
            LogUtils.i(TAG, "point=" + resultParams.point);
        }

        resultParams.keyboard = buildCacheKey();
        resultParams.tempo = tempo;
        // Maps playMode to the server mode: 3 (识谱) to 0, 2 (纠错) to 1, 1 to 2, anything else to 3.
        // The loader below maps server mode 0 back to playMode 3.
        if (playMode == 3) {
            resultParams.mode = 0;
        } else if (playMode == 2) {
            resultParams.mode = 1;
        } else if (playMode == 1) {
            resultParams.mode = 2;
        } else {
            resultParams.mode = 3;
        }
        if (compareMode == true) {
            // Segment indices are kept 0-based here and sent 1-based; -1 for both means no
            // segment. The loader subtracts 1 again when restoring a segment.
            resultParams.segment_start = currentIndex2 + 1;
            resultParams.segment_end = activeLineIndex + 1;
        } else {
            resultParams.segment_start = -1;
            resultParams.segment_end = -1;
        }
        // finishedFlag is consumed once: it forces this one upload to score 0 and is then reset.
        if (finishedFlag) {
            finishedFlag = false;
            resultParams.point = 0;
        }

        if (needPlayBack) {
            resultParams.play_back_path = ServerConfig.OSS_BASE_URL + "play/" + noteLabel;
        }

        if (rightMsgs != null) {
            rightMsgs.clear();
        }
        // The dialog cannot be dismissed by the user and is handed to the presenter together with
        // the request.
        Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_check_update);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_time_check).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.tv_des)).setText("数据请求中...");
        mPresenter.getPlayResult(resultParams, dialog);
    }

    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> rightMsgs;

    public List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> compareGroups;

    /**
     * Regroups the note messages into the lists that 识谱 comparison walks. With compareMode on,
     * only notes sampleIndex..endNoteIndex (inclusive) are used; otherwise all of playNoteInfos.
     */
    public void buildMidiNoteGroups() {
        List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> list = new ArrayList<>();
        int start, end;
        if (compareMode) {
            start = sampleIndex;
        } else {
            start = 0;
        }
        if (compareMode) {
            end = endNoteIndex + 1;
        } else {
            end = playNoteInfos.size();
        }
        for (int i = start; i < end; i++) {
            ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean playNoteInfo = playNoteInfos.get(i);
            // Each note info may hold several lines of messages; a null line is skipped.
            List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> playNoteLines = playNoteInfo.getPlay_notes();
            for (int j = 0; j < playNoteLines.size(); j++) {
                List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> noteOnOffLine = playNoteLines.get(j);
                if (noteOnOffLine == null) {
                    continue;
                }
                List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> onOffLine = new ArrayList<>();//一组音符出现项
                for (int k = 0; k < noteOnOffLine.size(); k++) {
                    ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBeanX = noteOnOffLine.get(k);
                    if (msgsBeanX == null) {
                        continue;
                    }
                    //只保留note_on和note_off消息
                    if (msgsBeanX.getMtype().equals("note_on") || msgsBeanX.getMtype().equals("note_off")) {
                        boolean include = false;
                        // Channel must be a numeric string; Integer.valueOf throws
                        // NumberFormatException otherwise.
                        int ch = Integer.valueOf(msgsBeanX.getChannel());
                        //按声道对应的标识判断是否选中
                        switch (ch) {
                            case 0:
                                include = cacheKeyPrefix.equals("1");
                                break;
                            case 1:
                                include = cacheKeyMiddle.equals("1");
                                break;
                            case 2:
                                include = cacheKeySuffix.equals("1");
                                break;
                        }
                        if (include) {
                            // The kept message bean itself is stamped with the note's y, number
                            // and page, so the same objects inside playNoteInfos are changed.
                            msgsBeanX.y = playNoteInfo.getY();
                            msgsBeanX.number = playNoteInfo.getNumber();
                            msgsBeanX.page = playNoteInfo.getPage();
                            onOffLine.add(msgsBeanX);
                        }
                    }
                }
                // Empty groups are not added, so an index into compareGroups does not line up with
                // an index into playNoteInfos.
                if (onOffLine.size() != 0) {
                    list.add(onOffLine);
                }
            }
        }
        // The old groups are replaced whole before scrolling to the cursor.
        compareGroups = list;
        scrollToCursor();
    }

    /**
     * 恢复成初使状态，给服务器连接的
     */
    public void sendResetMessage() {
        // Sends packet T2S_21 with an empty user data block.
        ClientEntity clientEntity = new ClientEntity();
        ClientEntity.UserData userData = new ClientEntity.UserData();
        ClientEntity.Header header = new ClientEntity.Header();
        header.packet_type = "T2S_21";
        header.desc = "复位指令";
        header.sender = UserManager.getInstance().getMobile();
        header.client_type = "Android";
        clientEntity.setHeader(header);
        clientEntity.setUserData(userData);

        if (gson == null) {
            gson = new Gson();
        }
        String msg = gson.toJson(clientEntity);
        JointTrainingUtils.serverSocketMessage(msg, sendMsgStudentStr);
    }

    public boolean isPaused;
    public boolean isUploaded, isCancelled;
    public boolean autoScroll;//true为选择a伴奏,false为选择b伴奏
    public List<ImageView> extraImages;
    public boolean compareMode;

    /**
     * Plain pair of ints. Being a non-static inner class, every instance keeps a reference to this
     * activity.
     */
    public class IntPair {
        public int first, second;

        public IntPair(int x, int y) {
            first = x;
            second = y;
        }
    }

    @OnClick(R.id.ll_a)
    public void accompanyA(View view) {
        // autoScroll records which accompaniment the dialog is for: true for A, false for B.
        autoScroll = true;
        showAccompanyDialog();
    }

    @OnClick(R.id.ll_b)
    public void accompanyB(View view) {
        autoScroll = false;
        showAccompanyDialog();
    }

    /**
     * 设置服务器点击开始结束
     *
     * @param msg
     */
    public void sendPlayControlMessage(int msg) {
        ClientEntity clientEntity = new ClientEntity();
        ClientEntity.UserData userData = new ClientEntity.UserData();
        ClientEntity.Header header = new ClientEntity.Header();
        header.packet_type = "T2S_1";
        header.desc = "服务给客户端发送消息";
        header.sender = UserManager.getInstance().getMobile();
        header.client_type = "Android";
        userData.flag = msg;
        userData.tempo = tempo;
        if (msg == 1) {
            if (decimalFormat == null) {
                decimalFormat = new DecimalFormat("0.00");
            }
            // Start time is one second ahead, in seconds with two decimals: currentTimeMillis
            // 123456789 gives 123457.789, sent as 123457.79. countdownMs is set to the same one
            // second.
            double startTime = (Double.valueOf(System.currentTimeMillis()) + 1000) / 1000;
            userData.startTime = Double.valueOf(decimalFormat.format(startTime));
            countdownMs = 1000;
        }
        clientEntity.setHeader(header);
        clientEntity.setUserData(userData);

        if (gson == null) {
            gson = new Gson();
        }
        String sourceMsg = gson.toJson(clientEntity);
        JointTrainingUtils.serverSocketMessage(sourceMsg, sendMsgStudentStr);
    }

    public DecimalFormat decimalFormat;

    public void sendTempoMessage() {
        ClientEntity clientEntity = new ClientEntity();
        ClientEntity.UserData userData = new ClientEntity.UserData();
        ClientEntity.Header header = new ClientEntity.Header();
        header.packet_type = "T2S_4";
        header.desc = "服务给客户端发送调速消息";
        header.sender = UserManager.getInstance().getMobile();
        header.client_type = "Android";
        userData.tempo = tempo;
        clientEntity.setHeader(header);
        clientEntity.setUserData(userData);

        if (gson == null) {
            gson = new Gson();
        }
        String msg = gson.toJson(clientEntity);
        JointTrainingUtils.serverSocketMessage(msg, sendMsgStudentStr);
    }

    public long countdownMs;
    public boolean firstPlay;
    public boolean finishedFlag;
    public double diffRatio1, diffRatio2, diffRatio3, checkDupRate;

    /**
     * 应该课程校验结果回调
     *
     * @param isSuccess
     * @param message
     * @param verifyInfo
     */
    @Override
    public void onVerifyInfo(boolean isSuccess, String message, VerifyInfo verifyInfo) {
        // Only a successful check changes isUploaded; a failure, a null verifyInfo or a null
        // verify_info leaves it as it was.
        if (isSuccess) {
            if (verifyInfo == null) return;
            if (verifyInfo.getVerify_info() == null) return;
            if (verifyInfo.getVerify_info().getVerify_status() == 1) {
                isUploaded = true;
            } else {
                isUploaded = false;
            }
        }

    }

    @OnClick(R.id.iv_close_play_result)
    public void closePlayResult(View view) {
        Animation exitAnimation = AnimationUtils.loadAnimation(this, R.anim.top_exit);
        rlPlayResult.startAnimation(exitAnimation);
        rlPlayResult.setVisibility(View.GONE);
        // Closing the result panel resets rank to 0.
        rank = 0;
    }

    public Dialog loadingDialog;
    @Override
    public void onHarmonyScore(boolean isSuccess, String message, HarmonyScoreInfoEntity scoreEntity) {
        if (isSuccess) {
            if (scoreEntity == null) {
                showMessage("数据异常，请稍后再试");
                return;
            }
            // Images added by an earlier load are removed from rl first so a reload does not stack
            // them.
            if (extraImages != null && extraImages.size() > 0) {
                for (ImageView imageView : extraImages) {
                    rl.removeView(imageView);
                }
                extraImages.clear();
            }
            this.scoreEntity = scoreEntity;
            aAccompanyList = scoreEntity.getA_accompany_list();
            bAccompanyList = scoreEntity.getB_accompany_list();
            if (aAccompanyList != null && aAccompanyList.size() > 0) {
                tvA.setVisibility(View.VISIBLE);
                llA.setVisibility(View.VISIBLE);
                // aAccompanyIndex must be a valid index into the new list; a reload that returns a
                // shorter list throws here. aId is replaced by the selected accompaniment's id.
                GlideUtil.loadImage(context, aAccompanyList.get(aAccompanyIndex).getPic_path(), imgA);
                aId = aAccompanyList.get(aAccompanyIndex).getAccompany_id();
            } else {
                tvA.setVisibility(View.GONE);
                llA.setVisibility(View.GONE);
            }
            if (bAccompanyList != null && bAccompanyList.size() > 0) {
                tvB.setVisibility(View.VISIBLE);
                llB.setVisibility(View.VISIBLE);
                // Same rule as for A: bAccompanyIndex must fit the new B list, and bId is
                // replaced.
                GlideUtil.loadImage(context, bAccompanyList.get(bAccompanyIndex).getPic_path(), imgB);
                bId = bAccompanyList.get(bAccompanyIndex).getAccompany_id();
            } else {
                tvB.setVisibility(View.GONE);
                llB.setVisibility(View.GONE);
            }
            scoreInfo = scoreEntity.getScore_info();
            if (scoreInfo == null) {
                showMessage("数据异常，请稍后再试");
                return;
            }
            tvZhuanDiao.setVisibility(scoreInfo.getShow_collection_flag() != 0 ? View.VISIBLE : View.GONE);
            diffRatio1 = scoreInfo.getCorrect_parameters().getOn_percent();
            diffRatio2 = scoreInfo.getCorrect_parameters().getOff_lpercent();
            diffRatio3 = scoreInfo.getCorrect_parameters().getOff_rpercent();
            checkDupRate = scoreInfo.getCorrect_parameters().getCheck_dup_rate();
            correctSettings = scoreInfo.getCorrect_settings();
            // baseTempo keeps the score's own tempo, while tempo may be replaced below by the
            // homework, course or record tempo; speedRatio2 is derived from both.
            tempo = baseTempo = scoreInfo.getTempo();
            this.scoreName = scoreInfo.getName();


            int screenWidth = ScreenUtils.getScreenWidth(context);
            // Scale from the picture to the screen, e.g. a picture 2160 wide on a 1080 wide screen
            // gives 2, so a picture 3000 high maps to a pageOffset of 1500.
            pixelScale = (float) (scoreInfo.getSettings().getPic_width() / screenWidth);
            pageOffset = scoreInfo.getSettings().getPic_height() / pixelScale;
            scorePics = scoreInfo.getScore_pic_list();
            initDefaultLinearRecyclerView(createYuePuAdapter(scoreInfo.getSettings().getPic_width(), scoreInfo.getSettings().getPic_height(), isCancelled), null);

            playScoreInfos = scoreInfo.getPlay_score_info();
            playNoteInfos = scoreInfo.getPlay_note_info();
            // Copies page and number from each score info onto its mlines so a line carries its
            // own position.
            for (int i = 0; i < playScoreInfos.size(); i++) {
                ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean playScoreInfo = playScoreInfos.get(i);
                int currentPage = playScoreInfo.getPage();
                int currentNumber = playScoreInfo.getNumber();
                List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> mlines = playScoreInfo.getMlines();
                for (int j = 0; j < mlines.size(); j++) {
                    ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean mlinesBean = mlines.get(j);
                    mlinesBean.setPage(currentPage);
                    mlinesBean.setNumber(currentNumber);
                }
            }

            // Cursor views are rebuilt only on the first load; later loads only recompute the
            // position from the first score info.
            if (firstPlay) {
                rebuildCursorViews(playScoreInfos.get(0));
                firstPlay = false;
            } else {
                computeLinePosition(scoreInfo.getPlay_score_info().get(0));
            }

            List<List<ScoreYanZouEntity.ScoreInfoBean.PagesBean>> tempPages = scoreInfo.getPages();

            if (this.pages == null) {
                this.pages = new ArrayList<>();
            } else {
                this.pages.clear();
            }

            //第二页的乐谱请记住，因为y的值从0开始算，所以一直再累加
            for (int k = 0; k < tempPages.size(); k++) {
                List<ScoreYanZouEntity.ScoreInfoBean.PagesBean> listBeen = tempPages.get(k);
                // lastY restarts at 0 for each page, so a line without height inherits the
                // previous line's height on the same page, or 0 if it is the first one.
                double lastY = 0;
                for (ScoreYanZouEntity.ScoreInfoBean.PagesBean pagesBean : listBeen) {
                    if (pagesBean.getHeight() > 0) {
                        lastY = pagesBean.getHeight();
                    } else {
                        pagesBean.setHeight(lastY);
                    }

                    // For score_type 1, every line is fixed at 43dp high and moved up 18dp,
                    // including lines on the first page. For other types, the first page's y
                    // values are left unchanged.
                    if (scoreInfo.getScore_type() == 1) {
                        pagesBean.setHeight(ScreenUtils.dip2px(43));//锁死43dp

                        pagesBean.setY(Math.abs(pagesBean.getY()) + scoreInfo.getSettings().getPic_height() * k - ScreenUtils.dip2px(18));
                    } else {
                        if (k > 0) {
                            pagesBean.setY(Math.abs(pagesBean.getY()) + scoreInfo.getSettings().getPic_height() * k);
                        }
                    }
                }

                this.pages.addAll(listBeen);

            }

            // Segment markers are added only when there is an A accompaniment list.
            if (aAccompanyList != null && aAccompanyList.size() > 0) {
                addSegmentMarkers();
            }

            if (homeWorkInfo != null) {
                //Setting course section
                if (homeWorkInfo.getSegment_start() > -1 && homeWorkInfo.getSegment_end() > -1) {
                    toggleSegment(false);
                    currentIndex2 = homeWorkInfo.getSegment_start() - 1;
                    activeLineIndex = homeWorkInfo.getSegment_end() - 1;
                    ScoreYanZouEntity.ScoreInfoBean.PagesBean startPagesBean = pages.get(currentIndex2);
                    ScoreYanZouEntity.ScoreInfoBean.PagesBean endPagesBean = pages.get(activeLineIndex);
                    highlightPage(0, 0, startPagesBean);
                    setStartSectionState();
                    highlightPage(0, 0, endPagesBean);
                    setEndSectionState();
                }

                jianFlags = homeWorkInfo.getKeyboard();
                tempo = homeWorkInfo.getTempo();
                if (decimalFormat == null) {
                    decimalFormat = new DecimalFormat("0.00");
                }
                // Ratio of base tempo to chosen tempo, rounded to two decimals: base 120 and tempo
                // 90 give 1.33. A tempo of 0 yields Infinity, which does not parse back into a
                // number.
                speedRatio2 = Float.valueOf(decimalFormat.format(baseTempo / (float) tempo));
                parseTrackFlags(jianFlags);
                // Homework mode 0 means 识谱 (playMode 3); every other value means 纠错 (playMode 2).
                if (homeWorkInfo.getMode() == 0) {
                    playMode = 3;//识谱模式
                    tvModel.setText("识谱");
                    // buildMidiNoteGroups reads cacheKeyPrefix, cacheKeyMiddle and cacheKeySuffix,
                    // so parseTrackFlags is called before it on every 识谱 path.
                    buildMidiNoteGroups();
                    updateLineVisibility();
                } else {
                    playMode = 2;
                    tvModel.setText("纠错");
                }
            } else if (playType == 3) {
                tempo = playSpeed;
                if (decimalFormat == null) {
                    decimalFormat = new DecimalFormat("0.00");
                }
                speedRatio2 = Float.valueOf(decimalFormat.format(baseTempo / (float) tempo));
                LogUtils.i("speedYLCG", playSpeed + "--" + baseTempo);
                jianFlags = keyboardParam;
                parseTrackFlags(jianFlags);
                // For cloud courses, mode2 2 means 识谱 and 0 means 纠错; any other value leaves
                // playMode unchanged.
                if (mode2 == 2) {
                    playMode = 3;//识谱模式
                    tvModel.setText("识谱");
                    buildMidiNoteGroups();
                    updateLineVisibility();
                } else if (mode2 == 0) {
                    playMode = 2;
                    tvModel.setText("纠错");
                }
                setTabDrawables();
            } else if (!TextUtils.isEmpty(playBackPath)) {
                if (practiceRecord != null) {
                    if (practiceRecord.getSegment_start() > -1 && practiceRecord.getSegment_end() > -1) {
                        toggleSegment(true);
                        currentIndex2 = practiceRecord.getSegment_start() - 1;
                        activeLineIndex = practiceRecord.getSegment_end() - 1;
                        ScoreYanZouEntity.ScoreInfoBean.PagesBean startPagesBean = pages.get(currentIndex2);
                        ScoreYanZouEntity.ScoreInfoBean.PagesBean endPagesBean = pages.get(activeLineIndex);
                        highlightPage(0, 0, startPagesBean);
                        setStartSectionState();
                        highlightPage(0, 0, endPagesBean);
                        setEndSectionState();
                    }
                    tempo = practiceRecord.getTempo();
                    jianFlags = practiceRecord.getKeyboard();
                    parseTrackFlags(jianFlags);
                    if (practiceRecord.getMode() == 0) {
                        playMode = 3;//识谱模式
                        tvModel.setText("识谱");
                        buildMidiNoteGroups();
                        updateLineVisibility();
                    } else {
                        playMode = 2;
                        tvModel.setText("纠错");
                    }
                }
            } else {
                jianFlags = scoreInfo.getKeyboard();

            }

            updateJianIcons();

            MIDIHelper.startConnectLisenter();

            List<ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean> sampleMidiList = scoreInfo.getSample_midi();
            Gson gson = new Gson();
            List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean> compareMidiList = scoreInfo.getCompare_midi();
            MIDIHelper.preInitSampleMIDI(gson.toJson(sampleMidiList), gson.toJson(compareMidiList));
            handler.sendEmptyMessageDelayed(8000, 500);
            setYinSeLoading(true);
        } else {
            //获取数据失败，告知用户
            LoadingDialogHelper.dismissDialog(loadingDialog);
            showMessage(message);
        }
    }
}
