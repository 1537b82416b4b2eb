/*
 * Draws an image span centred vertically on the text line instead of resting on the baseline.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 文字中的表情图片，与文字基线居中对齐
 */
public class MyIm extends ImageSpan {

    public MyIm(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centres the drawable on the midpoint of ascent and descent: with baseline y 100, ascent
        // -30 and descent 8 the midpoint is 89, so a drawable 20 high is placed at 79.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        // save and restore keep this translation from shifting text drawn after the span.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
