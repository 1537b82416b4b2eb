/*
 * Draws one week row for com.haibin.calendarview. The selected day gets a filled circle, days with
 * a scheme get a small dot near the bottom, and each day shows its number, plus a lunar line when
 * selected. The base WeekView calls onPreviewHook before drawing, and calls the three draw hooks
 * per day with x as the left edge of that day's cell. The base text paints are recoloured on every
 * onDrawText call, so weekend colouring follows the day being drawn.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;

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

        // At density 3, 7dp gives 21, 3dp gives 9 and 2dp gives 6.
        textPadding = dpToPx(getContext(), 7);
        dotSpacing = dpToPx(getContext(),3);
        dotRadius = dpToPx(context, 2);
    }

    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values: 3dp at
        // density 2.625 is 7.875, which becomes 8.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    @Override
    public void onPreviewHook() {
        // Integer division happens before the multiply: a smaller side of 110 gives 10 * 5 = 50,
        // and 100 gives 9 * 5 = 45, keeping the circle just under half the cell.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    /**
     * 绘制任务点，选中时为白色，反之灰色
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendarDay, int x) {
        // The dot paint is shared across days, so its colour has to be set on every call.
        if (isSelected(calendarDay)) {
            dotPaint.setColor(Color.WHITE);
        } else {
            dotPaint.setColor(Color.GRAY);
        }
        // The dot's y is mItemHeight minus three spacings, for example mItemHeight - 24 when dotSpacing is 8.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - dotSpacing * 3, dotRadius, dotPaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Centred in the cell using the radius from onPreviewHook, which must have run first or
        // the radius stays 0.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, circleRadius, mSelectedPaint);
        return true;
    }


    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // With mItemHeight at 120, the first text line is drawn at mTextBaseLine - 20 and the second at
        // mTextBaseLine + 12.
        int top = -mItemHeight / 6;
        int cy = mItemHeight / 2;
        // Only current-month weekends turn blue; weekends shown from another month take the grey
        // branch.
        if (calendar.isWeekend()&&calendar.isCurrentMonth()) {
            mCurMonthTextPaint.setColor(0xff489dff);
            mCurMonthLunarTextPaint.setColor(0xff489dff);
            mSchemeTextPaint.setColor(0xff489dff);
            mSchemeLunarTextPaint.setColor(0xff489dff);
            mOtherMonthLunarTextPaint.setColor(0xff489dff);
            mOtherMonthTextPaint.setColor(0xff489dff);
        }else {
            mCurMonthTextPaint.setColor(0xff333333);
            mCurMonthLunarTextPaint.setColor(0xffcfcfcf);
            mSchemeTextPaint.setColor(0xff333333);
            mSchemeLunarTextPaint.setColor(0xffcfcfcf);
            mOtherMonthTextPaint.setColor(0xffe1e1e1);
            mOtherMonthLunarTextPaint.setColor(0xffe1e1e1);
        }
        if (isSelected) {
            // Only the selected day draws the lunar line, placed below the day number.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, mSelectTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10, mSelectedLunarTextPaint);
        } else if (hasScheme) {
            // The scheme colour applies only within the current month; scheme days from other
            // months use the other-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            // Today's paint wins over the month check, so today is styled as today even outside
            // the current month.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            (calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint));
        }
    }
}
