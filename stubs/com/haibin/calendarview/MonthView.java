/*
 * Stand-in for CalendarView's MonthView: draws a month as 6 rows of 7 days. Subclasses draw each cell
 * through onDrawScheme / onDrawSelected / onDrawText (a selected day gets its scheme drawn only when
 * onDrawSelected returns true); this class's own versions draw a plain cell.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    @Override
    int rowCount() {
        return 6;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureCells(7, 6);
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            if (i % 7 == 0) {
                onLoopStart(x, y);
            }
            drawDay(canvas, i, x, y);
        }
    }

    /**
     * Draws the day at index i of the grid, its cell's top left corner at x, y.
     */
    void drawDay(Canvas canvas, int i, int x, int y) {
        Calendar calendar = mItems.get(i);
        boolean hasScheme = calendar.hasScheme();
        boolean selected = isSelected(calendar);
        boolean drawScheme = true;
        if (selected) {
            drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme);
        }
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, calendar, x, y);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, selected);
    }

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
        return true;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, mItemHeight / 16f, mSchemePaint);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                        : calendar.isCurrentMonth() ? (hasScheme ? mSchemeTextPaint : mCurMonthTextPaint) : mOtherMonthTextPaint);
    }
}
