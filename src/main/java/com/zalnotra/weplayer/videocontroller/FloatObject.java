/*
 * Base for one floating object, its position held as fractions of the view's width and height and
 * moved by a fixed fraction each frame, bouncing at the edges; subclasses do the drawing.
 */
package com.zalnotra.weplayer.videocontroller;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 水印背景上飘动的一个对象：位置为相对宽高的比例(0..1)
 */
public abstract class FloatObject {

    public float posX;
    public float posY;
    /** 每帧移动量(比例) */
    public float speedX = 0.002f;
    public float speedY = 0.0015f;

    /** 透明度 0..255 */
    public int alpha = 255;
    /** 颜色(资源 id 或颜色值，由子类解释) */
    public int color;

    public FloatObject(float posX, float posY) {
        this.posX = posX;
        this.posY = posY;
    }

    /**
     * 前进一帧，碰边反弹
     */
    public void step() {
        posX += speedX;
        posY += speedY;
        // Past an edge the speed flips and the position is clamped: posX 0.999 plus 0.002 gives
        // 1.001, so speedX becomes -0.002 and posX 1.
        if (posX < 0 || posX > 1) {
            speedX = -speedX;
            posX = Math.max(0, Math.min(posX, 1));
        }
        if (posY < 0 || posY > 1) {
            speedY = -speedY;
            posY = Math.max(0, Math.min(posY, 1));
        }
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public abstract void drawFloatObject(Canvas canvas, float x, float y, Paint paint);
}
