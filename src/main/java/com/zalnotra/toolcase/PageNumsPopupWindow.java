/*
 * Shows a page picker as a list of numbers from 1 to the document's page count, placed above a
 * page-number label, and reports the tapped page to a listener before closing. The caller builds
 * it with a context and registers the listener with SetonNumListener, then calls showPopPen on
 * each open. Each call builds a new list and popup. An optional arrow icon is turned upside down
 * while the popup is open and turned back when it closes.
 */
package com.zalnotra.toolcase;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmeno.bean.ShowPageBean;
import com.zalnotra.tools.KeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 翻页栏的页码列表：点某页跳过去
 */
public class PageNumsPopupWindow {

    /**
     * Receives the chosen 1-based page number together with the page bean that was passed to
     * showPopPen.
     */
    public interface onNumListener {
        void setNum(int num, ShowPageBean showPageBean);
    }

    private final Context context;
    private PopupWindow popupWindow;
    private onNumListener numListener;

    public PageNumsPopupWindow(Context context) {
        this.context = context;
    }

    public void SetonNumListener(onNumListener listener) {
        this.numListener = listener;
    }

    /**
     * 在页码上方弹出 1..总页数
     */
    public void showPopPen(TextView anchor, final ImageView arrow, int barHeight, final ShowPageBean showPageBean) {
        if (showPageBean == null) {
            return;
        }
        // A page count of zero or less still yields one entry, so the list is never empty.
        int pageNum = Math.max(showPageBean.getFiledata().getPagenum(), 1);
        List<String> pages = new ArrayList<>();
        for (int i = 1; i <= pageNum; i++) {
            pages.add(String.valueOf(i));
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, pages));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (numListener != null) {
                // List positions start at 0 and pages start at 1, so position 0 reports page 1.
                numListener.setNum(position + 1, showPageBean);
            }
            dismisspop();
        });
        // Only up to six 40dp rows are sized in: at density 2, 3 pages give 3 × 80 = 240px and 20
        // pages give 6 × 80 = 480px, with the rest reached by scrolling.
        int height = Math.min(pageNum, 6) * KeyBoardUtil.dp2px(context, 40);
        popupWindow = new PopupWindow(listView, Math.max(anchor.getWidth(), KeyBoardUtil.dp2px(context, 60)), height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        if (arrow != null) {
            arrow.setRotation(180);
            popupWindow.setOnDismissListener(() -> arrow.setRotation(0));
        }
        // The negative y offset lifts the popup from below the anchor to above it, by its own
        // height plus the bar height.
        popupWindow.showAsDropDown(anchor, 0, -(height + barHeight), Gravity.START);
    }

    public void dismisspop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
