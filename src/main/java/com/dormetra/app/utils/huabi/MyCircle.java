/*
 * Circle shape whose diameter is the segment from the press point to the latest move point, drawn
 * as an anti-aliased stroked outline of width size.
 */
package com.dormetra.app.utils.huabi;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;

public class MyCircle extends BaseAction {
	public float startX = 0;
	public float startY = 0;
	public float stopX = 0;
	public float stopY = 0;
	public float radius = 0;//半径
	public int size;

	public MyCircle() {
	}

	/**
	 * Starts as a zero-radius circle at the press point until move is called.
	 */
	public MyCircle(float x, float y, int size, int paintColor) {
		super(paintColor);
		startX = x;
		startY = y;
		stopX = x;
		stopY = y;
		radius = 0;
		this.size = size;
	}

	@Override
	public void draw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Style.STROKE);
		paint.setColor(color);
		paint.setStrokeWidth(size);
		canvas.drawCircle((startX + stopX) / 2, (startY + stopY) / 2, radius,
				paint);

	}

	@Override
	public void move(float x, float y, boolean useRevise) {
		stopX = x;
		stopY = y;
		// Half the distance from start to stop, so the drag segment is the diameter; start (0,0)
		// and stop (6,8) give distance 10, radius 5 and center (3,4).
		radius = (float) (Math.sqrt((stopX - startX) * (stopX - startX)
				+ (stopY - startY) * (stopY - startY)) / 2);
	}

}
