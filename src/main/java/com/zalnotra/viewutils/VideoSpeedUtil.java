/*
 * Adds a speed button to a MediaController and drives a popup list that changes a MediaPlayer's
 * playback speed. onSetSpeed stores the context, controller and player in the shared singleton,
 * creates the button and builds the popup through initSpeedPop. The popup's item listener later
 * reads those fields. Picking an item sets the player speed, marks the row selected, relabels the
 * button and closes the popup. onDestroy dismisses the popup and clears the held references so the
 * same instance can be set up again.
 */
package com.zalnotra.viewutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.adapter.BaseRecyclerViewAdapter;
import com.zalnotra.adapter.RateAdapterList;
import com.zalnotra.tools.ScreenScale;

import java.util.ArrayList;

public class VideoSpeedUtil {
    public PopupWindow mSpeedPop;
    public RecyclerView rvSpeed;
    public RateAdapterList speedAdapterList;
    public ArrayList<String> mSpeeds;
    public MediaPlayer mediaPlayer;
    public TextView textView;
    public Context mContext;
    public MediaController mMediaController;
    //默认居中是1.0倍速
    public int centerSpeed = 0;

    public static volatile VideoSpeedUtil mInstance = null;

    /**
     * Throws once an instance exists, so only the first construction, normally the one inside
     * getInstance, succeeds.
     */
    public VideoSpeedUtil() {
        if (null != mInstance) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * Double-checked locking on the volatile mInstance; nothing shown here resets it, not even
     * onDestroy.
     */
    public static VideoSpeedUtil getInstance() {
        if (null == mInstance) {
            synchronized (VideoSpeedUtil.class) {
                if (null == mInstance) {
                    mInstance = new VideoSpeedUtil();
                }
            }
        }
        return mInstance;
    }

    private void initSpeedPop(TextView mSpeed) {
        // Width is a fixed 200 px; height is four scaled 25-unit rows, while three speeds are
        // listed below.
        mSpeedPop = new PopupWindow(200, ScreenScale.getScaleValueByWidth(25) * 4);

        View view = View.inflate(mContext, R.layout.layout_rate_pop, null);
        mSpeedPop.setContentView(view);
        Drawable drawable = mContext.getResources().getDrawable(R.color.black_70);
        mSpeedPop.setBackgroundDrawable(drawable);
        mSpeedPop.setOutsideTouchable(true);

        rvSpeed = (RecyclerView) view.findViewById(R.id.rv_rate);
        mSpeeds = new ArrayList<>();
        mSpeeds.add("1.0x");
        mSpeeds.add("1.5x");
        mSpeeds.add("2.0x");
        speedAdapterList = new RateAdapterList(mContext, mSpeeds, R.layout.item_rate);
        rvSpeed.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvSpeed.addItemDecoration(new RateItemDecoration());
        rvSpeed.setAdapter(speedAdapterList);

        speedAdapterList.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int pos) {
                // centerSpeed holds the index of the current speed; picking that row again does
                // nothing and leaves the popup open.
                if (centerSpeed == pos) return;
                centerSpeed = pos;
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                float speed = 1.0f;
                // Positions map to the entries of mSpeeds: 0 gives 1.0, 1 gives 1.5, any other
                // 2.0, so this mapping and the list must change together.
                if (pos == 0) {
                    speed = 1.0f;
                } else if (pos == 1) {
                    speed = 1.5f;
                } else {
                    speed = 2.0f;
                }
                params.setSpeed(speed);
                mediaPlayer.setPlaybackParams(params);
                speedAdapterList.setSelectPosition(pos);
                // For example, picking position 1 replaces the button's initial text with "1.5x".
                mSpeed.setText(mSpeeds.get(pos));
                mSpeedPop.dismiss();
            }
        });

    }

    public void onDestroy() {
        if (mSpeedPop != null && mSpeedPop.isShowing()) {
            mSpeedPop.dismiss();
        }
        mSpeedPop = null;
        // Resetting to 0 makes the next setup treat the 1.0x row as the current speed.
        centerSpeed = 0;
        rvSpeed = null;
        speedAdapterList = null;
        mSpeeds = null;
        mediaPlayer = null;
        textView = null;
        mContext = null;
        mMediaController = null;
    }

    /**
     * @param mContext       上下文
     * @param mediaController 控制器
     * @param mediaPlayer    视频源
     */
    public void onSetSpeed(Context mContext, View achorView, MediaController mediaController, MediaPlayer mediaPlayer) {

        this.mContext = mContext;
        this.mMediaController = mediaController;
        this.mediaPlayer = mediaPlayer;

        textView = new TextView(mContext);
        // initSpeedPop receives this TextView, and its item listener relabels it after each speed
        // change.
        initSpeedPop(textView);

        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.tk_video_speed);
        textView.setGravity(Gravity.CENTER);
        textView.setText("倍速");
        textView.setTextSize(14);

        mediaController.addView(textView);

        // MediaController is a FrameLayout, so addView gave the button FrameLayout.LayoutParams
        // and this cast holds; width and height scale with screen width, while the margins are raw
        // pixels.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width = ScreenScale.getScaleValueByWidth(60);
        layoutParams.rightMargin = 20;
        layoutParams.topMargin = 10;
        layoutParams.height = ScreenScale.getScaleValueByWidth(28);
        layoutParams.gravity = Gravity.RIGHT;

        textView.setLayoutParams(layoutParams);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while the popup is showing or after onDestroy has nulled it. An x
                // offset of screen width minus popup width places the popup against the right
                // edge.
                if (mSpeedPop != null && !mSpeedPop.isShowing()) {
                    mSpeedPop.showAsDropDown(achorView.getRootView(),
                            ScreenScale.getScreenWidth() - mSpeedPop.getWidth(),
                            ScreenScale.getScreenHeight() - mediaController.getHeight());
                }
            }
        });
    }

}
