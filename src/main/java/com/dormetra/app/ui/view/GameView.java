/*
 * Draws one stroked rectangle outline at the left, top, right and bottom coordinates given to the
 * constructor.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class GameView extends View{

    public float left;
    public float top;
    public float right;
    public float bottom;

    public Paint paint = null;

    public  int strokeWidth = 5;

    public GameView(Context context, float left, float top, float right, float bottom) {
        super(context);
        paint = new Paint();
        paint.setColor(Color.RED);
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom =bottom;
    }

    // 重写onDraw()方法，实现绘图功能。
    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        paint.setAntiAlias(true);
        //画笔样式
        paint.setStyle(Paint.Style.STROKE);
        //画笔宽度
        paint.setStrokeWidth(strokeWidth);

        // This is applied on every draw and overrides the red set in the constructor, giving a
        // green outline at alpha 100 of 255.
        paint.setColor(Color.GREEN);
        paint.setAlpha(100);
        canvas.drawRect(left,top, right, bottom, paint);
    }

}
