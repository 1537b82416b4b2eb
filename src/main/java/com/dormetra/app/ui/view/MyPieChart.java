/*
 * A MPAndroidChart PieChart that swaps its data renderer for a PieChartLabelRenderer once the
 * chart has set itself up.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import app.dialog.PieChartLabelRenderer;

import com.github.mikephil.charting.charts.PieChart;

public class MyPieChart extends PieChart {
    public PointF centerOffset= new  PointF();;
    public MyPieChart(Context context) {
        super(context);
    }
    public MyPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Assigned after super.init() so that mRenderer holds this renderer once init() returns.
     */
    @Override
    public void init() {
        super.init();
        // The new renderer shares the chart's animator and viewport handler, so it draws with the
        // same animation progress and bounds.
        this.mRenderer = new PieChartLabelRenderer(this, this.mAnimator,this.mViewPortHandler);
    }


}
