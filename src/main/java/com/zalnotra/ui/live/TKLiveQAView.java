/*
 * Builds a question-and-answer panel from a vertical layout: a row of tabs sits above a container
 * that holds one question-list fragment at a time. Tabs are created lazily by tab() and keyed by
 * question type. Counts and red-dot flags are kept in two maps under the same keys, and refresh()
 * rebuilds a tab's label from them. The first attach creates both tabs and shows the my-question
 * list. After that, callers push counts and dots in, and clicking a tab clears its dot and swaps
 * the list.
 */
package com.zalnotra.ui.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalnotra.ui.live.fragment.TKBaseQAFragment;
import com.zalnotra.ui.live.fragment.TKMyQuestionFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 问答区：分页标签(我的问题、已发布的问题)与所选标签的问题列表；每个标签显示数量，有新内容时带红点
 */
public class TKLiveQAView extends FrameLayout {

    private final LinearLayout tabs;
    private final FrameLayout list;
    private final Map<String, TextView> tabViews = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, Boolean> dots = new HashMap<>();

    public TKLiveQAView(Context context) {
        this(context, null);
    }

    public TKLiveQAView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(tabs);
        list = new FrameLayout(context);
        // The container needs a generated id because showList replaces the fragment by container
        // id.
        list.setId(View.generateViewId());
        content.addView(list);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Stops tabs and fragments being created again when the view is detached and reattached;
        // the order of the two refresh calls sets the tab order from left to right.
        if (tabViews.isEmpty()) {
            refresh(TKBaseQAFragment.TYPE_MY_QUESTION);
            refresh(TKBaseQAFragment.TYPE_PUBLISHED_QUESTION);
            showList(TKBaseQAFragment.TYPE_MY_QUESTION);
        }
    }

    /**
     * 显示一类问题的列表
     */
    private void showList(String type) {
        ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                .replace(list.getId(), TKMyQuestionFragment.newInstance(type, this)).commitAllowingStateLoss();
    }

    /**
     * Returns the tab for a type and creates it on first use, appending it at the end; any new
     * type passed to setTabPositionCount or setTabPositionDot therefore gets its own tab.
     */
    private TextView tab(String type) {
        TextView view = tabViews.get(type);
        if (view == null) {
            view = new TextView(getContext());
            view.setOnClickListener(v -> {
                dots.put(type, false);
                refresh(type);
                showList(type);
            });
            // Width 0 with weight 1 splits the row evenly between all tabs.
            tabs.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabViews.put(type, view);
        }
        return view;
    }

    private void refresh(String type) {
        Integer count = counts.get(type);
        boolean dot = Boolean.TRUE.equals(dots.get(type));
        // Any type other than the my-question type gets the published label.
        String name = TKBaseQAFragment.TYPE_MY_QUESTION.equals(type) ? "我的问题" : "已发布";
        // Example: a count of 3 with the dot set gives "我的问题(3) •"; a type with no stored count
        // shows 0.
        tab(type).setText(name + "(" + (count == null ? 0 : count) + ")" + (dot ? " •" : ""));
    }

    public void setTabPositionCount(String type, int count) {
        // Negative counts are stored as 0.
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
