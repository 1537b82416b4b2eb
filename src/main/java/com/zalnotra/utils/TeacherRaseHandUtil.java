/*
 * Shows the raise-hand control only to a role-0 user in live mode, as a square whose side is 7.5%
 * of the width stored by initControlSize. The count shown is the size of
 * MemberRaiseHandutil.getAllRaseHandList().
 */
package com.zalnotra.utils;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velmeren.room.TKRoomManager;

public class TeacherRaseHandUtil {
    public static int width1;

    public TeacherRaseHandUtil() {
    }

    /**
     * Before the first call to initControlSize, width1 is 0, so the square gets width and height
     * 0.
     */
    public static void initControlShow(boolean isLive, ConstraintLayout rlRasehand, TextView tvRaisehandNumber) {
        if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
            if (isLive) {
                // The cast needs the layout's parent to supply RelativeLayout params; any other
                // type throws ClassCastException. With width1 1920 the side is 144 pixels.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlRasehand.getLayoutParams();
                layoutParams.width = (int)((double)width1 * 0.075D);
                layoutParams.height = (int)((double)width1 * 0.075D);
                rlRasehand.setLayoutParams(layoutParams);
                rlRasehand.setVisibility(View.VISIBLE);
                tvRaisehandNumber.setText("" + MemberRaiseHandutil.getAllRaseHandList().size());
            } else {
                rlRasehand.setVisibility(View.GONE);
            }
        } else {
            rlRasehand.setVisibility(View.GONE);
        }

    }

    public static void initControlSize(int width) {
        width1 = width;
    }
}
