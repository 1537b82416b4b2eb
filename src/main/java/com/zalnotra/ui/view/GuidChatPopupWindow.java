/*
 * Shows a full-screen popup over an activity, built from layout_guid_chat, and dims the activity
 * while it is open. The constructor builds every view at once, so the public view fields are ready
 * when it returns. showAtScreenBottom then shows the popup and halves the activity window's alpha,
 * and the dismiss listener it installs restores full opacity.
 */
package com.zalnotra.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotra.tools.ScreenScale;
import com.zalnotra.R;

public class GuidChatPopupWindow extends PopupWindow {

    public TextView tk_tv_ok;
    public CheckBox tk_cb_jump;

    public int left = 0;

    public Activity activity;

    public GuidChatPopupWindow(Activity activity, int left) {
        this.activity = activity;
        // This must be stored before initView runs, because initView uses it as the left padding
        // of rlyt_content.
        this.left = left;

        this.initView();

    }

    private void initView() {

        View pop = LayoutInflater.from(activity).inflate(R.layout.layout_guid_chat, null);

        rlyt_content = pop.findViewById(R.id.rlyt_content);

        rlyt_chat_content = pop.findViewById(R.id.rlyt_chat_content);

        tk_cb_jump = pop.findViewById(R.id.tk_cb_jump);

        tk_tv_ok = pop.findViewById(R.id.tk_tv_ok);

        // 设置点击阴影后dismiss该dialog
        rlyt_chat_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        this.setOutsideTouchable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setContentView(pop);

        ScreenScale.scaleView(pop, "");

        rlyt_content.setPadding(this.left, 0, 0, 0);

    }

    private void popOutShadow() {
        final Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // Half alpha on the whole activity window makes the dim behind the popup.
        lp.alpha = 0.5f;

        window.setAttributes(lp);

        // PopupWindow keeps a single dismiss listener, so this one replaces any set earlier; on
        // dismiss it reads the window attributes again and sets alpha back to 1.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = window.getAttributes();

                lp.alpha = 1f;

                window.setAttributes(lp);
            }
        });
    }

    public RelativeLayout rlyt_content;// 整个要装内容

    public RelativeLayout rlyt_chat_content;// 聊天消息内容

    public void showAtScreenBottom(View view) {

        this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        this.popOutShadow();

    }
}
