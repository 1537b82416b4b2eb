/*
 * Stand-in for CalendarView's MultiMonthView: the month grid used in multi-select mode; a tap adds or
 * removes the day from the selection. onDrawSelected also tells whether the days before and after are
 * selected, so a subclass can join neighbouring selections. The grid itself is MonthView's.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public class MultiMonthView extends MonthView {

    public MultiMonthView(Context context) {
        super(context);
    }

    @Override
    void drawDay(Canvas canvas, int i, int x, int y) {
        Calendar calendar = mItems.get(i);
        boolean hasScheme = calendar.hasScheme();
        boolean selected = isSelected(calendar);
        boolean drawScheme = true;
        if (selected) {
            boolean pre = i > 0 && isSelected(mItems.get(i - 1));
            boolean next = i + 1 < mItems.size() && isSelected(mItems.get(i + 1));
            drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme, pre, next);
        }
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, calendar, x, y, selected);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, selected);
    }

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                     boolean isSelectedPre, boolean isSelectedNext) {
        return super.onDrawSelected(canvas, calendar, x, y, hasScheme);
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        super.onDrawScheme(canvas, calendar, x, y);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                        : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }
}
