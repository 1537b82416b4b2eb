/*
 * Adds the notice action-bar item layout to this LinearLayout as its child; it adds no behaviour
 * of its own.
 */
package com.zalnotra.ui.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zalnotra.R;

public class TKNoticeBarItemView  extends LinearLayout {

    public TKNoticeBarItemView(Context context) {
        this(context, null);
    }

    public TKNoticeBarItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors delegate here, so every creation path inflates the
     * layout.
     */
    public TKNoticeBarItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.tk_action_bar_item_notice, this);
    }


}
