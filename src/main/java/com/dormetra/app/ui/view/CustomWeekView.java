package com.dormetra.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import b.k.a.c_2;

import com.haibin.calendarview.WeekView;

public class CustomWeekView extends WeekView {

    /**
     * 任务点画笔
     */
    public Paint dotPaint;

    public float textPadding;

    /**
     * 任务点与底部的间隔单位
     */
    public int dotSpacing;

    /**
     * 任务点半径
     */
    public float dotRadius;

    /**
     * 选中背景圆半径
     */
    public int circleRadius;

    public CustomWeekView(Context context) {
        super(context);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(Color.RED);

        textPadding = dpToPx(getContext(), 7);
        dotSpacing = dpToPx(getContext(),3);
        dotRadius = dpToPx(context, 2);
    }

    public static int dpToPx(Context context, float dpValue) {
        // Rounds to the nearest pixel: 3dp at density 2.75 is 8.25, giving 8px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    @Override
    public void h() {
        // Divides before multiplying, so a minimum of 100 gives 9 * 5 = 45.
        circleRadius = Math.min(q, p) / 11 * 5;
    }

    /**
     * 绘制任务点，选中时为白色，反之灰色
     */
    @Override
    public void w(Canvas canvas, c_2 calendarDay, int x) {
        if (e(calendarDay)) {
            dotPaint.setColor(Color.WHITE);
        } else {
            dotPaint.setColor(Color.GRAY);
        }
        // The dot's y is p minus three spacings, for example p - 24 when dotSpacing is 8.
        canvas.drawCircle(x + q / 2, p - dotSpacing * 3, dotRadius, dotPaint);
    }

    @Override
    public boolean x(Canvas canvas, c_2 calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + q / 2, p / 2, circleRadius, i);
        return true;
    }


    @Override
    public void y(Canvas canvas, c_2 calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        // With p at 120, the first text line is drawn at r - 20 and the second at r + 12.
        int top = -p / 6;
        int cy = p / 2;
        // Both branches set all six paints, so colours from the day drawn before never carry over.
        if (calendar.C()&&calendar.z()) {
            b_4.setColor(0xff489dff);
            d.setColor(0xff489dff);
            j.setColor(0xff489dff);
            g.setColor(0xff489dff);
            f.setColor(0xff489dff);
            c.setColor(0xff489dff);
        }else {
            b_4.setColor(0xff333333);
            d.setColor(0xffcfcfcf);
            j.setColor(0xff333333);
            g.setColor(0xffcfcfcf);
            c.setColor(0xffe1e1e1);
            f.setColor(0xffe1e1e1);
        }
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.i()), cx, r + top, k);
            canvas.drawText(calendar.l(), cx, r + p / 10, e);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.i()), cx, r + top,
                    calendar.z() ? j : c);
        } else {
            canvas.drawText(String.valueOf(calendar.i()), cx, r + top,
                    calendar.y() ? l :
                            (calendar.z() ? b_4 : c));
        }
    }
}
