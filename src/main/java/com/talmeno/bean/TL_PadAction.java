/*
 * Holds what is needed to replay or redraw one whiteboard action: its kind, pen settings, target
 * document and page, and two point lists, one with the received proportional points and one with
 * the screen points used for drawing.
 */
package com.talmeno.bean;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;

import java.util.ArrayList;

/**
 * 白板上的一笔(画笔、图形、文字、橡皮)。点坐标为相对白板的比例坐标。
 */
public class TL_PadAction {

    public enum factoryType {
        ft_markerPen, ft_line, ft_arrowLine, ft_Rectangle, ft_Ellipse, ft_Text, ft_Eraser, ft_finger
    }

    /** 唯一 id(信令 id) */
    public String id;
    public String sID;
    /** 绘制者 */
    public String fromID;
    public String nDocID;
    public String nPage;
    public factoryType nActionMode;
    public int nPenColor;
    public int nPenWidth;
    public int nTextWidth;
    public boolean bIsFill;
    public String sText;
    /** 0 白板, 1 小白板 */
    public int boardType;
    public int mClear;
    public boolean isNew = true;
    public boolean inList;
    public boolean isThouchUp;
    public boolean isDraw;
    /** 绘制用的点(屏幕坐标) */
    public ArrayList<PointF> alActionPoint = new ArrayList<>();
    /** 收到的原始点(比例坐标) */
    public ArrayList<PointF> points = new ArrayList<>();
    public PointF ptSizingEnd;
    public PointF ptSizingEndPointf;
    public Path LinePath;
    /**
     * The path, hit region and cover rectangle start as null until drawing code assigns them.
     */
    public Region HotRegion;
    public Rect CoverArea;
}
