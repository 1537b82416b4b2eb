/*
 * A frame holding a vertical content column and, over its bottom-end corner, a message button and
 * unread badge. The column starts with a tab row and the QA list. The message list is inserted
 * right after the tabs, and the input bar is appended at the end, both supplied later by the
 * caller. The tabs toggle between the QA list and the chat views. onHideView swaps the whole
 * column for the message button. While the column is hidden, setNoReadChatMessage keeps the unread
 * badge up to date.
 */
package com.zalnotra.ui.live;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.tools.KeyBoardUtil;

/**
 * 大班直播的聊天问答区：上方"聊天"、"问答"两个标签；聊天是消息列表加输入条，问答是问题列表(TKLiveQAView)；
 * 收起时只留一个带未读数的消息按钮
 */
public class TKLiveChatQAContainer extends FrameLayout {

    /**
     * Child order is tabs at 0, then the QA list, with the message list inserted at 1 by setImView
     * and the input bar appended by setChatView.
     */
    private final LinearLayout content;
    private final ImageView iv_message;
    private final TextView tv_unread;
    private View imView;
    private View chatView;
    public final TextView tv_qa_tab;
    private final TKLiveQAView qaView;

    public TKLiveChatQAContainer(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout tabs = new LinearLayout(context);
        TextView tv_chat_tab = tab(tabs, "聊天");
        tv_qa_tab = tab(tabs, "问答");
        content.addView(tabs);
        qaView = new TKLiveQAView(context);
        qaView.setVisibility(GONE);
        // Zero height with weight 1: the QA list and the message list share leftover height, and
        // since only one is visible at a time, that one fills it.
        content.addView(qaView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        tv_chat_tab.setOnClickListener(v -> showQA(false));
        tv_qa_tab.setOnClickListener(v -> showQA(true));

        int size = KeyBoardUtil.dp2px(context, 36);
        iv_message = new ImageView(context);
        iv_message.setImageResource(R.drawable.tk_icon_message);
        iv_message.setVisibility(GONE);
        // The message button is hidden until the column is collapsed.
        LayoutParams ivParams = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        addView(iv_message, ivParams);

        tv_unread = new TextView(context);
        tv_unread.setTextColor(Color.WHITE);
        tv_unread.setBackgroundColor(Color.RED);
        tv_unread.setVisibility(GONE);
        // Added after the button with the same gravity, so the badge is drawn over the button's
        // corner.
        addView(tv_unread, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private TextView tab(LinearLayout tabs, String name) {
        TextView tab = new TextView(getContext());
        tab.setText(name);
        tab.setTextColor(Color.WHITE);
        tab.setGravity(Gravity.CENTER);
        tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return tab;
    }

    /**
     * 问答标签显示问题列表，聊天标签显示消息列表和输入条
     */
    private void showQA(boolean qa) {
        // The chat views may still be null if the caller has not set them yet; only the QA list
        // switches then.
        qaView.setVisibility(qa ? VISIBLE : GONE);
        if (imView != null) {
            imView.setVisibility(qa ? GONE : VISIBLE);
        }
        if (chatView != null) {
            chatView.setVisibility(qa ? GONE : VISIBLE);
        }
    }

    /**
     * A view that already has a parent cannot be added to another one, so it is first removed from
     * wherever it sits.
     */
    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * 消息列表
     */
    public void setImView(View view) {
        // Null or the same view again is ignored. A different view replaces the old one in the
        // column.
        if (view == null || view == imView) {
            return;
        }
        if (imView != null) {
            content.removeView(imView);
        }
        imView = view;
        detach(view);
        // Index 1 puts the message list right after the tab row, ahead of the QA list.
        content.addView(view, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * 输入条
     */
    public void setChatView(View view) {
        if (view == null || view == chatView) {
            return;
        }
        if (chatView != null) {
            content.removeView(chatView);
        }
        chatView = view;
        detach(view);
        // Appended last, so the input bar stays at the bottom of the column with its natural
        // height.
        content.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ImageView getIv_message() {
        return iv_message;
    }

    /**
     * 收起(只显示消息按钮)或展开
     */
    public void onHideView(boolean hide) {
        // Collapsing hides the whole column and shows the message button; expanding does the
        // reverse.
        content.setVisibility(hide ? GONE : VISIBLE);
        iv_message.setVisibility(hide ? VISIBLE : GONE);
        // Expanding clears the badge, because the messages are now in view.
        if (!hide) {
            clearNoReadChatMessage();
        }
    }

    public void setNoReadChatMessage(int number) {
        // No badge when the count is zero or less, or while the column is showing. Otherwise
        // counts above 99 show as "99+". For example, 150 shows "99+" and 7 shows "7".
        if (number <= 0 || content.getVisibility() == VISIBLE) {
            clearNoReadChatMessage();
            return;
        }
        tv_unread.setText(number > 99 ? "99+" : String.valueOf(number));
        tv_unread.setVisibility(VISIBLE);
    }

    public void clearNoReadChatMessage() {
        tv_unread.setVisibility(GONE);
    }
}
