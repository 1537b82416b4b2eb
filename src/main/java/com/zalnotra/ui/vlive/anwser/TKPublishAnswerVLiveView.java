/*
 * Shows a grid of lettered answer options for an in-room quiz and turns the checked options into
 * room messages through TKRoomManager.pubMsg. The local user's role, read from TKRoomManager at
 * each decision, picks the path: role 0 publishes a question, roles 2, 98 and 6 submit a
 * selection, and role 4 gets no action button. ADD and DELETE sentinel cells change the option
 * count; they are appended for any role other than 2 and 4 unless the data comes from a remote
 * question. The adapter's list is the shared state, and every index written into a message is a
 * position in that list. questionId, actions and isChangeAnswer carry one submission into the next
 * until clear() resets them.
 */
package com.zalnotra.ui.vlive.anwser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmeno.bean.AnswerBean;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.zalnotra.R;
import com.zalnotra.adapter.AnswerAdapter;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.answer.AnswerPopupWindow;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答题卡发布view
 */
public class TKPublishAnswerVLiveView extends FrameLayout
        implements AnswerAdapter.CheckBoxCallBack, View.OnClickListener {
    /**
     * Bounds for answerNum as enforced by addNum and deleteNum; they are not checked by initData.
     */
    public static final int MIN = 2;
    public static final int MAX = 8;

    public GridView gridView;
    public AnswerAdapter answerAdapter;
    public TextView tvAnswerButton;
    public TextView tvAnswerPreinstallOrMy;

    public List<AnswerBean> answerList = new ArrayList<>();

    public String questionId;
    public LastMyAnswerListener lastMyAnswerListener;

    public Context context;
    /**
     * Names of the two sentinel cells that act as buttons rather than options;
     * checkedChangeCallBack dispatches on them, and teacherPublishAnswer compares against the same
     * "ADD" literal.
     */
    public final String strAdd = "ADD";
    public final String strDel = "DELETE";
    /**
     * Reused for every submission, so a listener that keeps the StringBuffer passed to it sees its
     * contents replaced on the next commit.
     */
    public StringBuffer lastAnswer;

    /**
     * Option labels by index. initData reads answerNames[i] for each i below num, so a num above
     * 14 throws ArrayIndexOutOfBoundsException.
     */
    public final static String[] answerNames =
            new String[] {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
                          "L", "M", "N"};

    /**
     * False until the first successful pubMsg in studentCommitAnswer. It selects "modify" 0 or 1
     * in the message and is reset only by clear().
     */
    public boolean isChangeAnswer = false;

    /**
     * Indices that were checked at the last submission, each mapped to -1. It is null before the
     * first submission, and studentCommitAnswer diffs the current selection against it.
     */
    public Map<String, Integer> actions;

    public int answerNum = 4;
    public int rightAnswerSize = 1;
    /**
     * Expected correct option indices read by isRight. teacherPublishAnswer builds a local array
     * of the same name and does not assign this field.
     */
    public JSONArray rightOptions;

    /**
     * Every constructor stores the context before setContentView, because inflation and all later
     * string and drawable lookups read this field.
     */
    public TKPublishAnswerVLiveView(@NonNull Context context) {
        super(context);
        this.context = context;
        setContentView();
    }

    public TKPublishAnswerVLiveView(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setContentView();
    }

    public TKPublishAnswerVLiveView(@NonNull Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setContentView();
    }

    public TKPublishAnswerVLiveView(@NonNull Context context,
            @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        setContentView();
    }

    private void setContentView() {
        // Inflating with this as root attaches the layout to the FrameLayout, so rootView is this
        // view.
        View rootView = View.inflate(context, R.layout.tk_answer_publish_v_live, this);
        gridView = rootView.findViewById(R.id.gridview);
        tvAnswerPreinstallOrMy =
                rootView.findViewById(R.id.answer_preinstall_or_my);
        if (answerAdapter == null) {
            answerAdapter = new AnswerAdapter(context);
        }
        // The adapter is bound to the answerList field here, and initData at the end of this
        // method fills that same list object in place.
        answerAdapter.setData(answerList);
        gridView.setAdapter(answerAdapter);
        answerAdapter.setCallBack(this);
        // Role 4 gets an empty label and, further down, a hidden button, so it can only view the
        // options.
        if (4 == TKRoomManager.getInstance().getMySelf().getRole())
        {
            tvAnswerPreinstallOrMy.setText("");
        }
        else
        {
            tvAnswerPreinstallOrMy.setText(context.getString(R.string.answer_preinstall));
        }
        tvAnswerButton = rootView.findViewById(R.id.tv_answer_button);
        tvAnswerButton.setOnClickListener(this);
        if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
            tvAnswerButton.setText(context.getText(R.string.answer_release));
        } else {
            tvAnswerButton.setText(context.getText(R.string.answer_commit));
        }
        if (TKRoomManager.getInstance().getMySelf().getRole() == 4)
        {
            tvAnswerButton.setVisibility(View.GONE);
        }
        // For example, with answerNum 4 and a role other than 2 or 4, the list becomes A, B, C, D,
        // ADD, DELETE.
        initData(false, answerNum);
    }

    /**
     * 学生提交答案并发送
     */
    private void studentCommitAnswer() {
        // Builds the display text as the answer_my string followed by the checked names with no
        // separator, e.g. answer_my then "AC" for A and C. The listener gets this text before the
        // message is sent.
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
        if (lastMyAnswerListener != null) {
            lastMyAnswerListener.setLastAnswer(lastAnswer);
        }

        JSONObject objMsg = new JSONObject();
        // This local object shadows the actions field. It holds the change since the last
        // submission: 1 for a newly checked index and -1 for a newly unchecked one.
        JSONObject actions = new JSONObject();
        JSONArray options = new JSONArray();
        try {
            for (int i = 0; i < answerAdapter.getList().size(); i++) {
                JSONObject optionsObj = new JSONObject();
                optionsObj.put("hasChose", answerAdapter.getList().get(i).isChecked());
                optionsObj.put("answer", answerAdapter.getList().get(i).getName());
                optionsObj.put("answerIndex", i);
                options.put(optionsObj);

                // First submission with A and C checked gives {"0":1,"2":1}. After that the field
                // holds {"0":-1,"2":-1}; a resubmission with C and D gives {"0":-1,"3":1}, because
                // index 2 is unchanged and gets no entry.
                if (this.actions == null) {
                    if (answerAdapter.getList().get(i).isChecked()) {
                        actions.put("" + i, 1);
                    }
                } else {
                    if (this.actions.containsKey("" + i)) {
                        if (answerAdapter.getList().get(i).isChecked()) {
                            // Removing from the fresh local object only ensures that an unchanged
                            // index is left out of the diff.
                            actions.remove("" + i);
                        } else {
                            actions.put("" + i, -1);
                        }
                    } else {
                        if (answerAdapter.getList().get(i).isChecked()) {
                            actions.put("" + i, 1);
                        }
                    }
                }
            }
            objMsg.put("clientStudentId",
                    TKRoomManager.getInstance().getMySelf().getPeerId());
            objMsg.put("clientClasses",
                    RoomInfo.getInstance().getRoomName());
            objMsg.put("options", options);
            objMsg.put("actions", actions);
            if (isChangeAnswer) {
                objMsg.put("modify", 1); //1修改
            } else {
                objMsg.put("modify", 0); //答卷第一次提交
            }
            objMsg.put("stuName",
                    TKRoomManager.getInstance().getMySelf().getNickName());
            objMsg.put("quesID", questionId);
            objMsg.put("isRight", isRight() ? 1 : 0); //1正确
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", "count");
            map.put("write2DB", true);
            // The submission is addressed to roles 0, 1 and 4, and the same diff goes into the
            // publish options map.
            int[] roles = new int[] {0, 1, 4};
            map.put("toRoles", roles);
            if (isChangeAnswer) {
                map.put("modify", 1);
            } else {
                map.put("modify", 0);
            }
            map.put("actions", actions);
            String roomid_1 =
                    TKRoomManager.getInstance().getRoomProperties().optString("serial");
            TKRoomManager.getInstance().pubMsg("AnswerCommit",
                    "Question_" + roomid_1,
                    RoomPubMsgToIdUtil.getInstance().getToAll(),
                    objMsg.toString(),
                    false,
                    "Question",
                    null,
                    map);
            // Set only after pubMsg, so the message just sent still carries modify 0 on the first
            // commit.
            isChangeAnswer = true;


            // Locks the options until onDismiss or studentStartAnswer makes them checkable again.
            answerAdapter.setCheckable(false);

            // Saves the current selection as the baseline for the next diff, marking each checked
            // index with -1.
            if (this.actions == null) {
                this.actions = new HashMap<>();
            } else {
                this.actions.clear();
            }
            for (int i = 0; i < answerAdapter.getList().size(); i++) {
                if (answerAdapter.getList().get(i).isChecked()) {
                    this.actions.put("" + i, -1);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These button changes run even when a JSONException skipped the send, because they sit
        // outside the try block.
        tvAnswerButton.setText(context.getString(R.string.submitted));
        tvAnswerButton.setTextColor(context.getColor(R.color.color_848493));
        tvAnswerButton.setBackground(context.getDrawable(R.drawable.bg_babdc1_23));
        tvAnswerButton.setClickable(false);
    }

    /**
     * 添加答案
     */
    public void addNum() {
        // Inserts the next letter just before the two trailing sentinels. With A–D, ADD, DELETE
        // (size 6), E goes in at index 4.
        List<AnswerBean> answerList = this.answerAdapter.getList();
        int position = answerList.size();
        if (answerNum + 1 <= MAX) {
            answerNum += 1;
            if (answerList.size() > 0) {
                answerList.add(position - 2, new AnswerBean(
                        answerNames[position - 2],
                        false));
                // When the count reaches MAX, ADD is dropped. From A–G, ADD, DELETE (size 9), H is
                // inserted at index 7, which pushes ADD to index 8, and that is the index removed.
                if (answerNum == MAX) {
                    answerList.remove(position - 1);
                }
                answerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 删除答案
     */
    public void deleteNum() {
        // Removes the last letter while keeping the sentinels. With ADD present the letter is
        // three from the end: from A–E, ADD, DELETE (size 7), index 4 (E) is removed.
        List<AnswerBean> answerList = this.answerAdapter.getList();
        if (answerNum - 1 >= MIN) {
            answerNum -= 1;
            // Coming down from MAX, only DELETE trails the list. From A–H, DELETE (size 9),
            // answerNum becomes 7 and index 7 (H) is removed; then ADD is re-inserted before
            // DELETE.
            answerList.remove(answerList.size() - (answerNum == 7 ? 2 : 3));
            if (answerNum == 7) {
                answerList.add(answerList.size() - 1, new AnswerBean(strAdd,
                        false));
            }
            answerAdapter.notifyDataSetChanged();
            // Refreshes the label because the removed option may have been checked.
            tvAnswerPreinstallOrMy.setText(
                    getAnswer(this.answerAdapter.getList()));

        }
    }

    /**
     * 获取答案
     */
    private String getAnswer(List<AnswerBean> list) {
        // Joins the checked names with commas after a role-dependent prefix, e.g. answer_right +
        // "A,C" for role 0. With nothing checked it returns only a prefix string: answer_my for
        // roles 2, 98 and 6, answer_preinstall for the rest. A null list gives null.
        if (list != null) {
            StringBuilder answer = new StringBuilder();
            int count = 0;
            boolean isHave = false;
            if (TKRoomManager.getInstance().getMySelf().getRole() == 2
                            || TKRoomManager.getInstance().getMySelf().getRole() == 98
                            || TKRoomManager.getInstance().getMySelf().getRole() == 6
                    ) {
                answer.append(context.getString(R.string.answer_my));
            } else {
                answer.append(context.getString(R.string.answer_right));
            }
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChecked()) {
                    isHave = true;
                    if (count == 0) {
                        answer.append("" + list.get(i).getName());
                    } else {
                        answer.append("," + list.get(i).getName());
                    }
                    count++;
                }
            }
            if (isHave) {
                return answer.toString();
            } else {
                if (TKRoomManager.getInstance().getMySelf().getRole() == 2
                        || TKRoomManager.getInstance().getMySelf().getRole() == 98
                        || TKRoomManager.getInstance().getMySelf().getRole() == 6
                ) {
                     return context.getString(R.string.answer_my);
                } else {
                     return context.getString(R.string.answer_preinstall);
                }
            }
        }
        return null;
    }

    /**
     * 验证答案是否正确
     */
    public boolean isRight() {
        // True only when the number of checked options equals the number of expected indices, that
        // number is above zero, and every expected index is checked. With rightOptions [1,3], B+D
        // gives true and B+C gives false.
        boolean result = false;
        if (rightOptions != null) {
            int rightTag = 0;
            for (int i = 0; i < answerAdapter.getList().size(); i++) {
                if (answerList.get(i).isChecked()) {
                    rightTag++;
                }
            }
            if (rightOptions.length() == rightTag && rightTag > 0) {
                if (rightOptions.length() > 0) {
                    for (int i = 0; i < rightOptions.length(); i++) {
                        try {
                            int option = rightOptions.getInt(i);
                            // Each entry is used directly as a list position, so it must be an
                            // index into the option rows.
                            if (!answerAdapter.getList().get(option).isChecked()) {
                                result = false;
                                break;
                            }
                            result = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return result;
    }

    @Override
    public void onClick(View view) {
        // Role -1 ignores every click.
        if (TKRoomManager.getInstance().getMySelf().getRole() == -1) {
            return;
        }
        if (view.getId() == R.id.tv_answer_button) {
            if (TKRoomManager.getInstance().getMySelf().getRole() == 2 ||
                    TKRoomManager.getInstance().getMySelf().getRole() == 98
                || TKRoomManager.getInstance().getMySelf().getRole() == 6
            ) {
                // Nothing is sent when no option is checked; only role 0 also gets the
                // answer_lastone hint.
                if (isSelectAnswer()) {
                    studentCommitAnswer();
                }
            } else if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
                if (isSelectAnswer()) {
                    teacherPublishAnswer();
                } else {
                    if (context != null) {
                        tvAnswerPreinstallOrMy.setText(context.getString(R.string.answer_lastone));
                    }
                }
            }
        }
    }

    /**
     * 初始化选项列表
     */
    public void initData(boolean isRemote, int num) {
        // Rebuilds answerList from scratch. isRemote true, or role 2 or 4, leaves out the
        // sentinels, so the list then holds only the options.
        answerNum = num;
        answerList.clear();
        for (int i = 0; i < answerNum; i++) {
            answerList.add(new AnswerBean(answerNames[i], false));
        }
        if (!isRemote
                && 4 != TKRoomManager.getInstance().getMySelf().getRole()
                && 2 != TKRoomManager.getInstance().getMySelf().getRole()) {
            answerList.add(new AnswerBean(strAdd, false));
            answerList.add(new AnswerBean(strDel, false));
        }
    }

    /**
     * 学生开始答题
     */
    public void studentStartAnswer() {
        // Re-enables a button that studentCommitAnswer may have greyed out, and caps the grid at 5
        // columns: 4 options give 4 columns, 8 give 5 columns over two rows.
        tvAnswerPreinstallOrMy.setVisibility(View.GONE);
        tvAnswerButton.setTextColor(context.getColor(R.color.white));
        tvAnswerButton.setBackground(context.getDrawable(R.drawable.tk_shape_btn_answer_bg));
        tvAnswerButton.setText(context.getString(R.string.answer_commit));
        tvAnswerButton.setClickable(true);
        gridView.setNumColumns(Math.min(answerList.size(), 5));
        answerAdapter.setCheckable(true);
        // Rebinds the adapter to answerList, which matters after setAnswerList has swapped in a
        // different list object.
        answerAdapter.clear();
        answerAdapter.setData(answerList);
        answerAdapter.notifyDataSetChanged();
    }

    /**
     * 老师发布答题
     */
    public void teacherPublishAnswer() {
        String roomid =
                TKRoomManager.getInstance().getRoomProperties().optString("serial");
        JSONObject data = new JSONObject();
        JSONArray options = new JSONArray();
        JSONArray rightOptions = new JSONArray();
        JSONArray result = new JSONArray();
        // The option rows end where the sentinels begin: two trailing rows when ADD is second to
        // last, otherwise only DELETE, as happens at MAX. With A–D, ADD, DELETE the loop covers
        // indices 0–3.
        boolean hasAdd = false;
        if (answerAdapter.getList().size() > 2 && answerAdapter.getList().get(
                answerAdapter.getList().size() - 2).getName().equals("ADD")) {
            hasAdd = true;
        }
        try {
            for (int i = 0; i < (hasAdd ? answerAdapter.getList().size() - 2 :
                    answerAdapter.getList().size() - 1); i++) {
                JSONObject optionsObj = new JSONObject();
                optionsObj.put("hasChose", answerAdapter.getList().get(i).isChecked());
                optionsObj.put("answer", answerAdapter.getList().get(i).getName());
                optionsObj.put("answerIndex", i);
                options.put(optionsObj);
                if (answerAdapter.getList().get(i).isChecked()) {
                    rightOptions.put(i);
                }
                // result gets one zero per option, matching the length of options.
                result.put(0);
            }
            JSONObject state = new JSONObject();
            state.put("options", options);
            state.put("result", result);
            state.put("rightOptions", rightOptions);
            state.put("result", result);
            setStateData(state);
            data.put("options", options);
            data.put("action", "start");
            data.put("rightOptions", rightOptions);
            // The question ID is time-based and is also stored in the field, which later
            // submissions send as quesID.
            questionId = "ques_" + System.currentTimeMillis();
            data.put("quesID", questionId);
            data.put("state", state);
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId",
                    TKRoomManager.getInstance().getMySelf().getPeerId());
            map.put("roomId", roomid);
            map.put("answerId", questionId);
            map.put("role",
                    TKRoomManager.getInstance().getMySelf().getRole());
            map.put("write2DB", true);
            // Before class begins nothing is published; the data goes to AnswerPopupWindow
            // instead.
            if (RoomSession.isClassBegin) {
                TKRoomManager.getInstance().pubMsg("Question",
                        "Question_" + roomid,
                        RoomPubMsgToIdUtil.getInstance().getToExauditor(),
                        data.toString(),
                        true,
                        "ClassBegin",
                        null,
                        map);
            } else {
                AnswerPopupWindow.getInstance()
                        .setStartData(data, System.currentTimeMillis(), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkedChangeCallBack(CompoundButton buttonView,
            boolean isChecked) {
        // The checkbox tag holds the adapter position of the row that fired.
        AnswerBean answerBean = (AnswerBean) answerAdapter.getItem((int) buttonView.getTag());
        String answerName = answerBean.getName();
        if (answerName.equals(strAdd)) {
            addNum();
        } else if (answerName.equals(strDel)) {
            deleteNum();
        } else {
            tvAnswerPreinstallOrMy.setText(
                    getAnswer(answerAdapter.getList()));
            if (isChecked) {
                for (AnswerBean answernanme : answerAdapter.getList()) {
                    if (answernanme.isChecked()) {

                    }
                }
                // Re-applying rightAnswerSize pushes the current single-select mode to the adapter
                // on each check.
                setRightAnswerSize(rightAnswerSize);
            }
        }

        // In single-select mode the whole grid is redrawn after each change.
        if (isSingleSelect()) {
            answerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 每次关闭窗口后，恢复为默认状态，自己的答案都清空
     */
    public void clear() {
        // Returns to four options and forgets the previous submission, so the next commit is again
        // a first submission with modify 0 and an all-1 diff.
        lastAnswer = null;
        answerNum = 4;
        initData(false, 4);
        answerAdapter.setData(answerList);
        answerAdapter.clear();
        actions = null;
        isChangeAnswer = false;
        tvAnswerButton.setTextColor(context.getColor(R.color.white));
        tvAnswerButton.setBackground(context.getDrawable(R.drawable.tk_shape_btn_answer_bg));
        tvAnswerButton.setClickable(true);
        if (4 == TKRoomManager.getInstance().getMySelf().getRole()) {
            tvAnswerPreinstallOrMy.setText("");
        } else {
            tvAnswerPreinstallOrMy.setText(context.getString(R.string.answer_preinstall));
        }

    }

    /**
     * 恢复选项为可选状态
     */
    public void onDismiss() {
        // Undoes only the lock set by studentCommitAnswer. The button state and the selection are
        // left as they are.
        answerAdapter.setCheckable(true);
    }

    /**
     * 是否选择了答案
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

    public void setLastMyAnswerListener(LastMyAnswerListener listener) {
        this.lastMyAnswerListener = listener;
    }

    public interface LastMyAnswerListener {
        void setLastAnswer(StringBuffer answer);
    }

    /**
     * A null argument leaves the current list in place. The new list reaches the adapter only
     * through a later setData call, as in studentStartAnswer.
     */
    public void setAnswerList(List<AnswerBean> answerList) {
        if (answerList != null) {
            this.answerList = answerList;
        }
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * Returns the height of one extra row when there are more than 5 cells, which matches the
     * 5-column cap; otherwise it returns 0.
     */
    public int getGridHeight() {
        if (answerAdapter.getCount() > 5) {
            return answerAdapter.getItemHeight() + gridView.getVerticalSpacing();
        } else {
            return 0;
        }
    }

    /**
     * Role 0 always allows several selections. Other roles are single-select while rightAnswerSize
     * is 1 or less, which includes the default of 1.
     */
    private boolean isSingleSelect() {
        return (0 != TKRoomManager.getInstance().getMySelf().getRole() && rightAnswerSize <= 1);
    }

    public void setRightAnswerSize(int rightAnswerSize) {
        this.rightAnswerSize = rightAnswerSize;
        if (answerAdapter != null) {
            answerAdapter.setSingleSelect(isSingleSelect());
        }
    }

    /**
     * 填充发布者信息
     */
    private void setOwnerData(JSONObject owner) throws JSONException {
        // Only the peer ID, role, nickname, media and drawing flags, primaryColor and servername
        // come from the room; every other field is a fixed value.
        owner.put("id",
               TKRoomManager.getInstance().getMySelf().getPeerId());
        owner.put("watchStatus",0);
        owner.put("role",
                TKRoomManager.getInstance().getMySelf().getRole());
        owner.put("nickname",
                TKRoomManager.getInstance().getMySelf().getNickName());
        owner.put("publishstate",
                TKRoomManager.getInstance().getMySelf().getPublishState());
        owner.put("hasvideo",
                TKRoomManager.getInstance().getMySelf().isHasVideo());
        owner.put("hasaudio",
                TKRoomManager.getInstance().getMySelf().isHasAudio());
        owner.put("raisehand", false);
        owner.put("giftnumber", 0);
        owner.put("candraw",
                TKRoomManager.getInstance().getMySelf().isCanDraw());
        String primaryColor = "#00000000";
        // Falls back to the fixed "#00000000" value when the user's properties have no
        // primaryColor. The stored value is cast to String.
        if(TKRoomManager.getInstance().getMySelf().getProperties().containsKey("primaryColor")){
            primaryColor = (String) TKRoomManager.getInstance().getMySelf().getProperties().get("primaryColor");
        }else {
            primaryColor = "#00000000";
        }
        owner.put("pointerstate", false);
        owner.put("disablechat", false);
        owner.put("primaryColor",primaryColor);
        owner.put("systemversion", "");
        owner.put("version", "");
        owner.put("appType", "");
        owner.put("codeVersion","");
        owner.put("servername",
                TKRoomManager.getInstance().getRoomProperties().getString("servername"));
        owner.put("tk_ip", "");
        owner.put("tk_area", "");
        owner.put("tk_carrier", "");
    }

    /**
     * 填充答题状态数据
     */
    private void setStateData(JSONObject state) throws JSONException {
        // Marks the question as RUNNING and puts an empty STATISTICS page into the state that
        // teacherPublishAnswer sends.
        state.put("show", true);
        state.put("questionState", "RUNNING");
        JSONObject page = new JSONObject();
        page.put("index", "STATISTICS");
        page.put("data", new JSONObject());
        state.put("page", page);
        state.put("hasPub", false);
        state.put("ansTime", 0);
        state.put("resultNum", 0);
        state.put("detailData", new JSONArray());
        JSONObject rezizeInfo = new JSONObject();
        rezizeInfo.put("width", 5.2).put("height", 3.26);
        state.put("resizeInfo", rezizeInfo);
        JSONObject detailPageInfo = new JSONObject();
        detailPageInfo.put("current", 1).put("total", 1);
        state.put("detailPageInfo", detailPageInfo);
        state.put("hintShow", false);
        state.put("role",
                TKRoomManager.getInstance().getMySelf().getRole());
        JSONObject owner = new JSONObject();
        setOwnerData(owner);
        state.put("owner", owner);
        JSONObject event = new JSONObject();
        event.put("type", "roompubmsg");
        event.put("message", new JSONObject());
        state.put("event", event);

    }
}
