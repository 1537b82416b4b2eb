/*
 * Stand-in for LiteAV's video view (com.tencent.rtmp.ui.TXCloudVideoView). LiteAV/TRTC is native
 * and no served version fits the code, so nothing is decoded or rendered: the view names the
 * stream shown in it (a user's camera or a live address) in one line of text, or stays empty.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TXCloudVideoView extends FrameLayout {

    private final TextView label;
    private String stream;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x30, 0x30, 0x30));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows a stream (by name) in this view. */
    public void showStream(String name) {
        stream = name;
        label.setText(name);
    }

    public void clearStream() {
        stream = null;
        label.setText("");
    }

    /** The stream shown, or null. */
    public String getStream() {
        return stream;
    }

    public void onDestroy() {
        clearStream();
    }
}
