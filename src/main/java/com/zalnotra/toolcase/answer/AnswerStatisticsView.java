/*
 * Shows the statistics card for an in-class choice or true/false question: one bar per option A to
 * H whose progress is the number of answers for that option, a timer, a people count, and a
 * details panel listing who answered and who did not. Counts arrive either one submission at a
 * time through setStuCommit, which adds them up in stuCommitJson and redraws through
 * setQuestionCount, or as a finished state through answerEnd. rightAnswerStringBuilder holds the
 * right answer as letters, and every per-student correctness check compares against it, so
 * setRightOptions or answerEnd must run before answers are judged. Ending, restarting and
 * publishing go out as room messages through TKRoomManager.pubMsg, while the per-student details
 * come from an HTTP post in getDetailsData. The list side runs in one of two modes chosen at
 * construction: a flat list, or groups keyed by class name.
 */
package com.zalnotra.toolcase.answer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmeno.Config;
import com.talmeno.bean.AnswerBean;
import com.talmeno.bean.AnswerDetailsBean;
import com.zalnotra.room.RoomControler;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradConfig;
import com.loopj.android.http.RequestParams;
import org.apache.commons.lang3.StringUtils;
import com.zalnotra.tools.Tools;
import com.talmeno.viewUi.TimerChronometer;
import com.zalnotra.R;
import com.zalnotra.adapter.AnswerDetailsAdapter;
import com.zalnotra.entity.Trophy;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.ui.view.FixItemListView;
import com.zalnotra.viewutils.PlayBackSeekPopupWindow;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on its own buttons and blocks touches on the bars. The public setters
 * setAnswerCount, setAnswerList, setQuestionId and setRightOptions supply state that sendEnd,
 * getQuestionCount and getDetailsData read, so they must be called before those methods run.
 */
public class AnswerStatisticsView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    /**
     * 继续作答 or 结束作答，重新发起
     */
    public TextView tvAnswerEndOrRestart;
    /**
     * 是否公布结果
     */
    public TextView tvAnswerPublic;
    /**
     * 显示答题所有人数
     */
    public TextView tvAnswerPeopleCount;
    /**
     * 答题计时
     */
    public TimerChronometer answer_time;
    /**
     * 答题详情，返回统计
     */
    public TextView answer_detail;
    /**
     * 答题数量选择
     */
    public int answerCount;
    /**
     * 教师端统计
     */
    public LinearLayout answer_ll_a, answer_ll_b, answer_ll_c, answer_ll_d;
    /**
     * Option rows, bars and count labels: the suffix a to h stands for option index 0 to 7.
     * setSeeBarProgress, setQuestionCount, setStuCommit and getQuestionCount all map an index to a
     * suffix this way.
     */
    public LinearLayout answer_rl_a, answer_rl_b, answer_rl_c, answer_rl_d, answer_rl_e, answer_rl_f, answer_rl_g, answer_rl_h;
    /**
     * Each bar's max is the number of people who answered and its progress is the count for that
     * option. getQuestionCount and setStuCommit read the counts back from these bars, so the bars
     * also serve as the store of the current counts.
     */
    public SeekBar answer_sbar_a, answer_sbar_b, answer_sbar_c, answer_sbar_d, answer_sbar_e, answer_sbar_f, answer_sbar_g, answer_sbar_h;
    public TextView answer_tv_a_number, answer_tv_b_number, answer_tv_c_number, answer_tv_d_number, answer_tv_e_number, answer_tv_f_number, answer_tv_g_number, answer_tv_h_number;
    /**
     * 显示A,√
     */
    public TextView answer_tv_a;
    /**
     * 显示B,×
     */
    public TextView answer_tv_b;

    /**
     * Chart panel, visible while isDetail is true.
     */
    public LinearLayout answer_ll_content;

    /**
     * Details panel holding the per-student list, visible while isDetail is false.
     */
    public LinearLayout answer_ll_details;

    /**
     * Answered/unanswered tab bar. It is hidden in big rooms and in room types other than 3, both
     * at construction and in upDateBigRoom.
     */
    public LinearLayout llAnswerTabSelect;
    /**
     * Tab buttons. setUserNumber writes the size of each list into their labels, for example
     * "(5)".
     */
    public TextView tvAnswerYes, tvAnswerNo;

    /**
     * Flat details list, used only outside group mode. Once data has loaded, its visible row count
     * is fixed at 6 on tablets and 4 otherwise.
     */
    public FixItemListView listView;

    /**
     * Empty view that listView shows when the adapter has no rows.
     */
    public TextView amswer_nodata;

    /**
     * tvAnswerRightOrMy shows the right answer, this user's own answer, or both. tvAnswerAccuracy
     * shows the percentage of right answers and is only made visible in the flat-mode details
     * panel.
     */
    public TextView tvAnswerRightOrMy, tvAnswerAccuracy;

    /**
     * 正确答案
     */
    public StringBuilder rightAnswerStringBuilder;

    /**
     * True while the chart panel is showing and the toggle button offers "details". The
     * answer_detail click flips it, and setUserNumber picks its text format from it.
     */
    public boolean isDetail = true;
    /**
     * Chooses which list the flat adapter shows: answered (true) or unanswered (false).
     * getDetailsData and setStuCommit respect it when they refresh the adapter.
     */
    public boolean isAnsweredSelect = true;
    /**
     * Created only in flat mode, so it stays null in group mode. Code that touches it must first
     * check which mode is active.
     */
    public AnswerDetailsAdapter answerDetailsAdapter;
    public ExpandableListView expandableListView;
    /**
     * Adapter for the expandable list, created only in group mode.
     */
    public AnswerGroupAdapter expandableListAdapter;

    /**
     * Parallel lists that exist only in group mode: entry i of groupDetailsList holds the answers
     * of the class named at groupList index i. Both lists must always be added to and cleared
     * together.
     */
    public List<String> groupList;
    public List<List<AnswerDetailsBean>> groupDetailsList;
    /**
     * 正确答案是否为判断题
     */
    public static boolean isSelectedType = false;

    /**
     * Number of submissions so far. It is the max of every bar, it is sent as resultNum, and
     * setUserNumber displays it.
     */
    public int answerPeopleCount = 0;

    /**
     * sendEnd reports the name and checked flag of each entry. It must be set before sendEnd runs
     * during class.
     */
    public List<AnswerBean> answerList;

    /**
     * Students who answered, and students in the room who did not. getNoAnswerList rebuilds the
     * second list from the first and RoomSession.memberList.
     */
    public List<AnswerDetailsBean> detailsBeanList = new ArrayList<>(), noAnswerBeanList = new ArrayList<>();

    /**
     * 用于停止计时用（暂停，开始）
     */
    public long mRecordTime;
    /**
     * 答题Id
     */
    public String questionId;
    /**
     * 正确id
     */
    public JSONArray rightOptions = new JSONArray();
    /**
     * 学生提交的统计数据
     */
    public JSONObject stuCommitJson;

    /**
     * This user's own answer text, shown by studentAnswerEnd and publishResultOperation. clear()
     * resets it to null.
     */
    public StringBuffer lastAnswerBuffer;

    /**
     * Read once from resources in setContentView. onClick compares the end/restart button's
     * current text with them to choose between ending and restarting, so that button's text must
     * always come from the same two resources.
     */
    public String END_ANSWER_STRING, RESTART_ANSWER_STRING;

    /**
     * Context used for every string, colour and drawable lookup.
     */
    public Context context;

    /**
     * Each constructor creates the right-answer builder and then inflates and wires the layout
     * through setContentView.
     */
    public AnswerStatisticsView(@NonNull Context context) {
        super(context);
        this.context = context;
        rightAnswerStringBuilder = new StringBuilder();
        setContentView();
    }

    public AnswerStatisticsView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rightAnswerStringBuilder = new StringBuilder();
        setContentView();
    }

    public AnswerStatisticsView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        rightAnswerStringBuilder = new StringBuilder();
        setContentView();
    }

    /**
     * Set on all eight bars in setContentView.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes the touch so the bar can't be dragged; its progress is the option's count.
        return true;
    }

    /**
     * 清理答题
     */
    public void clear() {
        // Puts the card back to its start state: chart panel shown, the end button back in its
        // active style, and counts zeroed.
        answer_detail.setText(context.getString(R.string.answer_details));
        answer_ll_content.setVisibility(VISIBLE);
        answer_ll_details.setVisibility(GONE);
        tvAnswerAccuracy.setVisibility(GONE);
        tvAnswerPublic.setVisibility(GONE);
        tvAnswerEndOrRestart.setText(context.getString(R.string.answer_end));
        tvAnswerEndOrRestart.setTextColor(context.getColor(R.color.white));
        tvAnswerEndOrRestart.setBackground(context.getDrawable(R.drawable.tk_shape_btn_answer_bg));
        tvAnswerPeopleCount.setText(context.getString(R.string.answer_peoples));
        // Drops the previous own answer so it is not shown for the next question.
        lastAnswerBuffer = null;
        isDetail = true;
        answerPeopleCount = 0;
        // initAnswerCount shows every row again and sets each bar's max to 0, which clamps
        // progress; initAnswerSeeBar then sets progress to 0 explicitly.
        initAnswerCount();
        initAnswerNumber();
        initAnswerSeeBar();
        // Only the structures of the mode chosen at construction exist: groupList is null in flat
        // mode and answerDetailsAdapter is null in group mode. The mode therefore must not change
        // while the view is alive.
        if (com.zalnotra.room.RoomControler.isGroupOfflineAnswer()) {
            groupList.clear();
            groupDetailsList.clear();
            expandableListAdapter.notifyDataSetChanged();
        } else {
            detailsBeanList.clear();
            answerDetailsAdapter.clear();
            noAnswerBeanList.clear();
        }
        // Redraws the people count and tab labels from the now empty lists.
        setUserNumber();
    }

    /**
     * Keeps the caller's buffer itself, not a copy, so any later changes the caller makes to it
     * are shown the next time it is displayed.
     */
    public void setLastAnswer(StringBuffer stringBuffer) {
        this.lastAnswerBuffer = stringBuffer;
    }


    /**
     * 初始化答题数量
     */
    public void initAnswerCount() {
        // Undoes any hiding done by answerCount(), which only ever hides rows.
        answer_ll_a.setVisibility(VISIBLE);
        answer_ll_b.setVisibility(VISIBLE);
        answer_ll_c.setVisibility(VISIBLE);
        answer_ll_d.setVisibility(VISIBLE);
        answer_rl_a.setVisibility(VISIBLE);
        answer_rl_b.setVisibility(VISIBLE);
        answer_rl_c.setVisibility(VISIBLE);
        answer_rl_d.setVisibility(VISIBLE);
        answer_rl_e.setVisibility(VISIBLE);
        answer_rl_f.setVisibility(VISIBLE);
        answer_rl_g.setVisibility(VISIBLE);
        answer_rl_h.setVisibility(VISIBLE);
        // A max of 0 clamps each bar's progress to 0 until a real max is set.
        setSeeBarMax(0);
    }

    /**
     * 初始化答题数量文本显示
     */
    public void initAnswerNumber() {
        // Resets every option's label to the empty people text.
        answer_tv_a_number.setText(context.getString(R.string.answer_peoples));
        answer_tv_b_number.setText(context.getString(R.string.answer_peoples));
        answer_tv_c_number.setText(context.getString(R.string.answer_peoples));
        answer_tv_d_number.setText(context.getString(R.string.answer_peoples));
        answer_tv_e_number.setText(context.getString(R.string.answer_peoples));
        answer_tv_f_number.setText(context.getString(R.string.answer_peoples));
        answer_tv_g_number.setText(context.getString(R.string.answer_peoples));
        answer_tv_h_number.setText(context.getString(R.string.answer_peoples));
    }

    /**
     * 初始化答题图表
     */
    public void initAnswerSeeBar() {
        // Sets every option's bar back to zero.
        answer_sbar_a.setProgress(0);
        answer_sbar_b.setProgress(0);
        answer_sbar_c.setProgress(0);
        answer_sbar_d.setProgress(0);
        answer_sbar_e.setProgress(0);
        answer_sbar_f.setProgress(0);
        answer_sbar_g.setProgress(0);
        answer_sbar_h.setProgress(0);
    }

    /**
     * 设置图表最大值
     */
    public void setSeeBarMax(int max) {
        // A ProgressBar clamps progress to its max, so this must be called with the real answer
        // count before any setProgress. Otherwise the counts would be cut down.
        answer_sbar_a.setMax(max);
        answer_sbar_b.setMax(max);
        answer_sbar_c.setMax(max);
        answer_sbar_d.setMax(max);
        answer_sbar_e.setMax(max);
        answer_sbar_f.setMax(max);
        answer_sbar_g.setMax(max);
        answer_sbar_h.setMax(max);
    }

    /**
     * 计算显示图表
     */
    public void setSeeBarProgress(JSONArray result) {
        // Index i of result goes to the option with suffix i: for example [4,0,1] sets A to 4, B
        // to 0 and C to 1. Entries past index 7 are ignored, and a non-integer entry ends the loop
        // at the catch.
        try {
            for (int i = 0; i < result.length(); i++) {
                int progress = result.getInt(i);
                // Count followed by the people suffix, with no space between them.
                String desc = progress + context.getString(R.string.answer_people);
                if (i == 0) {
                    answer_sbar_a.setProgress(progress);
                    answer_tv_a_number.setText(desc);
                } else if (i == 1) {
                    answer_sbar_b.setProgress(progress);
                    answer_tv_b_number.setText(desc);
                } else if (i == 2) {
                    answer_sbar_c.setProgress(progress);
                    answer_tv_c_number.setText(desc);
                } else if (i == 3) {
                    answer_sbar_d.setProgress(progress);
                    answer_tv_d_number.setText(desc);
                } else if (i == 4) {
                    answer_sbar_e.setProgress(progress);
                    answer_tv_e_number.setText(desc);
                } else if (i == 5) {
                    answer_sbar_f.setProgress(progress);
                    answer_tv_f_number.setText(desc);
                } else if (i == 6) {
                    answer_sbar_g.setProgress(progress);
                    answer_tv_g_number.setText(desc);
                } else if (i == 7) {
                    answer_sbar_h.setProgress(progress);
                    answer_tv_h_number.setText(desc);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setAnswerPeopleCount(int answerPeopleCount) {
        this.answerPeopleCount = answerPeopleCount;
    }

    /**
     * Stored by reference. sendEnd reads it when building the options array.
     */
    public void setAnswerList(List<AnswerBean> answerList) {
        this.answerList = answerList;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setContentView() {
        END_ANSWER_STRING = context.getString(R.string.answer_end);
        RESTART_ANSWER_STRING = context.getString(R.string.answer_restart);
        // Passing this as root attaches the layout inside this FrameLayout. The returned view is
        // this same container, so the findViewById calls search its children.
        View view = View.inflate(context, R.layout.tk_tools_answer_statistcs, this);
        llAnswerTabSelect = view.findViewById(R.id.tk_layout_answer_select);
        // The tab bar is only offered in room type 3 when the room is not a big room.
        if (RoomSession._bigroom || RoomInfo.getInstance().getRoomType() != 3) //隐藏已答/未答切换
            llAnswerTabSelect.setVisibility(GONE);
        tvAnswerYes = view.findViewById(R.id.tk_tv_answer_yes);
        tvAnswerNo = view.findViewById(R.id.tk_tv_answer_no);
        // Starts on the answered tab, which matches isAnsweredSelect being true.
        tvAnswerYes.setSelected(true);
        tvAnswerNo.setOnClickListener(this::onClick);
        tvAnswerYes.setOnClickListener(this::onClick);
        answer_ll_a = view.findViewById(R.id.answer_ll_a);
        answer_ll_b = view.findViewById(R.id.answer_ll_b);
        answer_ll_c = view.findViewById(R.id.answer_ll_c);
        answer_ll_d = view.findViewById(R.id.answer_ll_d);
        answer_tv_a = view.findViewById(R.id.answer_tv_a);
        answer_tv_b = view.findViewById(R.id.answer_tv_b);
        answer_rl_a = view.findViewById(R.id.answer_rl_a);
        answer_rl_b = view.findViewById(R.id.answer_rl_b);
        answer_rl_c = view.findViewById(R.id.answer_rl_c);
        answer_rl_d = view.findViewById(R.id.answer_rl_d);
        answer_rl_e = view.findViewById(R.id.answer_rl_e);
        answer_rl_f = view.findViewById(R.id.answer_rl_f);
        answer_rl_g = view.findViewById(R.id.answer_rl_g);
        answer_rl_h = view.findViewById(R.id.answer_rl_h);
        answer_sbar_a = view.findViewById(R.id.answer_sbar_a);
        answer_sbar_b = view.findViewById(R.id.answer_sbar_b);
        answer_sbar_c = view.findViewById(R.id.answer_sbar_c);
        answer_sbar_d = view.findViewById(R.id.answer_sbar_d);
        answer_sbar_e = view.findViewById(R.id.answer_sbar_e);
        answer_sbar_f = view.findViewById(R.id.answer_sbar_f);
        answer_sbar_g = view.findViewById(R.id.answer_sbar_g);
        answer_sbar_h = view.findViewById(R.id.answer_sbar_h);
        // Every bar routes its touches to onTouch, which consumes them, so the bars show counts
        // and cannot be dragged.
        answer_sbar_a.setOnTouchListener(this);
        answer_sbar_b.setOnTouchListener(this);
        answer_sbar_c.setOnTouchListener(this);
        answer_sbar_d.setOnTouchListener(this);
        answer_sbar_e.setOnTouchListener(this);
        answer_sbar_f.setOnTouchListener(this);
        answer_sbar_g.setOnTouchListener(this);
        answer_sbar_h.setOnTouchListener(this);
        answer_tv_a_number = view.findViewById(R.id.answer_tv_a_number);
        answer_tv_b_number = view.findViewById(R.id.answer_tv_b_number);
        answer_tv_c_number = view.findViewById(R.id.answer_tv_c_number);
        answer_tv_d_number = view.findViewById(R.id.answer_tv_d_number);
        answer_tv_e_number = view.findViewById(R.id.answer_tv_e_number);
        answer_tv_f_number = view.findViewById(R.id.answer_tv_f_number);
        answer_tv_g_number = view.findViewById(R.id.answer_tv_g_number);
        answer_tv_h_number = view.findViewById(R.id.answer_tv_h_number);
        tvAnswerEndOrRestart = view.findViewById(R.id.tv_answer_end_or_restart);
        tvAnswerPublic = view.findViewById(R.id.answer_public);
        // Both buttons go through onClick, which tells them apart by view id.
        tvAnswerEndOrRestart.setOnClickListener(this);
        tvAnswerPublic.setOnClickListener(this);
        tvAnswerPeopleCount = view.findViewById(R.id.tv_answer_people_count);
        answer_time = view.findViewById(R.id.answer_time);
        answer_detail = view.findViewById(R.id.answer_detail);
        answer_detail.setOnClickListener(this);

        answer_ll_content = view.findViewById(R.id.answer_ll_content);
        answer_ll_details = view.findViewById(R.id.answer_ll_details);

        listView = view.findViewById(R.id.answer_details_lv);
        expandableListView = view.findViewById(R.id.answer_details_lv1);
        amswer_nodata = view.findViewById(R.id.amswer_nodata);
        tvAnswerRightOrMy = view.findViewById(R.id.tv_answer_right_or_my);
        tvAnswerAccuracy = view.findViewById(R.id.tv_answer_accuracy);
        // Starting accuracy text, shown until setAnswerAccuracy has at least one answer to count.
        tvAnswerAccuracy.setText(context.getString(R.string.answer_accuracy) + "0.00%");
        // Group mode hides the flat list and binds the expandable one to the two parallel lists.
        // Flat mode binds the adapter to detailsBeanList and sets an empty view.
        if (com.zalnotra.room.RoomControler.isGroupOfflineAnswer()) {
            listView.setVisibility(GONE);
            groupList = new ArrayList<>();
            groupDetailsList = new ArrayList<>();
            expandableListAdapter = new AnswerGroupAdapter(context, groupList, groupDetailsList);
            expandableListView.setAdapter(expandableListAdapter);
        } else {
            // The adapter is only created if it does not already exist.
            if (answerDetailsAdapter == null) {
                answerDetailsAdapter = new AnswerDetailsAdapter(context);
            }
            listView.setAdapter(answerDetailsAdapter);
            // The adapter starts on detailsBeanList. Later calls swap between it and
            // noAnswerBeanList.
            answerDetailsAdapter.setData(detailsBeanList);
            listView.setEmptyView(amswer_nodata);
        }


        // For role 4 the publish and end/restart buttons are hidden from the start.
        // teacherAnswerEnd hides them again.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 4) {
            tvAnswerPublic.setVisibility(GONE);
            tvAnswerEndOrRestart.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored for role -1.
        if (TKRoomManager.getInstance().getMySelf().getRole() == -1)
            return;
        int id = v.getId();
        // Answered tab: shows detailsBeanList and marks this tab as selected.
        if (id == R.id.tk_tv_answer_yes) {
            isAnsweredSelect = true;
            answerDetailsAdapter.setIsAnsweredSelect(true);
            answerDetailsAdapter.setData(detailsBeanList);
            tvAnswerYes.setSelected(true);
            tvAnswerNo.setSelected(false);
            setUserNumber();
        } else if (id == R.id.tk_tv_answer_no) {
            // Unanswered tab: the list is rebuilt first so that it reflects the current room
            // members.
            isAnsweredSelect = false;
            answerDetailsAdapter.setIsAnsweredSelect(false);
            getNoAnswerList();
            answerDetailsAdapter.setData(noAnswerBeanList);
            tvAnswerNo.setSelected(true);
            tvAnswerYes.setSelected(false);
            setUserNumber();
        } else if (id == R.id.tv_answer_end_or_restart) {
            // The button's text is its state: it reads the end string while answering and the
            // restart string after stopTime or sendEnd has changed it.
            String btnText = ((TextView) v).getText().toString();
            if (btnText.equals(END_ANSWER_STRING)) {
                // Ending goes through getDetailsData(true), which requests the count and sends
                // gifts. It calls sendEnd directly only on result 15002.
                getDetailsData(true);
            } else if (btnText.equals(RESTART_ANSWER_STRING)) {
                // Restart resets the card locally. During class it then deletes the stored
                // Question message and publishes a fresh one with action "open" under the same id.
                clear();
                if (RoomSession.isClassBegin) {
                    String serial = TKRoomManager.getInstance().getRoomProperties().optString("serial");
                    TKRoomManager.getInstance().delMsg("Question", "Question_" + serial, RoomPubMsgToIdUtil.getInstance().getToExauditor(), new HashMap<String, Object>());
                    JSONObject doSth = new JSONObject();
                    try {
                        doSth.put("action", "open");
                        TKRoomManager.getInstance().pubMsg("Question", "Question_" + serial, RoomPubMsgToIdUtil.getInstance().getToExauditor(), doSth.toString(),
                                true, "ClassBegin", null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Toggles between the chart and the details panel. Opening the details fetches fresh data,
        // and returning to the chart restores the A/B or √/× labels.
        if (id == R.id.answer_detail) {//详情
            if (isDetail) {
                answer_detail.setText(context.getString(R.string.answer_statistics));
                answer_ll_content.setVisibility(GONE);
                answer_ll_details.setVisibility(VISIBLE);
                // Accuracy is only shown in flat mode, because setAnswerAccuracy counts
                // detailsBeanList.
                if (!com.zalnotra.room.RoomControler.isGroupOfflineAnswer())
                    tvAnswerAccuracy.setVisibility(VISIBLE);
                getDetailsData(false);
            } else {
                if (isSelectedType) {
                    answer_tv_a.setText("√");
                    answer_tv_b.setText("×");
                } else {
                    answer_tv_a.setText("A");
                    answer_tv_b.setText("B");
                }
                answer_detail.setText(context.getString(R.string.answer_details));
                answer_ll_content.setVisibility(VISIBLE);
                answer_ll_details.setVisibility(GONE);
                tvAnswerAccuracy.setVisibility(GONE);
            }
            // isDetail is flipped after the branch so that setUserNumber below uses the state of
            // the panel now shown.
            isDetail = !isDetail;

            // The unanswered list is rebuilt on every toggle so that the counts written next are
            // current.
            getNoAnswerList();
            setUserNumber();
        } else if (id == R.id.answer_public) {//公布
            try {
                // During class the result is published with hasPub true. The button's published
                // state is then applied by publishResultOperation, not here.
                if (RoomSession.isClassBegin) {
                    JSONObject doSth = new JSONObject();
                    doSth.put("result", getQuestionCount());
                    doSth.put("resultNum", answerPeopleCount);
                    doSth.put("ansTime", PopupWindowTools.getChronometerSeconds(answer_time));
                    doSth.put("rightOptions", rightOptions);
                    doSth.put("hasPub", true);
                    TKRoomManager.getInstance().pubMsg("PublishResult", "PublishResult", RoomPubMsgToIdUtil.getInstance().getToExauditor(), doSth.toString(),
                            true, "ClassBegin", null);
                } else {
                    // Outside class nothing is sent and the button is only marked as published
                    // locally.
                    tvAnswerPublic.setText(context.getString(R.string.answer_published));
                    tvAnswerPublic.setEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取答题数据，rob: true 结束答题并发礼物，false 显示详情数据
     */
    public void getDetailsData(final boolean rob) {
        // Posts the question id, is_all=1 and the room serial to the simplifyAnswer endpoint on
        // the file server port. Any failure callback is ignored.
        String serial = TKRoomManager.getInstance().getRoomProperties().optString("serial");
        String url = Config.REQUEST_HEADERS + "global.example:" + WhiteBoradConfig.getsInstance().getFileServierPort() + "/ClientAPI/simplifyAnswer";
        RequestParams params = new RequestParams();
        params.put("id", questionId);
        params.put("is_all", 1);
        params.put("serial", serial);
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void success(int code, JSONObject response) {
                try {
                    // Result 0 carries a "data" array of per-student answers. Result 15002 ends
                    // the question directly, but only when rob is true.
                    int result = response.getInt("result");
                    if (result == 0) {
                        JSONArray data = response.getJSONArray("data");
                        // When rob is true the details are not shown: the count is requested and
                        // each right answer earns a gift.
                        if (rob) {//发礼物
                            getCount();
                            sendGift(data);
                        } else {
                            // An empty or missing data array leaves the current lists and display
                            // as they are.
                            if (data != null && data.length() > 0) {
                                if (com.zalnotra.room.RoomControler.isGroupOfflineAnswer()) {
                                    groupList.clear();
                                    groupDetailsList.clear();
                                } else {
                                    if (detailsBeanList == null) {
                                        detailsBeanList = new ArrayList<>();
                                    } else {
                                        detailsBeanList.clear();
                                    }
                                }
                                // Each row becomes a bean through getAnswerDetailsBean. In group
                                // mode it goes to its class's group, and in flat mode it goes to
                                // detailsBeanList.
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) data.get(i);
                                    AnswerDetailsBean answerDetailsBean = getAnswerDetailsBean(jsonObject);
                                    if (com.zalnotra.room.RoomControler.isGroupOfflineAnswer()) {
                                        // Rows with no class name are grouped under the room name.
                                        String clientClasses = jsonObject.optString("clientClasses");
                                        if (TextUtils.isEmpty(clientClasses)) {
                                            clientClasses = RoomInfo.getInstance().getRoomName();
                                        }
                                        // A new class name appends a name and a one-item list
                                        // together, keeping groupList and groupDetailsList
                                        // index-aligned.
                                        if (!groupList.contains(clientClasses)) {
                                            groupList.add(clientClasses);
                                            List<AnswerDetailsBean> answerDetailsBeans = new ArrayList<>();
                                            answerDetailsBeans.add(answerDetailsBean);
                                            groupDetailsList.add(answerDetailsBeans);
                                        } else {
                                            List<AnswerDetailsBean> answerDetailsBeans = groupDetailsList.get(groupList.indexOf(clientClasses));
                                            answerDetailsBeans.add(answerDetailsBean);
                                        }
                                    } else {
                                        detailsBeanList.add(answerDetailsBean);
                                    }
                                }
                                // The unanswered list is rebuilt after detailsBeanList is filled,
                                // since it is computed as room members minus answered students.
                                getNoAnswerList();
                                if (com.zalnotra.room.RoomControler.isGroupOfflineAnswer()) {
                                    expandableListAdapter.notifyDataSetChanged();
                                    // Opens the first group after a refresh.
                                    expandableListView.expandGroup(0);
                                } else {
                                    // Accuracy and the adapter's right-answer string are refreshed
                                    // before the adapter gets new data, so rows are drawn against
                                    // the current right answer.
                                    setAnswerAccuracy();
                                    answerDetailsAdapter.setRightOptionString(rightAnswerStringBuilder.toString());
                                    if (isAnsweredSelect)
                                        answerDetailsAdapter.setData(detailsBeanList);
                                    else
                                        answerDetailsAdapter.setData(noAnswerBeanList);
                                    listView.setFixItemCount(com.zalnotra.tools.Tools.isPad(getContext()) ? 6 : 4);
                                }
                                setUserNumber();
                            }
                        }
                    } else if (result == 15002 && rob) {
                        // sendEnd returns at once for roles other than 0.
                        sendEnd();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(int Code, Throwable Content, JSONObject response) {
            }
        });
    }

    /**
     * Builds one answered row from a server object. studentname, timestr and options are required,
     * and a missing one throws JSONException to the caller.
     */
    private AnswerDetailsBean getAnswerDetailsBean(JSONObject jsonObject) throws JSONException {
        AnswerDetailsBean answerDetailsBean = new AnswerDetailsBean();
        answerDetailsBean.setPeerId(jsonObject.optString("clientStudentId"));
        answerDetailsBean.setNickname(jsonObject.getString("studentname"));
        answerDetailsBean.setTime(jsonObject.getString("timestr"));
        JSONArray options = jsonObject.getJSONArray("options");
        StringBuffer answerNames = new StringBuffer();
        for (int j = 0; j < options.length(); j++) {
            // Options 0 and 1 read as √ and × when PublishAnswerView.isSelectedType is true, and
            // as A and B otherwise. Options 2 to 7 are always C to H, and any other index adds
            // nothing.
            if (options.getInt(j) == 0) {
                if (PublishAnswerView.isSelectedType)
                    answerNames.append("√");
                else
                    answerNames.append("A");
            } else if (options.getInt(j) == 1) {
                if (PublishAnswerView.isSelectedType)
                    answerNames.append("×");
                else
                    answerNames.append("B");
            } else if (options.getInt(j) == 2) {
                answerNames.append("C");
            } else if (options.getInt(j) == 3) {
                answerNames.append("D");
            } else if (options.getInt(j) == 4) {
                answerNames.append("E");
            } else if (options.getInt(j) == 5) {
                answerNames.append("F");
            } else if (options.getInt(j) == 6) {
                answerNames.append("G");
            } else if (options.getInt(j) == 7) {
                answerNames.append("H");
            }
        }
        answerDetailsBean.setAnswer(answerNames.toString());
        // Correctness is an exact string match, so order counts: options [0,2] give "AC" and match
        // a right answer "AC", while [2,0] give "CA" and do not.
        answerDetailsBean.setCorrect(answerNames.toString().equals(rightAnswerStringBuilder.toString()));
        return answerDetailsBean;
    }

    /**
     * 发礼物
     */
    private void sendGift(JSONArray data) throws JSONException {
        // Runs only when auto-gifting is on and the local user has role 0.
        if (RoomControler.autoSendGift() && TKRoomManager.getInstance().getMySelf().getRole() == 0) {
            // Keyed by student id, so a student who appears twice in data gets one gift entry.
            HashMap<String, RoomUser> sendUsersMap = new HashMap<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = (JSONObject) data.get(i);
                String clientStudentId = jsonObject.optString("clientStudentId");
                AnswerDetailsBean getAnswerDetailsBean = getAnswerDetailsBean(jsonObject);
                // Uses the same exact-match rule as getAnswerDetailsBean.
                if (getAnswerDetailsBean.getAnswer().equals(rightAnswerStringBuilder.toString())) {
                    RoomUser roomUser = new RoomUser();
                    roomUser.setNickName(getAnswerDetailsBean.getNickname());
                    roomUser.setPeerId(clientStudentId);
                    sendUsersMap.put(clientStudentId, roomUser);
                }
            }
            // The first trophy's effect, voice, name and image are sent with the gift. With no
            // trophies the map stays empty.
            List<Trophy> trophies = RoomInfo.getInstance().getTrophyList();
            Map<String, Object> hashMap = new HashMap<>();
            if (trophies != null && !trophies.isEmpty()) {
                Trophy trophy = trophies.get(0);
                hashMap.put("trophyeffect", trophy.getTrophyeffect());
                hashMap.put("trophyvoice", trophy.getTrophyvoice());
                hashMap.put("trophyname", trophy.getTrophyname());
                hashMap.put("trophyimg", trophy.getTrophyimg());
            }
            RoomOperation.getInstance().sendGift(sendUsersMap, hashMap, getContext());
        }
    }

    /**
     * 已答未答列表
     */
    public void getNoAnswerList() {
        // Rebuilds the list from scratch on each call. A local user with role 2 or 6 who has not
        // answered is added first.
        noAnswerBeanList.clear();
        if (TKRoomManager.getInstance().getMySelf().getRole() == 2 || TKRoomManager.getInstance().getMySelf().getRole() == 6) {
            boolean isHasStudent = false;
            for (AnswerDetailsBean detailsBean : detailsBeanList) {
                if (detailsBean.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
                    isHasStudent = true;
                    break;
                }
            }
            if (!isHasStudent)
                noAnswerBeanList.add(new AnswerDetailsBean(TKRoomManager.getInstance().getMySelf().getNickName(), TKRoomManager.getInstance().getMySelf().getPeerId()));
        }
        // Only members with role 2 or 6 count. If nobody has answered yet, each such member is
        // added without checking detailsBeanList.
        if (RoomSession.memberList != null && RoomSession.memberList.size() > 0) {
            if (!detailsBeanList.isEmpty()) {
                for (RoomUser roomUser : RoomSession.memberList) {
                    if (roomUser.getRole() != 2 && roomUser.getRole() != 6) {
                        continue;
                    }
                    boolean isHasStudent = false;
                    for (AnswerDetailsBean detailsBean : detailsBeanList) {
                        if (detailsBean.getPeerId().equals(roomUser.getPeerId())) {
                            isHasStudent = true;
                            break;
                        }
                    }
                    if (!isHasStudent)
                        noAnswerBeanList.add(new AnswerDetailsBean(roomUser.getNickName(), roomUser.getPeerId()));
                }
            } else {
                for (RoomUser roomUser : RoomSession.memberList) {
                    if (roomUser.getRole() != 2 && roomUser.getRole() != 6) {
                        continue;
                    }
                    noAnswerBeanList.add(new AnswerDetailsBean(roomUser.getNickName(), roomUser.getPeerId()));
                }
            }
        }
    }

    /**
     * 给老师端的统计柱形图数量
     */
    public void setQuestionCount(JSONObject jsonObject, boolean isEnd) throws JSONException {
        // Expects "answerCount" as the total and "values" as an object mapping option index to
        // count, both as strings. Example: {"answerCount":3,"values":{"0":"2","2":"1"}} sets A to
        // 2 and C to 1 with each bar's max at 3.
        answerPeopleCount = jsonObject.getInt("answerCount");
        setUserNumber();
        // The max is set to 0 and progress to 0 before the new max, so each call starts from empty
        // bars before the values are applied.
        setSeeBarMax(0);
        initAnswerNumber();
        initAnswerSeeBar();
        setAnswerAccuracy();
        // The new max must be in place before any setProgress below, or counts above the old max
        // would be clamped.
        setSeeBarMax(answerPeopleCount);
        JSONObject values = jsonObject.getJSONObject("values");
        Iterator<String> iterator = values.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Keys that do not parse as integers throw NumberFormatException, which the
            // JSONException catch in callers does not handle. Indexes outside 0 to 7 are ignored.
            int setProgress = Integer.parseInt(key);
            int setTvProgress = Integer.parseInt(values.getString(key));
            String temp = setTvProgress + " " + context.getString(R.string.answer_people);
            if (setProgress == 0) {
                answer_sbar_a.setProgress(setTvProgress);
                answer_tv_a_number.setText(temp);
            } else if (setProgress == 1) {
                answer_sbar_b.setProgress(setTvProgress);
                answer_tv_b_number.setText(temp);
            } else if (setProgress == 2) {
                answer_sbar_c.setProgress(setTvProgress);
                answer_tv_c_number.setText(temp);
            } else if (setProgress == 3) {
                answer_sbar_d.setProgress(setTvProgress);
                answer_tv_d_number.setText(temp);
            } else if (setProgress == 4) {
                answer_sbar_e.setProgress(setTvProgress);
                answer_tv_e_number.setText(temp);
            } else if (setProgress == 5) {
                answer_sbar_f.setProgress(setTvProgress);
                answer_tv_f_number.setText(temp);
            } else if (setProgress == 6) {
                answer_sbar_g.setProgress(setTvProgress);
                answer_tv_g_number.setText(temp);
            } else if (setProgress == 7) {
                answer_sbar_h.setProgress(setTvProgress);
                answer_tv_h_number.setText(temp);
            }
        }
        // isEnd true finishes the question with sendEnd after the bars are drawn.
        if (isEnd)
            sendEnd();
    }

    /**
     * Example: 3 right out of 7 answered gives 3*100/7 = 42.857..., rounded half up to 42.86,
     * shown as "42.86%". With no answered rows the old text stays.
     */
    private void setAnswerAccuracy() {
        if (tvAnswerAccuracy != null && detailsBeanList != null && detailsBeanList.size() > 0) {
            int rightCount = 0;
            for (AnswerDetailsBean answerDetailsBean : detailsBeanList) {
                if (answerDetailsBean.getAnswer().equals(rightAnswerStringBuilder.toString()))
                    rightCount++;
            }
            float v = rightCount * 100f / detailsBeanList.size();
            BigDecimal bigDecimal = new BigDecimal(v).setScale(2, RoundingMode.HALF_UP);
            tvAnswerAccuracy.setText(context.getString(R.string.answer_accuracy) + bigDecimal.toString() + "%");
        }
    }

    /**
     * 学生答案提交
     */
    public void setStuCommit(JSONObject jsdata) {
        // The running totals live in stuCommitJson, which sendEnd resets to null, so the first
        // submission of a new question starts from zero.
        if (stuCommitJson == null)
            stuCommitJson = new JSONObject();
        // The keys of "actions" are the chosen option indexes as strings. Letters are appended in
        // index order 0 to 7, whatever order the keys have.
        JSONObject actions = jsdata.optJSONObject("actions");
        try {
            AnswerDetailsBean answerDetailsBean = new AnswerDetailsBean();
            StringBuffer answerNames = new StringBuffer();
            if (actions.has("0")) {
                answerNames.append("A");
            }
            if (actions.has("1")) {
                answerNames.append("B");
            }
            if (actions.has("2")) {
                answerNames.append("C");
            }
            if (actions.has("3")) {
                answerNames.append("D");
            }
            if (actions.has("4")) {
                answerNames.append("E");
            }
            if (actions.has("5")) {
                answerNames.append("F");
            }
            if (actions.has("6")) {
                answerNames.append("G");
            }
            if (actions.has("7")) {
                answerNames.append("H");
            }

            answerDetailsBean.setAnswer(answerNames.toString());
            answerDetailsBean.setCorrect(answerNames.toString().equals(rightAnswerStringBuilder.toString()));
            answerDetailsBean.setNickname(jsdata.optString("stuName"));
            // The time shown is the timer's text at the moment the submission is handled.
            answerDetailsBean.setTime(answer_time.getText().toString());
            answerDetailsBean.setPeerId(jsdata.optString("clientStudentId"));
            // Group mode files the row under its class name, or under the room name if there is
            // none, and expands the first group. Flat mode appends it and refreshes the current
            // tab.
            if (com.zalnotra.room.RoomControler.isGroupOfflineAnswer()) {
                String clientClasses = jsdata.optString("clientClasses");
                if (TextUtils.isEmpty(clientClasses)) {
                    clientClasses = RoomInfo.getInstance().getRoomName();
                }
                if (!groupList.contains(clientClasses)) {
                    groupList.add(clientClasses);
                    List<AnswerDetailsBean> answerDetailsBeans = new ArrayList<>();
                    answerDetailsBeans.add(answerDetailsBean);
                    groupDetailsList.add(answerDetailsBeans);
                } else {
                    List<AnswerDetailsBean> answerDetailsBeans = groupDetailsList.get(groupList.indexOf(clientClasses));
                    answerDetailsBeans.add(answerDetailsBean);
                }
                expandableListAdapter.notifyDataSetChanged();
                expandableListView.expandGroup(0);
            } else {
                if (detailsBeanList == null) {
                    detailsBeanList = new ArrayList<>();
                }
                detailsBeanList.add(answerDetailsBean);
                getNoAnswerList();
                if (isAnsweredSelect)
                    answerDetailsAdapter.setData(detailsBeanList);
                else
                    answerDetailsAdapter.setData(noAnswerBeanList);
                listView.setFixItemCount(com.zalnotra.tools.Tools.isPad(getContext()) ? 6 : 4);
            }
            // The total goes up by one per submission, whatever the number of options chosen.
            stuCommitJson.put("answerCount", stuCommitJson.optInt("answerCount") + 1);
            JSONObject setCount = new JSONObject();
            // New counts are the current bar progress plus one for each chosen option. They must
            // be read here, before setQuestionCount resets the bars. Example: A at 2 and the
            // student picks 0 and 2 gives A 3 and C one more.
            setCount.put("0", String.valueOf(answer_sbar_a.getProgress() + (actions.has("0") ? 1 : 0)));
            setCount.put("1", String.valueOf(answer_sbar_b.getProgress() + (actions.has("1") ? 1 : 0)));
            setCount.put("2", String.valueOf(answer_sbar_c.getProgress() + (actions.has("2") ? 1 : 0)));
            setCount.put("3", String.valueOf(answer_sbar_d.getProgress() + (actions.has("3") ? 1 : 0)));
            setCount.put("4", String.valueOf(answer_sbar_e.getProgress() + (actions.has("4") ? 1 : 0)));
            setCount.put("5", String.valueOf(answer_sbar_f.getProgress() + (actions.has("5") ? 1 : 0)));
            setCount.put("6", String.valueOf(answer_sbar_g.getProgress() + (actions.has("6") ? 1 : 0)));
            setCount.put("7", String.valueOf(answer_sbar_h.getProgress() + (actions.has("7") ? 1 : 0)));
            stuCommitJson.put("values", setCount);
            // Redraws everything from the updated totals, without ending the question.
            setQuestionCount(stuCommitJson, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 答题结果公布状态的显示
     */
    public void publishResultOperation(boolean hasPub) {
        // Roles other than 2, 98 and 6 get the publish button state, and only when the
        // end-of-answer card is enabled. Those three roles get the answer text instead.
        if (TKRoomManager.getInstance().getMySelf().getRole() != 2 && TKRoomManager.getInstance().getMySelf().getRole() != 98
                && TKRoomManager.getInstance().getMySelf().getRole() != 6) {
            if (RoomControler.isShowEndOfTheAnswerCard()) {
                //是否发布答题结果
                if (hasPub) {
                    tvAnswerPublic.setText(context.getString(R.string.answer_published));
                    tvAnswerPublic.setEnabled(false);
                } else {
                    tvAnswerPublic.setText(context.getString(R.string.answer_publish));
                    tvAnswerPublic.setEnabled(true);
                }
            }
        } else {
            // When published, shows "right answer" plus this user's answer when both exist, or
            // whichever one exists.
            if (hasPub) { //设置答题结果展示
                String rightAndMyAnswerStr = "";
                if (lastAnswerBuffer != null) {
                    if (rightAnswerStringBuilder != null) {
                        rightAndMyAnswerStr = context.getString(R.string.answer_right) + rightAnswerStringBuilder.toString() + " " + lastAnswerBuffer.toString();
                    } else {
                        rightAndMyAnswerStr = lastAnswerBuffer.toString();
                    }
                } else if (rightAnswerStringBuilder != null) {
                    rightAndMyAnswerStr = context.getString(R.string.answer_right) + rightAnswerStringBuilder.toString();
                }
                tvAnswerRightOrMy.setVisibility(VISIBLE);
                tvAnswerRightOrMy.setText(rightAndMyAnswerStr);
            } else { //隐藏答题结果显示
                // When not published, the text is hidden only if no right answer is known;
                // otherwise the text set earlier stays.
                if (TextUtils.isEmpty(rightAnswerStringBuilder.toString())) {
                    tvAnswerRightOrMy.setVisibility(GONE);
                }
            }
        }
    }


    /**
     * 发送结束状态
     */
    public void sendEnd() {
        // Only role 0 ends the question. Other roles return without any change.
        if (TKRoomManager.getInstance().getMySelf().getRole() != 0)
            return;
        // Clears the running totals so that the next question's submissions count from zero.
        stuCommitJson = null;
        // Outside class nothing is sent: the timer stops, the button switches to restart and
        // publish is shown.
        if (!RoomSession.isClassBegin) {
            stopTime();
            tvAnswerEndOrRestart.setText(context.getText(R.string.answer_restart));
            tvAnswerPublic.setVisibility(VISIBLE);
            return;
        }
        String serial = TKRoomManager.getInstance().getRoomProperties().optString("serial");
        JSONObject doSth = new JSONObject();
        JSONArray options = new JSONArray();
        try {
            // One entry per option with its name, checked flag and position, taken from
            // answerList.
            for (int i = 0; i < answerList.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("hasChose", answerList.get(i).isChecked());
                object.put("answer", answerList.get(i).getName());
                object.put("answerIndex", i);
                options.put(object);
            }

            // The full finished state of the question: type, statistics page, option counts,
            // answer time, people count and right options, with an owner block describing the
            // local user.
            JSONObject msgState = new JSONObject();
            msgState.put("show", true);
            msgState.put("questionState", "FINISHED");
            if (isSelectedType)
                msgState.put("questionType", "JudgeQuestion");//判断题
            else
                msgState.put("questionType", "ChoiceQuestion");//选择题
            JSONObject page = new JSONObject();
            page.put("index", "STATISTICS");
            page.put("data", new JSONObject());
            msgState.put("page", page);

            msgState.put("options", options);

            msgState.put("result", getQuestionCount());
            msgState.put("hasPub", false);
            msgState.put("ansTime", PopupWindowTools.getChronometerSeconds(answer_time));
            msgState.put("resultNum", answerPeopleCount);
            msgState.put("rightOptions", rightOptions);
            msgState.put("detailData", new JSONArray());
            // Fixed size and a one-page detail layout are sent along with the state.
            msgState.put("resizeInfo", new JSONObject().put("width", 5.2).put("height", 3.26));
            msgState.put("detailPageInfo", new JSONObject().put("current", 1).put("total", 1));
            msgState.put("hintShow", false);
            msgState.put("role", TKRoomManager.getInstance().getMySelf().getRole());
            JSONObject owner = new JSONObject();
            owner.put("id", TKRoomManager.getInstance().getMySelf().getPeerId());
            owner.put("watchStatus", 0);
            owner.put("role", TKRoomManager.getInstance().getMySelf().getRole());
            owner.put("nickname", TKRoomManager.getInstance().getMySelf().getNickName());
            owner.put("publishstate", TKRoomManager.getInstance().getMySelf().getPublishState());
            owner.put("hasvideo", TKRoomManager.getInstance().getMySelf().isHasVideo());
            owner.put("hasaudio", TKRoomManager.getInstance().getMySelf().isHasAudio());
            owner.put("raisehand", false);
            owner.put("giftnumber", 0);
            owner.put("candraw", TKRoomManager.getInstance().getMySelf().isCanDraw());
            // The local user's primaryColor property is used when set, and otherwise a transparent
            // default.
            String primaryColor = "#00000000";
            if (TKRoomManager.getInstance().getMySelf().getProperties().containsKey("primaryColor"))
                primaryColor = (String) TKRoomManager.getInstance().getMySelf().getProperties().get("primaryColor");
            owner.put("pointerstate", false);
            owner.put("disablechat", false);

            owner.put("primaryColor", primaryColor);
            owner.put("systemversion", "");
            owner.put("version", "");
            owner.put("appType", "");
            owner.put("codeVersion", "");
            owner.put("servername", TKRoomManager.getInstance().getRoomProperties().getString("servername"));
            owner.put("tk_ip", "");
            owner.put("tk_area", "");
            owner.put("tk_carrier", "");
            msgState.put("owner", owner);

            JSONObject event = new JSONObject();
            event.put("type", "roompubmsg");
            event.put("message", new JSONObject());
            msgState.put("event", event);

            // Publishes the end action with the state under "Question_" plus the serial, and then
            // a separate PublishResult with the counts but no hasPub flag.
            doSth.put("options", options);
            doSth.put("action", "end");
            doSth.put("rightOptions", rightOptions);
            doSth.put("quesID", questionId);
            doSth.put("state", msgState);
            TKRoomManager.getInstance().pubMsg("Question", "Question_" + serial, RoomPubMsgToIdUtil.getInstance().getToExauditor(), doSth.toString(),
                    true, "ClassBegin", null);

            JSONObject result = new JSONObject();
            result.put("result", getQuestionCount());
            result.put("resultNum", answerPeopleCount);
            result.put("ansTime", PopupWindowTools.getChronometerSeconds(answer_time));
            result.put("rightOptions", rightOptions);
            TKRoomManager.getInstance().pubMsg("PublishResult", "PublishResult", RoomPubMsgToIdUtil.getInstance().getToExauditor(), result.toString(),
                    true, "ClassBegin", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 获取各选项的答题人数
     */
    public JSONArray getQuestionCount() {
        // Reads counts back from the first answerCount bars. Example: answerCount 4 with bars
        // 3,0,2,1 gives [3,0,2,1]. A count of 0 gives an empty array, and indexes past 7 add
        // nothing.
        JSONArray result = new JSONArray();
        for (int i = 0; i < answerCount; i++) {
            if (i == 0) {
                result.put(answer_sbar_a.getProgress());
            } else if (i == 1) {
                result.put(answer_sbar_b.getProgress());
            } else if (i == 2) {
                result.put(answer_sbar_c.getProgress());
            } else if (i == 3) {
                result.put(answer_sbar_d.getProgress());
            } else if (i == 4) {
                result.put(answer_sbar_e.getProgress());
            } else if (i == 5) {
                result.put(answer_sbar_f.getProgress());
            } else if (i == 6) {
                result.put(answer_sbar_g.getProgress());
            } else if (i == 7) {
                result.put(answer_sbar_h.getProgress());
            }
        }
        return result;
    }

    /**
     * 答题结束之后的处理
     *
     * @param jsdata
     * @throws JSONException
     */
    public void answerEnd(JSONObject jsdata) throws JSONException, ClassCastException {
        // Applies a finished question state received as a message. "state", "rightOptions" and
        // "ansTime" are required and throw if missing; "result" and "resultNum" are optional.
        JSONObject jsonState = jsdata.getJSONObject("state");
        JSONArray jsonArray = jsonState.optJSONArray("result");//获取不同答案柱形图数量
        // answerCount keeps its old value when no result array is present.
        if (jsonArray != null)
            answerCount = jsonArray.length();
        answerPeopleCount = jsonState.optInt("resultNum");//获取答题人数
        // Hides the rows beyond the option count and resets the count labels before the bars are
        // filled.
        answerCount();
        initAnswerNumber();
        // Empties the right answer before rebuilding it from rightOptions.
        rightAnswerStringBuilder.delete(0, rightAnswerStringBuilder.length());
        rightOptions = jsonState.getJSONArray("rightOptions");//获取正确答案

        // JudgeQuestion sets the shared √/× flag. A missing type clears it, and an empty type
        // leaves it as it was.
        if (jsonState.has("questionType")) {
            String questionType = jsonState.getString("questionType");
            if (!StringUtils.isEmpty(questionType))
                PublishAnswerView.isSelectedType = questionType.equals("JudgeQuestion");
        } else {
            PublishAnswerView.isSelectedType = false;
        }

        // Each right option index looks up its name in PublishAnswerView.getAnswerNames(). A
        // non-integer entry raises the ClassCastException that this method declares.
        if (rightOptions.length() > 0) {
            for (int i = 0; i < rightOptions.length(); i++) {
                int position = (int) rightOptions.get(i);
                rightAnswerStringBuilder.append(PublishAnswerView.getAnswerNames()[position]);
            }
        }

        // Roles 2, 98 and 6 get the student ending, and every other role gets the teacher ending.
        if (TKRoomManager.getInstance().getMySelf().getRole() != 2 && TKRoomManager.getInstance().getMySelf().getRole() != 98
                && TKRoomManager.getInstance().getMySelf().getRole() != 6) {
            teacherAnswerEnd();
        } else {//学生
            studentAnswerEnd();
        }

        // The group adapter needs the right answer so it can mark its rows.
        if (com.zalnotra.room.RoomControler.isGroupOfflineAnswer()) {
            expandableListAdapter.setRightOptionString(rightAnswerStringBuilder.toString());
        }

        // ansTime is in seconds and is turned into milliseconds for formatting.
        int answerTime = jsonState.getInt("ansTime");
        answer_time.setText(Tools.formatTime(answerTime * 1000));

        // The max is set before the progress so that the counts are not clamped.
        setSeeBarMax(answerPeopleCount);//设置图表最大值
        setSeeBarProgress(jsonArray);//设置图表进度
        //设置已答未答列表
        getNoAnswerList();
        //设置用户人数
        setUserNumber();
    }

    /**
     * Resets the card to the chart panel and shows only this user's own answer, if there is one.
     * Both action buttons are hidden.
     */
    public void studentAnswerEnd() {
        //初始化统计页面
        isDetail = true;
        answer_detail.setText(context.getString(R.string.answer_details));
        answer_ll_content.setVisibility(VISIBLE);
        answer_ll_details.setVisibility(GONE);
        tvAnswerAccuracy.setVisibility(GONE);
        if (lastAnswerBuffer != null) {
            tvAnswerRightOrMy.setVisibility(VISIBLE);
            tvAnswerRightOrMy.setText(lastAnswerBuffer.toString());
        } else {
            tvAnswerRightOrMy.setVisibility(GONE);
        }
        tvAnswerEndOrRestart.setVisibility(GONE);//学生端不显示继续答题和结束答题按钮
        tvAnswerPublic.setVisibility(GONE);//学生端不显示公布答题结果
    }

    /**
     * Stops the timer, which also switches the button to restart, and shows the right answer.
     */
    public void teacherAnswerEnd() {
        stopTime();
        if (TKRoomManager.getInstance().getMySelf().getRole() == 4) {
            tvAnswerPublic.setVisibility(GONE);
            tvAnswerEndOrRestart.setVisibility(GONE);
        }
        tvAnswerRightOrMy.setText(context.getString(R.string.answer_right) + rightAnswerStringBuilder.toString());
    }

    /**
     * Hides the tab bar and returns the flat list to the answered rows.
     */
    public void upDateBigRoom() {
        if (llAnswerTabSelect != null)
            llAnswerTabSelect.setVisibility(GONE);
        if (answerDetailsAdapter != null)
            answerDetailsAdapter.setData(detailsBeanList);
    }

    /**
     * Keeps the unanswered list in step as members with role 2 or 6 join or leave. Other roles
     * change nothing.
     */
    public void updateNoAnswerList(RoomUser user, boolean isJoin) {
        if (user.getRole() == 2 || user.getRole() == 6) {
            // A joining member is added only if they have not already answered.
            if (isJoin) {
                boolean isHas = false;
                for (int i = 0; i < detailsBeanList.size(); i++) {
                    if (detailsBeanList.get(i).getPeerId().equals(user.getPeerId())) {
                        isHas = true;
                        break;
                    }
                }
                if (!isHas) {
                    AnswerDetailsBean detailsBean = new AnswerDetailsBean();
                    detailsBean.setPeerId(user.getPeerId());
                    detailsBean.setNickname(user.getNickName());
                    noAnswerBeanList.add(detailsBean);
                }
            } else {
                // A leaving member is removed from the unanswered list at their first match only.
                // Answered rows are kept.
                for (int i = 0; i < noAnswerBeanList.size(); i++) {
                    if (noAnswerBeanList.get(i).getPeerId().equals(user.getPeerId())) {
                        noAnswerBeanList.remove(i);
                        break;
                    }
                }
            }
            // The adapter is only notified, so the change shows only if the adapter is currently
            // showing noAnswerBeanList.
            if (answerDetailsAdapter != null) {
                answerDetailsAdapter.notifyDataSetChanged();
            }
            setUserNumber();
        }
    }



    /**
     * 设置用户数量
     */
    public void setUserNumber() {
        // Returns early if the layout has not been inflated yet.
        if (tvAnswerPeopleCount == null)
            return;
        // In room type 3 and not a big room, the count is shown as answered over total, where
        // total is answered plus unanswered. Other rooms show one number with the people suffix.
        if (RoomInfo.getInstance().getRoomType() == 3 && !RoomSession._bigroom) {
            if (TKRoomManager.getInstance().getMySelf().getRole() != 2 && TKRoomManager.getInstance().getMySelf().getRole() != 6) {
                if (isDetail) {
                    // Example: 5 submissions, 5 answered rows and 3 unanswered give "5/8". Roles 2
                    // and 6 see only "5" while the chart is showing.
                    tvAnswerPeopleCount.setText(answerPeopleCount + "/" + (detailsBeanList.size() + noAnswerBeanList.size()));
                } else {
                    tvAnswerPeopleCount.setText(detailsBeanList.size() + "/" + (detailsBeanList.size() + noAnswerBeanList.size()));
                }
            } else {
                if (isDetail) {
                    tvAnswerPeopleCount.setText(String.valueOf(answerPeopleCount));
                } else {
                    tvAnswerPeopleCount.setText(detailsBeanList.size() + "/" + (detailsBeanList.size() + noAnswerBeanList.size()));
                }
            }
        } else {
            if (isDetail) {
                tvAnswerPeopleCount.setText(answerPeopleCount + context.getString(R.string.answer_people));
            } else {
                tvAnswerPeopleCount.setText(detailsBeanList.size() + context.getString(R.string.answer_people));
            }
        }

        // Tab labels carry each list's size, such as "(5)" and "(3)".
        if (tvAnswerYes != null)
            tvAnswerYes.setText(context.getString(R.string.tk_answer_yes) + "(" + detailsBeanList.size() + ")");
        if (tvAnswerNo != null)
            tvAnswerNo.setText(context.getString(R.string.tk_answer_no) + "(" + noAnswerBeanList.size() + ")");

    }


    /**
     * 回放时设置回放进度时停止和开始计时
     */
    public void setPlayBackSeekPopupWindow(PlayBackSeekPopupWindow playBackSeekPopupWindow) {
        // A null window leaves playback timing unchanged.
        if (playBackSeekPopupWindow == null)
            return;
        playBackSeekPopupWindow.setPlayBackListener(new PlayBackSeekPopupWindow.PlayBackListener() {
            @Override
            public void playingState(boolean state) {
                // Only role -1 ties the timer to playback state.
                if (TKRoomManager.getInstance().getMySelf().getRole() == -1) {
                    if (state) {
                        // On resume the base moves forward by the length of the pause, so the
                        // paused time is not counted. Example: paused at 100 s and resumed at 130
                        // s moves the base 30 s later.
                        if (mRecordTime != 0) {
                            answer_time.setBase(answer_time.getBase() + (SystemClock.elapsedRealtime() - mRecordTime));
                        } else {
                            answer_time.setBase(SystemClock.elapsedRealtime());
                        }
                        answer_time.start();
                    } else {
                        answer_time.stop();
                        // Records the moment of the pause for the next resume.
                        mRecordTime = SystemClock.elapsedRealtime();
                    }
                }
            }
        });
    }

    /**
     * 设置选择的答题个数
     *
     * @param answerCount
     */
    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    /**
     * 开始答题计时
     *
     * @param beginTime
     */
    public void startTime(long beginTime) {
        // A begin time of 0 starts the timer from now. Because the base is set to the current time
        // just before, the computed prefix is "00:".
        if (beginTime == 0) {
            answer_time.setBase(SystemClock.elapsedRealtime());
            int hour = (int) ((SystemClock.elapsedRealtime() - answer_time.getBase()) / 1000 / 60);
            answer_time.setFormat("0" + String.valueOf(hour) + ":%s");
            answer_time.start();
        } else {
            // Otherwise the elapsed time is the service time minus beginTime, treated as seconds
            // since it is multiplied by 1000, and the base is moved back by that much. Example:
            // 5400 gives 5400/3600 = 1 and the format "01:%s".
            long mPlayTime = RoomOperation.serviceTime;
            long countDownTime = mPlayTime - beginTime;
            if (countDownTime > 0) {
                answer_time.setBase(SystemClock.elapsedRealtime() - (countDownTime * 1000));
                int hour = (int) ((SystemClock.elapsedRealtime() - answer_time.getBase()) / 1000 / 60 / 60);
                answer_time.setFormat("0" + String.valueOf(hour) + ":%s");
                answer_time.start();
            } else {
                // A begin time at or after the service time starts from now, as in the zero case.
                answer_time.setBase(SystemClock.elapsedRealtime());
                int hour = (int) ((SystemClock.elapsedRealtime() - answer_time.getBase()) / 1000 / 60);
                answer_time.setFormat("0" + String.valueOf(hour) + ":%s");
                answer_time.start();
            }
        }
    }

    /**
     * 停止计时
     */
    public void stopTime() {
        // The publish button is reset and shown only when the end-of-answer card is enabled.
        if (RoomControler.isShowEndOfTheAnswerCard()) {
            tvAnswerPublic.setVisibility(VISIBLE);
            tvAnswerPublic.setText(context.getString(R.string.answer_publish));
            tvAnswerPublic.setEnabled(true);
        }
        answer_time.stop();
        // Switches the button to restart; onClick reads this text to restart instead of end.
        tvAnswerEndOrRestart.setText(context.getString(R.string.answer_restart));
        tvAnswerEndOrRestart.setTextColor(context.getColor(R.color.color_848493));
        tvAnswerEndOrRestart.setBackground(context.getDrawable(R.drawable.bg_0f8690ae_23));
    }


    /**
     * 选择答题类型
     */
    public void answerCount() {
        // Hides the rows beyond the option count. For 2 to 4 options they are GONE and collapse,
        // while for 5 to 7 they are INVISIBLE and keep their space. Any other count hides nothing
        // and relies on initAnswerCount having shown every row.
        if (answerCount == 2) {
            // Two options can be a true/false question, so the first two labels follow the shared
            // √/× flag.
            if (isSelectedType) {
                answer_tv_a.setText("√");
                answer_tv_b.setText("×");
            } else {
                answer_tv_a.setText("A");
                answer_tv_b.setText("B");
            }
            answer_rl_e.setVisibility(GONE);
            answer_rl_f.setVisibility(GONE);
            answer_ll_c.setVisibility(GONE);
            answer_ll_d.setVisibility(GONE);
        } else if (answerCount == 3) {
            answer_rl_e.setVisibility(GONE);
            answer_rl_f.setVisibility(GONE);
            answer_rl_g.setVisibility(GONE);
            answer_ll_d.setVisibility(GONE);
        } else if (answerCount == 4) {
            answer_rl_e.setVisibility(GONE);
            answer_rl_f.setVisibility(GONE);
            answer_rl_g.setVisibility(GONE);
            answer_rl_h.setVisibility(GONE);
        } else if (answerCount == 5) {
            answer_rl_f.setVisibility(INVISIBLE);
            answer_rl_g.setVisibility(INVISIBLE);
            answer_rl_h.setVisibility(INVISIBLE);
        } else if (answerCount == 6) {
            answer_rl_g.setVisibility(INVISIBLE);
            answer_rl_h.setVisibility(INVISIBLE);
        } else if (answerCount == 7) {
            answer_rl_h.setVisibility(INVISIBLE);
        }
    }

    /**
     * 获取正确答案
     *
     * @param rightOptions
     */
    public void setRightOptions(JSONArray rightOptions) {
        // A null array leaves the current right answer unchanged.
        if (rightOptions == null)
            return;
        this.rightOptions = rightOptions;
        rightAnswerStringBuilder.delete(0, rightAnswerStringBuilder.length());
        if (rightOptions.length() > 0) {
            for (int i = 0; i < rightOptions.length(); i++) {
                try {
                    int position = (int) rightOptions.get(i);
                    // Each index is turned into a name through PublishAnswerView.getAnswerNames().
                    // A failing entry is logged and skipped, so the rest are still appended.
                    rightAnswerStringBuilder.append(PublishAnswerView.getAnswerNames()[position]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Shows the rebuilt right answer straight away.
        String rightAnswer = context.getString(R.string.answer_right) + rightAnswerStringBuilder.toString();
        tvAnswerRightOrMy.setText(rightAnswer);
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * 获取人数
     */
    public void getCount() {
        // Asks for the question count only during class and when room properties are available.
        if (!RoomSession.isClassBegin)
            return;
        JSONObject roomProperties = TKRoomManager.getInstance().getRoomProperties();
        if (roomProperties != null) {
            String serial = roomProperties.optString("serial");
            HashMap<String, Object> mPubMsgExtensionDataMap = new HashMap<>();
            mPubMsgExtensionDataMap.put("type", "getCount");
            // Sent to the local user's own peer id with the extension type getCount.
            TKRoomManager.getInstance().pubMsg("GetQuestionCount", "Question_" + serial, TKRoomManager.getInstance().getMySelf().getPeerId(), new JSONObject().toString(),
                    false, "Question", null, mPubMsgExtensionDataMap);
        }
    }

    public interface StatisticsListener {
        void endAnswerCallBack();
    }

}
