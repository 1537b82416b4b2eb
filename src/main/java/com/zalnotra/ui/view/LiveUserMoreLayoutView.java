/*
 * A panel of per-user controls that shows a member's name and device and lets the viewer toggle
 * the chat ban, file upload, video publishing and the shared-screen grant. setUser fills the
 * labels and binds the handlers. Each handler reads the user's properties at click time and sends
 * the change to everyone through TKRoomManager.changeUserProperty. Room-wide state comes from
 * RoomSession (member list, class started, audio only, publisher list), and the video cap comes
 * from RoomInfo. A touch released outside the inner layout hides the whole panel.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.interfaces.OnMultiClickListener;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.DoubleShotUtils;
import com.zalnotra.utils.SharePreferenceUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.HashMap;

public class LiveUserMoreLayoutView extends ConstraintLayout {

    public TextView tvUserName;

    public View contentView;
    public TextView tvSpeak;
    public TextView tvUploadFile;
    public TextView tvVideo;

    public TextView tvSpeaker;
    public TextView tvEquipment;
    /**
     * This is the inner area of the panel; a touch released outside it hides the whole view.
     */
    public ConstraintLayout cllayout1;

    public ImageView ivVideo;
    public ImageView ivSpeak;
    public ImageView ivUploadFile;
    public ImageView ivSpeaker;

    public Context mContext;

    public LiveUserMoreLayoutView(Context context) {
        this(context, null);
    }

    public LiveUserMoreLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveUserMoreLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }


    /**
     * Takes the shared-screen grant from each member in RoomSession.memberList that holds it, and
     * clears drawing and upload rights in the same broadcast update. It runs just before a new
     * grant, so earlier holders lose theirs. A member is cleared only if the key is present and
     * Tools.isTure accepts its value.
     */
    private void initStatue() {
        for (int i = 0; i < RoomSession.memberList.size(); i++) {
            RoomUser user = RoomSession.memberList.get(i);
            if (user.getProperties().containsKey("totalauthority") && Tools.isTure(user.getProperties().get("totalauthority"))) {
                //初始化同屏
                HashMap<String, Object> map = new HashMap<>();
                map.put("totalauthority", false);//同屏显示
                map.put("candraw", false);//画笔
                map.put("canupload", false);//上传
                TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), map);
            }
        }

    }
    private void initView(Context context) {

        mContext = context;

        // With this view as root, the layout is attached as its child and inflate returns the
        // root, so contentView is this view and the lookups below search the inflated children.
        contentView = LayoutInflater.from(context).inflate(R.layout.tk_layout_user_more, this);

        ScreenScale.scaleView(contentView, "LiveUserMoreLayoutView");

        cllayout1 = contentView.findViewById(R.id.tk_cl_layout1);
        tvSpeak = contentView.findViewById(R.id.tk_tv_speak);
        tvUploadFile = contentView.findViewById(R.id.tk_tv_upload_file);
        tvVideo = contentView.findViewById(R.id.tk_tv_video);
        tvSpeaker = contentView.findViewById(R.id.tk_tv_speaker);
        tvEquipment = contentView.findViewById(R.id.tv_student_equipment);
        tvUserName = contentView.findViewById(R.id.tv_student_name);
        ivVideo = contentView.findViewById(R.id.tk_iv_video);
        ivSpeak = contentView.findViewById(R.id.tk_iv_speak);
        ivUploadFile = contentView.findViewById(R.id.tk_iv_upload_file);
        ivSpeaker = contentView.findViewById(R.id.tk_iv_speaker);


    }

    /**
     * Only the release is checked: a tap ending outside cllayout1 hides the panel, and the event
     * is still dispatched normally, so a click inside it reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (!Tools.isInView(ev, cllayout1)) {
                setVisibility(GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Fills the panel for one user and binds its handlers to that user object, whose properties
     * each handler reads again when clicked. Only users with role 2 are handled; for any other
     * role nothing is touched, so text and listeners from an earlier call remain.
     */
    public void setUser(final RoomUser user) {
        if (user.getRole() == 2) {
            tvUserName.setText(user.getNickName());
            String completedeviceinfo = "";
            // A non-string value is shown through String.valueOf, so a number 1 shows as "1".
            // Without the key, the label keeps its earlier text.
            if (user.getProperties().containsKey("devicetype")) {// 设备信息
                if (user.getProperties().get("devicetype") instanceof String) {
                    completedeviceinfo = (String) user.getProperties().get("devicetype");
                } else {
                    completedeviceinfo = String.valueOf(user.getProperties().get("devicetype"));
                }
                tvEquipment.setText(completedeviceinfo);
            }
            boolean isSpeak = false;
            // Here isSpeak means chat is disabled. disablechat must hold a Boolean because it is
            // cast directly, while the click handler treats any non-Boolean as not disabled.
            if (user.getProperties().containsKey("disablechat")) {
                isSpeak = (Boolean) user.getProperties().get("disablechat");
                ivSpeak.setImageResource(isSpeak ? R.drawable.tk_button_not_speak : R.drawable.tk_button_can_speak);
                ivSpeak.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        boolean isSpeak = false;
                        if (user.getProperties().containsKey("disablechat") && user.getProperties().get("disablechat") instanceof Boolean) {
                            isSpeak = (Boolean) user.getProperties().get("disablechat");
                        }
                        // A disabled user is enabled and an enabled one is disabled. The
                        // preference selfIsOrNotChat is set to yes when chat is being allowed and
                        // to no when it is being blocked.
                        if (isSpeak) {
                            TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "disablechat", false);
                            SharePreferenceUtil.putString(mContext, "selfIsOrNotChat", "yes");
                        } else {
                            TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "disablechat", true);
                            SharePreferenceUtil.putString(mContext, "selfIsOrNotChat", "no");
                        }
                        // The icon and label are drawn from the negated pre-click value, which is
                        // the state just requested, not from the user's properties.
                        ivSpeak.setImageResource(!isSpeak ? R.drawable.tk_button_not_speak : R.drawable.tk_button_can_speak);
                        tvSpeak.setText(mContext.getString(!isSpeak ? R.string.speak : R.string.popup_student_name_title_forbidden_speak));
                    }
                });
            } else {
                // With no disablechat key, no click handler is attached and the button shows its
                // disabled image.
                ivSpeak.setImageResource(R.drawable.tk_button_speak_disable);
            }
            // A disabled user gets the speak text; an enabled user, or a missing key that leaves
            // isSpeak false, gets the forbidden-speak text.
            tvSpeak.setText(mContext.getString(isSpeak ? R.string.speak : R.string.popup_student_name_title_forbidden_speak));
            boolean isUpload = false;
            // Here any value that Tools.isTure accepts counts as allowed, while the click handler
            // accepts only a Boolean true and treats other types as not allowed.
            if (user.getProperties().containsKey("canupload")) {
                isUpload = Tools.isTure(user.getProperties().get("canupload"));
            }
            tvUploadFile.setText(mContext.getString(isUpload ? R.string.up_file : R.string.not_up_file));
            ivUploadFile.setImageResource(!isUpload ? R.drawable.tk_button_up_file : R.drawable.tk_button_not_up_file);
            // Unlike the chat handler, this one is bound to the label, and it is bound whether or
            // not canupload exists; a missing key counts as not allowed, so the first click grants
            // upload.
            tvUploadFile.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    boolean isUpload = false;
                    if (user.getProperties().containsKey("canupload") && user.getProperties().get("canupload") instanceof Boolean) {
                        isUpload = (Boolean) user.getProperties().get("canupload");
                    }
                    if (isUpload) {
                        TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "canupload", false);
                    } else {
                        TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "canupload", true);
                    }
                    tvUploadFile.setText(mContext.getString(!isUpload ? R.string.up_file : R.string.not_up_file));
                    ivUploadFile.setImageResource(!isUpload ? R.drawable.tk_button_not_up_file : R.drawable.tk_button_up_file);
                }
            });

            // The video control is locked, with the off label, the disabled image and no click
            // handler, when class has not begun or the room is audio only.
            if ((user.getRole() == 1 && !RoomControler.isShowAssistantAV()) || !RoomSession.isClassBegin || RoomSession.isOnliyAudioRoom) {
                tvVideo.setText(mContext.getString(R.string.video_off));
                ivVideo.setImageResource(R.drawable.tk_button_close_video_disable);
                ivVideo.setEnabled(false);
            } else {
                // Publish states 2 (audio and video) and 3 (video only) count as video on; 0, 1
                // and 4 count as off.
                tvVideo.setText(mContext.getString(user.getPublishState() == 2 || user.getPublishState() == 3 ? R.string.video_on : R.string.video_off));
                ivVideo.setImageResource(user.getPublishState() == 2 || user.getPublishState() == 3 ? R.drawable.tk_button_open_video : R.drawable.tk_button_close_video);
                tvVideo.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (RoomSession.isOnliyAudioRoom) {
                            return;
                        }
                        // Refreshes RoomSession.publishState so the count below reflects the
                        // current publishers.
                        RoomSession.getInstance().getUserPublishStateList();
                        // A user without video, at state 1 or lower, is refused once publishers
                        // reach the room maximum. For example, with a maximum of 6 and 6
                        // publishers, a state-1 user gets the overload toast, while a state-2 user
                        // may still switch.
                        if (RoomSession.publishState.size() >= RoomInfo.getInstance().getMaxVideo() && user.getPublishState() <= 1) {
                            TKToast.showToast(mContext, R.string.member_overload, 0);
                        } else {
                            // Each branch pushes the state with video toggled: 0 or 4 to 2, 1 to
                            // 3, 2 to 4 and 3 to 1. The raise-hand flag is cleared on every
                            // accepted click.
                            if (user.getPublishState() == 0 || user.getPublishState() == 4) { // 如果是下麦状态 先上麦
                                DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 2);
                            }
                            TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);//取消上麦队列
                            if (user.getPublishState() == 1) { // 只有音频
                                DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 3);
                            }
                            if (user.getPublishState() == 2) { // 音频 视频
                                DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 4);
                            }
                            if (user.getPublishState() == 3) { // 只有视频
                                DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 1);
                            }
                            // The label and icon show the opposite of the state read here, which
                            // is the state just requested if the user object still holds the
                            // pre-click value.
                            tvVideo.setText(mContext.getString(user.getPublishState() == 2 || user.getPublishState() == 3 ? R.string.video_off : R.string.video_on));
                            ivVideo.setImageResource(user.getPublishState() == 2 || user.getPublishState() == 3 ? R.drawable.tk_button_close_video : R.drawable.tk_button_open_video);
                        }
                    }
                });
            }

            // The shared-screen control works only once class has begun; otherwise it shows its
            // disabled image and no handler is bound.
            if (RoomSession.isClassBegin) {// 上课
                tvSpeaker.setEnabled(true);
                if (user.getProperties().containsKey("totalauthority")) { // 是否同屏
                    boolean isSpeaker = Tools.isTure(user.getProperties().get("totalauthority"));
                    ivSpeaker.setImageResource(isSpeaker ? R.drawable.tk_speaker_selected : R.drawable.tk_speaker_default);
                } else {
                    ivSpeaker.setImageResource(R.drawable.tk_speaker_default);
                }
                tvSpeaker.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Uses the publisher list as last refreshed. A grant to a user without
                        // video is refused once the room is at its video maximum.
                        if (RoomSession.publishState.size() >= RoomInfo.getInstance().getMaxVideo() && user.getPublishState() <= 1
                                && !(user.getProperties().containsKey("totalauthority") && Tools.isTure(user.getProperties().get("totalauthority")))) {
                            TKToast.showToast(mContext, R.string.member_overload, 0);
                            return;
                        }
                        HashMap<String, Object> map = new HashMap<>();
                        // With the key present, the grant is toggled. A holder loses the grant
                        // together with drawing and upload, and a non-holder gets all three after
                        // initStatue has taken them from everyone else.
                        if (user.getProperties().containsKey("totalauthority")) { // 是否同屏
                            boolean isSpeaker = Tools.isTure(user.getProperties().get("totalauthority"));
                            if (isSpeaker) {
                                map.put("totalauthority", false);//同屏显示
                                map.put("candraw", false);//画笔
                                map.put("canupload", false);//上传
                                TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), map);
                            } else {
                                // This user does not hold the grant, so initStatue leaves them
                                // untouched and clears only other holders.
                                initStatue();
                                // A user not already in state 3 is moved to state 3 in the same
                                // update; a user in state 3 keeps it.
                                if (user.getPublishState() != 3) {
                                    map.put("totalauthority", true);//同屏显示
                                    map.put("candraw", true);//画笔
                                    map.put("canupload", true);//上传
                                    map.put("publishstate", 3);//在主屏
                                    TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), map);
                                } else {
                                    map.put("totalauthority", true);//同屏显示
                                    map.put("candraw", true);//画笔
                                    map.put("canupload", true);//上传
                                    TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), map);
                                }
                            }
                        } else {
                            // Without the key, the check is repeated on a freshly refreshed list,
                            // since the earlier check used the list as last refreshed; e.g. if the
                            // refresh finds the room full, a state-0 user is refused here.
                            RoomSession.getInstance().getUserPublishStateList();
                            if (RoomSession.publishState.size() >= RoomInfo.getInstance().getMaxVideo() && user.getPublishState() <= 1) {
                                TKToast.showToast(mContext, R.string.member_overload, 0);
                            } else {
                                initStatue();
                                if (user.getPublishState() != 3) {
                                    map.put("totalauthority", true);//同屏显示
                                    map.put("candraw", true);//画笔
                                    map.put("canupload", true);//上传
                                    map.put("publishstate", 3);//在主屏
                                    TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), map);
                                } else {
                                    map.put("totalauthority", true);//同屏显示
                                    map.put("candraw", true);//画笔
                                    map.put("canupload", true);//上传
                                    TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), map);
                                }
                            }
                        }
                    }
                });
            } else {
                tvSpeaker.setEnabled(false);
                ivSpeaker.setImageResource(R.drawable.tk_speaker_disable);
            }
        }
    }

}
