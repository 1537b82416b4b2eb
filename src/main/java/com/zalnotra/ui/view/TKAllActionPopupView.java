/*
 * Builds and shows a popup for room-wide controls: a reward action, a reset action, microphone and
 * brush on/off, whole-class page turning, focus mode, student speakers and a video collection
 * entry. The constructor inflates the layout, configures the window, sets row visibility from
 * RoomControler and RoomInfo, registers this object as the click handler, and greys out or
 * restores the item styling based on RoomSession.publishState. Clicks either publish or delete
 * room messages through TKRoomManager, or forward to an OnTKAllActionItemClickListener that the
 * host sets. Toggle switches keep their state in boolean fields that mirror the switch icons, and
 * the host can push external state back in through setAllTurnPageState, setFocusMode,
 * setmSwitchSpeaker and setAllDraw.
 */
package com.zalnotra.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmeno.bean.ShareDoc;
import com.talmeno.common.Packager;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradManager;
import com.talmeno.tools.VersionJudgeUtil;
import com.zalnotra.R;
import com.zalnotra.TkStatisticsManager;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.AliYunBuryingPoint;
import com.zalnotra.utils.DoubleShotUtils;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import org.json.JSONException;
import org.json.JSONObject;

public class TKAllActionPopupView extends PopupWindow implements View.OnClickListener {


    public Context mContext;
    /**
     * Root of the inflated layout. It is the window's content, it is measured in show() to place
     * the popup, and every other view field is looked up from it.
     */
    public View mView;

    public ImageView ivRewardAll;
    public TextView tvRewardAll;
    public TextView tvRewardAllDesc;
    public ImageView ivReset;
    public TextView tvReset;

    public TextView tvMicrophone;
    public TextView tvMicrophoneDesc;
    public TextView tvCoursewaWare;
    public TextView tvCoursewaWareDesc;

    public ImageView ivViewCollection;
    public TextView tvViewCollection;

    /**
     * Row containers whose visibility initData decides from the room type and RoomControler flags.
     * The reward and reset rows are clickable as whole rows, while most other rows react through
     * their icon views.
     */
    public LinearLayout mJiangliLl;
    public LinearLayout mFuweiLl;
    public LinearLayout mMicrophoneLl;
    public LinearLayout ll_video_collection;
    public LinearLayout ll_video_collection_click;
    public LinearLayout mBrushLl;
    public LinearLayout mFanyeLl;
    public LinearLayout mVideoIsolationLl;
    public LinearLayout mAudioIsolationLl;

    public ImageView mMicrophoneOffIv;
    public ImageView mMicrophoneOpenIv;
    public ImageView mBrushOffIv;
    public ImageView mBrushOpenIv;
    public ImageView mFanyeIv;

    public ImageView mVideoIsolationIv;

    public ImageView mAudioIsolationIv;

    public ImageView mSwitchPpeaker;
    public LinearLayout mSwitchSpeaker;
    public LinearLayout llyt_layout_top;
    /**
     * Host callback for reward, reset and video collection clicks. It may be null, and each call
     * site checks it before use.
     */
    public OnTKAllActionItemClickListener mItemListener;

    /**
     * Toggle states that mirror the switch icons. isOpenSpeaker true pairs with the close icon,
     * and isAllTurnPageState and isFocusMode true pair with the open icon.
     */
    public boolean isVideoIsolation;
    public boolean isAudioIsolation;
    public boolean isAllTurnPageState;
    public boolean isOpenSpeaker = false;
    public boolean isFocusMode;

    public LinearLayout mFocusLl;
    public ImageView mFocusIv;


    /**
     * The call order matters. initView assigns every view field, initWindowView needs mView,
     * initData and initListener use the assigned fields, and setImageDisable applies the first
     * enabled or greyed styling.
     */
    public TKAllActionPopupView(Context context) {
        super(context);
        this.mContext = context;
        initView();
        initWindowView();
        initData();
        initListener();
        setImageDisable();
    }

    /**
     * Reward and reset are registered on their containers, but the microphone, brush, page-flip,
     * focus, isolation and speaker controls are registered on their icons. A tap elsewhere on
     * those rows therefore does nothing. onClick tells the sources apart by view id.
     */
    private void initListener() {
        mJiangliLl.setOnClickListener(this);
        mFuweiLl.setOnClickListener(this);
        mMicrophoneOffIv.setOnClickListener(this);
        mMicrophoneOpenIv.setOnClickListener(this);
        mBrushOffIv.setOnClickListener(this);
        mBrushOpenIv.setOnClickListener(this);
        mFanyeIv.setOnClickListener(this);
        mFocusIv.setOnClickListener(this);
        mVideoIsolationIv.setOnClickListener(this);
        mAudioIsolationIv.setOnClickListener(this);
        mSwitchPpeaker.setOnClickListener(this);
        ll_video_collection_click.setOnClickListener(this);

    }

    @SuppressLint("WrongConstant")
    private void initView() {
        // The layout is inflated with no parent, so the root's own layout_* attributes are not
        // applied. ScreenScale.scaleView runs on the whole tree before any lookup.
        mView = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_all_action, null);
        ScreenScale.scaleView(mView);
        mJiangliLl = mView.findViewById(R.id.ll_aa_jiangli_container);
        mFuweiLl = mView.findViewById(R.id.ll_aa_fuwei_container);
        mSwitchSpeaker = mView.findViewById(R.id.ll_switch_speaker);
        llyt_layout_top = mView.findViewById(R.id.llyt_layout_top);
        mMicrophoneLl = mView.findViewById(R.id.ll_aa_microphone_container);

        ll_video_collection = mView.findViewById(R.id.ll_video_collection);
        ll_video_collection_click = mView.findViewById(R.id.ll_video_collection_click);

        mMicrophoneOffIv = mView.findViewById(R.id.iv_aa_microphone_off);
        mMicrophoneOpenIv = mView.findViewById(R.id.iv_aa_microphone_open);
        mBrushLl = mView.findViewById(R.id.ll_aa_brush_container);
        mBrushOffIv = mView.findViewById(R.id.iv_aa_brush_off);
        mBrushOpenIv = mView.findViewById(R.id.iv_aa_brush_open);
        mSwitchPpeaker = (ImageView) mView.findViewById(R.id.iv_switch_speaker);
        mFanyeLl = mView.findViewById(R.id.ll_aa_fanye);
        mFanyeIv = mView.findViewById(R.id.iv_aa_fanye);
        mFocusLl = mView.findViewById(R.id.ll_focusmode);
        mFocusIv = mView.findViewById(R.id.iv_focusmode);
        // The focus-mode row is shown only when RoomControler.isShowFocusMode() is true. Its icon
        // still gets a click listener when the row is hidden.
        mFocusLl.setVisibility(RoomControler.isShowFocusMode() ? View.VISIBLE : View.GONE);
        mVideoIsolationLl = mView.findViewById(R.id.ll_aa_video_isolation);
        mVideoIsolationIv = mView.findViewById(R.id.iv_aa_video_isolation);

        ivRewardAll = (ImageView) mView.findViewById(R.id.iv_reward_all);
        ivReset = (ImageView) mView.findViewById(R.id.iv_reset);

        tvRewardAll = (TextView) mView.findViewById(R.id.tv_reward_all);
        tvRewardAllDesc = (TextView) mView.findViewById(R.id.tv_reward_all_desc);
        tvReset = (TextView) mView.findViewById(R.id.tv_reset);

        tvMicrophone = (TextView) mView.findViewById(R.id.tv_microphone);
        tvMicrophoneDesc = (TextView) mView.findViewById(R.id.tv_microphone_desc);
        tvCoursewaWare = (TextView) mView.findViewById(R.id.tv_coursewa_ware);
        tvCoursewaWareDesc = (TextView) mView.findViewById(R.id.tv_coursewa_ware_desc);

        ivViewCollection = (ImageView) mView.findViewById(R.id.iv_view_collection);
        tvViewCollection = (TextView) mView.findViewById(R.id.tv_view_collection);


        mAudioIsolationLl = mView.findViewById(R.id.ll_aa_audio_isolation);
        mAudioIsolationIv = mView.findViewById(R.id.iv_aa_audio_isolation);
        // The speaker row follows RoomControler.isControlStudentSpeakers(), the same check that
        // setmSwitchSpeaker uses before it updates the icon.
        mSwitchSpeaker.setVisibility(RoomControler.isControlStudentSpeakers()?View.VISIBLE:View.GONE);
        TextView tvCourseWareFlip = (TextView) mView.findViewById(R.id.tv_courseware_flip_desc);
        // The page-flip description is capped at a width scaled from 298, so long text wraps
        // instead of widening the popup.
        tvCourseWareFlip.setMaxWidth(ScreenScale.getScaleValueByWidth(298));
    }

    private void initWindowView() {
        setContentView(mView);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the window height follows the content.
        this.setHeight(-2);
        // A transparent background keeps the layout's own look and lets outside touches reach the
        // window, which setOutsideTouchable then enables.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        this.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    private void setImageDisable() {
        // getUserPublishStateList runs before RoomSession.publishState is read. The styling below
        // depends only on whether that list is empty.
        RoomSession.getInstance().getUserPublishStateList();
        if (RoomSession.publishState.size() > 0) {
            ivRewardAll.setImageResource(R.drawable.tk_allaction_jiangli_icon);
            tvRewardAll.setTextColor(mContext.getResources().getColor(R.color.color_ff232325));
            tvRewardAllDesc.setTextColor(mContext.getResources().getColor(R.color.color_232325_p50));
            ivReset.setImageResource(R.drawable.tk_allaction_fuwei_icon);
            tvReset.setTextColor(mContext.getResources().getColor(R.color.color_ff232325));

            tvMicrophone.setTextColor(mContext.getResources().getColor(R.color.color_ff232325));
            tvMicrophoneDesc.setTextColor(mContext.getResources().getColor(R.color.color_232325_p50));
            mMicrophoneOpenIv.setImageResource(R.drawable.tk_allaction_microphone_open_default);
            mMicrophoneOffIv.setImageResource(R.drawable.tk_allaction_microphone_off_default);
            mBrushOpenIv.setImageResource(R.drawable.tk_allaction_brush_open_default);
            mBrushOffIv.setImageResource(R.drawable.tk_allaction_brush_off_default);

            ivViewCollection.setImageResource(R.drawable.tk_allaction_video_collection_icon);
            tvViewCollection.setTextColor(mContext.getResources().getColor(R.color.color_ff232325));
            tvCoursewaWare.setTextColor(mContext.getResources().getColor(R.color.color_ff232325));
            tvCoursewaWareDesc.setTextColor(mContext.getResources().getColor(R.color.color_232325_p50));
        } else {
            ivRewardAll.setImageResource(R.drawable.tk_allaction_jiangli_icon_disabled);
            tvRewardAll.setTextColor(mContext.getResources().getColor(R.color.color_232325_p30));
            tvRewardAllDesc.setTextColor(mContext.getResources().getColor(R.color.color_232325_p30));
            ivReset.setImageResource(R.drawable.tk_allaction_fuwei_icon_disabled);
            tvReset.setTextColor(mContext.getResources().getColor(R.color.color_232325_p30));

            tvMicrophone.setTextColor(mContext.getResources().getColor(R.color.color_232325_p30));
            tvMicrophoneDesc.setTextColor(mContext.getResources().getColor(R.color.color_232325_p30));
            mMicrophoneOpenIv.setImageResource(R.drawable.tk_allaction_microphone_open_default_disabled);
            mMicrophoneOffIv.setImageResource(R.drawable.tk_allaction_microphone_off_default_disabled);
            mBrushOpenIv.setImageResource(R.drawable.tk_allaction_brush_open_default_disabled);
            mBrushOffIv.setImageResource(R.drawable.tk_allaction_brush_off_default_disabled);

            ivViewCollection.setImageResource(R.drawable.tk_allaction_video_collection_icon_disabled);
            tvViewCollection.setTextColor(mContext.getResources().getColor(R.color.color_232325_p30));
            tvCoursewaWare.setTextColor(mContext.getResources().getColor(R.color.color_232325_p30));
            tvCoursewaWareDesc.setTextColor(mContext.getResources().getColor(R.color.color_232325_p30));
        }

        // Every item is made clickable again whatever the branch above chose, so greyed items
        // still receive taps. onClick then dismisses without acting when publishState is empty.
        // This also undoes any earlier setAllDraw(false) each time the popup is shown.
        mJiangliLl.setClickable(true);
        mFuweiLl.setClickable(true);
        mMicrophoneOffIv.setClickable(true);
        mMicrophoneOpenIv.setClickable(true);
        mBrushOffIv.setClickable(true);
        mBrushOpenIv.setClickable(true);
        ll_video_collection_click.setClickable(true);
    }

    /**
     * Lets the host sync the speaker switch, and does nothing when the icon is missing or speaker
     * control is off. The icon is inverted: true shows the close icon and false shows the open
     * icon, matching how onClick draws isOpenSpeaker.
     */
    public void setmSwitchSpeaker(boolean b){
        if(null!=this.mSwitchPpeaker && RoomControler.isControlStudentSpeakers()){
            this.isOpenSpeaker = b;
            mSwitchPpeaker.setImageResource(!b?R.drawable.tk_allaction_switch_open_icon:R.drawable.tk_allaction_switch_close_icon);
        }
    }

    public void show(final View parent) {
        // The work is posted to the parent's queue so that parent.getWidth() is read after layout
        // rather than before it.
        parent.post(new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                // A measure spec of 0 is UNSPECIFIED in both directions, so getMeasuredWidth
                // returns the content's natural width.
                mView.measure(0, 0);
                int padding = ScreenScale.getScaleValueByWidth(10);
                // Example: a measured width of 400 and a padding of 10 give (390*3)/4 = 292. With
                // a parent 100 wide, y = 292 - 50 = 242, so an x offset of -242 puts the parent's
                // centre 292 pixels into the popup.
                int width = (mView.getMeasuredWidth() - padding) * 3 / 4;
                int y = width - parent.getWidth() / 2;
                // The layout change and the display happen only when the popup is not already up.
                // A second call while it is showing changes nothing.
                if (!isShowing()) {
                    Paint paint = new Paint();
                    paint.setTextSize(tvRewardAllDesc.getTextSize());
                    // If the reward description text is at least half the width left after a
                    // scaled 240, the top row is switched to a vertical stack with full-width
                    // reward and reset rows. Nothing switches it back, so the vertical layout
                    // persists for this instance.
                    if (paint.measureText(tvRewardAllDesc.getText().toString()) >= (mView.getMeasuredWidth() - ScreenScale.getScaleValueByWidth(240)) / 2) {
                        llyt_layout_top.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mJiangliLl.getLayoutParams();
                        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        mJiangliLl.setLayoutParams(layoutParams);
                        ((LinearLayout.LayoutParams) mFuweiLl.getLayoutParams()).width = LinearLayout.LayoutParams.MATCH_PARENT;
                        mFuweiLl.setLayoutParams(mFuweiLl.getLayoutParams());
                    }

                    // The popup is shown below the parent at the x offset computed above and a
                    // scaled vertical gap of 14, with 0x11 passed as the gravity.
                    showAsDropDown(parent, -y, ScreenScale.getScaleValueByHeight(14), 0x11);
                    if(mView!=null){
                        // The item styling is refreshed on every show, so it tracks the current
                        // publishState rather than the state at construction time.
                        setImageDisable();
                    }
                }
            }
        });
    }

    /**
     * Public and free of side effects beyond visibility and the page-flip icon, so calling it
     * again re-reads RoomInfo and RoomControler.
     */
    public void initData() {

        // The video collection row is shown only when the talmeno controller enables it.
        ll_video_collection.setVisibility(com.zalnotra.room.RoomControler.isVideoCollection()?View.VISIBLE:View.GONE);

        // Room type 0 hides the microphone, reward, reset and page-flip rows, and leaves the
        // isolation and brush rows as the layout defines them.
        if (RoomInfo.getInstance().getRoomType() == 0) {
            mMicrophoneLl.setVisibility(View.GONE);
            mJiangliLl.setVisibility(View.GONE);
            mFuweiLl.setVisibility(View.GONE);
            mFanyeLl.setVisibility(View.GONE);
            mFanyeLl.setVisibility(View.GONE);
        } else {
            if (RoomControler.isHideGif()) {
                mJiangliLl.setVisibility(View.GONE);
            } else {
                mJiangliLl.setVisibility(View.VISIBLE);
            }
            // In any other room type the video and audio isolation rows are always hidden, and the
            // microphone and reset rows are always shown.
            mVideoIsolationLl.setVisibility(View.GONE);
            mAudioIsolationLl.setVisibility(View.GONE);
            mMicrophoneLl.setVisibility(View.VISIBLE);
            mFuweiLl.setVisibility(View.VISIBLE);
            if (com.zalnotra.room.RoomControler.isHiddenPageFlipButton()) {
                mFanyeLl.setVisibility(View.GONE);
            } else {
                mFanyeLl.setVisibility(View.VISIBLE);
            }

            // INVISIBLE rather than GONE, so the brush row still takes up its space when
            // whole-class drawing is not offered.
            if (RoomControler.isShowAllDraw())
                mBrushLl.setVisibility(View.VISIBLE);
            else
                mBrushLl.setVisibility(View.INVISIBLE);
        }

        //翻页
        if (RoomSession.isClassBegin) {
            // This runs only after class has begun. Before that, isAllTurnPageState stays at its
            // previous value and the page-flip icon stays as it is.
            if (com.zalnotra.room.RoomControler.isStudentCanTurnPage()) {
                setAllTurnPageState(true);
            } else {
                setAllTurnPageState(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Page flip, speaker and focus are handled first and do not depend on publishState. Every
        // click, including those three, then reaches the empty-publishState check below, which
        // dismisses the popup. The remaining actions run only past that check.
        if (v.getId() == R.id.iv_aa_fanye) {//翻页

            // When VersionJudgeUtil.allStudentUpdateNewVersion(3) is false, only a toast is shown
            // and the page-flip state is left unchanged.
            if (!VersionJudgeUtil.allStudentUpdateNewVersion(3)) {
                TKToast.customToastTop(mContext, mContext.getString(R.string.old_version_unuse_tip));
                return;
            } else
                if(isAllTurnPageState){
                    isAllTurnPageState = false;
                    TKToast.customToastTop(mContext, mContext.getString(R.string.no_flipping));
                    allFlipping(false);
                    mFanyeIv.setImageResource(R.drawable.tk_allaction_switch_close_icon);
                    // After whole-class page turning is switched off, the current document page
                    // from WhiteBoradManager is republished to everyone, but only when the local
                    // user can draw.
                    if (TKRoomManager.getInstance().getMySelf().isCanDraw()){
                        ShareDoc shareDoc= WhiteBoradManager.getInstance().getCurrentFileDoc();
                        JSONObject pageProperty = Packager.pageSendData(shareDoc);
                        TKRoomManager.getInstance().pubMsg("ShowPage","DocumentFilePage_ShowPage",
                                RoomPubMsgToIdUtil.getInstance().getToAll(), pageProperty.toString(), true,null, null);
                    }
                    TkStatisticsManager.getInstance().onEventAllControlClick("click_forbid_allpaging", "禁止全体翻页");
                } else {
                    isAllTurnPageState = true;
                    TKToast.customToastTop(mContext, mContext.getString(R.string.turn_the_page));
                    allFlipping(true);
                    mFanyeIv.setImageResource(R.drawable.tk_allaction_switch_open_icon);
                    TkStatisticsManager.getInstance().onEventAllControlClick("click_allow_allpaging", "全体翻页");
                }
        }else if(v.getId() == mSwitchPpeaker.getId()){
            // Speaker control is a room message sent to getToExauditor: it is published when
            // switched on and deleted when switched off. The popup stays open.
            if(isOpenSpeaker){
                isOpenSpeaker = false;
                mSwitchPpeaker.setImageResource(R.drawable.tk_allaction_switch_open_icon);
                TKRoomManager.getInstance().delMsg("ControlStudentSpeakers", "ControlStudentSpeakers", RoomPubMsgToIdUtil.getInstance().getToExauditor(), "");
            }else{
                isOpenSpeaker = true;
                mSwitchPpeaker.setImageResource(R.drawable.tk_allaction_switch_close_icon);
                TKRoomManager.getInstance().pubMsg("ControlStudentSpeakers", "ControlStudentSpeakers",
                        RoomPubMsgToIdUtil.getInstance().getToExauditor(), "", true,"", "");
            }
        }
        // 聚焦模式发送发布消息，如果是取消就传delMsg
        if(v.getId()== R.id.iv_focusmode){
            // Focus mode works the same way: it publishes FocusMode when turned on and deletes it
            // when turned off, and the icon follows isFocusMode.
            if(!isFocusMode){
                isFocusMode = true;
                mFocusIv.setImageResource(R.drawable.tk_allaction_switch_open_icon);
                TKRoomManager.getInstance().pubMsg("FocusMode",
                        "FocusMode", RoomPubMsgToIdUtil.getInstance().getToExauditor(), "", true,"", "");
            }else {
                isFocusMode = false;
                mFocusIv.setImageResource(R.drawable.tk_allaction_switch_close_icon);
                TKRoomManager.getInstance().delMsg("FocusMode",
                        "FocusMode", RoomPubMsgToIdUtil.getInstance().getToExauditor(), "");
            }

        }

        // With an empty publishState the popup closes, and none of the actions below run.
        if (RoomSession.publishState.size() == 0) {
            dismiss();
            return;
        }

        // The reward and reset actions hand off to the host listener, if one is set, and then
        // always dismiss. Reset also shows a confirmation toast whether or not a listener exists.
        if (v.getId() == R.id.ll_aa_jiangli_container) {//奖励
            AliYunBuryingPoint.BuryingPointEvent("android_tool_013");
            if (mItemListener != null) {
                mItemListener.sendAllGift();
            }
            dismiss();
        } else if (v.getId() == R.id.ll_aa_fuwei_container) {//复位
            AliYunBuryingPoint.BuryingPointEvent("android_tool_014");
            TkStatisticsManager.getInstance().onEventAllControlClick("click_allreset", "全体复位");
            TKToast.customToastTop(mContext, mContext.getString(R.string.reset_all_ready));
            if (mItemListener != null) {
                mItemListener.recoveryAll();
            }
            dismiss();
        } else if (v.getId() == R.id.iv_aa_microphone_off) {//麦克风
            AliYunBuryingPoint.BuryingPointEvent("android_tool_011");
            TkStatisticsManager.getInstance().onEventAllControlClick("click_close_allmic", "全体关麦");
            allMute();
            dismiss();
        } else if (v.getId() == R.id.iv_aa_microphone_open) {//麦克风
            AliYunBuryingPoint.BuryingPointEvent("android_tool_012");
            TkStatisticsManager.getInstance().onEventAllControlClick("click_open_allmic", "全体开麦");
            allUnmute();
            dismiss();
        } else if (v.getId() == R.id.iv_aa_brush_off) {//画笔
            // The brush icons call allDraw with false for the off icon and true for the open icon,
            // and then dismiss.
            allDraw(false);
            dismiss();
        } else if (v.getId() == R.id.iv_aa_brush_open) {
            allDraw(true);
            dismiss();
        } else if (v.getId() == R.id.iv_aa_video_isolation) {
            // Each isolation click flips its flag and icon, then passes the new value on. The
            // popup stays open.
            if (isVideoIsolation) {
                isVideoIsolation = false;
                mVideoIsolationIv.setImageResource(R.drawable.tk_allaction_switch_close_icon);
                setVideoIsolation(false);
            } else {
                isVideoIsolation = true;
                mVideoIsolationIv.setImageResource(R.drawable.tk_allaction_switch_open_icon);
                setVideoIsolation(true);
            }
        } else if (v.getId() == R.id.iv_aa_audio_isolation) {
            if (isAudioIsolation) {
                isAudioIsolation = false;
                mAudioIsolationIv.setImageResource(R.drawable.tk_allaction_switch_close_icon);
                setAudioIsolation(false);
            } else {
                isAudioIsolation = true;
                mAudioIsolationIv.setImageResource(R.drawable.tk_allaction_switch_open_icon);
                setAudioIsolation(true);
            }
        } else if (v.getId() == ll_video_collection_click.getId()) {//视频投屏

            // The video collection click only notifies the listener. Unlike reward and reset, it
            // leaves the popup open.
            if (mItemListener != null)
                mItemListener.onVideoCollection();
        }

    }

    /**
     * 视频隔离
     */
    private void setVideoIsolation(boolean isClick) {
    }


    /**
     * 音频隔离
     */
    private void setAudioIsolation(boolean isClick) {
    }

    /**
     * Sets the flag and the matching icon without publishing anything. allFlipping is the method
     * that sends the room message.
     */
    public void setAllTurnPageState(boolean isAllTurnPageState) {
        this.isAllTurnPageState = isAllTurnPageState;
        if (this.isAllTurnPageState) {
            mFanyeIv.setImageResource(R.drawable.tk_allaction_switch_open_icon);
        } else {
            mFanyeIv.setImageResource(R.drawable.tk_allaction_switch_close_icon);
        }
    }
    /**
     * Syncs the focus switch from outside without sending or deleting the FocusMode message.
     */
    public void setFocusMode(boolean b) {
        isFocusMode = b;
        if (isFocusMode) {
            mFocusIv.setImageResource(R.drawable.tk_allaction_switch_open_icon);
        } else {
            mFocusIv.setImageResource(R.drawable.tk_allaction_switch_close_icon);
        }
    }

    //翻页
    public void allFlipping(boolean state) {
        try {
            // Publishes allTurnPage to everyone with a JSON body holding the state, for example
            // {"allTurnPage":true}, together with the ClassBegin argument.
            TKRoomManager.getInstance().pubMsg("allTurnPage", "allTurnPage", RoomPubMsgToIdUtil.getInstance().getToAll(),
                    (new JSONObject()).put("allTurnPage", state).toString(), true,"ClassBegin", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开或关闭全体画笔
     */
    private void allDraw(boolean isClick) {
        // Publishes AllGraffitiPermissions to getToExauditor with type openGraffiti or
        // closeGraffiti. Any exception during publishing is printed and swallowed, so the per-user
        // update below still runs.
        try {
            JSONObject pubMsgCompleteJson = new JSONObject();
            if (isClick) {
                pubMsgCompleteJson.put("type", "openGraffiti");
            } else {
                pubMsgCompleteJson.put("type", "closeGraffiti");
            }
            TKRoomManager.getInstance().pubMsg("AllGraffitiPermissions", " ",
                    RoomPubMsgToIdUtil.getInstance().getToExauditor(), pubMsgCompleteJson.toString(), false,"AllGraffitiPermissions", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The per-user path runs only when the local TK version parses to 11 or less. A version
        // string that is not numeric makes Integer.parseInt throw a NumberFormatException out of
        // this method.
        if (Integer.parseInt(TKRoomManager.getInstance().getMySelf().getTkVersion()) <= 11) {
            RoomSession.getInstance().getPlatformMemberList();
            for (int i = 0; i < RoomSession.playingList.size(); i++) {
                RoomUser userModel = RoomSession.playingList.get(i);
                if (isClick) {
                    // When opening, candraw is set to true for each playing user who lacks the
                    // property or whose value Tools.isTure does not accept. Users who already hold
                    // true are skipped.
                    if (!userModel.getProperties().containsKey("candraw")) {
                        TKRoomManager.getInstance().changeUserProperty(userModel.getPeerId(),
                                RoomPubMsgToIdUtil.getInstance().getToExauditor(), "candraw", true);
                    } else if (userModel.getProperties().containsKey("candraw")) {
                        if (!Tools.isTure(userModel.getProperties().get("candraw"))) {
                            TKRoomManager.getInstance().changeUserProperty(userModel.getPeerId(),
                                    RoomPubMsgToIdUtil.getInstance().getToExauditor(), "candraw", true);
                        }
                    }
                } else {
                    // When closing, candraw is set to false only for users whose role is 2,
                    // whatever their current value.
                    if (userModel.getRole() == 2)
                        TKRoomManager.getInstance().changeUserProperty(userModel.getPeerId(),
                                RoomPubMsgToIdUtil.getInstance().getToExauditor(), "candraw", false);
                }
            }

            // Once the properties are updated, the current document page is republished to
            // everyone through ShowPage.
            ShareDoc shareDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
            JSONObject pageProperty = new JSONObject();
            pageProperty = Packager.pageSendData(shareDoc);
            TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage",
                    RoomPubMsgToIdUtil.getInstance().getToAll(), pageProperty.toString(), true, null,null);

        }
    }

    //全员开启麦克
    private void allUnmute() {
        // Publishes allMute with the value true to everyone, then takes the same version-gated
        // per-user path as allDraw.
        try {
            JSONObject data = new JSONObject();
            data.put("allMute", true);
            TKRoomManager.getInstance().pubMsg("allMute", "allMute",
                    RoomPubMsgToIdUtil.getInstance().getToAll(), data.toString(), true, "allMute",null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Integer.parseInt(TKRoomManager.getInstance().getMySelf().getTkVersion()) <= 11) {
            RoomSession.getInstance().getPlatformMemberList();
            for (int i = 0; i < RoomSession.playingList.size(); i++) {
                RoomUser userModel = RoomSession.playingList.get(i);
                // For role-2 users only, publish state 2 is pushed as 3 and state 4 as 1. Any
                // other state is left as it is.
                if (userModel.getRole() == 2) {
                    if (userModel.getPublishState() == 2) {
                        DoubleShotUtils.getInstance().pushNewState(userModel, RoomPubMsgToIdUtil.getInstance().getToAll(), 3);
                    } else if (userModel.getPublishState() == 4) {
                        DoubleShotUtils.getInstance().pushNewState(userModel, RoomPubMsgToIdUtil.getInstance().getToAll(), 1);
                    }
                }
            }
        }
    }

    //全员静麦
    private void allMute() {
        // Publishes allMute with the value false to everyone. On versions of 11 or less it then
        // walks the playing list.
        try {
            JSONObject data = new JSONObject();
            data.put("allMute", false);
            TKRoomManager.getInstance().pubMsg("allMute", "allMute",
                    RoomPubMsgToIdUtil.getInstance().getToAll(), data.toString(), true, "allMute",null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Integer.parseInt(TKRoomManager.getInstance().getMySelf().getTkVersion()) <= 11) {
            RoomSession.getInstance().getPlatformMemberList();
            for (int i = 0; i < RoomSession.playingList.size(); i++) {
                RoomUser userModel = RoomSession.playingList.get(i);
                // Users whose totalauthority property is true by Tools.isTure are skipped
                // entirely.
                if ((userModel.getProperties().containsKey("totalauthority") && Tools.isTure(userModel.getProperties().get("totalauthority")))) {
                    //不处理
                } else {
                    // For the remaining role-2 users, publish state 3 is pushed as 2 and state 1
                    // as 4, which reverses the mapping in allUnmute.
                    if (userModel.getRole() == 2) {
                        if (userModel.getPublishState() == 3) {
                            DoubleShotUtils.getInstance().pushNewState(userModel, RoomPubMsgToIdUtil.getInstance().getToAll(), 2);
                        } else if (userModel.getPublishState() == 1) {
                            DoubleShotUtils.getInstance().pushNewState(userModel, RoomPubMsgToIdUtil.getInstance().getToAll(), 4);
                        }
                    }
                }
            }

        }
    }

    /**
     * Callbacks for the actions that the popup cannot carry out itself. Each is called at most
     * once per click, and never when publishState is empty.
     */
    public interface OnTKAllActionItemClickListener {

        void sendAllGift();

        void recoveryAll();

        void onVideoCollection();

    }

    /**
     * Enables or disables taps on both brush icons and does nothing if either is null.
     * setImageDisable sets them clickable again on the next show().
     */
    public void setAllDraw(boolean isClick) {
        if (isClick) {
            if (null != mBrushOffIv && null != mBrushOpenIv) {
                mBrushOffIv.setClickable(true);
                mBrushOpenIv.setClickable(true);
            }
        } else {
            if (null != mBrushOffIv && null != mBrushOpenIv) {
                mBrushOffIv.setClickable(false);
                mBrushOpenIv.setClickable(false);
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns off the reward, reset and video collection
     * callbacks.
     */
    public void setTKAllActionItemClickListener(OnTKAllActionItemClickListener itemClickListener) {
        this.mItemListener = itemClickListener;
    }

}
