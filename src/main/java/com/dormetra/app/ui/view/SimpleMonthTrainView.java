package com.dormetra.app.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import b.k.a.c_2;

import com.haibin.calendarview.MonthView;
import com.dormetra.app.R;
import com.dormetra.app.utils.ScreenUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar month cell drawing. It marks a day with a dot or an icon depending on calendar.o(), and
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
        // The dot has a 2 dp radius and is centred 3 dp above y + p.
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
    public void s(int w, int h) {
    }

    @Override
    public void h() {
        // A quarter of the smaller of q and p. E.g. a minimum of 120 gives 30, so the icon is a 60
        // px square.
        iconHalfSize = Math.min(q, p) / 4;
        h.setStyle(Paint.Style.STROKE);
        i.setColor(Color.parseColor("#FF8048"));
    }

    @Override
    public void w(Canvas canvas, c_2 calendar, int x, int y) {
        int cx = x + q / 2;
        int cy = y + p / 2;
        if (calendar.o().equals("0")) {
            canvas.drawCircle(x + q / 2, y + p - dotOffset, dotRadius, dotPaint);
        } else if (calendar.o().equals("1")) {
            RectF rect = new RectF(cx - iconHalfSize, cy - iconHalfSize, cx + iconHalfSize, cy + iconHalfSize);
            // The bitmap is decoded again on every call.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_finish_work_draw);
            canvas.drawBitmap(bitmap, null, rect, bitmapPaint);
        }
    }

    @Override
    public boolean x(Canvas canvas, c_2 calendar, int x, int y, boolean isSelected) {
        // The ring radius is iconHalfSize plus 5 dp, so it surrounds the icon drawn by w.
        canvas.drawCircle(x + q / 2, y + p / 2, iconHalfSize + ScreenUtils.dip2px(5), i);
        return false;
    }

    @Override
    public void y(Canvas canvas, c_2 calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        float cy = y + r;
        // Paint priority is: selected, then scheme, then the current week, then the y() and z()
        // checks.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.i()), cx, cy, k);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.i()), cx, cy,
                    (isSameWeek(calendar.s())) ? selectedTextPaint : b_4);
        } else if (isSameWeek(calendar.s())) {
            canvas.drawText(String.valueOf(calendar.i()), cx, cy, selectedTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.i()), cx, cy, calendar.y() ?
                    l : calendar.z() ? b_4 : c);
        }
    }

    /**
     * 判断所选日期是否是当前日期所在周
     *
     * @param timeMillis 所选日期
     * @return boolean
     */
    public boolean isSameWeek(long timeMillis) {
        // Only WEEK_OF_YEAR is compared, not the year. Week boundaries follow the default locale's
        // first day of the week.
        Calendar calendar1 = Calendar.getInstance();
        int currentWeek = calendar1.get(Calendar.WEEK_OF_YEAR);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date(timeMillis));
        return calendar2.get(Calendar.WEEK_OF_YEAR) == currentWeek;
    }
}
