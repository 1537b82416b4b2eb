/*
 * Stand-in for CalendarView's MultiMonthView: the month grid used in multi-select mode; a tap adds or
 * removes the day from the selection. onDrawSelected also tells whether the days before and after are
 * selected, so a subclass can join neighbouring selections.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public class MultiMonthView extends BaseView {

    public MultiMonthView(Context context) {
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
    }

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                     boolean isSelectedPre, boolean isSelectedNext) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
        return true;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, mItemHeight / 16f, mSchemePaint);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                        : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }
}
