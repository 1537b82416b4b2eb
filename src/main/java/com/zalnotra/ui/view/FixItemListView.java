/*
 * A ListView limits its height to a set number of rows, each taken to be as tall as the adapter's
 * first item. setFixItemCount stores the count and applies it, and setAdapter applies the stored
 * count again for the new data.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class FixItemListView extends ListView {

    /**
     * Stays 0 until setFixItemCount is called, and a 0 count changes nothing.
     */
    public int mMaxItemCount;

    public FixItemListView(Context context) {
        super(context);
    }

    public FixItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixItemListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void resetListViewHeight(int itemCount) {
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        // Nothing changes for a zero count or an empty adapter.
        if ((itemCount == 0) || adapter.getCount() <= 0) {
            return;
        }

        // Only item 0 is built and measured, so every row is assumed to share its height.
        View listitem = adapter.getView(0, null, this);

        // 0 is an UNSPECIFIED MeasureSpec for both sizes, so the item reports its natural height.
        listitem.measure(0, 0);
        int itemHeight = listitem.getMeasuredHeight();
        ViewGroup.LayoutParams vlp;
        // For example, with rows 48 px tall and a count of 3, an adapter of 10 items gives a
        // height of 144 px, while 3 or fewer items wrap their content.
        if (adapter.getCount() <= itemCount) {
            // New LinearLayout params replace the view's current params, so earlier margins and
            // weight are dropped.
            vlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else {
            vlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight * itemCount);
        }
        setLayoutParams(vlp);
        mMaxItemCount = itemCount;
    }

    /**
     * 通过指定显示个数来设置listView的高
     */
    public void setFixItemCount(int itemCount) {
        mMaxItemCount = itemCount;
        resetListViewHeight(itemCount);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        resetListViewHeight(mMaxItemCount);
    }

}
