/*
 * Looks up the views that every class type shares: background, share layer, loading layer and
 * audio player. Subclasses call this constructor first, then find their own views.
 */
package com.zalnotra.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnotra.R;
import com.zalnotra.ui.view.Mp3ControlView;

/**
 * 课堂根布局中各课型共有的视图
 */
public class TKBaseRootHolder {

    public View mRootView;
    public ImageView iv_root_bg;
    public RelativeLayout fl_share_screen;
    public RelativeLayout re_loading;
    public Mp3ControlView mp3ControlView;

    /**
     * rootView 须已加载；布局里没有的 id 对应字段为 null
     */
    public TKBaseRootHolder(View rootView) {
        // The root is kept so callers can reach the whole tree through the holder.
        mRootView = rootView;
        iv_root_bg = rootView.findViewById(R.id.iv_root_bg);
        fl_share_screen = rootView.findViewById(R.id.fl_share_screen);
        re_loading = rootView.findViewById(R.id.re_loading);
        mp3ControlView = rootView.findViewById(R.id.mp3ControlView);
    }
}
