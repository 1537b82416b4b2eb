/*
 * Shows a live-room quiz in a full-width dialog pinned to the bottom of the screen, holding an
 * answer-entry view and a statistics view that share one answer list. Question data decides which
 * view is visible: setStartData picks one by the local user's role, while setEndData switches to
 * the statistics view with the results. Every dismissal resets both views and leaves the entry
 * view visible again. The close button dismisses the dialog, and when class has begun a role 0
 * user also deletes the room's Question and PublishResult messages.
 */
package com.zalnotra.ui.vlive.anwser;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talmeno.bean.AnswerBean;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.zalnotra.R;
import com.zalnotra.interfaces.ShowingPopupWindowInterface;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.answer.AnswerStatisticsView;
import com.zalnotra.viewutils.PlayBackSeekPopupWindow;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TKAnswerDialog extends Dialog implements View.OnClickListener, AnswerStatisticsView.StatisticsListener{

    public ImageView close;
    public TKPublishAnswerVLiveView publishAnswerView;
    public AnswerStatisticsView answerStatisticsView;
    /**
     * initView hands this same list instance to both child views, and setStartData hands it to the
     * entry view again, so changes made through either view are seen by both.
     */
    public List<AnswerBean> answerList = new ArrayList<>();
    public String quesID;
    public JSONArray rightOptions;
    public ShowingPopupWindowInterface showingPopupWindowInterface;

    public View mView;
    public View mRootView;
    public Context mContext;

    public boolean isHaiping;

    public int offsetX = 0;
    public int offsetY = 0;
    public double movieY = 0;
    public double moveX = 0;

    public int answerCount = 0;
    public boolean isShow = false;

    public TKAnswerDialog(@NonNull Context context) {
        this(context, R.style.TKLiveFormDialog);
    }

    /**
     * The order matters: initWindowView inflates mView, initView looks up children inside mView,
     * and initListener needs the close and publishAnswerView fields that initView assigns.
     */
    public TKAnswerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initWindowView();
        initView();
        initListener();
    }

    private void initListener(){
        close.setOnClickListener(this);
        // Any dismissal, including the one in closeAnswerPopup, runs clear(), so the next showing
        // starts from the entry view with empty state.
        this.setOnDismissListener(dialog-> clear());
        // The entry view passes the user's last answer through here, and setLastMyAnswer forwards
        // it to the statistics view.
        publishAnswerView.setLastMyAnswerListener(answerBuffer-> setLastMyAnswer(answerBuffer));
    }

    private void initView() {
        publishAnswerView = (TKPublishAnswerVLiveView) mView.findViewById(R.id.publish_answer_view);
        answerStatisticsView = (AnswerStatisticsView) mView.findViewById(R.id.answer_statistics_view);

        publishAnswerView.setAnswerList(answerList);
        answerStatisticsView.setAnswerList(answerList);

        close = (ImageView) mView.findViewById(R.id.tools_img_close);
        close.setVisibility(View.GONE);
    }

    public void clear(){
        publishAnswerView.clear();
        answerStatisticsView.clear();
        publishAnswerView.setVisibility(View.VISIBLE);
        answerStatisticsView.setVisibility(View.GONE);
    }

    private void initWindowView(){
        // The layout is inflated with no parent, so the window attributes set below decide the
        // dialog's width and position.
        mView = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_tools_v_live_answer, null);
        this.setContentView(mView);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);

        // Touching outside the dialog does not close it, so it closes only through dismiss calls
        // such as closeAnswerPopup.
        this.setCanceledOnTouchOutside(false);
    }

    public void closeAnswerPopup(){
        dismiss();
        // The dialog is already dismissed at this point; the message deletion below runs only when
        // class has begun and the local user has role 0.
        if (!RoomSession.isClassBegin) return;
        if(TKRoomManager.getInstance().getMySelf().getRole() == 0) {
            String serial = TKRoomManager.getInstance().getRoomProperties().optString("serial");
            // The Question message id carries the room serial as a suffix, so serial "abc" gives
            // "Question_abc".
            TKRoomManager.getInstance().delMsg("Question", "Question_" + serial, RoomPubMsgToIdUtil.getInstance().getToExauditor(), new HashMap<>());
            TKRoomManager.getInstance().delMsg("PublishResult","PublishResult", RoomPubMsgToIdUtil.getInstance().getToExauditor(),"");
        }
    }

    @Override
    public void onClick(View v) {
        // Users with role -1 get no reaction from any click.
        if(TKRoomManager.getInstance().getMySelf().getRole() == -1) return;

        if(v.getId() == R.id.tools_img_close){
            closeAnswerPopup();
        }
    }

    public void publishResultOperation(boolean flag){
        answerStatisticsView.publishResultOperation(flag);
    }

    /**
     * The data goes to the statistics view before the visibility swap, and a JSONException
     * propagates to the caller, which leaves both views as they were.
     */
    public void setEndAnswerUi(JSONObject jsdata) throws JSONException {
        answerStatisticsView.answerEnd(jsdata);
        publishAnswerView.setVisibility(View.GONE);
        answerStatisticsView.setVisibility(View.VISIBLE);
    }

    public void setEndData(JSONObject jsdata , boolean isList) {
        if (jsdata != null){
            try {
                // "state" and its "result" array are optional, and when either is missing the
                // entry view is not reinitialized. A missing "quesID" throws, which skips the
                // switch to the statistics view.
                JSONObject state = jsdata.optJSONObject("state");
                JSONArray jsonArray16 = state != null ? state.optJSONArray("result") : null;
                quesID = jsdata.getString("quesID");
                answerStatisticsView.setQuestionId(quesID);
                publishAnswerView.setQuestionId(quesID);
                if (isList) {
                    if(publishAnswerView != null && jsonArray16 != null){
                        // In list mode the entry view is rebuilt with one slot per result entry,
                        // so a result of length 4 gives initData(true, 4).
                        publishAnswerView.initData(true,jsonArray16.length());
                    }
                }
                setEndAnswerUi(jsdata);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setLastMyAnswer(StringBuffer answerList) {
        answerStatisticsView.setLastAnswer(answerList);
    }

    public void setPlayBackSeekPopupWindow(PlayBackSeekPopupWindow playBackSeekPopupWindow) {
        answerStatisticsView.setPlayBackSeekPopupWindow(playBackSeekPopupWindow);
    }

    /**
     * Null data is ignored, and a parse failure is only logged.
     */
    public void setQuestionCount(JSONObject jdata) {
        if(jdata != null){
            try {
                answerStatisticsView.setQuestionCount(jdata, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setShowingPopupWindowInterface(ShowingPopupWindowInterface showingPopupWindowInterface) {
        this.showingPopupWindowInterface = showingPopupWindowInterface;
    }

    public void setStartData(JSONObject jdata, long fromId , boolean isList) {

        if (jdata == null){
            return;
        }
        JSONArray optionsArry;
        try {
            // A missing "quesID", "options" or "rightOptions" throws, which skips every view
            // update below. The isList step at the end still runs.
            quesID = jdata.getString("quesID");
            answerStatisticsView.setQuestionId(quesID);
            publishAnswerView.setQuestionId(quesID);
            optionsArry = jdata.getJSONArray("options");
            rightOptions = jdata.getJSONArray("rightOptions");
            // Roles 2, 98 and 6 answer the question: they get the entry view sized to the option
            // count and the right-answer count, and the statistics view is hidden and cleared.
            if (TKRoomManager.getInstance().getMySelf().getRole() == 2 || TKRoomManager.getInstance().getMySelf().getRole() == 98|| TKRoomManager.getInstance().getMySelf().getRole() == 6){
                if(optionsArry.length()>0){
                    if(optionsArry.length()>0){
                        if(publishAnswerView != null){
                            publishAnswerView.initData(true,optionsArry.length());
                        }
                    }
                }
                answerStatisticsView.setVisibility(View.GONE);
                answerStatisticsView.clear();
                publishAnswerView.setRightAnswerSize(rightOptions.length());
                publishAnswerView.setVisibility(View.VISIBLE);
                publishAnswerView.setAnswerList(answerList);
                publishAnswerView.studentStartAnswer();

            }else{
                // Every other role sees the statistics view, which is seeded with the option count
                // and the right options.
                publishAnswerView.setVisibility(View.GONE);
                answerStatisticsView.setVisibility(View.VISIBLE);
                answerStatisticsView.setAnswerCount(optionsArry.length());
                answerStatisticsView.setRightOptions(rightOptions);
                answerStatisticsView.answerCount();
                answerStatisticsView.initAnswerNumber();

                // Roles 2 and 98 already took the branch above, so this test holds for every role
                // that reaches it, and the timer starts from fromId for each of them.
                if( TKRoomManager.getInstance().getMySelf().getRole() != 2 && TKRoomManager.getInstance().getMySelf().getRole() != 98 )
                answerStatisticsView.startTime(fromId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs even after a parse failure above, because it sits outside the try block.
        if (isList) {
            answerStatisticsView.getCount();
        }
    }

    public void setStuCommit(JSONObject jsdata) {
        answerStatisticsView.setStuCommit(jsdata);
    }

    @Override
    public void endAnswerCallBack() {

    }

}
