/*
 * Lets a teacher set up a practice assignment for one score and send it to chosen students, either
 * as a new assignment or by editing one passed in as the "entity" extra. initData2 fills the
 * settings fields from that entity or from intent extras, shows them, and asks the presenter for
 * the teacher's students. onStudents then builds the selectable list and marks students already on
 * the edited assignment. Each setting label opens a dialog that is built once and reused, and its
 * confirm button copies a value into the field the upload reads. pushHomework gathers dates and
 * selected student mobiles into JSON for the presenter, and the result callbacks close the
 * progress dialog and finish on success.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.config2.UserSession;
import app.presenter.ScorePresenter4;
import app.view.ScoreCallback;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.HomeworkListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.ui.adapter.ChooseStudentAdapter;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.ScoreInfoUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 布置作业
* */
public class PushHomeworkActivity extends BaseMvpActivity<ScorePresenter4> implements ScoreCallback {


    /**
     * 键盘
     */
    public String keyboard = "上+下+脚";
    /**
     * 速度
     */
    public int tempo;
    /**
     * Main-screen tempo label. The speed dialog declares a local of the same name, so its dismiss
     * listener reaches this one through PushHomeworkActivity.this.
     */
    @BindView(R.id.tv_speed)
    public TextView mTvSpeed;
    /**
     * 模式：0识谱，1纠错
     */
    public int mode = 1;
    @BindView(R.id.tv_day)
    public TextView tvDayNum;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_segment)
    public TextView tvSegment;
    @BindView(R.id.tv_model)
    public TextView tvModel;
    @BindView(R.id.tv_huifang)
    public TextView tvHuiFang;
    @BindView(R.id.tv_keyboard)
    public TextView tvKeyboard;
    @BindView(R.id.tv_yaoqiu)
    public TextView tvYaoQiu;
    @BindView(R.id.tv_point)
    public TextView tvPoint;
    /**
     * 开始时间，结束时间
     */
    public long startTime, endTime;
    /**
     * Each dialog is built on its first click and only re-shown after that, so wheel positions and
     * listeners from the first build last for the activity's life.
     */
    public Dialog dateDialog, modelDialog, keyboardDialog;
    /**
     * Playback dialog; it never opens while mode is 0.
     */
    public Dialog huiFangDialog;
    public Dialog extraDialog;
    /**
     * 设定/未设定
     */
    public int playBack;
    /**
     * Keyboard choice under the keyboard wheel. It updates on every scroll and is copied into
     * keyboard only on confirm, so cancelling leaves keyboard unchanged.
     */
    public String pendingKeyboard = "上+下+脚";
    /**
     * 要求次数
     */
    public int practiceNum = 3;
    /**
     * Wheel value for the practice count. It is -1 until the count dialog is built, which sets it
     * to 3 before its confirm button can be pressed.
     */
    public int pendingPracticeNum = -1;
    /**
     * Assignment being edited, from the "entity" extra. Null means a new assignment, and that
     * decides both the defaults in initData2 and which presenter call pushHomework makes.
     */
    public HomeworkListEntity.PushHomeworkListBean homeworkBean;
    public Dialog yaoQiuDialog, pointDialog;
    /**
     * 评分，范围：50~100
     */
    public int point = 90;
    /**
     * Wheel value for the score threshold; -1 until the point dialog sets it to 90 on build.
     */
    public int pendingPoint = -1;
    /**
     * Score id from the intent, -1 when absent. It is sent in both upload shapes and forwarded by
     * moreHomework.
     */
    public int scoreId;
    /**
     * 分段起始点
     */
    public int segmentStart = -1;
    /**
     * 分段结束点
     */
    public int segmentEnd = -1;
    /**
     * Students of the edited assignment. onStudents uses it only to pre-mark rows with a matching
     * mobile, and it stays null for a new assignment.
     */
    public List<HomeworkListEntity.PushHomeworkListBean.StudentListBean> selectedStudents;
    /**
     * Sent as push_homework_id, on the edit path only.
     */
    public int pushHomeworkId;
    /**
     * Adapter position of the last class row tapped; onActivityResult writes the returned student
     * list back to this row.
     */
    public int clickedStudentIndex;
    public String scoreName;
    /**
     * Shown while an upload runs and dismissed by both result callbacks.
     */
    public Dialog progressDialog;
    /**
     * Keyboard options of the score. They build the keyboard wheel list and are forwarded by
     * moreHomework.
     */
    public String scoreKeyboard;
    /**
     * Tempo from the intent, 40 when absent; the speed dialog's reset button restores it.
     */
    public int initialTempo;
    /**
     * Null until onStudents succeeds, and pushHomework refuses to send while it is null.
     */
    public ChooseStudentAdapter studentAdapter;
    /**
     * Raw keyboard extra for a new assignment, forwarded unchanged by moreHomework; it stays null
     * on the edit path.
     */
    public String presetKeyboard;


    /**
     * Dates picked in the date dialog. Today is added when that dialog is first built, and the
     * calendar's selection replaces the list on confirm.
     */
    public List<Calendar> selectedDates;

    /**
     * Not used by this screen; it exists to satisfy ScoreCallback.
     */
    @Override
    public void onScoreYanZou(boolean isSuccess, String msg, ScoreYanZouEntity value, boolean isFirst, boolean isMe) {

    }

    @Override
    public void initParams() {
        // ButterKnife.bind must run after setContentView, so that every @BindView field exists
        // before initData2 reads it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_push_homework);
        ButterKnife.bind(this);
        // Landscape is requested only when a different orientation is currently set.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // These extras are read on both paths: the tempo falls back to 40 and the score id to -1.
        initialTempo = getIntent().getIntExtra("tempo", 40);
        scoreId = getIntent().getIntExtra("score_id", -1);
        homeworkBean = getIntent().getParcelableExtra("entity");
        scoreKeyboard = getIntent().getStringExtra("scoreKeyboard");
        scoreName = getIntent().getStringExtra("score_name");
        // The time label starts at the current moment in seconds; the date dialog later replaces
        // it with the first chosen date.
        tvTime.setText(DateUtils.getCurrentTimePoint(System.currentTimeMillis() / 1000));
        // Edit path: every setting comes from the existing assignment. pendingKeyboard starts
        // equal to keyboard, so confirming the keyboard dialog without scrolling keeps it.
        if (homeworkBean != null) {
            tempo = homeworkBean.getTempo();
            mode = homeworkBean.getMode();
            practiceNum = homeworkBean.getPractice_num();
            point = homeworkBean.getPoint();
            keyboard = ScoreInfoUtils.getKeyBoard(homeworkBean.getKeyboard());
            pendingKeyboard = keyboard;
            startTime = homeworkBean.getStart_time();
            endTime = homeworkBean.getEnd_time();
            selectedStudents = homeworkBean.getStudent_list();
            pushHomeworkId = homeworkBean.getPush_homework_id();
            segmentEnd = homeworkBean.getSegment_end();
            segmentStart = homeworkBean.getSegment_start();
        } else {
            // New path: start and end both equal today's midnight, divided by 1000 into seconds
            // like every timestamp here. Segment bounds default to -1 and mode defaults to 1 when
            // the extras are missing.
            startTime = DateUtils.getZeroClockTimestamp(System.currentTimeMillis()) / 1000;
            endTime = startTime;
            tempo = initialTempo;
            presetKeyboard = getIntent().getStringExtra("keyboard");
            segmentEnd = getIntent().getIntExtra("segment_end", -1);
            segmentStart = getIntent().getIntExtra("segment_start", -1);
            mode = getIntent().getIntExtra("model", 1);
            keyboard = ScoreInfoUtils.getKeyBoard(presetKeyboard);
            pendingKeyboard = keyboard;
        }
        // A mode of -1 is treated as 1, so that value never reaches the label or the upload.
        if (mode == -1) {
            mode = 1;
        }

        // Mode 0 shows the 识谱 label; any other value shows the 纠错 label.
        tvModel.setText(mode == 0 ? "识谱模式" : "纠错模式");
        mTvSpeed.setText(tempo + "");
        tvKeyboard.setText(keyboard);
        tvYaoQiu.setText(practiceNum + "次");
        tvPoint.setText(point + "分");

        // The segment row appears only when both bounds are set. If either is -1 the row is
        // hidden, though both values are still sent on upload.
        if (segmentStart != -1 && segmentEnd != -1) {
            tvSegment.setVisibility(View.VISIBLE);
            tvSegment.setText("分段：" + segmentStart + "-" + segmentEnd);
        } else {
            tvSegment.setVisibility(View.GONE);
        }
        // Students load asynchronously; the list and studentAdapter exist only after onStudents
        // succeeds.
        presenter.loadStudents(UserSession.getInstance().getMobile());


    }

    @OnClick(R.id.iv_back)
    public void finish(View view) {
        // Calls the no-argument Activity.finish, not this one-argument overload, so it does not
        // recurse.
        finish();
    }

    @OnClick(R.id.tv_model)
    public void model(View view) {
        if (modelDialog != null) {
            modelDialog.show();
            return;
        }
        // Built on the first tap only; the cached branch above re-shows it with its previous wheel
        // position.
        modelDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_model);
        modelDialog.show();
        // Outside touches and the back key do not close it, so only the two buttons end the
        // dialog.
        modelDialog.setCanceledOnTouchOutside(false);
        modelDialog.setCancelable(false);
        Window window = modelDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(params);
        // Wheel order is the reverse of the mode numbers: index 0 is 纠错 (mode 1) and index 1 is 识谱
        // (mode 0).
        List<String> modeList = new ArrayList<>();
        modeList.add("纠错模式");
        modeList.add("识谱模式");
        WheelView wheelView = modelDialog.findViewById(R.id.wv_model);
        wheelView.setCyclic(false);
        wheelView.setTextSize(14);
        wheelView.setTextColorCenter(getResources().getColor(R.color.white));
        wheelView.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return modeList.size();
            }

            @Override
            public String getItem(int index) {
                return modeList.get(index);
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });
        modelDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> modelDialog.dismiss());
        modelDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // The wheel is read only on confirm, so scrolling and then cancelling changes nothing.
            // For example, index 1 sets mode 0.
            int currentItem = wheelView.getCurrentItem();
            tvModel.setText(modeList.get(currentItem));
            if (currentItem == 0) {
                mode = 1;
            } else {
                mode = 0;
            }
            // playBack and its label are also reset here. setHuiFang refuses to open while mode is
            // 0, so this is the only place the value is cleared before upload.
            if (mode == 0) {
                //识谱模式是不能回放的

                playBack = 0;
                tvHuiFang.setText("关闭");
            }
            modelDialog.dismiss();
        });
    }


    @OnClick(R.id.tv_keyboard)
    public void keyboard(View view) {
        if (keyboardDialog != null) {
            keyboardDialog.show();
            return;
        }
        keyboardDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_model);
        keyboardDialog.show();
        keyboardDialog.setCancelable(false);
        keyboardDialog.setCanceledOnTouchOutside(false);
        Window window = keyboardDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(params);
        TextView mTvTitle = keyboardDialog.findViewById(R.id.tv_title);
        mTvTitle.setText("键盘");

        WheelView wheelView = keyboardDialog.findViewById(R.id.wv_model);
        wheelView.setCyclic(false);
        wheelView.setTextSize(14);
        wheelView.setTextColorCenter(getResources().getColor(R.color.white));
        keyboardDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> keyboardDialog.dismiss());
        // Confirm copies pendingKeyboard, which the selection listener below keeps in step with
        // the wheel.
        keyboardDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            keyboard = pendingKeyboard;
            tvKeyboard.setText(keyboard);
            keyboardDialog.dismiss();
        });
        // Options are derived from scoreKeyboard by ScoreInfoUtils, not from the current keyboard
        // value.
        List<String> keyboardList = ScoreInfoUtils.getKeyBoardList(scoreKeyboard);
        wheelView.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return keyboardList.size();
            }

            @Override
            public String getItem(int index) {
                return keyboardList.get(index);
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });
        // Fires on scroll, not on confirm. pendingKeyboard therefore survives a cancel, and the
        // next confirm applies the last scrolled choice.
        wheelView.setOnItemSelectedListener(index -> pendingKeyboard = keyboardList.get(index));
    }

    @OnClick(R.id.tv_speed)
    public void speed(View view) {
        // Unlike the wheel dialogs, this one stays cancelable and changes tempo live, with no
        // confirm step. Its dismiss listener syncs the main label however it closes.
        if (speedDialog != null) {
            speedDialog.show();
            return;
        }
        speedDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_speed);
        speedDialog.show();
        Window window = speedDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // Lifts the dialog 70dp above the bottom edge.
        params.y = ScreenUtils.dip2px(70.0f);
        params.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(params);
        // Label inside the dialog, shadowing the field of the same name.
        TextView mTvSpeed = speedDialog.findViewById(R.id.tv_speed);
        SeekBar seekBar = speedDialog.findViewById(R.id.seekBar);
        seekBar.setProgress(tempo);
        mTvSpeed.setText(tempo + "");
        speedDialog.findViewById(R.id.tv_yuansu).setOnClickListener(v -> {
            // Reset restores the intent tempo, for example 40 when no tempo extra was passed.
            tempo = initialTempo;
            seekBar.setProgress(tempo);
            mTvSpeed.setText(tempo + "");
        });
        speedDialog.findViewById(R.id.img_jian).setOnClickListener(v -> {
            // The minus and plus buttons step by one and stop at 40 and 240. The seek bar below
            // writes its progress to tempo without these bounds checks.
            if (tempo > 40) {
                tempo--;
            }
            seekBar.setProgress(tempo);
            mTvSpeed.setText(tempo + "");
        });
        speedDialog.findViewById(R.id.img_add).setOnClickListener(v -> {
            if (tempo < 240) {
                tempo++;
            }
            seekBar.setProgress(tempo);
            mTvSpeed.setText(tempo + "");
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tempo = progress;
                seekBar.setProgress(tempo);
                mTvSpeed.setText(tempo + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        speedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Uses the activity's mTvSpeed, so the main screen shows the final tempo after the
                // dialog closes.
                PushHomeworkActivity.this.mTvSpeed.setText("" + tempo);
            }
        });
    }

    /**
     * Speed dialog, cached after the first tap like the others.
     */
    public Dialog speedDialog;

    @OnClick(R.id.tv_time)
    public void startTime(View view) {
        //选择日期
        if (dateDialog != null) {
            dateDialog.show();
            return;
        }
        // Centred calendar dialog in multi-select mode, allowing up to 100 days.
        dateDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_choose_date_port);
        dateDialog.show();
        dateDialog.setCanceledOnTouchOutside(false);
        dateDialog.setCancelable(false);
        dateDialog.getWindow().setGravity(Gravity.CENTER);
        TextView tvDate = dateDialog.findViewById(R.id.tv_date);
        CalendarView calendarView = dateDialog.findViewById(R.id.calendarView);
        calendarView.setCalendarItemHeight(ScreenUtils.dip2px(40));
        tvDate.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        calendarView.setSelectMultiMode();
        calendarView.setMaxMultiSelectSize(100);
        dateDialog.findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToPre();
            }
        });
        dateDialog.findViewById(R.id.img_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToNext();
            }
        });
        // Today is preselected in both the calendar and selectedDates, so confirming without
        // changes sends one day.
        Calendar today = new Calendar();
        today.setYear(calendarView.getCurYear());
        today.setMonth(calendarView.getCurMonth());
        today.setDay(calendarView.getCurDay());
        calendarView.putMultiSelect(today);
        if (selectedDates == null) {
            selectedDates = new ArrayList<>();
        }
        selectedDates.add(today);
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                tvDate.setText(year + "年" + month + "月");
            }
        });
        calendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
            @Override
            public void onCalendarMultiSelectOutOfRange(Calendar calendar) {

            }

            @Override
            public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {

            }

            @Override
            public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {

            }

        });
        dateDialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces selectedDates with the calendar's current selection. The label shows
                // the first entry and the count; for example, three picked days show 共计：3天.
                PushHomeworkActivity.this.selectedDates = calendarView.getMultiSelectCalendars();
                if (selectedDates != null && selectedDates.size() > 0) {
                    PushHomeworkActivity.this.tvTime.setText(DateUtils.getCurrentTimePoint(PushHomeworkActivity.this.selectedDates.get(0).getTimeInMillis() / 1000));
                    PushHomeworkActivity.this.tvDayNum.setText("共计：" + PushHomeworkActivity.this.selectedDates.size() + "天");
                } else {
                    // With nothing picked the labels show -- and 0 days, and pushHomework will
                    // then refuse to send.
                    PushHomeworkActivity.this.tvTime.setText("--");
                    PushHomeworkActivity.this.tvDayNum.setText("共计：0天");
                }
                PushHomeworkActivity.this.dateDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.tv_huifang)
    public void setHuiFang(View view) {
        // Playback cannot be set in 识谱 mode, so taps are ignored while mode is 0.
        if (mode == 0) {
            return;
        }
        if (huiFangDialog != null) {
            huiFangDialog.show();
            return;
        }
        huiFangDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_model);
        huiFangDialog.show();
        huiFangDialog.setCanceledOnTouchOutside(false);
        huiFangDialog.setCancelable(false);
        Window window = huiFangDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(params);
        List<String> playBackList = new ArrayList<>();
        playBackList.add("关闭");
        playBackList.add("开启");
        WheelView wheelView = huiFangDialog.findViewById(R.id.wv_model);
        TextView mTvTitle = huiFangDialog.findViewById(R.id.tv_title);
        mTvTitle.setText("回放");
        wheelView.setCyclic(false);
        wheelView.setTextSize(14);
        wheelView.setTextColorCenter(getResources().getColor(R.color.white));
        wheelView.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return playBackList.size();
            }

            @Override
            public String getItem(int index) {
                return playBackList.get(index);
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });
        // Cancel rolls the wheel back to the committed playBack, so the next show starts there.
        huiFangDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            wheelView.setCurrentItem(playBack);
            huiFangDialog.dismiss();
        });
        huiFangDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // The wheel index is the stored value: 0 for 关闭 and 1 for 开启.
            playBack = wheelView.getCurrentItem();
            tvHuiFang.setText(playBackList.get(playBack));
            huiFangDialog.dismiss();
        });
    }

    @OnClick(R.id.tv_yaoqiu)
    public void yaoqiu(View view) {
        if (yaoQiuDialog != null) {
            yaoQiuDialog.show();
            return;
        }
        yaoQiuDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_model);
        yaoQiuDialog.show();
        yaoQiuDialog.setCancelable(false);
        yaoQiuDialog.setCanceledOnTouchOutside(false);
        Window window = yaoQiuDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(params);
        TextView mTvTitle = yaoQiuDialog.findViewById(R.id.tv_title);
        mTvTitle.setText("练习次数");

        WheelView wheelView = yaoQiuDialog.findViewById(R.id.wv_model);
        wheelView.setCyclic(false);
        wheelView.setTextSize(14);
        wheelView.setTextColorCenter(getResources().getColor(R.color.white));
        yaoQiuDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> yaoQiuDialog.dismiss());
        yaoQiuDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Stores pendingPracticeNum, which is initialised below and updated whenever the wheel
            // scrolls.
            practiceNum = pendingPracticeNum;
            tvYaoQiu.setText(practiceNum + "次");
            yaoQiuDialog.dismiss();
        });
        // Counts run from 1 through 51. Index i maps to i + 1, which is why the listener adds one.
        List<Integer> numberList = new ArrayList<>();
        for (int i = 1; i < 52; i++) {
            numberList.add(i);
        }
        wheelView.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return numberList.size();
            }

            @Override
            public String getItem(int index) {
                return numberList.get(index) + "";
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });
        wheelView.setOnItemSelectedListener(index -> pendingPracticeNum = (index + 1));
        // Starts on index 2, the count 3, matching the practiceNum default; it starts there
        // whatever practiceNum holds.
        wheelView.setCurrentItem(2);
        pendingPracticeNum = numberList.get(2);
    }

    @OnClick(R.id.tv_point)
    public void point(View view) {
        if (pointDialog != null) {
            pointDialog.show();
            return;
        }
        pointDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_model);
        pointDialog.show();
        pointDialog.setCancelable(false);
        pointDialog.setCanceledOnTouchOutside(false);
        Window window = pointDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(params);
        TextView mTvTitle = pointDialog.findViewById(R.id.tv_title);
        mTvTitle.setText("分数");

        WheelView wheelView = pointDialog.findViewById(R.id.wv_model);
        wheelView.setCyclic(false);
        wheelView.setTextSize(14);
        wheelView.setTextColorCenter(getResources().getColor(R.color.white));
        pointDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> pointDialog.dismiss());
        pointDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            point = pendingPoint;
            tvPoint.setText(point + "分");
            pointDialog.dismiss();
        });
        // Scores run from 50 to 95 in steps of 5 (ten entries), then from 96 to 100 one at a time
        // (five more), fifteen in all.
        List<Integer> pointList = new ArrayList<>();
        for (int i = 50; i < 96; i = i + 5) {
            pointList.add(i);
        }
        for (int i = 96; i < 101; i++) {
            pointList.add(i);
        }
        wheelView.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return pointList.size();
            }

            @Override
            public String getItem(int index) {
                return pointList.get(index) + "";
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                pendingPoint = pointList.get(index);
            }
        });
        // size - 7 is index 8, the value 90, matching the point default. Like the count wheel, it
        // starts there whatever point holds.
        wheelView.setCurrentItem(pointList.size() - 7);
        pendingPoint = pointList.get(pointList.size() - 7);

    }

    @OnClick(R.id.tv_more_homework)
    public void moreHomework() {
        // Opens the score homework route with the extras initData2 reads on the new path. It
        // passes the intent tempo and the raw keyboard, but the current mode and segment.
        ARouter.getInstance().build("/app/ScoreHomeworkActivity")
                .withInt("score_id", scoreId)
                .withString("score_name", scoreName)
                .withInt("tempo", initialTempo)
                .withString("scoreKeyboard", scoreKeyboard)
                .withString("keyboard", presetKeyboard)
                .withInt("segment_end", segmentEnd)
                .withInt("segment_start", segmentStart)
                .withInt("model", mode)
                .navigation();
    }

    @OnClick(R.id.tv_push_homework)
    public void pushHomework(View view) {

        // When the date dialog was never opened, the only date is today's midnight. Otherwise
        // dates come from selectedDates, which must not be empty.
        JSONArray timeList = null;
        if (dateDialog == null) {
            timeList = new JSONArray();
            timeList.put(DateUtils.getZeroClockTimestamp(System.currentTimeMillis()) / 1000);

        } else {
            if (selectedDates == null || selectedDates.size() == 0) {
                showMessage("请选择时间");
                return;
            }
            timeList = new JSONArray();
            for (Calendar date : selectedDates) {
                // Each chosen day is reduced to its midnight and divided by 1000 into seconds.
                long timestamp = DateUtils.getZeroClockTimestamp(date.getTimeInMillis());
                timeList.put(timestamp / 1000);
            }
        }
        // Students have not loaded yet, so there is nothing to pick.
        if (studentAdapter == null) {
            showMessage("请选择学生");
            return;
        }
        // Stays null until the first selected mobile, so the check after the loop covers both an
        // empty list and no selection.
        JSONArray studentList = null;
        List<StudentsOfTeacherEntity.StudentListBean> data = studentAdapter.getData();
        for (StudentsOfTeacherEntity.StudentListBean bean : data) {
            // Rows with an empty mobile are classes, and their selected members come from
            // getStudent_listX. Plain rows count only when they are selected themselves.
            if (TextUtils.isEmpty(bean.getMobile())) {
                List<StudentsOfTeacherEntity.StudentListBean> studentListX = bean.getStudent_listX();
                for (StudentsOfTeacherEntity.StudentListBean listX : studentListX) {
                    if (listX.isSelected()) {
                        if (studentList == null)
                            studentList = new JSONArray();
                        studentList.put(listX.getMobile());
                    }
                }
            } else {
                if (bean.isSelected()) {
                    if (studentList == null)
                        studentList = new JSONArray();
                    studentList.put(bean.getMobile());
                }
            }
        }

        if (studentList == null || studentList.length() == 0) {
            showMessage("请选择学生");
            return;
        }

        try {
            // The progress dialog goes up before the presenter call, and each result callback
            // dismisses it.
            progressDialog = DialogUtils2.createDialog(this, "正在处理...");
            DialogUtils2.showDialog(progressDialog);

            // Edit path: one flat object with the assignment id, start and end times and opt 0,
            // sent with uploadScoreJson.
            if (homeworkBean != null) {
                JSONObject jsonObject = new JSONObject();


                jsonObject.put("student_list", studentList);
                jsonObject.put("segment_end", segmentEnd);
                jsonObject.put("segment_start", segmentStart);
                jsonObject.put("teacher_mobile", UserSession.getInstance().getMobile());
                jsonObject.put("point", point);
                jsonObject.put("score_id", scoreId);
                jsonObject.put("play_back", playBack);
                jsonObject.put("practice_num", practiceNum);
                jsonObject.put("mode", mode);
                jsonObject.put("start_time", startTime);
                jsonObject.put("end_time", endTime);
                jsonObject.put("tempo", tempo);
                jsonObject.put("create_time", System.currentTimeMillis() / 1000);
                // keyboard holds the label text, so it is converted with getKeyBoardStr before
                // sending.
                jsonObject.put("keyboard", ScoreInfoUtils.getKeyBoardStr(keyboard));
                jsonObject.put("time_list", timeList);
                jsonObject.put("opt", 0);
                jsonObject.put("push_homework_id", pushHomeworkId);
                String jsonObj = jsonObject.toString();
                presenter.uploadScoreJson(jsonObj);

            } else {
                // New path: the score settings go into a one-element score_list alongside the
                // students, dates and teacher, sent with saveScoreDetail.
                JSONObject scoreObject_ = new JSONObject();
                scoreObject_.put("score_id", scoreId);
                scoreObject_.put("play_back", playBack);
                scoreObject_.put("practice_num", practiceNum);
                scoreObject_.put("mode", mode);
                // A tempo of 0 becomes 40 on this path only, and the field itself is changed.
                if (tempo == 0) {
                    tempo = 40;
                }
                scoreObject_.put("tempo", tempo);
                scoreObject_.put("keyboard", ScoreInfoUtils.getKeyBoardStr(keyboard));
                scoreObject_.put("point", point);
                scoreObject_.put("segment_end", segmentEnd);
                scoreObject_.put("segment_start", segmentStart);

                JSONArray scoreList = new JSONArray();
                scoreList.put(scoreObject_);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("student_list", studentList);
                jsonObject.put("time_list", timeList);
                jsonObject.put("teacher_mobile", UserSession.getInstance().getMobile());
                jsonObject.put("score_list", scoreList);
                jsonObject.put("create_time", System.currentTimeMillis() / 1000);
                String jsonObj = jsonObject.toString();
                presenter.saveScoreDetail(jsonObj);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ScorePresenter4 createPresenter() {
        // The presenter reports back through the ScoreCallback methods below.
        return new ScorePresenter4(this);
    }

    @Override
    public void onResultUpdated(boolean isSuccess, String msg, NormalResult value) {
        // Both result callbacks close the progress dialog, then finish on success or show the
        // message on failure.
        DialogUtils2.dismissDialog(progressDialog);
        if (isSuccess) {
            showMessage("操作成功");
            finish();
        } else {
            showMessage(msg);
        }

    }

    @Override
    public void onResult(boolean isSuccess, String msg, NormalResult value) {
        DialogUtils2.dismissDialog(progressDialog);
        if (isSuccess) {
            showMessage("操作成功");
            finish();
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onStudents(boolean isSuccess, String msg, StudentsOfTeacherEntity value) {
        // Class rows are placed before single students. On the edit path, rows whose mobile
        // matches an assigned student are marked selected before the adapter is built.
        if (isSuccess) {
            if (value == null) {
                return;
            }
            List<StudentsOfTeacherEntity.StudentListBean> student_list = value.getStudent_list();
            List<StudentsOfTeacherEntity.StudentListBean> list = new ArrayList();
            list.addAll(value.getClass_list());
            list.addAll(student_list);
            if (selectedStudents != null) {

                for (StudentsOfTeacherEntity.StudentListBean listBean : list) {
                    if (TextUtils.isEmpty(listBean.getMobile())) {
                        List<StudentsOfTeacherEntity.StudentListBean> studentListX = listBean.getStudent_listX();
                        for (StudentsOfTeacherEntity.StudentListBean bean : studentListX) {
                            for (HomeworkListEntity.PushHomeworkListBean.StudentListBean studentListBean : selectedStudents) {
                                // Matching is by mobile string, and the break stops at the first
                                // match for each row.
                                if (bean.getMobile().equals(studentListBean.getMobile())) {
                                    bean.setSelected(true);
                                    break;
                                }
                            }
                        }
                    } else {
                        for (HomeworkListEntity.PushHomeworkListBean.StudentListBean studentListBean : selectedStudents) {
                            if (listBean.getMobile().equals(studentListBean.getMobile())) {
                                listBean.setSelected(true);
                                break;
                            }
                        }
                    }
                }
            }
            // studentAdapter is assigned inside setupStudentAdapter before initRecyclerView
            // receives it.
            initRecyclerView(setupStudentAdapter(list), null, 5);

        } else {
            showMessage(msg);
        }
    }


    private BaseQuickAdapter setupStudentAdapter(List<StudentsOfTeacherEntity.StudentListBean> list) {
        studentAdapter = new ChooseStudentAdapter(this, list);
        studentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is saved before launching, so onActivityResult can find the same class
            // row.
            StudentsOfTeacherEntity.StudentListBean item = studentAdapter.getItem(position);
            clickedStudentIndex = position;
            if (TextUtils.isEmpty(item.getMobile())) {
                // a class entry: pick its students on a separate screen
                Intent intent = new Intent(context, ChooseClassStudentLandActivity.class);
                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) item.getStudent_listX());
                intent.putExtra("title", item.getName());
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent, 1);
            } else {
                // Single students toggle in place, and only that row redraws.
                item.setSelected(!item.isSelected());
                studentAdapter.notifyItemChanged(position);
            }
        });
        return studentAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must be 1. Any other result, such as a back
        // press, leaves the class row untouched.
        if (resultCode == 1) {
            if (requestCode == 1) {
                List<StudentsOfTeacherEntity.StudentListBean> list = data.getParcelableArrayListExtra("list");
                StudentsOfTeacherEntity.StudentListBean item = studentAdapter.getItem(clickedStudentIndex);
                // Replaces the class row's student list with the one returned by the chooser;
                // pushHomework later reads its selected members.
                item.setStudent_listX(list);
                studentAdapter.notifyItemChanged(clickedStudentIndex);
            }
        }
    }
}
