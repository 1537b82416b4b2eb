/*
 * Builds each row in code as a horizontal LinearLayout of three TextViews and reuses it when the
 * list passes one back as convertView. setData copies entries into the adapter's own list. The
 * mode flag and the right option only affect rows as they are next bound.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeno.bean.AnswerDetailsBean;
import com.zalnotra.tools.KeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题详情：已答(名字、答案、用时，答对标绿)或未答(名字)
 */
public class AnswerDetailsAdapter extends BaseAdapter {

    private final Context context;
    private final List<AnswerDetailsBean> data = new ArrayList<>();
    /**
     * Starts true, so rows show the answer and time until the caller switches mode.
     */
    private boolean isAnsweredSelect = true;
    private String rightOptionString = "";

    public AnswerDetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Entries are copied, so later changes to the caller's list do not show until setData is
     * called again; null just clears the list.
     */
    public void setData(List<AnswerDetailsBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setIsAnsweredSelect(boolean isAnsweredSelect) {
        // Does not refresh the list; call setData or notifyDataSetChanged afterwards for the
        // change to take effect.
        this.isAnsweredSelect = isAnsweredSelect;
    }

    /**
     * 正确答案(分组离线答题时按此标对错)
     */
    public void setRightOptionString(String rightOptionString) {
        // Null is stored as empty, which turns off the match check in getView.
        this.rightOptionString = rightOptionString == null ? "" : rightOptionString;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AnswerDetailsBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        TextView name;
        TextView answer;
        TextView time;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
            name = (TextView) row.getChildAt(0);
            answer = (TextView) row.getChildAt(1);
            time = (TextView) row.getChildAt(2);
        } else {
            row = new LinearLayout(context);
            int padding = KeyBoardUtil.dp2px(context, 6);
            row.setPadding(padding, padding, padding, padding);
            name = new TextView(context);
            answer = new TextView(context);
            time = new TextView(context);
            // Weights of 2:1:1 on zero widths give the name half the row and the answer and time a
            // quarter each.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
            row.addView(answer, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(time, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        AnswerDetailsBean bean = data.get(position);
        name.setText(bean.getNickname());
        if (isAnsweredSelect) {
            answer.setText(bean.getAnswer());
            time.setText(bean.getTime());
            // Counts as right if the bean says so, or if a non-empty right option equals the
            // answer exactly. For example, right option "A" with answer "A" gets the first colour.
            boolean right = bean.isCorrect() || (!rightOptionString.isEmpty() && rightOptionString.equals(bean.getAnswer()));
            answer.setTextColor(right ? Color.parseColor("#2DB84C") : Color.parseColor("#E64B3C"));
            answer.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps their space, so the name column stays as wide as in answered mode.
            answer.setVisibility(View.INVISIBLE);
            time.setVisibility(View.INVISIBLE);
        }
        return row;
    }
}
