package com.dormetra.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import b.k.a.c_2;

import com.haibin.calendarview.MultiMonthView;
import com.dormetra.app.utils.ScreenUtils;

public class MoreSelectMonthView extends MultiMonthView {
    /**
     * Created by field initializers, so both paints exist before the constructor configures them.
     */
    public Paint fillPaint=new Paint() ;

    public Paint strokePaint=new Paint();

    public int circleRadius;

    public float markPadding;

    public int markGap;

    public MoreSelectMonthView(Context context) {
        super(context);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setColor(Color.parseColor("#FF8048"));

        markPadding = ScreenUtils.dip2px(2);
        markGap = ScreenUtils.dip2px(3);

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ScreenUtils.dip2px(2.2f));
        // Alpha 0xBB of 0xFF, about 73% opaque.
        strokePaint.setColor(0xBBF54A00);
    }

    @Override
    public void h() {
        // A quarter of the smaller of q and p: q=120, p=100 gives 25.
        circleRadius = Math.min(q, p) / 4;
        h.setStyle(Paint.Style.STROKE);
        i.setColor(Color.parseColor("#FF8048"));
    }

    @Override
    public void s(int x, int y) {

    }

    @Override
    public boolean A(Canvas canvas, c_2 calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isSelect) {
        // Centre is x + q/2, y + p/2 with integer division.
        canvas.drawCircle(x + q / 2, y + p / 2, circleRadius, i);
        return false;
    }

    @Override
    public void B(Canvas canvas, c_2 day, int x, int y, boolean hasScheme, boolean isSelected) {
        float baseLineY = y  + r;
        int cx = x + q/2;
        if (isSelected) {
            canvas.drawText(String.valueOf(day.i()), cx, baseLineY, k);
        } else {
            if (hasScheme) {
                // y() is checked before z(); the two branches differ only in the paint used when
                // z() is true, j with a scheme and b_4 without.
                canvas.drawText(String.valueOf(day.i()), cx, baseLineY, day.y() ? l : (day.z() ? j : c));
            } else {
                canvas.drawText(String.valueOf(day.i()), cx, baseLineY, day.y() ? l : (day.z() ? b_4 : c));
            }
        }
    }

    @Override
    public void z(Canvas canvas, c_2 calendar, int x, int y, boolean hasScheme) {

    }
}
