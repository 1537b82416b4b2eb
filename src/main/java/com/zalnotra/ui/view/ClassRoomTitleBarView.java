/*
 * A title-bar view for a class room, inflated from XML, whose controls are sized for pad or phone
 * and whose visibility follows the user's role. After inflation, initView looks up each child, and
 * initOnClick must then be called to route taps to the caller's two listeners. The bar also shows
 * either a countdown to the class start, run by a single CountDownTimer, or an elapsed time read
 * from RoomOperation.localTime. Several controls are static fields, so the last inflated instance
 * is the one that static methods such as setToolsBg act on.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnotra.R;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.skin.SkinUtil;
import com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow;
import com.zalnotra.tools.Tools;
import com.velmeren.room.TKRoomManager;

import java.text.DecimalFormat;

public class ClassRoomTitleBarView extends RelativeLayout {
    public Context mContext;
    public TextView txt_class_begin;
    public LinearLayout llyt_back;
    public ImageView flipCamera;
    public LinearLayout llyt_time;
    public CheckBox cb_setting;
    public TextView txt_go_big_class;
    public TextView txt_list;
    public TextView txt_disband;
    public static TextView tv_group_discussing;
    public ImageView ivShareScreen;// 屏幕共享
    public ImageView ivReportProblem;
    public ImageView iv_actionbar_notice;
    public TextView tv_actionbar_notice;
    public static LinearLayout ll_group_discussing;
    public static CheckBox cb_speed_mode;



    public RelativeLayout rl_hand_up;
    public TextView txt_hand_up;
    public ImageView iv_hand_up;

    public ImageView iv_online_number;
    public TextView tv_online_number;

    public TextView txt_mao_01;
    public TextView txt_mao_02;
    public TextView txt_hour;
    public TextView txt_min;
    public TextView txt_ss;
    public TextView tv_statue;
    public LinearLayout llyt_time_content;
    /**
     * The only countdown timer. onStartNoInClassTime replaces it and onStopTime clears it, so at
     * most one countdown drives the time text at once.
     */
    public CountDownTimer countdownToClass;

    public CheckBox cb_member_list;
    public LinearLayout re_top_right;

    public CheckBox eye_protection;
    public CheckBox cb_file_person_media_list;
    public CheckBox cb_choose_photo;
    // 屏幕共享
    public CheckBox share;
    // 上课音视频录制
    public ImageView playBackList;


    public LinearLayout ll_action_bar_container;
    public LinearLayout ll_action_bar_item_notice;
    public View view_actionbar_item_notice_line;
    public RelativeLayout rl_member_list;
    /**
     * Static, so every instance and the static setToolsBg share the view from the most recent
     * inflation.
     */
    public static CheckBox cb_tool_case;
    public RelativeLayout title_bar_parent;
    public static CheckBox cb_control;

    public ImageView ivRefreshRoom;

    public ImageView ivFocusMode;//专注模式

    public ImageView ivChangeNetLine;// 切换线路按钮

    public LinearLayout llyt_net_line;// 切换线路按钮

    public TextView tk_line_name;// 网络线路名字

    public ImageView iv_arrow_net;// 网络线路箭头

    public ConstraintLayout cl_speed_mode;

    /**
     * Values in dp, not pixels; setViewSize converts them using the screen density each time it
     * runs.
     */
    public int padWidth = 34, phoneWidth = 27;

    public LinearLayout ll_online_number;
    public LinearLayout ll_top;
    public ImageView img_back;
    public View member_red_tip;


    /**
     * All constructors chain to the three-argument form and only store the context. No child views
     * exist until onFinishInflate runs, which happens only when the view comes from XML. A view
     * built with new therefore keeps null fields.
     */
    public ClassRoomTitleBarView(Context context) {
        this(context, null);
    }

    public ClassRoomTitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassRoomTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // With attachToRoot true, the layout's children become children of this view. findViewById
        // in initView depends on that, so this call must come before initView.
        LayoutInflater.from(mContext).inflate(R.layout.tk_class_room_title_bar, this, true);

        initView();
        initData();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initData() {

    }

    /**
     * 设置工具箱是否可用
     * @param enable
     */
    public static void setToolsBg(boolean enable) {
        if (enable) {
            if(SkinUtil.getInstance().isDeepColorMode()==1){
                cb_control.setBackgroundResource(R.drawable.tk_selector_control);
            }else {
                cb_control.setBackgroundResource(R.drawable.tk_selector_control_grey);
            }
        } else {
            if(SkinUtil.getInstance().isDeepColorMode()==1){
                cb_control.setBackgroundResource(R.drawable.tk_control_unselect_undeep);
            }else {
                cb_control.setBackgroundResource(R.drawable.tk_selector_control_grey);
            }
        }
        cb_control.setEnabled(enable);

        ToolsPopupWindow.getInstance().updateForGrouping(!enable);
    }

    /**
     * Sizes are given in dp and converted to pixels: 34 on a pad and 27 otherwise, or 20 and 16 for the
     * refresh and line icons. Each cast must match the parent layout of its view in the layout
     * file. cb_speed_mode sits in a ConstraintLayout and cb_member_list in a RelativeLayout; a
     * mismatch throws ClassCastException.
     */
    private void setViewSize() {
        float density = getResources().getDisplayMetrics().density;
        // These locals shadow the dp fields. With density 2.0 they give 68 and 54 px; at 1.5, 27
        // dp is 40.5 and Math.round makes it 41.
        int padWidth = Math.round(this.padWidth * density), phoneWidth = Math.round(this.phoneWidth * density);
        LinearLayout.LayoutParams back = (LinearLayout.LayoutParams) img_back.getLayoutParams();
        back.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
        back.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
        img_back.setLayoutParams(back);


        LinearLayout.LayoutParams shareScreen = (LinearLayout.LayoutParams) ivShareScreen.getLayoutParams();
        shareScreen.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
        shareScreen.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
        ivShareScreen.setLayoutParams(shareScreen);

        LinearLayout.LayoutParams reportProblem = (LinearLayout.LayoutParams) ivReportProblem.getLayoutParams();
        reportProblem.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
        reportProblem.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
        ivReportProblem.setLayoutParams(reportProblem);

        ConstraintLayout.LayoutParams speed_mode = (ConstraintLayout.LayoutParams) cb_speed_mode.getLayoutParams();
        speed_mode.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
        speed_mode.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
        cb_speed_mode.setLayoutParams(speed_mode);
        RelativeLayout.LayoutParams member_list = (RelativeLayout.LayoutParams) cb_member_list.getLayoutParams();
        member_list.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
        member_list.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
        cb_member_list.setLayoutParams(member_list);
        LinearLayout.LayoutParams play_back = (LinearLayout.LayoutParams) playBackList.getLayoutParams();
        play_back.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
        play_back.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
        playBackList.setLayoutParams(play_back);
        LinearLayout.LayoutParams share_screen = (LinearLayout.LayoutParams) share.getLayoutParams();
        share_screen.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
        share_screen.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
        share.setLayoutParams(share_screen);
        LinearLayout.LayoutParams person_list = (LinearLayout.LayoutParams) cb_file_person_media_list.getLayoutParams();
        person_list.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
        person_list.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
        cb_file_person_media_list.setLayoutParams(person_list);
        LinearLayout.LayoutParams toolCase = (LinearLayout.LayoutParams) cb_tool_case.getLayoutParams();
        toolCase.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
        toolCase.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
        cb_tool_case.setLayoutParams(toolCase);
        LinearLayout.LayoutParams control = (LinearLayout.LayoutParams) cb_control.getLayoutParams();
        control.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
        control.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
        cb_control.setLayoutParams(control);
        LinearLayout.LayoutParams choosePhoto = (LinearLayout.LayoutParams) cb_choose_photo.getLayoutParams();
        choosePhoto.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
        choosePhoto.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
        cb_choose_photo.setLayoutParams(choosePhoto);
        LinearLayout.LayoutParams eyeProtection = (LinearLayout.LayoutParams) eye_protection.getLayoutParams();
        eyeProtection.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
        eyeProtection.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
        eye_protection.setLayoutParams(eyeProtection);
        LinearLayout.LayoutParams flip_camera = (LinearLayout.LayoutParams) flipCamera.getLayoutParams();
        flip_camera.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
        flip_camera.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
        flipCamera.setLayoutParams(flip_camera);
        LinearLayout.LayoutParams csetting = (LinearLayout.LayoutParams) cb_setting.getLayoutParams();
        csetting.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
        csetting.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
        cb_setting.setLayoutParams(csetting);
        LinearLayout.LayoutParams refresh = (LinearLayout.LayoutParams) ivRefreshRoom.getLayoutParams();
        // These icons use 20 dp on a pad and 16 dp on a phone, so at density 2.0 they become 40
        // and 32 px.
        refresh.width = Math.round((Tools.isPad(mContext) ? 20 : 16) * density);
        refresh.height = Math.round((Tools.isPad(mContext) ? 20 : 16) * density);
        ivRefreshRoom.setLayoutParams(refresh);

        LinearLayout.LayoutParams netIv = (LinearLayout.LayoutParams) ivChangeNetLine.getLayoutParams();
        netIv.width = Math.round((Tools.isPad(mContext) ? 20 : 16) * density);
        netIv.height = Math.round((Tools.isPad(mContext) ? 20 : 16) * density);
        ivChangeNetLine.setLayoutParams(netIv);
    }

    /**
     * Every id must exist in tk_class_room_title_bar. Otherwise the field stays null and later
     * calls in setViewSize or initOnClick fail. setViewSize runs last because it reads the layout
     * params of views found here.
     */
    private void initView() {

        txt_hand_up = (TextView) findViewById(R.id.txt_hand_up);
        rl_hand_up = (RelativeLayout) findViewById(R.id.rl_hand_up);
        iv_hand_up = (ImageView) findViewById(R.id.iv_hand_up);
        txt_class_begin = (TextView) findViewById(R.id.txt_class_begin);
        txt_go_big_class = (TextView) findViewById(R.id.txt_go_big_class);
        txt_list = (TextView) findViewById(R.id.txt_list);
        txt_disband = (TextView) findViewById(R.id.txt_disband);
        cb_setting = (CheckBox) findViewById(R.id.cb_setting);
        flipCamera = (ImageView) findViewById(R.id.flip_camera);
        eye_protection = findViewById(R.id.eye_protection);
        cb_file_person_media_list = findViewById(R.id.cb_file_person_media_list);
        cb_tool_case = findViewById(R.id.cb_tool_case);
        cb_control = findViewById(R.id.cb_control);
        cb_choose_photo = findViewById(R.id.cb_choose_photo);
        share = findViewById(R.id.share);
        playBackList = findViewById(R.id.playback_list);
        rl_member_list = findViewById(R.id.rl_member_list);
        cb_member_list = findViewById(R.id.cb_member_list);
        cb_speed_mode = findViewById(R.id.cb_speed_mode);
        cl_speed_mode = findViewById(R.id.cl_speed_mode);

        ll_action_bar_container = findViewById(R.id.ll_action_bar_container);
        ll_action_bar_item_notice = findViewById(R.id.ll_action_bar_item_notice);
        view_actionbar_item_notice_line = findViewById(R.id.view_actionbar_item_notice_line);
        ivShareScreen = findViewById(R.id.tk_iv_share_screen);
        ivReportProblem = findViewById(R.id.iv_report_problem);
        iv_actionbar_notice = findViewById(R.id.iv_actionbar_notice);
        tv_actionbar_notice = findViewById(R.id.tv_actionbar_notice);

        re_top_right = findViewById(R.id.re_top_right);
        txt_mao_01 = (TextView) findViewById(R.id.txt_mao_01);
        txt_mao_02 = (TextView) findViewById(R.id.txt_mao_02);
        txt_hour = (TextView) findViewById(R.id.txt_hour);
        txt_min = (TextView) findViewById(R.id.txt_min);
        txt_ss = (TextView) findViewById(R.id.txt_ss);
        tv_statue = findViewById(R.id.tv_statue);
        view_statue = findViewById(R.id.view_statue);

        ll_online_number = findViewById(R.id.ll_online_number);
        tv_online_number = findViewById(R.id.tv_online_number);
        iv_online_number = findViewById(R.id.iv_online_number);


        llyt_time = findViewById(R.id.llyt_time);
        llyt_time_content = findViewById(R.id.llyt_time_content);
        ll_top = findViewById(R.id.ll_top);
        img_back = findViewById(R.id.img_back);
        llyt_back = findViewById(R.id.llyt_back);
        ll_group_discussing = findViewById(R.id.ll_group_discussing);
        tv_group_discussing = findViewById(R.id.tv_group_discussing);

        member_red_tip = findViewById(R.id.member_red_tip);

        title_bar_parent = findViewById(R.id.title_bar_parent);
        ivRefreshRoom = (ImageView) findViewById(R.id.tk_img_refresh_room);

        ivFocusMode = (ImageView) findViewById(R.id.tk_img_focus);//专注模式

        ivChangeNetLine = (ImageView) findViewById(R.id.tk_img_change_net_line);
        llyt_net_line = findViewById(R.id.llyt_net_line);
        tk_line_name = (TextView) findViewById(R.id.tk_line_name);
        iv_arrow_net = (ImageView) findViewById(R.id.iv_arrow_net);


        setViewSize();
    }

    /**
     * Plain views get the click listener and CheckBoxes get the checked-change listener, so one
     * handler can switch on the view id. Call it only after inflation, because every field it uses
     * is set in initView.
     */
    public void initOnClick(View.OnClickListener onClickListener, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        txt_class_begin.setOnClickListener(onClickListener);
        llyt_back.setOnClickListener(onClickListener);
        flipCamera.setOnClickListener(onClickListener);
        llyt_time.setOnClickListener(onClickListener);
        cb_choose_photo.setOnCheckedChangeListener(onCheckedChangeListener);
        cb_control.setOnCheckedChangeListener(onCheckedChangeListener);
        cb_setting.setOnCheckedChangeListener(onCheckedChangeListener);
        cb_file_person_media_list.setOnCheckedChangeListener(onCheckedChangeListener);
        cb_tool_case.setOnCheckedChangeListener(onCheckedChangeListener);
        cb_member_list.setOnCheckedChangeListener(onCheckedChangeListener);
        cb_speed_mode.setOnCheckedChangeListener(onCheckedChangeListener);

        txt_go_big_class.setOnClickListener(onClickListener);
        txt_list.setOnClickListener(onClickListener);
        txt_disband.setOnClickListener(onClickListener);
        ivShareScreen.setOnClickListener(onClickListener);
        ivReportProblem.setOnClickListener(onClickListener);
        rl_hand_up.setOnClickListener(onClickListener);
        eye_protection.setOnCheckedChangeListener(onCheckedChangeListener);
        share.setOnCheckedChangeListener(onCheckedChangeListener);
        playBackList.setOnClickListener(onClickListener);
        ll_action_bar_item_notice.setOnClickListener(onClickListener);
        llyt_net_line.setOnClickListener(onClickListener);
        ivRefreshRoom.setOnClickListener(onClickListener);
    }

    /**
     * Roles 0 and 4 only hide the file/person/media list while sharing and show it again
     * afterwards. Any other role instead hides the photo button while sharing, through
     * onImageUpload(false), and re-runs its checks when sharing stops. The tools popup is told in
     * every case.
     */
    public void onShareScreenTabbarUi(boolean isShare) {
        if (TKRoomManager.getInstance().getMySelf().getRole() == 0 || TKRoomManager.getInstance().getMySelf().getRole() == 4) {
            cb_file_person_media_list.setVisibility(isShare ? GONE : VISIBLE);
        } else {
            onImageUpload(!isShare);
        }

        ToolsPopupWindow.getInstance().screenShare();
    }

    /**
     * The photo button only shows for role 2. Even then, isImgUpload is just the first condition.
     * If the user's properties contain "canupload", its value decides. Otherwise the room setting
     * from RoomControler decides.
     */
    public void onImageUpload(boolean isImgUpload) {
        if (TKRoomManager.getInstance().getMySelf().getRole() != 2) {
            cb_choose_photo.setVisibility(GONE);
            return;
        }

        cb_choose_photo.setVisibility(isImgUpload ? VISIBLE : GONE);

        if (TKRoomManager.getInstance().getMySelf().getProperties().containsKey("canupload")) {
            // A present but non-true "canupload" overrides the room-wide setting, so a per-user
            // flag wins over RoomControler.
            if (!Tools.isTure(TKRoomManager.getInstance().getMySelf().getProperties().get("canupload"))) {
                cb_choose_photo.setVisibility(GONE);
            }
        } else if (!RoomControler.isShowUploadImageCourse()) {
            cb_choose_photo.setVisibility(GONE);
        }
    }

    /**
     * Joins whatever text the three fields hold last, from a countdown tick or updateTime, for
     * example "01:02:05".
     */
    public String getTimeString() {
        return txt_hour.getText().toString() + ":" + txt_min.getText().toString() + ":" + txt_ss.getText().toString();
    }
    /**
     * Pads to at least two digits, so 5 becomes "05", while 123 stays "123". The countdown ticks
     * and updateTime share it.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("00");
    public View view_statue;
    public void onStartNoInClassTime(long current_time) {
        // starttime and current_time are in seconds, because the difference is multiplied by 1000
        // to give the timer's milliseconds. If the class has already started, the difference is
        // zero or negative and the timer finishes at once without a tick, so the digits keep their
        // earlier text.
        long its_time = (RoomInfo.getInstance().starttime - current_time);
        if (countdownToClass != null) {
            countdownToClass.cancel();
            // cancel stops further ticks. onFinish is then called directly, which for this
            // anonymous timer does nothing.
            countdownToClass.onFinish();
            countdownToClass = null;
        }
        // The digits and both colons are made visible before the first tick writes them, so they
        // may briefly show their earlier text.
        txt_hour.setVisibility(VISIBLE);
        txt_min.setVisibility(VISIBLE);
        txt_mao_01.setVisibility(VISIBLE);
        txt_mao_02.setVisibility(VISIBLE);
        txt_ss.setVisibility(VISIBLE);

        countdownToClass = new CountDownTimer(its_time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 固定显示格式“00”
                long countdownTime = millisUntilFinished / 1000;
                // minute and hour are totals, not remainders. For 90061 s this gives minute 1501,
                // hour 25 and day 1.
                long minute = countdownTime / 60;
                long hour = minute / 60;
                long day = hour / 24;
                // With a day or more, hour is reduced modulo 24. In the 90061 s example, seconds
                // become 1, minutes 1 and hours 1, showing 01:01:01 with the day count in the
                // status text.
                if (day > 0) {
                    // 倒计时超过一天，显示天，24小时
                    countdownTime = countdownTime - minute * 60;// 秒数
                    minute = minute - hour * 60;// 分钟
                    hour = hour - day * 24;// 小时

                } else {// 不足1天的显示具体时间
                    // Under a day, hour is left as the total. For example, 3725 s gives 01:02:05.
                    countdownTime = countdownTime - minute * 60;// 秒数
                    minute = minute - hour * 60;// 分钟
                }

                String str_hour = decimalFormat.format(hour);
                String str_min = decimalFormat.format(minute);
                String str_ss = decimalFormat.format(countdownTime);
                txt_hour.setText(str_hour);
                txt_min.setText(str_min);
                txt_ss.setText(str_ss);

                // 仅平板显示倒计时提示文字
                tv_statue.setText(Tools.isPad(mContext) ? mContext.getString(R.string.tk_countdown_to_class) + (day > 0 ? mContext.getString(R.string.tk_countdown_to_class_in_day, String.valueOf(day)) : "") : "");
            }

            @Override
            public void onFinish() {

            }
        };
        countdownToClass.start();
    }

    /**
     * Same teardown as at the start of onStartNoInClassTime. The digits keep their last tick's
     * values, since nothing here resets them.
     */
    public void onStopTime() {
        if (countdownToClass != null) {
            countdownToClass.cancel();
            countdownToClass.onFinish();
            countdownToClass = null;
        }
    }

    /**
     * The tag records that this method hid the tool case. Passing false only shows it again if
     * that tag is set, so a tool case hidden elsewhere is not shown again by mistake. Repeated
     * true calls leave the tag in place.
     */
    public void hideToolView(boolean visible) {
        if (visible) {
            if (cb_tool_case.getVisibility() == VISIBLE) {
                cb_tool_case.setTag(true);
                cb_tool_case.setVisibility(GONE);
            }
        } else {
            if (cb_tool_case.getTag() != null) {
                cb_tool_case.setTag(null);
                cb_tool_case.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The cast assumes the parent is a RelativeLayout, or a ClassCastException follows. Before the
     * view has layout params this returns null.
     */
    public RelativeLayout.LayoutParams getTitleBarLayoutParams() {
        return (RelativeLayout.LayoutParams) getLayoutParams();
    }

    /**
     * In playback the clock is pinned to 00:00:00 and the room time is ignored.
     */
    public void updateTime(boolean isPlayback) {
        if (isPlayback) {
            txt_hour.setText("00");
            txt_min.setText("00");
            txt_ss.setText("00");
            return;
        }
        // localTime is taken as total seconds. For 3725, minute is 62 and hour 1, so the text
        // reads 01, 02 and 05. Hours are not wrapped at 24, and 100 or more hours print as three
        // digits.
        long countdownTime = RoomOperation.localTime;

        long minute = countdownTime / 60;// 时间（分钟）

        long hour = minute / 60;// 显示小时

        String str_hour = decimalFormat.format(hour);
        String str_min = decimalFormat.format(minute - hour * 60);
        String str_ss = decimalFormat.format(countdownTime - minute * 60);
        txt_hour.setText(str_hour);
        txt_min.setText(str_min);
        txt_ss.setText(str_ss);
    }


}
