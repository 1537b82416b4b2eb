/*
 * Lists recordings by title and duration in a popup, and subclasses decide what happens on
 * dismissal and when an item is picked. ShowPlayBackListPop builds the list on each call and sizes
 * the popup to a third of the given screen width and the full given height. It pins the popup to
 * the top end of the window. Picking an item plays it by position and then closes the popup, which
 * triggers closePop through the dismiss listener.
 */
package com.zalnotra.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zalnotra.entity.PlayBackListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放列表弹窗：列出录制，点选后播放
 */
public abstract class LiveClassPlayBackListPop extends PopupWindow {

    private final Activity activity;
    private final PlayBackListBean playBackListBean;
    private final int screenWidth;
    private final int screenHeight;

    public LiveClassPlayBackListPop(Activity activity, PlayBackListBean playBackListBean, int screenWidth, int screenHeight) {
        super(activity);
        this.activity = activity;
        this.playBackListBean = playBackListBean;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /**
     * 弹窗关闭
     */
    public abstract void closePop();

    /**
     * 播放第 num 条录制
     */
    public abstract void playVideoItem(int num);

    public void ShowPlayBackListPop(RelativeLayout anchor) {
        // Nothing is shown for a finishing activity or a missing anchor.
        if (activity.isFinishing() || anchor == null) {
            return;
        }
        List<String> titles = new ArrayList<>();
        // A missing bean or record list shows an empty list.
        if (playBackListBean != null && playBackListBean.getRecordlist() != null) {
            for (PlayBackListBean.RecordlistBean record : playBackListBean.getRecordlist()) {
                titles.add(record.record_title + "  " + record.getDuration_text());
            }
        }
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.parseColor("#E6222222"));
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position equals the recording's index in the record list, because titles were
            // added in that order.
            playVideoItem(position);
            closePlayBackListPop();
        });
        setContentView(listView);
        setWidth(screenWidth / 3);
        setHeight(screenHeight);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // closePop runs on every dismissal: an item pick, an outside touch or
        // closePlayBackListPop.
        setOnDismissListener(this::closePop);
        showAtLocation(anchor, Gravity.END | Gravity.TOP, 0, 0);
    }

    public void closePlayBackListPop() {
        // Does nothing when the popup is not showing, so repeated calls are harmless.
        if (isShowing()) {
            dismiss();
        }
    }
}
