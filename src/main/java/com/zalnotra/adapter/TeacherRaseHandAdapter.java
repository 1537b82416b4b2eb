/*
 * Binds each RoomUser row to a name, a stage status label and three image buttons (up, adiuo,
 * pen). Icons and enabled state come from the user's publish state and its candraw and
 * totalauthority properties. onBindData sets the visuals, then initOnClick attaches listeners that
 * send changes to all peers through DoubleShotUtils.pushNewState and
 * TKRoomManager.changeUserProperty. The listeners never touch the row's views, so icons change
 * only on the next bind. Guards read shared static state in RoomSession, RoomInfo, RoomControler
 * and StartGroupingDataUtil, so results depend on what those hold at bind or click time.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnotra.room.RoomControler;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.tools.VersionJudgeUtil;
import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.DoubleShotUtils;
import com.zalnotra.utils.StartGroupingDataUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.List;

public class TeacherRaseHandAdapter extends BaseRecyclerViewAdapter<RoomUser> {
    /**
     * The view fields below hold only the most recently bound row's views. Each onBindData call
     * overwrites them, so they cannot be used to reach a particular row.
     */
    public Context context;
    public TextView status, name;
    public ImageView up, pen, adiuo;

    public TeacherRaseHandAdapter(Context context, List<RoomUser> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
        this.data = data;
    }

    public List<RoomUser> data;
    /**
     * Last bean bound. The discussion block in onBindData reads it, and at that point it equals
     * the current row's bean.
     */
    public RoomUser roomUser;

    @Override
    public void onBindData(RecyclerViewHolder holder, RoomUser bean, int position) {
        // Assigned first so the discussion block below, which reads this field rather than bean,
        // sees this row's user.
        roomUser = bean;
        status = holder.getTextView(R.id.teacher_rase_hand_adapter_status);
        name = holder.getTextView(R.id.teacher_rase_hand_adapter_name);
        up = holder.getImageView(R.id.teacher_rase_hand_adapter_up);
        pen = holder.getImageView(R.id.teacher_rase_hand_adapter_pen);
        adiuo = holder.getImageView(R.id.teacher_rase_hand_adapter_adiuo);
        name.setText(bean.getNickName());
        // States 0 and 5 show the xiajiangtai icon with off_the_stage text, and every other state
        // shows the shangjiangtai icon with on_the_stage. A user whose totalauthority is true gets
        // the disabled icon variant and a disabled button.
        if (bean.getPublishState() == 0 || bean.getPublishState() == 5) {
            if (istotalauthority(bean)) {
                up.setImageResource(R.drawable.tk_button_xiajiangtai_disable);
                up.setEnabled(false);
            } else {
                up.setImageResource(R.drawable.tk_button_xiajiangtai);
                up.setEnabled(true);
            }
            status.setText(R.string.off_the_stage);
            status.setTextColor(context.getResources().getColor(R.color.white));
            status.setBackground(context.getResources().getDrawable(R.drawable.bg_3997f8_4));
        } else {
            if (istotalauthority(bean)) {
                up.setImageResource(R.drawable.tk_button_shangjiangtai_disable);
                up.setEnabled(false);
            } else {
                up.setImageResource(R.drawable.tk_button_shangjiangtai);
                up.setEnabled(true);
            }
            status.setText(R.string.on_the_stage);
            status.setBackground(context.getResources().getDrawable(R.drawable.bg_53bc70_4));
        }

        // States 0, 2 and 4 show the closed audio icon, and any other state (for example 1, 3 or
        // 5) shows the open one.
        if (bean.getPublishState() == 0 || bean.getPublishState() == 2 ||
                bean.getPublishState() == 4) {
            adiuo.setImageResource(R.drawable.tk_button_close_audio);
        } else {
            adiuo.setImageResource(R.drawable.tk_button_open_audio);
        }
        // The open pen icon needs candraw to be present and true, and a missing key is drawn the
        // same as false. totalauthority again swaps in the disabled icon and disables the button.
        if (bean.getProperties().containsKey("candraw")) {
            if (Tools.isTure(bean.getProperties().get("candraw"))) {
                if (istotalauthority(bean)) {
                    pen.setImageResource(R.drawable.tk_button_open_draw_disable);
                    pen.setEnabled(false);
                } else {
                    pen.setImageResource(R.drawable.tk_button_open_draw_member);
                    pen.setEnabled(true);
                }
            } else {
                if (istotalauthority(bean)) {
                    pen.setImageResource(R.drawable.tk_button_close_draw_disable);
                    pen.setEnabled(false);
                } else {
                    pen.setImageResource(R.drawable.tk_button_close_draw);
                    pen.setEnabled(true);
                }
            }
        } else {
            if (istotalauthority(bean)) {
                pen.setImageResource(R.drawable.tk_button_close_draw_disable);
                pen.setEnabled(false);
            } else {
                pen.setImageResource(R.drawable.tk_button_close_draw);
                pen.setEnabled(true);
            }
        }


        // While a discussion is running, all three buttons are disabled. The loop body never uses
        // i, so it acts the same as one pass, and an empty memberList leaves the buttons as set
        // above. Here the audio icon is open only for states 1 and 3, so state 5, drawn open
        // above, gets the closed disabled icon.
        if (StartGroupingDataUtil.isDiscussioning) {
            for (int i = 0; i < RoomSession.memberList.size(); i++) {
                pen.setImageResource(R.drawable.tk_button_close_draw_disable);
                pen.setEnabled(false);
                if (roomUser.getPublishState() == 1 || roomUser.getPublishState() == 3) {
                    adiuo.setImageResource(R.drawable.tk_button_open_audio_disable);
                } else {
                    adiuo.setImageResource(R.drawable.tk_button_close_audio_disable);
                }
                adiuo.setEnabled(false);
                if (roomUser.getPublishState() == 0 || roomUser.getPublishState() == 5) {
                    up.setImageResource(R.drawable.tk_button_xiajiangtai_disable);
                } else {
                    up.setImageResource(R.drawable.tk_button_shangjiangtai_disable);
                }
                up.setEnabled(false);
            }
        }

        // Listeners are set again on every bind because a recycled row's views still carry the
        // previous user's listeners, and setOnClickListener replaces them.
        initOnClick(bean, up, adiuo, pen);
    }

    /**
     * Returns true only when the totalauthority key exists and Tools.isTure accepts its value. A
     * missing key gives false.
     */
    private boolean istotalauthority(RoomUser roomUser) {
        if (roomUser.getProperties().containsKey("totalauthority")) {
            if (Tools.isTure(roomUser.getProperties().get("totalauthority"))) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Each listener closes over the final roomUser parameter, not the roomUser field, so a tap
     * acts on the user this row was bound with even after other rows are bound.
     */
    private void initOnClick(final RoomUser roomUser, ImageView up, ImageView audioButton, ImageView pen) {

        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the up button do nothing before class has begun.
                if (!RoomSession.isClassBegin) return;
                // getUserPublishStateList runs before RoomSession.publishState is read for the
                // capacity check, and the other two listeners use the same pairing.
                RoomSession.getInstance().getUserPublishStateList();
                // Refuses to bring a user with state 0 up when the publishState count already
                // reaches the room's max video. For example, with max 6 and 6 publishers, a state
                // 0 user is refused.
                if (RoomSession.publishState.size() >= RoomInfo.getInstance().getMaxVideo() &&
                        roomUser.getPublishState() == 0) {
                    TKToast.showToast(context, R.string.member_overload, Toast.LENGTH_SHORT);
                    return;
                }
                // A role 1 user is left unchanged unless RoomControler.isShowAssistantAV returns
                // true.
                if (roomUser.getRole() == 1 && !RoomControler.isShowAssistantAV()) {
                    return;
                }

                // A state 0 user whose isInBackGround property is true is not brought up. The
                // toast joins the nickname with the select_back_hint text.
                if (roomUser.getPublishState() == 0 && roomUser.getProperties().containsKey("isInBackGround") && Tools
                        .isTure
                                (roomUser.getProperties().get("isInBackGround"))) {
                    TKToast.showToast(context, roomUser.getNickName() + context.getResources().getString(R.string
                                    .select_back_hint),
                            Toast.LENGTH_LONG);
                    return;
                }
                // Any state of 1 or more is pushed down to 0 and raisehand is set true, and a role
                // 2 user also loses candraw. Otherwise the user is pushed to state 1 in an
                // audio-only room or when isTeaClosecamera is true, else to 3, and raisehand is
                // cleared.
                if (roomUser.getPublishState() >= 1) {
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 0);
                    if (roomUser.getRole() == 2) {
                        TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil
                                .getInstance().getToAll(), "candraw", false);
                    }
                    TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance()
                            .getToAll(), "raisehand", true);
                } else {
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(),
                            RoomSession.isOnliyAudioRoom || com.zalnotra.room.RoomControler.isTeaClosecamera() ? 1 : 3);
                    TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance()
                            .getToAll(), "raisehand", false);
                }
            }
        });

        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the up button, this listener has no isClassBegin check.
                RoomSession.getInstance().getUserPublishStateList();
                if (RoomSession.publishState.size() >= RoomInfo.getInstance().getMaxVideo() &&
                        roomUser.getPublishState() == 0) {
                    TKToast.showToast(context, R.string.member_overload, Toast.LENGTH_SHORT);
                    return;
                }

                // The cases are separate ifs, each re-reading getPublishState after any earlier
                // pushNewState call. Transitions are 0 or 4 to 1, 1 to 4, 2 to 3 and 3 to 2, and
                // state 5 sends nothing. For example, a user in state 2 is pushed to 3 and
                // raisehand is cleared.
                if (roomUser.getPublishState() == 0 || roomUser.getPublishState() == 4) {
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 1);
                    TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance()
                            .getToAll(), "raisehand", false);
                }
                if (roomUser.getPublishState() == 1) {
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 4);
                }
                if (roomUser.getPublishState() == 2) {
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 3);
                    TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance()
                            .getToAll(), "raisehand", false);
                }
                if (roomUser.getPublishState() == 3) {
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 2);
                }
            }
        });

        pen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The old-version toast only warns: the property changes below still run.
                if (!VersionJudgeUtil.versionTip(roomUser, "3")) {
                    TKToast.showToast(context, R.string.old_version_up_and_page_tip, Toast.LENGTH_LONG);
                }

                // When candraw is true, drawing is revoked and raisehand is set true.
                if (roomUser.getProperties().containsKey("candraw")) {
                    if (Tools.isTure(roomUser.getProperties().get("candraw"))) {
                        TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance()
                                .getToAll(), "candraw", false);
                        TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance()
                                .getToAll(), "raisehand", true);
                    } else {

                        // Granting drawing can also push a state 0 user to 4, so the same capacity
                        // check guards it.
                        RoomSession.getInstance().getUserPublishStateList();
                        if (RoomSession.publishState.size() >= RoomInfo.getInstance().getMaxVideo() && roomUser
                                .getPublishState() == 0) {
                            TKToast.showToast(context, R.string.member_overload, Toast.LENGTH_SHORT);
                            return;
                        }

                        // A state 0 user goes to state 4 unless isOnlyCanDraw is true, in which
                        // case only the properties change.
                        if (roomUser.getPublishState() == 0) {
                            if (!com.zalnotra.room.RoomControler.isOnlyCanDraw()) {
                                DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 4);
                            }
                            TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil
                                    .getInstance().getToAll(), "raisehand", true);
                        }
                        TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance()
                                .getToAll(), "candraw", true);
                        TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance()
                                .getToAll(), "raisehand", true);
                    }
                } else {
                    // A missing candraw key is handled like candraw false: the same capacity check
                    // and state 0 push run, then raisehand and candraw are set true, in the
                    // reverse order of the branch above.
                    RoomSession.getInstance().getUserPublishStateList();
                    if (RoomSession.publishState.size() >= RoomInfo.getInstance().getMaxVideo() && roomUser
                            .getPublishState() == 0) {
                        TKToast.showToast(context, R.string.member_overload, Toast.LENGTH_SHORT);
                        return;
                    }


                    if (roomUser.getPublishState() == 0) {
                        if (!com.zalnotra.room.RoomControler.isOnlyCanDraw()) {
                            DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 4);
                        }

                    }
                    TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance()
                            .getToAll(), "raisehand", true);
                    TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance()
                            .getToAll(), "candraw", true);
                }
            }
        });
    }
}
