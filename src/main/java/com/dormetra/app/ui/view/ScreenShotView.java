/*
 * View that overlays a translucent red rectangle at the coordinates given by setRect, or draws
 * nothing when sign is true.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class ScreenShotView extends View {

	public Paint paint;
	public int left, top, right, bottom;
	public boolean sign;

	public boolean getSign() {
		return sign;
	}

	/**
	 * 设置截屏区域
	 */
	public void setRect(int left, int top, int right, int bottom) {
		// No invalidate here; the new rectangle shows on the next redraw.
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	/**
	 * 设置截图标识
	 * 
	 * @param sign
	 *            true : 不绘制截屏区域 false : 绘制截屏区域
	 */
	public void setSign(boolean sign) {
		this.sign = sign;
	}

	public ScreenShotView(Context context) {
		super(context);
		paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (sign) {
			paint.setColor(Color.TRANSPARENT);
		} else {
			paint.setColor(Color.RED);
			// setColor resets alpha to opaque red, so the alpha of 80 out of 255 must come after
			// it.
			paint.setAlpha(80);
			Rect rect = new Rect(left, top, right, bottom);
			canvas.drawRect(rect, paint);
		}
		super.onDraw(canvas);
	}
}
