/*
 * Stand-in for MPAndroidChart's ValueFormatter: formats values and axis labels; by default every kind of
 * label goes through getFormattedValue(float).
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public abstract class ValueFormatter implements IAxisValueFormatter {

    private static final DecimalFormat DEFAULT = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getFormattedValue(float value) {
        return DEFAULT.format(value);
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
