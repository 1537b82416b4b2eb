/*
 * Lets a teacher push one score as homework to chosen students or classes on one or more days.
 * After initData loads the teacher's students, receive loads the score a PushHomeworkPortMsg
 * names, and onScoreYanZou derives the beat count, tempo and keyboard from it. Each tap on a
 * settings label opens a bottom wheel dialog, built on first use and reused. The wheel writes a
 * pending field and confirm copies it to the committed field and label. pushHomework reads only
 * the committed fields, the date list and the adapter's selection flags to build one JSON request.
 * onResult closes the screen on success.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.haibin.calendarview.Calendar;
import app.config2.UserSession;
import app.view.ScoreCallback;
import app.presenter.ScorePresenter4;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.haibin.calendarview.CalendarView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.HomeworkListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.model.eventbusmsg.PushHomeworkPortMsg;
import com.dormetra.app.ui.activity.ChooseClassStudentActivity;
import com.dormetra.app.ui.activity.QKActivity;
import com.dormetra.app.ui.adapter.ChooseStudentAdapter;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScoreInfoUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets its calls back from ScorePresenter4 through ScoreCallback: onStudents after loadStudents,
 * onScoreYanZou after loadScore, and onResult after a save or update request.
 */
public class SinglePushHomeworkFragment extends BaseMvpFragment<ScorePresenter4> implements ScoreCallback {
    @BindView(R.id.tv_speed)
    public TextView mTvSpeed;
    @BindView(R.id.tv_day)
    public TextView tvDayNum;
    /**
     * Each dialog field stays null until its first tap and is then reused, so a dialog's wheel
     * contents and listeners are set up once per dialog object.
     */
    public Dialog keyboardDialog;
    public Dialog speedDialog;
    public Dialog modelDialog;
    public Dialog practiceDialog;
    public Dialog playBackDialog;
    public Dialog segmentStartDialog;
    public Dialog segmentEndDialog;
    public Dialog pointDialog;
    /**
     * Shared by receive and pushHomework and created by whichever runs first. onScoreYanZou and
     * onResult both dismiss it.
     */
    public Dialog loadingDialog;
    /**
     * Committed count, sent as practice_num. The default of 3 matches the practice wheel's
     * starting index 2, because that wheel stores index + 1.
     */
    public int practiceNum = 3;
    /**
     * Sent as play_back. It is forced to 0 whenever identify mode (mode 0) is confirmed.
     */
    public int playBack;//0关闭  1开启
    /**
     * Committed passing score, sent as point. The default 90 is the entry the point wheel starts
     * on.
     */
    public int point = 90;
    public int mode = 1;//0识谱模式，1纠错模式
    /**
     * Starts at 0 and takes the score's tempo on load. The speed dialog changes it directly, with
     * no pending copy, and pushHomework sends 40 in place of 0.
     */
    public int tempo;
    /**
     * Set only by receive. A value of 0 or less makes pushHomework refuse with a message.
     */
    public int scoreId;
    /**
     * A value of -1 means no segment bound chosen. onScoreYanZou puts both bounds back to -1 for
     * each new score.
     */
    public int segmentStart = -1;
    public int segmentEnd = -1;
    /**
     * Display label for the keyboard. It is converted with ScoreInfoUtils.getKeyBoardStr only when
     * the request is built.
     */
    public String keyboard = "上+下+脚";
    /**
     * Beat number (1-based) under the segment wheel, copied to segmentStart only on confirm.
     */
    public int segmentStartPending = 1;
    public int segmentEndPending = 1;
    public Dialog timeDialog;
    public int practiceNumPending = 3;
    /**
     * Stays -1 until the point dialog is first built. Confirm only happens inside that dialog,
     * after this value has been set from the wheel's starting entry.
     */
    public int pointPending = -1;
    /**
     * Number of beat entries in the loaded score. A value of 0 means no score yet and blocks both
     * segment pickers.
     */
    public int totalBeats = 0;
    /**
     * Raw keyboard value from the score. The keyboard wheel's list is derived from it.
     */
    public String scoreKeyboard;
    /**
     * True right after a score loads. The next tap on the segment bound rebuilds its dialog so the
     * wheel covers the new beat count.
     */
    public boolean segmentEndFirst = true;
    public boolean segmentStartFirst = true;
    public ChooseStudentAdapter studentAdapter;
    /**
     * The adapter position last tapped. onActivityResult uses it to find the class entry that
     * ChooseClassStudentActivity edited.
     */
    public int selectedPosition;
    public String keyboardPending = "上+下+脚";
    @BindView(R.id.tv_keyboard)
    public TextView tvKeyboard;
    @BindView(R.id.tv_yaoqiu)
    public TextView tvYaoQiu;
    @BindView(R.id.tv_point)
    public TextView tvPoint;
    @BindView(R.id.tv_start_segment)
    public TextView tvSegmentStart;
    @BindView(R.id.tv_end_segment)
    public TextView tvSegmentEnd;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_model)
    public TextView tvModel;
    @BindView(R.id.tv_huifang)
    public TextView tvHuiFang;
    /**
     * When non-null, pushHomework sends an update (opt 0 plus pushHomeworkId) through
     * uploadScoreJson rather than a new save.
     */
    public HomeworkListEntity.PushHomeworkListBean editingHomework;
    public int pushHomeworkId;
    /**
     * Holds today as soon as the date dialog is built. It is replaced by the calendar's selection
     * on confirm, and pushHomework turns each entry into a midnight timestamp.
     */
    public List<Calendar> selectedDates;
    public Dialog unusedDialog;
    /**
     * The loaded score's own tempo, kept so the speed dialog's reset button can restore it after
     * edits.
     */
    public int defaultTempo;

    @Override
    public ScorePresenter4 createPresenter() {
        return new ScorePresenter4(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so the base class decides where rootView is attached.
        // Binding runs right after, so the views exist before initData.
        rootView = inflater.inflate(R.layout.fragment_push_homework_single, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Builds the adapter for the mixed list of classes and students and stores it in
     * studentAdapter. pushHomework and onActivityResult read selection state back from this
     * adapter.
     */
    private BaseQuickAdapter initStudentList(List<StudentsOfTeacherEntity.StudentListBean> studentList) {
        studentAdapter = new ChooseStudentAdapter(activity, studentList);
        studentAdapter.setOnItemClickListener((adapter, view, position) -> {
            StudentsOfTeacherEntity.StudentListBean item = studentAdapter.getItem(position);
            selectedPosition = position;
            if (TextUtils.isEmpty(item.getMobile())) {
                // A class entry: pick its students in a separate screen
                Intent intent = new Intent(activity, ChooseClassStudentActivity.class);
                // Sends the class's nested students as a parcelable list with request code 1. The
                // edited list comes back through onActivityResult and replaces this entry's list.
                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) item.getStudent_listX());
                intent.putExtra("title", item.getName());
                startActivityForResult(intent, 1);
            } else {
                // A single student just flips its own flag. Only that row is redrawn, and
                // pushHomework collects the flag later.
                boolean selected = item.isSelected();
                item.setSelected(!selected);
                studentAdapter.notifyItemChanged(position);
            }
        });
        return studentAdapter;
    }

    public static Fragment newInstance() {
        return new SinglePushHomeworkFragment();
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Starts the student request, which answers in onStudents. It also shows the current time
        // and the default point before any date or score is picked.
        presenter.loadStudents(UserSession.getInstance().getMobile());
        tvTime.setText(DateUtils.getCurrentTimePoint(System.currentTimeMillis() / 1000));
        tvPoint.setText(point + "分");
    }

    @Override
    public void onResult(boolean success, String msg, NormalResult result) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            showMessage("操作成功");
            activity.finish();
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onResultUpdated(boolean success, String msg, NormalResult result) {

    }

    @Override
    public void onScoreYanZou(boolean success, String msg, ScoreYanZouEntity entity, boolean isLocalImg, boolean isLocalAudio) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            // Forces the next tap on each segment label to rebuild its dialog for the new beat
            // count.
            segmentEndFirst = true;
            segmentStartFirst = true;
            ScoreYanZouEntity.ScoreInfoBean scoreInfo = entity.getScore_info();
            if (scoreInfo == null) {
                showMessage("数据异常，请稍后再试");
                return;
            }
            tempo = scoreInfo.getTempo();
            defaultTempo = tempo;
            // Counts every entry of every page. For example, pages holding 3 and 4 entries give
            // totalBeats 7, so the segment wheels offer 1 to 7.
            totalBeats = 0;
            List<List<ScoreYanZouEntity.ScoreInfoBean.PagesBean>> pages = scoreInfo.getPages();
            for (int j = 0; j < pages.size(); j++) {
                for (ScoreYanZouEntity.ScoreInfoBean.PagesBean k : pages.get(j)) {
                    totalBeats++;
                }
            }
            keyboard = ScoreInfoUtils.getKeyBoard(scoreInfo.getKeyboard());
            // Keeps the pending value equal to the score's keyboard, so confirming the keyboard
            // wheel without scrolling does not fall back to an old choice.
            keyboardPending = keyboard;
            scoreKeyboard = scoreInfo.getKeyboard();
            // The keyboard wheel is built from scoreKeyboard, so it is built again for this score.
            keyboardDialog = null;
            // Segment bounds from an earlier score may exceed the new beat count, so they are
            // cleared. The pending values go back to 1, the first wheel entry.
            segmentEnd = -1;
            segmentStart = -1;
            segmentStartPending = 1;
            segmentEndPending = 1;
            tvSegmentStart.setText("--");
            tvSegmentEnd.setText("--");
            tvModel.setText(mode == 0 ? "识谱模式" : "纠错模式");
            mTvSpeed.setText(tempo + "");
            tvKeyboard.setText(keyboard);
            tvYaoQiu.setText(practiceNum + "次");
            tvPoint.setText(point + "分");
            tvName.setText(scoreInfo.getName());
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onStudents(boolean success, String msg, StudentsOfTeacherEntity entity) {
        if (success) {
            if (entity == null) {
                return;
            }
            List<StudentsOfTeacherEntity.StudentListBean> student_list = entity.getStudent_list();
            List<StudentsOfTeacherEntity.StudentListBean> list = new ArrayList<>();
            List<StudentsOfTeacherEntity.StudentListBean> classEntityList = entity.getClass_list();
            // Classes come first, so they take the top positions in the grid. The click handler
            // and pushHomework tell classes apart by an empty mobile, not by their position.
            list.addAll(classEntityList);
            list.addAll(student_list);
            // Tablets get a 6-column grid with spacing from dimension resources, and other devices
            // get 4 columns with fixed dp spacing.
            if (ScreenUtils.isTabletDevice(activity)) {
                GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(6, (int) activity.getResources().getDimension(R.dimen.dp_25), (int) activity.getResources().getDimension(R.dimen.dp_50));
                initDefaultGridRecyclerView(initStudentList(list), itemDecoration, 6, R.id.recyclerView);
            } else {
                GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(4, ScreenUtils.dip2px(11), ScreenUtils.dip2px(20));
                initDefaultGridRecyclerView(initStudentList(list), itemDecoration, 4, R.id.recyclerView);
            }
        } else {
            showMessage(msg);
        }
    }

    @Subscribe
    public void receive(PushHomeworkPortMsg msg) {
        if (msg.type != 1) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = DialogUtils2.createLoadingDialog(activity, "正在处理...");
        }
        DialogUtils2.showDialog(loadingDialog);
        scoreId = msg.score_id;
        // The loading dialog stays up until onScoreYanZou dismisses it, on both success and
        // failure.
        presenter.loadScore(scoreId, null);
    }

    @OnClick(R.id.tv_select)
    public void select(View view) {
        Intent intent = new Intent(activity, QKActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.tv_model)
    public void model(View view) {
        if (modelDialog == null) {
            modelDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_model);
            modelDialog.show();
            modelDialog.setCanceledOnTouchOutside(false);
            modelDialog.setCancelable(false);
            Window window = modelDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth(activity);
            window.setAttributes(params);
            List<String> options = new ArrayList<>();
            options.add("纠错模式");
            options.add("识谱模式");
            WheelView wheelView = modelDialog.findViewById(R.id.wv_model);
            wheelView.setCyclic(false);
            wheelView.setTextSize(14);
            wheelView.setTextColorCenter(getResources().getColor(R.color.white));
            wheelView.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return options.size();
                }

                @Override
                public String getItem(int index) {
                    return options.get(index);
                }

                @Override
                public int indexOf(String o) {
                    return 0;
                }
            });
            modelDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> modelDialog.dismiss());
            modelDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                int currentItem = wheelView.getCurrentItem();
                tvModel.setText(options.get(currentItem));
                if (currentItem == 0) {
                    mode = 1;
                } else {
                    mode = 0;
                }
                // Identify mode always turns playback off and resets its label. setHuiFang then
                // refuses to open while mode is 0.
                if (mode == 0) {
                    playBack = 0;
                    tvHuiFang.setText("关闭");
                }
                modelDialog.dismiss();
            });
        } else {
            modelDialog.show();
        }
    }

    @OnClick(R.id.tv_keyboard)
    public void keyboard(View view) {
        if (keyboardDialog == null) {
            keyboardDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_model);
            keyboardDialog.show();
            keyboardDialog.setCancelable(false);
            keyboardDialog.setCanceledOnTouchOutside(false);
            Window window = keyboardDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth(activity);
            window.setAttributes(params);
            TextView tvTitle = keyboardDialog.findViewById(R.id.tv_title);
            tvTitle.setText("键盘");
            WheelView wheelView = keyboardDialog.findViewById(R.id.wv_model);
            wheelView.setCyclic(false);
            wheelView.setTextSize(14);
            wheelView.setTextColorCenter(getResources().getColor(R.color.white));
            keyboardDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> keyboardDialog.dismiss());
            keyboardDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                // Commits whatever the wheel last reported. Cancel leaves keyboard unchanged,
                // although keyboardPending keeps the scrolled value.
                keyboard = keyboardPending;
                tvKeyboard.setText(keyboard);
                keyboardDialog.dismiss();
            });
            // The list is built when the dialog is created, once per loaded score.
            List<String> keyboards = ScoreInfoUtils.getKeyBoardList(scoreKeyboard);
            wheelView.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return keyboards.size();
                }

                @Override
                public String getItem(int index) {
                    return keyboards.get(index);
                }

                @Override
                public int indexOf(String o) {
                    return 0;
                }
            });
            // keyboardPending changes only when the wheel reports a selection, so an untouched
            // wheel leaves the value set by onScoreYanZou.
            wheelView.setOnItemSelectedListener(index -> keyboardPending = keyboards.get(index));
        } else {
            keyboardDialog.show();
        }
    }

    @OnClick(R.id.tv_speed)
    public void speed(View view) {
        if (speedDialog == null) {
            speedDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_speed_port);
            speedDialog.show();
            Window window = speedDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // Raises the dialog 70 dp above the bottom edge.
            params.y = ScreenUtils.dip2px(70);
            params.width = ScreenUtils.getScreenWidth(activity);
            window.setAttributes(params);
            final TextView tvSpeedNum = speedDialog.findViewById(R.id.tv_speed);
            SeekBar seekBar = speedDialog.findViewById(R.id.seekBar);
            seekBar.setProgress(tempo);
            tvSpeedNum.setText(tempo + "");
            // Restores the loaded score's tempo. Before any score loads, defaultTempo is 0.
            speedDialog.findViewById(R.id.tv_yuansu).setOnClickListener(v -> {
                tempo = defaultTempo;
                seekBar.setProgress(tempo);
                tvSpeedNum.setText(tempo + "");
            });
            speedDialog.findViewById(R.id.img_jian).setOnClickListener(v -> {
                // The buttons keep tempo between 40 and 240, so pressing minus at 40 leaves it at
                // 40. The seek bar writes its progress directly.
                if (tempo > 40) {
                    tempo -= 1;
                }
                seekBar.setProgress(tempo);
                tvSpeedNum.setText(tempo + "");
            });
            speedDialog.findViewById(R.id.img_add).setOnClickListener(v -> {
                if (tempo < 240) {
                    tempo += 1;
                }
                seekBar.setProgress(tempo);
                tvSpeedNum.setText(tempo + "");
            });
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Copies each progress change into tempo and the dialog's label, whether it
                    // comes from dragging or from the buttons' setProgress calls.
                    tempo = progress;
                    seekBar.setProgress(tempo);
                    tvSpeedNum.setText(tempo + "");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // The main speed label changes only when the dialog closes, not while the tempo is
            // being adjusted.
            speedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mTvSpeed.setText(tempo + "");
                }
            });
        } else {
            speedDialog.show();
        }
    }

    @OnClick(R.id.tv_start_time)
    public void startTime(View view) {
        if (timeDialog == null) {
            timeDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_choose_date_port);
            timeDialog.show();
            timeDialog.setCanceledOnTouchOutside(false);
            timeDialog.setCancelable(false);
            Window window = timeDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            TextView tvYearMonth = timeDialog.findViewById(R.id.tv_date);
            CalendarView calendarView = timeDialog.findViewById(R.id.calendarView);
            calendarView.setCalendarItemHeight(ScreenUtils.dip2px(40));
            tvYearMonth.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
            // Up to 100 days can be chosen. The multi-select callbacks are left empty because the
            // selection is read only on confirm.
            calendarView.setSelectMultiMode();
            calendarView.setMaxMultiSelectSize(100);
            timeDialog.findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calendarView.scrollToPre();
                }
            });
            timeDialog.findViewById(R.id.img_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calendarView.scrollToNext();
                }
            });
            // Today is preselected
            Calendar selectCalendarDay = new Calendar();
            selectCalendarDay.setYear(calendarView.getCurYear());
            selectCalendarDay.setMonth(calendarView.getCurMonth());
            selectCalendarDay.setDay(calendarView.getCurDay());
            calendarView.putMultiSelect(selectCalendarDay);
            if (selectedDates == null) {
                selectedDates = new ArrayList<>();
            }
            // Today is also added to selectedDates at build time, so the list is non-empty even
            // before the first confirm.
            selectedDates.add(selectCalendarDay);
            calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                @Override
                public void onMonthChange(int year, int month) {
                    tvYearMonth.setText(year + "年" + month + "月");
                }
            });
            calendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
                @Override
                public void onCalendarMultiSelect(Calendar calendarDay, int year, int month) {

                }

                @Override
                public void onCalendarMultiSelectOutOfRange(Calendar calendarDay) {

                }

                @Override
                public void onMultiSelectOutOfSize(Calendar calendarDay, int size) {

                }
            });
            timeDialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces the list with the calendar's current selection. The first entry is
                    // shown as the time and the count as the number of days; an empty selection
                    // shows placeholders.
                    selectedDates = calendarView.getMultiSelectCalendars();
                    if (selectedDates != null && selectedDates.size() > 0) {
                        tvTime.setText(DateUtils.getCurrentTimePoint(selectedDates.get(0).getTimeInMillis() / 1000));
                        tvDayNum.setText("共计：" + selectedDates.size() + "天");
                    } else {
                        tvTime.setText("--");
                        tvDayNum.setText("共计：0天");
                    }
                    timeDialog.dismiss();
                }
            });

        } else {
            timeDialog.show();
        }
    }

    @OnClick(R.id.tv_yaoqiu)
    public void yaoqiu(View view) {
        if (practiceDialog == null) {
            practiceDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_model);
            practiceDialog.show();
            practiceDialog.setCancelable(false);
            practiceDialog.setCanceledOnTouchOutside(false);
            Window window = practiceDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth(activity);
            window.setAttributes(params);
            TextView tvTitle = practiceDialog.findViewById(R.id.tv_title);
            tvTitle.setText("练习次数");
            WheelView wheelView = practiceDialog.findViewById(R.id.wv_model);
            wheelView.setCyclic(false);
            wheelView.setTextSize(14);
            wheelView.setTextColorCenter(getResources().getColor(R.color.white));
            practiceDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> practiceDialog.dismiss());
            practiceDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                practiceNum = practiceNumPending;
                tvYaoQiu.setText(practiceNum + "次");
                practiceDialog.dismiss();
            });
            List<Integer> practices = new ArrayList<>();
            for (int i = 1; i < 52; i++) {
                practices.add(i);
            }
            wheelView.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return practices.size();
                }

                @Override
                public String getItem(int index) {
                    return practices.get(index) + "";
                }

                @Override
                public int indexOf(String o) {
                    return 0;
                }
            });
            // Stores index + 1, so index 0 means 1 practice and index 50 means 51.
            wheelView.setOnItemSelectedListener(index -> practiceNumPending = index + 1);
            // Starts at index 2, which is 3 practices, matching the defaults of practiceNum and
            // practiceNumPending.
            wheelView.setCurrentItem(2);

        } else {
            practiceDialog.show();
        }
    }

    @OnClick(R.id.tv_huifang)
    public void setHuiFang(View view) {
        if (mode == 0) {
            return;
        }
        if (playBackDialog == null) {
            playBackDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_model);
            playBackDialog.show();
            playBackDialog.setCanceledOnTouchOutside(false);
            playBackDialog.setCancelable(false);
            Window window = playBackDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth(activity);
            window.setAttributes(params);
            List<String> options = new ArrayList<>();
            options.add("关闭");
            options.add("开启");
            WheelView wheelView = playBackDialog.findViewById(R.id.wv_model);
            TextView tvTitle = playBackDialog.findViewById(R.id.tv_title);
            tvTitle.setText("回放");
            wheelView.setCyclic(false);
            wheelView.setTextSize(14);
            wheelView.setTextColorCenter(getResources().getColor(R.color.white));
            wheelView.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return options.size();
                }

                @Override
                public String getItem(int index) {
                    return options.get(index);
                }

                @Override
                public int indexOf(String o) {
                    return 0;
                }
            });
            // playBack takes the wheel index on confirm: 0 is off and 1 is on, matching the field's
            // note. The label uses the same index; cancel moves the wheel back.
            playBackDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                wheelView.setCurrentItem(playBack);
                playBackDialog.dismiss();
            });
            playBackDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                playBack = wheelView.getCurrentItem();
                tvHuiFang.setText(options.get(playBack));
                playBackDialog.dismiss();
            });
        } else {
            playBackDialog.show();
        }
    }

    @OnClick(R.id.tv_point)
    public void point(View view) {
        if (pointDialog == null) {
            pointDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_model);
            pointDialog.show();
            pointDialog.setCancelable(false);
            pointDialog.setCanceledOnTouchOutside(false);
            Window window = pointDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth(activity);
            window.setAttributes(params);
            TextView tvTitle = pointDialog.findViewById(R.id.tv_title);
            tvTitle.setText("分数");
            WheelView wheelView = pointDialog.findViewById(R.id.wv_model);
            wheelView.setCyclic(false);
            wheelView.setTextSize(14);
            wheelView.setTextColorCenter(getResources().getColor(R.color.white));
            pointDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> pointDialog.dismiss());
            pointDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                point = pointPending;
                tvPoint.setText(point + "分");
                pointDialog.dismiss();
            });
            // 50..95 in steps of 5, then every value from 96 to 100
            List<Integer> options = new ArrayList<>();
            // The first loop gives 50, 55 … 95 (10 values) and the second adds 96 to 100 (5
            // values), making 15 options.
            for (int i = 50; i < 96; i = i + 5) {
                options.add(i);
            }
            for (int i = 96; i < 101; i++) {
                options.add(i);
            }
            wheelView.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return options.size();
                }

                @Override
                public String getItem(int index) {
                    return options.get(index) + "";
                }

                @Override
                public int indexOf(String o) {
                    return 0;
                }
            });
            wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    pointPending = options.get(index);
                }
            });

            // options.size() - 7 is 15 - 7 = 8, and options[8] is 90, so the wheel opens on the
            // default point. pointPending is set here because setting the item by code may not
            // reach the listener.
            wheelView.setCurrentItem(options.size() - 7);
            pointPending = options.get(wheelView.getCurrentItem());

        } else {
            pointDialog.show();
        }
    }


    @OnClick(R.id.tv_start_segment)
    public void segmentStart(View view) {
        if (totalBeats == 0) {
            showMessage("请选择曲目");
            return;
        }
        // After a new score is loaded the old dialog is thrown away and rebuilt
        if (segmentStartFirst) {
            segmentStartFirst = false;
            if (segmentStartDialog != null) {
                segmentStartDialog.cancel();
            }
        } else {
            // While no new score has loaded, the same dialog is reused, so the wheel keeps its
            // last position.
            if (segmentStartDialog != null) {
                segmentStartDialog.show();
                return;
            }
        }
        segmentStartDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_model);
        segmentStartDialog.show();
        segmentStartDialog.setCancelable(false);
        segmentStartDialog.setCanceledOnTouchOutside(false);
        Window window = segmentStartDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(activity);
        window.setAttributes(params);
        TextView tvTitle = segmentStartDialog.findViewById(R.id.tv_title);
        tvTitle.setText("分段开始");
        WheelView wheelView = segmentStartDialog.findViewById(R.id.wv_model);
        wheelView.setCyclic(false);
        wheelView.setTextSize(14);
        wheelView.setTextColorCenter(getResources().getColor(R.color.white));
        segmentStartDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> segmentStartDialog.dismiss());
        segmentStartDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            segmentStart = segmentStartPending;
            tvSegmentStart.setText(segmentStart + "");
            segmentStartDialog.dismiss();
        });
        List<Integer> options = new ArrayList<>();
        // One entry per beat, so with totalBeats 7 the options are 1 to 7.
        for (int i = 1; i <= totalBeats; i++) {
            options.add(i);
        }
        wheelView.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return options.size();
            }

            @Override
            public String getItem(int index) {
                return options.get(index) + "";
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });
        // Stores a 1-based beat number: index 0 is beat 1.
        wheelView.setOnItemSelectedListener(index -> segmentStartPending = index + 1);

    }

    @OnClick(R.id.tv_end_segment)
    public void segmentEnd(View view) {
        if (totalBeats == 0) {
            showMessage("请选择曲目");
            return;
        }
        // After a new score is loaded the old dialog is thrown away and rebuilt
        if (segmentEndFirst) {
            segmentEndFirst = false;
            if (segmentEndDialog != null) {
                segmentEndDialog.cancel();
            }
        } else {
            if (segmentEndDialog != null) {
                segmentEndDialog.show();
                return;
            }
        }
        segmentEndDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_model);
        segmentEndDialog.show();
        segmentEndDialog.setCancelable(false);
        segmentEndDialog.setCanceledOnTouchOutside(false);
        Window window = segmentEndDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(activity);
        window.setAttributes(params);
        TextView tvTitle = segmentEndDialog.findViewById(R.id.tv_title);
        tvTitle.setText("分段结束");
        WheelView wheelView = segmentEndDialog.findViewById(R.id.wv_model);
        wheelView.setCyclic(false);
        wheelView.setTextSize(14);
        wheelView.setTextColorCenter(getResources().getColor(R.color.white));
        segmentEndDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> segmentEndDialog.dismiss());
        segmentEndDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Stores the bound without comparing it to segmentStart. A reversed pair is caught
            // when pushing.
            segmentEnd = segmentEndPending;
            tvSegmentEnd.setText(segmentEnd + "");
            segmentEndDialog.dismiss();
        });
        List<Integer> options = new ArrayList<>();

        for (int i = 1; i <= totalBeats; i++) {
            options.add(i);
        }
        wheelView.setAdapter(new WheelAdapter<String>() {
            @Override

            public int getItemsCount() {
                return options.size();
            }

            @Override
            public String getItem(int index) {
                return options.get(index) + "";
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });
        wheelView.setOnItemSelectedListener(index -> segmentEndPending = index + 1);

    }

    @OnClick(R.id.tv_push)
    public void pushHomework(View view) {
        if (scoreId <= 0) {
            showMessage("请选择曲目");
            return;
        }
        JSONArray jsonArray = null;
        // If the date dialog was never built, the time list holds just today's midnight in
        // seconds.
        if (timeDialog == null) {
            // No date picked yet: push for today
            jsonArray = new JSONArray();
            long zero = DateUtils.getZeroClockTimestamp(System.currentTimeMillis());
            jsonArray.put(zero / 1000);
        } else {
            if (selectedDates == null || selectedDates.size() == 0) {
                showMessage("请选择时间");
                return;
            }
            // Each chosen day becomes its midnight timestamp in seconds, so three picked days give
            // three entries.
            jsonArray = new JSONArray();
            for (Calendar day : selectedDates) {
                jsonArray.put(DateUtils.getZeroClockTimestamp(day.getTimeInMillis()) / 1000);
            }
        }
        // The adapter is null until onStudents succeeds, so no student can be chosen before then.
        if (studentAdapter == null) {
            showMessage("请选择学生");
            return;
        }
        List<StudentsOfTeacherEntity.StudentListBean> data = studentAdapter.getData();
        List<String> studentList = null;
        // Class entries add their selected nested students, and individual entries add their own
        // mobile if selected. studentList stays null when nothing is selected.
        for (StudentsOfTeacherEntity.StudentListBean item : data) {
            if (TextUtils.isEmpty(item.getMobile())) {
                for (StudentsOfTeacherEntity.StudentListBean student : item.getStudent_listX()) {
                    if (student.isSelected()) {
                        if (studentList == null) {
                            studentList = new ArrayList<>();
                        }
                        studentList.add(student.getMobile());
                    }
                }
            } else {
                if (item.isSelected()) {
                    if (studentList == null) {
                        studentList = new ArrayList<>();
                    }
                    studentList.add(item.getMobile());
                }
            }
        }
        boolean flag;
        // Both bounds at -1 means the whole score. Otherwise end must be at least start: start 5
        // and end 3 fails; start 4 with no end (-1) fails; end 6 with no start (-1) passes.
        if (segmentEnd == -1 && segmentStart == -1) {
            flag = true;
        } else {
            flag = segmentEnd >= segmentStart;
        }
        if (flag) {
            if (studentList == null) {
                showMessage("请选择学生");
                return;
            }
            try {
                JSONObject score1 = new JSONObject();
                score1.put("score_id", scoreId);
                score1.put("play_back", playBack);
                score1.put("practice_num", practiceNum);
                score1.put("mode", mode);
                // A tempo of 0 (no score tempo and no edit) is replaced with 40, the lowest value
                // the speed buttons allow.
                if (tempo == 0) {
                    tempo = 40;
                }
                score1.put("tempo", tempo);
                score1.put("keyboard", ScoreInfoUtils.getKeyBoardStr(keyboard));
                score1.put("point", point);
                score1.put("segment_end", segmentEnd);
                score1.put("segment_start", segmentStart);
                JSONArray scoreArray = new JSONArray();
                scoreArray.put(score1);
                JSONObject jsonObject = new JSONObject();
                // Built from the list of mobiles, so student_list is an array of strings.
                JSONArray students = new JSONArray(studentList);
                jsonObject.put("student_list", students);
                jsonObject.put("time_list", jsonArray);
                jsonObject.put("teacher_mobile", UserSession.getInstance().getMobile());
                jsonObject.put("score_list", scoreArray);
                jsonObject.put("create_time", System.currentTimeMillis() / 1000);
                if (loadingDialog == null) {
                    loadingDialog = DialogUtils2.createLoadingDialog(activity, "正在处理...");
                }
                DialogUtils2.showDialog(loadingDialog);
                String param = null;
                // Edit mode adds opt 0 and the homework id and uses uploadScoreJson, while a new
                // homework uses saveScoreDetail. Both answer in onResult.
                if (editingHomework != null) {
                    jsonObject.put("opt", 0);
                    jsonObject.put("push_homework_id", pushHomeworkId);
                    param = jsonObject.toString();
                    presenter.uploadScoreJson(param);
                } else {
                    param = jsonObject.toString();
                    presenter.saveScoreDetail(param);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            showMessage("分段不合法");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            if (requestCode == 1) {
                // The list travels in the "list" extra under the same key used when the activity
                // was started.
                ArrayList<StudentsOfTeacherEntity.StudentListBean> list = data.getParcelableArrayListExtra("list");
                StudentsOfTeacherEntity.StudentListBean item = studentAdapter.getItem(selectedPosition);
                item.setStudent_listX(list);
                studentAdapter.notifyItemChanged(selectedPosition);
            }
        }
    }
}
