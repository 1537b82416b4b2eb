/*
 * A month view for the calendar library's multi-select mode. It draws each selected day as an
 * orange circle and each day number with a paint chosen by the day's state. The loop-start and
 * scheme hooks draw nothing.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;

import com.haibin.calendarview.MultiMonthView;
import com.dormetra.app.utils.ScreenUtils;

public class MoreSelectMonthView extends MultiMonthView {
    public Paint fillPaint=new Paint() ;

    public Paint strokePaint=new Paint();

    public int circleRadius;

    public float markPadding;

    public int markGap;

    /**
     * Sets up a filled orange paint and a 2.2 dp-wide stroke paint, and turns markPadding and
     * markGap into pixel values through ScreenUtils.dip2px.
     */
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
        strokePaint.setColor(0xBBF54A00);
    }

    @Override
    public void onPreviewHook() {
        // A quarter of the smaller of mItemWidth and mItemHeight: 120 and 100 give 25.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 4;
        mSchemePaint.setStyle(Paint.Style.STROKE);
        // Selected circles drawn in onDrawSelected use mSelectedPaint, now in the same orange as
        // fillPaint.
        mSelectedPaint.setColor(Color.parseColor("#FF8048"));
    }

    @Override
    public void onLoopStart(int x, int y) {

    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isSelect) {
        // Centre is x + mItemWidth/2, y + mItemHeight/2 with integer division.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius, mSelectedPaint);
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected) {
        float baseLineY = y  + mTextBaseLine;
        int cx = x + mItemWidth/2;
        // A selected day always uses mSelectTextPaint, whether or not it is the current day or in
        // the current month.
        if (isSelected) {
            canvas.drawText(String.valueOf(day.getDay()), cx, baseLineY, mSelectTextPaint);
        } else {
            if (hasScheme) {
                // isCurrentDay() is checked before isCurrentMonth(); the two branches differ only in the paint
                // used when isCurrentMonth() is true, mSchemeTextPaint with a scheme and mCurMonthTextPaint without.
                canvas.drawText(String.valueOf(day.getDay()), cx, baseLineY, day.isCurrentDay() ? mCurDayTextPaint : (day.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint));
            } else {
                // Without a scheme, the current day comes first, then the current month, and any
                // other day uses mOtherMonthTextPaint.
                canvas.drawText(String.valueOf(day.getDay()), cx, baseLineY, day.isCurrentDay() ? mCurDayTextPaint : (day.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint));
            }
        }
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {

    }
}
