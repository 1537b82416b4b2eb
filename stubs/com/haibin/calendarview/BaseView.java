/*
 * Stand-in for CalendarView's BaseView: the shared part of the month and week grids. It keeps the paints
 * and cell sizes the subclasses draw with, finds the tapped day and hands it to the CalendarView.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mSelectedLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    CalendarView mCalendarView;
    List<Calendar> mItems = new ArrayList<>();

    public BaseView(Context context) {
        super(context);
        // Colours and text sizes are fixed in this stub; the library takes them from the
        // CalendarView's layout attributes, such as current_month_text_color.
        float density = context.getResources().getDisplayMetrics().density;
        initText(mCurMonthTextPaint, 0xFF111111, 16 * density);
        initText(mOtherMonthTextPaint, 0xFFE1E1E1, 16 * density);
        initText(mCurMonthLunarTextPaint, 0xFF999999, 10 * density);
        initText(mSelectedLunarTextPaint, Color.WHITE, 10 * density);
        initText(mOtherMonthLunarTextPaint, 0xFFE1E1E1, 10 * density);
        initText(mSchemeLunarTextPaint, 0xFF999999, 10 * density);
        initText(mSchemeTextPaint, 0xFF333333, 16 * density);
        initText(mSelectTextPaint, Color.WHITE, 16 * density);
        initText(mCurDayTextPaint, 0xFFE53935, 16 * density);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFFF8048);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF489DFF);
    }

    private static void initText(Paint paint, int color, float size) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(size);
    }

    /**
     * Called before each draw, once the cell size is known.
     */
    public void onPreviewHook() {
    }

    /**
     * Called before each row of cells is drawn.
     */
    public void onLoopStart(int x, int y) {
    }

    protected boolean isSelected(Calendar calendar) {
        return mCalendarView != null && mCalendarView.isSelected(calendar);
    }

    void measureCells(int columns, int rows) {
        mItemWidth = columns == 0 ? 0 : getWidth() / columns;
        mItemHeight = mCalendarView != null ? mCalendarView.getItemHeight() : getHeight() / Math.max(rows, 1);
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    abstract int rowCount();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (mCalendarView != null ? mCalendarView.getItemHeight() : 0) * rowCount();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int column = (int) (event.getX() / mItemWidth);
            int row = (int) (event.getY() / mItemHeight);
            int index = row * 7 + column;
            if (column < 7 && index >= 0 && index < mItems.size() && mCalendarView != null) {
                mCalendarView.onDayClick(mItems.get(index));
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
