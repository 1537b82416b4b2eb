/*
 * Geometry helpers for sticker editing. They scale a RectF about its centre or about a fixed
 * corner, grow a text block by one line, and rotate an integer Point about a centre. Each one
 * changes its argument in place.
 */
package com.dormetra.app.utils;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 贴纸的矩形与点计算
 */
public class RectUtil {
    //与StickerItem的ANCHOR_*一致
    private static final int ANCHOR_TOP_LEFT = 1;
    private static final int ANCHOR_TOP_RIGHT = 2;
    private static final int ANCHOR_BOTTOM_LEFT = 3;
    private static final int ANCHOR_BOTTOM_RIGHT = 4;

    /**
     * 以中心为基准等比缩放
     */
    public static void scaleRect(RectF rect, float scale) {
        // Example: rect (0,0,100,50) with scale 2 gives dx 50 and dy 25, so (-50,-25,150,75) with
        // the centre still at (50,25). A scale below 1 shrinks the rect.
        float w = rect.width();
        float h = rect.height();
        float dx = (scale * w - w) / 2;
        float dy = (scale * h - h) / 2;
        rect.left -= dx;
        rect.top -= dy;
        rect.right += dx;
        rect.bottom += dy;
    }

    /**
     * 以拖动控制点的对角为基准缩放
     */
    public static void scaleRect(RectF rect, float sx, float sy, int anchor) {
        // The new size comes from the current width and height before any edge moves, so the
        // corner opposite the anchor stays fixed.
        float w = rect.width() * sx;
        float h = rect.height() * sy;
        // Example: dragging the bottom-right handle with sx 2 on left 0, right 100 keeps left at 0
        // and moves right to 200. An anchor value outside 1 to 4 leaves rect unchanged.
        if (anchor == ANCHOR_BOTTOM_RIGHT) {
            rect.right = rect.left + w;
            rect.bottom = rect.top + h;
        } else if (anchor == ANCHOR_TOP_RIGHT) {
            rect.right = rect.left + w;
            rect.top = rect.bottom - h;
        } else if (anchor == ANCHOR_BOTTOM_LEFT) {
            rect.left = rect.right - w;
            rect.bottom = rect.top + h;
        } else if (anchor == ANCHOR_TOP_LEFT) {
            rect.left = rect.right - w;
            rect.top = rect.bottom - h;
        }
    }

    /**
     * 把一行文字的矩形加到下方：宽取两者最大，高累加（至少charMinHeight）
     */
    public static void rectAddV(RectF srcRect, Rect addRect, int padding, int charMinHeight) {
        if (srcRect == null || addRect == null) {
            return;
        }
        float left = srcRect.left;
        float top = srcRect.top;
        float right = Math.max(srcRect.right, left + addRect.width());
        float bottom = srcRect.bottom + padding + Math.max(addRect.height(), charMinHeight);
        srcRect.set(left, top, right, bottom);
    }

    /**
     * 点绕中心旋转（角度）
     */
    public static void rotatePoint(Point p, float centerX, float centerY, float rotateAngle) {
        // Applies the usual 2D rotation matrix to the offset from the centre. With screen y
        // pointing down, a positive angle turns clockwise on screen.
        double angle = Math.toRadians(rotateAngle);
        double x = p.x - centerX;
        double y = p.y - centerY;
        // The int cast truncates toward zero, for example 9.99 to 9, so rounding error builds up
        // over repeated rotations of the same point.
        p.x = (int) (x * Math.cos(angle) - y * Math.sin(angle) + centerX);
        p.y = (int) (x * Math.sin(angle) + y * Math.cos(angle) + centerY);
    }
}
