/*
 * Stand-in for the RoundProgressBar library view (com.xx.roundprogressbar, not served by the registry): a
 * grey ring with the current/max share drawn as a coloured arc from 12 o'clock, clockwise, and the
 * percentage in the middle.
 */
package com.xx.roundprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundProgressBar extends View {

    private double maxProgress = 100;
    private double currentProgress;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF333333);
    }

    public void setMaxProgress(double maxProgress) {
        if (maxProgress > 0) {
            this.maxProgress = maxProgress;
            invalidate();
        }
    }

    public void setCurrentProgress(double currentProgress) {
        this.currentProgress = Math.max(0, Math.min(currentProgress, maxProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = Math.max(2f, size / 10f);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f - stroke / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0xFFE5E5E5);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFFB940F5);
        canvas.drawArc(oval, -90, (float) (360 * currentProgress / maxProgress), false, ringPaint);
        textPaint.setTextSize(size / 5f);
        String text = Math.round(currentProgress * 100 / maxProgress) + "%";
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
