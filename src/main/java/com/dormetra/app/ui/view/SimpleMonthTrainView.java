package com.dormetra.app.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;


import com.haibin.calendarview.MonthView;
import com.dormetra.app.R;
import com.dormetra.app.utils.ScreenUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar month cell drawing. It marks a day with a dot or an icon depending on calendar.getScheme(), and
 * bolds the dates of the current week.
 */
public class SimpleMonthTrainView extends MonthView {
    public Paint dotPaint = new Paint();
    public float dotRadius;
    public int dotOffset;
    public int iconHalfSize;
    public Paint bitmapPaint = new Paint();
    public Paint selectedTextPaint = new Paint();

    public SimpleMonthTrainView(Context context) {
        super(context);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(Color.parseColor("#FF8048"));
        // The dot has a 2 dp radius and is centred 3 dp above y + mItemHeight.
        dotRadius = ScreenUtils.dip2px(2);
        dotOffset = ScreenUtils.dip2px(3);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.STROKE);
        bitmapPaint.setStrokeWidth(ScreenUtils.dip2px(2.2f));
        bitmapPaint.setColor(0xBBF54A00);

        //本周日期的文字画笔
        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setStyle(Paint.Style.FILL);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setColor(Color.parseColor("#333333"));
        selectedTextPaint.setFakeBoldText(true);
        selectedTextPaint.setTextSize(ScreenUtils.dip2px(14));
    }

    @Override
    public void onLoopStart(int w, int h) {
    }

    @Override
    public void onPreviewHook() {
        // A quarter of the smaller of mItemWidth and mItemHeight. E.g. a minimum of 120 gives 30, so the icon is a 60
        // px square.
        iconHalfSize = Math.min(mItemWidth, mItemHeight) / 4;
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSelectedPaint.setColor(Color.parseColor("#FF8048"));
    }

    @Override
    public void onDrawScheme(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        if (calendar.getScheme().equals("0")) {
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - dotOffset, dotRadius, dotPaint);
        } else if (calendar.getScheme().equals("1")) {
            RectF rect = new RectF(cx - iconHalfSize, cy - iconHalfSize, cx + iconHalfSize, cy + iconHalfSize);
            // The bitmap is decoded again on every call.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_finish_work_draw);
            canvas.drawBitmap(bitmap, null, rect, bitmapPaint);
        }
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean isSelected) {
        // The ring radius is iconHalfSize plus 5 dp, so it surrounds the icon drawn by onDrawScheme.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, iconHalfSize + ScreenUtils.dip2px(5), mSelectedPaint);
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        float cy = y + mTextBaseLine;
        // Paint priority is: selected, then scheme, then the current week, then the isCurrentDay() and
        // isCurrentMonth() checks.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy,
                    (isSameWeek(calendar.getTimeInMillis())) ? selectedTextPaint : mCurMonthTextPaint);
        } else if (isSameWeek(calendar.getTimeInMillis())) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, selectedTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay() ?
                    mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * 判断所选日期是否是当前日期所在周
     *
     * @param timeMillis 所选日期
     * @return boolean
     */
    public boolean isSameWeek(long timeMillis) {
        // Both dates are moved to the first day of their week, and the year and day of that first day are compared.
        // Week boundaries follow the default locale's first day of the week.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.DAY_OF_WEEK, calendar1.getFirstDayOfWeek());
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date(timeMillis));
        calendar2.set(Calendar.DAY_OF_WEEK, calendar2.getFirstDayOfWeek());
        return calendar2.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR)
                && calendar2.get(Calendar.DAY_OF_YEAR) == calendar1.get(Calendar.DAY_OF_YEAR);
    }
}
