/*
 * Draws a countdown ring: a full faint track, then an arc starting at the top whose sweep is
 * progress/max of a circle. The remaining count is drawn in the middle, rounded up. setMax and
 * setProgress clamp their inputs and redraw, and onDraw reads the two values each frame. Stroke
 * width and text size are set in dp, converted through screen density.
 */
package com.zalnotra.ui.live;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 签到倒计时的圆环：剩余量按比例画弧，中间显示剩余秒数
 */
public class TKArcProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Defaults to 100 until setMax is called.
     */
    private int max = 100;
    private float progress;

    public TKArcProgress(Context context) {
        this(context, null);
    }

    public TKArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TKArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#FF8A3D"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    public void setMax(int max) {
        // A floor of 1 keeps onDraw from dividing by zero. For example, setMax(0) stores 1.
        this.max = Math.max(max, 1);
        invalidate();
    }

    public void setProgress(float progress) {
        // Kept within 0..max. For example, with max 60, setProgress(75) stores 60 and
        // setProgress(-3) stores 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        // The oval is inset by the stroke width on every side, so the stroke centred on the oval's
        // edge stays inside the view.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // -90 degrees starts the arc at 12 o'clock and it sweeps clockwise. For example, progress
        // 15 of max 60 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, arcPaint);
        // Ascent is negative and descent positive, so subtracting their average from the centre
        // puts the text's visual middle at the view's middle.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        // Rounded up, so 0.4 seconds left shows 1, and 0 only appears when progress is exactly 0.
        canvas.drawText(String.valueOf((int) Math.ceil(progress)), getWidth() / 2f, y, textPaint);
    }
}
