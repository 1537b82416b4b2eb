/*
 * Stand-in for MPAndroidChart's BarChart: each entry drawn as a bar of the data's bar width centred on its
 * x, from the axis minimum up to its value, with the value label above it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;
    private boolean mFitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Makes the x range leave room for the full width of the first and last bars. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        notifyDataSetChanged();
    }

    @Override
    protected float xPadding() {
        return mData == null || !mFitBars ? 0f : mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        float base = yToPixel(Math.max(dataAxis().mAxisMinimum, 0f), dataAxis());
        mDataPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            BarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                mDataPaint.setColor(set.getColor(j));
                float top = yToPixel(e.getY() * mAnimator.getPhaseY(), dataAxis());
                canvas.drawRect(xToPixel(e.getX() - half), Math.min(top, base), xToPixel(e.getX() + half), Math.max(top, base), mDataPaint);
            }
        }
    }

    @Override
    protected float valueLabelY(Entry e, BaseDataSet<? extends Entry> set) {
        float y = super.valueLabelY(e, set);
        return mDrawValueAboveBar ? y : y + 2 * set.getValueTextSize();
    }
}
