/*
 * The frame shared by both video tiles, built in code. addVideoGroup creates the outer parent and
 * rel_group with its colour and background layers. addPlaceholderAndLabel then adds the centred
 * placeholder and the bottom label. Subclasses must call them in that order, because the second
 * uses parent and rel_group.
 */
package com.zalnotra.ui.holder;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 一对一(VideoItem)和一对多(VideoItemToMany)视频框共同的部分：外框 parent，
 * 放视频的 rel_group(底色、占位背景、居中占位图)和底部名字条 rel_video_label。
 */
public abstract class VideoFrameItem extends BaseVideoItem {

    public RelativeLayout parent;
    /**
     * Until the tile is bound to a user, the peer id is empty and the role is -1.
     */
    public String peerid = "";
    public int role = -1;

    public ImageView bg_video_back;
    public ImageView img_video_back;
    public TextView txt_name;

    /**
     * 外框 parent 和 rel_group，rel_group 里先放底色 re_background 再放占位背景 bg_video_back
     */
    protected void addVideoGroup(Activity activity) {
        // Wraps its content until a caller sets real bounds.
        parent = new RelativeLayout(activity);
        parent.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rel_group = new RelativeLayout(activity);
        // rel_group fills parent and holds the video layers. Layers added later are drawn above
        // earlier ones.
        parent.addView(rel_group, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        re_background = new RelativeLayout(activity);
        re_background.setBackgroundColor(Color.parseColor("#2E3A4B"));
        rel_group.addView(re_background, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        bg_video_back = new ImageView(activity);
        rel_group.addView(bg_video_back, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * rel_group 居中的占位图 img_video_back，parent 底部的名字条 rel_video_label
     */
    protected void addPlaceholderAndLabel(Activity activity) {
        img_video_back = new ImageView(activity);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rel_group.addView(img_video_back, backParams);

        // The label strip is added to parent, not rel_group, so it lies over the video at the
        // bottom edge. Its width is full and its height wraps its content.
        rel_video_label = new RelativeLayout(activity);
        rel_video_label.setBackgroundColor(Color.parseColor("#66000000"));
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parent.addView(rel_video_label, labelParams);
    }
}
