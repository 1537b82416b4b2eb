/*
 * Shows a bottom input popup for chat or questions, rebuilding its row on each show: a multi-line
 * text field, an optional image button and a send button. Sending trims the text. Non-empty text
 * goes to the OnInputTextListener if one is set; otherwise it goes to the whole room as a message
 * carrying the type, a text message type and a timestamp. Either way the popup then closes. The
 * text field is kept so that dismissPopupWindow can clear its focus later.
 */
package com.zalnotra.viewutils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmeren.room.TKRoomManager;
import com.zalnotra.entity.ChatData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天/提问输入框：底部弹出，发送后作为聊天消息发出(或交给 OnInputTextListener)。
 */
public class InputWindowPop {

    /** 输入框里点图片：交给界面选图(类型 101) */
    public interface InputSelectImageListener {
        void photoClickListener(int type);
    }

    public interface OnInputTextListener {
        void input(String content);
    }

    private final Activity activity;
    private final List<ChatData> chatList;
    /** 0 聊天, 1 提问 */
    private final int type;
    private boolean isVLive;
    private OnInputTextListener onInputTextListener;
    private PopupWindow inputPopupWindow;
    private EditText editText;

    public InputWindowPop(Activity activity, List<ChatData> chatList, int type) {
        this.activity = activity;
        this.chatList = chatList;
        this.type = type;
    }

    public void setVLiveType(boolean isVLive) {
        this.isVLive = isVLive;
    }

    public void setOnInputTextListener(OnInputTextListener onInputTextListener) {
        this.onInputTextListener = onInputTextListener;
    }

    /**
     * 弹出输入框
     *
     * @param width     宽度
     * @param height    未用(高度随内容)
     * @param parent    所在视图
     * @param textView  输入入口(发送后清空)
     * @param inputType 预留
     * @param showImage 显示图片按钮
     * @param host      课堂界面(实现 InputSelectImageListener 时可发图片)
     */
    public void showInputPopupWindow(int width, int height, View parent, final TextView textView, int inputType,
                                     boolean showImage, final Activity host) {
        // A finishing activity gets no popup.
        if (activity.isFinishing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        editText = new EditText(activity);
        editText.setTextColor(Color.BLACK);
        editText.setSingleLine(false);
        layout.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The image button appears only when requested and when the host implements
        // InputSelectImageListener; otherwise the request is ignored.
        if (showImage && host instanceof InputSelectImageListener) {
            Button image = new Button(activity);
            image.setText("+");
            image.setOnClickListener(v -> {
                // The popup closes before the host handles the picker request of type 101.
                dismissInputPopupWindow();
                ((InputSelectImageListener) host).photoClickListener(101);
            });
            layout.addView(image);
        }
        Button send = new Button(activity);
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> {
            // Whitespace-only input counts as empty: nothing is sent and the entry view keeps its
            // text, but the popup still closes.
            String content = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                send(content);
                if (textView != null) {
                    textView.setText("");
                }
            }
            dismissInputPopupWindow();
        });
        layout.addView(send);
        // A width of zero or less fills the parent, and the height always follows the content;
        // focusable is true so the text field can receive the soft keyboard.
        inputPopupWindow = new PopupWindow(layout, width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        inputPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        inputPopupWindow.setOutsideTouchable(true);
        // Resize mode shrinks the window for the soft keyboard, keeping the bottom-pinned row
        // visible above it.
        inputPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputPopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        editText.requestFocus();
    }

    private void send(String content) {
        // When a listener is set, it takes over sending entirely and no room message is sent.
        if (onInputTextListener != null) {
            onInputTextListener.input(content);
            return;
        }
        // Without a local user in the room, the content is dropped.
        if (TKRoomManager.getInstance().getMySelf() == null) {
            return;
        }
        Map<String, Object> atts = new HashMap<>();
        atts.put("type", type);
        atts.put("msgtype", "text");
        atts.put("time", System.currentTimeMillis());
        // "__all" addresses the message to everyone in the room.
        TKRoomManager.getInstance().sendMessage(content, "__all", atts);
    }

    public void dismissInputPopupWindow() {
        if (inputPopupWindow != null && inputPopupWindow.isShowing()) {
            inputPopupWindow.dismiss();
        }
    }

    /**
     * 收起与输入框一起显示的表情等弹层(输入框本身另行收起)
     */
    public void dismissPopupWindow() {
        // Only clears the field's focus; the input popup itself stays open.
        if (editText != null) {
            editText.clearFocus();
        }
    }
}
