/*
 * Stand-in for MPAndroidChart's PieChartRenderer: draws the slices (phase-animated), the hole, and the value
 * and entry labels inside the slices.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class PieChartRenderer extends DataRenderer {

    protected PieChart mChart;
    protected Paint mRenderPaint;
    protected Paint mHolePaint;
    protected Paint mValueLinePaint;
    protected Paint mEntryLabelsPaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setStyle(Paint.Style.FILL);
        mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setColor(Color.WHITE);
    }

    public Paint getPaintEntryLabels() {
        return mEntryLabelsPaint;
    }

    protected void applyValueTextStyle(IPieDataSet set) {
        // Converts from dp here because this stub's data sets store the size in dp. The library
        // applies the stored pixel size as is.
        mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
    }

    protected float getSliceSpace(IPieDataSet dataSet) {
        return dataSet.getSliceSpace();
    }

    protected void drawEntryLabel(Canvas c, String label, float x, float y) {
        c.drawText(label, x, y, mEntryLabelsPaint);
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        RectF box = new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        float[] drawAngles = mChart.getDrawAngles();
        float rotation = mChart.getRotationAngle();
        float phaseY = mAnimator.getPhaseY();
        float angle = 0;
        int index = 0;
        for (IPieDataSet set : data.getDataSets()) {
            float sliceSpaceAngle = radius > 0 ? getSliceSpace(set) / (0.017453292f * radius) : 0f;
            for (int j = 0; j < set.getEntryCount() && index < drawAngles.length; j++, index++) {
                float sweep = drawAngles[index];
                mRenderPaint.setColor(set.getColor(j));
                float gap = sweep > sliceSpaceAngle ? sliceSpaceAngle : 0f;
                // Each slice is a plain drawArc wedge with no selection shift for highlighted
                // slices, unlike the library's path-based slices.
                c.drawArc(box, rotation + (angle + gap / 2f) * phaseY, (sweep - gap) * phaseY, true, mRenderPaint);
                angle += sweep;
            }
        }
        // The hole is drawn inside drawData in this stub. The library draws it, along with the
        // transparent circle, in drawExtras.
        if (mChart.isDrawHoleEnabled()) {
            mHolePaint.setColor(mChart.getHoleColor());
            c.drawCircle(center.x, center.y, radius * mChart.getHoleRadius() / 100f, mHolePaint);
        }
        MPPointF.recycleInstance(center);
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float labelRadius = mChart.isDrawHoleEnabled()
                ? radius - (radius - radius * mChart.getHoleRadius() / 100f) / 2f : radius * 0.64f;
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float phaseY = mAnimator.getPhaseY();
        float sum = data.getYValueSum();
        int index = 0;
        List<IPieDataSet> sets = data.getDataSets();
        for (IPieDataSet set : sets) {
            applyValueTextStyle(set);
            // The data set's X/Y value positions and value-line settings are never read here, so
            // labels always go inside the slice. The library draws OUTSIDE_SLICE labels on a value
            // line.
            for (int j = 0; j < set.getEntryCount() && index < drawAngles.length; j++, index++) {
                PieEntry entry = set.getEntryForIndex(j);
                float mid = (index == 0 ? 0f : absoluteAngles[index - 1]) + drawAngles[index] / 2f;
                double rad = Math.toRadians(mChart.getRotationAngle() + mid * phaseY);
                float x = (float) (labelRadius * Math.cos(rad) + center.x);
                float y = (float) (labelRadius * Math.sin(rad) + center.y);
                float value = mChart.isUsePercentValuesEnabled() && sum != 0 ? entry.getY() / sum * 100f : entry.getY();
                if (set.isDrawValuesEnabled()) {
                    drawValue(c, set.getValueFormatter().getPieLabel(value, entry), x, y, set.getValueTextColor(j));
                }
                if (mChart.isDrawEntryLabelsEnabled() && entry.getLabel() != null) {
                    // Offset by the value text size. The library offsets by the measured text
                    // height plus 4 dp when it draws both labels.
                    drawEntryLabel(c, entry.getLabel(), x, y + mValuePaint.getTextSize());
                }
            }
        }
        MPPointF.recycleInstance(center);
    }
}
