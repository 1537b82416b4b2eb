/*
 * Stand-in for MPAndroidChart's PieData: the single data set of a PieChart.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(new ArrayList<>(Collections.singletonList(dataSet)));
    }

    public List<IPieDataSet> getDataSets() {
        // Returns a new list, so changes to it leave the chart's data sets alone. The library
        // returns its own list.
        return new ArrayList<IPieDataSet>(mDataSets);
    }

    public float getYValueSum() {
        float sum = 0;
        for (PieDataSet set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                sum += set.getEntryForIndex(i).getY();
            }
        }
        return sum;
    }
}
