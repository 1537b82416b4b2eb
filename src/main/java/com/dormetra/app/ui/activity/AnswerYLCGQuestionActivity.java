/*
 * Runs one quiz sub-level in landscape. It reads the test list, reward info and starting life
 * count from the launching Intent, shows each test in turn, and submits a JSON summary through
 * ExamPresenter. onYLCGResult then shows a pass or fail dialog. showQuestion is the hub: it
 * advances questionIndex, starts a per-second countdown on timerHandler, and lays out either four
 * tappable options, a TanZouFragment exercise or a performance panel whose score info is loaded
 * through the presenter. Answers come from option taps, fragment callbacks, EventBus messages, the
 * skip button or the countdown running out; each path updates the shared counters, lives and
 * errorTests, then posts message 1 (submit) or 2 (next test). lifeOver, set once lives reach zero,
 * makes showQuestion return early and picks the fail dialog.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.view.ExamScoreCallback;
import app.presenter.ExamPresenter;
import app.config2.UserSession;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;
import app.dialog.LoadingDialogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.ExamListEntity;
import com.dormetra.app.model.ExamResultEntity;
import com.dormetra.app.model.ScoreUpdateInfoEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.YLCGResultEntity;
import com.dormetra.app.model.YLCGSmallLevelDetailEntity;
import com.dormetra.app.model.eventbusmsg.YLCGYanZouResultMsg;
import com.dormetra.app.ui.adapter.AnswerYLCGAdapter;
import com.dormetra.app.ui.adapter.YLCGLifeAdapter;
import com.dormetra.app.ui.fragment.TanZouFragment;
import com.dormetra.app.ui.view.ScoreStar;
import com.dormetra.app.utils.AppManager;
import com.dormetra.app.utils.BackgroundMusic;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScoreInfoUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.SharedPreferencesScoreInfo;
import com.dormetra.app.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 乐理闯关答题
 */
public class AnswerYLCGQuestionActivity extends BaseMvpActivity<ExamPresenter> implements ExamScoreCallback {
    @BindView(R.id.rv_life)
    RecyclerView rvLife;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.img_laba)
    ImageView imgLaba;
    @BindView(R.id.tv_question_no)
    TextView tvQuestionNo;
    @BindView(R.id.tv_time_limit)
    TextView tvTimeLimit;
    @BindView(R.id.tv_question_name)
    TextView tvQuestionName;
    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.img_question)
    ImageView imgQuestion;
    @BindView(R.id.tv_name)
    TextView tvScoreName;
    @BindView(R.id.tv_need_score)
    TextView tvNeedYanZouScore;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_keyboard)
    TextView tvKeyBoard;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_num)
    TextView tvTestNum;
    @BindView(R.id.ll_yanzou)
    LinearLayout llYanZou;
    @BindView(R.id.rl_exam_result)
    RelativeLayout rlExamResult;
    @BindView(R.id.view_zhezhao)
    View viewZZ;

    @BindView(R.id.img_score_bg)
    ImageView imgScoreBg;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;

    /**
     * Both ids come from the Intent and default to -1; levelId is written into every
     * error_test_list entry, subLevelId into the top-level sublevel_id field of the submission.
     */
    private int levelId;
    private int subLevelId;
    private String levelName;
    /**
     * Index of the next test to show. showQuestion reads testList.get(index) and then increments
     * this, so while test i is on screen it holds i + 1. Equality with testList.size() therefore
     * means the last test is showing: with 5 tests, showing index 4 leaves it at 5.
     */
    private int questionIndex = 0;
    private Gson gson;
    private List<YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean> testList;//测评的总题目
    private YLCGSmallLevelDetailEntity.SublevelInfoBean.BunusInfoBean bonusInfo;
    private YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean currentTest;//当前测评的题目
    private List<YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo> optionList;//选项
    /**
     * Set true by showQuestion and cleared by the first option tap, so further taps on the same
     * test are ignored until the next one is shown.
     */
    private boolean answering = false;
    /**
     * rightCount and wrongCount change only on option answers and performance results; a timeout
     * or a skip changes neither, which is why finish_num on a lost run can be below the number of
     * tests shown.
     */
    private int rightCount = 0, wrongCount = 0, pendingCount = 0;
    /**
     * Rounded correct percentage, recomputed in submitResult and in each result dialog from
     * rightCount over testList.size().
     */
    private int resultPercent;
    private Dialog yanZouDialog;
    private TextView tvRightNum, tvCorrectRate, tvRewardPoint;
    private ScoreStar scoreStar;
    /**
     * Drives the whole flow on the main thread: what 1 submits the result, 2 shows the test at
     * questionIndex, 10 is the countdown tick, and 20 follows the timeout dialog. The same codes
     * are checked by skip() through hasMessages.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    submitResult();
                    break;
                case 2:
                    // questionIndex already points past the test just answered, so this shows the
                    // following one.
                    showQuestion(questionIndex);
                    break;
                case 10:
                    // Each tick first checks and then subtracts. With a 3 s limit the display goes
                    // 3000, 2000, 1000, 0 on the first three ticks, and the fourth tick, about 4 s
                    // after the test appeared, sees 0 and calls onTimeout.
                    if (timeLeftMillis <= 0) {
                        onTimeout();
                    } else {
                        timeLeftMillis -= 1000;
                        tvTimeLimit.setText(DateUtils.generateTime(timeLeftMillis));
                        timerHandler.sendEmptyMessageDelayed(10, 1000);
                    }
                    break;
                case 20:
                    //关闭超时提示框
                    if (lifeDialog != null) {
                        lifeDialog.dismiss();
                    }
                    //判断剩余生命值是否为0，如果是0，则游戏结束
                    if (lifeCount <= 0) {
                        lifeOver = true;
                        timerHandler.sendEmptyMessageDelayed(1, 200);
                    } else if (questionIndex == testList.size()) {
                        lifeOver = false;
                        //游戏结束
                        submitResult();
                    } else {
                        showQuestion(questionIndex);
                    }
                    break;
            }
        }
    };
    private AnimationDrawable labaAnimation;

    private boolean firstQuestion = true;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private TanZouFragment tanZouFragment;
    //剩余时间
    private long timeLeftMillis;
    //题目类型
    private int typeGeneral = 1, typeTanZouA = 2, typeTanZou = 3, typeYanZou = 4;

    private Dialog lifeDialog;
    /**
     * Position in the life row of the next heart to remove. It starts at lifeCount - 1 and drops
     * by one per life lost. With 3 lives and cost_life 2, loseLife(2) and loseLife(1) are called,
     * leaving lifeIndex 0 and lifeCount 1.
     */
    private int lifeIndex;//需要播放动画的生命值
    private int lifeCount; //生命值数量
    private int bonusCounter = 0;
    private YLCGLifeAdapter lifeAdapter;

    private MediaPlayer mediaPlayer;
    /**
     * Keys understood by playSound; each maps to one bundled asset file.
     */
    private int soundError = 0, soundRight = 1, soundTimeout = 2, soundFail = 3, soundSuccess = 4;
    /**
     * Created lazily on the first wrong answer, so null means nothing was answered wrongly;
     * submitResult sends an empty array in that case.
     */
    private List<YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean> errorTests;
    /**
     * topLayoutParams is captured only on tablets in initData2, and questionLayoutParams whenever
     * a question image is laid out; showQuestion zeroes both bottom margins on tablets before
     * applying the new test's layout.
     */
    private RelativeLayout.LayoutParams topLayoutParams, questionLayoutParams;
    /**
     * True when the run ended by running out of lives. It sets result and finish_num in
     * submitResult and selects the fail dialog in onYLCGResult.
     */
    private boolean lifeOver;
    private AnswerYLCGAdapter answerAdapter;
    private Dialog submitDialog;

    @Override
    public void initParams() {
        // Full screen, screen kept on while answering, and the orientation forced to sensor
        // landscape unless it is already requested that way.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_answer_ylcg_question);
        ButterKnife.bind(this);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        if (ScreenUtils.isTabletDevice(this)) {
            topLayoutParams = (RelativeLayout.LayoutParams) llTop.getLayoutParams();
        }
        // The list and reward bean are Parcelable extras; the list may be null or empty, in which
        // case no test is shown.
        testList = getIntent().getParcelableArrayListExtra("list");
        bonusInfo = getIntent().getParcelableExtra("rewardBean");
        // With no life_num extra the run starts with 3 lives.
        lifeCount = getIntent().getIntExtra("life_num", 3);
        levelId = getIntent().getIntExtra("level_id", -1);
        subLevelId = getIntent().getIntExtra("subLevel_id", -1);
        levelName = getIntent().getStringExtra("levelName");
        lifeIndex = lifeCount - 1;
        if (testList != null && testList.size() > 0) {
            showQuestion(questionIndex);
        }
        // The life row is built only when there is at least one life; otherwise lifeAdapter stays
        // null, which is why every deduction checks it before calling loseLife.
        if (lifeCount > 0) {
            initHorizontalRecyclerView(createLifeAdapter(), null, R.id.rv_life);
        }
    }

    private BaseQuickAdapter createLifeAdapter() {
        // One item per life, valued 0 to lifeCount - 1, so adapter positions line up with
        // lifeIndex.
        List<Integer> lists = new ArrayList<>();
        for (int i = 0; i < lifeCount; i++) {
            lists.add(i);
        }
        return lifeAdapter = new YLCGLifeAdapter(lists);
    }

    @Override
    public void initView() {

    }

    @Override
    public ExamPresenter createPresenter() {
        return new ExamPresenter(this);
    }

    @Override
    public void initListener() {

    }

    /**
     * Handles one tap on an option of a grid test, called only when answering was still true. It
     * marks the option, scores it, deducts cost_life on a wrong answer, and then schedules either
     * submission or the next test one second later.
     */
    private void onOptionSelected(YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo item, int position) {
        //答完题目成功或者失败移除定时消息
        timerHandler.removeMessages(10);
        if (labaAnimation != null) {
            labaAnimation.stop();
        }
        // The test's audio is paused so the right or wrong sound from playSound is heard clearly.
        BackgroundMusic.getInstance().pauseBackgroundMusic();

        //点中的颜色改变
        item.setSelected(true);
        answerAdapter.refreshAnswerItem(position);
        if (item.getIs_answer() == 1) {
            //点中正确答案
            rightCount++;
            currentTest.setAnswerStatus(1);
            playSound(soundRight);
        } else {//点中错误的答案
            wrongCount++;//错误数量加一
            //播放错误声音
            playSound(soundError);
            currentTest.setAnswerStatus(0);
            if (errorTests == null) {
                errorTests = new ArrayList<>();
            }
            errorTests.add(currentTest);
            //更新生命值(扣除生命值)
            int cost_life = currentTest.getCost_life();
            // One heart is removed per life the test costs, walking lifeIndex down; lifeCount is
            // reduced by the same amount afterwards.
            for (int i = 0; i < cost_life; i++) {
                //判断生命数
                if (lifeAdapter != null)
                    lifeAdapter.loseLife(lifeIndex);
                lifeIndex--;
            }
            lifeCount -= cost_life;
            // On zero or fewer lives submission is scheduled and the method returns, so no message
            // 2 is queued and the run cannot continue.
            if (lifeCount <= 0) {
                lifeOver = true;
                timerHandler.sendEmptyMessageDelayed(1, 1000);
                //游戏结束
                return;
            }
        }
        // The 1 s delay lets the answer sound and the selected colour show before the screen
        // changes; skip() refuses to act while this message is pending.
        Message message = Message.obtain();
        //判断游戏是否结束
        if (questionIndex == testList.size()) {
            lifeOver = false;
            message.what = 1;
            //停止背景音乐
            BackgroundMusic.getInstance().end();
        } else {
            message.what = 2;
        }
        timerHandler.sendMessageDelayed(message, 1000);

    }

    /**
     * Displays testList[index] and prepares its input. The layout depends on getType() and, for
     * option tests, on the device class, the question image, getLayout() and getContent_type().
     * Any earlier TanZouFragment is removed before a different kind of test is shown.
     */
    private void showQuestion(int index) {
        //平板设备先重置顶部和题目图片的下边距
        if (ScreenUtils.isTabletDevice(this)) {
            if (topLayoutParams != null) {
                topLayoutParams.bottomMargin = 0;
            }
            if (questionLayoutParams != null) {
                questionLayoutParams.bottomMargin = 0;
            }
        }

        //关闭上一道题目的定时答题
        timerHandler.removeMessages(10);
        // Returns before currentTest and questionIndex change, so a pending message 2 or a
        // fragment skip after the lives ran out shows nothing.
        if (lifeOver) {
            return;
        }
        answering = true;
        currentTest = testList.get(index);
        tvQuestionNo.setText("第" + (index + 1) + "/" + testList.size() + "题");
        questionIndex++;
        //答题时限
        timeLeftMillis = currentTest.getTime_limit() * 1000L;
        //以分:秒格式展示答题时间
        if (timeLeftMillis > 0) {
            tvTimeLimit.setText(DateUtils.generateTime(timeLeftMillis));
            timerHandler.sendEmptyMessageDelayed(10, 1000);
        } else {
            tvTimeLimit.setText("-:--");
        }

        //判断喇叭语音存不存在
        if (!TextUtils.isEmpty(currentTest.getTest_desc_path())) {
            imgLaba.setVisibility(View.VISIBLE);
            //播放题目的音频
            BackgroundMusic.getInstance().playBackgroundMusic(
                    currentTest.getTest_desc_path(), false);
            // The completion and prepared listeners are attached only for the first test that has
            // audio. Later tests rely on them still being attached to whatever
            // BackgroundMusic.getPlayer() returns.
            if (firstQuestion) {
                firstQuestion = false;
                BackgroundMusic.getInstance().getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (labaAnimation == null) {
                            labaAnimation = (AnimationDrawable) imgLaba.getBackground();
                        }
                        labaAnimation.stop();
                    }
                });
                //音频准备好后开始喇叭动画
                BackgroundMusic.getInstance().getPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (labaAnimation == null) {
                            labaAnimation = (AnimationDrawable) imgLaba.getBackground();
                        }
                        labaAnimation.start();
                    }
                });
            }
        } else {
            imgLaba.setVisibility(View.INVISIBLE);
        }
        tvQuestionName.setText(currentTest.getTest_desc());

        //判断是否是演奏题
        if (currentTest.getType() == typeYanZou) {
            //展示演奏布局
            llYanZou.setVisibility(View.VISIBLE);
            imgQuestion.setVisibility(View.GONE);
            viewZZ.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
            // The loading dialog is created once and reused for later performance tests;
            // onScoreYanZou dismisses it.
            if (yanZouDialog == null) {
                yanZouDialog = LoadingDialogHelper.createLoadingDialog(this, "Loading...");
            }
            LoadingDialogHelper.showDialog(this.yanZouDialog);
            //请求曲谱信息
            presenter.loadScoreUpdateInfo(currentTest.getScore_id());

            //检测是否需要移除示例演奏页面
            if (tanZouFragment != null) {
                // A fragment left from an earlier fragment test would cover the performance panel
                // inside frameLayout, so it is removed here.
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(tanZouFragment);
                fragmentTransaction.commitAllowingStateLoss();
                tanZouFragment = null;
            }
        } else if (currentTest.getType() == typeTanZou) {
            viewZZ.setVisibility(View.VISIBLE);
            llYanZou.setVisibility(View.GONE);
            imgQuestion.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);

            //加典一典界面
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            if (tanZouFragment != null) {
                fragmentTransaction.remove(tanZouFragment);
                tanZouFragment = null;
            }
            tanZouFragment = TanZouFragment.newInstance(currentTest.getMiniscore_id(),
                    typeTanZou, currentTest.getTarget_point());
            // The fragment reports only skip and finish here; it does not touch rightCount, lives
            // or errorTests through this callback. onSkip advances exactly as the skip button
            // does.
            tanZouFragment.setCallback(new TanZouFragment.ScoreCallback() {
                @Override
                public void onSkip() {
                    if (questionIndex == testList.size()) {
                        lifeOver = false;
                        //游戏结束
                        submitResult();
                    } else {
                        showQuestion(questionIndex);
                    }
                }

                @Override
                public void onFinish(boolean success) {
                    if (!success) {
                        ToastUtil toast = new ToastUtil(context,
                                R.layout.layout_toast_normal, "双排键未连接，请确认");
                        toast.show();
                    }
                }
            });
            fragmentTransaction.add(R.id.frameLayout, tanZouFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else if (currentTest.getType() == typeTanZouA) {
            // Same as the branch above except that typeTanZouA is passed to the fragment.
            viewZZ.setVisibility(View.VISIBLE);
            llYanZou.setVisibility(View.GONE);
            imgQuestion.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);

            //加典一典界面
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            if (tanZouFragment != null) {
                fragmentTransaction.remove(tanZouFragment);
                tanZouFragment = null;
            }
            tanZouFragment = TanZouFragment.newInstance(currentTest.getMiniscore_id(),
                    typeTanZouA, currentTest.getTarget_point());
            tanZouFragment.setCallback(new TanZouFragment.ScoreCallback() {
                @Override
                public void onSkip() {
                    if (questionIndex == testList.size()) {
                        lifeOver = false;
                        //游戏结束
                        submitResult();
                    } else {
                        showQuestion(questionIndex);
                    }
                }

                @Override
                public void onFinish(boolean success) {
                    if (!success) {
                        ToastUtil toast = new ToastUtil(context,
                                R.layout.layout_toast_normal, "双排键未连接，请确认");
                        toast.show();
                    }
                }
            });
            fragmentTransaction.add(R.id.frameLayout, tanZouFragment);

            fragmentTransaction.commitAllowingStateLoss();
        } else {//加载图片
            // Option grid for every remaining type; the four options A to D are shown in a
            // RecyclerView.
            viewZZ.setVisibility(View.GONE);
            llYanZou.setVisibility(View.GONE);
            imgQuestion.setVisibility(View.VISIBLE);
            rv.setVisibility(View.VISIBLE);

            //检测是否需要关闭典一典，如果已经加过
            if (tanZouFragment != null) {
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(tanZouFragment);
                fragmentTransaction.commitAllowingStateLoss();
                tanZouFragment = null;
            }

            // Layout 0 gives two option columns, any other layout one column.
            int size = 2;
            if (currentTest.getLayout() == 0) {
                size = 2;
            } else {
                size = 1;
            }
            // Defaults used when no branch below applies. On a device without a question image,
            // layout 1 with content_type other than 0 or 1 keeps margin 22 and layoutType 0.
            int margin = 22;
            int layoutType = 0;
            //判断题目图片存不存在，存在则展示
            if (!TextUtils.isEmpty(currentTest.getQuestion_path())) {
                imgQuestion.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(this, currentTest.getQuestion_path(), imgQuestion);
                //有题目图片的时候，设定图片的高度和间距
                questionLayoutParams = (RelativeLayout.LayoutParams) imgQuestion.getLayoutParams();
                //判断是否是平板设备
                if (ScreenUtils.isTabletDevice(this)) {
                    // On tablets the image height and bottom margin come from dimension resources;
                    // on phones only the height is set, from dp values.
                    if (currentTest.getLayout() == 0) {
                        //布局为0时显示两列
                        margin = 50;
                        questionLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_150);
                        questionLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_60);
                        layoutType = 1;
                    } else {
                        //其他布局显示一列
                        margin = 40;
                        questionLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_40);
                        questionLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_110);
                        layoutType = 2;
                    }
                } else {
                    //手机
                    if (currentTest.getLayout() == 0) {
                        margin = 20;
                        questionLayoutParams.height = ScreenUtils.dip2px(100);
                        layoutType = 1;
                    } else {
                        margin = 10;
                        questionLayoutParams.height = ScreenUtils.dip2px(70);
                        layoutType = 2;
                    }
                }
                imgQuestion.setLayoutParams(questionLayoutParams);
            } else {
                imgQuestion.setVisibility(View.GONE);
                // topLayoutParams is non-null here because initData2 captured it on tablets; its
                // bottom margin pushes the header away from the options.
                if (ScreenUtils.isTabletDevice(this)) {
                    if (currentTest.getLayout() == 1) {
                        if (currentTest.getContent_type() == 0 ||
                                currentTest.getContent_type() == 1) {//平板设备
                            margin = 76;
                            topLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_60);
                            layoutType = 2;
                        }
                    } else {
                        //根据题目内容类型设置间距和选项布局
                        if (currentTest.getContent_type() == 2 ||
                                currentTest.getContent_type() == 3) {
                            margin = 114;
                            layoutType = 3;
                            topLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_50);
                        } else {
                            layoutType = 1;
                            margin = 205;
                            topLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_100);
                        }
                    }
                } else {//手机设备
                    if (currentTest.getLayout() == 1) {
                        if (currentTest.getContent_type() == 0 ||
                                currentTest.getContent_type() == 1) {
                            margin = 33;
                            layoutType = 2;
                        }
                    } else {
                        //根据题目内容类型设置间距和选项布局
                        if (currentTest.getContent_type() == 2 ||
                                currentTest.getContent_type() == 3) {
                            // Example: phone, no image, layout 0, content_type 2 gives margin 30,
                            // layoutType 3 and two columns.
                            margin = 30;
                            layoutType = 3;
                        } else {
                            layoutType = 1;
                            margin = 77;
                        }
                    }
                }
            }
            // The same list instance is cleared and refilled for each option test.
            if (optionList == null) {
                optionList = new ArrayList<>();
            } else {
                optionList.clear();
            }
            // Every option carries the chosen layoutType, presumably for the adapter to style
            // items; the adapter is rebuilt each test with the margin chosen above.
            currentTest.getA_info().setLayoutType(layoutType);
            currentTest.getB_info().setLayoutType(layoutType);
            currentTest.getC_info().setLayoutType(layoutType);
            currentTest.getD_info().setLayoutType(layoutType);
            optionList.add(currentTest.getA_info());
            optionList.add(currentTest.getB_info());
            optionList.add(currentTest.getC_info());
            optionList.add(currentTest.getD_info());
            answerAdapter = new AnswerYLCGAdapter(optionList, this, margin);
            answerAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    //判断题目是否答完了
                    if (!answering)
                        return;
                    // Cleared before handling, so a second tap arriving before the next test is
                    // dropped by the check above.
                    answering = false;
                    YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo item = answerAdapter.getItem(position);
                    onOptionSelected(item, position);
                }
            });
            setupScrollableGridRecyclerView(rv, answerAdapter, null,
                    size, false);
        }
    }


    /**
     * Fills the performance panel. The title comes from the loaded score, while target points,
     * tempo, keyboard and mode come from the current test.
     */
    private void showScoreInfo(String s) {
        tvScoreName.setText(s);
        tvNeedYanZouScore.setText("" + (currentTest.getTarget_point()));
        tvSpeed.setText("" + currentTest.getTempo());
        tvKeyBoard.setText(ScoreInfoUtils.getYLCGKeyBoard2(currentTest.getKeyboard()));
        // Mode 0 and 1 have their own labels; any other value shows the third label.
        if (currentTest.getMode() == 0) {
            tvModel.setText("纠错");
        } else if (currentTest.getMode() == 1) {
            tvModel.setText("跟奏");
        } else {
            tvModel.setText("识谱");
        }
    }

    /**
     * Closes the loading dialog opened for a performance test; on success the panel is filled,
     * otherwise the server message is shown.
     */
    @Override
    public void onScoreYanZou(boolean isSuccess, String message, ScoreYanZouEntity bean, boolean isCache, boolean isInit) {
        LoadingDialogHelper.dismissDialog(yanZouDialog);
        if (isSuccess) {
            showScoreInfo(bean.getScore_info().getName());
        } else {
            showMessage(message);
        }
    }

    /**
     * Plays one short effect on a single reused MediaPlayer. Only the five sound keys map to asset
     * files.
     */
    private void playSound(int type) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // reset returns the reused player to the idle state so setDataSource can be called
            // again.
            mediaPlayer.reset();
        }
        AssetFileDescriptor afd = null;
        try {
            if (type == soundRight) {
                afd = getAssets().openFd("answer_right.wav");
            } else if (type == soundError) {
                afd = getAssets().openFd("answer_error.wav");
            } else if (type == soundTimeout) {
                afd = getAssets().openFd("chaoshi.wav");
            } else if (type == soundFail) {
                afd = getAssets().openFd("chuangguan_fail.mp3");
            } else if (type == soundSuccess) {
                afd = getAssets().openFd("chuangguan_success.mp3");
            }
            // Assets are read through the descriptor's offset and length, and prepare is
            // synchronous, so the sound starts before this method returns.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The asset descriptor is closed whether or not playback could be set up.
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the fail result with the right count, the rounded percentage, and the stars and bonus
     * points from the server. A null bean shows an error message instead.
     */
    private void showFailDialog(YLCGResultEntity bean) {
        if (bean == null) {
            showMessage("数据异常");
            return;
        }
        playSound(soundFail);
        final Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_chuangguan_fail);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        //获取dialog的window
        final Window window = dialog.getWindow();
        //设置window位置
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        if (ScreenUtils.isTabletDevice(this)) {
            // Dimensions come back as floats in pixels; adding 0.5 before the int cast rounds to
            // the nearest pixel.
            lp.width = (int) (getResources().getDimension(R.dimen.dp_750) + 0.5);
            lp.height = (int) (getResources().getDimension(R.dimen.dp_490) + 0.5);
        } else {
            lp.width = ScreenUtils.dip2px(500);
            lp.height = ScreenUtils.dip2px(327);
        }
        window.setAttributes(lp);

        tvRightNum = dialog.findViewById(R.id.tv_right_num);
        TextView tvName = dialog.findViewById(R.id.tv_level_name);
        tvName.setText(levelName);
        tvCorrectRate = dialog.findViewById(R.id.tv_zhengquelv);
        tvRewardPoint = dialog.findViewById(R.id.tv__reward_point);
        scoreStar = dialog.findViewById(R.id.star);
        tvRightNum.setText(rightCount + "/" + testList.size());
        // Example: 7 right out of 9 gives 77.78 + 0.5, which truncates to 78.
        resultPercent = (int) (rightCount * 100f / testList.size() + 0.5);
        tvCorrectRate.setText(resultPercent + "%");
        scoreStar.setStarMark(bean.getStar_num());
        tvRewardPoint.setText("+" + bean.getBonus_point());

        // Replay only finishes this screen, returning to whatever started it.
        dialog.findViewById(R.id.ic_replay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                finish();
            }
        });
        // Back also finishes the level list activity through AppManager, so the user lands further
        // back in the stack.
        dialog.findViewById(R.id.ic_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                //同时关闭关卡列表界面
                AppManager.getAppManager().finishActivity(YLCGSmallLevelActivity.class);
                finish();
            }
        });

    }

    /**
     * 闯关成功
     */
    private void showSuccessDialog(YLCGResultEntity bean) {
        // A null result bean shows a message and no dialog.
        if (bean == null) {
            showMessage("数据异常");
            return;
        }
        playSound(soundSuccess);
        final Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_chuangguan_success);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        //获取dialog的window
        final Window window = dialog.getWindow();
        //设置window位置
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        if (ScreenUtils.isTabletDevice(this)) {
            lp.width = (int) (getResources().getDimension(R.dimen.dp_750) + 0.5);
            lp.height = (int) (getResources().getDimension(R.dimen.dp_490) + 0.5);
        } else {
            lp.width = ScreenUtils.dip2px(500);
            lp.height = ScreenUtils.dip2px(327);
        }
        window.setAttributes(lp);

        tvRightNum = dialog.findViewById(R.id.tv_right_num);
        TextView tvName = dialog.findViewById(R.id.tv_level_name);
        tvName.setText(levelName);
        tvCorrectRate = dialog.findViewById(R.id.tv_zhengquelv);
        tvRewardPoint = dialog.findViewById(R.id.tv__reward_point);
        scoreStar = dialog.findViewById(R.id.star);
        tvRightNum.setText(rightCount + "/" + testList.size());
        resultPercent = (int) (rightCount * 100f / testList.size() + 0.5);
        tvCorrectRate.setText(resultPercent + "%");
        scoreStar.setStarMark(bean.getStar_num());
        tvRewardPoint.setText("+" + bean.getBonus_point());

        //继续闯关
        dialog.findViewById(R.id.ic_replay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                finish();
            }
        });
        //分享邀请
        dialog.findViewById(R.id.ic_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing starts from the result's share_url; this activity finishes only when the
                // share SDK reports success.
                dialog.cancel();
                shareResult(bean.getShare_url());
            }
        });
        // Without reward info the dialog's bonus section is left as laid out, with no name, image
        // or click handler.
        if (bonusInfo == null) {
            return;
        }
        TextView tvName2 = dialog.findViewById(R.id.tv_b_name);
        ImageView imgPic2 = dialog.findViewById(R.id.img_b);
        tvName2.setText(bonusInfo.getPacket_name());
        GlideUtil.loadImage(this, bonusInfo.getPoster_path(), imgPic2);
        dialog.findViewById(R.id.tv_beibao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The backpack button opens MyPackageActivity without closing the dialog.
                startActivity(new Intent(context, MyPackageActivity.class));
            }
        });
    }

    /**
     * Builds the submission and hands it to ExamPresenter; onYLCGResult receives the reply and
     * closes the loading dialog opened here.
     */
    private void submitResult() {
        //答完最后一题，需要进行结果提交,答错了题目需要进行记录
        submitDialog = DialogUtils2.createDialog(this, "Loading...");
        DialogUtils2.showDialog(submitDialog);
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", UserSession.getInstance().getMobile());
            // A lost run reports result 0 and finish_num as answered tests only; a finished run
            // reports 1 and the full test count.
            json.put("result", lifeOver == true ? 0 : 1);
            json.put("finish_num", lifeOver == true ? (rightCount + wrongCount) : testList.size());
            resultPercent = (int) (rightCount * 100f / testList.size() + 0.5);
            json.put("point", resultPercent);
            // packet_id 0 is sent when no reward info was passed in.
            json.put("packet_id", bonusInfo == null ? 0 : bonusInfo.getPacket_id());
            json.put("total_num", testList.size());
            json.put("sublevel_id", subLevelId);
            // One entry per wrong answer, in answer order, each carrying the test's own sublevel
            // id plus this screen's levelId.
            if (errorTests != null) {
                JSONArray array = new JSONArray();
                JSONObject errorJson;
                for (YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean bean : errorTests) {
                    errorJson = new JSONObject();
                    errorJson.put("sublevel_id", bean.getSublevel_id());
                    errorJson.put("test_id", bean.getTest_id());
                    errorJson.put("level_id", levelId);
                    array.put(errorJson);
                }
                json.put("error_test_list", array);
            } else {
                json.put("error_test_list", new JSONArray());
            }

            // test_list is sent as a string, not a JSON array. Tests with ids 11 and 12 and
            // statuses 1 and 0 build "[(11,1),(12,0)," and the substring drops the trailing comma
            // to give "[(11,1),(12,0)]". A test never answered carries whatever status it already
            // had.
            StringBuilder result = new StringBuilder("[");
            for (YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean b : testList) {
                result.append("(" + b.getTest_id() + "," + b.getAnswerStatus() + "),");
            }
            json.put("test_list", result.substring(0, result.length() - 1) + "]");
        } catch (JSONException e) {
            // A JSONException is only printed; the request is still sent with whatever fields were
            // added before it.
            e.printStackTrace();
        }
        String jsonSub = json.toString();
        presenter.submitYlcgResult(jsonSub);
    }

    /**
     * Countdown ran out: lives are deducted as for a wrong answer. The test is not added to
     * errorTests and its answer status is not set. The decision to continue or end is deferred to
     * message 20 after a 3 s pause.
     */
    private void onTimeout() {
        //更新生命值(扣除生命值)
        int cost_life = currentTest.getCost_life();
        for (int i = 0; i < cost_life; i++) {
            //判断生命数
            if (lifeAdapter != null)
                lifeAdapter.loseLife(lifeIndex);
            lifeIndex--;
        }
        lifeCount -= cost_life;
        //播放答题错误的声音提示效果
        playSound(soundError);
        //停掉三秒钟
        if (lifeDialog == null) {
            // The dialog is built and sized once; later timeouts just show it again, and message
            // 20 dismisses it.
            lifeDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_imageview);
            lifeDialog.show();
            lifeDialog.setCancelable(false);
            lifeDialog.setCanceledOnTouchOutside(false);
            //获取dialog的window
            final Window window = lifeDialog.getWindow();
            //设置window位置
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.dip2px(260);
            lp.height = ScreenUtils.dip2px(245);
            window.setAttributes(lp);
        } else {
            lifeDialog.show();
        }
        timerHandler.sendEmptyMessageDelayed(20, 3000);
    }

    /**
     * Server reply to submitResult. lifeOver, not the response, decides between the fail and
     * success dialogs.
     */
    @Override
    public void onYLCGResult(boolean isSuccess, String message, YLCGResultEntity resultEntity) {

        DialogUtils2.dismissDialog(submitDialog);
        if (isSuccess) {
            if (lifeOver) {
                showFailDialog(resultEntity);
            } else {
                showSuccessDialog(resultEntity);
            }
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onExamList(boolean isSuccess, String message, ExamListEntity examListEntity) {
    }

    @Override
    public void onExamResult(boolean isSuccess, String message, ExamResultEntity examResultEntity) {
    }


    /**
     * 分享闯关结果
     */
    public void shareResult(String url) {
        // Opens the share panel for a link card; the same title is used for every share.
        UMWeb web = new UMWeb(url);
        web.setTitle("我的乐理闯关闯关成功，快来和我一起闯关吧～");//标题
        web.setDescription(" ");//描述
        new ShareAction(this)
                .withText(" ")
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        //分享开始的回调
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // Only a successful share closes the screen; errors and cancels leave it
                        // open.
                        AnswerYLCGQuestionActivity.this.finish();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                })
                .open();
    }

    @OnClick(R.id.tv_close_result)
    public void closeResult(View view) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives this result so it can complete the share and invoke the listener
        // above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Stops the test audio, releases the effect player and drops every pending message, so no
        // delayed submit or next-test runs after the activity is gone.
        super.onDestroy();
        //释放资源
        BackgroundMusic.getInstance().end();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        timerHandler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.tv_back)
    public void finish(View view) {
        finish();
    }

    @OnClick(R.id.tv_dianyi)
    public void goTanZou(View view) {
        // Stops the test audio before routing to the full performance screen with the current
        // test's score, mode, tempo, target and keyboard.
        BackgroundMusic.getInstance().end();
        if (currentTest == null) {
            showMessage("数据异常");
            return;
        }
        ARouter.getInstance().build("/app/TanZouActivity")
                .withInt("score_id", currentTest.getScore_id())
                .withInt("playType", 3)
                .withInt("modeYLCG", currentTest.getMode())
                .withInt("speedYLCG", currentTest.getTempo())
                .withInt("targetPoint", currentTest.getTarget_point())
                .withString("keyboardYLCG", currentTest.getKeyboard())
                .withString("mobile", UserSession.getInstance().getMobile())
                .navigation();
    }

    @OnClick(R.id.img_repeat_play)
    public void repeatAudio(View view) {
        if (currentTest == null) {
            return;
        }
        // Replays only when the current test has audio.
        if (!TextUtils.isEmpty(currentTest.getTest_desc_path())) {
            BackgroundMusic.getInstance().rewindBackgroundMusic();
        }
    }

    @OnClick(R.id.tv_skip)
    public void skip(View view) {
        // Once an answer has queued message 1 or 2 the skip is ignored, so a test cannot be
        // advanced twice.
        if (timerHandler.hasMessages(1) || timerHandler.hasMessages(2)) {
            return;
        }
        // Skipping the last test submits with lifeOver false, so the run counts as completed.
        if (questionIndex == testList.size()) {
            lifeOver = false;
            submitResult();
        } else {
            showQuestion(questionIndex);
        }
    }

    /**
     * EventBus result for a performance test, in two phases. A message with isPlay true scores the
     * test and deducts lives; a message with isPlay false then advances. The life check in the
     * second phase sees deductions only if the scoring message came first.
     */
    @Subscribe
    public void receiveYanZouResult(YLCGYanZouResultMsg msg) {
        if (msg.isPlay) {
            // A success returns immediately and does not advance; advancing waits for the second
            // message.
            if (msg.isSuccess) {
                rightCount++;
                currentTest.setAnswerStatus(1);
                playSound(soundRight);
                return;
            } else {
                wrongCount++;//错误数量加一
                currentTest.setAnswerStatus(0);
                playSound(soundError);

                if (errorTests == null) {
                    errorTests = new ArrayList<>();
                }
                errorTests.add(currentTest);
                //更新生命值(扣除生命值)
                int cost_life = currentTest.getCost_life();
                for (int i = 0; i < cost_life; i++) {
                    //判断生命数
                    if (lifeAdapter != null)
                        lifeAdapter.loseLife(lifeIndex);
                    lifeIndex--;
                }
                lifeCount -= cost_life;
            }
        } else {
            // The second phase ends the run when lives are gone; otherwise it submits after the
            // last test or shows the next one, each after 500 ms.
            if (lifeCount <= 0) {
                lifeOver = true;
                timerHandler.sendEmptyMessageDelayed(1, 500);
                //游戏结束
                return;
            }

            //判断游戏是否结束
            if (questionIndex == testList.size()) {
                lifeOver = false;
                //游戏结束
                timerHandler.sendEmptyMessageDelayed(1, 500);
            } else {
                timerHandler.sendEmptyMessageDelayed(2, 500);
            }
        }
    }


    /**
     * Chooses between a cached score and a fresh download. The cached copy is reused only when the
     * server reports success with data, a cache entry exists for this score id, and that entry was
     * saved after the server's last update. Every other case passes null to loadScoreDetail.
     */
    @Override
    public void onScoreUpdated(boolean isSuccess, String message, ScoreUpdateInfoEntity bean) {
        //判断分数数据是否有更新
        //1.判断缓存是否有当前页面内容对应的key的值获取数据
        if (isSuccess) {
            if (bean != null) {
                // The cache key is the fixed prefix followed by the score id; an empty string
                // means nothing is cached.
                String score = SharedPreferencesScoreInfo.getString("cache_key_score_auto_v5" +
                        currentTest.getScore_id(), "");
                if (!TextUtils.isEmpty(score)) {
                    if (gson == null) {
                        gson = new Gson();
                    }
                    ScoreYanZouEntity entity = gson.fromJson(score, ScoreYanZouEntity.class);
                    // Example: a cacheTime of 200 against an update_time of 150 reuses the cache;
                    // equal values fetch again.
                    if (entity != null &&
                            //缓存的数据最后修改时间大于当前服务器的最后修改时间，则直接取缓存的数据
                            (entity.getCacheTime() > bean.getScore_info().getUpdate_time())) {
                        presenter.loadScoreDetail(currentTest.getScore_id(), entity);
                    } else {
                        presenter.loadScoreDetail(currentTest.getScore_id(), null);
                    }
                } else {
                    //重新获取数据
                    presenter.loadScoreDetail(currentTest.getScore_id(), null);
                }
            } else {
                //获取数据
                presenter.loadScoreDetail(currentTest.getScore_id(), null);
            }
        } else {
            //获取数据
            presenter.loadScoreDetail(currentTest.getScore_id(), null);
        }
    }
}
