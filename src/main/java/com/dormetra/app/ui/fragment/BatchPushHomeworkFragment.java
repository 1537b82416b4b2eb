/*
 * Builds a batch homework push from a form: the signed-in user's students and classes, one or more
 * scores, practice settings and one or more dates. initData asks the presenter for students, and
 * onStudents fills a grid whose class entries open a picker activity and whose individual entries
 * toggle. Scores arrive as EventBus messages in receive, and each setting is chosen in a bottom
 * wheel dialog that is built on first tap and then reshown. pushHomework reads all of these
 * fields, posts one JSON body through the presenter, and onResult closes the loading dialog and
 * finishes the activity on success.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.config2.UserSession;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;
import app.presenter.ScorePresenter4;
import app.view.ScoreCallback;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.haibin.calendarview.Calendar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.CalendarView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.HomeworkListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.PushHomeworkScoreEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.model.eventbusmsg.PushHomeworkPortMsg;
import com.dormetra.app.ui.activity.ChooseClassStudentActivity;
import com.dormetra.app.ui.activity.QKActivity;
import com.dormetra.app.ui.adapter.ChooseStudentAdapter;
import com.dormetra.app.ui.adapter.PushHomeworkScoreAdapter;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several settings have a field plus a Temp twin: the wheel listener writes the Temp field while
 * scrolling and only the confirm button copies it into the field that pushHomework sends.
 */
public class BatchPushHomeworkFragment extends BaseMvpFragment<ScorePresenter4> implements ScoreCallback {
    @BindView(R.id.tv_speed)
    public TextView mTvSpeed;
    /**
     * Stays null until the first batch of scores reaches receive, which then creates the adapter
     * and its list view.
     */
    public PushHomeworkScoreAdapter scoreAdapter;
    /**
     * When non-null, pushHomework adds opt 0 and push_homework_id and calls saveScoreDetail
     * instead of uploadScoreJson.
     */
    public HomeworkListEntity.PushHomeworkListBean mPushHomeworkBean; // 如果是编辑
    // 1 是纠错， 0 是识谱
    public int mode = 1;
    public ChooseStudentAdapter studentAdapter;
    /**
     * Scores chosen so far, null until the first receive; receive keeps it at 10 entries or fewer
     * and pushHomework refuses to send while it is null or empty.
     */
    public List<PushHomeworkScoreEntity> scoreList;
    /**
     * Created on the first push and reused; onResult dismisses it.
     */
    public Dialog loadingDialog;
    /**
     * Holds the playback wheel index, 0 or 1, and is sent as play_back; choosing mode 0 resets it
     * to 0.
     */
    public int playBack;
    //小节范围的开始和结尾
    public int segmentStart = -1, segmentEnd = -1;
    //练习次数(要求次数)
    public int hanhNum = 3;
    /**
     * Written as wheel position + 1 while the practice-count wheel scrolls; copied into hanhNum on
     * confirm.
     */
    public int hanhNumTemp = 3;
    //分数
    public int point = 90;
    /**
     * Written by the score wheel while it scrolls; copied into point on confirm.
     */
    public int pointTemp = 90;

    //弹窗
    public Dialog modelDialog, speedDialog, pointDialog, huiFangDialog, yaoQiuDialog, extraDialog, spareDialog;

    //手部
    public String hand = "上+下+脚";
    public String handCopy = "上+下+脚";
    /**
     * Sent as push_homework_id only on the edit path in pushHomework.
     */
    public int pushHomeworkId;

    //速度比例(%)
    public int mBLSpeed = 100;

    @BindView(R.id.tv_model)
    public TextView tvModel;
    @BindView(R.id.tv_huifang)
    public TextView tvHuiFang;
    @BindView(R.id.tv_point)
    public TextView tvPoint;
    @BindView(R.id.tv_yaoqiu)
    public TextView tvYaoQiu;
    /**
     * Null until the date dialog is first opened; startTime seeds it with today and the dialog's
     * confirm replaces it with the calendar's full multi-selection.
     */
    public List<Calendar> selectedDays;
    /**
     * Speed percentages 60, 65 … 100 (nine entries), built once on the first speed tap.
     */
    public List<Integer> speedOptions;
    public int nCount, retryCount, finishCount;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_day)
    public TextView tvDayNum;
    public Dialog dateDialog;
    public DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Class entries are recognised by an empty mobile: tapping one opens
     * ChooseClassStudentActivity with that class's students under request code 1, while tapping an
     * individual flips its selected flag and redraws that cell.
     */
    private BaseQuickAdapter createStudentAdapter(List<StudentsOfTeacherEntity.StudentListBean> list) {
        studentAdapter = new ChooseStudentAdapter(activity, list);
        studentAdapter.setOnItemClickListener((adapter, view, position) -> {
            StudentsOfTeacherEntity.StudentListBean studentListBean = studentAdapter.getItem(position);
            // Must be recorded before the picker starts, because onActivityResult writes the
            // returned list back into the item at this position.
            selectedPosition = position;
            //班级
            if (TextUtils.isEmpty(studentListBean.getMobile())) {
                Intent intent = new Intent(activity, ChooseClassStudentActivity.class);
                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) studentListBean.getStudent_listX());
                intent.putExtra("title", studentListBean.getName());
                startActivityForResult(intent, 1);
            } else {
                //个体
                studentListBean.setSelected(!studentListBean.isSelected());
                studentAdapter.notifyItemChanged(position);
            }
        });
        return studentAdapter;
    }

    /**
     * The adapter is given scoreList itself, so receive can addAll to that list and then only call
     * notifyDataSetChanged.
     */
    private BaseQuickAdapter createScoreAdapter() {
        scoreAdapter = new PushHomeworkScoreAdapter(scoreList);
        return scoreAdapter;
    }

    public static Fragment newInstance() {
        BatchPushHomeworkFragment pushHomeworkFragment = new BatchPushHomeworkFragment();
        return pushHomeworkFragment;
    }

    @Override
    public void bindViews(View rootView) {

    }

    @Override
    public void initListener() {

    }

    /**
     * The student request is asynchronous and its answer lands in onStudents; the labels below
     * show the field defaults (100%, 90 points, 3 times) so the form matches what a push with no
     * changes would send.
     */
    @Override
    public void initData() {


        presenter.loadStudents(UserSession.getInstance().getMobile());


        mTvSpeed.setText("100%");
        // DateUtils.getCurrentTimePoint is given seconds, hence the division of the millisecond
        // clock.
        tvTime.setText(DateUtils.getCurrentTimePoint(System.currentTimeMillis() / 1000));
        tvPoint.setText(point + "分");
        tvYaoQiu.setText(hanhNum + "次");
    }

    /**
     * The first tap builds the dialog; later taps reshow the same dialog, so the wheel keeps its
     * last position.
     */
    @OnClick(R.id.tv_model)
    public void model(View view) {
        if (modelDialog == null) {
            modelDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_model);
            modelDialog.show();
            // With outside touches and back disabled, only the cancel and confirm buttons can
            // close the dialog.
            modelDialog.setCanceledOnTouchOutside(false);
            modelDialog.setCancelable(false);
            Window dialogwindow = modelDialog.getWindow();
            dialogwindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogwindow.getAttributes();
            // Widens the bottom-anchored window to the full screen width.
            lp.width = ScreenUtils.getScreenWidth(activity);
            dialogwindow.setAttributes(lp);
            List<String> list = new ArrayList<>();
            list.add("纠错模式");
            list.add("识谱模式");

            WheelView modelWheel = modelDialog.findViewById(R.id.wv_model);
            modelWheel.setCyclic(false);
            modelWheel.setTextSize(14);
            modelWheel.setTextColorCenter(getResources().getColor(R.color.white));

            modelWheel.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return list.size();
                }

                @Override
                public String getItem(int index) {
                    return list.get(index);
                }

                @Override
                public int indexOf(String o) {
                    return 0;
                }
            });
            modelDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> modelDialog.dismiss());
            modelDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                int position = modelWheel.getCurrentItem();
                tvModel.setText(list.get(position));
                // The wheel index maps inversely to the sent mode: index 0 (纠错模式) gives mode 1 and
                // index 1 (识谱模式) gives mode 0.
                if (position == 0) {
                    mode = 1;
                } else {
                    mode = 0;
                }
                // Mode 0 forces playback off and shows 关闭; setHuiFang returns early in mode 0, so
                // playback stays off until mode 1 is chosen again.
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

    public int selectedPosition;

    /**
     * Receives the class picker's result and stores the returned students, with their selected
     * flags, on the class entry that was tapped; pushHomework later reads those flags.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches only resultCode 1, a custom value rather than RESULT_OK (-1); a picker closed
        // with back returns RESULT_CANCELED (0) and is ignored here, so data is only read on the
        // matching result.
        if (resultCode == 1 && requestCode == 1) {
            //班级内选中的学生
            ArrayList list = data.getParcelableArrayListExtra("list");
            studentAdapter.getItem(selectedPosition).setStudent_listX(list);
            studentAdapter.notifyItemChanged(selectedPosition);
        }
    }

    //分数
    @OnClick(R.id.tv_point)
    public void point(View view) {
        // Lazily builds the score wheel dialog on first tap, then reshows it.
        if (pointDialog != null) {
            pointDialog.show();
            return;
        }
        pointDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_model);
        pointDialog.show();
        pointDialog.setCancelable(false);
        pointDialog.setCanceledOnTouchOutside(false);
        Window dialogwindow = pointDialog.getWindow();
        dialogwindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogwindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(activity);
        dialogwindow.setAttributes(lp);
        TextView mTvTitle = pointDialog.findViewById(R.id.tv_title);
        mTvTitle.setText("分数");

        WheelView wheelView = pointDialog.findViewById(R.id.wv_model);
        wheelView.setCyclic(false);
        wheelView.setTextSize(14);
        wheelView.setTextColorCenter(getResources().getColor(R.color.white));
        pointDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> pointDialog.dismiss());
        pointDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            point = pointTemp;
            tvPoint.setText(point + "分");
            pointDialog.dismiss();

        });


        // Options are 50, 55 … 95 (ten values) followed by 96 … 100 (five values), fifteen in all.
        List<Integer> list = new ArrayList<>();
        for (int i = 50; i < 96; i += 5) {
            list.add(i);
        }
        for (int i = 96; i < 101; i += 1) {
            list.add(i);
        }

        wheelView.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public String getItem(int index) {
                return "" + list.get(index);
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                pointTemp = list.get(position);
            }
        });
        // Index 15 - 7 = 8 is 90, the same as the default point and pointTemp, so a confirm
        // without scrolling keeps 90.
        wheelView.setCurrentItem(list.size() - 7);
    }

    //选择曲目
    @OnClick(R.id.tv_select)
    public void select(View view) {

        // receive only accepts PushHomeworkPortMsg whose type is 2, the same value passed here as
        // "type".
        Intent intent = new Intent(activity, QKActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * Practice-count dialog, built on first tap and reshown afterwards.
     */
    @OnClick(R.id.tv_yaoqiu)
    public void yaoqiu(View view) {
        if (yaoQiuDialog != null) {
            yaoQiuDialog.show();
            return;
        }
        yaoQiuDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_model);
        yaoQiuDialog.show();
        yaoQiuDialog.setCancelable(false);
        yaoQiuDialog.setCanceledOnTouchOutside(false);
        Window dialogwindow = yaoQiuDialog.getWindow();
        dialogwindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogwindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(activity);
        dialogwindow.setAttributes(lp);
        TextView mTvTitle = yaoQiuDialog.findViewById(R.id.tv_title);
        mTvTitle.setText("练习次数");

        WheelView wheelView = yaoQiuDialog.findViewById(R.id.wv_model);
        wheelView.setCyclic(false);
        wheelView.setTextSize(14);
        wheelView.setTextColorCenter(getResources().getColor(R.color.white));
        yaoQiuDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> yaoQiuDialog.dismiss());
        yaoQiuDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            hanhNum = hanhNumTemp;
            tvYaoQiu.setText(hanhNum + "次");
            yaoQiuDialog.dismiss();

        });

        // Counts 1 to 51 (the loop stops before 52), so wheel index i stands for count i + 1,
        // which is why the listener stores position + 1.
        List<Integer> list = new ArrayList<>();

        for (int i = 1; i < 52; i += 1) {
            list.add(i);
        }

        wheelView.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public String getItem(int index) {
                return "" + list.get(index);
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                hanhNumTemp = position + 1;
            }
        });
        // Index 2 shows 3, matching the default hanhNum.
        wheelView.setCurrentItem(2);

    }

    /**
     * Playback can only be changed in mode 1; in mode 0 the tap does nothing.
     */
    @OnClick(R.id.tv_huifang)
    public void setHuiFang(View view) {
        if (mode == 0) {
            return;
        }
        if (huiFangDialog != null) {
            huiFangDialog.show();
            return;
        }
        huiFangDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_model);
        huiFangDialog.show();
        huiFangDialog.setCanceledOnTouchOutside(false);
        huiFangDialog.setCancelable(false);
        Window dialogwindow = huiFangDialog.getWindow();
        dialogwindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogwindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(activity);
        dialogwindow.setAttributes(lp);
        List<String> list = new ArrayList<>();
        list.add("关闭");
        list.add("开启");

        WheelView modelWheel = huiFangDialog.findViewById(R.id.wv_model);
        TextView mTvTitle = huiFangDialog.findViewById(R.id.tv_title);
        mTvTitle.setText("回放");
        modelWheel.setCyclic(false);
        modelWheel.setTextSize(14);
        modelWheel.setTextColorCenter(getResources().getColor(R.color.white));

        modelWheel.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public String getItem(int index) {
                return list.get(index);
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });
        // playBack is the wheel index, read on confirm, so 0 means 关闭 and 1 means 开启. The confirm
        // button uses the same index to pick the label; cancel moves the wheel back.
        huiFangDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            modelWheel.setCurrentItem(playBack);
            huiFangDialog.dismiss();
        });
        huiFangDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {

            //回放是否开启
            playBack = modelWheel.getCurrentItem();
            tvHuiFang.setText(list.get(playBack));

            huiFangDialog.dismiss();
        });
    }


    /**
     * Checks run in order (scores, then dates, then the student list, then at least one selected
     * student), and each failure shows a message and sends nothing.
     */
    @OnClick(R.id.tv_push)
    public void pushHomework(View view) {
        if (scoreList == null || scoreList.size() == 0) {
            showMessage("请选择曲目");
            return;
        }

        JSONArray timeArray = null;
        //未打开日期选择时使用今天
        if (dateDialog == null) {
            // A date dialog that was never opened means today only; once it has been opened,
            // selectedDays must be non-empty.
            timeArray = new JSONArray();
            // getZeroClockTimestamp works in milliseconds and the server list takes seconds, hence
            // the /1000.
            timeArray.put(DateUtils.getZeroClockTimestamp(System.currentTimeMillis()) / 1000);
        } else {
            if (selectedDays == null || selectedDays.size() == 0) {
                showMessage("请选择时间");
                return;
            }
            timeArray = new JSONArray();
            for (Calendar calendarDay : selectedDays) {
                timeArray.put(DateUtils.getZeroClockTimestamp(calendarDay.getTimeInMillis()) / 1000);
            }
        }
        if (studentAdapter == null) {
            showMessage("请选择学生");
            return;
        }
        //选中的学生
        JSONArray mobileArr = null;

        // Class entries (empty mobile) contribute each selected student from their student_listX,
        // and individual entries contribute themselves when selected; mobileArr stays null until
        // the first match, so null afterwards means nobody was chosen.
        List<StudentsOfTeacherEntity.StudentListBean> studentList = studentAdapter.getData();
        for (StudentsOfTeacherEntity.StudentListBean student : studentList) {
            if (TextUtils.isEmpty(student.getMobile())) {
                List<StudentsOfTeacherEntity.StudentListBean> studentListX = student.getStudent_listX();
                for (StudentsOfTeacherEntity.StudentListBean allstudent : studentListX) {
                    if (allstudent.isSelected()) {
                        if (mobileArr == null) {
                            mobileArr = new JSONArray();
                        }
                        mobileArr.put(allstudent.getMobile());
                    }
                }
            } else {
                if (student.isSelected()) {
                    if (mobileArr == null) {
                        mobileArr = new JSONArray();
                    }
                    mobileArr.put(student.getMobile());
                }
            }
        }
        if (mobileArr == null) {
            showMessage("请选择学生");
            return;
        }

        try {

            JSONArray jsonArray = new JSONArray();
            for (PushHomeworkScoreEntity score : scoreList) {
                JSONObject scoreObj = new JSONObject();

                //根据比例重新计算速度  四舍五入法
                int tempSpeed = (int) (score.tempo * mBLSpeed / 100.0 + 0.5);
                // tempSpeed scales each score's own tempo by mBLSpeed percent and adds 0.5 before
                // the int cast to round half up, e.g. tempo 75 at 85% gives 63.75 + 0.5 = 64.25,
                // so 64; tempo 120 at 85% gives 102.
                LogUtils.i("调速后的速度", "realSpeed=" + tempSpeed + "---tempo=" + score.tempo + "----mBLSpeed=" + mBLSpeed);

                scoreObj.put("score_id", score.score_id);
                scoreObj.put("play_back", playBack);
                scoreObj.put("practice_num", hanhNum);
                scoreObj.put("mode", mode);
                // A result of 0, which happens only when tempo × percent is below 0.5 (for example
                // a tempo of 0), is replaced by 40.
                scoreObj.put("tempo", tempSpeed == 0 ? 40 : tempSpeed);
                scoreObj.put("keyboard", score.keyboard);
                scoreObj.put("point", point);
                // The segment bounds go out as stored; their default is -1.
                scoreObj.put("segment_end", segmentEnd);
                scoreObj.put("segment_start", segmentStart);
                jsonArray.put(scoreObj);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("student_list", mobileArr);
            jsonObject.put("time_list", timeArray);
            jsonObject.put("teacher_mobile", UserSession.getInstance().getMobile());
            jsonObject.put("score_list", jsonArray);
            // Creation time goes out in seconds, like the time_list entries.
            jsonObject.put("create_time", System.currentTimeMillis() / 1000);

            if (loadingDialog == null) {
                loadingDialog = DialogUtils2.createLoadingDialog(activity, "正在处理...");
            }
            // The loading dialog stays up until onResult dismisses it.
            DialogUtils2.show(loadingDialog);
            // Editing an existing push adds opt 0 and push_homework_id and goes through
            // saveScoreDetail(). Otherwise a new push is created.
            if (mPushHomeworkBean != null) {
                jsonObject.put("opt", 0);
                jsonObject.put("push_homework_id", pushHomeworkId);
                presenter.saveScoreDetail(jsonObject.toString());
            } else {
                presenter.uploadScoreJson(jsonObject.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Class entries go first and individual students after them, in one list; tablets get a
     * 6-column grid, other devices 4 columns, each with its own spacing.
     */
    @Override
    public void onStudents(boolean isSuccess, String msg, StudentsOfTeacherEntity studentsOfteacher) {
        if (isSuccess) {
            if (studentsOfteacher == null) {
                return;
            }
            List<StudentsOfTeacherEntity.StudentListBean> student_list = studentsOfteacher.getStudent_list();
            List<StudentsOfTeacherEntity.StudentListBean> list = new ArrayList<>();

            list.addAll(studentsOfteacher.getClass_list());
            list.addAll(student_list);
            if (ScreenUtils.isTabletDevice(activity)) {
                initDefaultGridRecyclerView(createStudentAdapter(list), new GridSpaceItemDecoration(6, (int) activity.getResources().getDimension(R.dimen.dp_25), (int) activity.getResources().getDimension(R.dimen.dp_50)), 6, R.id.rv_student);
            } else {
                initDefaultGridRecyclerView(createStudentAdapter(list), new GridSpaceItemDecoration(4, ScreenUtils.dip2px(11), ScreenUtils.dip2px(20)), 4, R.id.rv_student);
            }
        } else {
            showMessage(msg);
        }
    }

    /**
     * Merges a JSON list of scores sent with type 2 into scoreList, skipping score_ids already
     * present.
     */
    @Subscribe
    public void receive(PushHomeworkPortMsg msg) {
        if (msg.type != 2) {
            return;
        }
        String chooseScoreList = msg.lists;
        if (scoreList == null) {
            scoreList = new ArrayList<>();
        }
        List<PushHomeworkScoreEntity> selectList = new Gson().fromJson(chooseScoreList, new TypeToken<List<PushHomeworkScoreEntity>>() {
        }.getType());

        //去掉已选过的曲目
        for (PushHomeworkScoreEntity score : scoreList) {
            // Removing from selectList while it is being iterated is possible only because the
            // loop breaks straight after the remove, so that iterator is never advanced again.
            if (selectList != null) {
                for (PushHomeworkScoreEntity temp : selectList) {
                    if (temp.score_id == score.score_id) {
                        selectList.remove(temp);
                        break;
                    }
                }
            }
        }
        // All or nothing: with 8 scores already held and 3 new ones, 8 + 3 = 11 > 10, so none of
        // the 3 are added.
        if (scoreList.size() + selectList.size() > 10) {
            showMessage("最多选择10首");
            return;
        }
        scoreList.addAll(selectList);
        // The first batch creates the adapter and its list view; later batches only refresh it.
        if (scoreAdapter == null) {
            initRecyclerView(createScoreAdapter(), null);
        } else {
            scoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // ButterKnife must bind before initData and the click handlers touch the bound views.
        rootView = inflater.inflate(R.layout.fragment_push_homework_batch, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public String handLeft;

    @Override
    public void onResultUpdated(boolean isSuccess, String msg, NormalResult r) {
        //uploadScoreJson（新推送）的结果在这里，和修改一样处理
        onResult(isSuccess, msg, r);
    }

    /**
     * Shared by both the edit path and the new-push path, so each clears the loading dialog and
     * finishes the activity on success.
     */
    @Override
    public void onResult(boolean isSuccess, String msg, NormalResult homeworkResult) {
        DialogUtils2.dismiss(loadingDialog);
        if (isSuccess) {
            showMessage("操作成功");
            activity.finish();
        } else {
            showMessage(msg);
        }
    }

    @Override
    public ScorePresenter4 createPresenter() {
        return new ScorePresenter4(this);
    }


    //速度
    @OnClick(R.id.tv_speed)
    public void speed(View view) {

        // Speed dialog, built on first tap; the chosen percentage scales every score's tempo in
        // pushHomework.
        if (speedDialog != null) {
            speedDialog.show();
            return;
        }

        speedDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_model);
        speedDialog.show();
        speedDialog.setCancelable(false);
        speedDialog.setCanceledOnTouchOutside(false);
        Window dialogwindow = speedDialog.getWindow();
        dialogwindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogwindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(activity);
        dialogwindow.setAttributes(lp);
        TextView mTvTitle = speedDialog.findViewById(R.id.tv_title);
        mTvTitle.setText("速度");

        WheelView wheelView = speedDialog.findViewById(R.id.wv_model);
        wheelView.setCyclic(false);
        wheelView.setTextSize(14);
        wheelView.setTextColorCenter(getResources().getColor(R.color.white));

        if (speedOptions == null) {
            speedOptions = new ArrayList<>();
            for (int i = 60; i <= 100; i += 5) {
                speedOptions.add(i);
            }
        }

        wheelView.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return speedOptions.size();
            }

            @Override
            public String getItem(int i) {
                return speedOptions.get(i) + "%";
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });

        // The last index is 100%, matching the default mBLSpeed and speedTemp.
        wheelView.setCurrentItem(speedOptions.size() - 1);

        // Only speedTemp changes while scrolling; mBLSpeed changes on confirm.
        wheelView.setOnItemSelectedListener(index -> {
            speedTemp = speedOptions.get(index);
        });

        speedDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> speedDialog.dismiss());
        speedDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            mBLSpeed = speedTemp;
            mTvSpeed.setText(mBLSpeed + "%");
            speedDialog.dismiss();
        });
    }

    /**
     * Starts at 100 so a confirm without scrolling keeps 100%.
     */
    public int speedTemp = 100;

    public long startTimestamp, endTimestamp;

    //选择日期
    @OnClick(R.id.tv_time)
    public void startTime(View view) {
        // Multi-select calendar limited to 100 days; unlike the wheel dialogs it keeps the default
        // cancel behaviour, so it can be closed without confirming.
        if (dateDialog != null) {
            dateDialog.show();
            return;
        }
        dateDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_choose_date_port);
        dateDialog.show();
        // Only the gravity is changed; the window keeps its default size.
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


        //默认选中今天
        Calendar calendarDay = new Calendar();
        // Today is preselected both on the calendar and in selectedDays.
        calendarDay.setYear(calendarView.getCurYear());
        calendarDay.setMonth(calendarView.getCurMonth());
        calendarDay.setDay(calendarView.getCurDay());
        calendarView.putMultiSelect(calendarDay);

        if (selectedDays == null) {
            selectedDays = new ArrayList<>();
        }
        // Because selectedDays already holds today, a push after opening and closing this dialog
        // without confirming still sends today.
        selectedDays.add(calendarDay);


        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                tvDate.setText(year + "年" + month + "月");
            }
        });

        // The multi-select callbacks are left empty; the selection is read only when the confirm
        // button is tapped.
        calendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
            @Override
            public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {

            }

            @Override
            public void onCalendarMultiSelectOutOfRange(Calendar calendar) {

            }

            @Override
            public void onMultiSelectOutOfSize(Calendar calendar, int size) {

            }
        });

        dateDialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces selectedDays with the calendar's current selection; an empty selection
                // shows "--" and 0 days, and pushHomework will then refuse to send with 请选择时间.
                selectedDays = calendarView.getMultiSelectCalendars();
                if (selectedDays != null && selectedDays.size() > 0) {
                    // Only the first selected day is shown, with the total count beside it.
                    tvTime.setText(DateUtils.getCurrentTimePoint(selectedDays.get(0).getTimeInMillis() / 1000));
                    tvDayNum.setText("共计：" + selectedDays.size() + "天");
                } else {
                    tvTime.setText("--");
                    tvDayNum.setText("共计：" + 0 + "天");
                }
                dateDialog.dismiss();
            }
        });

    }

    /**
     * Part of ScoreCallback with no work to do here.
     */
    @Override
    public void onScoreYanZou(boolean isCommit, String msg, ScoreYanZouEntity score5Entity,
                              boolean isAppend, boolean showFinish) {
    }



}
