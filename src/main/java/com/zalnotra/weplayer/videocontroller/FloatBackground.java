/*
 * Draws floating objects over the video and animates them with a self-reposting frame runnable:
 * every 40 ms each object steps, the view invalidates, and onDraw maps each object's fractional
 * position to pixels with its own alpha. startFloat and endFloat switch the loop on and off, and
 * onRelease also empties the list.
 */
package com.zalnotra.weplayer.videocontroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频上飘动的水印层
 */
public class FloatBackground extends View {

    private static final long FRAME = 40;

    /**
     * Hold the previous size passed to onSizeChanged, not the current one.
     */
    public int oldw;
    public int oldh;

    private final List<FloatObject> floats = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean floating;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!floating) {
                return;
            }
            for (FloatObject object : floats) {
                object.step();
            }
            invalidate();
            postDelayed(this, FRAME);
        }
    };

    public FloatBackground(Context context) {
        super(context);
    }

    public FloatBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addFloatView(FloatObject object) {
        floats.add(object);
    }

    public void startFloat() {
        // The flag stops a second call from starting a second loop, which would step every object
        // twice per frame.
        if (!floating) {
            floating = true;
            post(frame);
        }
    }

    public void endFloat() {
        floating = false;
        removeCallbacks(frame);
    }

    /**
     * 停止并清空
     */
    public void onRelease() {
        endFloat();
        floats.clear();
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.oldw = oldw;
        this.oldh = oldh;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (FloatObject object : floats) {
            paint.setAlpha(object.alpha);
            // Positions are fractions of the view size: posX 0.5 on an 800 px wide view draws at x
            // 400.
            object.drawFloatObject(canvas, object.posX * getWidth(), object.posY * getHeight(), paint);
        }
    }
}
