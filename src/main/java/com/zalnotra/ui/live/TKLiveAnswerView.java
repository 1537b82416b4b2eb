/*
 * Shows one answer in a single text view: the name and formatted time on the first line, the
 * content on the second.
 */
package com.zalnotra.ui.live;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalnotra.ui.live.model.TKLiveAnswerModel;
import com.zalnotra.utils.DataUtil;

/**
 * 一条回答：回答人、时间、内容
 */
public class TKLiveAnswerView extends FrameLayout {

    private final TextView textView;

    public TKLiveAnswerView(Context context) {
        this(context, null);
    }

    public TKLiveAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#666666"));
        addView(textView);
    }

    public void setLiveAnswerData(TKLiveAnswerModel answer) {
        // A null answer blanks the view, so a recycled view shows no leftover text.
        if (answer == null) {
            textView.setText("");
            return;
        }
        String head = answer.getUserName() == null ? "" : answer.getUserName();
        // Without a create time the first line holds only the name, or stays empty if the name is
        // also null.
        if (answer.getCreateTime() != null) {
            head = head + " " + DataUtil.formatDate(answer.getCreateTime());
        }
        // A null content still leaves the newline, so the name line keeps its place.
        textView.setText(head + "\n" + (answer.getContent() == null ? "" : answer.getContent()));
    }
}
