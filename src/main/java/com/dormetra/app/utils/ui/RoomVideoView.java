/*
 * FrameLayout subtype with no behaviour of its own; its two constructors allow creation in code
 * and inflation from layout XML.
 */
package com.dormetra.app.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 云课堂成员的视频画面容器（放在成员列表的fl_container中）
 */
public class RoomVideoView extends FrameLayout {

    public RoomVideoView(Context context) {
        super(context);
    }

    public RoomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
