/*
 * Shows the room's member list in a side panel at the top-end corner of the anchor's window, half
 * the screen wide and full height. The PopupWindow, ListView and adapter are built on the first
 * call and kept; later calls refill the same users list from RoomSession and notify the adapter
 * before showing again.
 */
package com.zalnotra.viewutils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velmeren.room.entity.RoomUser;
import com.zalnotra.adapter.MemberListAdapter;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.ScreenScale;

import java.util.ArrayList;

/**
 * 花名册弹窗：列出房间内的学生
 */
public class MemberListPopupWindowUtils {

    private final Activity activity;
    private PopupWindow popupWindow;
    private MemberListAdapter adapter;
    private final ArrayList<RoomUser> users = new ArrayList<>();

    public MemberListPopupWindowUtils(Activity activity) {
        this.activity = activity;
    }

    public void showPopupWindow(View anchor) {
        if (activity.isFinishing()) {
            return;
        }
        // users is a snapshot copied from the static RoomSession.memberList after asking the
        // session for the list, so later changes in the session show only on the next call.
        RoomSession.getInstance().getMemberList();
        users.clear();
        users.addAll(RoomSession.memberList);
        if (popupWindow == null) {
            ListView listView = new ListView(activity);
            listView.setBackgroundColor(Color.WHITE);
            adapter = new MemberListAdapter(activity, users, null, false);
            listView.setAdapter(adapter);
            // Focusable together with outside-touchable lets a tap outside the panel dismiss it.
            popupWindow = new PopupWindow(listView, ScreenScale.getScreenWidth() / 2, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
        } else {
            adapter.notifyDataSetChanged();
        }
        popupWindow.showAtLocation(anchor, Gravity.END | Gravity.TOP, 0, 0);
    }

    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
