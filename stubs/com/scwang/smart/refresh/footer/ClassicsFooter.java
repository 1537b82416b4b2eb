/*
 * Stand-in for SmartRefreshLayout's ClassicsFooter: the text shown under the content while pulling up
 * ("上拉加载更多" / "释放立即加载" / "正在加载..." / "没有更多数据了").
 */
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setTextSize(14);
        setText("上拉加载更多");
    }

    /** Pull progress: at or past 1 a release loads more. */
    public void onPulling(float percent, boolean noMoreData) {
        setText(noMoreData ? "没有更多数据了" : percent >= 1f ? "释放立即加载" : "上拉加载更多");
    }

    public void onLoading() {
        setText("正在加载...");
    }

    public void onFinish(boolean noMoreData) {
        setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
    }
}
