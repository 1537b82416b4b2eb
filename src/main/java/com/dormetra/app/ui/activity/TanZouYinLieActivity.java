/*
 * Runs one practice screen for a list of tests received through the launching Intent, showing one
 * TanZouYinLieFragment at a time in R.id.frameLayout. When the fragment reports it is prepared,
 * the Handler runs a two-phase countdown on tvTime. The first phase is sheet reading and lasts
 * defaultReadTime seconds. The second is playing, lasting the current test's play_time seconds
 * while the fragment plays back. The fragment's score goes to the presenter, whose result opens a
 * dialog offering a replay (restarting the reading phase) or a move to the next test;
 * currentIndex, currentTest and the countdown fields are shared between the Handler, the fragment
 * listener and the dialog.
 */
package com.dormetra.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.view.YinLieCallback;
import app.presenter.YinLieResultPresenter;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.YinLieResultEntity;
import com.dormetra.app.model.YinLieSubInfoEntity;
import com.dormetra.app.ui.fragment.TanZouYinLieFragment;
import com.dormetra.app.utils.BackgroundMusic;

import java.util.List;

public class TanZouYinLieActivity extends BaseMvpActivity<YinLieResultPresenter> implements YinLieCallback {

    public FragmentManager fragmentManager;
    public FragmentTransaction ft;
    /**
     * Filled from the Intent's "list" extra; if the extra is absent it stays null and no fragment
     * is ever shown.
     */
    public List<YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO> testList;
    public TanZouYinLieFragment yinLieFragment;
    public YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO currentTest;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    /**
     * Seconds left in the playing phase; reloaded from the current test's play_time by
     * showFragmentAt and again by message 300.
     */
    public int countdown;
    public int readTime;
    public int currentIndex = 0;
    /**
     * Overwritten in initData2 with the Intent's readTime, so every later reading phase started by
     * message 100 uses that length.
     */
    public int defaultReadTime = 5;// 默认5秒
    public int levelId;

    @Override
    public YinLieResultPresenter createPresenter() {
        return new YinLieResultPresenter(this);
    }

    @Override
    public void initParams() {

        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_tanzou_yinlie);
        ButterKnife.bind(this);

        // Requests sensor landscape only when a different orientation is currently requested, so
        // no redundant request is made.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * 读谱与弹奏倒计时
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 100://开始读谱计时
                    // 读谱计时，使用默认时间
                    readTime = defaultReadTime;
                    tvTime.setText("读谱倒计时：" + readTime + "秒");
                    handler.sendEmptyMessageDelayed(200, 1000);
                    break;
                case 200:
                    // With a length of 5: message 100 shows 5, then ticks show 4, 3, 2 and 1. The
                    // fifth tick reaches 0, puts 5 back on screen and sends 300 at once, so
                    // reading lasts about five seconds.
                    if (--readTime <= 0) {
                        // 读谱计时完成，开始弹奏时间开始
                        readTime = defaultReadTime;
                        tvTime.setText("读谱倒计时：" + readTime + "秒");
                        handler.sendEmptyMessage(300);
                    } else {
                        tvTime.setText("读谱倒计时：" + readTime + "秒");
                        handler.sendEmptyMessageDelayed(200, 1000);
                    }
                    break;

                case 300: {
                    // 获取弹奏时间（开始倒计时）
                    countdown = currentTest.getPlay_time();
                    tvTime.setText("弹奏倒计时：" + countdown + "秒");
                    // Playback starts at the same moment as the playing countdown.
                    yinLieFragment.startPlayback();
                    // 开始倒计时
                    handler.sendEmptyMessageDelayed(400, 1000);
                    break;
                }

                case 400: {
                    --countdown;
                    // For example, a play_time of 30 shows 30, then 29 down to 1, then 0. At 0 no
                    // further 400 is posted and the fragment is asked to report, and its score
                    // then arrives through onScore.
                    if (countdown <= 0) {
                        // 时间到
                        tvTime.setText("弹奏倒计时：" + countdown + "秒");
                        yinLieFragment.reportScore(false);
                        return;
                    }
                    tvTime.setText("弹奏倒计时：" + countdown + "秒");
                    handler.sendEmptyMessageDelayed(400, 1000);
                    break;
                }
            }
        }
    };

    @Override
    public void initData2(Bundle savedInstanceState) {
        testList = getIntent().getParcelableArrayListExtra("list");
        levelId = getIntent().getIntExtra("level_id", 0);
        // Falls back to defaultReadTime (5) when the extra is missing, and the result then becomes
        // the new default.
        readTime = getIntent().getIntExtra("readTime", defaultReadTime);
        defaultReadTime = readTime;
        tvTime.setText("读谱倒计时：" + readTime + "秒");
        if (testList != null) {
            showFragmentAt(currentIndex);
        }
    }

    /**
     * Replaces any shown fragment with a new one for testList[currentIndex] in a single
     * transaction; the index must lie within testList. The parameter shadows the field of the same
     * name.
     */
    private void showFragmentAt(int currentIndex) {

        fragmentManager = getSupportFragmentManager();
        ft = fragmentManager.beginTransaction();

        if (yinLieFragment != null) {
            ft.remove(yinLieFragment);
            yinLieFragment = null;
        }

        currentTest = testList.get(currentIndex);
        countdown = currentTest.getPlay_time();
        yinLieFragment = TanZouYinLieFragment.newInstance(currentTest, levelId);
        // 练习结果回调
        yinLieFragment.setResultListener(new TanZouYinLieFragment.PracticeListener() {


            @Override
            public void onPrepared() {
                // The reading countdown begins only once the fragment says it is ready, not when
                // the fragment is added.
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onScore(int score) {
                // 提交后取消弹奏倒计时
                handler.removeMessages(400);
                // 提交
                presenter.submitYinLieResult(currentTest.getSublevel_id(), levelId,
                        currentTest.getTest_id(), currentTest.getMiniscore_id(), score);
            }
        });
        ft.add(R.id.frameLayout, yinLieFragment);// 添加fragment
        // commitAllowingStateLoss lets the swap go ahead even after state has been saved, but the
        // change is not kept if the activity is later restored.
        ft.commitAllowingStateLoss();// 提交事务
    }


    /**
     * This overload is bound to the back image; the call inside it is the framework's no-argument
     * finish.
     */
    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }

    /**
     * 练习结束，得分情况
     */
    private void showScoreDialog(int score, int bonus) {
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_point_yinlie);
        dialog.show();
        dialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ((TextView) dialog.findViewById(R.id.bounds)).setText("+" + bonus);
        ((TextView) dialog.findViewById(R.id.tv_point)).setText("得分：" + score);

        // 重新弹奏
        dialog.findViewById(R.id.img1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // 重新开始读谱计时
                handler.sendEmptyMessage(100);
            }
        });
        // 切换练习
        dialog.findViewById(R.id.img2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last test the dialog stays open and only a toast is shown. Otherwise the
                // next test's fragment replaces the current one before the dialog closes.
                if (currentIndex == testList.size() - 1) {
                    showToast("已经是最后一首了");
                    return;
                }
                currentIndex++;
                showFragmentAt(currentIndex);
                dialog.cancel();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        BackgroundMusic.getInstance().end();
        // Drops every queued countdown message, so no tick touches the views or the fragment after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onYinLieResult(boolean success, String message, YinLieResultEntity data, int score) {
        if (success) {
            // data is read only on success; its bonus points are shown next to the submitted
            // score.
            showScoreDialog(score, data.getBonus_point());
        } else {
            showToast(message);
        }
    }
}
