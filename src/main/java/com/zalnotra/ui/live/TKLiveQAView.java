package com.zalnotra.ui.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 问答区的分页标签：每个标签显示数量，有新内容时带红点
 */
public class TKLiveQAView extends FrameLayout {

    private final LinearLayout tabs;
    private final Map<String, TextView> tabViews = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, Boolean> dots = new HashMap<>();

    public TKLiveQAView(Context context) {
        this(context, null);
    }

    public TKLiveQAView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs);
    }

    private TextView tab(String type) {
        TextView view = tabViews.get(type);
        if (view == null) {
            view = new TextView(getContext());
            view.setOnClickListener(v -> {
                dots.put(type, false);
                refresh(type);
            });
            tabs.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabViews.put(type, view);
        }
        return view;
    }

    private void refresh(String type) {
        Integer count = counts.get(type);
        boolean dot = Boolean.TRUE.equals(dots.get(type));
        tab(type).setText(type + "(" + (count == null ? 0 : count) + ")" + (dot ? " •" : ""));
    }

    public void setTabPositionCount(String type, int count) {
        counts.put(type, Math.max(count, 0));
        refresh(type);
    }

    /**
     * 标签上显示新内容红点
     */
    public void setTabPositionDot(String type) {
        dots.put(type, true);
        refresh(type);
    }
}
