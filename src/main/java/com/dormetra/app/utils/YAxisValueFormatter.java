/*
 * Formats chart Y-axis values as whole numbers.
 */
package com.dormetra.app.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class YAxisValueFormatter extends ValueFormatter  implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero, so 3.9 becomes "3", -2.7 becomes "-2" and NaN becomes
        // "0".
        try {
            return (int)value + "";
        }catch (Exception e){
            e.printStackTrace();
        }
        return  "";
    }
}
