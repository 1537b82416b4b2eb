/*
 * Builds one one-to-many video tile on top of the shared frame. A back layer is inserted in
 * rel_group between the placeholder background and the centred placeholder. The bottom label holds
 * a horizontal row: mic, volume bar, name, two pen images, hand, speed icon and gift count. A
 * hidden animation view sits at the top-end corner, with the selection overlay above everything.
 * setOnlyShowTeachersAndVideos switches the gift and hand markers on and off after construction.
 */
package com.zalnotra.ui.holder;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zalnotra.tools.KeyBoardUtil;

/**
 * 一对多/大班课的一个视频框：底色与占位图、视频(sf_video 由调用方放进 rel_group)、
 * 底部名字条(名字、麦克风、音量、画笔、举手、奖杯)。
 */
public class VideoItemToMany extends VideoFrameItem {

    /** 第几路视频(拖出时的编号) */
    public int number;
    /** 所在视频页 */
    public int page;
    /** 主/副摄像头流 id */
    public String tk_maincamera;
    public String tk_vicecamera;
    public TXCloudVideoView txsf_video;
    /** 视频画面(由 TkVideoViewCatchUtils 取得) */
    public TkSurfaceViewRenderer sf_video;

    public RelativeLayout rlyt_video_back;
    public LinearLayout lin_name_label;
    public ImageView img_mic;
    public ProgressBar volume_bar;
    public View volume;
    public ImageView img_pen;
    public ImageView bg_img_pen;
    public ImageView img_hand;
    public LinearLayout lin_gift;
    public TextView txt_gift_num;
    public ImageView speed_iv;
    public LottieAnimationView mLottieAnimationView;

    private boolean onlyShowTeachersAndVideos;

    public VideoItemToMany(Activity activity) {
        int dp4 = KeyBoardUtil.dp2px(activity, 4);
        int dp16 = KeyBoardUtil.dp2px(activity, 16);

        addVideoGroup(activity);
        // Only this tile crops its background image to fill, rather than using the ImageView
        // default.
        bg_video_back.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Added after bg_video_back but before the placeholder image, so this layer sits between
        // the background and the centred image.
        rlyt_video_back = new RelativeLayout(activity);
        rel_group.addView(rlyt_video_back, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addPlaceholderAndLabel(activity);

        lin_name_label = new LinearLayout(activity);
        lin_name_label.setOrientation(LinearLayout.HORIZONTAL);
        lin_name_label.setGravity(Gravity.CENTER_VERTICAL);
        // Four dp left and right, half of that top and bottom. For example, at density 2 the
        // padding is 8 px left and right and 4 px top and bottom.
        lin_name_label.setPadding(dp4, dp4 / 2, dp4, dp4 / 2);
        rel_video_label.addView(lin_name_label, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        img_mic = new ImageView(activity);
        lin_name_label.addView(img_mic, new LinearLayout.LayoutParams(dp16, dp16));
        // A horizontal-style bar, hidden at first. Levels passed to setProgress are measured
        // against the max set here.
        volume_bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        volume_bar.setMax(32767);
        volume_bar.setVisibility(View.GONE);
        lin_name_label.addView(volume_bar, new LinearLayout.LayoutParams(dp16 * 2, dp4));
        // volume and volume_bar are the same view, so hiding either one hides the bar.
        volume = volume_bar;
        txt_name = new TextView(activity);
        txt_name.setTextColor(Color.WHITE);
        txt_name.setSingleLine(true);
        // A zero width with weight 1 gives the name all the space the fixed 16 dp icons leave, and
        // one line keeps the row height steady.
        lin_name_label.addView(txt_name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bg_img_pen = new ImageView(activity);
        lin_name_label.addView(bg_img_pen, new LinearLayout.LayoutParams(dp16, dp16));
        img_pen = new ImageView(activity);
        lin_name_label.addView(img_pen, new LinearLayout.LayoutParams(dp16, dp16));
        img_hand = new ImageView(activity);
        lin_name_label.addView(img_hand, new LinearLayout.LayoutParams(dp16, dp16));
        speed_iv = new ImageView(activity);
        speed_iv.setVisibility(View.GONE);
        lin_name_label.addView(speed_iv, new LinearLayout.LayoutParams(dp16, dp16));
        lin_gift = new LinearLayout(activity);
        lin_gift.setGravity(Gravity.CENTER_VERTICAL);
        txt_gift_num = new TextView(activity);
        txt_gift_num.setTextColor(Color.WHITE);
        lin_gift.addView(txt_gift_num);
        lin_name_label.addView(lin_gift, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // INVISIBLE rather than GONE. The view is 32 dp square and pinned to the top-end corner of
        // the tile.
        mLottieAnimationView = new LottieAnimationView(activity);
        mLottieAnimationView.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams lottieParams = new RelativeLayout.LayoutParams(dp16 * 2, dp16 * 2);
        lottieParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        parent.addView(mLottieAnimationView, lottieParams);

        // Added last, so the selection overlay covers the label and the animation view when shown.
        view_choose_selected = new View(activity);
        view_choose_selected.setVisibility(View.GONE);
        parent.addView(view_choose_selected, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public String getPeerid() {
        return peerid;
    }

    /**
     * 只看老师和视频时隐藏名字条外的标记
     */
    public void setOnlyShowTeachersAndVideos(boolean only) {
        // Only the gift count and the hand are switched. The mic, pen and name stay visible either
        // way.
        this.onlyShowTeachersAndVideos = only;
        int visibility = only ? View.GONE : View.VISIBLE;
        lin_gift.setVisibility(visibility);
        img_hand.setVisibility(visibility);
    }
}
