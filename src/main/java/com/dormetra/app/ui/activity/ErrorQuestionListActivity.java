/*
 * Runs a review session over a user's previously missed questions, one question at a time, and
 * lets the user answer each again, skip it, step back and forth, or delete it from the error list.
 * The question list arrives through the presenter callback onYLCGErrorDetailLoaded, and
 * showQuestion then builds one of three views for each question: a four-option choice grid, an
 * embedded keyboard-playing fragment, or a score panel whose details come from two chained
 * presenter requests. The field questionIndex holds one past the shown question and drives
 * navigation, deletion and the end test. A main-thread Handler moves the session on after each
 * answer, and then runs the result dialog's countdown before the page closes.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.UserSession;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;
import app.dialog.LoadingDialogHelper;
import app.presenter.ScoreDetailPresenter;
import app.view.ScoreUpdateCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreUpdateInfoEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.YLCGErrorDetailEntity;
import com.dormetra.app.model.YLCGSmallLevelDetailEntity;
import com.dormetra.app.model.eventbusmsg.DeleteYLCGErrorTestMsg;
import com.dormetra.app.model.eventbusmsg.YLCGYanZouResultMsg;
import com.dormetra.app.ui.adapter.AnswerYLCGAdapter;
import com.dormetra.app.ui.fragment.TanZouFragment;
import com.dormetra.app.utils.BackgroundMusic;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScoreInfoUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.SharedPreferencesScoreInfo;
import com.dormetra.app.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 错题列表
 */
public class ErrorQuestionListActivity extends BaseMvpActivity<ScoreDetailPresenter> implements ScoreUpdateCallback {

    @BindView(R.id.tv_name)
    public TextView tvScoreName;

    @BindView(R.id.tv_need_score)
    public TextView tvNeedYanZouScore;

    @BindView(R.id.tv_speed)
    public TextView tvSpeed;

    @BindView(R.id.tv_keyboard)
    public TextView tvKeyBoard;

    @BindView(R.id.recyclerView)
    public RecyclerView rv;

    @BindView(R.id.img_laba)
    public ImageView imgLaba;

    @BindView(R.id.img_question)
    public ImageView imgQuestion;

    @BindView(R.id.tv_question_no)
    public TextView tvQuestionNo;

    @BindView(R.id.tv_question_name)
    public TextView tvQuestionName;

    @BindView(R.id.tv_model)
    public TextView tvModel;

    @BindView(R.id.view_zhezhao)
    public View viewZZ;

    @BindView(R.id.ll_yanzou)
    public LinearLayout llYanZou;

    @BindView(R.id.img_score_bg)
    public ImageView imgScoreBg;

    @BindView(R.id.ll_top)
    public LinearLayout llTop;

    @BindView(R.id.tv_score)
    public TextView tvScore;

    @BindView(R.id.img_the_last)
    public ImageView imgLast;

    @BindView(R.id.img_the_next)
    public ImageView imgNext;

    @BindView(R.id.img_delete_error)
    public ImageView imgDeleteError;

    @BindView(R.id.tv_num)
    public TextView tvTestNum;

    /**
     * Running tallies for the result dialog; this class only increments them, from choice answers
     * and from playing results received over EventBus.
     */
    public int correctCount = 0;
    public int wrongCount = 0;

    /**
     * Taken from the "type" extra; 1 sends a deletion through submitTestOption with the test id,
     * and any other value uses submitBaseTestOption with the record id.
     */
    public int deleteType = 0;

    //试题列表
    public List<YLCGErrorDetailEntity.TestListBean> testList;

    //当前题目
    public YLCGErrorDetailEntity.TestListBean currentTest;
    //小关卡的题目
    public List<YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean> smallTestList;

    /**
     * Makes showQuestion attach the completion and prepared listeners to the shared
     * BackgroundMusic player only once, on the first question that has audio.
     */
    public boolean firstPlay = true;
    public AnimationDrawable laBaAnimation;

    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    public TanZouFragment tanZouFragment; //弹琴的Fragment


    /**
     * Codes compared with currentTest.getType(); a question whose type matches none of the three
     * is shown as a four-option choice.
     */
    public int typeTanZouB = 2;
    public int typeTanZouA = 3;
    public int typeYanZou = 4;
    /**
     * Always one past the question on screen, because showQuestion increments it after reading
     * index; showing question 0 leaves it at 1, so it also counts the questions reached.
     */
    public int questionIndex = 0;

    //当前题目从接口返回来的的四个答案
    public List<YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo> optionInfos;
    //答题适配器
    public AnswerYLCGAdapter answerAdapter;

    //MediaPlayer，播放答案提示音
    public MediaPlayer mediaPlayer;

    //用来管理RecycleView的间隔
    public RelativeLayout.LayoutParams topLayoutParams;
    /**
     * Kept between questions so showQuestion can zero the bottom margins on tablets before the new
     * layout sets its own; topLayoutParams is only fetched on tablets and only written in tablet
     * branches.
     */
    public RelativeLayout.LayoutParams imageLayoutParams;

    public Dialog loadingDialog;
    public Dialog resultDialog;
    public TextView countdownText;

    /**
     * Seconds shown on the result dialog; each tick first displays the value and then decrements
     * it, so the text runs 5 down to 0 over about five seconds before the page closes.
     */
    public int countdown = 5;

    public Dialog deleteDialog;

    public Gson gson;

    //当前题目是否还可以作答
    public boolean answerEnabled;

    public boolean answerLocked;

    /**
     * 答题需要
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message codes: 1 opens the result dialog, 2 shows the question at questionIndex, 3
            // is one countdown tick and -1 closes the page after a failed start.
            switch (msg.what){
                case 1:
                    //答题结束，展示答案弹窗
                    showAnswerResultDialog();
                    break;
                // Because questionIndex already points one past the answered question, showing
                // questionIndex moves to the next one.
                case 2:
                    //答题没结束，展示下一题
                    showQuestion(questionIndex);
                    break;
                case 3:
                    //展示答案弹窗后，倒计时
                    countdownText.setText(countdown +"s后页面跳转");
                    // The countdown ticks once a second. When it reaches zero, every pending
                    // message is dropped, including any queued next-question message, before the
                    // dialog is cancelled and the page closes.
                    if(countdown > 0){
                        countdown--;
                        Message message=Message.obtain();
                        message.what=3;
                        handler.sendMessageDelayed(message,1000);
                    }else{
                        handler.removeCallbacksAndMessages(null);
                        if (null != resultDialog) {
                            resultDialog.cancel();
                        }
                        finish();
                    }
                    break;
                // Sent with a 1.5 second delay from initData2 when the intent lacks either id, so
                // the error message is visible before the page closes.
                case -1:
                    finish();
                    break;
            }
        }
    };

    //显示第index题
    private void showQuestion(final int index){
        // Resets the margins the previous question may have set, so a question without an image
        // does not inherit spacing from one with an image.
        if(ScreenUtils.isTabletDevice(this)){
            if(topLayoutParams != null){
                topLayoutParams.bottomMargin = 0;
            }
            if(imageLayoutParams != null){
                imageLayoutParams.bottomMargin = 0;
            }
        }

        //可以作答了
        answerEnabled = true;
        // Throws if index is outside testList; every caller passes questionIndex, which the
        // callers keep below the list size before calling.
        currentTest = testList.get(index);

        //界面显示：第几个题目
        tvQuestionNo.setText("第" + (index + 1) +"/" + testList.size()+"题");
        //用来记录做到了第几个题
        questionIndex = questionIndex + 1;

        if(!TextUtils.isEmpty(currentTest.getTest_desc_path())){
            imgLaba.setVisibility(View.VISIBLE);
            BackgroundMusic.getInstance().playBackgroundMusic(currentTest.getTest_desc_path(),false);
            // The listeners stay on the shared player, so later questions animate the speaker
            // without registering again.
            if(firstPlay){
                firstPlay = false;
                BackgroundMusic.getInstance().getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The cast requires the img_laba background to be an AnimationDrawable; it
                        // is fetched lazily because the listener may fire before any animation was
                        // cached.
                        if(laBaAnimation == null){
                            laBaAnimation = (AnimationDrawable) imgLaba.getBackground();
                        }
                        laBaAnimation.stop();
                    }
                });
                BackgroundMusic.getInstance().getPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if(laBaAnimation == null){
                            laBaAnimation = (AnimationDrawable) imgLaba.getBackground();
                        }
                        laBaAnimation.start();
                    }
                });
            }
        }else{
            imgLaba.setVisibility(View.INVISIBLE);
        }
        //显示问题详情
        tvQuestionName.setText(currentTest.getTest_desc());
        int layoutType = 0;//试题布局类型（图片类型）
        int itemMargin = 22;//4个选项之间的margin

        // Score-practice question: the options and keyboard area are hidden, and
        // onScoreUpdateInfoLoaded and onScoreYanZouLoaded fill the score panel when the requests
        // return.
        if(currentTest.getType() == typeYanZou){
            llYanZou.setVisibility(View.VISIBLE);
            imgQuestion.setVisibility(View.GONE);
            viewZZ.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);

            if (null == loadingDialog) {
                loadingDialog = LoadingDialogHelper.createLoadingDialog(this, "Loading...");
            }
            LoadingDialogHelper.showDialog(loadingDialog);


            // Starts the chain whose reply, onScoreUpdateInfoLoaded, decides whether a cached
            // score can be reused before the score detail is loaded.
            presenter.loadScoreUpdateInfo(currentTest.getScore_id());

            //先移除上次的fragment
            if(tanZouFragment != null){
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(tanZouFragment);
                fragmentTransaction.commitAllowingStateLoss();
                tanZouFragment = null;
            }
        }else if(currentTest.getType() == typeTanZouA){
            viewZZ.setVisibility(View.VISIBLE);
            llYanZou.setVisibility(View.GONE);
            imgQuestion.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);


            //添加TanZou弹琴Fragment进来
            //移除上次的Fragment
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            if(tanZouFragment != null){
                fragmentTransaction.remove(tanZouFragment);
                tanZouFragment = null;
            }

            // The fragment receives the mini-score, the play mode code and the target score; it
            // reports back through the callback below.
            tanZouFragment = TanZouFragment.newInstance(currentTest.getMiniscore_id(),typeTanZouA,currentTest.getTarget_point());
            tanZouFragment.setCallback(new TanZouFragment.ScoreCallback() {
                @Override
                public void onSkip() {

                    // Skipping from the last question (questionIndex equals the list size) ends
                    // the session; otherwise the next question is shown.
                    if(questionIndex == testList.size()){
                        answerLocked = false;
                        showAnswerResultDialog();
                    }else{
                        showQuestion(questionIndex);
                    }

                }
                @Override
                public void onFinish(boolean isSuccess) {
                    // A false result is only reported as a keyboard connection problem; the answer
                    // counts are not changed here.
                    if(!isSuccess){
                        new ToastUtil(context, R.layout.layout_toast_normal,"双排键未连接，请确认").show();
                    }
                }
            });
            fragmentTransaction.add(R.id.frameLayout, tanZouFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }else if(currentTest.getType() == typeTanZouB){
            viewZZ.setVisibility(View.VISIBLE);
            llYanZou.setVisibility(View.GONE);
            imgQuestion.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);

            //添加TanZou弹琴Fragment进来
            //移除上次的Fragment
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            if(tanZouFragment != null){
                fragmentTransaction.remove(tanZouFragment);
                tanZouFragment = null;
            }

            tanZouFragment = TanZouFragment.newInstance(currentTest.getMiniscore_id(),typeTanZouB,currentTest.getTarget_point());
            tanZouFragment.setCallback(new TanZouFragment.ScoreCallback() {
                @Override
                public void onSkip() {
                    if(questionIndex == testList.size()){
                        answerLocked = false;
                        showAnswerResultDialog();
                    }else{
                        showQuestion(questionIndex);
                    }

                }
                @Override
                public void onFinish(boolean isSuccess) {
                    if(!isSuccess){
                        new ToastUtil(context, R.layout.layout_toast_normal,"双排键未连接，请确认").show();
                    }
                }
            });
            fragmentTransaction.add(R.id.frameLayout, tanZouFragment);
            fragmentTransaction.commitAllowingStateLoss();

        }else{
            viewZZ.setVisibility(View.GONE);
            llYanZou.setVisibility(View.GONE);
            imgQuestion.setVisibility(View.VISIBLE);
            rv.setVisibility(View.VISIBLE);

            //先移除上次的fragment
            if(tanZouFragment != null){
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(tanZouFragment);
                fragmentTransaction.commitAllowingStateLoss();
                tanZouFragment = null;
            }

            //设定答案的布局
            int optionColumnCount  = 1;
            // Layout 0 gives a two-by-two grid; any other value stacks the four options in one
            // column.
            if(currentTest.getLayout() == 0){
                optionColumnCount = 2;
            }else{
                optionColumnCount = 1;
            }
            //显示图片
            if(!TextUtils.isEmpty(currentTest.getQuestion_path())){
                imgQuestion.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(this, currentTest.getQuestion_path(), imgQuestion);

                imageLayoutParams = (RelativeLayout.LayoutParams) imgQuestion.getLayoutParams();
                // For example, a phone question with an image and layout 0 gives layoutType 1,
                // item margin 20 and a 100dp image; on a tablet the same question gives margin 50
                // and a 150dp image.
                if(ScreenUtils.isTabletDevice(this)){
                    if( currentTest.getLayout() ==0){
                        layoutType = 1;
                        itemMargin = 50;
                        imageLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_150);
                        imageLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_60);
                    }else{
                        layoutType = 2;
                        itemMargin = 40;
                        imageLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_40);
                        imageLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_110);
                    }
                }else{
                    if( currentTest.getLayout() ==0){
                        layoutType = 1;
                        itemMargin = 20;
                        imageLayoutParams.height = ScreenUtils.dip2px(100);
                    }else{
                        layoutType = 2;
                        itemMargin = 10;
                        imageLayoutParams.height = ScreenUtils.dip2px(70);
                    }

                }
                imgQuestion.setLayoutParams(imageLayoutParams);
            }else{
                imgQuestion.setVisibility(View.GONE);
                // Without an image the spacing moves to the top bar's bottom margin on tablets; a
                // tablet question with layout 1 and content type 2 keeps the defaults, layoutType
                // 0 and margin 22.
                if(ScreenUtils.isTabletDevice(this)){
                    if(currentTest.getLayout() == 1){
                        if(currentTest.getContent_type() == 0 || currentTest.getContent_type() == 1){
                            layoutType = 2;
                            itemMargin = 76;
                            topLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_60);
                        }
                    }else{
                        if(currentTest.getContent_type() == 2 || currentTest.getContent_type() ==3){
                            layoutType = 3;
                            itemMargin = 114;
                            topLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_50);
                        }else{
                            layoutType = 1;
                            itemMargin = 205;
                            topLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_100);
                        }
                    }

                }else{
                    if(currentTest.getLayout() == 1){
                        if(currentTest.getContent_type() == 0 || currentTest.getContent_type() == 1){
                            layoutType = 2;
                            itemMargin = 33;
                        }
                    }else{
                        if(currentTest.getContent_type() == 2 || currentTest.getContent_type() ==3){
                            layoutType = 3;
                            itemMargin = 30;
                        }else{
                            layoutType = 1;
                            itemMargin = 77;
                        }
                    }
                }
            }
            //设置答案布局样子

            if(optionInfos == null){
                optionInfos = new ArrayList<>();
            }else{
                optionInfos.clear();
            }
            // Every option receives the same layoutType, which the adapter reads to pick the item
            // style.
            currentTest.getA_info().setLayoutType(layoutType);
            currentTest.getB_info().setLayoutType(layoutType);
            currentTest.getC_info().setLayoutType(layoutType);
            currentTest.getD_info().setLayoutType(layoutType);
            //拿出4个答案
            optionInfos.add(currentTest.getA_info());
            optionInfos.add(currentTest.getB_info());
            optionInfos.add(currentTest.getC_info());
            optionInfos.add(currentTest.getD_info());
            answerAdapter = new AnswerYLCGAdapter(optionInfos,this,itemMargin);
            //设置点击事件
            answerAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    //已作答，不能再点击
                    if (!answerEnabled) {
                        return;
                    }
                    //本题不能再作答
                    answerEnabled = false;

                    //处理选中的答案
                    YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo optionInfo = answerAdapter.getItem(position);
                    selectOption(optionInfo,position);
                }
            });

            //显示答题列表
            setupScrollableGridRecyclerView(rv,answerAdapter,null,optionColumnCount,false);
        }
    }

    //选中答案
    private void selectOption(YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo optionInfo, int index) {
        //答案结束，停止音乐
        BackgroundMusic.getInstance().pauseBackgroundMusic();
        //设置当前选中的
        optionInfo.setSelected(true);
        //刷新当前位置的选中状态
        answerAdapter.refreshAnswerItem(index);

        //播放答案提示音
        if(optionInfo.getIs_answer() == 1){
            correctCount++;
            playAnswerSound(true);
        }else{
            wrongCount++;
            playAnswerSound(false);
        }

        //延迟1S跳转到后1题
        Message msg = Message.obtain();
        if(questionIndex == testList.size()){
            msg.what = 1;
            // Background music is ended only on the last question; otherwise the next question's
            // audio replaces it.
            BackgroundMusic.getInstance().end();
        }else{
            msg.what = 2;
        }
        handler.sendMessageDelayed(msg,1000);
    }

    /**
     * Fills the score panel from the current question, except the score name, which comes from the
     * loaded score detail.
     */
    private void showScoreInfo(String name) {
        //显示试题名字
        tvScoreName.setText(name);
        tvNeedYanZouScore.setText(currentTest.getTarget_point()+"");
        tvSpeed.setText(currentTest.getTempo() + "");
        tvKeyBoard.setText(ScoreInfoUtils.getYLCGKeyBoard2(currentTest.getKeyboard()));

        // Mode 0 and 1 get their own labels; any other mode value gets the third label.
        if(currentTest.getMode() == 0){
            tvModel.setText("纠错");
        }else if(currentTest.getMode() == 1){
            tvModel.setText("跟奏");
        }else{
            tvModel.setText("识谱");
        }
    }

    //答案播放音效
    private void playAnswerSound(boolean isAnswerRight){
        // One player is reused for every answer sound; reset returns it to the idle state, where
        // setDataSource is allowed again.
        if(mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
        }else{
            mediaPlayer.reset();
        }

        try {
            AssetFileDescriptor assetFileDescriptor;
            if(isAnswerRight){
                assetFileDescriptor = getAssets().openFd("answer_right.wav");
            }else{
                assetFileDescriptor = getAssets().openFd("answer_error.wav");
            }
            // The sound is read from the app's assets by offset and length; prepare runs
            // synchronously, and an IOException only logs, so no sound plays.
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            mediaPlayer.prepare();
            mediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    //全部题目做完
    private void showAnswerResultDialog() {
        //全部答题完了
        Message msg1 =Message.obtain();
        // The first tick is queued instead of run inline, so when called on the handler's thread
        // it runs after countdownText is looked up below.
        msg1.what = 3;
        handler.sendMessage(msg1);

        // The dialog cannot be dismissed by touch or back, so it closes only through its back
        // button or the countdown.
        resultDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_answer_result_tlt);
        resultDialog.show();
        resultDialog.setCanceledOnTouchOutside(false);
        resultDialog.setCancelable(false);
        Window window = resultDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtils.dip2px(260);
        attributes.height = ScreenUtils.dip2px(206);
        window.setAttributes(attributes);

        TextView tv = resultDialog.findViewById(R.id.tv_num);
        tv.setText(buildResultText());
        // Lets spans in the result text receive touch events; the color spans from buildResultText
        // do not need it to show.
        tv.setMovementMethod (LinkMovementMethod.getInstance()) ;

        countdownText = resultDialog.findViewById(R.id.tv_djs);
        // Clears the pending countdown ticks before closing, so no tick touches the dialog after
        // it is cancelled.
        resultDialog.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacksAndMessages(null);
                resultDialog.cancel();
                finish();
            }
        });
    }


    @Override
    public ScoreDetailPresenter createPresenter() {
        // The presenter reports back through this activity as its ScoreUpdateCallback.
        return new ScoreDetailPresenter(this);
    }

    @Override
    public void initParams() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_answer_question);
        ButterKnife.bind(this);

        // Landscape is requested only when it is not already set, to avoid asking again.
        if(getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {

        //顶部布局的layoutParams
        if(ScreenUtils.isTabletDevice(this)){
            // Only tablets fetch the top bar's layout params; the phone branches of showQuestion
            // never use them.
            topLayoutParams = (RelativeLayout.LayoutParams) llTop.getLayoutParams();
        }


        imgDeleteError.setVisibility(View.VISIBLE);

        deleteType = getIntent().getIntExtra("type",0);
        //请求题目页面
        int sublevel_id = getIntent().getIntExtra("sublevel_id",-1);
        int level_id = getIntent().getIntExtra("level_id",-1);
        // Both ids must be present for the request; -1 marks a missing extra.
        if(sublevel_id != -1 && level_id != -1){
            presenter.loadErrorDetail(UserSession.getInstance().getMobile(),sublevel_id,level_id);
        }else{
            showMessage("数据加载异常，请重试");
            handler.sendEmptyMessageDelayed(-1,1500);
        }
    }

    //初始化view
    @Override
    public void initView() {

    }

    //初始化监听器
    @Override
    public void initListener() {

    }

    @OnClick(R.id.img_back)
    public void finish(View view){
        finish();
    }

    @OnClick(R.id.img_tizuo)
    public void goTanZou(View view){
        BackgroundMusic.getInstance().end();
        // Guards a tap made before the question list has loaded.
        if(currentTest == null){
            showMessage("数据异常");
            return;
        }

        // Opens the full playing screen for the current question's score with play type 3, passing
        // its mode, tempo, target score, keyboard and the session mobile number.
        ARouter.getInstance().build("/app/TanZouActivity")
                .withInt("score_id",currentTest.getScore_id())
                .withInt("playType",3)
                .withInt("modeYLCG",currentTest.getMode())
                .withInt("speedYLCG",currentTest.getTempo())
                .withInt("targetPoint",currentTest.getTarget_point())
                .withString("keyboardYLCG",currentTest.getKeyboard())
                .withString("mobile", UserSession.getInstance().getMobile())
                .navigation();
    }

    @Override
    public void onYLCGErrorDetailLoaded(boolean success, String errMsg, YLCGErrorDetailEntity yLCGErrorDetailEntity) {
        if(success){
            //显示问题页面
            testList = yLCGErrorDetailEntity.getTest_list();

            // The next arrow is shown only when there is a question after the first; the previous
            // arrow stays hidden until next is used.
            if(testList.size() > 1){
                imgNext.setVisibility(View.VISIBLE);
            }
            // questionIndex is still 0 here, so the first question is shown.
            showQuestion(questionIndex);
        }else {
            showMessage(errMsg);
        }
    }

    @Override
    public void onScoreYanZouLoaded(boolean success, String errMsg, ScoreYanZouEntity scoreYanZouEntity, boolean isNeedUpdate, boolean isNeedSyncOtherApp) {
        // Closes the loading dialog opened when the score-practice question was shown.
        LoadingDialogHelper.dismissDialog(loadingDialog);
        if(success){
            //显示题目跟奏信息
            showScoreInfo(scoreYanZouEntity.getScore_info().getName());
        }else {
            showMessage(errMsg);
        }
    }

    @OnClick(R.id.img_delete_error)
    public void deleteError(View view){
        // Confirmation dialog for removing the current question from the error list; the actual
        // removal happens in onNormalResultReceived once the server answers.
        Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_delete_error);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtils.dip2px(270);
        attributes.height = ScreenUtils.dip2px(130);
        window.setAttributes(attributes);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if(currentTest == null){
                    showMessage("数据异常");
                    return;
                }
                if(deleteType == 1){
                    // Both calls pass 1 as the option; which one runs depends on the type extra
                    // read in initData2.
                    presenter.submitTestOption(currentTest.getTest_id(),1);
                }else{
                    presenter.submitBaseTestOption(currentTest.getId(),1);
                }
                // The deleting dialog is created once and reused; onNormalResultReceived dismisses
                // it whether or not the deletion succeeded.
                if (null == deleteDialog) {
                    deleteDialog = DialogUtils2.createLoadingDialog(ErrorQuestionListActivity.this, "正在删除...");
                }
                DialogUtils2.showDialog(deleteDialog);
            }
        });
    }

    @OnClick(R.id.img_the_next)
    public void next(View view){
        // Leaving the first question (questionIndex 1) is the moment the previous arrow becomes
        // useful.
        if(questionIndex == 1){
            imgLast.setVisibility(View.VISIBLE);
        }
        if(testList != null && questionIndex < testList.size()){
            showQuestion(questionIndex);
            // After showQuestion, questionIndex equal to the size means the last question is on
            // screen, so the next arrow hides.
            if(questionIndex == testList.size()){
                imgNext.setVisibility(View.GONE);
            }else{
                imgNext.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.img_the_last)
    public void last(View view){
        // Subtracting 2 turns one past the current question into the previous index; on question
        // 3, questionIndex 3 becomes 1, and showQuestion(1) shows question 2 and leaves
        // questionIndex at 2.
        questionIndex = questionIndex - 2;
        if(questionIndex < 0){
            return;
        }
        showQuestion(questionIndex);
        // A value of 1 after showQuestion means question 1 is shown, so there is no earlier one.
        if(questionIndex == 1){
            imgLast.setVisibility(View.GONE);
        }else{
            imgLast.setVisibility(View.VISIBLE);
        }
        if(questionIndex < testList.size()){
            imgNext.setVisibility(View.VISIBLE);
        }else{
            imgNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending answer, countdown and close messages are dropped so none of them runs after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if(mediaPlayer != null){
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Ends the shared background player, which outlives this activity.
        BackgroundMusic.getInstance().end();
    }

    @OnClick(R.id.img_laba)
    public void repeatAudio(View view){
        if(currentTest == null){
            return;
        }

        if(!TextUtils.isEmpty(currentTest.getTest_desc_path())){
            // Replays the question audio only for questions that have an audio path.
            BackgroundMusic.getInstance().rewindBackgroundMusic();
        }
    }

    @OnClick(R.id.tv_skip)
    public void skip(View view){
        // A pending code 1 or 2 means an answer is already moving the session on, so skipping now
        // would advance twice.
        if(handler.hasMessages(1) || handler.hasMessages(2)){
            return;
        }
        if(questionIndex == testList.size()){
            answerLocked = false;
            //答题全部结束
            showAnswerResultDialog();
        }else{
            showQuestion(questionIndex);
        }
    }
    @Override
    public void onNormalResultReceived(boolean success, String errMsg, NormalResult yLCGErrorDetailEntity) {
        DialogUtils2.dismissDialog(deleteDialog);
        if(success){
            // questionIndex - 1 is the shown question; after removal questionIndex points at the
            // item that slid into its place, so showing it below moves to the next question.
            testList.remove(--questionIndex);
            //通知错题已删除
            EventBus.getDefault().post(new DeleteYLCGErrorTestMsg(testList.size(),testList));

            // Deleting the last item leaves questionIndex past the end, so it steps back one, with
            // a floor of 0, and the result dialog opens.
            if(questionIndex >= testList.size()){
                questionIndex = questionIndex - 1;
                if(questionIndex < 0){
                    questionIndex = 0;
                }
                //答题全部结束
                showAnswerResultDialog();
            }

            // When the list is now empty the page closes; otherwise the question at questionIndex
            // is shown.
            if(testList == null || testList.size() == 0){
                finish();
            }else{
                showQuestion(questionIndex);
            }
        }else {
            showMessage(errMsg);
        }
    }

    @Subscribe
    public void receiveYanZouResult(YLCGYanZouResultMsg msg){
        // isPlay true carries a playing result, which only records the answer and sounds it;
        // isPlay false means playing ended, and the session moves on after 500ms with code 1 on
        // the last question or code 2 otherwise.
        if(msg.isPlay){
            if(msg.isSuccess){
                correctCount = correctCount + 1;
                currentTest.setAnswerStatus(1);//已答对
                playAnswerSound(true);
            }else{
                wrongCount = wrongCount + 1;
                currentTest.setAnswerStatus(0);//答错
                playAnswerSound(false);
            }
        }else{
            if(questionIndex == testList.size()){
                answerLocked = false;
                handler.sendEmptyMessageDelayed(1,500);
            }else{
                handler.sendEmptyMessageDelayed(2,500);
            }
        }
    }

    public SpannableString buildResultText() {
        // Both numbers are colored by position; with 3 correct and 12 wrong the string is 10
        // characters, the first span covers [2,3) and the second [7,9), just before the final
        // character.
        String str = "正确" + correctCount + "道 错误" + wrongCount + "道";
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FE6F97")), 2, 2+(correctCount+"").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FE6F97")), str.length()-1-(wrongCount+"").length(), str.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public void onScoreUpdateInfoLoaded(boolean isRequestSuccess, String errMsg, ScoreUpdateInfoEntity scoreUpdateInfoEntity) {
        if(isRequestSuccess){
            if(scoreUpdateInfoEntity != null){
                // The cached score is stored as JSON under a key built from a fixed prefix and the
                // score id.
                String cacheStr = SharedPreferencesScoreInfo.getString("cache_key_score_auto_v5" + currentTest.getScore_id(), "");
                if(!TextUtils.isEmpty(cacheStr)){
                    if(gson == null){
                        gson = new Gson();
                    }
                    ScoreYanZouEntity scoreYanZouEntity = gson.fromJson(cacheStr,ScoreYanZouEntity.class);//拿出缓存的谱子数据
                    if(scoreYanZouEntity != null){
                        // The comparison is strict, so a cache time equal to the server update
                        // time counts as stale and the score is loaded fresh.
                        if(scoreYanZouEntity.getCacheTime() > scoreUpdateInfoEntity.getScore_info().getUpdate_time()){
                            //缓存版本没有比服务器版本旧，直接使用缓存
                            presenter.loadScoreDetail(currentTest.getScore_id(),scoreYanZouEntity);
                            return;
                        }
                    }
                }
            }
            // Reached when there is no update info, no cache, the cache cannot be parsed or it is
            // stale; null tells the presenter to load the score without a cache.
            presenter.loadScoreDetail(currentTest.getScore_id(),null);

        }else{
            //请求失败，不传缓存
            presenter.loadScoreDetail(currentTest.getScore_id(),null);
        }
    }
}
