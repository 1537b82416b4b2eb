/*
 * Shows a one-off text tip as a popup dropped below a CheckBox on the playback screen; each call
 * to ShowTipPop dismisses any tip already up, rebuilds the content view and shows it again, and
 * tapping the tip closes it.
 */
package com.zalnotra.viewutils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.tools.KeyBoardUtil;

/**
 * 回放页按钮下方的提示条
 */
public class LiveClassPlayBackTipPop extends PopupWindow {

    private final Activity activity;

    public LiveClassPlayBackTipPop(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void ShowTipPop(CheckBox anchor, String tip) {
        // Nothing is shown over a finishing activity or without an anchor to drop the tip from.
        if (activity.isFinishing() || anchor == null) {
            return;
        }
        // Closing first means a tip already on screen is replaced rather than left showing while
        // its content is swapped.
        closeTipPop();
        TextView textView = new TextView(activity);
        int padding = KeyBoardUtil.dp2px(activity, 6);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.parseColor("#CC000000"));
        textView.setText(tip);
        textView.setOnClickListener(v -> closeTipPop());
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showAsDropDown(anchor);
    }

    public void closeTipPop() {
        if (isShowing()) {
            dismiss();
        }
    }
}
