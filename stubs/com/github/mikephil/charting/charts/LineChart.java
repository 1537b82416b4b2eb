/*
 * Stand-in for MPAndroidChart's LineChart: each data set drawn as a line through its points, with the
 * fill drawable under it, optional circles, and highlight lines at the highlighted point.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path line = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float px = xToPixel(e.getX());
                float py = yToPixel(e.getY() * mAnimator.getPhaseY(), dataAxis());
                if (j == 0) {
                    line.moveTo(px, py);
                } else {
                    line.lineTo(px, py);
                }
            }
            // The fill is drawn whenever a drawable is set, down to the content bottom. The
            // library needs setDrawFilled(true) and fills down to the line its fill formatter
            // gives.
            Drawable fill = set.getFillDrawable();
            if (fill != null) {
                Path area = new Path(line);
                area.lineTo(xToPixel(set.getEntryForIndex(set.getEntryCount() - 1).getX()), content.bottom);
                area.lineTo(xToPixel(set.getEntryForIndex(0).getX()), content.bottom);
                area.close();
                int save = canvas.save();
                canvas.clipPath(area);
                fill.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                fill.draw(canvas);
                canvas.restoreToCount(save);
            }
            mDataPaint.setStyle(Paint.Style.STROKE);
            mDataPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            mDataPaint.setColor(set.getColor(0));
            canvas.drawPath(line, mDataPaint);
            // Circles are painted in the line colour and have no hole, unlike the library, which
            // uses the set's circle colours and draws a hole by default.
            if (set.isDrawCirclesEnabled()) {
                mDataPaint.setStyle(Paint.Style.FILL);
                float radius = Utils.convertDpToPixel(set.getCircleRadius());
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry e = set.getEntryForIndex(j);
                    canvas.drawCircle(xToPixel(e.getX()), yToPixel(e.getY() * mAnimator.getPhaseY(), dataAxis()), radius, mDataPaint);
                }
            }
        }
    }

    @Override
    protected void drawHighlightLines(Canvas canvas, float px, float py, RectF content) {
        LineDataSet set = mData.getDataSetByIndex(mIndicesToHighlight[0].getDataSetIndex());
        if (set == null) {
            return;
        }
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(set.getHighlightLineWidth()));
        // The vertical line is always drawn, while the library skips it when the set's vertical
        // highlight indicator is off.
        canvas.drawLine(px, content.top, px, content.bottom, mHighlightPaint);
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(content.left, py, content.right, py, mHighlightPaint);
        }
    }
}
