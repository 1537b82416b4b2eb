/*
 * Text item in a floating layer that draws its string at the coordinates it is given. The color is
 * read from the activity on every draw, so the activity must still be valid when drawing happens.
 */
package com.zalnotra.ui.view.floatbg;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalnotra.R;
import com.zalnotra.weplayer.videocontroller.FloatObject;

public class FloatText extends FloatObject {

    public String text;
    public Activity activity;
    public FloatText(float x_, float y_, String text, Activity activity) {
        super(x_, y_);
        this.text = text;
        this.activity = activity;
        setAlpha(255);
        setColor(R.color.float_color);

    }

    @Override
    public void drawFloatObject(Canvas canvas, float x, float y, Paint paint) {
        // Paint text size is in raw pixels, so 14 is not scaled for screen density.
        paint.setTextSize(14);// 设置字体大小
        paint.setColor(activity.getColor(R.color.float_color));
        canvas.drawText(text, x, y, paint);
    }

    public void setText(String text) {
        this.text = text;
    }
}
