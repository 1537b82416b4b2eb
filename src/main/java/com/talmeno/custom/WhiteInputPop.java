/*
 * Builds, in code, a bottom popup with a text field and a confirm button, and reports typing and
 * confirmation to a listener. Each showBoardPopupWindow call attaches a fresh text watcher and
 * click handler bound to the listener passed in, replacing those from the previous call, so only
 * the latest caller is notified.
 */
package com.talmeno.custom;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talmeno.interfaces.OnSendClickListener;

/**
 * 白板文字工具的输入框：底部弹出，输入时实时回调，点发送把文字交给白板。
 */
public class WhiteInputPop {

    public PopupWindow chat_input_popup;

    private final Activity activity;
    private EditText editText;
    private TextWatcher watcher;

    public WhiteInputPop(Activity activity) {
        this.activity = activity;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        editText = new EditText(activity);
        editText.setTextColor(Color.BLACK);
        layout.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(activity);
        send.setText(android.R.string.ok);
        send.setTag("send");
        layout.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The last argument makes the popup focusable so the text field can take keyboard input.
        chat_input_popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set together with outside touch so that a tap outside the popup
        // closes it.
        chat_input_popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        chat_input_popup.setOutsideTouchable(true);
        // Resize mode lets the window shrink above the soft keyboard instead of being covered by
        // it.
        chat_input_popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 弹出输入框
     */
    public void showBoardPopupWindow(View anchor, boolean clear, final OnSendClickListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        // The previous watcher is removed before clearing, so the reset text is not reported to
        // either the old listener or the new one.
        editText.removeTextChangedListener(watcher);
        if (clear) {
            editText.setText("");
        }
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.textChange(s.toString());
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // The button is found by the tag set in the constructor, and its click handler is replaced
        // on every show.
        View send = chat_input_popup.getContentView().findViewWithTag("send");
        send.setOnClickListener(v -> {
            String text = editText.getText().toString();
            // Empty text is never passed on, but the popup still closes.
            if (!TextUtils.isEmpty(text) && listener != null) {
                listener.ShowText(text);
            }
            // Detaching the watcher means that text changes after closing no longer reach this
            // listener.
            editText.removeTextChangedListener(watcher);
            dismissInputPopupWindow();
        });
        chat_input_popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        editText.requestFocus();
    }

    public void dismissInputPopupWindow() {
        if (chat_input_popup != null && chat_input_popup.isShowing()) {
            chat_input_popup.dismiss();
        }
    }
}
