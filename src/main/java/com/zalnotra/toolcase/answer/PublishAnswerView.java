/*
 * Displays a grid of answer options for an in-room quiz and drives it for two kinds of user,
 * chosen by the current user's role from TKRoomManager. For role 0 the grid is an editor: options
 * can be added or removed through the trailing ADD and DELETE entries, the checked options become
 * the right answers, and teacherPublishAnswer sends the question out. For roles 2, 6 and 98 the
 * grid is an answer sheet: studentStartAnswer may first ask the server whether this user has
 * already answered, and studentCommitAnswer broadcasts the choice. The option count, names and
 * question type are static, so they are shared by every instance and survive when the view is
 * rebuilt.
 */
package com.zalnotra.toolcase.answer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmeno.Config;
import com.talmeno.bean.AnswerBean;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradConfig;
import com.loopj.android.http.RequestParams;
import com.zalnotra.R;
import com.zalnotra.adapter.AnswerAdapter;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own adapter checkbox callback and button click listener, so every tap on an option
 * or on the action button is handled here.
 */
public class PublishAnswerView extends FrameLayout implements AnswerAdapter.CheckBoxCallBack, View.OnClickListener {
    public GridView gridView;
    public AnswerAdapter answerAdapter;
    /**
     * The list shown by the adapter; initData rebuilds it in place, so the adapter and this field
     * must keep referring to the same object.
     */
    public List<AnswerBean> answerList = new ArrayList<>();
    /**
     * Upper and lower bounds that addNum and deleteNum keep answerNum within.
     */
    public static final int MAX = 8;
    public static final int MIN = 2;
    public final String strAdd = "ADD";
    public final String strDel = "DELETE";
    /**
     * Static and replaced by getAnswerNames on every initData call; it has more names than MAX, so
     * indexes past the option count are never read.
     */
    public static String[] answerNames = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N"};
    /**
     * Static current option count, shared by all instances and reused by setContentView and clear.
     */
    public static int answerNum = 4;
    public TextView tvAnswerButton;
    public Context context;
    public String questionId;
    public TextView tvAnswerPreinstallOrMy;
    /**
     * Option count last passed to initData; zero makes getAnswerNames fall back to four options.
     */
    public static int numberSnap = 0;
    /**
     * True for a two-option true/false question; it forces single selection and suppresses the ADD
     * and DELETE entries.
     */
    public static boolean isSelectedType = false;
    /**
     * Text of the last committed answer, handed to AnswerPopupWindow; clear resets it to null.
     */
    public StringBuffer lastAnswer;
    // 是否是二次答题
    public boolean isChangeAnswer = false;
    /**
     * This class never assigns this field, so isRight returns false until it is set from outside;
     * teacherPublishAnswer builds its own local array of the same name.
     */
    public JSONArray rightOptions;//正确答案
    public int rightAnswerSize = 1;//正确答案的个数
    /**
     * Option indexes checked at the last commit, each mapped to -1; null before the first commit,
     * and studentCommitAnswer diffs against it to build the next actions object.
     */
    public Map<String, Integer> actions;

    public PublishAnswerView(@NonNull Context context) {
        super(context);
        this.context = context;
        // Each constructor inflates the layout at once, so the view is usable right after
        // construction.
        setContentView();
    }

    public PublishAnswerView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setContentView();
    }

    public PublishAnswerView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setContentView();
    }

    public PublishAnswerView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        setContentView();
    }

    /**
     * Builds the status label: a role-dependent prefix followed by the checked names joined by
     * commas, e.g. B and D checked gives the prefix plus "B,D". With nothing checked only a
     * role-dependent hint string is returned, and a null list gives null.
     */
    private String getAnswer(List<AnswerBean> list) {
        if (list != null) {
            int count = 0;
            boolean isSelect = false;
            StringBuilder selectedAnswer = new StringBuilder();
            if (TKRoomManager.getInstance().getMySelf().getRole() == 2 ||
                    TKRoomManager.getInstance().getMySelf().getRole() == 98 ||
                    TKRoomManager.getInstance().getMySelf().getRole() == 6) {
                selectedAnswer.append(context.getString(R.string.answer_my));
            } else {
                selectedAnswer.append(context.getString(R.string.answer_right));
            }
            // count is only used to put the comma before every name but the first.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChecked()) {
                    if (count == 0) {
                        selectedAnswer.append(list.get(i).getName() + "");
                    } else {
                        selectedAnswer.append("," + list.get(i).getName());
                    }
                    isSelect = true;
                    count++;
                }
            }

            if (isSelect) {
                return selectedAnswer.toString();
            } else {
                if (TKRoomManager.getInstance().getMySelf().getRole() == 2 ||
                        TKRoomManager.getInstance().getMySelf().getRole() == 98 ||
                        TKRoomManager.getInstance().getMySelf().getRole() == 6) {
                    return context.getString(R.string.answer_my);
                } else {
                    return context.getString(R.string.answer_preinstall);
                }
            }
        }
        return null;
    }

    /**
     * A true/false question is always single-select and role 0 may always check several options;
     * any other role is single-select unless more than one right answer is expected.
     */
    private boolean isSingleSelect() {
        if (isSelectedType) return true;
        if (TKRoomManager.getInstance().getMySelf().getRole() == 0)
            return false;

        return rightAnswerSize > 1 ? false : true;
    }

    /**
     * true shows the submitted state and also locks the grid; false restores the commit look but
     * leaves the grid's checkability untouched, so callers enable it themselves.
     */
    private void setAnswerButtonStatus(boolean isRed) {
        if (isRed) {
            tvAnswerButton.setText(context.getString(R.string.submitted));
            tvAnswerButton.setTextColor(context.getColor(R.color.color_848493));
            tvAnswerButton.setBackground(context.getDrawable(R.drawable.bg_babdc1_23));
            tvAnswerButton.setClickable(false);
            answerAdapter.setCheckable(false);
        } else {
            tvAnswerButton.setText(context.getString(R.string.answer_commit));
            tvAnswerButton.setTextColor(context.getColor(R.color.white));
            tvAnswerButton.setBackground(context.getDrawable(R.drawable.tk_shape_btn_answer_bg));
            tvAnswerButton.setClickable(true);
        }
    }

    private void setContentView() {
        // Inflates into this FrameLayout, which becomes the root of the layout.
        View rootView = View.inflate(context, R.layout.tk_answer_publish, this);
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        tvAnswerPreinstallOrMy = (TextView) rootView.findViewById(R.id.answer_preinstall_or_my);

        // Keeps an existing adapter if there is one, and binds it to answerList so initData below
        // fills the list the grid is showing.
        if (answerAdapter == null) {
            answerAdapter = new AnswerAdapter(context);
        }
        answerAdapter.setData(answerList);
        gridView.setAdapter(answerAdapter);
        answerAdapter.setCallBack(this);
        if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
            tvAnswerPreinstallOrMy.setText(context.getString(R.string.answer_preinstall));
        } else {
            tvAnswerPreinstallOrMy.setText("");
        }
        tvAnswerButton = (TextView) rootView.findViewById(R.id.tv_answer_button);
        tvAnswerButton.setOnClickListener(this);
        if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
            tvAnswerButton.setText(context.getText(R.string.answer_release));
        } else {
            tvAnswerButton.setText(context.getText(R.string.answer_commit));
        }
        // Role 4 gets no action button at all.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 4) {
            tvAnswerButton.setVisibility(View.GONE);
        }
        // Uses the static count and type so a freshly built view shows the same question shape as
        // the previous one.
        initData(false, answerNum, isSelectedType);
    }

    //增加答题选项
    public void addNum() {
        // Expects the list to end with ADD then DELETE. With four options the size is 6, so "E" is
        // inserted at index 4, before ADD.
        List<AnswerBean> list = answerAdapter.getList();

        int size = list.size();
        if (answerNum + 1 <= MAX) {
            answerNum += 1;
            if (list.size() > 0) {
                list.add(size - 2, new AnswerBean(answerNames[size - 2], false));
                // At the eighth option ADD sits at the old last index (size - 1 before the
                // insert), and removing it leaves only DELETE at the end, so no further additions
                // can be offered.
                if (answerNum == MAX) {
                    list.remove(size - 1);
                }
                answerAdapter.notifyDataSetChanged();
            }
        }

    }

    //删除答题选项
    public void deleteNum() {
        // Expects the trailing entries that addNum leaves: normally ADD and DELETE, or only DELETE
        // when there were eight options.
        List<AnswerBean> list = answerAdapter.getList();

        int size = list.size();
        if (answerNum - 1 >= MIN) {
            answerNum -= 1;
            // With ADD and DELETE present the last option is at size - 3; coming down from eight
            // (new count 7) only DELETE follows the options, so the last option is at size - 2.
            if (answerNum != 7) {
                list.remove(size - 3);
            } else {
                list.remove(size - 2);
            }
            // Going from eight to seven options puts ADD back just before DELETE, restoring the
            // normal two trailing entries.
            if (answerNum == 7) {
                list.add(list.size() - 1, new AnswerBean("ADD", false));
            }
            answerAdapter.notifyDataSetChanged();
            tvAnswerPreinstallOrMy.setText(getAnswer(list));
        }
    }

    /**
     * The adapter tags each checkbox with its list position, which is used to find the tapped
     * entry.
     */
    @Override
    public void checkedChangeCallBack(CompoundButton buttonView, boolean isChecked) {
        // Only role 0 treats ADD and DELETE as buttons and keeps the label in sync; other roles
        // just check options.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
            String checkName = ((AnswerBean) answerAdapter.getItem((int) buttonView.getTag())).getName();
            if (checkName.equals(strAdd)) {//增加答题个数
                addNum();
            } else if (checkName.equals(strDel)) {//减少答题个数
                deleteNum();
            } else {//答案选择改变时
                tvAnswerPreinstallOrMy.setText(getAnswer(answerAdapter.getList()));
                if (isChecked) {
                    for (AnswerBean answer : answerAdapter.getList()) {
                        answer.isChecked();
                    }
                    // Re-applies single- or multi-select mode to the adapter through
                    // setRightAnswerSize.
                    setRightAnswerSize(rightAnswerSize);
                }
            }
        }
        // In single-select mode the whole grid is redrawn so the other options show their current
        // state.
        if (isSingleSelect()) {
            answerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置答题内容
     */
    public void setAnswerList(List<AnswerBean> answerList) {
        // Only swaps the reference; the adapter keeps its current list until refreshView or
        // studentRealStartAnswer rebinds it. A null argument is ignored.
        if (answerList != null) this.answerList = answerList;
    }

    public void setRightAnswerSize(int size) {
        this.rightAnswerSize = size;
        if (answerAdapter != null) {
            answerAdapter.setSingleSelect(isSingleSelect());
        }
    }


    /**
     * Asks the server for all answers to questionId in this room (is_all is 1) and restores this
     * user's earlier answer if one exists; otherwise starts a fresh answer sheet.
     */
    public void requestCheckIsAnswered() {
        String serial = TKRoomManager.getInstance().getRoomProperties().optString("serial");
        String url = Config.REQUEST_HEADERS + "global.service.example:" + WhiteBoradConfig.getsInstance().getFileServierPort() + "/ClientAPI/simplifyAnswer";
        RequestParams params = new RequestParams();
        params.put("id", questionId);
        params.put("is_all", 1);
        params.put("serial", serial);

        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void success(int statusCode, JSONObject responseBody) {
                boolean isSelected = false;
                try {
                    int res = responseBody.getInt("result");
                    // A non-zero result, an empty data array or no entry matching this user's peer
                    // id all fall through to studentRealStartAnswer below.
                    if (res == 0) {
                        JSONArray data = responseBody.getJSONArray("data");
                        if (data != null && data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject dataIndex = data.optJSONObject(i);
                                if (dataIndex != null) {
                                    String clientStudentId = dataIndex.optString("clientStudentId");
                                    if (TKRoomManager.getInstance().getMySelf().getPeerId().equals(clientStudentId)) {
                                        JSONArray options = dataIndex.optJSONArray("options");

                                        updateAnswerList(options);

                                        // Shows the restored checks and locks the sheet as already
                                        // submitted, so the user cannot answer twice.
                                        answerAdapter.setData(answerList);
                                        answerAdapter.notifyDataSetChanged();
                                        setAnswerButtonStatus(true);
                                        isSelected = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    if (!isSelected) {
                        studentRealStartAnswer();
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, and the sheet is neither restored nor
                    // started.
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(int statusCode, Throwable error, JSONObject responseBody) {
            }
        });
    }

    /**
     * 更新界面展示的已选答案
     */
    private void updateAnswerList(JSONArray options) {
        // Each element of options is an option index. Indexes 0 to 7 check the matching entry in
        // answerList; any other value is ignored, and answerList must hold enough entries for the
        // indexes sent.
        if (options != null && options.length() != 0) {
            for (int j = 0; j < options.length(); j++) {
                if (options.optInt(j) == 0) {
                    answerList.get(0).setChecked(true);
                } else if (options.optInt(j) == 1) {
                    answerList.get(1).setChecked(true);
                } else if (options.optInt(j) == 2) {
                    answerList.get(2).setChecked(true);
                } else if (options.optInt(j) == 3) {
                    answerList.get(3).setChecked(true);
                } else if (options.optInt(j) == 4) {
                    answerList.get(4).setChecked(true);
                } else if (options.optInt(j) == 5) {
                    answerList.get(5).setChecked(true);
                } else if (options.optInt(j) == 6) {
                    answerList.get(6).setChecked(true);
                } else if (options.optInt(j) == 7) {
                    answerList.get(7).setChecked(true);
                }
            }
        }
    }

    /**
     * 学生点击参加答题，只有在调用接口判断没有提交过的情况下
     * 才真正参加答题
     */
    private void studentRealStartAnswer() {
        // Hides the label, enables the commit button and makes the options checkable again.
        tvAnswerPreinstallOrMy.setVisibility(GONE);
        setAnswerButtonStatus(false);

        // At most five columns: two true/false options give two columns, while eight options give
        // five columns over two rows, which getGridHeight accounts for.
        this.gridView.setNumColumns(Math.min(answerList.size(), 5));
        answerAdapter.setCheckable(true);
        answerAdapter.clear();
        answerAdapter.setData(answerList);
        answerAdapter.notifyDataSetChanged();
    }

    /**
     * 学生开始答题
     */
    public void studentStartAnswer(boolean isAnswer) {
        // isAnswer true means the server is asked first whether this user already answered; false
        // opens the sheet directly.
        if (isAnswer) {
            requestCheckIsAnswered();
        } else {
            studentRealStartAnswer();
        }
    }

    /**
     * 创建答题里面的数据
     */
    public void initData(boolean isRemote, int number, boolean isJudgment) {
        // Stores type and count in the static fields before getAnswerNames reads them.
        // getAnswerNames then overrides answerNum: two for a true/false question, otherwise
        // number, or four when number is 0.
        isSelectedType = isJudgment;
        numberSnap = number;
        answerNum = number;
        // Clears in place so the adapter bound to answerList sees the new options.
        answerList.clear();
        PublishAnswerView.answerNames = getAnswerNames();
        for (int i = 0; i < answerNum; i++) {
            answerList.add(new AnswerBean(answerNames[i], false));
        }
        // ADD and DELETE are appended only for a local build, a role other than 4 and 2, and a
        // multiple-choice question; e.g. a local four-option list becomes A, B, C, D, ADD, DELETE.
        if (!isRemote && 4 != TKRoomManager.getInstance().getMySelf().getRole()
                && 2 != TKRoomManager.getInstance().getMySelf().getRole() && !isSelectedType) {
            answerList.add(new AnswerBean(strAdd, false));
            answerList.add(new AnswerBean(strDel, false));
        }
    }

    /**
     * Static, and it also rewrites answerNum as a side effect, so calling it alone can change the
     * option count.
     */
    public static String[] getAnswerNames() {
        if (isSelectedType) {
            answerNames = new String[]{"\u221a", "\u00d7"};
            answerNum = 2;
        } else {
            answerNames = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N"};
            if (numberSnap == 0) {
                answerNum = 4;
            } else {
                answerNum = numberSnap;
            }
        }
        return answerNames;
    }

    //教师发布答题parms
    public void teacherPublishAnswer() {
        String serial = TKRoomManager.getInstance().getRoomProperties().optString("serial");
        JSONObject publishData = new JSONObject();
        JSONArray optionsArr = new JSONArray();
        JSONArray rightOptions = new JSONArray();
        JSONArray rightAnswerArr = new JSONArray();

        // num is how many trailing control entries to leave out. A, B, C, D, ADD, DELETE has ADD
        // second to last, so num is 2 and four options are sent; eight options end with only
        // DELETE, so num is 1. A true/false list has no controls, so num is 0.
        int num = 0;
        if (answerAdapter.getList().size() > 2 && answerAdapter.getList().get(answerAdapter.getList().size() - 2).getName().equals(strAdd)) {//存在＋，-
            num = 2;
        } else {//无+，-号
            num = 1;
        }

        if (isSelectedType) {//判断题
            num = 0;
        }

        try {
            // One option object per real option; checked options give their index to rightOptions,
            // and result gets one 0 for each option.
            for (int i = 0; i < answerAdapter.getList().size() - num; i++) {
                JSONObject answerObj = new JSONObject();
                answerObj.put("hasChose", answerAdapter.getList().get(i).isChecked());
                answerObj.put("answer", answerAdapter.getList().get(i).getName());
                answerObj.put("answerIndex", i);    //选项的索引
                optionsArr.put(answerObj);

                if (answerAdapter.getList().get(i).isChecked()) {
                    rightOptions.put(i);  //正确答案
                }
                rightAnswerArr.put(0);  //默认值0
            }

            JSONObject stateObj = new JSONObject();
            if (isSelectedType) {
                stateObj.put("questionType", "JudgeQuestion");
            } else {
                stateObj.put("questionType", "ChoiceQuestion");
            }
            stateObj.put("options", optionsArr);
            stateObj.put("result", rightAnswerArr);
            stateObj.put("rightOptions", rightOptions);
            stateObj.put("result", rightAnswerArr);

            // Adds the fixed initial fields; if setOwnerData throws because the room has no
            // servername, the catch below ends publishing and nothing is sent.
            setStateData(stateObj);

            publishData.put("options", optionsArr);
            publishData.put("action", "start");
            publishData.put("rightOptions", rightOptions);
            // A new id based on the current time is made on every publish and kept in questionId
            // for later commits and server lookups.
            questionId = "ques_" + System.currentTimeMillis();
            publishData.put("quesID", questionId);
            publishData.put("state", stateObj);

            HashMap<String, Object> attributes = new HashMap<>();
            attributes.put("userId", TKRoomManager.getInstance().getMySelf().getPeerId());
            attributes.put("roomId", serial);
            attributes.put("answerId", questionId);
            attributes.put("role", TKRoomManager.getInstance().getMySelf().getRole());
            attributes.put("write2DB", true);
            // During class the question is broadcast to the room; before class it is passed
            // straight to AnswerPopupWindow with the current time.
            if (RoomSession.isClassBegin) {
                TKRoomManager.getInstance().pubMsg("Question", "Question_" + serial, RoomPubMsgToIdUtil.getInstance().getToExauditor(), publishData.toString(),
                        true, "ClassBegin", null, attributes);
            } else {
                AnswerPopupWindow.getInstance().setStartData(publishData, System.currentTimeMillis(), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the owner block of the question state from the current user; getString throws
     * JSONException when the room properties have no servername.
     */
    private void setOwnerData(JSONObject ownerObj) throws JSONException {
        ownerObj.put("id", TKRoomManager.getInstance().getMySelf().getPeerId());
        ownerObj.put("watchStatus", 0);
        ownerObj.put("role", TKRoomManager.getInstance().getMySelf().getRole());
        ownerObj.put("nickname", TKRoomManager.getInstance().getMySelf().getNickName());
        ownerObj.put("publishstate", TKRoomManager.getInstance().getMySelf().getPublishState());
        ownerObj.put("hasvideo", TKRoomManager.getInstance().getMySelf().isHasVideo());
        ownerObj.put("hasaudio", TKRoomManager.getInstance().getMySelf().isHasAudio());
        ownerObj.put("raisehand", false);
        ownerObj.put("giftnumber", 0);
        ownerObj.put("candraw", TKRoomManager.getInstance().getMySelf().isCanDraw());

        // Uses the user's primaryColor property when present, else a fully transparent colour.
        String primaryColor = "#00000000";
        if (TKRoomManager.getInstance().getMySelf().getProperties().containsKey("primaryColor")) {
            primaryColor = (String) TKRoomManager.getInstance().getMySelf().getProperties().get("primaryColor");
        }
        ownerObj.put("pointerstate", false);
        ownerObj.put("disablechat", false);
        ownerObj.put("primaryColor", primaryColor);
        ownerObj.put("systemversion", "");
        ownerObj.put("version", "");
        ownerObj.put("appType", "");
        ownerObj.put("codeVersion", "");
        ownerObj.put("servername", TKRoomManager.getInstance().getRoomProperties().getString("servername"));
        ownerObj.put("tk_ip", "");
        ownerObj.put("tk_area", "");
        ownerObj.put("tk_carrier", "");
    }

    /**
     * Sets the starting values of the question state: running, statistics page, counters at zero,
     * a single detail page and an empty event message.
     */
    private void setStateData(JSONObject stateObj) throws JSONException {
        stateObj.put("show", true);
        stateObj.put("questionState", "RUNNING");
        JSONObject pageObj = new JSONObject();
        pageObj.put("index", "STATISTICS");
        pageObj.put("data", new JSONObject());
        stateObj.put("page", pageObj);
        stateObj.put("hasPub", false);
        stateObj.put("ansTime", 0);
        stateObj.put("resultNum", 0);
        stateObj.put("detailData", new JSONArray());
        JSONObject resizeObj = new JSONObject().put("width", 5.2).put("height", 3.26);
        stateObj.put("resizeInfo", resizeObj);
        JSONObject detailPageInfoObj = new JSONObject().put("current", 1).put("total", 1);
        stateObj.put("detailPageInfo", detailPageInfoObj);
        stateObj.put("hintShow", false);
        stateObj.put("role", TKRoomManager.getInstance().getMySelf().getRole());
        JSONObject ownerObj = new JSONObject();
        setOwnerData(ownerObj);
        stateObj.put("owner", ownerObj);
        JSONObject eventObj = new JSONObject();
        eventObj.put("type", "roompubmsg");
        eventObj.put("message", new JSONObject());
        stateObj.put("event", eventObj);
    }

    /**
     * 初始化数据，（退出答题后也需要调用此方法使界面显示准确）
     */
    public void clear() {
        // Puts the view back to the unanswered state: the rebuilt option list, a reset commit
        // button and a role-dependent label.
        lastAnswer = null;
        initData(false, answerNum, isSelectedType);
        answerAdapter.setData(answerList);
        answerAdapter.clear();

        // Dropping actions and isChangeAnswer makes the next commit a first answer rather than a
        // change.
        actions = null;
        isChangeAnswer = false;
        tvAnswerButton.setTextColor(context.getColor(R.color.white));
        tvAnswerButton.setBackground(context.getDrawable(R.drawable.tk_shape_btn_answer_bg));
        tvAnswerButton.setClickable(true);

        if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
            tvAnswerPreinstallOrMy.setText(context.getString(R.string.answer_preinstall));
        } else {
            tvAnswerPreinstallOrMy.setText("");
        }
    }

    /**
     * Returns true as soon as any entry in the adapter list is checked, and false for an empty
     * list.
     */
    public boolean isSelectAnswer() {
        List<AnswerBean> list = answerAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                return true;
            }
        }
        return false;
    }

    //学生提交答案
    private void studentCommitAnswer() {
        // lastAnswer is reused between commits and emptied each time; it holds the prefix plus the
        // checked names with no separator, e.g. "A" and "C" give the prefix plus "AC".
        if (lastAnswer == null) {
            lastAnswer = new StringBuffer();
        }
        lastAnswer.setLength(0);
        lastAnswer.append(context.getString(R.string.answer_my));
        for (int i = 0; i < answerAdapter.getList().size(); i++) {
            if (answerAdapter.getList().get(i).isChecked()) {
                lastAnswer.append(answerAdapter.getList().get(i).getName());
            }
        }
        AnswerPopupWindow.getInstance().setLastMyAnswer(lastAnswer);

        JSONObject optionsObj = new JSONObject();
        JSONObject actionsObj = new JSONObject();
        JSONArray optionsArr = new JSONArray();
        try {
            for (int i = 0; i < answerAdapter.getList().size(); i++) {
                JSONObject answerObj = new JSONObject();
                answerObj.put("hasChose", answerAdapter.getList().get(i).isChecked());
                answerObj.put("answer", answerAdapter.getList().get(i).getName());
                answerObj.put("answerIndex", i);    //选项的索引
                optionsArr.put(answerObj);

                // Builds actionsObj as a change against the previous commit: 1 for a newly checked
                // option, -1 for one that was checked before but not now, and nothing when a
                // checked option stays checked. First A and C gives {"0":1,"2":1}; switching to C
                // and D then gives {"0":-1,"3":1}.
                if (actions == null) {
                    if (answerAdapter.getList().get(i).isChecked()) {
                        actionsObj.put(i + "", 1);
                    }
                } else {
                    if (actions.containsKey(i + "")) {
                        if (answerAdapter.getList().get(i).isChecked()) {
                            actionsObj.remove(i + "");
                        } else {
                            actionsObj.put(i + "", -1);
                        }
                    } else {
                        if (answerAdapter.getList().get(i).isChecked()) {
                            actionsObj.put(i + "", 1);
                        }
                    }
                }
            }
            optionsObj.put("clientStudentId", TKRoomManager.getInstance().getMySelf().getPeerId());
            optionsObj.put("clientClasses", RoomInfo.getInstance().getRoomName());
            optionsObj.put("options", optionsArr);
            optionsObj.put("actions", actionsObj);
            // modify is 0 on the first commit and 1 on every later one, in both the message body
            // and the attributes.
            if (isChangeAnswer) {
                optionsObj.put("modify", 1);
            } else {
                optionsObj.put("modify", 0);
            }
            optionsObj.put("stuName", TKRoomManager.getInstance().getMySelf().getNickName());
            optionsObj.put("quesID", questionId);
            optionsObj.put("isRight", isRight() ? 1 : 0);

            HashMap<String, Object> map = new HashMap<>();
            map.put("type", "count");
            map.put("write2DB", true);
            // The count message is addressed to roles 0, 1 and 4.
            map.put("toRoles", new int[]{0, 1, 4});
            if (isChangeAnswer) {
                map.put("modify", 1);
            } else {
                map.put("modify", 0);
            }
            map.put("actions", actionsObj);
            String serial = TKRoomManager.getInstance().getRoomProperties().optString("serial");
            TKRoomManager.getInstance().pubMsg("AnswerCommit", "Question_" + serial, RoomPubMsgToIdUtil.getInstance().getToAll(), optionsObj.toString(), false, "Question", null, map);

            // After sending, the grid is locked and actions records the indexes just checked,
            // ready for the diff on the next commit.
            isChangeAnswer = true;
            answerAdapter.setCheckable(false);

            if (actions == null) {
                actions = new HashMap<>();
            } else {
                actions.clear();
            }
            for (int i = 0; i < answerAdapter.getList().size(); i++) {
                if (answerAdapter.getList().get(i).isChecked()) {
                    actions.put(i + "", -1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when building the message threw, so the button shows submitted in that case
        // too.
        setAnswerButtonStatus(true);
    }

    /**
     * True only when the number of checked options equals the number of right options, that number
     * is above zero, and every right index is checked. With right options 0 and 2, checking A and
     * C is right; checking only A fails the count test.
     */
    public boolean isRight() {
        boolean isTrue = false;
        if (rightOptions != null) {

            int size = 0;
            for (int i = 0; i < answerAdapter.getList().size(); i++) {
                if (answerList.get(i).isChecked()) {
                    size++;
                }
            }
            if (rightOptions.length() == size && size > 0) {
                if (rightOptions.length() > 0) {
                    for (int i = 0; i < rightOptions.length(); i++) {
                        try {
                            int rightIndex = rightOptions.getInt(i);
                            if (answerAdapter.getList().get(rightIndex).isChecked()) {
                                isTrue = true;
                            } else {
                                isTrue = false;
                                break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return isTrue;
    }

    @Override
    public void onClick(View v) {
        // Role -1 gets no response from the button.
        if (TKRoomManager.getInstance().getMySelf().getRole() == -1) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_answer_button) {
            // Roles 2, 6 and 98 commit and role 0 publishes; with nothing checked a commit does
            // nothing, while role 0 is shown a hint in the label.
            if (TKRoomManager.getInstance().getMySelf().getRole() == 2 || TKRoomManager.getInstance().getMySelf().getRole() == 6 || TKRoomManager.getInstance().getMySelf().getRole() == 98) {
                if (isSelectAnswer()) {
                    studentCommitAnswer();
                }
            } else if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
                if (isSelectAnswer()) {
                    teacherPublishAnswer();
                } else {
                    if (context != null)
                        tvAnswerPreinstallOrMy.setText(context.getString(R.string.answer_lastone));
                }
            }
        }
    }

    /**
     * 设置工具栏界面弹出答题界面的默认展示的数据
     */
    public void setDefaultDesc() {
        // Only role 0 is shown the preset hint; the null checks allow calling it before the views
        // exist.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
            if (tvAnswerPreinstallOrMy != null && context != null) {
                tvAnswerPreinstallOrMy.setText(context.getString(R.string.answer_preinstall));
            }
        }
    }

    public void onDismiss() {
        // Lets the options be checked again after the window closes, undoing the lock set on
        // submit.
        answerAdapter.setCheckable(true);
    }

    // 选项超过一行时多出的高度
    public int getGridHeight() {
        // The grid has at most five columns, so more than five entries need one more row: its
        // height plus the vertical spacing. For role 0 the count includes the ADD and DELETE
        // entries.
        if (answerAdapter.getCount() > 5) {
            return answerAdapter.getItemHeight() + gridView.getVerticalSpacing();
        }
        return 0;
    }

    /**
     * Rebinds the adapter to answerList, which is needed after setAnswerList replaces the list.
     */
    public void refreshView() {
        answerAdapter.clear();
        answerAdapter.setData(answerList);
        answerAdapter.notifyDataSetChanged();
    }

    /**
     * Lets another component supply the id of a question it received, used by commits and by
     * requestCheckIsAnswered.
     */
    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
