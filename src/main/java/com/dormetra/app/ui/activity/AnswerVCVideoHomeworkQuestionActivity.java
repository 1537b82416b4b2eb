/*
 * Runs a timed quiz over a list of homework tests passed in the launching intent, showing one test
 * at a time and sending a score once the list is used up. showQuestion picks a layout by test
 * type: multiple-choice tests fill a RecyclerView with four options whose clicks go to
 * onOptionSelected, two keyboard types host a TanZouFragment, and one more type shows a separate
 * panel. A single Handler drives the flow: message 2 shows the next test, 1 submits, 10 ticks a
 * per-second countdown, and 20 moves on after the timeout dialog. answeredCount rises as each test
 * is shown, so it equals the index of the next test, and the flow submits when it reaches the list
 * size. submitAnswers posts counts and a rounded percentage through the presenter, whose reply in
 * onSimpleResult opens the result dialog.
 */
package com.dormetra.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.view.SimpleResultCallback;
import app.config2.UserSession;
import app.presenter.ItemPresenter;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;
import app.dialog.LoadingDialogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.VCVideoInfoEntity;
import com.dormetra.app.model.YLCGResultEntity;
import com.dormetra.app.ui.adapter.AnswerVCVideoAdapter;
import com.dormetra.app.ui.fragment.TanZouFragment;
import com.dormetra.app.ui.view.ScoreStar;
import com.dormetra.app.utils.BackgroundMusic;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the MVP base with an ItemPresenter, built in createPresenter, and implements
 * SimpleResultCallback so the presenter's reply to submitItem arrives in onSimpleResult.
 */
public class AnswerVCVideoHomeworkQuestionActivity extends BaseMvpActivity<ItemPresenter> implements SimpleResultCallback {
    @BindView(R.id.img_laba)
    public ImageView imgLaba;
    @BindView(R.id.tv_question_no)
    public TextView tvQuestionNo;
    @BindView(R.id.tv_name)
    public TextView tvScoreName;
    @BindView(R.id.tv_score)
    public TextView tvScore;

    /**
     * Only showQuestion increments it, once per test shown, so it is both the number of tests
     * shown and the index of the next one; comparing it with testList.size() chooses between
     * showing another test and submitting.
     */
    public int answeredCount = 0;
    /**
     * Set true when a test is shown and false on the first option click, so later taps on the same
     * test return early and cannot be counted twice.
     */
    public boolean answering = false;// 正在答题

    /**
     * Both counts feed the submitted payload and buildResultText; a test that times out or is
     * skipped adds to neither.
     */
    public int rightCount = 0;// 正确题目数
    public int wrongCount = 0;// 错误题目数

    public TanZouFragment tanZouFragment;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;

    public int flag = 0;
    /**
     * Compared with currentTest.getType() in showQuestion; any type other than 2, 3 or 4 falls
     * through to the multiple-choice layout.
     */
    public int typeNormal = 1;
    public int typeTanZouB = 2;
    public int typeTanZouC = 3;
    public int typeYanZou = 4;

    public VCVideoInfoEntity.VcvideoInfoDTO.TestHomeworkListDTO.TestListDTO.TestInfoDTO currentTest;
    @BindView(R.id.img_question)
    public ImageView imgQuestion;
    @BindView(R.id.tv_question_name)
    public TextView tvQuestionName;
    @BindView(R.id.ll_yanzou)
    public LinearLayout llYanZou;
    public ScoreStar scoreStar;
    @BindView(R.id.tv_need_score)
    public TextView tvNeedYanZouScore;
    public TextView tvAnswerHint;
    @BindView(R.id.view_zhezhao)
    public View viewZZ;
    @BindView(R.id.frameLayout)
    public FrameLayout mFrameLayout;
    @BindView(R.id.rl_exam_result)
    public RelativeLayout rlExamResult;
    @BindView(R.id.recyclerView)
    public RecyclerView rv;
    public List<VCVideoInfoEntity.VcvideoInfoDTO.TestHomeworkListDTO.TestListDTO.TestInfoDTO.OptionInfo> optionList;
    public AnswerVCVideoAdapter adapter;
    public int selectedIndex = 0;
    public MediaPlayer mediaPlayer;
    public boolean firstPlay = true;
    public int videoCourseId;
    public int vcvideoId;
    public List<VCVideoInfoEntity.VcvideoInfoDTO.TestHomeworkListDTO.TestListDTO> testList;
    /**
     * Selectors for playSound, where each value picks one asset file.
     */
    public int soundWrong = 0;
    public int soundRight = 1;
    public int soundTimeout = 2;
    public int soundFail = 3;
    public int soundSuccess = 4;
    /**
     * Remaining time of the current test in milliseconds: the test's limit in seconds times 1000,
     * reduced by 1000 on each countdown tick.
     */
    public long timeLimit;
    @BindView(R.id.ll_top)
    public LinearLayout llTop;
    /**
     * Captured only on tablets in initData2; showQuestion touches its bottomMargin only on
     * tablets, so on phones it stays null and is never used.
     */
    public RelativeLayout.LayoutParams topLayoutParams;
    /**
     * Taken lazily from imgLaba's background by the audio player listeners, so it stays null until
     * audio has prepared or completed once; onOptionSelected checks for null before stopping it.
     */
    public AnimationDrawable labaAnimation;
    @BindView(R.id.img_score_bg)
    public ImageView imgScoreBg;
    @BindView(R.id.tv_time_limit)
    public TextView tvTimeLimit;
    @BindView(R.id.tv_num)
    public TextView tvTestNum;
    @BindView(R.id.tv_speed)
    public TextView tvSpeed;
    @BindView(R.id.tv_model)
    public TextView tvModel;
    @BindView(R.id.tv_keyboard)
    public TextView tvKeyBoard;
    public Dialog imageDialog;

    public Gson gson;
    /**
     * Layout params of imgQuestion, kept after the first test with an image so a tablet can reset
     * the image's bottom margin when the next test starts.
     */
    public RelativeLayout.LayoutParams imageLayoutParams;
    public Dialog progressDialog;
    public TextView resultTitle;
    public TextView resultTip;
    public Dialog loadingDialog;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    submitAnswers();
                    break;
                case 2:
                    showQuestion(answeredCount);
                    break;
                // Countdown tick that reposts itself each second; for a 3 s limit the text goes
                // 3000, 2000, 1000, 0 and the fourth tick, about 4 s after the test appeared,
                // opens the retry dialog.
                case 10:
                    if (timeLimit <= 0) {
                        showRetryDialog();
                    } else {
                        timeLimit = timeLimit - 1000;
                        tvTimeLimit.setText(DateUtils.generateTime(timeLimit));
                        handler.sendEmptyMessageDelayed(10, 1000);
                    }
                    break;
                // Runs 3 s after the timeout dialog opened: hides it, then submits if the
                // timed-out test was the last, else shows the next test.
                case 20:
                    if (imageDialog != null) {
                        imageDialog.dismiss();
                    }
                    if (answeredCount == testList.size()) {
                        submitAnswers();
                    } else {
                        showQuestion(answeredCount);
                    }
                    break;
            }
        }
    };

    /**
     * 提交答案
     */
    private void submitAnswers() {
        // A new loading dialog is built on each call and kept in loadingDialog so onSimpleResult
        // can dismiss it.
        loadingDialog = DialogUtils2.createLoadingDialog(this, "Loading...");
        DialogUtils2.showDialog(loadingDialog);

        // The payload goes to the presenter as a JSON string; a JSONException only prints a trace,
        // and the object built so far is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", UserSession.getInstance().getMobile());
            jsonObject.put("vcvideo_id", vcvideoId);
            jsonObject.put("video_course_id", videoCourseId);
            jsonObject.put("right", rightCount);
            jsonObject.put("wrong", wrongCount);
            // Percentage of correct tests rounded half up by adding 0.5 before the int cast: 2
            // right of 3 gives 66.67 + 0.5 = 67.17, which truncates to 67.
            jsonObject.put("point", (int) ((rightCount * 100.0f / testList.size()) + 0.5));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        mPresenter.submitItem(json);
    }

    /**
     * 选择题目
     */
    private void onOptionSelected(VCVideoInfoEntity.VcvideoInfoDTO.TestHomeworkListDTO.TestListDTO.TestInfoDTO.OptionInfo optionItem, int position) {
        // Stops the countdown first so a pending tick cannot open the timeout dialog after an
        // answer was given.
        handler.removeMessages(10);
        if (labaAnimation != null) {
            labaAnimation.stop();
        }
        //关闭背景音乐
        BackgroundMusic.getInstance().pauseBackgroundMusic();
        // Marks the option and redraws only its row so the adapter can show the chosen answer.
        optionItem.setSelected(true);
        adapter.refreshAnswerItem(position);

        // An is_answer value of 1 marks the correct option; any other value counts as wrong.
        if (optionItem.getIs_answer() == 1) {
            rightCount++;

            playSound(soundRight);
        } else {
            wrongCount++;

            playSound(soundWrong);
        }

        // showQuestion has already incremented answeredCount, so equality with the list size means
        // this was the last test: message 1 submits and the background music ends, otherwise
        // message 2 shows the next test. Either step waits 1 s, during which the feedback sound
        // plays.
        Message message = Message.obtain();
        if (answeredCount == testList.size()) {
            message.what = 1;
            BackgroundMusic.getInstance().end();
        } else {
            message.what = 2;
        }
        handler.sendMessageDelayed(message, 1000);
    }

    /**
     * 加载题目
     */
    private void showQuestion(int position) {
        // On tablets, margins set for the previous test are reset to zero before this test sets
        // its own, so a layout that sets no margin does not inherit one.
        if (ScreenUtils.isTabletDevice(this)) {
            if (topLayoutParams != null) {
                topLayoutParams.bottomMargin = 0;
            }
            if (imageLayoutParams != null) {
                imageLayoutParams.bottomMargin = 0;
            }
        }
        // Drops any countdown tick left from the previous test so only one tick chain runs.
        handler.removeMessages(10);
        answering = true;
        int layouType = 0;//答案布局方式
        int margin = 22;
        // position is expected to be answeredCount, a valid index; the label shows it one-based,
        // so index 0 of 5 tests reads 第1/5题.
        currentTest = testList.get(position).getTest_info();
        tvQuestionNo.setText("第" + (position + 1) + "/" + testList.size() + "题");

        answeredCount++;
        // Limits arrive in seconds; zero or less disables the countdown and shows a placeholder
        // instead of a time.
        timeLimit = currentTest.getTime_limit() * 1000;
        if (timeLimit > 0) {
            tvTimeLimit.setText(DateUtils.generateTime(timeLimit));
            handler.sendEmptyMessageDelayed(10, 1000);
        } else {
            tvTimeLimit.setText("-:--");
        }
        // Tests with a description audio path show the speaker icon and play that audio through
        // the shared BackgroundMusic player.
        if (!TextUtils.isEmpty(currentTest.getTest_desc_path())) {
            imgLaba.setVisibility(View.VISIBLE);
            BackgroundMusic.getInstance().playBackgroundMusic(currentTest.getTest_desc_path(), false);
            // The listeners are attached once, to the player returned at the first test with
            // audio; they start the speaker animation when the audio is prepared and stop it when
            // playback completes.
            if (firstPlay) {
                firstPlay = false;

                BackgroundMusic.getInstance().getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (labaAnimation == null) {
                            labaAnimation = (AnimationDrawable) imgLaba.getBackground();
                        }
                        labaAnimation.stop();
                    }
                });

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
        // Type 4 shows only the llYanZou panel and removes any keyboard fragment left from an
        // earlier test.
        if (currentTest.getType() == typeYanZou) {
            llYanZou.setVisibility(View.VISIBLE);
            imgQuestion.setVisibility(View.GONE);
            viewZZ.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
            if (progressDialog == null) {
                progressDialog = LoadingDialogHelper.createLoadingDialog(this, "Loading...");
            }
            LoadingDialogHelper.showDialog(progressDialog);


            if (tanZouFragment != null) {
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(tanZouFragment);
                fragmentTransaction.commitAllowingStateLoss();
                tanZouFragment = null;
            }
            // This screen loads nothing more for a performance question (its test carries no
            // score), so the loading dialog closes once the panel is set up.
            LoadingDialogHelper.dismissDialog(progressDialog);
        } else if (currentTest.getType() == typeTanZouC) {
            viewZZ.setVisibility(View.VISIBLE);
            llYanZou.setVisibility(View.GONE);
            imgQuestion.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            if (tanZouFragment != null) {
                fragmentTransaction.remove(tanZouFragment);
                tanZouFragment = null;
            }
            tanZouFragment = new TanZouFragment();
            // onFinish only warns, through a toast, when it reports failure; onSkip moves on to
            // the next test or submits, just as the skip button does.
            tanZouFragment.setCallback(new TanZouFragment.ScoreCallback() {
                @Override
                public void onFinish(boolean success) {
                    if (!success) {
                        new ToastUtil(mContext, R.layout.layout_toast_normal, "双排键未连接，请确认").show();
                    }
                }

                @Override
                public void onSkip() {
                    if (answeredCount == testList.size()) {
                        submitAnswers();
                    } else {
                        showQuestion(answeredCount);
                    }
                }
            });
            // commitAllowingStateLoss lets the swap go ahead even when it runs after the
            // activity's state was saved, as can happen from a delayed handler message.
            fragmentTransaction.add(R.id.frameLayout, tanZouFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else if (currentTest.getType() == typeTanZouB) {
            viewZZ.setVisibility(View.VISIBLE);
            llYanZou.setVisibility(View.GONE);
            imgQuestion.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            if (tanZouFragment != null) {
                fragmentTransaction.remove(tanZouFragment);
                tanZouFragment = null;
            }
            tanZouFragment = new TanZouFragment();
            tanZouFragment.setCallback(new TanZouFragment.ScoreCallback() {
                @Override
                public void onFinish(boolean success) {
                    if (!success) {
                        new ToastUtil(mContext, R.layout.layout_toast_normal, "双排键未连接，请确认").show();
                    }
                }

                @Override
                public void onSkip() {
                    if (answeredCount == testList.size()) {
                        submitAnswers();
                    } else {
                        showQuestion(answeredCount);
                    }
                }
            });
            fragmentTransaction.add(R.id.frameLayout, tanZouFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            viewZZ.setVisibility(View.GONE);
            llYanZou.setVisibility(View.GONE);
            imgQuestion.setVisibility(View.VISIBLE);
            rv.setVisibility(View.VISIBLE);
            if (tanZouFragment != null) {
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(tanZouFragment);
                fragmentTransaction.commitAllowingStateLoss();
                tanZouFragment = null;
            }
            // spanCount is 2 for layout 0 and 1 for every other layout.
            int spanCount = 1;
            if (currentTest.getLayout() == 0) {
                spanCount = 2;
            }
            // With a question image, the image height, its bottom margin on tablets and the option
            // margin depend on device class and layout; e.g. a phone with layout 0 gets a 100 dp
            // image, layout type 1 and margin 20.
            if (!TextUtils.isEmpty(currentTest.getQuestion_path())) {
                imgQuestion.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(AnswerVCVideoHomeworkQuestionActivity.this, currentTest.getQuestion_path(), imgQuestion);
                imageLayoutParams = (RelativeLayout.LayoutParams) imgQuestion.getLayoutParams();
                if (ScreenUtils.isTabletDevice(this)) {
                    if (currentTest.getLayout() == 0) {
                        layouType = 1;
                        imageLayoutParams.bottomMargin = ((int) getResources().getDimension(R.dimen.dp_60));
                        imageLayoutParams.height = ((int) getResources().getDimension(R.dimen.dp_150));
                        margin = 50;
                    } else {
                        layouType = 2;
                        imageLayoutParams.bottomMargin = ((int) getResources().getDimension(R.dimen.dp_40));
                        imageLayoutParams.height = ((int) getResources().getDimension(R.dimen.dp_110));
                        margin = 40;
                    }
                } else {
                    if (currentTest.getLayout() == 0) {
                        layouType = 1;
                        imageLayoutParams.height = (ScreenUtils.dip2px(100));
                        margin = 20;
                    } else {
                        layouType = 2;
                        imageLayoutParams.height = (ScreenUtils.dip2px(70));
                        margin = 10;
                    }
                }
                imgQuestion.setLayoutParams(imageLayoutParams);
            } else {
                // Without an image, layout type and margin come from layout and content type, and
                // tablets also adjust the top bar's bottom margin; for layout 1 with a content
                // type other than 0 or 1 no case matches, so the defaults, layout type 0 and
                // margin 22, remain.
                imgQuestion.setVisibility(View.GONE);
                if (ScreenUtils.isTabletDevice(this)) {
                    if (currentTest.getLayout() != 1) {
                        if (currentTest.getContent_type() != 2 && currentTest.getContent_type() != 3) {
                            layouType = 1;
                            topLayoutParams.bottomMargin = ((int) getResources().getDimension(R.dimen.dp_100));
                            margin = 205;
                        } else {
                            layouType = 3;
                            topLayoutParams.bottomMargin = ((int) getResources().getDimension(R.dimen.dp_50));
                            margin = 114;
                        }
                    } else {
                        if (currentTest.getContent_type() == 0 || currentTest.getContent_type() == 1) {
                            layouType = 2;
                            topLayoutParams.bottomMargin = ((int) getResources().getDimension(R.dimen.dp_60));
                            margin = 76;
                        }
                    }
                } else {
                    if (currentTest.getLayout() != 1) {
                        if (currentTest.getContent_type() != 2 && currentTest.getContent_type() != 3) {
                            layouType = 1;
                            margin = 77;
                        } else {
                            layouType = 3;
                            margin = 30;
                        }
                    } else {
                        if (currentTest.getContent_type() == 0 || currentTest.getContent_type() == 1) {
                            layouType = 2;
                            margin = 33;
                        }
                    }
                }
            }
            // The option list is reused across tests and refilled with exactly four entries, A to
            // D, each given the layout type before the adapter receives them.
            if (optionList == null) {
                optionList = new ArrayList<>();
            } else {
                optionList.clear();
            }
            currentTest.getA_info().setLayoutType(layouType);
            currentTest.getB_info().setLayoutType(layouType);
            currentTest.getC_info().setLayoutType(layouType);
            currentTest.getD_info().setLayoutType(layouType);
            optionList.add(currentTest.getA_info());
            optionList.add(currentTest.getB_info());
            optionList.add(currentTest.getC_info());
            optionList.add(currentTest.getD_info());
            // A new adapter per test carries this test's margin; the click listener reads the
            // option from the activity's adapter field, which now holds this new adapter.
            adapter = new AnswerVCVideoAdapter(optionList, this, margin);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Any click after the first on this test is dropped here, including taps
                    // during the 1 s wait before the next test.
                    if (!answering) {
                        return;
                    }
                    answering = false;
                    //选择答案
                    VCVideoInfoEntity.VcvideoInfoDTO.TestHomeworkListDTO.TestListDTO.TestInfoDTO.OptionInfo optionItem = AnswerVCVideoHomeworkQuestionActivity.this.adapter.getItem(position);
                    onOptionSelected(optionItem, position);
                }
            });
            setupScrollableGridRecyclerView(rv, adapter, null, spanCount, false);

        }

    }


    /**
     * One MediaPlayer serves every effect: reset returns it to the idle state setDataSource needs,
     * then the asset is loaded by its offset and length inside the package, prepared synchronously
     * and started.
     */
    private void playSound(int sound) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        AssetFileDescriptor fileDescriptor = null;
        try {
            if (sound == soundRight) {
                fileDescriptor = getAssets().openFd("answer_right.wav");
            } else if (sound == soundWrong) {
                fileDescriptor = getAssets().openFd("answer_error.wav");
            } else if (sound == soundTimeout) {
                fileDescriptor = getAssets().openFd("chaoshi.wav");
            } else if (sound == soundFail) {
                fileDescriptor = getAssets().openFd("chuangguan_fail.mp3");
            } else if (sound == soundSuccess) {
                fileDescriptor = getAssets().openFd("chuangguan_success.mp3");
            }


            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (
                IOException e) {
            e.printStackTrace();
        } finally {
            // The descriptor is closed whether or not playback started; closing it once
            // setDataSource has returned is allowed, since the player keeps its own reference to
            // the file.
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 答题超时
     */
    private void showRetryDialog() {
        // Reached from the countdown when time runs out: plays the wrong-answer sound but leaves
        // the counts as they are, shows a non-cancelable image dialog, and after 3 s message 20
        // hides it and moves on.
        playSound(soundWrong);
        // The dialog is built and sized to 260 by 245 dp once; later timeouts only show it again.
        if (imageDialog == null) {
            imageDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_imageview);
            imageDialog.show();
            imageDialog.setCancelable(false);
            imageDialog.setCanceledOnTouchOutside(false);
            Window window = imageDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            layoutParams.width = ScreenUtils.dip2px(260);
            layoutParams.height = ScreenUtils.dip2px(245);
            window.setAttributes(layoutParams);
        } else {
            imageDialog.show();
        }
        handler.sendEmptyMessageDelayed(20, 3000);

    }

    /**
     * 测试结果,闯关结果
     */
    private void showResultDialog() {

        // Built anew on each call and not dismissable by touch or back, so its back image is the
        // only way out, and that also finishes the activity.
        Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_answer_result_tlt);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.width = ScreenUtils.dip2px(260);
        layoutParams.height = ScreenUtils.dip2px(206);
        window.setAttributes(layoutParams);
        TextView tvHint = dialog.findViewById(R.id.tv_num);
        // Shows the right and wrong counts with both numbers colored, and hides the tv_djs view of
        // this layout.
        tvHint.setText(buildResultText());
        tvHint.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.findViewById(R.id.tv_djs).setVisibility(View.GONE);
        dialog.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                finish();
            }
        });
    }


    @Override
    public void onSimpleResult(boolean success, String message, NormalResult result) {
        // Called by the presenter after submitItem; the loading dialog closes in both cases, then
        // the result dialog opens on success or the message is shown on failure.
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            showResultDialog();
        } else {
            showMessage(message);
        }
    }

    @Override
    public ItemPresenter createPresenter() {
        return new ItemPresenter(this);
    }


    /**
     * Colors only the two numbers: the first span starts after the two leading characters, the
     * second ends before the final one. For 12 right and 3 wrong the text has 10 characters, so
     * the spans cover 2 to 4 and 8 to 9, that is 12 and 3.
     */
    public SpannableString buildResultText() {
        String title = "正确" + rightCount + "道 错误" + wrongCount + "道";
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FE6F97")), 2, (rightCount + "").length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FE6F97")), title.length() - ((wrongCount + "").length() + 1), title.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Opens the share panel for a web link to url with three target platforms; only a completed
     * share finishes the activity, while an error or cancel leaves it open.
     */
    public void shareResult(String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle("我的乐理闯关闯关成功，快来和我一起闯关吧～");
        web.setDescription(" ");
        new ShareAction(this).withText(" ").withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        AnswerVCVideoHomeworkQuestionActivity.this.finish();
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
     * Both back controls just finish the activity; pending handler messages are cleared later in
     * onDestroy.
     */
    @OnClick(R.id.img_result_back)
    public void closeResult(View view) {
        finish();
    }


    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }

    /**
     * Forwards activity results to UMShareAPI so the share started in shareResult receives the
     * outcome from the platform screen it opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //关闭背景音乐
    @Override
    public void onDestroy() {
        super.onDestroy();
        BackgroundMusic.getInstance().end();
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Replays the current test's description audio from the start; does nothing before the first
     * test or for tests without audio.
     */
    @OnClick(R.id.img_laba)
    public void repeatAudio(View view) {
        if (currentTest == null) {
            return;
        }
        if (!TextUtils.isEmpty(currentTest.getTest_desc_path())) {
            BackgroundMusic.getInstance().rewindBackgroundMusic();
        }
    }

    /**
     * Cancels a pending advance or submit left by an answer just given, so skipping during the 1 s
     * wait does not move forward twice, then advances or submits as the handler would.
     */
    @OnClick(R.id.tv_skip)
    public void skip(View view) {
        handler.removeMessages(1);
        handler.removeMessages(2);
        if (answeredCount == testList.size()) {
            submitAnswers();
        } else {
            showQuestion(answeredCount);
        }
    }


    @Override
    public void initParams() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_answer_vcvideo_question);
        ButterKnife.bind(this);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void initView() {
    }

    /**
     * topLayoutParams is read only on tablets, matching its tablet-only use in showQuestion; the
     * tests arrive as a parcelable list under the key list, both ids default to -1 when absent,
     * and the first test is shown only when the list is non-empty.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        if (ScreenUtils.isTabletDevice(this)) {
            topLayoutParams = (RelativeLayout.LayoutParams) llTop.getLayoutParams();
        }
        testList = getIntent().getParcelableArrayListExtra("list");
        videoCourseId = getIntent().getIntExtra("video_course_id", -1);
        vcvideoId = getIntent().getIntExtra("vcvideo_id", -1);
        if (testList != null && testList.size() > 0) {
            showQuestion(answeredCount);
        }

    }


    @Override
    public void initListener() {

    }

    private void handleYlcgResult(YLCGResultEntity entity) {
    }

}
