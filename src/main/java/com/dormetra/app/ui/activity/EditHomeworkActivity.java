/*
 * Lets a teacher change the settings of one homework entry for a score and send them through
 * ScorePresenter, either as an update of an existing push (entry type 1) or as a new push (entry
 * type 0). initData2 seeds the fields from the parcelable entity in the intent, then asks the
 * presenter for the teacher's students and the score details. The answers arrive through the
 * ScoreYanZouCallback methods, which fill the student grid and reset the values that depend on the
 * score. Each setting row opens a bottom wheel dialog that is built on first tap and reused after
 * that; the wheel writes a pending field and the confirm button copies it into the live field.
 * pushHomework reads the live fields, the calendar selection and the selected students into a JSON
 * request, and a success result posts EditHomeworkMsg and closes the screen.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import app.config2.UserSession;
import app.presenter.ScorePresenter;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;
import app.view.ScoreYanZouCallback;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.haibin.calendarview.Calendar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.haibin.calendarview.CalendarView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.HomeworkListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.StudentWorkInfoEntity;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.model.eventbusmsg.EditHomeworkMsg;
import com.dormetra.app.model.eventbusmsg.PushHomeworkPortMsg;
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
 * Acts as its own presenter callback. All state sits in public fields that the click handlers,
 * dialog listeners and presenter callbacks read and write in turn.
 */
public class EditHomeworkActivity extends BaseMvpActivity<ScorePresenter> implements ScoreYanZouCallback {

    /**
     * Shows the entity's score name at first, then the name from the loaded score details.
     */
    @BindView(R.id.tv_name)
    public TextView tvName;
    /**
     * Shows the day count as "共计：N天". It is set from timeList for entry type 1 and from the
     * calendar on confirm.
     */
    @BindView(R.id.tv_day)
    public TextView tvDayNum;
    /**
     * Blank until a start segment is known, and blanked again when receive switches to another
     * score.
     */
    @BindView(R.id.tv_start_segment)
    public TextView tvSegmentStart;
    /**
     * Blank under the same conditions as tvSegmentStart.
     */
    @BindView(R.id.tv_end_segment)
    public TextView tvSegmentEnd;
    /**
     * Changed by the playback dialog, and set to "关闭" when the mode dialog picks mode 0.
     */
    @BindView(R.id.tv_huifang)
    public TextView tvHuiFang;
    @BindView(R.id.tv_model)
    public TextView tvModel;
    @BindView(R.id.tv_yaoqiu)
    public TextView tvYaoQiu;
    @BindView(R.id.tv_point)
    public TextView tvPoint;

    /**
     * Sent as "mode" in both request shapes. The mode wheel maps row 0 to 1 and row 1 to 0, so the
     * row index is not the value.
     */
    public int mode = 1; //1纠错模式 0识谱模式，默认纠错

    //未选中的键盘
    public String pendingKeyboard = "上+下+脚";

    //键盘选项列表的来源
    public String scoreKeyboard;

    /**
     * Sent as "tempo". The speed dialog's plus and minus buttons keep it within 40 to 240, and the
     * seek bar writes its progress here directly.
     */
    public int tempo;//节拍速度

    /**
     * Display form of the keyboard choice. It is turned back into the request form with
     * ScoreInfoUtils.getKeyBoardStr when submitting.
     */
    public String keyboard = "上+下+脚";

    /**
     * Sent as "practice_num". It changes only when the practice dialog is confirmed.
     */
    public int practiceNum = 3;

    /**
     * Wheel row plus one. The default 3 matches the wheel's starting row 2.
     */
    public int pendingPracticeNum = 3;

    /**
     * Sent as "point". Seeded from the entity and replaced only by confirming the score dialog.
     */
    public int point = 90;

    /**
     * Stays -1 until the score wheel is first built. Confirm copies this value into
     * point as it is.
     */
    public int pendingPoint = -1;

    /**
     * Mobile number compared against each loaded student to preselect that student.
     */
    public String studentMobile;

    /**
     * Read from the intent extra "type" with default 0. Value 1 limits the student grid to the
     * matching student, hides tvSelect and sends an update request; 0 shows all students and sends
     * a new push.
     */
    public int entryType;//入口类型 0 或 1

    /**
     * Epoch seconds held as strings. pushHomework uses the first entry as the start time and the
     * last as the end time when the calendar was never opened.
     */
    public List<String> timeList; //时间戳列表

    public List<HomeworkListEntity.PushHomeworkListBean.StudentListBean> studentList;

    /**
     * Hidden (but still taking space) for entry type 1, so the score cannot be changed from there.
     */
    @BindView(R.id.tv_select)
    public TextView tvSelect;

    @BindView(R.id.tv_speed)
    public TextView mTvSpeed;

    @BindView(R.id.tv_keyboard)
    public TextView tvKeyboard;

    @BindView(R.id.tv_time)
    public TextView tvTime;

    /**
     * 0 or 1, equal to the row index of the playback wheel, and sent as "play_back". It starts at
     * 0 and is not read from the entity.
     */
    public int playBack;

    /**
     * Null until students load with a non-empty list. pushHomework treats null as no student
     * chosen.
     */
    public ChooseStudentAdapter studentAdapter;

    //未选中的
    public int pendingSegmentStart = 1;
    /**
     * One-based page numbers chosen on the segment wheels but not yet confirmed. Both are reset to
     * 1 when score details load.
     */
    public int pendingSegmentEnd = 1;

    /**
     * Taken from the entity and replaced by receive. pushHomework refuses any value of zero or
     * less.
     */
    public int scoreId;

    /**
     * The loaded score's own tempo, restored by the speed dialog's tv_yuansu button.
     */
    public int originalTempo;

    /**
     * Each dialog is null until its row is first tapped and is then kept for reuse, so its wheel
     * keeps its last position between openings.
     */
    public Dialog modelDialog, keyboardDialog, playbackDialog, practiceDialog, speedDialog;

    /**
     * The two segment dialogs are set back to null when score details load, so their page wheels
     * are rebuilt with the new page count.
     */
    public Dialog pointDialog, segmentStartDialog, segmentEndDialog;

    /**
     * Shared by submit and by receive's score reload. It is dismissed in onScoreYanZouLoaded,
     * onNormalResultReceived and onRequestFailed.
     */
    public Dialog progressDialog;
    /**
     * Shown at the end of initData2 and dismissed when the score details arrive.
     */
    public Dialog loadingDialog;

    /**
     * A non-null startTimeDialog tells pushHomework that the calendar was opened, so its selection
     * is used instead of timeList or today.
     */
    public Dialog startTimeDialog, timeDialog;

    /**
     * Prefilled when the calendar dialog is built and replaced by the calendar's own multi-select
     * list on confirm.
     */
    public List<Calendar> selectedDates;
    /**
     * Both timestamps are in seconds and are sent only in the update request.
     */
    public long startTimestamp;
    public long endTimestamp;

    /**
     * Total page entries across all nested page lists of the loaded score. It sets how many rows
     * the segment wheels get.
     */
    public int pageCount = 0;

    /**
     * -1 means no segment. pushHomework skips the order check only when both are -1.
     */
    public int segmentEndVal = -1;
    public int segmentStartVal = -1;

    public StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo homeworkInfo;
    public int pushHomeworkId;

    /**
     * Hands this activity to the presenter as the callback that receives every load and submit
     * result.
     */
    @Override
    public ScorePresenter createPresenter() {
        return new ScorePresenter(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_edit_hw_port);
        ButterKnife.bind(this);

    }

    /**
     * Reads the intent, copies the entity's settings into fields and labels, then starts two
     * presenter loads whose results come back through onStudentsLoaded and onScoreYanZouLoaded.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        entryType = getIntent().getIntExtra("type", 0);

        studentMobile = getIntent().getStringExtra("student_mobile");
        homeworkInfo = getIntent().getParcelableExtra("entity");
        // May be null. The checks below fall back to the current time for the time label in that
        // case.
        timeList = homeworkInfo.getTime_list();

        tempo = homeworkInfo.getTempo();
        mode = homeworkInfo.getMode();
        practiceNum = homeworkInfo.getPractice_num();
        point = homeworkInfo.getPoint();
        // pendingKeyboard is kept equal to keyboard so that confirming the keyboard dialog without
        // scrolling keeps the current choice.
        keyboard = ScoreInfoUtils.getKeyBoard(homeworkInfo.getKeyboard());
        pendingKeyboard = keyboard;
        pushHomeworkId = homeworkInfo.getPush_homework_id();

        // The entity's segment values may be -1, which means no segment.
        segmentEndVal = homeworkInfo.getSegment_end();
        segmentStartVal = homeworkInfo.getSegment_start();

        tvModel.setText(mode == 0 ? "识谱模式" : "纠错模式");
        mTvSpeed.setText("" + tempo);

        tvKeyboard.setText(keyboard);

        tvYaoQiu.setText(practiceNum + "次");

        tvPoint.setText(point + "分");

        tvName.setText(homeworkInfo.getScore_name());

        scoreId = homeworkInfo.getScore_id();

        // The labels are filled only when both ends are set; a single -1 leaves both labels at
        // their layout text.
        if(segmentStartVal != -1 && segmentEndVal != -1) {
            tvSegmentStart.setText(segmentStartVal + "");
            tvSegmentEnd.setText(segmentEndVal + "");
        }

        // For entry type 1 the label shows the first stored date, for example "1700000000" is
        // parsed to a long and formatted as a time point; otherwise it shows the current time in
        // seconds.
        if(timeList != null && entryType == 1) {
            tvTime.setText(DateUtils.getCurrentTimePoint(Long.valueOf(timeList.get(0))));
        }else {
            tvTime.setText(DateUtils.getCurrentTimePoint(System.currentTimeMillis() / 1000));
        }

        if(entryType == 1) {
            tvSelect.setVisibility(View.INVISIBLE);
            tvDayNum.setText("共计：" + timeList.size() + "天");
        }

        //学生列表
        presenter.loadTeacherStudents(UserSession.getInstance().getMobile());
        //曲目信息
        presenter.loadScoreDetail(scoreId, null);

        // The loading dialog stays up until onScoreYanZouLoaded dismisses it, on success or
        // failure.
        loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        DialogUtils2.show(loadingDialog);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Opens QKActivity with extra type 1 and does not wait for a result. scoreId changes only
     * through receive.
     */
    @OnClick(R.id.tv_select)
    public void select(View view) {
        Intent intent = new Intent(context, QKActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Builds the grid adapter and keeps it in studentAdapter. A tap flips the item's selected
     * flag, and pushHomework later collects every flagged student's mobile.
     */
    private BaseQuickAdapter setupStudentAdapter(List<StudentsOfTeacherEntity.StudentListBean> list) {
        studentAdapter = new ChooseStudentAdapter(context, list);
        studentAdapter.setOnItemClickListener((adapter, view, position) -> {
            StudentsOfTeacherEntity.StudentListBean bean = studentAdapter.getItem(position);
            bean.setSelected(!bean.isSelected());
            studentAdapter.notifyItemChanged(position);
        });
        return studentAdapter;
    }

    /**
     * Handles the score details for the first load and for each reload started by receive. Both
     * loading dialogs are dismissed first, so neither stays up after a failure.
     */
    @Override
    public void onScoreYanZouLoaded(boolean isSuccess, String msg, ScoreYanZouEntity entity, boolean isCache, boolean isEnd) {
        DialogUtils2.dismiss(progressDialog);
        DialogUtils2.dismiss(loadingDialog);
        if(isSuccess) {
            ScoreYanZouEntity.ScoreInfoBean score_info = entity.getScore_info();
            // A successful response without score info is reported and changes no field.
            if(score_info == null) {
                showMessage("数据异常，请稍后再试");
                return;
            }
            // The score's tempo replaces the entity's tempo and becomes the reset target for the
            // speed dialog.
            tempo = originalTempo = score_info.getTempo();
            pageCount = 0;
            // Counts every page in the nested lists. For example, pages [[a, b], [c]] give
            // pageCount 3, so the segment wheels offer 1 to 3.
            for(int i = 0; i < score_info.getPages().size(); i ++) {
                for(ScoreYanZouEntity.ScoreInfoBean.PagesBean page : score_info.getPages().get(i)) {
                    pageCount ++;
                }
            }
            // Dropping the segment dialogs makes the next tap rebuild their wheels from the new
            // pageCount, and the pending values restart at page 1 to match the wheels' first row.
            segmentStartDialog = null;
            segmentEndDialog = null;
            pendingSegmentStart = 1;
            pendingSegmentEnd = 1;
            // The keyboard choice is reset to the score's default. scoreKeyboard is the source the
            // keyboard wheel uses to build its options.
            keyboard = ScoreInfoUtils.getKeyBoard(score_info.getKeyboard());
            pendingKeyboard = keyboard;
            scoreKeyboard = score_info.getKeyboard();

            tvModel.setText(mode == 0 ? "识谱模式" : "纠错模式");
            mTvSpeed.setText("" + tempo);

            tvKeyboard.setText(keyboard);

            tvYaoQiu.setText(practiceNum + "次");

            tvPoint.setText(point + "分");

            tvName.setText(score_info.getName());
        }else {
            showMessage(msg);
        }
    }

    /**
     * Fills the student grid. The first student whose mobile equals studentMobile is marked
     * selected, and the search stops there.
     */
    @Override
    public void onStudentsLoaded(boolean isSuccess, String msg, StudentsOfTeacherEntity entity) {
        if(isSuccess) {
            if(entity == null) {
                return;
            }

            List<StudentsOfTeacherEntity.StudentListBean> list = null;
            // With a null or empty student list no adapter is built, so studentAdapter stays null
            // and pushHomework reports "请选择学生".
            if(entity.getStudent_list() != null && entity.getStudent_list().size() > 0) {
                for(StudentsOfTeacherEntity.StudentListBean bean : entity.getStudent_list()) {
                    if(bean.getMobile().equals(studentMobile)) {
                        bean.setSelected(true);
                        // Entry type 1 shows only the matching student, already selected.
                        if(entryType == 1) {
                            list = new ArrayList<>();
                            list.add(bean);
                        }
                        break;
                    }
                }

                // Entry type 0 shows the whole list, with the matching student preselected.
                if(entryType == 0) {
                    list = entity.getStudent_list();
                }

                // Tablets get a six-column grid with spacing from dimension resources; other
                // devices get four columns with spacing of 11dp and 20dp.
                if(ScreenUtils.isTabletDevice(context)) {
                    initGridRecyclerViewById(R.id.recyclerView, setupStudentAdapter(list), new GridSpaceItemDecoration(6, (int) context.getResources().getDimension(R.dimen.dp_25), (int) context.getResources().getDimension(R.dimen.dp_50)), 6);
                }else {
                    initGridRecyclerViewById(R.id.recyclerView, setupStudentAdapter(list), new GridSpaceItemDecoration(4, ScreenUtils.dip2px(11), ScreenUtils.dip2px(20)), 4);
                }
            }
        }else {
            showMessage(msg);
        }
    }


    /**
     * Result of either submit request. On success, EditHomeworkMsg is posted on the default
     * EventBus for any subscriber, and the screen closes.
     */
    @Override
    public void onNormalResultReceived(boolean isSuccess, String msg, NormalResult result) {
        DialogUtils2.dismiss(progressDialog);
        if(isSuccess) {
            showMessage("操作成功");
            org.greenrobot.eventbus.EventBus.getDefault().post(new EditHomeworkMsg());
            finish();
        }else {
            showMessage(msg);
        }
    }

    /**
     * Follows the same steps as onNormalResultReceived for the flag it is given.
     */
    @Override
    public void onRequestFailed(boolean isSuccess, String msg) {
        DialogUtils2.dismiss(progressDialog);
        if(isSuccess) {
            showMessage("操作成功");
            org.greenrobot.eventbus.EventBus.getDefault().post(new EditHomeworkMsg());
            finish();
        }else {
            showMessage(msg);
        }
    }

    @OnClick(R.id.img_back)
    public void bindClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Chooses the mode. The dialog cannot be closed by the back key or by tapping outside, only by
     * its own buttons, and a reopened dialog keeps its last wheel position.
     */
    @OnClick(R.id.tv_model)
    public void model(View v) {
        if(modelDialog == null) {
            modelDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_model);
            modelDialog.show();
            modelDialog.setCanceledOnTouchOutside(false);
            modelDialog.setCancelable(false);
            Window window = modelDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth(context);
            window.setAttributes(params);

            List<String> modelList = new ArrayList<>();
            modelList.add("纠错模式");
            modelList.add("识谱模式");
            WheelView wheelView = modelDialog.findViewById(R.id.wv_model);
            wheelView.setCyclic(false);
            wheelView.setTextSize(14);
            wheelView.setTextColorCenter(getResources().getColor(R.color.white));
            wheelView.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return modelList.size();
                }

                @Override
                public String getItem(int index) {
                    return modelList.get(index);
                }

                @Override
                public int indexOf(String s) {
                    return 0;
                }
            });

            modelDialog.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                modelDialog.dismiss();
            });

            modelDialog.findViewById(R.id.tv_sure).setOnClickListener(v1 -> {
                int index = wheelView.getCurrentItem();
                tvModel.setText(modelList.get(index));
                // Row 0 is "纠错模式" and maps to mode 1; row 1 is "识谱模式" and maps to mode 0.
                if(index == 0) {
                    mode = 1;
                }else {
                    mode = 0;
                }

                // Switching to mode 0 forces playback off. setHuiFang then ignores taps until
                // another mode is confirmed.
                if(mode == 0) {
                    //识谱模式下回放设为关闭
                    playBack = 0;
                    tvHuiFang.setText("关闭");
                }

                modelDialog.dismiss();
            });
        }else {
            modelDialog.show();
        }

    }

    /**
     * Chooses the keyboard from options built from scoreKeyboard when the dialog is first built.
     * The options are not rebuilt when a later score loads.
     */
    @OnClick(R.id.tv_keyboard)
    public void keyboard(View v) {
        if(keyboardDialog == null) {
            keyboardDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_model);
            keyboardDialog.show();
            keyboardDialog.setCancelable(false);
            keyboardDialog.setCanceledOnTouchOutside(false);
            Window window = keyboardDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth(context);
            window.setAttributes(params);

            TextView tvTitle = keyboardDialog.findViewById(R.id.tv_title);
            tvTitle.setText("键盘");

            WheelView wheelView = keyboardDialog.findViewById(R.id.wv_model);
            wheelView.setCyclic(false);
            wheelView.setTextSize(14);
            wheelView.setTextColorCenter(getResources().getColor(R.color.white));
            keyboardDialog.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                keyboardDialog.dismiss();
            });

            // Scrolling and then cancelling leaves pendingKeyboard at the scrolled row while
            // keyboard stays unchanged. Because the wheel also stays there, a later confirm
            // applies what the wheel shows.
            keyboardDialog.findViewById(R.id.tv_sure).setOnClickListener(v1 -> {
                keyboard = pendingKeyboard;
                tvKeyboard.setText(keyboard);
                keyboardDialog.dismiss();
            });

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
                public int indexOf(String s) {
                    return 0;
                }
            });

            wheelView.setOnItemSelectedListener(index -> {
                pendingKeyboard = keyboardList.get(index);
            });
        }else {
            keyboardDialog.show();
        }

    }

    /**
     * Playback cannot be set in mode 0. The early return keeps playBack at the 0 that the mode
     * dialog set.
     */
    @OnClick(R.id.tv_huifang)
    public void setHuiFang(View v) {
        if(mode == 0) {
            return;
        }
        if(playbackDialog == null) {
            playbackDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_model);
            playbackDialog.show();
            playbackDialog.setCanceledOnTouchOutside(false);
            playbackDialog.setCancelable(false);
            Window window = playbackDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth(context);
            window.setAttributes(params);

            List<String> playbackList = new ArrayList<>();
            playbackList.add("关闭");
            playbackList.add("开启");
            WheelView wheelView = playbackDialog.findViewById(R.id.wv_model);
            TextView tvTitle = playbackDialog.findViewById(R.id.tv_title);
            tvTitle.setText("回放");
            wheelView.setCyclic(false);
            wheelView.setTextSize(14);
            wheelView.setTextColorCenter(getResources().getColor(R.color.white));
            wheelView.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return playbackList.size();
                }

                @Override
                public String getItem(int index) {
                    return playbackList.get(index);
                }

                @Override
                public int indexOf(String s) {
                    return 0;
                }
            });

            wheelView.setOnItemSelectedListener(index -> {
                // playBack changes only on confirm, which reads the wheel, and cancel moves the
                // wheel back. Row 0 is "关闭" and row 1 is "开启", so the index is the value sent as
                // play_back.
            });

            // Moving the wheel back to playBack on cancel keeps the next confirm from applying a
            // row that was scrolled to and abandoned.
            playbackDialog.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                wheelView.setCurrentItem(playBack);
                playbackDialog.dismiss();
            });

            playbackDialog.findViewById(R.id.tv_sure).setOnClickListener(v1 -> {
                // Rows "关闭" and "开启" give 0 and 1, so the row index is stored as it is.
                playBack = wheelView.getCurrentItem();
                tvHuiFang.setText(playbackList.get(playBack));
                playbackDialog.dismiss();
            });
        }else {
            playbackDialog.show();
        }

    }

    /**
     * Chooses how many times to practise, from 1 to 51.
     */
    @OnClick(R.id.tv_yaoqiu)
    public void yaoqiu(View v) {
        if(practiceDialog == null) {
            practiceDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_model);
            practiceDialog.show();
            practiceDialog.setCancelable(false);
            practiceDialog.setCanceledOnTouchOutside(false);
            Window window = practiceDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth(context);
            window.setAttributes(params);

            TextView tvTitle = practiceDialog.findViewById(R.id.tv_title);
            tvTitle.setText("练习次数");

            WheelView wheelView = practiceDialog.findViewById(R.id.wv_model);
            wheelView.setCyclic(false);
            wheelView.setTextSize(14);
            wheelView.setTextColorCenter(getResources().getColor(R.color.white));

            practiceDialog.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                practiceDialog.dismiss();
            });

            // Cancel does not reset the wheel, so a scrolled and cancelled value is applied by the
            // next confirm, which matches the wheel's shown row.
            practiceDialog.findViewById(R.id.tv_sure).setOnClickListener(v1 -> {
                practiceNum = pendingPracticeNum;
                tvYaoQiu.setText(practiceNum + "次");
                practiceDialog.dismiss();
            });

            // i runs from 1 to 51, so row index + 1 is the count, e.g. row 0 is 1 and row 50 is
            // 51.
            List<Integer> practiceNumList = new ArrayList<>();
            for(int i = 1; i < 52; i ++) {
                practiceNumList.add(i);
            }
            wheelView.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return practiceNumList.size();
                }

                @Override
                public String getItem(int index) {
                    return practiceNumList.get(index) + "";
                }

                @Override
                public int indexOf(String s) {
                    return 0;
                }
            });

            wheelView.setOnItemSelectedListener(index -> {
                pendingPracticeNum = index + 1;
            });
            // Row 2 shows 3, the same as pendingPracticeNum's default. The first wheel position
            // does not reflect the entity's practiceNum.
            wheelView.setCurrentItem(2);
        }else {
            practiceDialog.show();
        }

    }

    /**
     * Chooses the passing score from a 15-row list.
     */
    @OnClick(R.id.tv_point)
    public void point(View v) {
        if(pointDialog == null) {
            pointDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_model);
            pointDialog.show();
            pointDialog.setCancelable(false);
            pointDialog.setCanceledOnTouchOutside(false);
            Window window = pointDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth(context);
            window.setAttributes(params);

            TextView tvTitle = pointDialog.findViewById(R.id.tv_title);
            tvTitle.setText("分数");

            WheelView wheelView = pointDialog.findViewById(R.id.wv_model);
            wheelView.setCyclic(false);
            wheelView.setTextSize(14);
            wheelView.setTextColorCenter(getResources().getColor(R.color.white));

            pointDialog.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                pointDialog.dismiss();
            });

            pointDialog.findViewById(R.id.tv_sure).setOnClickListener(v1 -> {
                point = pendingPoint;
                tvPoint.setText(point + "分");
                pointDialog.dismiss();
            });

            //50到95每5分一档，96到100每1分一档
            List<Integer> scoreList = new ArrayList<>();
            for (int i = 50; i < 96;) {
                scoreList.add(i);
                i = i + 5;
            }
            for(int i = 96; i < 101; i ++) {
                scoreList.add(i);
            }

            wheelView.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return scoreList.size();
                }

                @Override
                public String getItem(int index) {
                    return "" + scoreList.get(index);
                }

                @Override
                public int indexOf(String s) {
                    return 0;
                }
            });

            wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    pendingPoint = scoreList.get(index);
                }
            });
            // Row 15 − 7 = 8 holds 90. pendingPoint is set from that row right away, so confirming
            // without scrolling gives 90 instead of the -1 the field starts with.
            wheelView.setCurrentItem(scoreList.size() - 7);
            pendingPoint = scoreList.get(wheelView.getCurrentItem());
        }else {
            pointDialog.show();
        }

    }

    /**
     * Chooses the first page of the segment from 1 to pageCount. With pageCount 0 the wheel is
     * empty and a confirm stores pendingSegmentStart as it stands, which starts at 1.
     */
    @OnClick(R.id.tv_start_segment)
    public void segmentStart(View v) {

        if(segmentStartDialog == null) {
            segmentStartDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_model);
            segmentStartDialog.show();
            segmentStartDialog.setCancelable(false);
            segmentStartDialog.setCanceledOnTouchOutside(false);
            Window window = segmentStartDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth(context);
            window.setAttributes(params);

            TextView tvTitle = segmentStartDialog.findViewById(R.id.tv_title);
            tvTitle.setText("分段开始");

            WheelView wheelView = segmentStartDialog.findViewById(R.id.wv_model);
            wheelView.setCyclic(false);
            wheelView.setTextSize(14);
            wheelView.setTextColorCenter(getResources().getColor(R.color.white));

            segmentStartDialog.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                segmentStartDialog.dismiss();
            });

            segmentStartDialog.findViewById(R.id.tv_sure).setOnClickListener(v1 -> {
                // Only confirm changes segmentStartVal. The order against the end page is checked
                // in pushHomework, not here.
                segmentStartVal = pendingSegmentStart;
                tvSegmentStart.setText(segmentStartVal + "");
                segmentStartDialog.dismiss();
            });

            List<Integer> pageList = new ArrayList<>();
            // pageCount is read once, when the dialog is built. If the score changes later,
            // the dialog is built again.
            for (int i = 1; i <= pageCount;) {
                pageList.add(i);
                i++;
            }

            wheelView.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return pageList.size();
                }

                @Override
                public String getItem(int index) {
                    return "" + pageList.get(index);
                }

                @Override
                public int indexOf(String s) {
                    return 0;
                }
            });

            wheelView.setOnItemSelectedListener(index -> {
                pendingSegmentStart = index + 1;
            });
        }else {
            segmentStartDialog.show();
        }

    }

    /**
     * Chooses the last page of the segment, built the same way as the start wheel. pushHomework
     * rejects an end page lower than the start page.
     */
    @OnClick(R.id.tv_end_segment)
    public void segmentEnd(View v) {
        if(segmentEndDialog == null) {
            segmentEndDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_model);
            segmentEndDialog.show();
            segmentEndDialog.setCancelable(false);
            segmentEndDialog.setCanceledOnTouchOutside(false);
            Window window = segmentEndDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth(context);
            window.setAttributes(params);

            TextView tvTitle = segmentEndDialog.findViewById(R.id.tv_title);
            tvTitle.setText("分段结束");

            WheelView wheelView = segmentEndDialog.findViewById(R.id.wv_model);
            wheelView.setCyclic(false);
            wheelView.setTextSize(14);
            wheelView.setTextColorCenter(getResources().getColor(R.color.white));

            segmentEndDialog.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                segmentEndDialog.dismiss();
            });

            segmentEndDialog.findViewById(R.id.tv_sure).setOnClickListener(v1 -> {
                segmentEndVal = pendingSegmentEnd;
                tvSegmentEnd.setText(segmentEndVal + "");
                segmentEndDialog.dismiss();
            });

            // Rows hold 1 to pageCount, so row index + 1 is the page number, e.g. row 4 is page 5.
            List<Integer> pageList = new ArrayList<>();
            for (int i = 1; i <= pageCount;) {
                pageList.add(i);
                i++;
            }

            wheelView.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return pageList.size();
                }

                @Override
                public String getItem(int index) {
                    return "" + pageList.get(index);
                }

                @Override
                public int indexOf(String s) {
                    return 0;
                }
            });

            wheelView.setOnItemSelectedListener(index -> {
                pendingSegmentEnd = index + 1;
            });
        }else {
            segmentEndDialog.show();
        }
    }

    /**
     * Chooses up to 100 days on a multi-select calendar. Building this dialog also switches
     * pushHomework from the default dates to the calendar selection.
     */
    @OnClick(R.id.tv_time)
    public void startTime(View view) {
        if(startTimeDialog == null) {
            startTimeDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_choose_date_port);
            startTimeDialog.show();
            startTimeDialog.setCanceledOnTouchOutside(false);
            startTimeDialog.setCancelable(false);
            startTimeDialog.getWindow().setGravity(Gravity.CENTER);
            TextView tvDate = startTimeDialog.findViewById(R.id.tv_date);
            CalendarView calendarView = startTimeDialog.findViewById(R.id.calendarView);

            calendarView.setCalendarItemHeight(ScreenUtils.dip2px(40));

            // The header starts at the current month and is updated by the month-change listener
            // as the user pages with the arrows.
            tvDate.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
            calendarView.setSelectMultiMode();
            calendarView.setMaxMultiSelectSize(100);

            startTimeDialog.findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calendarView.scrollToPre();
                }
            });
            startTimeDialog.findViewById(R.id.img_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calendarView.scrollToNext();
                }
            });

            // Entry type 0 starts with today selected; entry type 1 starts with every stored date
            // selected.
            if(entryType == 0) {
                Calendar calDay = new Calendar();
                calDay.setYear(calendarView.getCurYear());
                calDay.setMonth(calendarView.getCurMonth());
                calDay.setDay(calendarView.getCurDay());
                calendarView.putMultiSelect(calDay);
                if(selectedDates == null) {
                    selectedDates = new ArrayList<>();
                }
                selectedDates.add(calDay);
            }else if(entryType == 1) {
                if(timeList != null) {
                    for(String time : timeList) {
                        Calendar calDay = new Calendar();
                        // Each stored timestamp is formatted and split on "-". Only strings with
                        // exactly three parts, taken as year, month and day, are selected; others
                        // are skipped.
                        String ymd = DateUtils.getCurrentTime(Long.valueOf(time));
                        String[] ymdSplit = ymd.split("-");
                        if(ymdSplit.length == 3) {
                            calDay.setYear(Integer.valueOf(ymdSplit[0]));
                            calDay.setMonth(Integer.valueOf(ymdSplit[1]));
                            calDay.setDay(Integer.valueOf(ymdSplit[2]));
                            calendarView.putMultiSelect(calDay);
                            if(selectedDates == null) {
                                selectedDates = new ArrayList<>();
                            }
                            selectedDates.add(calDay);
                        }
                    }
                }
            }

            calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                @Override
                public void onMonthChange(int year, int month) {
                    tvDate.setText(year + "年" + month + "月");
                }
            });

            calendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
                @Override
                public void onCalendarMultiSelect(Calendar calendar, int curMultiSelectSize, int maxMultiSelectSize) {

                }

                @Override
                public void onCalendarMultiSelectOutOfRange(Calendar calendar) {

                }

                @Override
                public void onMultiSelectOutOfSize(Calendar calendar, int curMultiSelectSize) {

                }
            });
            startTimeDialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The calendar's list replaces the prefilled one. An empty selection shows
                    // "--" and zero days, and pushHomework then stops with "请选择时间".
                    selectedDates = calendarView.getMultiSelectCalendars();
                    if(selectedDates != null && selectedDates.size() > 0) {
                        tvTime.setText(DateUtils.getCurrentTimePoint(selectedDates.get(0).getTimeInMillis() / 1000));
                        tvDayNum.setText("共计：" + selectedDates.size() + "天");
                    }else {
                        tvTime.setText("--");
                        tvDayNum.setText("共计：0天");
                    }

                    startTimeDialog.dismiss();
                }
            });
        }else {
            startTimeDialog.show();
        }

    }

    /**
     * Adjusts tempo with a seek bar and plus and minus buttons. Every change is applied to tempo
     * at once, and the row label is refreshed only when the dialog is dismissed.
     */
    @OnClick(R.id.tv_speed)
    public void speed(View v) {
        if(speedDialog == null) {
            speedDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_speed_port);
            speedDialog.show();

            Window window = speedDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // Places the panel 70dp above the bottom edge at full screen width.
            params.y = ScreenUtils.dip2px(70);
            params.width = ScreenUtils.getScreenWidth(context);
            window.setAttributes(params);

            TextView tvSpeedValue = speedDialog.findViewById(R.id.tv_speed);
            SeekBar seekBar = speedDialog.findViewById(R.id.seekBar);
            // The seek bar starts from the current tempo when the dialog is first built; later
            // openings keep the bar as it was left.
            seekBar.setProgress(tempo);
            tvSpeedValue.setText(tempo + "");

            // Resets tempo to the loaded score's tempo, which may differ from the entity's tempo.
            speedDialog.findViewById(R.id.tv_yuansu).setOnClickListener(v1 -> {
                tempo = originalTempo;
                seekBar.setProgress(tempo);
                tvSpeedValue.setText(tempo + "");
            });

            speedDialog.findViewById(R.id.img_jian).setOnClickListener(v1 -> {
                // At 40 the value stays 40 but the bar and text are still refreshed, e.g. 41 → 40
                // → 40.
                if(tempo > 40) {
                    tempo = tempo - 1;
                }
                seekBar.setProgress(tempo);
                tvSpeedValue.setText(tempo + "");
            });

            speedDialog.findViewById(R.id.img_add).setOnClickListener(v1 -> {
                if(tempo < 240) {
                    tempo = tempo + 1;
                }
                seekBar.setProgress(tempo);
                tvSpeedValue.setText(tempo + "");
            });

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Dragging sets tempo to the bar's progress without the 40 to 240 limit that
                    // the buttons keep.
                    tempo = progress;
                    seekBar.setProgress(tempo);
                    tvSpeedValue.setText(tempo + "");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // Tempo is already stored; dismissing only copies it into the row label.
            speedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mTvSpeed.setText(tempo + "");
                }
            });
        }else {
            speedDialog.show();
        }

    }

    /**
     * Checks run in this order: score chosen, dates, student adapter present, segment order, at
     * least one student selected. The first failure shows its message and sends nothing.
     */
    @OnClick(R.id.tv_push_homework)
    public void pushHomework(View view) {
        if(scoreId <= 0) {
            showMessage("请选择曲目");
            return;
        }
        JSONArray dateArray;

        // Calendar never opened. Entry type 1 sends the stored times unchanged, with the first as
        // start and the last as end; entry type 0 sends today's midnight in seconds for the single
        // date, start and end.
        if (startTimeDialog == null) {
            dateArray = new JSONArray();
            if (entryType == 1) {
                //使用原作业的时间列表
                for (String time : timeList) {
                    dateArray.put(Long.valueOf(time));
                }
                startTimestamp = Long.valueOf(timeList.get(0));
                endTimestamp = Long.valueOf(timeList.get(timeList.size() - 1));
            }else {
                //使用当天零点的时间
                dateArray.put(DateUtils.getZeroClockTimestamp(System.currentTimeMillis()) / 1000);
                startTimestamp = DateUtils.getZeroClockTimestamp(System.currentTimeMillis()) / 1000;
                endTimestamp = DateUtils.getZeroClockTimestamp(System.currentTimeMillis()) / 1000;
            }
        } else {
            if (selectedDates == null || selectedDates.size() == 0) {
                showMessage("请选择时间");
                return;
            }
            // Calendar opened. Each selected day becomes its midnight in seconds; start and end
            // come from the first and last entries of selectedDates as stored, with no sorting
            // here.
            dateArray = new JSONArray();
            for (Calendar day : selectedDates) {
                dateArray.put(DateUtils.getZeroClockTimestamp(day.getTimeInMillis()) / 1000);
            }
            startTimestamp = DateUtils.getZeroClockTimestamp(selectedDates.get(0).getTimeInMillis()) / 1000;
            endTimestamp = DateUtils.getZeroClockTimestamp(selectedDates.get(selectedDates.size() - 1).getTimeInMillis()) / 1000;
        }

        if(studentAdapter == null) {
            showMessage("请选择学生");
            return;
        }

        List<StudentsOfTeacherEntity.StudentListBean> list = studentAdapter.getData();
        JSONArray studentArray = null;
        // studentArray stays null when no student is flagged, and that case is reported after the
        // segment check.
        for (StudentsOfTeacherEntity.StudentListBean bean : list) {
            if(bean.isSelected()) {
                if(studentArray == null) {
                    studentArray = new JSONArray();
                }
                studentArray.put(bean.getMobile());
            }
        }
        boolean segmentMark = true;//标记，false-分段不合法
        // Both -1 means no segment and passes. Otherwise the end must not be below the start:
        // start 3, end 2 fails, and start -1 with end 4 passes because 4 ≥ -1.
        if(segmentEndVal == -1 && segmentStartVal == -1) {
            segmentMark = true;
        }else {
            segmentMark = segmentEndVal >= segmentStartVal ? true : false;
        }

        if(!segmentMark) {
            showMessage("分段不合法");
            return;
        }

        if(studentArray == null) {
            showMessage("请选择学生");
            return;
        }

        try {
            // Entry type 1 sends one flat object with every setting plus push_homework_id and opt
            // 0 to updateScoreDetail.
            if (entryType == 1) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("student_list", studentArray);
                jsonObject.put("segment_end", segmentEndVal);
                jsonObject.put("segment_start", segmentStartVal);
                jsonObject.put("teacher_mobile", UserSession.getInstance().getMobile());
                jsonObject.put("point", point);
                jsonObject.put("score_id", scoreId);
                jsonObject.put("play_back", playBack);
                jsonObject.put("practice_num", practiceNum);
                jsonObject.put("mode", mode);
                jsonObject.put("start_time", startTimestamp);
                jsonObject.put("end_time", endTimestamp);
                jsonObject.put("tempo", tempo);
                jsonObject.put("create_time", System.currentTimeMillis() / 1000);
                jsonObject.put("keyboard", ScoreInfoUtils.getKeyBoardStr(keyboard));
                jsonObject.put("time_list", dateArray);
                jsonObject.put("opt", 0);
                jsonObject.put("push_homework_id", pushHomeworkId);
                presenter.updateScoreDetail(jsonObject.toString());

            } else {
                // Entry type 0 wraps the score settings in a one-element score_list and sends it
                // with the students and dates to submitScoreData.
                JSONObject scoreObj = new JSONObject();
                scoreObj.put("score_id", scoreId);
                scoreObj.put("play_back", playBack);
                scoreObj.put("practice_num", practiceNum);
                scoreObj.put("mode", mode);
                scoreObj.put("tempo", tempo);
                scoreObj.put("keyboard", ScoreInfoUtils.getKeyBoardStr(keyboard));
                scoreObj.put("point", point);
                scoreObj.put("segment_end", segmentEndVal);
                scoreObj.put("segment_start", segmentStartVal);
                JSONArray scoreArray = new JSONArray();
                scoreArray.put(scoreObj);

                JSONObject paramsObj = new JSONObject();
                paramsObj.put("student_list", studentArray);
                paramsObj.put("time_list", dateArray);
                paramsObj.put("teacher_mobile", UserSession.getInstance().getMobile());
                paramsObj.put("score_list", scoreArray);
                paramsObj.put("create_time", System.currentTimeMillis() / 1000);
                presenter.submitScoreData(paramsObj.toString());
            }

            // The progress dialog is shown after the request is started and is dismissed by the
            // result callback.
            if(progressDialog == null) {
                progressDialog = DialogUtils2.createLoadingDialog(context, "正在处理...");
            }

            DialogUtils2.show(progressDialog);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus subscriber that swaps in another score. Messages whose type is not 1 are ignored.
     */
    @Subscribe
    public void receive(PushHomeworkPortMsg msg) {
        if(msg.type != 1) {
            return;
        }
        if(progressDialog == null) {
            progressDialog = DialogUtils2.createLoadingDialog(context, "正在处理...");
        }
        DialogUtils2.show(progressDialog);
        scoreId = msg.score_id;
        // Segments are cleared because the page range belongs to the old score. The reload's
        // callback then resets tempo, keyboard and pageCount, and dismisses the progress dialog
        // shown above.
        segmentStartVal = -1;
        segmentEndVal = -1;
        tvSegmentStart.setText("");
        tvSegmentEnd.setText("");
        //曲目信息
        presenter.loadScoreDetail(scoreId, null);
    }

}
