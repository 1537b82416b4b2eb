/*
 * Mirrors this help-page WebView's visibility onto a linked view: each time visibility changes,
 * the linked view is marked selected while the page is visible and unselected otherwise.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * 教室帮助页的 WebView；点“关闭”视图时收起
 */
public class X5HelpWebView extends WebView {

    private View clickView;

    public X5HelpWebView(Context context) {
        super(context);
    }

    public X5HelpWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5HelpWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 关闭帮助页的视图
     */
    public void setClickView(View view) {
        this.clickView = view;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Skipping this view itself leaves its own selected state alone; with no linked view set,
        // only the visibility changes.
        if (clickView != null && clickView != this) {
            clickView.setSelected(visibility == VISIBLE);
        }
    }
}
