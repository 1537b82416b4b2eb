/*
 * Runs a multiple-choice quiz for one sublevel, then lets the user review the questions answered
 * wrongly. initData2 asks the presenter for the questions, and onExamList stores them and shows
 * the first one. Each option tap scores the answer and posts a delayed handler message that either
 * shows the next question or submits the tally. onExamResult shows the result panel, from which
 * lookError switches to MODE_ERROR and pages through errorList with the previous and next arrows.
 * currentIndex, canAnswer, mode and the score counters are shared by all these steps.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import app.config2.UserSession;
import app.presenter.ExamPresenter;
import app.dialog.DialogUtils2;
import app.view.ExamScoreCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.ExamListEntity;
import com.dormetra.app.model.ExamResultEntity;
import com.dormetra.app.model.ScoreUpdateInfoEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.YLCGResultEntity;
import com.dormetra.app.ui.adapter.AnswerAdapter;
import com.dormetra.app.utils.BackgroundMusic;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/AnswerQuestionActivity")
public class AnswerQuestionActivity extends BaseMvpActivity<ExamPresenter> implements ExamScoreCallback {
    @Autowired(name = "base_sublevel_id")
    public int baseSublevelId;
    @Autowired(name = "exam_name")
    public String examName;
    public Dialog loadingDialog;
    public Dialog submitDialog;
    /**
     * Set by onExamList; submitResult reads its base level id when the last answer is submitted.
     */
    public ExamListEntity.BaseSublevelInfoBean sublevelInfo;
    /**
     * Questions for ordered mode; its size decides when onOptionSelected stops showing the next
     * question and submits instead.
     */
    public List<ExamListEntity.BaseSublevelInfoBean.TestListBean> testList;
    @BindView(R.id.img_question)
    public ImageView imgQuestion;
    @BindView(R.id.recyclerView)
    public RecyclerView rv;
    public AnswerAdapter answerAdapter;
    /**
     * One list reused for the four options A to D; each showQuestion call clears and refills it
     * before building a new adapter over it.
     */
    public List<ExamListEntity.BaseSublevelInfoBean.TestListBean.OptionInfo> options;
    /**
     * 是否可以点击答题
     */
    public boolean canAnswer = false;
    /**
     * 回答的正确的题数
     */
    public int rightCount = 0;
    /**
     * 回答错误的题数
     */
    public int errorCount = 0;
    /**
     * 回答正确获得的分数
     */
    public int score = 0;
    /**
     * 答错的题目集合
     */
    public List<ExamListEntity.BaseSublevelInfoBean.TestListBean> errorList;
    /**
     * 当前题目
     */
    public ExamListEntity.BaseSublevelInfoBean.TestListBean currentTest;
    /**
     * 答题结果分享地址
     */
    public String shareUrl;
    @BindView(R.id.tv_question_name)
    public TextView tvQuestionName;
    @BindView(R.id.rl_exam_result)
    public RelativeLayout rlExamResult;
    @BindView(R.id.img_the_last)
    public ImageView imgLast;
    @BindView(R.id.img_the_next)
    public ImageView imgNext;
    @BindView(R.id.tv_question_no)
    public TextView tvQuestionNo;
    @BindView(R.id.img_tlt)
    public ImageView imgTLT;
    @BindView(R.id.img_laba)
    public ImageView imgLaba;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.tv_num)
    public TextView tvTestNum;
    @BindView(R.id.img_score_bg)
    public ImageView imgScoreBg;
    @BindView(R.id.img_look_error)
    public ImageView imgLookError;
    /**
     * 当前做到第几题，从0开始
     */
    public int currentIndex = 0;
    /**
     * 顺序答题模式
     */
    public final int MODE_ORDER = 0;
    /**
     * 查看错题模式
     */
    public final int MODE_ERROR = 1;
    /**
     * 当前模式 0和1
     */
    public int mode = MODE_ORDER;

    @Override
    public void initParams() {
        // Full screen plus keep-screen-on, so the display stays awake during the quiz.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_answer_question);
        ButterKnife.bind(this);
        // 6 is the value of SCREEN_ORIENTATION_SENSOR_LANDSCAPE, so landscape is requested only
        // when it is not already requested.
        if (getRequestedOrientation() != 6)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData2(Bundle bundle) {
        // The loading dialog stays up until onExamList dismisses it, on success or failure.
        DialogUtils2.show(loadingDialog = DialogUtils2.create(this, "正在加载..."));
        presenter.loadExamList(baseSublevelId);
    }

    @Override
    public void initListener() {

    }

    @Override
    public ExamPresenter createPresenter() {
        return new ExamPresenter(this);
    }

    @Override
    public void onExamList(boolean isSuccess, String msg, ExamListEntity entity) {
        DialogUtils2.dismiss(loadingDialog);
        if (isSuccess) {
            if (entity != null) {
                sublevelInfo = entity.getBase_sublevel_info();
                if (sublevelInfo != null) {
                    // Nothing is shown for a null or empty list; otherwise currentIndex is still 0
                    // here, so the first question appears.
                    testList = sublevelInfo.getTest_list();
                    if (testList != null && testList.size() > 0)
                        showQuestion(currentIndex);
                }
            }
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onExamResult(boolean isSuccess, String msg, ExamResultEntity entity) {
        // The submit dialog is dismissed on both outcomes, and on failure the result panel never
        // appears.
        DialogUtils2.dismiss(submitDialog);
        if (isSuccess) {
            // showResult runs even without an entity; shareUrl then keeps its previous value.
            if (entity != null)
                shareUrl = entity.getShare_url();
            showResult();
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onYLCGResult(boolean isSuccess, String msg, YLCGResultEntity entity) {

    }

    @Override
    public void onScoreUpdated(boolean isSuccess, String msg, ScoreUpdateInfoEntity entity) {

    }

    @Override
    public void onScoreYanZou(boolean isSuccess, String msg, ScoreYanZouEntity entity, boolean isOnlyNumExceed, boolean fromExamZjtg) {

    }

    @OnClick(R.id.img_item_7_back)
    public void finish(View view) {
        finish();
    }

    public AnimationDrawable speakerAnimation;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the Umeng share SDK can finish callbacks coming back from the
        // share target's activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 是否需要为播放器设置监听
     */
    public boolean firstPlay = true;

    /**
     * 播放语音
     */
    @OnClick(R.id.img_voice_again)
    public void repeatAudio(View view) {
        // Replays the current question's audio only when that question has an audio path;
        // otherwise the tap does nothing.
        if (currentTest == null) return;
        if (!TextUtils.isEmpty(currentTest.getTest_desc_path())) {
            BackgroundMusic.getInstance().rewindBackgroundMusic();
        }
    }

    /**
     * 上一题
     */
    @OnClick(R.id.img_the_last)
    public void last(View view) {
        // Pages backward through the wrong-answer list; showQuestion in MODE_ERROR does not change
        // currentIndex, so the index here is the displayed position.
        currentIndex--;
        if (currentIndex < 0) return;
        showQuestion(currentIndex);
        // The previous arrow is hidden at the first item, and the next arrow is shown again
        // whenever the position is before the last item.
        if (currentIndex == 0) {
            imgLast.setVisibility(View.GONE);
        } else {
            imgLast.setVisibility(View.VISIBLE);
        }
        if (currentIndex < (errorList.size() - 1))
            imgNext.setVisibility(View.VISIBLE);
    }

    /**
     * 下一题
     */
    @OnClick(R.id.img_the_next)
    public void next(View view) {
        // Pages forward; the previous arrow appears once the index leaves 0, and the next arrow is
        // hidden on the last wrong answer, e.g. with 3 errors it disappears at index 2.
        currentIndex++;
        if (currentIndex == 1) imgLast.setVisibility(View.VISIBLE);
        if (errorList == null) return;
        if (currentIndex < errorList.size()) {
            showQuestion(currentIndex);
            if (currentIndex == (errorList.size() - 1)) imgNext.setVisibility(View.GONE);
            else
                imgNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 延时提交结果或切换到下一题
     */
    public Handler handler = new Handler() {
        // what 1 is posted only after the last ordered question is answered; what 2 shows the
        // question at currentIndex, which showQuestion already advanced past the answered one.
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    submitResult();
                    break;
                case 2:
                    showQuestion(currentIndex);
                    break;
            }
        }
    };

    /**
     * 同类题
     */
    @OnClick(R.id.img_tlt)
    public void tongleiti() {
        // Similar-question navigation works only in review mode, and the tap is ignored during the
        // quiz. It passes the current question's id and class type.
        if (mode == MODE_ERROR)//错题本查看模式
        {
            if (currentTest == null) return;
            ARouter.getInstance()
                    .build("/app/TongLeiTiActivity")
                    .withInt("base_test_id", currentTest.getId())
                    .withInt("class_type", currentTest.getClass_type())
                    .navigation();
        }
    }

    /**
     * @param info     选中的选项
     * @param position item position
     */
    private void onOptionSelected(ExamListEntity.BaseSublevelInfoBean.TestListBean.OptionInfo info, int position) {
        // Stops the question audio, marks the tapped option and redraws only that item so the
        // adapter shows the choice.
        BackgroundMusic.getInstance().pauseBackgroundMusic();
        info.setSelected(true);
        answerAdapter.notifyItemChanged(position);
        // is_answer 1 marks the correct option. Type 0 questions earn 4 points, types 1 and 2 earn
        // 3, and any other type earns none; e.g. two correct type-0 answers and one correct type-1
        // answer give 11.
        if (info.getIs_answer() == 1) {
            /**
             * 回答正确
             */
            rightCount++;
            if (currentTest.getType() == 0) {
                score += 4;
            } else if (currentTest.getType() == 1 || currentTest.getType() == 2) {
                score += 3;
            }
        } else {
            /**
             * 选项错误
             */
            errorCount++;
            // errorList is created lazily, so it stays null when every answer is right;
            // submitResult and lookError both check for that.
            if (errorList == null) errorList = new ArrayList<>();
            errorList.add(currentTest);
        }
        Message message = Message.obtain();
        // showQuestion already incremented currentIndex, so it equals the list size only after the
        // last question: with 3 questions the index after each showing is 1, 2, 3, and the third
        // answer triggers submission.
        if (currentIndex == testList.size()) {
            message.what = 1;//提交答案
            BackgroundMusic.getInstance().end();
        } else {//下一题
            message.what = 2;
        }
        // The next question or the submission runs one second later, and canAnswer stays false
        // until then, so further taps are ignored.
        handler.sendMessageDelayed(message, 1000);
    }

    /**
     * Sends the quiz tally as one JSON string. finish and total both carry the question count, and
     * test_list holds each wrong question's test, sublevel and level ids, or is empty when none
     * were wrong.
     */
    private void submitResult() {
        //正在处理提示框
        DialogUtils2.show(submitDialog = DialogUtils2.create(this, "正在处理"));
        //调用提交结果接口
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("right", rightCount);//回答正确的题数
            jsonObject.put("mobile", UserSession.getInstance().getMobile());//手机号
            jsonObject.put("result", 1);
            jsonObject.put("finish", testList.size());
            jsonObject.put("error", errorCount);//回答错误的题数
            jsonObject.put("point", score);//获得的分数
            jsonObject.put("total", testList.size());//总题数
            jsonObject.put("base_sublevel_id", baseSublevelId);//小题id
            jsonObject.put("base_level_id", sublevelInfo.getBase_level_id());//大题id
            if (errorList != null) {
                JSONArray jsonArray = new JSONArray();
                for (ExamListEntity.BaseSublevelInfoBean.TestListBean bean :
                        errorList) {
                    JSONObject json2 = new JSONObject();
                    json2.put("base_test_id", bean.getId());
                    json2.put("base_sublevel_id", bean.getBase_sublevel_id());
                    json2.put("base_level_id", sublevelInfo.getBase_level_id());
                    jsonArray.put(json2);
                }
                jsonObject.put("test_list", jsonArray);
            } else {
                jsonObject.put("test_list", new JSONArray());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = jsonObject.toString();
        presenter.submitExamResult(params);
    }


    /**
     * 查看错题
     */
    @OnClick(R.id.img_look_error)
    public void lookError(View view) {
        /**
         * 查看错题模式
         */
        imgTLT.setVisibility(View.VISIBLE);
        /**
         * 播放退出动画隐藏结果面板，切换到错题模式
         */
        Animation top_exit = AnimationUtils.loadAnimation(this, R.anim.top_exit);
        // The panel is hidden even when there are no wrong answers; in that case the mode stays
        // ordered and nothing else changes.
        rlExamResult.setAnimation(top_exit);
        rlExamResult.setVisibility(View.GONE);
        if (errorList == null || errorList.size() <= 0) return;
        mode = MODE_ERROR;
        // Review restarts at the first wrong answer, and resetting firstPlay makes showQuestion
        // attach the player listeners again.
        currentIndex = 0;
        /**
         * 回到第一题从头查看错题
         */
        firstPlay = true;
        showQuestion(currentIndex);
        // The next arrow is needed only when more than one wrong answer exists.
        if (errorList.size() > 1)
            imgNext.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭答题结果
     */
    @OnClick(R.id.img_answer_question_result_close)
    public void closeResult(View view) {
        // Closing the result panel ends the screen.
        finish();
    }

    /**
     * 分享
     */
    @OnClick(R.id.img_share)
    public void share(View view) {
        // Shares a web link to shareUrl whose title holds the exam name and score. The listener
        // callbacks do nothing.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("我在" + examName + "中获得了" + score + "分的成绩，快来和我比拼吧～");//标题
        web.setDescription(" ");//描述
        new ShareAction(this)
                .withText(" ")
                .withMedia(web)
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

    /**
     * 显示指定位置的题目及其选项
     */
    private void showQuestion(int position) {
        // Re-enables option taps for the new question. In MODE_ORDER it also advances currentIndex
        // past the shown position, so callers pass the index before that increment; in MODE_ERROR
        // currentIndex is left alone.
        canAnswer = true;
        if (mode == MODE_ORDER) {
            currentTest = testList.get(position);
            tvQuestionNo.setText("第" + currentTest.getSeq() + "/" + testList.size() + "题");
            currentIndex++;
        } else {
            if (errorList == null) return;
            currentTest = errorList.get(position);
            // Review numbering is the 1-based position within errorList, while ordered numbering
            // uses the question's own seq value.
            tvQuestionNo.setText("第" + (position + 1) + "/" + errorList.size() + "题");
        }
        // Questions with an audio path show the speaker icon and play that audio once, without
        // looping.
        if (!TextUtils.isEmpty(currentTest.getTest_desc_path())) {
            imgLaba.setVisibility(View.VISIBLE);
            BackgroundMusic.getInstance().playBackgroundMusic(currentTest.getTest_desc_path(), false);
            // The listeners are attached only on the first question with audio, or again after
            // lookError resets firstPlay. They animate the speaker from prepare until completion.
            if (firstPlay) {
                firstPlay = false;
                BackgroundMusic.getInstance().getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The speaker background is cast to AnimationDrawable on first use and
                        // cached in speakerAnimation.
                        if (speakerAnimation == null) speakerAnimation = (AnimationDrawable) imgLaba.getBackground();
                        speakerAnimation.stop();
                    }
                });
                BackgroundMusic.getInstance().getPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        if (speakerAnimation == null) speakerAnimation = (AnimationDrawable) imgLaba.getBackground();
                        speakerAnimation.start();
                    }
                });
            }
        } else {
            imgLaba.setVisibility(View.INVISIBLE);
        }
        tvQuestionName.setText(currentTest.getTest_desc());
        // Picks the grid span, the adapter item layout id and the option layout type from layout,
        // content_type and whether a question image exists. Two columns are used only when layout
        // is 0.
        int rvSpanCount = 1;
        int adapterItemLayoutId;
        int layoutType = 1;

        if (currentTest.getLayout() == 0) {
            rvSpanCount = 2;
        }
        // With an image, layout 0 gives item 20, a 100dp image height and layoutType 1; any other
        // layout gives item 10, 70dp and layoutType 2.
        if (!TextUtils.isEmpty(currentTest.getQuestion_path())) {
            imgQuestion.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(this, currentTest.getQuestion_path(), imgQuestion);
            ViewGroup.LayoutParams vlp = imgQuestion.getLayoutParams();
            if (currentTest.getLayout() == 0) {
                adapterItemLayoutId = 20;
                vlp.height = ScreenUtils.dip2px(100.0F);
            } else {
                vlp.height = ScreenUtils.dip2px(70.0F);
                adapterItemLayoutId = 10;
                layoutType = 2;
            }
            imgQuestion.setLayoutParams(vlp);
        } else {
            // Without an image, layout 1 uses item 33 with layoutType 2 for content types 0 and 1,
            // and item 22 with layoutType 0 otherwise. Any other layout uses item 30 with
            // layoutType 3 for content types 2 and 3, and item 77 with the default 1 otherwise.
            // E.g. layout 0 with content type 3 gives two columns, item 30 and layoutType 3.
            imgQuestion.setVisibility(View.GONE);
            if (currentTest.getLayout() == 1) {
                if (currentTest.getContent_type() == 0 || currentTest.getContent_type() == 1) {
                    adapterItemLayoutId = 33;
                    layoutType = 2;
                } else {
                    adapterItemLayoutId = 22;
                    layoutType = 0;
                }
            } else {
                if (currentTest.getContent_type() == 2 || currentTest.getContent_type() == 3) {
                    adapterItemLayoutId = 30;
                    layoutType = 3;
                } else {
                    adapterItemLayoutId = 77;
                }
            }
        }
        if (options == null)
            options = new ArrayList<>();
        else
            options.clear();

        // All four options get the same layout type and appear in A, B, C, D order.
        currentTest.getA_info().setLayoutType(layoutType);
        currentTest.getB_info().setLayoutType(layoutType);
        currentTest.getC_info().setLayoutType(layoutType);
        currentTest.getD_info().setLayoutType(layoutType);
        options.add(currentTest.getA_info());
        options.add(currentTest.getB_info());
        options.add(currentTest.getC_info());
        options.add(currentTest.getD_info());

        // A new adapter is built for each question with the current mode, and its click handler
        // checks canAnswer and mode before scoring.
        answerAdapter = new AnswerAdapter(options, this, adapterItemLayoutId, mode);
        answerAdapter.setOnItemClickListener((adapter, view, position1) -> {
            if (!canAnswer) return;//结果未返回时不能选择下一个选项
            if (mode == MODE_ERROR) return;//查看错题模式不能作答
            // canAnswer is cleared before scoring, so a second tap on the same question is
            // ignored.
            canAnswer = false;
            ExamListEntity.BaseSublevelInfoBean.TestListBean.OptionInfo item = answerAdapter.getItem(position1);
            onOptionSelected(item, position1);
        });
        setupScrollableGridRecyclerView(rv, answerAdapter, null, rvSpanCount, false);
    }

    /**
     * 显示答题结果
     */
    private void showResult() {
        //显示结果的动画
        Animation bottom_enter = AnimationUtils.loadAnimation(this, R.anim.bottom_enter);
        // The score bands are 100 or more, 90 to 99, 60 to 89, and below 60, and each chooses a
        // different badge image.
        rlExamResult.startAnimation(bottom_enter);
        rlExamResult.setVisibility(View.VISIBLE);
        tvScore.setText("" + score);
        if (score >= 100) {
            imgScoreBg.setImageDrawable(getDrawable(R.mipmap.ic_manfen));
        } else if (score >= 90) {
            imgScoreBg.setImageDrawable(getDrawable(R.mipmap.ic_nzb));
        } else if (score >= 60) {
            imgScoreBg.setImageDrawable(getDrawable(R.mipmap.ic_hege));
        } else {
            imgScoreBg.setImageDrawable(getDrawable(R.mipmap.ic_buhege));
        }
        tvTestNum.setText("共" + testList.size() + "道题，答对" + rightCount + "道题，答错" + errorCount + "道题");
        // The review button is hidden when nothing was answered wrong.
        if (errorCount <= 0)
            imgLookError.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ending the music and dropping queued handler messages stops a delayed submit or
        // next-question message from running after the screen is destroyed.
        BackgroundMusic.getInstance().end();
        handler.removeCallbacksAndMessages(null);
    }
}
