/*
 * Relative layout that clips itself and its children to a shape with a rounded bottom-left corner
 * and square other corners, using two offscreen layers. onLayout keeps bounds equal to the view
 * size. draw paints a white mask in one layer, then draws the layout into a second layer whose
 * paint uses SRC_IN.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dormetra.app.utils.ScreenUtils;

public class RoundRelativeLayout extends RelativeLayout {
    public float cornerRadius;
    public final RectF bounds = new RectF();
    public final Paint fillPaint = new Paint();
    public final Paint xfermodePaint = new Paint();
    public Context context;
    private final void initialize(Context context) {
        this.context = context;
        cornerRadius = ScreenUtils.dip2px(35);
        xfermodePaint.setAntiAlias(true);
        xfermodePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(0xFFFFFFFF);
    }

    public RoundRelativeLayout(Context context) {
        super(context);
        initialize(context);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public void setRectAdius(float radius) {
        cornerRadius = radius;
        this.invalidate();
    }

    private void updateBounds(int w, int h) {
        bounds.set(0, 0, w, h);
    }

    private void drawRoundCorners(Canvas canvas) {
        // The first layer holds the mask: a rounded rectangle plus cornerRadius squares over the
        // top-left, top-right and bottom-right corners, so only the bottom-left stays rounded.
        canvas.saveLayer(this.bounds, this.fillPaint, Canvas.ALL_SAVE_FLAG);

        canvas.drawRoundRect(this.bounds, cornerRadius, cornerRadius, this.fillPaint);
        canvas.drawRect(0, 0, cornerRadius, cornerRadius, this.fillPaint);
        canvas.drawRect(this.bounds.right - cornerRadius, 0, this.bounds.right, cornerRadius, this.fillPaint);
        canvas.drawRect(this.bounds.right - cornerRadius, this.bounds.bottom - cornerRadius, this.bounds.right, this.bounds.bottom, this.fillPaint);

        // This layer is left open; draw closes both after the children are drawn.
        canvas.saveLayer(this.bounds, this.xfermodePaint, Canvas.ALL_SAVE_FLAG);
    }

    /**
     * 布局完成后更新绘制区域
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateBounds(getWidth(),getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        drawRoundCorners(canvas);
        super.draw(canvas);
        // The first restore composites the children through SRC_IN, keeping pixels only where the
        // mask is opaque, and the second puts the result on the canvas; the restores must match
        // the two saveLayer calls.
        canvas.restore();
        canvas.restore();
    }
}
