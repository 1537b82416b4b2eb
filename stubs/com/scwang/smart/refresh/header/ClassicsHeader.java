/*
 * Stand-in for SmartRefreshLayout's ClassicsHeader: the text shown above the content while pulling down
 * ("下拉可以刷新" / "释放立即刷新" / "正在刷新..." / "刷新完成" / "刷新失败").
 */
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setTextSize(14);
        setText("下拉可以刷新");
    }

    /** Pull progress: at or past 1 a release refreshes. */
    public void onPulling(float percent) {
        setText(percent >= 1f ? "释放立即刷新" : "下拉可以刷新");
    }

    public void onRefreshing() {
        setText("正在刷新...");
    }

    public void onFinish(boolean success) {
        setText(success ? "刷新完成" : "刷新失败");
    }
}
