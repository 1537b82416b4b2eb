/*
 * Stand-in for MPAndroidChart's BarLineChartBase: the x/y chart base of LineChart and BarChart. It works out
 * the axis ranges from the data, draws grid lines, axis labels, the data (through the subclass), value
 * labels and the highlighted value with its marker; when zoomed in (zoom) the user drags it sideways, a tap
 * highlights the nearest value, and gestures are reported to OnChartGestureListener.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends BaseDataSet<? extends Entry>>> extends Chart<T> {

    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected boolean mDragEnabled;
    protected boolean mScaleEnabled;
    protected boolean mPinchZoomEnabled;
    protected boolean mDrawGridBackground;
    protected int mMaxVisibleCount;
    protected OnChartGestureListener mGestureListener;
    protected Paint mAxisPaint;
    protected Paint mGridPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mDataPaint;
    protected Paint mHighlightPaint;
    private float mScaleX;
    private float mTransX;
    private float mVisibleXRangeMaximum;
    private float mTouchStartX;
    private float mTouchStartY;
    private float mLastX;
    private ChartTouchListener.ChartGesture mLastGesture;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mDragEnabled = true;
        mScaleEnabled = true;
        mMaxVisibleCount = 100;
        mScaleX = 1f;
        mVisibleXRangeMaximum = Float.MAX_VALUE;
        mLastGesture = ChartTouchListener.ChartGesture.NONE;
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(Color.rgb(220, 220, 220));
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * Stored only: the touch handling below never reads this flag or the pinch-zoom one, so unlike
     * the library there is no pinch or double-tap zoom, and no fling after a drag.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    /**
     * Stored only; unlike the library, onDraw never fills a grid background.
     */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    /** Extra x range added on each side of the data (half a bar for bar charts). */
    protected float xPadding() {
        return 0f;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mXAxis.calculate(mData.getXMin() - xPadding(), mData.getXMax() + xPadding());
        // Both y axes take the range of all data sets, where the library gives each axis the range
        // of only the data sets bound to it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        clampViewport();
        calculateOffsets();
        invalidate();
    }

    @Override
    protected void calculateOffsets() {
        // Reserves the width of "0000" whatever the labels are, where the library measures the
        // longest label of each axis.
        float labelWidth = mAxisLabelPaint.measureText("0000");
        float labelHeight = mXAxis.getTextSize() * 1.6f;
        float left = mAxisLeft.isEnabled() && mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART ? labelWidth : 0f;
        float right = mAxisRight.isEnabled() && mAxisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART ? labelWidth : 0f;
        float bottom = mXAxis.isEnabled() && mXAxis.getPosition() != XAxis.XAxisPosition.TOP ? labelHeight : 0f;
        float top = mXAxis.isEnabled() && mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? labelHeight : Utils.convertDpToPixel(10f);
        mViewPortHandler.restrainViewPort(left + mExtraLeftOffset, top + mExtraTopOffset,
                right + mExtraRightOffset, bottom + mExtraBottomOffset);
    }

    private float xRange() {
        return Math.max(mXAxis.mAxisMaximum - mXAxis.mAxisMinimum, 1e-6f);
    }

    private float visibleXRange() {
        return xRange() / mScaleX;
    }

    private void clampViewport() {
        float minScale = Math.max(1f, xRange() / mVisibleXRangeMaximum);
        mScaleX = Math.max(mScaleX, minScale);
        mTransX = Math.max(0f, Math.min(mTransX, xRange() - visibleXRange()));
    }

    /** Multiplies the horizontal zoom by scaleX (never below the whole range). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // Only the horizontal scale changes; scaleY, x and y are ignored, where the library zooms
        // both axes around the point (x, y).
        mScaleX = mScaleX * scaleX;
        mScaleX = Math.max(mScaleX, 1f);
        clampViewport();
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange <= 0 ? Float.MAX_VALUE : maxXRange;
        clampViewport();
        invalidate();
    }

    /** The x value at the left edge of the content area. */
    public float getLowestVisibleX() {
        return Math.max(mXAxis.mAxisMinimum, mXAxis.mAxisMinimum + mTransX);
    }

    protected float xToPixel(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - getLowestVisibleX()) / visibleXRange() * c.width();
    }

    protected float yToPixel(float y, AxisBase axis) {
        RectF c = mViewPortHandler.getContentRect();
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        return c.bottom - (range == 0 ? 0 : (y - axis.mAxisMinimum) / range * c.height());
    }

    protected YAxis dataAxis() {
        return mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
    }

    /** Draws the data sets; the value labels are drawn afterwards by this class. */
    protected abstract void drawData(Canvas canvas);

    /** Where a value's label sits above its point or bar. */
    protected float valueLabelY(Entry e, BaseDataSet<? extends Entry> set) {
        return yToPixel(e.getY(), dataAxis()) - Utils.convertDpToPixel(5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasNoData()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        int save = canvas.save();
        canvas.clipRect(content.left, 0, content.right, getHeight());
        drawData(canvas);
        drawValues(canvas);
        drawHighlight(canvas);
        canvas.restoreToCount(save);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float axisY = top ? c.top : c.bottom;
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        float step = Math.max(1f, (float) Math.ceil(visibleXRange() / Math.max(mXAxis.labelValues().length, 1)));
        for (float x = (float) Math.ceil(mXAxis.mAxisMinimum); x <= mXAxis.mAxisMaximum; x += step) {
            float px = xToPixel(x);
            if (px < c.left - 1 || px > c.right + 1) {
                continue;
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(px, c.top, px, c.bottom, mGridPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                String label = mXAxis.getValueFormatter().getFormattedValue(x, mXAxis);
                float textY = top ? axisY - mXAxis.getTextSize() * 0.4f : axisY + mXAxis.getTextSize() * 1.2f;
                canvas.drawText(label, px, textY, mAxisLabelPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(c.left, axisY, c.right, axisY, mAxisPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        mAxisLabelPaint.setColor(axis.getTextColor());
        mAxisLabelPaint.setTextAlign(left == inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float labelX = left ? (inside ? c.left + 4 : c.left - 4) : (inside ? c.right - 4 : c.right + 4);
        float[] values = axis.labelValues();
        for (int i = 0; i < values.length; i++) {
            float py = yToPixel(values[i], axis);
            if (axis.isDrawGridLinesEnabled()) {
                if (axis.getGridDashPathEffect() != null) {
                    mGridPaint.setPathEffect(axis.getGridDashPathEffect());
                }
                canvas.drawLine(c.left, py, c.right, py, mGridPaint);
                mGridPaint.setPathEffect(null);
            }
            boolean topLabel = i == values.length - 1;
            if (axis.isDrawLabelsEnabled() && (!topLabel || axis.isDrawTopYLabelEntryEnabled())) {
                canvas.drawText(axis.getValueFormatter().getFormattedValue(values[i], axis), labelX,
                        py + axis.getTextSize() / 3f, mAxisLabelPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(axis.getAxisLineColor());
            float x = left ? c.left : c.right;
            canvas.drawLine(x, c.top, x, c.bottom, mAxisPaint);
        }
    }

    private void drawValues(Canvas canvas) {
        if (mData.getEntryCount() >= mMaxVisibleCount * Math.max(mScaleX, 1f)) {
            return;
        }
        mDataPaint.setStyle(Paint.Style.FILL);
        mDataPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            BaseDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mDataPaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                mDataPaint.setColor(set.getValueTextColor(j));
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), xToPixel(e.getX()),
                        valueLabelY(e, set), mDataPaint);
            }
        }
    }

    /** Draws the highlight line of the highlighted value, then the marker at it. */
    protected void drawHighlight(Canvas canvas) {
        Entry e = highlightedEntry();
        if (e == null) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        float px = xToPixel(e.getX());
        float py = yToPixel(e.getY(), dataAxis());
        drawHighlightLines(canvas, px, py, c);
        if (mMarker != null) {
            mMarker.refreshContent(e, mIndicesToHighlight[0]);
            mMarker.draw(canvas, px, py);
        }
    }

    /**
     * Draws nothing, where the library's renderers draw the highlight lines of a line chart and
     * shade the highlighted bar of a bar chart.
     */
    protected void drawHighlightLines(Canvas canvas, float px, float py, RectF content) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = mLastX = event.getX();
                mTouchStartY = event.getY();
                mLastGesture = ChartTouchListener.ChartGesture.NONE;
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureStart(event, mLastGesture);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragEnabled && (mLastGesture == ChartTouchListener.ChartGesture.DRAG
                        || Math.abs(event.getX() - mTouchStartX) > slop)) {
                    mLastGesture = ChartTouchListener.ChartGesture.DRAG;
                    float dX = event.getX() - mLastX;
                    mLastX = event.getX();
                    RectF c = mViewPortHandler.getContentRect();
                    mTransX -= dX / Math.max(c.width(), 1f) * visibleXRange();
                    clampViewport();
                    invalidate();
                    if (mGestureListener != null) {
                        // Passes the x distance since the last move but the y distance since
                        // touch-down; the library passes both as the distance from where the drag
                        // began.
                        mGestureListener.onChartTranslate(event, dX, event.getY() - mTouchStartY);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mLastGesture == ChartTouchListener.ChartGesture.NONE) {
                    mLastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
                    if (mHighlightPerTapEnabled) {
                        highlightAt(event.getX());
                    }
                    if (mGestureListener != null) {
                        mGestureListener.onChartSingleTapped(event);
                    }
                    performClick();
                }
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(event, mLastGesture);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Highlights the value nearest to the tapped pixel, or clears the highlight when none is near. */
    private void highlightAt(float pixelX) {
        RectF c = mViewPortHandler.getContentRect();
        float x = getLowestVisibleX() + (pixelX - c.left) / Math.max(c.width(), 1f) * visibleXRange();
        int bestSet = -1;
        Entry best = null;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            Entry e = mData.getDataSetByIndex(i).getEntryForXValue(x);
            if (e != null && (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x))) {
                best = e;
                bestSet = i;
            }
        }
        // Clears the highlight when the nearest value's pixel x is more than 40dp from the tap,
        // where the library's default maximum highlight distance is 500dp.
        if (best == null || Math.abs(xToPixel(best.getX()) - pixelX) > Utils.convertDpToPixel(40f)) {
            highlightValues(null);
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
            return;
        }
        // Tapping the value that is already highlighted highlights it again, where the library
        // clears the highlight on such a tap.
        Highlight h = new Highlight(best.getX(), best.getY(), bestSet);
        highlightValues(new Highlight[]{h});
        if (mSelectionListener != null) {
            mSelectionListener.onValueSelected(best, h);
        }
    }
}
