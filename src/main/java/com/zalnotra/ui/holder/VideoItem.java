/*
 * Builds the one-to-one video tile on top of the shared frame and adds its own overlays to parent,
 * each drawn over the ones before it. Those overlays are a name text in the label, a hidden 16 dp
 * close button at the top end, a full-size row with hidden 16 dp retract strips at its two ends,
 * and a hidden selection overlay on top of all of them.
 */
package com.zalnotra.ui.holder;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotra.tools.KeyBoardUtil;

/**
 * 一对一的视频框：视频(sf_video 由调用方放进 rel_group)、名字条、侧边收起条和关闭按钮。
 */
public class VideoItem extends VideoFrameItem {

    /** 首次拖动(用于判断是否拖出原位) */
    public boolean isFirstMove = true;
    /** 已关闭(拖出后的小窗) */
    public boolean isClose = false;

    public ImageView img_close;
    /** 左侧/右侧收起条 */
    public LinearLayout ll_retract;
    public LinearLayout ll_r_retract;

    public VideoItem(Activity activity) {
        // One 16 dp value, converted to pixels for the current density, sizes the close button and
        // the width of both retract strips.
        int dp16 = KeyBoardUtil.dp2px(activity, 16);
        addVideoGroup(activity);
        addPlaceholderAndLabel(activity);
        txt_name = new TextView(activity);
        txt_name.setTextColor(Color.WHITE);
        txt_name.setGravity(Gravity.CENTER_VERTICAL);
        rel_video_label.addView(txt_name);

        // The close button is pinned to the top-end corner and stays hidden until shown.
        img_close = new ImageView(activity);
        img_close.setVisibility(View.GONE);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(dp16, dp16);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        parent.addView(img_close, closeParams);

        // A weight-1 spacer of zero width sits between the two strips, so one strip stays at the
        // left edge and the other at the right edge.
        LinearLayout retractRow = new LinearLayout(activity);
        retractRow.setOrientation(LinearLayout.HORIZONTAL);
        parent.addView(retractRow, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ll_retract = new LinearLayout(activity);
        ll_retract.setVisibility(View.GONE);
        retractRow.addView(ll_retract, new LinearLayout.LayoutParams(dp16, ViewGroup.LayoutParams.MATCH_PARENT));
        retractRow.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        ll_r_retract = new LinearLayout(activity);
        ll_r_retract.setVisibility(View.GONE);
        retractRow.addView(ll_r_retract, new LinearLayout.LayoutParams(dp16, ViewGroup.LayoutParams.MATCH_PARENT));

        // Added last, so when the selection overlay is shown it covers the whole tile, including
        // the close button and strips.
        view_choose_selected = new View(activity);
        view_choose_selected.setVisibility(View.GONE);
        parent.addView(view_choose_selected, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
