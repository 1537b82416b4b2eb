/*
 * Ring progress view whose synchronized setters clamp their values and post a redraw, so they can
 * be called from any thread. onDraw sizes the ring to the padded area and sweeps progress/max of a
 * full turn over the grey base ring.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色底环上按progress/max画出已完成的弧，从12点方向顺时针。
 */
public class RoundProgressBar extends View {
    public int max = 100;
    public int progress = 0;
    public int roundColor = Color.parseColor("#E5E5E5");//底环颜色
    public int progressColor = Color.parseColor("#7B61FF");//进度颜色
    /**
     * One paint serves both the ring and the arc; its colour is switched before each draw.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every onDraw instead of allocating a new rectangle for each frame.
     */
    private final RectF oval = new RectF();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        // Round caps give the progress arc rounded ends.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 小于等于0的最大值不改变当前设置。
     */
    public synchronized void setMax(int max) {
        // Rejecting zero also keeps the division in onDraw defined whenever max is set through
        // this method.
        if (max <= 0) {
            return;
        }
        this.max = max;
        // Shrinking max pulls progress down with it; for example, progress 80 followed by
        // setMax(50) leaves progress at 50.
        if (progress > max) {
            progress = max;
        }
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 进度限制在0到max之间，可在非UI线程调用。
     */
    public synchronized void setProgress(int progress) {
        // For example, -5 becomes 0, and 150 with max 100 becomes 100.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring fits the smaller padded side, so it stays circular in a view that is not
        // square.
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // The stroke is a twelfth of the size but at least 2 px; a 120 px ring gets a 10 px
        // stroke.
        float strokeWidth = Math.max(2f, size / 12f);
        paint.setStrokeWidth(strokeWidth);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Insetting by half the stroke keeps the line inside the area; 120 px gives a radius of
        // 55.
        float radius = size / 2f - strokeWidth / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setColor(roundColor);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setColor(progressColor);
        // Starts at -90 degrees, which is 12 o'clock; progress 25 of 100 sweeps 90 degrees to 3
        // o'clock.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
