/*
 * Builds and shows one shared settings drop-down for a classroom screen, anchored under a toolbar
 * view, and handles taps on its rows. showPopupWindow stores the context and anchor, inflates the
 * pad or phone layout through initWindow only when no window exists, positions the arrow and
 * window, then syncs the camera and eye-mode controls with the hosting activity. updateUiWithRole
 * picks which rows appear from the user's role, room flags and stored preferences. onClick toggles
 * switches, persists them, pushes new publish states or opens a sub-window and dismisses this one.
 * dissmis drops the window, so the next show rebuilds the view and rereads stored values; the
 * context must be a BaseClassRoomActivity that is also a TKBaseActivity, because several paths
 * cast it.
 */
package com.zalnotra.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.LocationMessagePopupWindow;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.BaseClassRoomActivity;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.ui.activity.WebViewActivity;
import com.zalnotra.ui.view.BasePopupWindow;
import com.zalnotra.utils.DoubleShotUtils;
import com.zalnotra.utils.SharePreferenceUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.TKVideoMirrorMode;

/**
 * Registered as the click listener for every tappable row in initWindow; onClick dispatches on the
 * clicked view's id.
 */
public class SettingPopupWindow implements View.OnClickListener {
    public View contentView;
    public ImageView upArr;
    /**
     * Layout params of the arrow image, kept so each show can swap its alignment rule between
     * centred and right-aligned.
     */
    public RelativeLayout.LayoutParams arr;
    /**
     * Replaced on every showPopupWindow call; methods that inflate, read preferences or cast the
     * activity need at least one show first.
     */
    public Context mContext;
    /**
     * Anchor view handed on to the sub-windows opened from onClick.
     */
    public View mView;

    public TextView tvSettingBeauty;
    public TextView tvSettingAnim;

    public LinearLayout setting_wifi_ll,eye_promotion_ll ,camera_ll;

    public View iv_setting_wifi,iv_setting_fanyi,iv_setting_privacy,iv_camera,iv_eyepromotion;
    public CheckBox eyemode_iv;

    public TextView location_tv;
    public ImageView notification_iv,disable_camera_iv,disable_audio_iv;
    /**
     * Loaded from stored preferences on each rebuild and written back on each toggle, so the
     * switch keeps its state after dismissal.
     */
    public boolean isOpenMemberNotification = false;  //是否开启进教室後自动开启成员消息通知
    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully built object.
     */
    public static volatile SettingPopupWindow instance;
    /**
     * Null until the first show and again after dissmis; a null value is what makes
     * showPopupWindow rebuild the view.
     */
    public BasePopupWindow settingPop;
    public LinearLayout privacy_protocol_ll;
    public LinearLayout llVideoMirror;
    public TextView tvVideoMirror;
    public View viewVideoMirrorLine;

    /**
     * Kept on the singleton so a rebuilt window reapplies the last values given to the visibility
     * setters below.
     */
    public boolean isShowEyepro;
    public boolean isShowCamera;
    public LinearLayout ll_setting_buttom;
    public LinearLayout setting_fanyi_ll;
    public View notification_v;

    public LinearLayout setting_location_ll ;


    public View tv_setting_location_icon;
    public TextView fanyi_tv;
    public LinearLayout notification_ll;
    public TextView camera_back;
    public TextView camera_front;

    /**
     * The check stops later direct construction; getInstance assigns instance only after this
     * constructor returns, so the first construction passes.
     */
    public SettingPopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * The outer test skips the lock once the object exists; the inner test stops two threads that
     * both saw null from each building one.
     */
    public static SettingPopupWindow getInstance() {
        if (instance == null) {
            synchronized (SettingPopupWindow.class) {
                if (instance == null) {
                    instance = new SettingPopupWindow();
                }
            }
        }
        return instance;
    }

    public OnDisMissListener onDisMissListener;
    /**
     * Refreshed from the local user's state on rebuild for roles 0, 2 and 98 and in onUpdateUi,
     * and flipped on each tap of its switch.
     */
    public boolean disableCamera = false;
    /**
     * Never read from room state here, so it keeps its last toggled value across rebuilds for the
     * life of the singleton.
     */
    public boolean disableAudio = false;

    /**
     * Inflates the layout, looks up every view, wires listeners and creates the window; returns
     * without building anything when no context is set.
     */
    private void initWindow() {
        if(mContext == null){
            return;
        }
        if(Tools.isPad(mContext)){
            contentView = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_setting_pop, null);
        }else {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_setting_pop_phone, null);
        }

        ScreenScale.scaleView(contentView,"SettingPopupWindow");
        upArr = (ImageView) contentView.findViewById(R.id.up_arr);
        ConstraintLayout pop = contentView.findViewById(R.id.tools_lin_root);
        RelativeLayout.LayoutParams imgParam = (RelativeLayout.LayoutParams) pop.getLayoutParams();
        // Shifts the panel up by ten density units, e.g. 30 px at density 3, relative to its place
        // in the RelativeLayout.
        imgParam.topMargin = -(int) (10 * ScreenScale.getAndroiodDensity());
        pop.setLayoutParams(imgParam);
        arr = (RelativeLayout.LayoutParams) upArr.getLayoutParams();

        tvSettingBeauty = (TextView) contentView.findViewById(R.id.tv_setting_beauty);
        tvSettingAnim = (TextView) contentView.findViewById(R.id.tv_setting_anim);
        setting_wifi_ll = (LinearLayout) contentView.findViewById(R.id.setting_wifi_ll);
        eye_promotion_ll = contentView.findViewById(R.id.eye_mode_ll);
        camera_ll = contentView.findViewById(R.id.camera_ll);
        iv_setting_wifi = contentView.findViewById(R.id.wifi_line);
        iv_setting_fanyi= contentView.findViewById(R.id.fanyi_line);
        iv_setting_privacy= contentView.findViewById(R.id.privacy_protocol_line);
        iv_camera = contentView.findViewById(R.id.iv_camera);
        iv_eyepromotion = contentView.findViewById(R.id.iv_eyepro);

        ll_setting_buttom = (LinearLayout) contentView.findViewById(R.id.ll_setting_buttom);
        setting_fanyi_ll = (LinearLayout) contentView.findViewById(R.id.setting_fanyi_ll);

        privacy_protocol_ll = (LinearLayout) contentView.findViewById(R.id.privacy_protocol_ll);
        fanyi_tv = (TextView) contentView.findViewById(R.id.fanyi_tv);

        setting_location_ll = (LinearLayout) contentView.findViewById(R.id.setting_location_ll);
        tv_setting_location_icon = contentView.findViewById(R.id.location_line);
        notification_iv = contentView.findViewById(R.id.notification_iv);
        location_tv = contentView.findViewById(R.id.location_tv);
        disable_camera_iv = contentView.findViewById(R.id.disable_camera_iv);
        notification_ll = contentView.findViewById(R.id.notification_ll);
        notification_v = contentView.findViewById(R.id.notification_v);
        disable_audio_iv = contentView.findViewById(R.id.disable_audio_iv);
        eyemode_iv = contentView.findViewById(R.id.eyemode_iv);
        camera_back = contentView.findViewById(R.id.camera_back);
        camera_front = contentView.findViewById(R.id.camera_front);
        llVideoMirror = contentView.findViewById(R.id.tk_video_mirror_ll);
        tvVideoMirror = contentView.findViewById(R.id.tk_video_mirror_tv);
        viewVideoMirrorLine = contentView.findViewById(R.id.tk_mirror_line);
        // The disable-camera row and its divider are made visible only here, when the room allows
        // it and the role is 0, 2 or 98; otherwise they keep the layout's own visibility.
        if (RoomControler.isDisablecamera()) {
            if (TKRoomManager.getInstance().getMySelf().getRole() == 0
                    || TKRoomManager.getInstance().getMySelf().getRole() == 2
                    || TKRoomManager.getInstance().getMySelf().getRole() == 98) {
                disableCamera = TKRoomManager.getInstance().getMySelf().isDisableVideo();
                disable_camera_iv.setImageResource(disableCamera ? R.drawable.tk_allaction_switch_open_icon : R.drawable.tk_allaction_switch_close_icon);
                disable_audio_iv.setImageResource(disableAudio ? R.drawable.tk_allaction_switch_open_icon : R.drawable.tk_allaction_switch_close_icon);
                contentView.findViewById(R.id.ll_disable_camera).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.view_disable_camera).setVisibility(View.VISIBLE);
            }
        }

        isOpenMemberNotification = SharePreferenceUtil.getBoolean(mContext, "isOpenMemberNotification", false);
        notification_iv.setImageResource(isOpenMemberNotification ? R.drawable.tk_allaction_switch_open_icon : R.drawable.tk_allaction_switch_close_icon);

        setting_location_ll.setOnClickListener(this);
        setting_fanyi_ll.setOnClickListener(this);
        privacy_protocol_ll.setOnClickListener(this);
        setting_wifi_ll.setOnClickListener(this);
        tvSettingAnim.setOnClickListener(this);
        tvSettingBeauty.setOnClickListener(this);
        notification_iv.setOnClickListener(this);
        disable_camera_iv.setOnClickListener(this);
        disable_audio_iv.setOnClickListener(this);
        llVideoMirror.setOnClickListener(this);
        camera_front.setOnClickListener(this);
        camera_back.setOnClickListener(this);

        settingPop = new BasePopupWindow(mContext);


        // Each check change is copied to the title bar's eye-protection control; showPopupWindow
        // copies the other way when opening, so the two stay in step.
        eyemode_iv.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ((BaseClassRoomActivity)mContext).titleBarView.eye_protection.setChecked(isChecked);
        });

        // Runs before the content is attached, so row visibility is settled at build time.
        updateUiWithRole();
        contentView.findViewById(R.id.ll_disable_camera).getVisibility();
        // Width comes from scaling 390 by screen width; showPopupWindow uses this width both to
        // choose the arrow alignment and to compute the horizontal offset.
        settingPop.setWidth(ScreenScale.getScaleValueByWidth(390));
        settingPop.setContentView(contentView);
        // A non-null background together with outside-touchable lets a touch outside dismiss the
        // window; not focusable leaves key input with the activity.
        settingPop.setBackgroundDrawable(new BitmapDrawable());
        settingPop.setFocusable(false);
        settingPop.setOutsideTouchable(true);

    }

    /**
     * The mirror row and its divider show only for roles 0 and 2, labelled from the stored mirror
     * mode.
     */
    private void setMirrorUi() {
        if (TKRoomManager.getInstance().getMySelf().getRole() == 0
                || TKRoomManager.getInstance().getMySelf().getRole() == 2) {
            String sValue = SharePreferenceUtil.getString(mContext, "tk_video_mirror", "");
            String sValue_ = mContext.getString(R.string.tk_only_front_facing_camera);

            // The stored string is compared with enum constant names; an empty default or any
            // unmatched value falls to the last branch, so a stored TKVideoMirrorModeEnable shows
            // the on label while an empty value shows the front-camera-only label.
            if (sValue.equals(TKVideoMirrorMode.TKVideoMirrorModeAuto.name())) {
                sValue_ = mContext.getString(R.string.tk_only_front_facing_camera);
            } else if (sValue.equals(TKVideoMirrorMode.TKVideoMirrorModeEnable.name())) {
                sValue_ = mContext.getString(R.string.tk_on);
            } else if (sValue.equals(TKVideoMirrorMode.TKVideoMirrorModeDisabled.name())) {
                sValue_ = mContext.getString(R.string.tk_off);
            } else {
                sValue_ = mContext.getString(R.string.tk_only_front_facing_camera);
            }
            tvVideoMirror.setText(sValue_);
            llVideoMirror.setVisibility(View.VISIBLE);
            viewVideoMirrorLine.setVisibility(View.VISIBLE);
        } else {
            llVideoMirror.setVisibility(View.GONE);
            viewVideoMirrorLine.setVisibility(View.GONE);
        }
    }

    /**
     * Dismissing a showing window fires its dismiss listener; the reference is dropped in every
     * case, forcing the next show to inflate a fresh view.
     */
    public void dissmis() {
        if (settingPop != null && settingPop.isShowing()) {
            settingPop.dismiss();
        }
        settingPop = null;
    }

    public boolean isShowing() {
        return (settingPop != null && settingPop.isShowing());
    }

    public void setOnDisMissListener(OnDisMissListener onDisMissListener) {
        this.onDisMissListener = onDisMissListener;
    }

    /**
     * Context and anchor are replaced on each call; isHaiping is not read.
     */
    public void showPopupWindow(Context mmContext, View v, View root, View parent, boolean isHaiping) {
        mContext = mmContext;
        mView = v;
        if (settingPop == null) {
            initWindow();
        }
        // Anchor width, used to centre the window and arrow on the anchor.
        int length = root.getMeasuredWidth();
        contentView.measure(0, 0);
        // Both rules are cleared first because the params object persists between shows and would
        // otherwise keep the rule from the previous placement.
        arr.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        arr.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Example: parent width 1000, anchor right edge 900 leaves 100 px; with a popup width of
        // 390, half is 195, so the arrow is right-aligned with right margin 1000 − 900 + 60/2 −
        // 20/2 + 20 = 140 for a 60 px anchor and a 20 px arrow.
        if (((View) root.getParent()).getWidth() - root.getRight() > (settingPop.getWidth() / 2)) {
            arr.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            arr.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            arr.setMargins(0, 0, (parent.getMeasuredWidth() - root.getRight() + length / 2 - arr.width / 2 + 20), 0);
        }
        if (settingPop != null) {
            // The x offset puts the window's centre over the anchor's centre: width 390 and anchor
            // 60 give −195 + 30 = −165.
            settingPop.showAsDropDown(root, -settingPop.getWidth() / 2 + length / 2, ScreenScale.getScaleValueByHeight(10));

        }
        // Set again on every show; the outer listener is read at dismiss time, so a later
        // setOnDisMissListener still takes effect.
        settingPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (onDisMissListener != null) {
                    onDisMissListener.onDisMiss();
                }
            }
        });
        // Highlights front or back from the activity's current camera flag.
        setCameraUI(((TKBaseActivity)mContext).isFrontCamera);//设置双摄像头的按钮状态
        // Setting the checkbox fires its change listener, which writes the same value back to the
        // title bar control.
        if (((BaseClassRoomActivity)mContext).titleBarView.eye_protection != null){
            eyemode_iv.setChecked(((BaseClassRoomActivity) mContext).titleBarView.eye_protection.isChecked());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.notification_iv) {
            // Flips the flag, redraws the switch, then stores it under isOpenMemberNotification
            // for the next rebuild.
            isOpenMemberNotification = !isOpenMemberNotification;
            notification_iv.setImageResource(isOpenMemberNotification ? R.drawable.tk_allaction_switch_open_icon : R.drawable.tk_allaction_switch_close_icon);
            SharePreferenceUtil.putBoolean(mContext, "isOpenMemberNotification", isOpenMemberNotification);
        }
        else if (v.getId() == R.id.setting_fanyi_ll) {
            // Each sub-window gets the same anchor and activity and is shown first; this window is
            // then dismissed and discarded.
            TranslationLanguagePopupWindow.getInstance().setViewAndActivity(mView, (Activity) mContext);
            TranslationLanguagePopupWindow.getInstance().showPopupWindow();
            dissmis();
        }
        else if (v.getId() == R.id.setting_wifi_ll) {
            NetworkStatusPopupWindow.getInstance().setViewAndActivity(mView, (Activity) mContext);
            NetworkStatusPopupWindow.getInstance().showPopupWindow();
            dissmis();

        }
        else if (v.getId() == R.id.setting_location_ll){
            LocationMessagePopupWindow.getInstance().setViewAndActivity(mView, (Activity) mContext);
            LocationMessagePopupWindow.getInstance().showPopupWindow();
            dissmis();
        }
        else if (v.getId() == R.id.disable_camera_iv) {
            // Flips the flag, redraws the switch, tells the room manager, then stores
            // tk_disablevideo synchronously with commit.
            disableCamera = !disableCamera;
            disable_camera_iv.setImageResource(disableCamera ? R.drawable.tk_allaction_switch_open_icon : R.drawable.tk_allaction_switch_close_icon);
            TKRoomManager.getInstance().disableVideoDevice(disableCamera);

            SharedPreferences sharedPreferences = mContext.getSharedPreferences("RoomNuberAndNick",
                    Context.MODE_PRIVATE); // 私有数据
            SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
            editor.putBoolean("tk_disablevideo", disableCamera);
            editor.commit();

            // A new state is pushed only when re-enabling the camera, while publishing, with the
            // class begun or released early, and role other than 98; publish state 1 becomes 3, 4
            // becomes 2 and any other value is sent unchanged.
            if ((RoomSession.isClassBegin || RoomControler.isReleasedBeforeClass()) && TKRoomManager.getInstance().getMySelf().getPublishState() > 0 && TKRoomManager.getInstance().getMySelf().getRole() != 98) {
                int publishState = TKRoomManager.getInstance().getMySelf().getPublishState();
                if (!disableCamera) {
                    DoubleShotUtils.getInstance().pushNewStateMain(TKRoomManager.getInstance().getMySelf(), RoomPubMsgToIdUtil.getInstance().getToAll(), publishState == 1 ? 3 : publishState == 4 ? 2 : publishState);
                }
            }

            // The listener gets the new flag before class begins, or in room type 4 with layout 13
            // at any time.
            if (!RoomSession.isClassBegin || ((RoomInfo.getInstance().getRoomType() == 4) && (RoomInfo.getInstance().getRoomlayout() == 13))) {
                if (onDisMissListener != null)
                    onDisMissListener.openMyVideo(disableCamera);
            }
        } else if (v.getId() == R.id.disable_audio_iv) {
            // Same toggle pattern as the camera switch, followed by the audio publish-state push
            // below.
            disableAudio = !disableAudio;
            disable_audio_iv.setImageResource(disableAudio ? R.drawable.tk_allaction_switch_open_icon : R.drawable.tk_allaction_switch_close_icon);
            TKRoomManager.getInstance().disableAudioDevice(disableAudio);

            SharedPreferences sharedPreferences = mContext.getSharedPreferences("RoomNuberAndNick",
                    Context.MODE_PRIVATE); // 私有数据
            SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
            editor.putBoolean("tk_disablevideo", disableCamera);
            editor.commit();

            // Audio publish-state mapping. When disabling, 3 becomes 2 and 1 becomes 4. When
            // enabling, 2 becomes 3 and 4 becomes 1. Any other state is sent unchanged. Nothing is
            // sent when not publishing.
            if (TKRoomManager.getInstance().getMySelf().getPublishState() > 0) {
                int publishState = TKRoomManager.getInstance().getMySelf().getPublishState();
                DoubleShotUtils.getInstance().pushNewStateMain(TKRoomManager.getInstance().getMySelf(), RoomPubMsgToIdUtil.getInstance().getToAll(), disableAudio ? (publishState == 3 ? 2 : publishState == 1 ? 4 : publishState) : (publishState == 2 ? 3 : publishState == 4 ? 1 : publishState));
            }

        }
        else if (v.getId() == R.id.privacy_protocol_ll){
            // Opens the web view activity with type extra "2"; unlike the sub-window rows, this
            // leaves the settings window open.
            Intent intent = new Intent(mContext,WebViewActivity.class);
            intent.putExtra("type","2");
            mContext.startActivity(intent);
        } else if (v.getId() == R.id.tk_video_mirror_ll) {
            // Same open-then-dismiss pattern as the other sub-window rows.
            VideoMirrorPopupWindow.getInstance().setViewAndActivity(mView, (Activity) mContext);
            VideoMirrorPopupWindow.getInstance().showPopupWindow();
            dissmis();

        } else if (v.getId() == R.id.camera_back){
            // Acts only when the front camera is active; the title bar's flip button does the
            // switch, and the flag is read again after the click so the highlight follows whatever
            // value the click left.
            if (((TKBaseActivity) mContext).isFrontCamera){
                ((BaseClassRoomActivity) mContext).titleBarView.flipCamera.performClick();
                setCameraUI(((TKBaseActivity) mContext).isFrontCamera);
            }

        }
        else if (v.getId() == R.id.camera_front){
            // Mirror of the back-camera case: flips only while the back camera is active.
            if (!((TKBaseActivity) mContext).isFrontCamera){
                ((BaseClassRoomActivity) mContext).titleBarView.flipCamera.performClick();
                setCameraUI(((TKBaseActivity) mContext).isFrontCamera);
            }
        }
    }

    /**
     * count tallies how many of the four optional rows (network, translation, location, privacy)
     * end up hidden; each block adds at most one, so it ranges from 0 to 4.
     */
    public void updateUiWithRole() {
        setMirrorUi();

        int count = 0;
        // For role 2 the network row needs both the room not hiding it and the class begun or
        // released early.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 2) {

            if (RoomControler.isHideStudentWifiStatus()) { //老师设置  隐藏wifi信号
                setting_wifi_ll.setVisibility(View.GONE);
                iv_setting_wifi.setVisibility(View.GONE);
                count++;
            } else {
                if (RoomSession.isClassBegin || RoomControler.isReleasedBeforeClass()) { //上课延迟加入也显示信号
                    setting_wifi_ll.setVisibility(View.VISIBLE);
                    iv_setting_wifi.setVisibility(View.VISIBLE);
                } else {
                    setting_wifi_ll.setVisibility(View.GONE);
                    iv_setting_wifi.setVisibility(View.GONE);
                    count++;
                }

            }
        } else if (TKRoomManager.getInstance().getMySelf().getRole() == 4
                || TKRoomManager.getInstance().getMySelf().getRole() == 98
                || TKRoomManager.getInstance().getMySelf().getRole() == 6) {
            // Roles 4, 98 and 6 never see the network row.
            setting_wifi_ll.setVisibility(View.GONE);
            iv_setting_wifi.setVisibility(View.GONE);
            count++;
        } else {
            // Any other role sees the network row only once class has begun or when released
            // early.
            if (RoomSession.isClassBegin || RoomControler.isReleasedBeforeClass()) { //上课延迟加入也显示信号
                setting_wifi_ll.setVisibility(View.VISIBLE);
                iv_setting_wifi.setVisibility(View.VISIBLE);
            } else {
                setting_wifi_ll.setVisibility(View.GONE);
                iv_setting_wifi.setVisibility(View.GONE);
                count++;
            }
        }
        if (com.zalnotra.room.RoomControler.isHideChatButton()) {
            setting_fanyi_ll.setVisibility(View.GONE);
            iv_setting_fanyi.setVisibility(View.GONE);
            count++;
        } else {
            setting_fanyi_ll.setVisibility(View.VISIBLE);
            iv_setting_fanyi.setVisibility(View.VISIBLE);
        }
        // A room whose ipType is 1 hides the location row; a null room entity keeps it visible.
        if(TKRoomManager.getInstance().getRoomEntity()!= null && TKRoomManager.getInstance().getRoomEntity().getIpType() == 1){ //局域网隐藏位置信息
            setting_location_ll.setVisibility(View.GONE);
            tv_setting_location_icon.setVisibility(View.GONE);
            count++;
        } else {
            setting_location_ll.setVisibility(View.VISIBLE);
            tv_setting_location_icon.setVisibility(View.VISIBLE);
            // Shows the first address only, as country and locality joined by a space, e.g. a
            // country name followed by a city; with no usable address the layout text stays.
            if (TKRoomManager.getInstance().getAddressList() != null && !TKRoomManager.getInstance().getAddressList().isEmpty() && TKRoomManager.getInstance().getAddressList().get(0) != null) {
                location_tv.setText(TKRoomManager.getInstance().getAddressList().get(0).getCountryName() + " " + TKRoomManager.getInstance().getAddressList().get(0).getLocality());
            }

        }

        // The privacy row depends on the Privacy_Agreement flag in the RoomNuberAndNick
        // preferences.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("RoomNuberAndNick",
                Context.MODE_PRIVATE); // 私有数据

        if (sharedPreferences.getBoolean("Privacy_Agreement", false)){ //是否点击过隐私条款   有点击-true  没点击-false
            privacy_protocol_ll.setVisibility(View.VISIBLE);
            iv_setting_privacy.setVisibility(View.VISIBLE);
        }else {
            privacy_protocol_ll.setVisibility(View.GONE);
            iv_setting_privacy.setVisibility(View.GONE);
            count++;
        }

        // Example: role 4, chat hidden, ipType 1 and no privacy flag give 4 hidden rows, so the
        // whole bottom section is hidden; with any row left, the section keeps its layout
        // visibility.
        if (count == 4){
            ll_setting_buttom.setVisibility(View.GONE);
        }

        // An empty stored name shows the system-language label instead.
        String languageName = SharePreferenceUtil.getString(mContext , "languageName","");
        if (TextUtils.isEmpty(languageName)){
            fanyi_tv.setText(mContext.getString(R.string.operating_system_language));
        }else {
            fanyi_tv.setText(languageName);
        }

        // The member-notification row appears for role 0 only.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
            notification_ll.setVisibility(View.VISIBLE);
            notification_v.setVisibility(View.VISIBLE);
        } else {
            notification_ll.setVisibility(View.GONE);
            notification_v.setVisibility(View.GONE);
        }

        // The eye-protection row needs the stored flag and any role except 0.
        if (eye_promotion_ll != null) {
            eye_promotion_ll.setVisibility(isShowEyepro && TKRoomManager.getInstance().getMySelf().getRole() != 0 ? View.VISIBLE : View.GONE);
            iv_eyepromotion.setVisibility(isShowEyepro && TKRoomManager.getInstance().getMySelf().getRole() != 0 ? View.VISIBLE : View.GONE);
        }
        if (camera_ll != null) {
            camera_ll.setVisibility(isShowCamera ? View.VISIBLE: View.GONE);
            iv_camera.setVisibility(isShowCamera ? View.VISIBLE: View.GONE);
        }

    }

    /**
     * onDisMiss fires on every dismissal of the window; openMyVideo receives the new disableCamera
     * value after a toggle.
     */
    public interface OnDisMissListener {
        void onDisMiss();

        void openMyVideo(boolean isopen);
    }

    /**
     * The camera switch is refreshed from room state only when the switch view itself is visible;
     * the camera highlight is always redrawn, so a prior show is required for the context cast.
     */
    public void onUpdateUi() {
        if (disable_camera_iv != null && disable_camera_iv.getVisibility() == View.VISIBLE) {
            disableCamera = TKRoomManager.getInstance().getMySelf().isDisableVideo();
            disable_camera_iv.setImageResource(disableCamera  ? R.drawable.tk_allaction_switch_open_icon : R.drawable.tk_allaction_switch_close_icon);
        }

        setCameraUI(((TKBaseActivity) mContext).isFrontCamera);

    }

    /**
     * Hides only the privacy row and divider; count and the bottom section are not revisited, and
     * a rebuild reapplies the stored flag.
     */
    public void hiddenPrivacy(){
        if (privacy_protocol_ll != null && iv_setting_privacy != null){
            privacy_protocol_ll.setVisibility(View.GONE);
            iv_setting_privacy.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the flag for later rebuilds and applies it now if the views exist; unlike
     * updateUiWithRole, it does not also check for role 0.
     */
    public void setEyePromotionVisiable(boolean visiable){
        this.isShowEyepro = visiable;
        if (eye_promotion_ll != null){
            eye_promotion_ll.setVisibility(visiable ? View.VISIBLE: View.GONE);
            iv_eyepromotion.setVisibility(visiable ? View.VISIBLE: View.GONE);

        }
    }

    /**
     * Stores the flag for later rebuilds and applies it now if the views exist.
     */
    public void setCamaraVisiable(boolean visiable){
        this.isShowCamera = visiable;
        if (camera_ll != null){
            camera_ll.setVisibility(visiable ? View.VISIBLE: View.GONE);
            iv_camera.setVisibility(visiable ? View.VISIBLE:View.GONE);

        }
    }

    /**
     * Gives the selected background to exactly one of the two camera buttons and the unselected
     * background to the other.
     */
    public void setCameraUI(boolean isfront){
        if (isfront){
            camera_front.setBackgroundResource(R.drawable.shape_camera_select_bg);
            camera_back.setBackgroundResource(R.drawable.shape_camera_unselect_bg);
        }else {
            camera_back.setBackgroundResource(R.drawable.shape_camera_select_bg);
            camera_front.setBackgroundResource(R.drawable.shape_camera_unselect_bg);

        }
    }

}
