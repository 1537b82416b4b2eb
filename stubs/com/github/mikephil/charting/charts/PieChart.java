/*
 * Stand-in for MPAndroidChart's PieChart: a pie (or ring, with the hole on) of its data set's values,
 * starting at the rotation angle, drawn by its PieChartRenderer.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;

public class PieChart extends Chart<PieData> {

    private float[] mDrawAngles = new float[0];
    private float[] mAbsoluteAngles = new float[0];
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;
    /**
     * Nothing here reads this flag, so no centre text is drawn, whereas the library draws centre
     * text when it is enabled.
     */
    private boolean mDrawCenterText = true;
    private boolean mUsePercentValues = false;
    private boolean mDrawEntryLabels = true;
    private float mRotationAngle = 270f;
    /**
     * The flag is stored but never read, so there is no touch rotation as the library offers.
     */
    private boolean mRotationEnabled = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.notifyDataChanged();
        int count = mData.getEntryCount();
        mDrawAngles = new float[count];
        mAbsoluteAngles = new float[count];
        float sum = mData.getYValueSum();
        int index = 0;
        PieDataSet set = mData.getDataSetByIndex(0);
        for (int j = 0; set != null && j < set.getEntryCount(); j++, index++) {
            mDrawAngles[index] = sum == 0 ? 0f : Math.abs(set.getEntryForIndex(j).getY()) / sum * 360f;
            mAbsoluteAngles[index] = (index == 0 ? 0f : mAbsoluteAngles[index - 1]) + mDrawAngles[index];
        }
        calculateOffsets();
    }

    @Override
    protected void calculateOffsets() {
        mViewPortHandler.restrainViewPort(mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasNoData()) {
            return;
        }
        // Only these two renderer passes run. The library's PieChart also draws highlighted
        // slices, extras such as the hole and centre text, the legend, the description and
        // markers.
        mRenderer.drawData(canvas);
        mRenderer.drawValues(canvas);
    }

    public MPPointF getCenterCircleBox() {
        return mViewPortHandler.getContentCenter();
    }

    /** The pie's radius; room is left for labels drawn outside the slices. */
    public float getRadius() {
        RectF content = mViewPortHandler.getContentRect();
        float radius = Math.min(content.width(), content.height()) / 2f;
        PieDataSet set = mData == null ? null : mData.getDataSetByIndex(0);
        if (set != null && (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE)) {
            radius = radius / (1f + set.getValueLinePart1Length());
        }
        return Math.max(radius, 0f);
    }

    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    public float[] getAbsoluteAngles() {
        return mAbsoluteAngles;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public int getHoleColor() {
        return mHoleColor;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        // the translucent ring around the hole is not drawn by this stand-in
    }

    public void setTransparentCircleAlpha(int alpha) {
        // see setTransparentCircleColor
    }

    public void setTransparentCircleRadius(float percent) {
        // see setTransparentCircleColor
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /**
     * This always returns true because there is no setter like the library's setDrawEntryLabels.
     */
    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }
}
