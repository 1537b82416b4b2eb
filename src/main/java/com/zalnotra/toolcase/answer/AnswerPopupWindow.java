/*
 * Drives one floating question panel for a room. It inflates a PopupWindow holding a publish view
 * and a statistics view, and switches between them as question start and end data arrive. Role
 * checks on the current user decide whether a choice/true-or-false picker or a fixed title is
 * shown, and which of the two views the user sees. answerList is handed to both views, and the
 * static isSelectedType flags on both view classes are kept in step with the question type. Drag
 * positions from onMove and values from movePopupWindow are replayed when the window is shown
 * again, while dismiss drops the window so the next show rebuilds it.
 */
package com.zalnotra.toolcase.answer;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmeno.bean.AnswerBean;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.zalnotra.R;
import com.zalnotra.interfaces.ShowingPopupWindowInterface;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.LayoutPopupWindow;
import com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow;
import com.zalnotra.toolcase.minimize.ToolsMinimizeType;
import com.zalnotra.toolcase.toolsmenu.SmallToolsType;
import com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.viewutils.PlayBackSeekPopupWindow;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance. It listens for its own clicks, for drag
 * moves from MovePopupwindowTouchListener and for statistics callbacks.
 */
public class AnswerPopupWindow implements View.OnClickListener, View.OnTouchListener, AnswerStatisticsView.StatisticsListener, MovePopupwindowTouchListener.onMoveListener {

    public Activity mActivity;

    public PopupWindow popupWindow;
    public View contentView;
    public ImageView close, ivMinimize;
    public TextView answer_title;
    public PublishAnswerView publishAnswerView;
    public AnswerStatisticsView answerStatisticsView;
    /**
     * The same list object is given to both PublishAnswerView and AnswerStatisticsView, so both
     * read the same entries. Its size also caps the choice grid's column count.
     */
    public List<AnswerBean> answerList = new ArrayList<>();
    public int answerCount = 0;
    public String quesID;
    /**
     * Filled from the "rightOptions" array of start data. Its length tells the publish view how
     * many correct answers to expect.
     */
    public JSONArray rightOptions;
    public TextView tv_selected, tv_judgment;
    public LinearLayout llyt_type;
    /**
     * Set on every show request, even one that returns early, and cleared only by dismiss.
     * setVisibility(VISIBLE) re-shows the window only while this is true.
     */
    public boolean isShow = false;
    public int saveWidth, saveHeight;
    /**
     * True means a true-or-false question (two options, narrow window). False means a choice
     * question (wide window).
     */
    public boolean isSelectedType = false;
    /**
     * moveX, movieY and isHaiping keep the last arguments of movePopupWindow so
     * setVisibility(VISIBLE) can apply the same move again.
     */
    public double moveX;
    public double movieY;
    public boolean isHaiping;
    public View mRootView;
    /**
     * offsetX and offsetY hold the last position reported by the drag listener. A value of 0 on an
     * axis is read as "not dragged" and leaves the window centred on that axis.
     */
    public int offsetX;
    public int offsetY;
    public MovePopupwindowTouchListener movePopupwindowTouchListener;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    public static volatile AnswerPopupWindow instance = null;

    /**
     * Throws while a singleton exists, so getInstance is the only way to build one; after
     * resetInstance a new one can be created.
     */
    public AnswerPopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * Double-checked locking: the outer test avoids taking the lock on every call, and the inner
     * test stops two threads that both saw null from each building an instance.
     */
    public static AnswerPopupWindow getInstance() {
        if (instance == null) {
            synchronized (AnswerPopupWindow.class) {
                if (instance == null) {
                    instance = new AnswerPopupWindow();
                }
            }
        }
        return instance;
    }

    /**
     * Only drops the static reference. A window that is still showing stays on screen and is not
     * dismissed here.
     */
    public void resetInstance() {
        instance = null;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * setActivity must be called first, because inflation, the PopupWindow and the drag listener
     * all use mActivity. showPopupWindow and doMinimizeEvent call this lazily once contentView or
     * popupWindow is null.
     */
    public void initPopupWindow() {
        // 利用layoutInflater获得View
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_layout_tools_answer_pad, null);
        publishAnswerView = (PublishAnswerView) contentView.findViewById(R.id.publish_answer_view);

        answerStatisticsView = (AnswerStatisticsView) contentView.findViewById(R.id.answer_statistics_view);


        answer_title = (TextView) contentView.findViewById(R.id.answer_title);

        llyt_type = (LinearLayout) contentView.findViewById(R.id.llyt_type);
        tv_selected = (TextView) contentView.findViewById(R.id.tv_selected);//选择题
        tv_judgment = (TextView) contentView.findViewById(R.id.tv_judgment);//判断题

        tv_selected.setOnClickListener(this);
        tv_judgment.setOnClickListener(this);


        // Both views get the same list before any question data arrives, so later changes made
        // through either view are seen by the other.
        publishAnswerView.setAnswerList(answerList);
        answerStatisticsView.setAnswerList(answerList);

        close = (ImageView) contentView.findViewById(R.id.tools_img_close);
        close.setOnClickListener(this);


        ivMinimize = (ImageView) contentView.findViewById(R.id.tk_iv_minimize);
        // Every role except 4 gets a working minimize button. For role 4 the button keeps whatever
        // visibility the layout gives it.
        if(TKRoomManager.getInstance().getMySelf().getRole() != 4){
            ivMinimize.setVisibility(View.VISIBLE);
            ivMinimize.setOnClickListener(e->{
                doMinimizeEvent(true);
            });
        }

        // 角色 2、98、6 之外才显示题型选择
        if (TKRoomManager.getInstance().getMySelf().getRole() != 2
                && TKRoomManager.getInstance().getMySelf().getRole() != 98
                && TKRoomManager.getInstance().getMySelf().getRole() != 6) {

            // Users outside roles 2, 98 and 6 start with the type picker, set to a choice question
            // with 4 options that are not yet published.
            answer_title.setVisibility(View.GONE);
            llyt_type.setVisibility(View.VISIBLE);
            selectedType(false);
            if (publishAnswerView != null) {
                publishAnswerView.initData(false,4,isSelectedType);
                publishAnswerView.refreshView();
            }
        }

        // Measuring with unspecified specs fills the measured width and height that
        // showPopupWindow and setVisibility use to turn an absolute position into a shift from the
        // centre.
        contentView.measure(0, 0);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(mActivity);
        }
        // 设置弹出窗体的View
        popupWindow.setContentView(contentView);
        // 设置弹出窗体的宽

        //这里的尺寸根据选择题判断题而变化，需手动设置初次弹框尺寸
        popupWindow.setWidth(ScreenScale.getScreenWidth() * 519 / 1024);
        // A transparent background, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 点其他地方不消失
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);

        contentView.setTag(1);
        // Built once per window. dismiss sets it to null, so the next init binds a fresh listener
        // to the new PopupWindow.
        if (movePopupwindowTouchListener == null) {
            movePopupwindowTouchListener = new MovePopupwindowTouchListener(popupWindow, mActivity);
            movePopupwindowTouchListener.setOnMoveListener(this);
            movePopupwindowTouchListener.setType(1);
        }
        // 设置拖动监听
        contentView.setOnTouchListener(movePopupwindowTouchListener);


        // Runs on every dismiss, including the hide done by setVisibility(GONE), and resets the
        // answer tool's entry in the tools menu.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ToolsPopupWindow.getInstance().setSmallToolReset(SmallToolsType.answer);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Users with role -1 cannot use the close button or the type picker.
        if (TKRoomManager.getInstance().getMySelf().getRole() == -1) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tools_img_close) {
            closeAnswerPopup();
        } else if (id == R.id.tv_selected) {//选择题
            // Choice mode: wide window, 4 unpublished options, and a grid of at most 5 columns.
            // For example, 4 entries give 4 columns and 7 entries give 5.
            popupWindow.update(ScreenScale.getScreenWidth() * 519 / 1024, ViewGroup.LayoutParams.WRAP_CONTENT);
            selectedType(false);
            if (publishAnswerView != null) {
                publishAnswerView.initData(false,4,isSelectedType);
                publishAnswerView.gridView.setNumColumns(Math.min(answerList.size(), 5));
                publishAnswerView.refreshView();
                publishAnswerView.setDefaultDesc();
            }
        } else if (id == R.id.tv_judgment) {//判断题
            // True-or-false mode: narrow window, 2 unpublished options, and always 2 columns.
            popupWindow.update(ScreenScale.getScreenWidth() * 300 / 1024, ViewGroup.LayoutParams.WRAP_CONTENT);
            selectedType(true);
            if (publishAnswerView != null) {
                publishAnswerView.initData(false,2,isSelectedType);
                publishAnswerView.gridView.setNumColumns(2);
                publishAnswerView.refreshView();
                publishAnswerView.setDefaultDesc();
            }
        }
    }



    /**
     * Stores the type, then either keeps the picker (roles other than 2, 98, 6) or shows a title
     * naming the type. The active tab is styled dark at 16sp and the other faded at 14sp.
     */
    private void selectedType(boolean isSelectedType) {
        this.isSelectedType = isSelectedType;
        if (TKRoomManager.getInstance().getMySelf().getRole() != 2
                && TKRoomManager.getInstance().getMySelf().getRole() != 98
                && TKRoomManager.getInstance().getMySelf().getRole() != 6) {
            answer_title.setVisibility(View.GONE);
            llyt_type.setVisibility(View.VISIBLE);
        } else {
            answer_title.setVisibility(View.VISIBLE);
            llyt_type.setVisibility(View.GONE);
            if (isSelectedType) {
                answer_title.setText(mActivity.getResources().getString(R.string.tk_true_or_false));
            } else {
                answer_title.setText(mActivity.getResources().getString(R.string.tk_choice));
            }
        }
        if (isSelectedType) {
            tv_judgment.setTextColor(mActivity.getResources().getColor(R.color.color_232325));
            tv_judgment.setTextSize(16);
            tv_selected.setTextColor(mActivity.getResources().getColor(R.color.color_232325_p30));
            tv_selected.setTextSize(14);
        } else {
            tv_selected.setTextColor(mActivity.getResources().getColor(R.color.color_232325));
            tv_selected.setTextSize(16);
            tv_judgment.setTextColor(mActivity.getResources().getColor(R.color.color_232325_p30));
            tv_judgment.setTextSize(14);
        }
    }

    /**
     * mRootView and isShow are recorded before the early returns, so a later
     * setVisibility(VISIBLE) can still show the window after a skipped show.
     */
    public void showPopupWindow(View viewGroup) {
        mRootView = viewGroup;
        isShow = true;
        if (contentView == null) {
            initPopupWindow();
        }
        // Returns without changes when the window is already up, or when the answer tool is
        // currently minimized.
        if (popupWindow.isShowing()) { return; }
        if(MinimizeToolsPopupWindow.getInstance().isMinimize(ToolsMinimizeType.answer)) {//最小化状态下，打开工具  return
            return;
        }
        // Only role 0 keeps the close button.
        if (TKRoomManager.getInstance().getMySelf().getRole() != 0) {
            // 角色 0 之外隐藏关闭按钮
            close.setVisibility(View.GONE);
        }
        if (showingPopupWindowInterface != null) {
            showingPopupWindowInterface.popupWindowShowing(1);
        }

        // The drag listener gets the root view that the window is placed on.
        movePopupwindowTouchListener.setView(viewGroup.getRootView());
        // Shows the window only when the host view's context is an Activity that is neither
        // finishing nor destroyed and still has a window.
        if(viewGroup.getRootView() != null && viewGroup.getContext() != null && viewGroup.getContext() instanceof Activity
        && !((Activity) viewGroup.getContext()).isFinishing() && !((Activity) viewGroup.getContext()).isDestroyed() && ((Activity) viewGroup.getContext()).getWindow() != null) {
            int xoffset = 0, yoffset = 0;
            // showAtLocation with CENTER takes a shift from the centred position, so the stored
            // position is converted. For example, with a 2048-px screen, a 1000-px content width
            // and offsetX 600, the shift is 600 - (2048-1000)/2 = 76.
            if (offsetX != 0) {
                xoffset = offsetX - (ScreenScale.getScreenWidth() - popupWindow.getContentView().getMeasuredWidth()) / 2;
            }
            if (offsetY != 0) {
                yoffset = offsetY - (ScreenScale.getScreenHeight() - popupWindow.getContentView().getMeasuredHeight()) / 2;
            }

            popupWindow.showAtLocation(viewGroup.getRootView(), Gravity.CENTER, xoffset, yoffset);
        }
        // Layout rules then hide the window again right after it is shown. Room type 0 hides it at
        // layoutState 3, and types other than 4 and 7 hide it at layoutState 2 or 3. isShow stays
        // true, so a later VISIBLE brings it back.
        if (RoomInfo.getInstance().getRoomType() == 0) {
            if (LayoutPopupWindow.getInstance().layoutState == 3) {
                instance.setVisibility(View.GONE);
            }
        } else if (RoomInfo.getInstance().getRoomType() != 4 && RoomInfo.getInstance().getRoomType() != 7) {
            if (LayoutPopupWindow.getInstance().layoutState == 2 || LayoutPopupWindow.getInstance().layoutState == 3) {
                instance.setVisibility(View.GONE);
            }
        }

    }

    public boolean isShowing() {
        if (popupWindow == null) {
            return false;
        }
        return popupWindow.isShowing();
    }

    /**
     * Resets the static type flags, and clears the views only while the window is showing. It then
     * drops the window, the content view and the drag listener so the next show rebuilds them, and
     * removes any minimized entry.
     */
    public void dismiss() {
        isShow = false;
        if (publishAnswerView != null) {
            PublishAnswerView.isSelectedType = false;
        }
        if (answerStatisticsView != null){
            AnswerStatisticsView.isSelectedType = false;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            clear();
            popupWindow.dismiss();
        }
        movePopupwindowTouchListener = null;
        contentView = null;
        popupWindow = null;
        MinimizeToolsPopupWindow.getInstance().removeMinimizeTool(ToolsMinimizeType.answer);
    }


    /**
     * Dereferences both views without a null check, so it must run only after initPopupWindow. It
     * leaves the publish view visible and the statistics view hidden.
     */
    public void clear(){
        publishAnswerView.clear();
        answerStatisticsView.clear();
        publishAnswerView.setVisibility(View.VISIBLE);
        answerStatisticsView.setVisibility(View.GONE);
        updatePopSize();
    }

    /**
     * Closes the window locally in every case. Only when class has begun and the user is role 0
     * does it also delete the "Question_<serial>" and "PublishResult" room messages for the
     * recipients given by getToExauditor.
     */
    public void closeAnswerPopup() {
        dismiss(); //无论当前课堂是否开始，都要关闭窗口
        if (!RoomSession.isClassBegin) {
            return;
        }
        if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
            String serial = TKRoomManager.getInstance().getRoomProperties().optString("serial");
            TKRoomManager.getInstance().delMsg("Question", "Question_" + serial, RoomPubMsgToIdUtil.getInstance().getToExauditor(), new HashMap<String, Object>());
            TKRoomManager.getInstance().delMsg("PublishResult", "PublishResult", RoomPubMsgToIdUtil.getInstance().getToExauditor(), "");
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    private void updatePopSize() {
    }

    public void setLastMyAnswer(StringBuffer submitAnswer) {
        answerStatisticsView.setLastAnswer(submitAnswer);
    }

    /**
     * Forwards with the second argument true. A JSONException from the statistics view is printed
     * and ignored.
     */
    public void setQuestionCount(JSONObject jsonArray) {
        try {
            if (jsonArray != null && answerStatisticsView != null) {
                answerStatisticsView.setQuestionCount(jsonArray, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setStuCommit(JSONObject jsonTO) {
        answerStatisticsView.setStuCommit(jsonTO);
    }

    @Override
    public void endAnswerCallBack() {
    }

    /**
     * 开始答题
     *
     * @param jsonData
     * @param inListPub 是否是之前发布的
     */
    public void setStartData(JSONObject jsonData, long ts, boolean inListPub) {
        if (jsonData != null && answerStatisticsView != null && publishAnswerView != null) {
            try {
                quesID = jsonData.getString("quesID");
                answerStatisticsView.setQuestionId(quesID);
                publishAnswerView.setQuestionId(quesID);

                JSONArray jsonArray = jsonData.getJSONArray("options");

                JSONObject state = jsonData.optJSONObject("state");
                String questionType = state.getString("questionType");

                rightOptions = jsonData.getJSONArray("rightOptions");
                // Users outside roles 2, 98 and 6 see live statistics. The other roles get the
                // publish view so they can answer.
                if (TKRoomManager.getInstance().getMySelf().getRole() != 2
                        && TKRoomManager.getInstance().getMySelf().getRole() != 98
                        && TKRoomManager.getInstance().getMySelf().getRole() != 6) {
                    popupWindow.update(ScreenScale.getScreenWidth() * 519 / 1024, ViewGroup.LayoutParams.WRAP_CONTENT);
                    answer_title.setVisibility(View.VISIBLE);
                    llyt_type.setVisibility(View.GONE);
                    // "JudgeQuestion" marks a true-or-false question. The flag is copied to this
                    // object and to both view classes so they all read the same type.
                    isSelectedType = questionType.equals("JudgeQuestion");
                    PublishAnswerView.isSelectedType = questionType.equals("JudgeQuestion");
                    AnswerStatisticsView.isSelectedType = questionType.equals("JudgeQuestion");

                    publishAnswerView.setVisibility(View.GONE);
                    answerStatisticsView.setVisibility(View.VISIBLE);
                    answerStatisticsView.setAnswerCount(jsonArray.length());
                    answerStatisticsView.setRightOptions(rightOptions);
                    answerStatisticsView.answerCount();
                    answerStatisticsView.initAnswerNumber();
                    answerStatisticsView.getNoAnswerList();
                    answerStatisticsView.setUserNumber();//更新答题人数
                    updatePopSize();
                    if (TKRoomManager.getInstance().getMySelf().getRole() != 2
                            && TKRoomManager.getInstance().getMySelf().getRole() != 98) {
                        answerStatisticsView.startTime(ts);
                    }
                } else {
                    // Answering roles get a window width that matches the type before the picker
                    // or title is updated.
                    isSelectedType = questionType.equals("JudgeQuestion");
                    if (isSelectedType) {
                        popupWindow.update(ScreenScale.getScreenWidth() * 300 / 1024, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        popupWindow.update(ScreenScale.getScreenWidth() * 519 / 1024, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    selectedType(isSelectedType);
                    // The publish view is rebuilt only when the options array is not empty. Its
                    // count becomes the number of option buttons.
                    if (jsonArray.length() > 0) {
                        if (publishAnswerView != null) {
                            publishAnswerView.initData(true,jsonArray.length(),isSelectedType);
                        }
                    }
                    answerStatisticsView.setVisibility(View.GONE);
                    answerStatisticsView.clear();
                    publishAnswerView.setRightAnswerSize(rightOptions.length());
                    publishAnswerView.setVisibility(View.VISIBLE);
                    publishAnswerView.setAnswerList(answerList);
                    publishAnswerView.studentStartAnswer(inListPub);
                    updatePopSize();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even after a JSONException above, as long as both views and jsonData are
            // non-null.
            if (inListPub) {
                answerStatisticsView.getCount();
            }
        }
    }

    /**
     * 结束答题
     */
    public void setEndData(JSONObject jsdata, boolean inListPub) {
        /**
         * 更新窗口大小
         */
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.update(ScreenScale.getScreenWidth() * 519 / 1024, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Reads state, state.result, and quesID; a missing state or quesID throws a JSONException
        // that is caught below. ClassCastException is also caught because setEndAnswerUi declares
        // it.
        if (jsdata != null) {
            try {
                JSONObject jsonobject = jsdata.getJSONObject("state");

                JSONArray result = jsonobject.optJSONArray("result");

                quesID = jsdata.getString("quesID");
                if (publishAnswerView != null && answerStatisticsView != null) {
                    answerStatisticsView.setQuestionId(quesID);
                    publishAnswerView.setQuestionId(quesID);
                    // When questionType is present the static flags follow it. Otherwise they keep
                    // this object's current isSelectedType.
                    if (jsonobject.has("questionType")) {
                        // For data that was published earlier and carries a result array, the
                        // publish view is rebuilt with the result length and the type held before
                        // this update.
                        if (inListPub) {
                            if (result != null) {
                                publishAnswerView.initData(true, result.length(),isSelectedType);
                            }
                        }

                        String questionType = jsonobject.getString("questionType");
                        PublishAnswerView.isSelectedType = questionType.equals("JudgeQuestion");
                        AnswerStatisticsView.isSelectedType = questionType.equals("JudgeQuestion");
                    } else {
                        if (inListPub) {
                            if (result != null) {
                                publishAnswerView.initData(true, result.length(),isSelectedType);
                            }
                        }

                        PublishAnswerView.isSelectedType = isSelectedType;
                        AnswerStatisticsView.isSelectedType = isSelectedType;
                    }

                    setEndAnswerUi(jsdata);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Hands the end data to the statistics view first, then shows statistics in place of the
     * publish view.
     */
    public void setEndAnswerUi(JSONObject jsData) throws JSONException, ClassCastException {
        answerStatisticsView.answerEnd(jsData);
        publishAnswerView.setVisibility(View.GONE);
        answerStatisticsView.setVisibility(View.VISIBLE);
        updatePopSize();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return true;
    }

    public void upDateBigRoom() {
        if (answerStatisticsView != null) {
            answerStatisticsView.upDateBigRoom();
        }
    }

    /**
     * isremove is passed straight through to the no-answer list update.
     */
    public void onUserJoin(RoomUser user, boolean isremove) {
            if (answerStatisticsView != null) {
                answerStatisticsView.updateNoAnswerList(user, isremove);
            }
    }

    public void publishResultOperation(boolean isPublishResult ) {
        if (answerStatisticsView != null) {
            answerStatisticsView.publishResultOperation(isPublishResult );
        }
    }

    public ShowingPopupWindowInterface showingPopupWindowInterface;

    public void setShowingPopupWindowInterface(ShowingPopupWindowInterface showingPopupWindowInterface) {
        this.showingPopupWindowInterface = showingPopupWindowInterface;

    }

    /**
     * GONE dismisses the window (firing the dismiss listener) and turns off touch, but keeps every
     * field, so VISIBLE can rebuild the same placement.
     */
    public void setVisibility(int visibility) {
        if (popupWindow != null) {
            if (visibility == View.GONE) {
                popupWindow.dismiss();
                popupWindow.setTouchable(false);
            } else if (visibility == View.VISIBLE) {
                // Re-shows only when a root view is known and a show was requested. It then
                // replays the last movePopupWindow call and the last drag position, each turned
                // into a shift from the centre as in showPopupWindow.
                if (mRootView != null && isShow) {
                    showPopupWindow(mRootView);
                    if (!(moveX == 0 && movieY == 0)) {
                        PopupWindowTools.movePopupWindow(popupWindow, mRootView, (moveX) - (ScreenScale.getScreenWidth() - popupWindow.getContentView().getMeasuredWidth()) / 2, (movieY) - (ScreenScale.getScreenHeight() - popupWindow.getContentView().getMeasuredHeight()) / 2, isHaiping);
                    }
                    if (!(offsetX == 0 && offsetY == 0)) {
                        PopupWindowTools.movePopupWindow(popupWindow, offsetX - (ScreenScale.getScreenWidth() - popupWindow.getContentView().getMeasuredWidth()) / 2, offsetY - (ScreenScale.getScreenHeight() - popupWindow.getContentView().getMeasuredHeight()) / 2);
                    }
                }
                // Touch is turned back on even when the window was not shown again.
                popupWindow.setTouchable(true);
            }
            popupWindow.update();
        }
    }

    /**
     * Called by the drag listener. The values are kept as absolute positions and converted into
     * shifts from the centre when the window is shown again.
     */
    @Override
    public void onMove(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    /**
     * @param viewGroup     需要位移的View
     * @param x
     * @param y
     * @param isHaiping
     */
    public void movePopupWindow(View viewGroup, double x, double y, boolean isHaiping) {
        this.mRootView = viewGroup;
        this.moveX = x;
        this.movieY = y;
        this.isHaiping = isHaiping;
        PopupWindowTools.movePopupWindow(popupWindow, viewGroup, x, y, isHaiping);
    }


    public void setPlayBackSeekPopupWindow(PlayBackSeekPopupWindow playBackSeekPopupWindow) {
        answerStatisticsView.setPlayBackSeekPopupWindow(playBackSeekPopupWindow);
    }

    /**
     * Builds the window first if dismiss or a missing first show left none. Minimizing hides the
     * window and adds an answer entry to the minimize bar, while restoring goes through
     * setVisibility(VISIBLE).
     */
    public void doMinimizeEvent(boolean minimize) {
        if (popupWindow == null) {
            initPopupWindow();
        }
        if (minimize) {
            setVisibility(View.GONE);
            MinimizeToolsPopupWindow.getInstance().addMinimizeTool(mActivity, ToolsMinimizeType.answer, null, true);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

}
