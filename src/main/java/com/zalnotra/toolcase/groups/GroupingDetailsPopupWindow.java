/*
 * Base for the grouping detail windows. It stores the host activity and content view, hides or
 * shows that view on minimize, and wraps a confirmation dialog. In the dialog, either button first
 * dismisses the dialog. On confirm, type 1 then asks the room manager to leave the group. After
 * that, the caller's listener is told in both cases.
 */
package com.zalnotra.toolcase.groups;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velmeren.room.TKRoomManager;
import com.velmeren.room.TKRoomManagerObserver;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.ActivityManagerUtil;

/**
 * 分组详情（手动分组、随机分组各一个实例）：最小化/还原，退出分组的确认
 */
public class GroupingDetailsPopupWindow {

    private Activity activity;
    private View contentView;

    public void setActivity(Activity activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;
    }

    public void doMinimizeEvent(boolean minimize) {
        // Does nothing until setActivity has supplied a content view.
        if (contentView != null) {
            contentView.setVisibility(minimize ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 确认框；type 1 确认后退出分组
     */
    public void showExceptionRemind(int title, String message, String cancel, String confirm, final int type,
                                    final Tools.OnDialogClickListener listener) {
        // Falls back to the current foreground activity when setActivity was not called; if there
        // is neither, no dialog appears.
        Activity host = activity != null ? activity : ActivityManagerUtil.getInstance().getCurrentActivity();
        if (host == null) {
            return;
        }
        Tools.showDialog(host, title, message, cancel, confirm, null, new Tools.OnDialogClickListener() {
            @Override
            public void dialog_cancle(Dialog dialog) {
                dialog.dismiss();
                if (listener != null) {
                    listener.dialog_cancle(dialog);
                }
            }

            @Override
            public void dialog_ok(Dialog dialog) {
                dialog.dismiss();
                if (type == 1) {
                    // Both exit callbacks are empty, so the caller's dialog_ok below runs right
                    // after the request is sent and does not wait for the exit result.
                    TKRoomManager.getInstance().exitGroup(new TKRoomManagerObserver.GroupExitListener() {
                        @Override
                        public void onGroupExit() {
                        }

                        @Override
                        public void onGroupExitFailed(int reason, String strInfo) {
                        }
                    });
                }
                if (listener != null) {
                    listener.dialog_ok(dialog);
                }
            }
        });
    }
}
