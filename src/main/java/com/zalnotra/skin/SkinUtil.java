/*
 * Applies the classroom skin to the room background and the title bar, using settings read from
 * the RoomInfo singleton. setBackgroundUI(ImageView, ClassRoomTitleBarView) is the entry point. It
 * sets the background image or color first, then restyles the clock and status, the speed and
 * share-screen buttons, the top-right icons, and finally the header color. isDeepColorMode is
 * recomputed by each styling method. setTopBarTimeUi compares it to 1, while the share-screen,
 * speed and top-right methods compare it to 0, so a mode such as 2 gets dark icons there but the
 * light clock styling. Other shared state comes from RoomSession.isClassBegin, TKRoomManager's own
 * user, and static views on ClassRoomTitleBarView.
 */
package com.zalnotra.skin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.view.ClassRoomTitleBarView;
import com.velmeren.room.TKRoomManager;

public class SkinUtil {

    public static SkinUtil mInstance;
    public String TAG = SkinUtil.class.getSimpleName();

    /**
     * Lazily creates the shared instance; the lock on the class object makes concurrent first
     * calls see a single instance.
     */
    public static SkinUtil getInstance() {
        synchronized (SkinUtil.class) {
            if (mInstance == null) {
                mInstance = new SkinUtil();
            }
            return mInstance;
        }
    }


    private void setTitleBarColor(ClassRoomTitleBarView titleBarView) {

        // Only strings longer than 6 characters are applied: "#1A2B3C" (7 chars) is used, while
        // "1A2B3C" (6 chars) is skipped. A longer string that Color.parseColor cannot read makes
        // it throw IllegalArgumentException, which is not caught here.
        if (!TextUtils.isEmpty(RoomInfo.getInstance().getHeaderBackgroundColor())
                && RoomInfo.getInstance().getHeaderBackgroundColor().length() > 6) {
            titleBarView.title_bar_parent.setBackgroundColor(
                    Color.parseColor(RoomInfo.getInstance().getHeaderBackgroundColor()));
        }

    }

    public String getBackgroundColor() {
        // Falls back to black when the configured color is null or empty, since TextUtils.isEmpty
        // treats both alike.
        return TextUtils.isEmpty(RoomInfo.getInstance().getBackgroundcolor()) ? "#000000"
                : RoomInfo.getInstance().getBackgroundcolor();
    }

    /**
     * 控制ui
     *
     * @return 0 for the light skin, otherwise the configured shade icon mode
     */
    public int isDeepColorMode() {
        // With neither a background image nor a background color configured, the light skin (0) is
        // used whatever the shade icon setting says.
        if (TextUtils.isEmpty(RoomInfo.getInstance().getBackgroundimg()) &&
                TextUtils.isEmpty(RoomInfo.getInstance().getBackgroundcolor())
        ) {
            return 0;
        } else {
            try {
                // A null or non-numeric shade icon value makes parseInt throw
                // NumberFormatException; the catch below then turns it into 0, the light skin.
                return Integer.parseInt(RoomInfo.getInstance().getShadeicon());
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    /**
     * 更新ui
     *
     * @param iv_root_bg
     * @param titleBarView
     */
    public void setBackgroundUI(ImageView iv_root_bg, ClassRoomTitleBarView titleBarView) {
        // Each step reads RoomInfo again, so calling this after the room settings change reapplies
        // the whole skin.
        setClassBackground(iv_root_bg);
        setTopBarTimeUi(titleBarView);
        setSpeedModeUI(titleBarView);
        setShareScreenUI(titleBarView);
        setTopRightUI(titleBarView);
        setTitleBarColor(titleBarView);
    }

    /**
     * 教室背景
     *
     * @param imageView
     */
    public void setClassBackground(ImageView imageView) {
        String backgroundimg = RoomInfo.getInstance().getBackgroundimg();
        // An empty image means the color path. The color string comes from getBackgroundColor, so
        // an unset color gives black, and an unparseable one throws.
        if (TextUtils.isEmpty(backgroundimg)) {
            TKLog.d(TAG, "setBackgroundColor:");
            imageView.setBackgroundColor(Color.parseColor(getBackgroundColor()));
        } else {
            TKLog.d(TAG, "setBackgroundImage:" + backgroundimg);
            // Loads the image URL with fitCenter scaling. When an image is set, no background
            // color is applied to the view at all.
            Glide.with(imageView).setDefaultRequestOptions(
                    new RequestOptions().fitCenter())
                    .load(backgroundimg)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide's default behaviour
                            // instead of consuming the event.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide place the loaded drawable into the
                            // ImageView itself.
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }


    /**
     * Holds the callback registered through setDownloadCallBack; it stays null until that setter
     * is called.
     */
    public DownloadCallBack downloadCallBack;

    public void setDownloadCallBack(DownloadCallBack downCallback) {
        // Replaces any previously registered callback; passing null clears it.
        downloadCallBack = downCallback;
    }

    public interface DownloadCallBack {
        void onSuccess();
    }


    /*分享屏幕背景动态配置*/
    public void setShareScreenUI(ClassRoomTitleBarView titleBarView) {
        // Mode 0 picks the light drawable; every other value, including parse fallbacks that are
        // not 0, picks the black one.
        if (isDeepColorMode() == 0) {
            titleBarView.ivShareScreen.setBackgroundResource(R.drawable.tk_select_screen_share_light);
        } else
            titleBarView.ivShareScreen.setBackgroundResource(R.drawable.tk_select_screen_share_black);
    }

    /*加速背景动态配置*/
    public void setSpeedModeUI(ClassRoomTitleBarView titleBarView) {
        if (isDeepColorMode() == 0) {
            // cb_speed_mode is a static field read through the class, so this styles whichever
            // view that field holds rather than a view taken from titleBarView.
            ClassRoomTitleBarView.cb_speed_mode.setBackgroundResource(R.drawable.tk_select_speed_grey);
        } else
            ClassRoomTitleBarView.cb_speed_mode.setBackgroundResource(R.drawable.tk_select_speed_black);
    }


    public void setTimeVisibility(ClassRoomTitleBarView titleBarView, int visibility) {
        // The same visibility is applied to all five clock views so they always appear or
        // disappear together.
        titleBarView.txt_hour.setVisibility(visibility);
        titleBarView.txt_mao_01.setVisibility(visibility);
        titleBarView.txt_min.setVisibility(visibility);
        titleBarView.txt_mao_02.setVisibility(visibility);
        titleBarView.txt_ss.setVisibility(visibility);
    }

    /*头部时间 和 人数背景*/
    @SuppressLint("NewApi")
    public void setTopBarTimeUi(ClassRoomTitleBarView titleBarView) {
        // The context of tv_statue resolves the color resources below. Context.getColor needs API
        // 23, which is why the NewApi lint check is suppressed.
        Context context = titleBarView.tv_statue.getContext();
        boolean isClassBegin = RoomSession.isClassBegin;
        // Only mode 1 gets the dark text styling; 0 and any other value fall through to the light
        // styling in the else branch.
        if (isDeepColorMode() == 1) {
            // Once class has begun, the clock is shown and the status text hidden. Before that,
            // the clock is hidden and the status text is only recolored, so its visibility is left
            // as it was.
            if (isClassBegin) {
                setTimeVisibility(titleBarView, View.VISIBLE);
                titleBarView.tv_statue.setVisibility(View.GONE);
                titleBarView.view_statue.setBackgroundResource(R.drawable.tk_classing_clock_green);
                titleBarView.txt_hour.setTextColor(context.getColor(R.color.color_ff232325));
                titleBarView.txt_mao_01.setTextColor(context.getColor(R.color.color_ff232325));
                titleBarView.txt_min.setTextColor(context.getColor(R.color.color_ff232325));
                titleBarView.txt_mao_02.setTextColor(context.getColor(R.color.color_ff232325));
                titleBarView.txt_ss.setTextColor(context.getColor(R.color.color_ff232325));
            } else {
                setTimeVisibility(titleBarView, View.GONE);
                titleBarView.tv_statue.setTextColor(context.getColor(R.color.color_ff232325));
                titleBarView.view_statue.setBackgroundResource(R.drawable.tk_classing_clock_red);
            }
            // The online-count icon and text are styled whether or not class has begun.
            titleBarView.iv_online_number.setImageResource(R.drawable.tk_icon_people_deepcolor);
            titleBarView.tv_online_number.setTextColor(Color.parseColor("#CC303030"));
        } else {
            if (isClassBegin) {
                setTimeVisibility(titleBarView, View.VISIBLE);
                titleBarView.tv_statue.setVisibility(View.GONE);
                titleBarView.view_statue.setBackgroundResource(R.drawable.tk_classing_clock_grey);
                titleBarView.txt_hour.setTextColor(context.getColor(R.color.color_F2F2F2));
                titleBarView.txt_mao_01.setTextColor(context.getColor(R.color.color_F2F2F2));
                titleBarView.txt_min.setTextColor(context.getColor(R.color.color_F2F2F2));
                titleBarView.txt_mao_02.setTextColor(context.getColor(R.color.color_F2F2F2));
                titleBarView.txt_ss.setTextColor(context.getColor(R.color.color_F2F2F2));
            } else {
                setTimeVisibility(titleBarView, View.GONE);
                titleBarView.tv_statue.setTextColor(context.getColor(R.color.color_F2F2F2));
                titleBarView.view_statue.setBackgroundResource(R.drawable.tk_unclassing_clock_grey);
            }
            titleBarView.iv_online_number.setImageResource(R.drawable.tk_icon_people_grey);
            titleBarView.tv_online_number.setTextColor(Color.parseColor("#F2F2F2"));

        }
    }

    /*右上角信息*/
    public void setTopRightUI(ClassRoomTitleBarView titleBarView) {

        // For roles other than 4, the report button shows when reporting is enabled, unless help
        // hiding is also enabled and the role is 6, 2 or 98. For example, role 2 with both flags
        // true gives GONE, while role 3 with both flags true gives VISIBLE.
        if (RoomControler.isShowReportProblem() && TKRoomManager.getInstance().getMySelf().getRole() != 4) {
            if (RoomControler.isHideShowHelp() && (TKRoomManager.getInstance().getMySelf().getRole() == 6 || TKRoomManager.getInstance().getMySelf().getRole() == 2 || TKRoomManager.getInstance().getMySelf().getRole() == 98)) {
                titleBarView.ivReportProblem.setVisibility(View.GONE);
            } else {
                titleBarView.ivReportProblem.setVisibility(View.VISIBLE);
            }
        } else if (RoomControler.allowAppPatrolReport() && TKRoomManager.getInstance().getMySelf().getRole() == 4) {
            titleBarView.ivReportProblem.setVisibility(View.VISIBLE);
        } else {
            // Reached when reporting is off for a non-4 role, or when patrol reporting is off for
            // role 4.
            titleBarView.ivReportProblem.setVisibility(View.GONE);
        }

        // Mode 0 gets the grey icon set with light "#F2F2F2" text; any other mode gets the black
        // set with dark "#FF232325" text and a semi-transparent "#80232325" divider.
        if (isDeepColorMode() == 0) {
            titleBarView.ivRefreshRoom.setBackgroundResource(R.drawable.tk_img_force_refresh);
            titleBarView.ivChangeNetLine.setBackgroundResource(R.drawable.tk_img_change_net_line);
            titleBarView.iv_arrow_net.setImageResource(R.drawable.tk_arrow_down);
            titleBarView.ivReportProblem.setBackgroundResource(R.drawable.tk_report_problem_grey);
            titleBarView.cb_member_list.setBackgroundResource(R.drawable.tk_selector_member_list_grey);
            titleBarView.cb_file_person_media_list.setBackgroundResource(R.drawable.tk_selector_file_person_media_list_grey);
            titleBarView.share.setBackgroundResource(R.drawable.tk_selector_share_grey);
            // cb_tool_case and cb_control are static fields, so they are styled through the class
            // rather than through titleBarView, as with the speed button.
            ClassRoomTitleBarView.cb_tool_case.setBackgroundResource(R.drawable.tk_selector_tool_case_grey);
            ClassRoomTitleBarView.cb_control.setBackgroundResource(R.drawable.tk_selector_control_grey);
            titleBarView.cb_choose_photo.setBackgroundResource(R.drawable.tk_selector_choose_photo_grey);
            titleBarView.eye_protection.setBackgroundResource(R.drawable.tk_selector_eye_protection_grey);
            titleBarView.cb_setting.setBackgroundResource(R.drawable.tk_selector_setting_protection_grey);
            titleBarView.img_back.setImageResource(R.drawable.icon_back_grey);
            titleBarView.flipCamera.setImageResource(R.drawable.tk_flip_camera_grey);
            titleBarView.playBackList.setBackgroundResource(R.drawable.tk_selector_playback_list_grey);
            titleBarView.iv_actionbar_notice.setBackgroundResource(R.drawable.tk_ic_notice_grey);
            titleBarView.tv_actionbar_notice.setTextColor(Color.parseColor("#F2F2F2"));
            titleBarView.tk_line_name.setTextColor(Color.parseColor("#F2F2F2"));
            titleBarView.view_actionbar_item_notice_line.setBackgroundColor(Color.parseColor("#F2F2F2"));
        } else {
            titleBarView.ivRefreshRoom.setBackgroundResource(R.drawable.tk_img_force_refresh_gray);
            titleBarView.ivChangeNetLine.setBackgroundResource(R.drawable.tk_img_change_net_line_gray);
            titleBarView.iv_arrow_net.setImageResource(R.drawable.tk_arrow_down_grey);
            titleBarView.ivReportProblem.setBackgroundResource(R.drawable.tk_report_problem_black);
            titleBarView.cb_member_list.setBackgroundResource(R.drawable.tk_selector_member_list_black);
            titleBarView.cb_file_person_media_list.setBackgroundResource(R.drawable.tk_selector_file_person_media_list_black);
            titleBarView.share.setBackgroundResource(R.drawable.tk_selector_share_black);
            ClassRoomTitleBarView.cb_tool_case.setBackgroundResource(R.drawable.tk_selector_tool_case_black);
            ClassRoomTitleBarView.cb_control.setBackgroundResource(R.drawable.tk_selector_control_black);
            titleBarView.cb_choose_photo.setBackgroundResource(R.drawable.tk_selector_choose_photo_black);
            titleBarView.eye_protection.setBackgroundResource(R.drawable.tk_selector_eye_protection_black);
            titleBarView.cb_setting.setBackgroundResource(R.drawable.tk_selector_setting_protection_black);
            titleBarView.img_back.setImageResource(R.drawable.icon_back_black);
            titleBarView.flipCamera.setImageResource(R.drawable.tk_flip_camera_black);
            titleBarView.playBackList.setBackgroundResource(R.drawable.tk_selector_playback_list_black);
            titleBarView.iv_actionbar_notice.setBackgroundResource(R.drawable.tk_ic_notice_deepcolor);
            titleBarView.tv_actionbar_notice.setTextColor(Color.parseColor("#FF232325"));
            titleBarView.tk_line_name.setTextColor(Color.parseColor("#FF232325"));
            titleBarView.view_actionbar_item_notice_line.setBackgroundColor(Color.parseColor("#80232325"));
        }
    }

    /**
     * Takes the image URL and color as arguments instead of reading RoomInfo. With no URL, the
     * color is painted on view, not on iv_root_bg, and it defaults to black when empty. With a
     * URL, the image goes into iv_root_bg and the background of view is left unchanged.
     */
    public void setBackgroundUI(View view, ImageView iv_root_bg, String url, String backgroundColor) {
        if (TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(backgroundColor)) {
                view.setBackgroundColor(Color.parseColor("#000000"));
            } else {
                // Unlike setTitleBarColor there is no length check here, so any non-empty string
                // that Color.parseColor rejects throws.
                view.setBackgroundColor(Color.parseColor(backgroundColor));
            }
        } else {
            // Uses the same fitCenter scaling as setClassBackground but registers no listener, so
            // Glide's default handling applies.
            Glide.with(iv_root_bg).setDefaultRequestOptions(
                    new RequestOptions().fitCenter())
                    .load(url)
                    .into(iv_root_bg);
        }
    }
}
