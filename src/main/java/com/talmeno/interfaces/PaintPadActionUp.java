/*
 * Reports where a stroke ended and who drew it, so the drawer's name can be shown there.
 */
package com.talmeno.interfaces;

import android.graphics.PointF;

/**
 * 一笔画完时的落点(用于显示绘制者名字)
 */
public interface PaintPadActionUp {

    void drawActionUp(PointF point, String fromId);
}
