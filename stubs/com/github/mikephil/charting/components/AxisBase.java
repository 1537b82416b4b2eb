/*
 * Stand-in for MPAndroidChart's AxisBase: an axis's range, labels, grid and line settings.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected IAxisValueFormatter mAxisValueFormatter;
    protected int mAxisLineColor = Color.GRAY;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected int mLabelCount = 6;
    protected boolean mForceLabels = false;
    protected float mGranularity = 1.0f;
    protected boolean mGranularityEnabled = false;
    protected DashPathEffect mGridDashPathEffect;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(count, 25));
        mForceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        mAxisValueFormatter = f;
    }

    public IAxisValueFormatter getValueFormatter() {
        // With no formatter set, whole values print without decimals and others as Java's float
        // text. The library's default formatter instead uses a decimal count taken from the axis
        // range.
        if (mAxisValueFormatter == null) {
            mAxisValueFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
                }
            };
        }
        return mAxisValueFormatter;
    }

    /** Works out the shown range from the data range, unless a minimum or maximum was set. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            if (!mCustomAxisMin) {
                min = min - 1f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    /** Label positions for this axis's range, stepped by the label count and granularity. */
    public float[] labelValues() {
        float range = mAxisMaximum - mAxisMinimum;
        int count = mLabelCount;
        if (mForceLabels || range <= 0) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = mAxisMinimum + range * i / Math.max(count - 1, 1);
            }
            return values;
        }
        float step = range / count;
        if (mGranularityEnabled && step < mGranularity) {
            step = mGranularity;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double norm = step / magnitude;
        // Steps snap to 1, 2, 5 or 10 times a power of ten. The library's axis renderer rounds a
        // step up to the next power of ten only when its leading digit is above 5.
        step = (float) ((norm > 5 ? 10 : norm > 2 ? 5 : norm > 1 ? 2 : 1) * magnitude);
        if (mGranularityEnabled && step < mGranularity) {
            step = mGranularity;
        }
        float first = (float) (Math.ceil(mAxisMinimum / step) * step);
        int n = (int) Math.floor((mAxisMaximum - first) / step + 1e-4) + 1;
        float[] values = new float[Math.max(n, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = first + i * step;
        }
        return values;
    }
}
