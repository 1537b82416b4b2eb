/*
 * Fills a list of room members, one row per RoomUser, and turns taps on each row's pen, audio,
 * speaker and more buttons into room property changes and publish-state pushes. getView decides
 * which controls show, which are enabled and which icons they carry. It reads each user's online
 * value, role, publish state and properties such as candraw, totalauthority, audioError and
 * waitingPublish. It also reads shared static room state (RoomSession.isClassBegin,
 * RoomSession.publishState, RoomSession.memberList, StartGroupingDataUtil.isDiscussioning) and the
 * local user's role. The click handlers send changes through TKRoomManager and resend the
 * whiteboard's current page as a ShowPage message. catchUser remembers the member this adapter
 * last made speaker, so a new choice can strip the previous holder's rights first.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talmeno.bean.ShareDoc;
import com.talmeno.common.Packager;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradManager;
import org.apache.commons.lang3.StringUtils;
import com.zalnotra.tools.ScreenScale;
import com.talmeno.tools.VersionJudgeUtil;
import com.zalnotra.R;
import com.zalnotra.TkStatisticsManager;
import com.zalnotra.interfaces.OnMultiClickListener;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.AliYunBuryingPoint;
import com.zalnotra.utils.DoubleShotUtils;
import com.zalnotra.utils.MaxVideoUtil;
import com.zalnotra.utils.StartGroupingDataUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MemberListAdapter extends BaseAdapter {

    /**
     * Holds the same list object the caller passes in, not a copy. getCount, getItem and getView
     * read it by position, and the speaker handler scans it for current speakers.
     */
    public List<RoomUser> userList = new ArrayList<>();
    /**
     * Used to inflate rows, resolve colors and strings, and show toasts.
     */
    public Context context;
    /**
     * Receives taps on a row's more button. When it is null those taps do nothing, and no
     * statistics event is logged.
     */
    public MoreClickListener mListener;
    /**
     * Text highlighted inside nicknames by onSetKeyColor; a null or empty value leaves names
     * unstyled.
     */
    public String searchKey = "";
    /**
     * When false, the speaker button is hidden on every non-role-6 row, though its enabled state,
     * icon and listener are still set below.
     */
    public boolean showKeynoteMode = false;
    /**
     * Only initStatue sets it and only the revoke branch of the speaker click clears it; nothing
     * else in this class changes it.
     */
    public RoomUser catchUser;//当前设为主讲人的用户

    /**
     * @param ctx
     * @param userList
     * @param mListener
     * @param showKeynoteMode 是否显示主讲人
     */
    public MemberListAdapter(Context ctx, ArrayList<RoomUser> userList, MoreClickListener mListener, boolean showKeynoteMode) {
        this.context = ctx;
        // Stores the caller's list reference, so later edits to that list are seen by the adapter
        // on its next redraw.
        this.userList = userList;
        this.mListener = mListener;
        this.showKeynoteMode = showKeynoteMode;
    }

    /**
     * Makes user the one tracked speaker. Returns false, and changes nothing, for null or for the
     * user already held in catchUser while still speaker. Otherwise it clears totalauthority, candraw
     * and canupload on a different previous holder (canshare is not touched) and then stores user. The speaker click stops
     * when this returns false.
     */
    private boolean initStatue(RoomUser user) {
        if (user == null) {
            return false;
        }
        // The match is by peer id, so a different RoomUser object for the same member still counts
        // as the current holder. The early return also requires that member to still read
        // totalauthority true.
        if (catchUser != null && catchUser.getPeerId().equals(user.getPeerId())
                && user.getProperties().containsKey("totalauthority")
                && Tools.isTure(user.getProperties().get("totalauthority"))) {
            return false;
        }
        // The previous holder's reset is sent to the getToAll() target before catchUser is
        // replaced with the new user.
        if (catchUser != null && !catchUser.getPeerId().equals(user.getPeerId())) {
            HashMap<String, Object> propertyMap = new HashMap<>();
            propertyMap.put("totalauthority", false);
            propertyMap.put("candraw", false);
            propertyMap.put("canupload", false);
            TKRoomManager.getInstance().changeUserProperty(catchUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), propertyMap);
        }
        catchUser = user;
        return true;
    }

    /**
     * Publishes the whiteboard's current document page as a ShowPage message to the
     * getToExauditor() target; when no document is open nothing is sent. Only the speaker grant
     * calls it.
     */
    private void showPage() {
        ShareDoc shareDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
        if (shareDoc != null) {
            JSONObject attr = Packager.pageSendData(shareDoc);
            TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage",
                    RoomPubMsgToIdUtil.getInstance().getToExauditor(), attr.toString(), true, null, null);
        }
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public Object getItem(int position) {
        return userList.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever users are added or removed and do not
        // identify a member.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null view means a fresh row: inflate it, look up its child views once and keep them in
        // a ViewHolder tag. A recycled row reuses its tag, so any visibility, enabled flag, icon
        // or listener not set again below carries over from the user shown there before.
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the layout root's own layout params are not applied
            // against the ListView.
            view = LayoutInflater.from(context).inflate(R.layout.tk_layout_member_list_item, null);
            viewHolder.tvStudentName = (TextView) view.findViewById(R.id.tv_student_name);
            viewHolder.tvOpenvideoType = (TextView) view.findViewById(R.id.tv_openvideo_type);
            viewHolder.tvStudentEquipment = (TextView) view.findViewById(R.id.tv_student_equipment);
            viewHolder.tvAuditStudent = (TextView) view.findViewById(R.id.tv_audit_student);
            viewHolder.ivStudentPen = (ImageView) view.findViewById(R.id.iv_student_pen);
            viewHolder.ivStudentAudio = (ImageView) view.findViewById(R.id.iv_student_audio);
            viewHolder.ivStudentSpeaker = (ImageView) view.findViewById(R.id.iv_student_speaker);
            viewHolder.ivStudentMore = (ImageView) view.findViewById(R.id.iv_student_more);
            // Scaling runs only for newly inflated rows; recycled rows were scaled when first
            // created.
            ScreenScale.scaleView(view, "MemberListAdapter");
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Empty lists, out-of-range positions and null users return the row unchanged, keeping
        // whatever it showed before.
        if (userList.isEmpty()) {
            return view;
        }
        if (userList.size() <= position) {
            return view;
        }
        RoomUser user = userList.get(position);
        if (user == null) return view;

        // A getOnline() value of "0" gets a reduced row: every control is hidden, the name is
        // drawn in white_60, and the method returns before any listener is attached.
        if ("0".equals(user.getOnline())) {
            viewHolder.ivStudentAudio.setVisibility(View.INVISIBLE);
            viewHolder.ivStudentPen.setVisibility(View.INVISIBLE);
            viewHolder.ivStudentSpeaker.setVisibility(View.INVISIBLE);
            viewHolder.ivStudentMore.setVisibility(View.GONE);
            viewHolder.tvAuditStudent.setVisibility(View.GONE);
            viewHolder.tvStudentEquipment.setVisibility(View.GONE);
            viewHolder.tvOpenvideoType.setVisibility(View.GONE);
            viewHolder.tvStudentName.setTextColor(context.getColor(R.color.white_60));
            viewHolder.tvStudentName.setText(onSetKeyColor(user.getNickName()));
            return view;
        }
        // Resets the name to full white, since a recycled row may still carry the dimmed color
        // from a user whose online value was "0".
        viewHolder.tvStudentName.setTextColor(context.getColor(R.color.white));
        viewHolder.tvStudentEquipment.setVisibility(View.VISIBLE);
        // devicetype is shown through String.valueOf, so a non-string value prints as its text
        // form; without the key the label is cleared.
        if (user.getProperties().containsKey("devicetype")) {
            boolean check = user.getProperties().get("devicetype") instanceof String;
            String equipment = String.valueOf(user.getProperties().get("devicetype"));
            viewHolder.tvStudentEquipment.setText(equipment);
        } else {
            viewHolder.tvStudentEquipment.setText("");
        }
        // The position is stored on the more button, so the listener can read it from the view it
        // receives.
        viewHolder.ivStudentMore.setTag(position);
        // waitingPublish is parsed with Integer.parseInt on its text, so a non-numeric value
        // throws here. Values 2 and 3 show the openvideo label; any other number hides it.
        if (user.getProperties().get("waitingPublish") != null) {
            int state = Integer.parseInt(user.getProperties().get("waitingPublish").toString());
            viewHolder.tvOpenvideoType.setVisibility((state == 2 || state == 3) ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.tvOpenvideoType.setVisibility(View.GONE);
        }
        // Set on each bind that gets past the online check, so the listener always reports this
        // row's user. The statistics event is logged only when mListener exists.
        viewHolder.ivStudentMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.clickListener(view, user);
                    TkStatisticsManager.getInstance().onEventUserListClick("click_more", "更多");
                }
            }
        });

        // Role 6 rows show only the audit label, the nickname and, depending on settings, the more
        // button. Pen, audio and speaker are hidden, and no handlers for them are attached on this
        // path.
        if (user.getRole() == 6) {
            viewHolder.ivStudentAudio.setVisibility(View.INVISIBLE);
            viewHolder.ivStudentPen.setVisibility(View.INVISIBLE);
            viewHolder.ivStudentSpeaker.setVisibility(View.INVISIBLE);
            if (RoomControler.isHideKickPeople() || TKRoomManager.getInstance().getMySelf().getRole() == 4) { //如果是巡课角色隐藏踢人按钮
                viewHolder.ivStudentMore.setVisibility(View.GONE);
            } else {
                viewHolder.ivStudentMore.setVisibility(View.VISIBLE);
            }
            viewHolder.tvAuditStudent.setVisibility(View.VISIBLE);
            viewHolder.tvStudentName.setText(onSetKeyColor(user.getNickName()));
        } else {
            // Non-role-6 rows start with pen and audio visible. Later steps set their enabled
            // state and icons, and the local role 4 branch near the end hides them again.
            viewHolder.ivStudentAudio.setVisibility(View.VISIBLE);
            viewHolder.ivStudentPen.setVisibility(View.VISIBLE);
            // Local role 4 hides "more" here. Every other local role shows it.
            if (TKRoomManager.getInstance().getMySelf().getRole() != 4) {
                viewHolder.ivStudentMore.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivStudentMore.setVisibility(View.GONE);
            }
            viewHolder.tvAuditStudent.setVisibility(View.GONE);
            if (user.getNickName() != null) {
                viewHolder.tvStudentName.setText(onSetKeyColor(user.getNickName()));
            }

            if (showKeynoteMode) {//显示主讲人按钮
                viewHolder.ivStudentSpeaker.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivStudentSpeaker.setVisibility(View.GONE);
            }

            // Role 1 rows never get a tappable pen in this method; the icon only reflects whether
            // class has begun.
            if (user.getRole() == 1) {//助教
                viewHolder.ivStudentPen.setEnabled(false);
                if (RoomSession.isClassBegin) {
                    viewHolder.ivStudentPen.setImageResource(R.drawable.tk_button_open_draw_disable);
                } else {
                    viewHolder.ivStudentPen.setImageResource(R.drawable.tk_button_close_draw_disable);
                }
            } else {
                // For other roles the pen shows open only after class has begun and when candraw
                // reads true through Tools.isTure; a missing key counts as closed. Before class
                // the pen is disabled.
                if (RoomSession.isClassBegin) {
                    viewHolder.ivStudentPen.setEnabled(true);
                    if (user.getProperties().containsKey("candraw")) {
                        if (Tools.isTure(user.getProperties().get("candraw"))) {
                            viewHolder.ivStudentPen.setImageResource(R.drawable.tk_button_open_draw_member);
                        } else {
                            viewHolder.ivStudentPen.setImageResource(R.drawable.tk_button_close_draw);
                        }
                    } else {
                        viewHolder.ivStudentPen.setImageResource(R.drawable.tk_button_close_draw);
                    }
                } else {
                    viewHolder.ivStudentPen.setEnabled(false);
                    viewHolder.ivStudentPen.setImageResource(R.drawable.tk_button_close_draw_disable);
                }
            }


            // Audio is disabled before class, and for role 1 unless isShowAssistantAV(). Otherwise
            // publish states 1 and 3 draw the open icon and every other state the closed one; for
            // example, state 3 → open, state 2 → closed.
            if ((user.getRole() == 1 && !RoomControler.isShowAssistantAV()) || !RoomSession.isClassBegin) {
                viewHolder.ivStudentAudio.setImageResource(R.drawable.tk_button_close_audio_disable);
                viewHolder.ivStudentAudio.setEnabled(false);
            } else {
                viewHolder.ivStudentAudio.setEnabled(true);
                if (user.getPublishState() == 1 || user.getPublishState() == 3) {
                    viewHolder.ivStudentAudio.setImageResource(R.drawable.tk_button_open_audio);
                } else {
                    viewHolder.ivStudentAudio.setImageResource(R.drawable.tk_button_close_audio);
                }
                if (user != null) {
                    if (user.getProperties().containsKey("audioError")) {
                        if (user.getProperties().get("audioError") != null) {
                            String microphoneState = (String) user.getProperties().get("audioError");
                            if (StringUtils.isNotEmpty(microphoneState)) {
                                if (microphoneState.contains("&")) {
                                    microphoneState = microphoneState.split("_")[microphoneState.split("_").length - 1];
                                }
                            } else {
                                microphoneState = "";
                            }
                            StringUtils.isNotEmpty(microphoneState);
                        }
                    }
                }

                // A user without video gets the disabled audio icon, but the button stays enabled,
                // so taps still reach the audio handler.
                if (!user.isHasVideo()) {
                    viewHolder.ivStudentAudio.setImageResource(R.drawable.tk_button_close_audio_disable);
                }
            }

            // Speaker state is drawn only after class has begun; before that the button is
            // disabled with the disable icon.
            if (RoomSession.isClassBegin) {
                viewHolder.ivStudentSpeaker.setEnabled(true);
                if (user.getProperties().containsKey("totalauthority")) {
                    // For the current speaker, the pen is locked on the open-but-disabled icon,
                    // overriding the pen state chosen above, and audio is enabled again.
                    if (Tools.isTure(user.getProperties().get("totalauthority"))) {
                        viewHolder.ivStudentSpeaker.setImageResource(R.drawable.tk_speaker_selected);

                        viewHolder.ivStudentPen.setImageResource(R.drawable.tk_button_open_draw_disable);
                        viewHolder.ivStudentPen.setEnabled(false);

                        viewHolder.ivStudentAudio.setEnabled(true);

                        viewHolder.ivStudentMore.setImageResource(R.drawable.tk_button_more);
                    } else {
                        viewHolder.ivStudentSpeaker.setImageResource(R.drawable.tk_speaker_default);
                        viewHolder.ivStudentMore.setImageResource(R.drawable.tk_button_more);
                    }
                } else {
                    viewHolder.ivStudentSpeaker.setImageResource(R.drawable.tk_speaker_default);
                    viewHolder.ivStudentMore.setImageResource(R.drawable.tk_button_more);
                }
                // Enabled here, but the role 1, 30 and 31 step below can switch it off again, so
                // that step must stay after this one.
                viewHolder.ivStudentMore.setEnabled(true);
            } else {
                viewHolder.ivStudentSpeaker.setEnabled(false);
                viewHolder.ivStudentSpeaker.setImageResource(R.drawable.tk_speaker_disable);
            }

            // Roles 1, 30 and 31 can never be made speaker. Here "more" follows
            // RoomControler.isShowAssistantAV().
            if (user.getRole() == 1 || user.getRole() == 31 || user.getRole() == 30) {
                viewHolder.ivStudentSpeaker.setEnabled(false);
                viewHolder.ivStudentSpeaker.setImageResource(R.drawable.tk_speaker_disable);
                if (!com.zalnotra.room.RoomControler.isShowAssistantAV()) {
                    viewHolder.ivStudentMore.setEnabled(false);
                    viewHolder.ivStudentMore.setImageResource(R.drawable.tk_button_more_disable);
                } else {
                    viewHolder.ivStudentMore.setEnabled(true);
                    viewHolder.ivStudentMore.setImageResource(R.drawable.tk_button_more);
                }
            }

            // Listeners are attached only when the local role is not 4, class has begun, and, for
            // role 1, isShowAssistantAV() is true. In the other cases pen, audio and speaker were
            // already disabled above, or are hidden in the else branch.
            if (TKRoomManager.getInstance().getMySelf().getRole() != 4) {//巡课没有权限
                if (RoomSession.isClassBegin) {
                    if (user.getRole() != 1 || RoomControler.isShowAssistantAV()) {
                        // Pen tap: if candraw is already true it is revoked and raisehand cleared.
                        // Otherwise the video limit is checked, a state-0 user is pushed to state
                        // 4, the page is sent to everyone and candraw is granted.
                        viewHolder.ivStudentPen.setOnClickListener(new OnMultiClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                AliYunBuryingPoint.BuryingPointEvent("android_tool_025");
                                // A missing candraw key also takes the grant path, in the else
                                // branch below, with the same limit check.
                                if (user.getProperties().containsKey("candraw")) {
                                    if (Tools.isTure(user.getProperties().get("candraw"))) {
                                        TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "candraw", false);
                                        TkStatisticsManager.getInstance().onEventUserListClick("pencil_authorization", "取消画笔授权");
                                        TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                                    } else {
                                        RoomSession.getInstance().getUserPublishStateList();
                                        // Blocks a new pen grant when the publishing list has
                                        // reached getMaxVideo and the user's state is 0.
                                        // Example: max 6, 6 entries, state 0 → toast and stop;
                                        // state 1 or 3 → allowed.
                                        if (RoomSession.publishState.size() >= RoomInfo.getInstance().getMaxVideo() && user.getPublishState() == 0) {
                                            TKToast.showToast(context, R.string.member_overload, 0);
                                            return;
                                        }
                                        if (user.getPublishState() == 0) {
                                            DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 4);
                                            TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                                        }
                                        // An older client version only gets a warning toast here
                                        // and the grant continues; the speaker handler stops in
                                        // the same case.
                                        if (!VersionJudgeUtil.versionTip(user, "3")) {
                                            TKToast.showToast(context, R.string.old_version_up_and_page_tip, Toast.LENGTH_LONG);
                                        }
                                        // The current page is sent to everyone before candraw is
                                        // set to true.
                                        synchronizationShowPage();
                                        TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "candraw", true);
                                        TkStatisticsManager.getInstance().onEventUserListClick("pencil_authorization", "画笔授权");
                                        TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                                    }
                                } else {
                                    // Same limit check as the branch above. Here raisehand is
                                    // cleared for every state, not only state 0, and the page is
                                    // sent after candraw is set.
                                    RoomSession.getInstance().getUserPublishStateList();
                                    if (RoomSession.publishState.size() >= RoomInfo.getInstance().getMaxVideo() && user.getPublishState() == 0) {
                                        TKToast.showToast(context, R.string.member_overload, 0);
                                        return;
                                    }
                                    if (user.getPublishState() == 0) {
                                        DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 4);
                                    }
                                    TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                                    if (!VersionJudgeUtil.versionTip(user, "3")) {
                                        TKToast.showToast(context, R.string.old_version_up_and_page_tip, Toast.LENGTH_LONG);
                                    }
                                    TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "candraw", true);
                                    TkStatisticsManager.getInstance().onEventUserListClick("pencil_authorization", "画笔授权");
                                    synchronizationShowPage();
                                }
                            }
                        });

                        // Audio tap. Three checks run in order: the video limit for a user below
                        // state 1, a missing audio permission, then a reported audioError. Any of
                        // them shows a toast and stops the tap.
                        viewHolder.ivStudentAudio.setOnClickListener(new OnMultiClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                AliYunBuryingPoint.BuryingPointEvent("android_tool_027");

                                RoomSession.getInstance().getUserPublishStateList();
                                // The limit comes from MaxVideoUtil.isAchieveMaxVideo here, while
                                // the pen handler compares the size of RoomSession.publishState
                                // with getMaxVideo directly.
                                if (MaxVideoUtil.isAchieveMaxVideo(user) && user.getPublishState() < 1) {
                                    TKToast.showToast(context, R.string.member_overload, 0);
                                    return;
                                }
                                if (user != null) {
                                    if (!user.isHasAudio()) {
                                        TKToast.customToastOnce(context, context.getString(R.string.tk_device_have_no_permissions));
                                        return;
                                    }
                                }
                                if (user != null) {
                                    if (user.getProperties().containsKey("audioError")) {
                                        if (user.getProperties().get("audioError") != null) {
                                            String microphoneState = (String) user.getProperties().get("audioError");
                                            if (StringUtils.isNotEmpty(microphoneState)) {
                                                // A value containing "&" is cut to its last
                                                // "_"-separated part; for example, "a&b_c" becomes
                                                // "c". Any non-empty result blocks the change and is
                                                // passed to showDeviceProblemToastAudio.
                                                if (microphoneState.contains("&")) {
                                                    microphoneState = microphoneState.split("_")[microphoneState.split("_").length - 1];
                                                }
                                            } else {
                                                microphoneState = "";
                                            }
                                            if (StringUtils.isNotEmpty(microphoneState)) {
                                                TKToast.showDeviceProblemToastAudio(context, microphoneState);
                                                return;
                                            }
                                        }
                                    }
                                }
                                // States move 0 → 1, 4 → 1, 1 → 4, 2 → 3 and 3 → 2. raisehand is
                                // cleared only on moves into 1 or 3.
                                if (user.getPublishState() == 0) {
                                    DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 1);
                                    TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                                    TkStatisticsManager.getInstance().onEventUserListClick("click_video_mic_authorizatio", "打开麦克风");
                                }
                                if (user.getPublishState() == 4) {
                                    DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 1);
                                    TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                                    TkStatisticsManager.getInstance().onEventUserListClick("click_video_mic_authorizatio", "打开麦克风");
                                }
                                if (user.getPublishState() == 1) {
                                    DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 4);
                                    TkStatisticsManager.getInstance().onEventUserListClick("click_video_mic_authorizatio", "关闭麦克风");
                                }
                                if (user.getPublishState() == 2) {
                                    DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 3);
                                    TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                                    TkStatisticsManager.getInstance().onEventUserListClick("click_video_mic_authorizatio", "打开麦克风");
                                }
                                if (user.getPublishState() == 3) {
                                    DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 2);
                                    TkStatisticsManager.getInstance().onEventUserListClick("click_video_mic_authorizatio", "关闭麦克风");
                                }
                            }
                        });

                        // Speaker tap. For an older client version, where versionTip returns false
                        // for "3", it shows a toast and changes nothing.
                        viewHolder.ivStudentSpeaker.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!VersionJudgeUtil.versionTip(user, "3")) {
                                    TKToast.showToast(context, R.string.old_version_speaker_tip, Toast.LENGTH_LONG);
                                    return;
                                }
                                HashMap<String, Object> propertyMap = new HashMap<>();
                                boolean totalauthority = false;
                                if (user.getProperties().containsKey("totalauthority")) {
                                    totalauthority = Tools.isTure(user.getProperties().get("totalauthority"));
                                }
                                // Revoking clears catchUser and sends all four rights as false for
                                // this user in one property change.
                                if (totalauthority) {
                                    catchUser = null;
                                    propertyMap.put("totalauthority", false);
                                    propertyMap.put("candraw", false);
                                    propertyMap.put("canupload", false);
                                    propertyMap.put("canshare", false);
                                    TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), propertyMap);
                                    TkStatisticsManager.getInstance().onEventUserListClick("click_compere_authorizatio", "取消主讲人");
                                } else {
                                    // A new speaker is refused when the video limit is reached and
                                    // the user's state is below 1. For example, limit reached and
                                    // state 0 → unable_to_set_speaker toast, nothing sent.
                                    if (MaxVideoUtil.isAchieveMaxVideo(user) && user.getPublishState() < 1) {
                                        TKToast.showToast(context, R.string.unable_to_set_speaker, 0);
                                        return;
                                    }
                                    if (!initStatue(user)) {
                                        return;
                                    }
                                    // Every member in this list who still has totalauthority true
                                    // is stripped of all four rights, which also covers holders
                                    // not set through this adapter. The tapped user cannot be
                                    // among them, because a true value would have taken the revoke
                                    // branch.
                                    for (int i = 0; i < userList.size(); i++) {
                                        if (userList.get(i).getProperties().containsKey("totalauthority")) {
                                            if (Tools.isTure(userList.get(i).getProperties().get("totalauthority"))) {
                                                propertyMap.put("totalauthority", false);
                                                propertyMap.put("candraw", false);
                                                propertyMap.put("canupload", false);
                                                propertyMap.put("canshare", false);
                                                TKRoomManager.getInstance().changeUserProperty(userList.get(i).getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), propertyMap);
                                            }
                                        }
                                    }
                                    // The new speaker is pushed to state 3 unless already there.
                                    if (user.getPublishState() != 3) {
                                        DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 3);
                                    }
                                    // The same map is overwritten with true values; canshare
                                    // becomes true only when isSetStudentShareScreen(). Otherwise
                                    // it stays false if the loop above cleared a holder, or is
                                    // absent if it did not.
                                    propertyMap.put("totalauthority", true);
                                    propertyMap.put("candraw", true);
                                    propertyMap.put("canupload", true);
                                    if (RoomControler.isSetStudentShareScreen()) {
                                        propertyMap.put("canshare", true);
                                    }
                                    propertyMap.put("raisehand", false);
                                    TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), propertyMap);
                                    TkStatisticsManager.getInstance().onEventUserListClick("click_compere_authorizatio", "设为主讲人");
                                    // The page goes to the getToExauditor() target through
                                    // showPage, while the pen grant uses synchronizationShowPage
                                    // and getToAll().
                                    showPage();
                                }
                            }
                        });
                    }
                }
            } else {//巡课隐藏 对应 按钮
                // A local role 4 sees no pen, audio, speaker or more controls on any non-role-6
                // row.
                viewHolder.ivStudentAudio.setVisibility(View.INVISIBLE);
                viewHolder.ivStudentPen.setVisibility(View.INVISIBLE);
                viewHolder.ivStudentSpeaker.setVisibility(View.INVISIBLE);
                viewHolder.ivStudentMore.setVisibility(View.INVISIBLE);
            }

            // During grouped discussion, if RoomSession.memberList holds any role 2 member, pen,
            // speaker and audio are disabled. This runs last, so it overrides every state above,
            // including listeners already attached. The audio icon still shows open for states 1
            // and 3.
            if (StartGroupingDataUtil.isDiscussioning) {
                for (int j = 0; j < RoomSession.memberList.size(); j++) {
                    if (RoomSession.memberList.get(j).getRole() == 2) {
                        viewHolder.ivStudentPen.setImageResource(R.drawable.tk_button_close_draw_disable);
                        viewHolder.ivStudentPen.setEnabled(false);
                        viewHolder.ivStudentSpeaker.setImageResource(R.drawable.tk_speaker_disable);
                        viewHolder.ivStudentSpeaker.setEnabled(false);

                        //分组状态调节麦克风按钮状态
                        if (user.getPublishState() == 1 || user.getPublishState() == 3) {
                            viewHolder.ivStudentAudio.setImageResource(R.drawable.tk_button_open_audio_disable);
                        } else {
                            viewHolder.ivStudentAudio.setImageResource(R.drawable.tk_button_close_audio_disable);
                        }
                        viewHolder.ivStudentAudio.setEnabled(false);
                    }
                }
            }
        }

        return view;
    }

    public static void changStuButtonState() {


    }

    /*字符高亮显示*/
    public SpannableString onSetKeyColor(String name) {
        // Null or empty names give an empty string; a null or empty searchKey gives the name
        // unstyled.
        if (TextUtils.isEmpty(name)) return new SpannableString("");
        if (TextUtils.isEmpty(searchKey)) return new SpannableString(name);
        // Only the first match is colored, and matching is case-sensitive. Example: name "Anna",
        // key "n" → indexOf gives 1, the span covers 1 to 2, and the second "n" stays plain.
        if (name.contains(searchKey)) {
            SpannableString sp = new SpannableString(name);//获得需要修改的String
            // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the match take the highlight
            // color too.
            sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tk_course_state)), name.indexOf(searchKey), name.indexOf(searchKey) + searchKey.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return sp;
        } else {
            return new SpannableString(name);
        }
    }

    /**
     * Only stores the key; rows show the new highlight the next time getView runs for them.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Replaces the list reference without refreshing; getCount and getView use the new list from
     * their next call.
     */
    public void setUserList(ArrayList<RoomUser> userList) {
        this.userList = userList;
    }

    /**
     * Holds a row's child views, so recycled rows skip findViewById; one instance lives in each
     * row's tag.
     */
    public class ViewHolder {
        public TextView tvStudentName;
        public TextView tvOpenvideoType;
        public TextView tvStudentEquipment;
        public TextView tvAuditStudent;
        public ImageView ivStudentPen;
        public ImageView ivStudentAudio;
        public ImageView ivStudentSpeaker;
        public ImageView ivStudentMore;
    }

    /**
     * Sends the same ShowPage message as showPage, but to the getToAll() target; the pen grant
     * paths call it.
     */
    public void synchronizationShowPage() {
        ShareDoc shareDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
        if (shareDoc != null) {
            JSONObject attr = Packager.pageSendData(shareDoc);
            TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage", RoomPubMsgToIdUtil.getInstance().getToAll(), attr.toString(), true, null, null);
        }
    }

    /**
     * Implemented by the caller to handle a row's more button. view is the tapped button, whose
     * tag holds the row position, and user is that row's member.
     */
    public interface MoreClickListener {
        public void clickListener(View view, RoomUser user);
    }

    @Override
    public boolean isEnabled(int position) {
        // Returns false for every row, so the list treats rows as non-clickable and all
        // interaction goes through the buttons inside each row.
        return false;
    }

}
