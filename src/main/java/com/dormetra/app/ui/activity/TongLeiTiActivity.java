/*
 * Runs a quiz of similar questions. baseTestId and classType go to the presenter, and the question
 * list comes back through onTongLeiTiLoaded. showQuestion renders one question at a time: it plays
 * the question's audio on the shared BackgroundMusic player and builds a fresh option adapter. A
 * tap goes through checkAnswer, which scores it, plays a right or wrong sound and posts a delayed
 * handler message. That message either shows the next question or opens a result dialog whose
 * countdown finishes the activity.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.view.TongLeiTiCallback;
import app.presenter.SimilarQuestionPresenter;
import app.dialog.LayoutDialog;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.ExamListEntity;
import com.dormetra.app.model.TongLeiTiEntity;
import com.dormetra.app.ui.adapter.TLTAnswerAdapter;
import com.dormetra.app.utils.BackgroundMusic;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/TongLeiTiActivity")
public class TongLeiTiActivity extends BaseMvpActivity<SimilarQuestionPresenter>
            implements TongLeiTiCallback {

    @Autowired(name = "base_test_id")
    public int baseTestId;

    @Autowired(name = "class_type")
    public int classType;

    /**
     * showQuestion increments this, so it already points past the shown question when checkAnswer
     * compares it with the list size.
     */
    public int questionIndex = 0;//下一道要展示的题目索引
    public List<ExamListEntity.BaseSublevelInfoBean.TestListBean> testList;
    public ExamListEntity.BaseSublevelInfoBean.TestListBean currentTest;

    public int correctCount = 0;//答对题目数量
    public int wrongCount = 0;//答错题目数量

    @BindView(R.id.tv_question_no)
    public TextView tvQuestionNo;
    @BindView(R.id.tv_question_name)
    public TextView tvQuestionName;
    @BindView(R.id.img_question)
    public ImageView imgQuestion;
    @BindView(R.id.recyclerView)
    public RecyclerView rv;

    /**
     * Makes the completion and prepared listeners go onto the BackgroundMusic player only for the
     * first question that has audio.
     */
    public boolean firstPlay = true;
    @BindView(R.id.img_score_bg)
    public ImageView imgScoreBg;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.tv_num)
    public TextView tvTestNum;
    @BindView(R.id.img_laba)
    public ImageView imgLaba;

    public TLTAnswerAdapter answerAdapter;

    /**
     * True while the current question accepts a tap. The first tap clears it, so further taps are
     * ignored until the next question appears.
     */
    public boolean answerable;

    public Dialog resultDialog;
    public Dialog loadingDialog;

    /**
     * Fetched lazily from imgLaba's background, which is cast to AnimationDrawable.
     */
    public AnimationDrawable labaAnimation;

    /**
     * Plays only the right and wrong sound effects. It is created on first use, reused after that,
     * and released in onDestroy.
     */
    public MediaPlayer player;

    /**
     * Created once, then cleared and refilled with options A to D for each question.
     */
    public List<ExamListEntity.BaseSublevelInfoBean.TestListBean.OptionInfo> optionList;
    @Override
    public SimilarQuestionPresenter createPresenter() {
        return new SimilarQuestionPresenter(this);
    }


    @Override
    public void initParams() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout is set before ButterKnife.bind because binding looks views up in this
        // content.
        setContentView(R.layout.activity_answer_question);
        ButterKnife.bind(this);

        // Sensor landscape is requested only when a different orientation is currently requested.
        if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // onTongLeiTiLoaded dismisses the loading dialog on success and on failure alike.
        presenter.loadSimilarQuestions(baseTestId, classType);
        loadingDialog = DialogUtils2.create(this, "正在加载...");
        DialogUtils2.show(loadingDialog);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Drops any pending next-question, result or countdown message so none runs after
        // destruction, then frees the effect player.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void onTongLeiTiLoaded(boolean success, String msg, TongLeiTiEntity entity) {
        DialogUtils2.dismiss(loadingDialog);
        // A successful load with a null entity or an empty list leaves the screen empty with no
        // message. Only a failure reports msg.
        if(success){
            if(entity != null){
                testList = entity.getBase_test_list();

                if(testList != null && testList.size() > 0){
                    //展示第一道题
                    showQuestion(questionIndex);
                }
            }
        }else {
            showMessage(msg);
        }
    }

    /**
     * 重复播放音频
     * @param view
     */
    @OnClick(R.id.img_laba)
    public void repeatAudio(View view){
        if(currentTest == null){
            return;
        }

        // Only a question with an audio path has something to replay, so the shared player is
        // rewound rather than reloaded.
        if(!TextUtils.isEmpty(currentTest.getTest_desc_path())){
            BackgroundMusic.getInstance().rewindBackgroundMusic();
        }
    }

    @OnClick(R.id.img_back)
    public void finish(View view){
        // Bound to the back image and delegates to Activity.finish().
        this.finish();
    }

    /**
     * 根据测试索引展示对应的测试
     * @param index
     */
    private void showQuestion(int index){
        answerable = true;
        currentTest = testList.get(index);
        tvQuestionNo.setText("第" + (index + 1) + "/" + testList.size() + "题");

        questionIndex++;
        // grid is the layout type given to all four options, and height is passed to the adapter.
        // For example, layout 1 with no image and content_type 0 gives height 33, grid 2 and one
        // column.
        int grid = 1;

        int height;

        if(!TextUtils.isEmpty(currentTest.getTest_desc_path())){
            imgLaba.setVisibility(View.VISIBLE);
            //播放音频
            BackgroundMusic.getInstance().playBackgroundMusic(currentTest.getTest_desc_path(), false);

            // The completion listener stops the speaker animation and the prepared listener starts
            // it, so the icon animates while question audio plays.
            if(firstPlay){
                firstPlay = false;
                BackgroundMusic.getInstance().getPlayer().setOnCompletionListener(
                        new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if(labaAnimation == null)
                                    labaAnimation =
                                            (AnimationDrawable)imgLaba.getBackground();

                                labaAnimation.stop();
                            }
                        });
                BackgroundMusic.getInstance().getPlayer().setOnPreparedListener(
                        new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                if(labaAnimation == null)
                                    labaAnimation = (AnimationDrawable)imgLaba.getBackground();

                                labaAnimation.start();
                            }
                        });
            }

        }else{
            // INVISIBLE hides the speaker but keeps its space in the layout.
            imgLaba.setVisibility(View.INVISIBLE);
        }

        tvQuestionName.setText(currentTest.getTest_desc());

        //列表列数
        int spanCount = currentTest.getLayout() == 0 ? 2 : 1;

        // With an image, layout 0 uses height 20 and a 100dp image. Any other layout uses height
        // 10, a 70dp image and grid 2.
        if(!TextUtils.isEmpty(currentTest.getQuestion_path())){
            //有图片
            imgQuestion.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(this, currentTest.getQuestion_path(), imgQuestion);
            ViewGroup.LayoutParams lp = imgQuestion.getLayoutParams();
            if(currentTest.getLayout() == 0){
                height = 20;
                lp.height = ScreenUtils.dip2px(100);
            }else {
                height = 10;
                lp.height = ScreenUtils.dip2px(70);

                grid = 2;
            }
            imgQuestion.setLayoutParams(lp);
        }else{
            //无图片
            imgQuestion.setVisibility(View.GONE);
            // With no image, layout 1 takes 33 and grid 2 for content_type 0 or 1, otherwise 22
            // and grid 0. Any other layout takes 30 and grid 3 for content_type 2 or 3, otherwise
            // 77 with grid left at 1.
            if(currentTest.getLayout() == 1){
                if(currentTest.getContent_type() == 0
                        || currentTest.getContent_type() == 1){
                    height = 33;

                    grid = 2;
                }else {
                    height = 22;

                    grid = 0;
                }
            }else {
                if(currentTest.getContent_type() == 2
                        || currentTest.getContent_type() == 3){
                    height = 30;

                    grid = 3;
                }else {
                    height = 77;
                }
            }

        }

        if(optionList == null){
            optionList = new ArrayList<>();
        }else {
            optionList.clear();
        }

        // All four options get the same layout type and are added in A, B, C, D order, which fixes
        // them at adapter positions 0 to 3.
        currentTest.getA_info().setLayoutType(grid);
        currentTest.getB_info().setLayoutType(grid);
        currentTest.getC_info().setLayoutType(grid);
        currentTest.getD_info().setLayoutType(grid);
        optionList.add(currentTest.getA_info());
        optionList.add(currentTest.getB_info());
        optionList.add(currentTest.getC_info());
        optionList.add(currentTest.getD_info());

        answerAdapter = new TLTAnswerAdapter(optionList, this, height);
        answerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                          @NonNull View view, int position) {
                if(!answerable){
                    return;
                }

                answerable = false;

                ExamListEntity.BaseSublevelInfoBean.TestListBean.OptionInfo optionInfo =
                        answerAdapter.getItem(position);

                checkAnswer(optionInfo, position);
            }
        });
        // Installs the adapter with spanCount columns through the base-class helper.
        setupScrollableGridRecyclerView(rv, answerAdapter, null, spanCount, false);
    }

    private void checkAnswer(ExamListEntity.BaseSublevelInfoBean.TestListBean.OptionInfo optionInfo,
                             int answerIndex){

        // Pauses the question audio so it does not overlap the effect sound.
        BackgroundMusic.getInstance().pauseBackgroundMusic();

        optionInfo.setSelected(true);
        answerAdapter.refreshAnswerState(answerIndex, true);//刷新点击状态

        // An is_answer of 1 marks the right option. Any other value counts as wrong.
        if(optionInfo.getIs_answer() == 1){//正确
            correctCount++;

            playMusic(true);
        }else{//错误
            wrongCount++;
            playMusic(false);
        }

        // After one second, message 1 opens the result dialog and message 2 shows the next
        // question. With 3 questions, answering the third leaves questionIndex at 3, equal to the
        // size, so message 1 is sent and the background music ends.
        Message message = Message.obtain();
        if(questionIndex == testList.size()){
            message.what = 1;
            BackgroundMusic.getInstance().end();
        }else{
            message.what = 2;
        }

        handler.sendMessageDelayed(message, 1000);
    }

    private void playMusic(boolean result){
        // The reused player is reset to the idle state that setDataSource requires.
        if (player == null) {
            player = new MediaPlayer();
        }else{
            player.reset();
        }

        try {
            AssetFileDescriptor fd = null;
            if(result){
                fd = getAssets().openFd("answer_right.wav");
            }else{
                fd = getAssets().openFd("answer_error.wav");
            }

            // An asset descriptor covers a region given by offset and length, so all three values
            // are passed. The descriptor can be closed once the source is set.
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            // prepare blocks until the clip is ready. On an IOException the stack trace is printed
            // and no sound plays.
            player.prepare();

            player.start();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    // 1: 展示结果, 2: 展示下一题, 3: 倒计时
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg){
            switch (msg.what){
                case 1:
                    showResultDialog();
                    break;
                case 2:
                    showQuestion(questionIndex);
                    break;
                case 3:
                    tvCountdown.setText(countdownSeconds + "s后页面跳转");
                    // Each tick shows the current value, then reschedules itself one second later
                    // while countdownSeconds > 0. After that, pending messages are cleared, the
                    // dialog is cancelled and the activity finishes.
                    if(countdownSeconds > 0){
                        // Starting at 5, the text reads 5s down to 0s over six ticks, and the 0s
                        // tick finishes the activity about five seconds after the dialog opens.
                        countdownSeconds--;
                        Message message = Message.obtain();
                        message.what = 3;
                        handler.sendMessageDelayed(message, 1000);
                    }else {
                        handler.removeCallbacksAndMessages(null);
                        if(resultDialog != null){
                            resultDialog.cancel();
                        }
                        finish();
                    }
                    break;
            }
        }
    };

    /**
     * Assigned from the result dialog's layout in showResultDialog, and written by each countdown
     * tick.
     */
    public TextView tvCountdown;
    public int countdownSeconds = 5;
    private void showResultDialog(){
        // sendMessage only queues the first tick. It runs after this method returns, by which time
        // tvCountdown is assigned.
        Message message = Message.obtain();
        message.what = 3;
        handler.sendMessage(message);

        resultDialog = new LayoutDialog(this, R.style.customDialog,
                R.layout.dialog_answer_result_tlt);
        resultDialog.show();

        // Neither back nor an outside touch closes the dialog. Only its back image or the
        // countdown does.
        resultDialog.setCanceledOnTouchOutside(false);
        resultDialog.setCancelable(false);
        Window window = resultDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params =  window.getAttributes();
        params.width = ScreenUtils.dip2px(260);
        params.height = ScreenUtils.dip2px(206);
        window.setAttributes(params);

        TextView textView = (TextView) resultDialog.findViewById(R.id.tv_num);
        textView.setText(buildScoreText());
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        tvCountdown = (TextView) resultDialog.findViewById(R.id.tv_djs);
        resultDialog.findViewById(R.id.img_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pending ticks are removed first so the countdown cannot call finish
                        // again.
                        handler.removeCallbacksAndMessages(null);
                        resultDialog.cancel();
                        finish();
                    }
                });
    }

    public SpannableString buildScoreText(){
        // For example, 3 right and 12 wrong gives 正确3道 错误12道, which is ten characters long.
        String text = "正确" +  correctCount + "道 错误"+ wrongCount + "道";

        SpannableString style = new SpannableString(text);
        // Starts after the two-character prefix and covers the correct count's digits, which is
        // indices 2 to 3 in the example.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FE6F97")),
                2, 2 + ("" + correctCount).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Ends before the final 道 and covers the wrong count's digits: 10 - 1 - 2 = 7 up to 9 in
        // the example.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FE6F97")),
                text.length() - 1 - ("" + wrongCount).length(), text.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

}
