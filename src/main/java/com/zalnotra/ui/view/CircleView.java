/*
 * Draws a filled, anti-aliased circle whose diameter is the cached width, and measures itself from
 * the height spec alone. setColor and setWidthHeight change the paint or the size and schedule a
 * redraw.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CircleView extends View {

	public Paint paint;
	/**
	 * Fully transparent by default, so nothing shows until setColor is called; Color.parseColor
	 * throws IllegalArgumentException for an unrecognised string.
	 */
	public String color = "#00000000";
	public int width = 8;
	public int height = 8;

	public CircleView(Context context) {
		this(context, null);

	}

	public CircleView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		paint.setColor(Color.parseColor(color));
		paint.setStyle(Paint.Style.FILL);//设置填满  
		paint.setAntiAlias(true);// 设置画笔的锯齿效果  
		paint.setStrokeWidth(2);

	}

	public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Repeats the two-argument setup because this constructor does not delegate to it.
		paint = new Paint();
		paint.setColor(Color.parseColor(color));
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(2);
	}

	/**在绘制View控件的时候调用该方法*/
	@Override
	public void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// Centre and radius both come from width with integer division, e.g. width 9 gives centre
		// (4,4) and radius 4.
		canvas.drawCircle(width / 2, width / 2, width / 2,
				paint);

	}

	// Square measure based on the height spec
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(heightMeasureSpec, heightMeasureSpec);

		// Cached for onDraw; a later measure pass overwrites values set through setWidthHeight.
		width = getMeasuredWidth();
		height = getMeasuredHeight();

	}

	public void setColor(String color) {
		this.color = color;
		paint.setColor(Color.parseColor(color));
		// postInvalidate may be called from any thread.
		postInvalidate();
	}

	public void setWidthHeight(int w, int h) {
		width = w;
		height = h;
		postInvalidate();
	}

}
