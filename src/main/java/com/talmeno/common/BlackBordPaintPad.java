/*
 * Renders a shared whiteboard page as an Android View and turns the local user's touches into
 * drawing actions. Touches pass through onTouchEvent to OnTouchDown, OnTouchMove and OnTouchUp.
 * These build one in-progress action from the selected tool. Its points are stored twice: as
 * fractions of the board rectangle, and on a grid 960 units high. On lift it gets a hit region and
 * is handed to the pad manager and its sync interface. onDraw first paints a background. In board
 * mode it then paints the manager's stored actions for the current file and page plus a laser
 * point; in overlay mode it paints the manager's top-layer actions. The in-progress action is
 * painted last. The manager and the display mode must be set before the view is attached, and the
 * board size must be known before any point is converted.
 */
package com.talmeno.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talmeno.R;
import com.talmeno.bean.LaserPenBean;
import com.talmeno.bean.ShowPageBean;
import com.talmeno.bean.TL_PadAction;
import com.talmeno.bean.TL_PadAction.factoryType;
import com.talmeno.custom.WhiteInputPop;
import com.talmeno.interfaces.EditTextInputControl;
import com.talmeno.interfaces.FaceShareControl;
import com.talmeno.interfaces.OnPaintPadLinkEdusdkListener;
import com.talmeno.interfaces.OnSendClickListener;
import com.talmeno.interfaces.PaintPadActionUp;
import com.talmeno.manage.SharePadMgr;
import com.talmeno.manage.WBSession;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.utils.ColorUtils;
import com.talmeno.utils.SignalingStatusUtil;
import com.zalnotra.tools.Tools;
import com.zalnotra.room.RoomControler;
import com.velmeren.room.TKRoomManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BlackBordPaintPad extends View implements SharePadMgr.BlackBordDataChangeListener,
        SharePadMgr.TopDataChangeListener {
    /**
     * Message code for timeHandler; PaintPadAction schedules these messages to remove finger
     * marks, and OnTouchUp drops pending ones when a pen or finger gesture ends.
     */
    public static final int FINGERWHAT = 10010;
    /**
     * Pixel margin for hit regions. It is the half-width of the band built around each line or
     * stroke segment. Shape hit rectangles grow outward by it and, for hollow shapes, shrink
     * inward by it.
     */
    public static final int ActionBorder = 15;
    /**
     * Action the local user is drawing; null between gestures. OnTouchDown creates it only when it
     * is null, OnTouchUp clears it after sending, and PaintActions draws it above everything else.
     */
    public TL_PadAction m_tl_CurrentPadAction = null;
    /**
     * Chosen at each touch down from the tool settings and left set afterwards, so OnTouchMove and
     * OnTouchUp route by it; it stays null until a drawing tool is first used.
     */
    public factoryType m_nActionMode = null;
    /**
     * Copied at touch down from the active tool: pen progress, font size, form width or eraser
     * width. New actions store it scaled by 60/100 and by penWidthRatio.
     */
    public int m_nPenWidth = 10;
    /**
     * Copied at touch down from the active tool; the eraser branch leaves the previous value in
     * place.
     */
    public int m_nPenColor = Color.parseColor("#000000");
    //文字的宽
    public int nTextWidth;
    public SharePadMgr m_thisPadMgr;
    public FaceShareControl m_iSync;
    public Context mContext;
    /**
     * Spans from (0,0) to the stored width and height; CheckBkImageSize copies it into m_rcBK.
     */
    public RectF m_rcOriginBK = new RectF();
    /**
     * Reference board size; -1 means unset, and CheckBkImageSize then takes the view's current
     * size. Every grid conversion and penWidthRatio divide by the height, so it must be set before
     * drawing.
     */
    public int m_nOldWidth = -1;
    public int m_nOldHeight = -1;
    /**
     * Board rectangle in view pixels; relative points are fractions of its width and height.
     */
    public RectF m_rcBK = new RectF();
    /**
     * One-shot rectangle set by insertText; the next relativePoint call converts against it and
     * resets it to null.
     */
    public RectF m_orgRcBK = null;
    /**
     * Fill flag for shapes; for the marker pen, false selects the translucent highlighter color.
     */
    public boolean m_bActionfill;
    /**
     * A nonzero value makes the next background paint recompute the board size once and then reset
     * this field to 0.
     */
    public int m_nBitHashCode = 0;
    // 是否可以移动
    public boolean isMove = false;
    // 移动时的坐标
    public PointF mfMovePoint = new PointF();
    public float downX;
    public float downY;
    // 手势缩放
    public float beforeLenght;
    /**
     * Cleared on every up, pointer up and cancel; OnTouchMove hands moves to the parent only while
     * isMove is set and this flag is false.
     */
    public boolean isZoom;
    // 当前工具类型
    public ToolsType mToolsType = ToolsType.defaule;
    // 画笔类型
    public ToolsPenType mToolsPenType = ToolsPenType.fountainPen;
    /**
     * Like the other tool settings here, this is read only in OnTouchDown, so a change takes
     * effect at the next touch down.
     */
    public int mToolsPenColor = Color.parseColor("#000000");
    public int mToolsPenProgress = 5;
    // 文字属性
    public int mToolsFontColor = Color.parseColor("#000000");
    public int mToolsFontSize = 18;
    // 图形属性
    public ToolsFormType mToolsFormType = ToolsFormType.hollow_rectangle;
    public int mToolsFormColor = Color.parseColor("#000000");
    public int mToolsFormWidth = 5;
    // 橡皮擦属性
    public int mToolsEraserWidth = 10;
    // 设置显示为绘制的路径
    public boolean isDisplayDraw = false;
    /**
     * When true, onDraw paints only the background; setHideDraw allows true only when the room
     * configuration permits hiding.
     */
    public boolean isHideDraw = false;
    //截图的路径
    public String filePath;
    /**
     * Set together with filePath by screenShot before it requests a redraw.
     */
    public boolean isScreenShot;
    //手指标记的坐标
    public int fingerX, fingerY;
    public PaintPadMoveInterface mPaintPadMoveInterface;
    public EditTextInputControl mEditTextInputControl;
    /**
     * Receives, once per new action, the on-screen point where the action ends, from
     * PaintPadAction.
     */
    public PaintPadActionUp mPaintPadActionUp;
    /**
     * fromID of the last finger mark drawn; together with fingerX and fingerY it decides whether a
     * new removal message is scheduled.
     */
    public String peerid = "";
    //实时渲染
    public boolean isRealTimeRender;
    /**
     * Point count of the current action at its last interim send from onRealTimeRendering.
     */
    public int movePaintCount;
    /**
     * Filled in by CheckBkImageSize from the board size.
     */
    public int bluePenRectWid, bluePenRectHid;
    public int bluePenRectPaddingLeft, bluePenRectPaddingTop;
    /**
     * Taken from the manager for each new action and used as the prefix of the action id.
     */
    public String UUID;
    public int padSizeMode = 2;
    /**
     * Replaced on every laser paint, centred on the laser point.
     */
    public RadialGradient radialGradient;
    /**
     * Background colors for the customized whiteboard, picked by colorIndex; entry 0 is also the
     * default plain whiteboard color.
     */
    public String[] whiteBoardbackground = {
            "#f5ffffff", "#000000", "#415646", "#ffc973",
            "#5d4245", "#9ad0ea", "#756691", "#558289"
    };
    /**
     * -1 means no color has been chosen; PaintBk clamps it to entry 0.
     */
    public int colorIndex = -1;
    /**
     * 输入框的弹出window
     */
    public WhiteInputPop inputWindowPop;
    public OnPaintPadLinkEdusdkListener linkEdusdkListener;
    public void setPaintScaleUpdate(OnPaintPadLinkEdusdkListener linkEdusdkListener){
        this.linkEdusdkListener = linkEdusdkListener;
    }

    public void setmEditTextInputControl(EditTextInputControl mEditTextInputControl) {
        this.mEditTextInputControl = mEditTextInputControl;
    }

    public void setmPaintPadActionUp(PaintPadActionUp mPaintPadActionUp) {
        this.mPaintPadActionUp = mPaintPadActionUp;
    }

    /**
     * Must run before the view is attached. onAttachedToWindow subscribes to top-layer changes
     * when this is true and to board changes when false. The flag also makes the background
     * transparent and switches painting to topActions.
     */
    public void setDrawShow(boolean isdraw) {
        isDisplayDraw = isdraw;
    }

    /**
     * 设置绘制窗口的尺寸
     */
    public void setDrawSize(int wid, int hid) {
        // Passing the current size again does nothing; a new size rebuilds the board rectangle and
        // layout params and posts a redraw.
        if (m_nOldWidth != wid || m_nOldHeight != hid) {
            m_nOldWidth = wid;
            m_nOldHeight = hid;
            CheckBkImageSize();
            postInvalidate();
        }
    }

    public BlackBordPaintPad(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The whole view renders in software; its drawing uses saveLayer and a CLEAR transfer mode
        // for the eraser.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The manager also acts as the sync interface, so actions are sent through it unless
     * setSyncInterface replaces it later.
     */
    public void setPadMgr(SharePadMgr padMgr) {
        m_thisPadMgr = padMgr;
        setSyncInterface(padMgr);
    }

    public SharePadMgr getPadMgr() {
        return m_thisPadMgr;
    }

    public void setSyncInterface(FaceShareControl iSync) {
        m_iSync = iSync;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttachedToWindow() {
        // The manager must already be set when isDisplayDraw is true; only the other branch checks
        // it for null.
        if (isDisplayDraw) {
            getPadMgr().addOnTopDataChangeListener(this);
        } else {
            if (getPadMgr() != null)
                getPadMgr().addOnBlackBordDataChangeListener(this);
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes both listeners no matter which one was added; the manager must be set.
        getPadMgr().removeOnBlackBordDataChangeListener(this);
        getPadMgr().removeOnTopDataChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onRefresh() {
        // Change callbacks can come from other threads, so the redraw is posted to the main looper
        // of the manager's blackBordContext.
        new Handler(getPadMgr().blackBordContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    @Override
    public void onBlackBordChange() {
        // Posts the redraw the same way as onRefresh, for changes to board data.
        new Handler(getPadMgr().blackBordContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    /**
     * 根据绘制窗口的尺寸计算黑板大小
     */
    public void CheckBkImageSize() {
        // A negative stored size means setDrawSize has not run, so the view's current size is
        // used, which is 0 before layout. The view must have layout params, because they are
        // written below.
        if (m_nOldWidth < 0 || m_nOldHeight < 0) {
            m_nOldHeight = getHeight();
            m_nOldWidth = getWidth();
        }
        // 计算原始BK，确定原始BK的范围
        m_rcOriginBK.left = 0;
        m_rcOriginBK.right = 0 + m_nOldWidth;
        m_rcOriginBK.top = 0;
        m_rcOriginBK.bottom = 0 + m_nOldHeight;
        // 计算BK的大小
        m_rcBK = new RectF(m_rcOriginBK);
        // The view itself is resized to the board through its layout params, which are set back at
        // the end.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = (int) m_rcBK.width();
        params.height = (int) m_rcBK.height();

        // Fits a 1:1.414 portrait rectangle inside the board and centres it. Example: on an 800 x
        // 600 board, 800 x 1.414 ≈ 1131 > 600. The height is then 600, the width 600 / 1.414 =
        // 424, and the left padding (800 - 424) / 2 = 188.
        if (params.width * 1.414 > params.height) {
            bluePenRectHid = params.height;
            bluePenRectWid = (int) (params.height / 1.414);
            bluePenRectPaddingLeft = (params.width - bluePenRectWid) / 2;
        } else {
            bluePenRectWid = params.width;
            bluePenRectHid = (int) (params.width * 1.414);
            bluePenRectPaddingTop = (params.height - bluePenRectHid) / 2;
        }
        setLayoutParams(params);
    }

    /**
     * Compares all four edges by exact float equality.
     */
    public boolean equalRect(RectF rc1, RectF rc2) {
        if (rc1.left == rc2.left && rc1.top == rc2.top
                && rc1.right == rc2.right && rc1.bottom == rc2.bottom)
            return true;
        else
            return false;
    }

    /**
     * Maps a view point to fractions of the board. Example: board (0,0,800,600) and point
     * (400,150) give (0.5,0.25). A saved m_orgRcBK is used once and cleared, so the next call
     * converts against m_rcBK.
     */
    public PointF relativePoint(PointF point) {
        PointF tempPoint = new PointF();
        if (m_orgRcBK != null) {
            tempPoint.x = (point.x - m_orgRcBK.left) / m_orgRcBK.width();
            tempPoint.y = (point.y - m_orgRcBK.top) / m_orgRcBK.height();
            m_orgRcBK = null;
        } else {
            tempPoint.x = (point.x - m_rcBK.left) / m_rcBK.width();
            tempPoint.y = (point.y - m_rcBK.top) / m_rcBK.height();
        }
        return tempPoint;
    }

    /**
     * Inverse of relativePoint, against the current board; a null point gives (0,0). Example:
     * (0.5,0.25) on an 800 x 600 board at the origin gives (400,150).
     */
    public PointF unRelativePoint(PointF point) {
        PointF tempPoint = new PointF();
        if (point != null) {
            tempPoint.x = m_rcBK.left + point.x * m_rcBK.width();
            tempPoint.y = m_rcBK.top + point.y * m_rcBK.height();
        }
        return tempPoint;
    }

    /**
     * Picks the action mode from the tool settings and starts an action. It returns true on every
     * path, so the down is consumed even when nothing is drawn.
     */
    public boolean OnTouchDown(MotionEvent event) {
        // Users without draw permission have the touch consumed and nothing drawn.
        if (!TKRoomManager.getInstance().getMySelf().isCanDraw()) {
            return true;
        }
        // In the default tool with panning on, only the start point is recorded in mfMovePoint.
        if (isMove && mToolsType == ToolsType.defaule) {
            // 是否可以移动
            mfMovePoint.x = event.getX();
            mfMovePoint.y = event.getY();
            return true;
        }
        // The default tool draws nothing and leaves the previous action mode as it was.
        if (mToolsType == ToolsType.defaule) {
            return true;
        }
        if (this.mToolsType == ToolsType.finger) {
            m_nActionMode = factoryType.ft_finger;
            m_bActionfill = true;
        } else if (this.mToolsType == ToolsType.pen) {
            // The two marker modes differ only in the fill flag, which later picks the highlighter
            // color. A pen type that matches none of these branches keeps the previous mode.
            if (this.mToolsPenType == ToolsPenType.fountainPen) {
                // 默认笔
                m_nActionMode = factoryType.ft_markerPen;
                m_bActionfill = true;
            } else if (this.mToolsPenType == ToolsPenType.nitePen) {
                // 荧光笔
                m_nActionMode = factoryType.ft_markerPen;
                m_bActionfill = false;
            } else if (this.mToolsPenType == ToolsPenType.line) {
                // 直线
                m_nActionMode = factoryType.ft_line;
                m_bActionfill = true;
            } else if (this.mToolsPenType == ToolsPenType.arrows) {
                // 箭头线
                m_nActionMode = factoryType.ft_arrowLine;
                m_bActionfill = true;
            }
            m_nPenWidth = this.mToolsPenProgress;
            m_nPenColor = this.mToolsPenColor;
        } else if (this.mToolsType == ToolsType.font) {
            m_nActionMode = factoryType.ft_Text;
            m_bActionfill = true;
            // Font size travels in the pen width field and later becomes the text size.
            m_nPenWidth = this.mToolsFontSize;
            m_nPenColor = this.mToolsFontColor;
        } else if (this.mToolsType == ToolsType.form) {
            if (this.mToolsFormType == ToolsFormType.hollow_rectangle) {
                m_nActionMode = factoryType.ft_Rectangle;
                m_bActionfill = false;
            } else if (this.mToolsFormType == ToolsFormType.solid_rectangle) {
                m_nActionMode = factoryType.ft_Rectangle;
                m_bActionfill = true;
            } else if (this.mToolsFormType == ToolsFormType.hollow_circle) {
                m_nActionMode = factoryType.ft_Ellipse;
                m_bActionfill = false;
            } else if (this.mToolsFormType == ToolsFormType.solid_circle) {
                m_nActionMode = factoryType.ft_Ellipse;
                m_bActionfill = true;
            }
            m_nPenWidth = this.mToolsFormWidth;
            m_nPenColor = this.mToolsFormColor;
        } else if (this.mToolsType == ToolsType.eraser) {
            m_nActionMode = factoryType.ft_Eraser;
            m_bActionfill = true;
            m_nPenWidth = this.mToolsEraserWidth;
        }
        // Null only until some tool has set a mode.
        if (m_nActionMode == null) {
            return true;
        }
        // Downs outside the board are ignored, so no action starts there.
        if (event.getX() < m_rcBK.left || event.getX() > m_rcBK.right
                || event.getY() < m_rcBK.top
                || event.getY() > m_rcBK.bottom) {
            return true;
        }
        float ptx = event.getX();
        float pty = event.getY();
        switch (m_nActionMode) {
            case ft_Text:
                // Text opens the input popup; the action itself is built later by onInsertText.
                insertText(ptx, pty);
                break;
            case ft_Ellipse:
                //椭圆
            case ft_line:
                //线条
            case ft_Rectangle:
                //矩形
            case ft_arrowLine:
                //箭头线
            case ft_Eraser:
                //橡皮
            case ft_markerPen:
                //铅笔
            case ft_finger:
                //手指标记
                if (m_tl_CurrentPadAction == null) {
                    // Created only when no action is in progress, so a second pointer going down
                    // during a stroke continues the same action.
                    m_tl_CurrentPadAction = new TL_PadAction();
                    UUID = getPadMgr().getUUID();
                    // sID comes from the new object's hash code; id joins the manager's UUID with
                    // the file id and page.
                    m_tl_CurrentPadAction.sID = m_tl_CurrentPadAction.hashCode() + "";
                    m_tl_CurrentPadAction.nDocID = getPadMgr().mCurrentShareDocBlackBord.getFiledata().getFileid();
                    m_tl_CurrentPadAction.nPage = String.valueOf(getPadMgr().mCurrentShareDocBlackBord.getFiledata().getCurrpage());
                    m_tl_CurrentPadAction.nActionMode = m_nActionMode;
                    m_tl_CurrentPadAction.id = UUID + "###_SharpsChange_" + m_tl_CurrentPadAction.nDocID + "_" + m_tl_CurrentPadAction.nPage;
                    m_tl_CurrentPadAction.boardType = 0;
                    // Example: pen width 10 on an 800 x 600 board whose stored size is also 800 x
                    // 600. penWidthRatio is 1.6, so 10 x 60 / 100 = 6, x 1.6 = 9.6, stored as 9.
                    // Drawing later divides by 1.6 and gives about 5.6 px.
                    m_tl_CurrentPadAction.nPenWidth = (int) ((((1.0 * m_nPenWidth) * 60) / 100) * penWidthRatio());
                    if (m_nActionMode == factoryType.ft_markerPen
                            && !m_bActionfill) {
                        //荧光笔使用半透明的颜色
                        Integer[] color = ColorUtils.RGB(m_nPenColor);
                        // The highlighter keeps the pen's RGB and gets alpha 80 through
                        // ColorUtils.toHexArgb.
                        String rgb = ColorUtils.toHexArgb(80, color[0], color[1], color[2]);
                        m_tl_CurrentPadAction.nPenColor = Color.parseColor(rgb);
                    } else {
                        m_tl_CurrentPadAction.nPenColor = m_nPenColor;
                    }
                    m_tl_CurrentPadAction.bIsFill = m_bActionfill;
                    m_tl_CurrentPadAction.isDraw = true;
                    m_tl_CurrentPadAction.mClear = 0;
                    // The first point is stored as a board fraction in alActionPoint and, through
                    // WhithXY, on the 960-high grid in points.
                    m_tl_CurrentPadAction.alActionPoint.add(relativePoint(new PointF(ptx, pty)));
                    WhithXY(m_tl_CurrentPadAction, relativePoint(new PointF(ptx, pty)));
                    // For pen and eraser, LinePath starts at the raw touch point in view pixels.
                    if (m_nActionMode == factoryType.ft_markerPen || m_nActionMode == factoryType.ft_Eraser) {
                        m_tl_CurrentPadAction.LinePath = new Path();
                        m_tl_CurrentPadAction.LinePath.moveTo(ptx, pty);
                    }
                }
                break;
            default:
                break;
        }
        return true;

    }

    /**
     * Returning false hands the move to the parent while panning is on and no zoom runs. This
     * applies to users who cannot draw, and to users who can draw but are in the default tool.
     */
    public boolean OnTouchMove(MotionEvent event) {
        if (!TKRoomManager.getInstance().getMySelf().isCanDraw()) {
            if (isMove && !isZoom) {
                return false;
            }
        }
        if (TKRoomManager.getInstance().getMySelf().isCanDraw()) {
            if (isMove && !isZoom && mToolsType == ToolsType.defaule) {
                return false;
            }
        }
        // The returns below consume the move without drawing when there is no mode, no permission,
        // or the default tool.
        if (m_nActionMode == null) {
            return true;
        }
        if (!TKRoomManager.getInstance().getMySelf().isCanDraw()) {
            return true;
        }
        if (mToolsType == ToolsType.defaule) {
            return true;
        }
        // Starts the periodic interim send during a marker stroke when the room shows strokes
        // live.
        if (m_nActionMode == factoryType.ft_markerPen && RoomControler.isShowPaintLocus()) {
            onRealTimeRendering(isRealTimeRender);
        }
        float ptx = event.getX();
        float pty = event.getY();
        switch (m_nActionMode) {
            case ft_Ellipse:
                //椭圆
            case ft_line:
                //线条
            case ft_Rectangle:
                //矩形
            case ft_arrowLine:
                //箭头线
                if (m_tl_CurrentPadAction != null) {
                    // Shapes and lines keep a single start point. Each move only replaces the end,
                    // as a board fraction in ptSizingEnd and on the grid in ptSizingEndPointf.
                    m_tl_CurrentPadAction.ptSizingEnd = relativePoint(new PointF(ptx, pty));
                    WhithXYPointF(m_tl_CurrentPadAction, relativePoint(new PointF(ptx, pty)));
                    invalidate();
                }
                break;
            case ft_Eraser:
                //橡皮
            case ft_markerPen:
                //铅笔
                if (m_tl_CurrentPadAction != null) {
                    // Pen and eraser append every move sample in both forms.
                    m_tl_CurrentPadAction.alActionPoint.add(relativePoint(new PointF(ptx, pty)));
                    WhithXY(m_tl_CurrentPadAction, relativePoint(new PointF(ptx, pty)));
                    invalidate();
                }
                break;
            default:
                break;
        }
        return true;

    }

    /**
     * Finishes the gesture. The cases fall through without breaks down to ft_Eraser, so every mode
     * sets isThouchUp. Pen and finger also drop pending finger-removal messages, and all modes
     * reach the common finish.
     */
    public boolean OnTouchUp(MotionEvent event) {
        if (m_nActionMode == null) {
            return true;
        }
        float ptx = event.getX();
        float pty = event.getY();
        if (m_tl_CurrentPadAction != null) {
            Log.i("m_nActionMode", m_nActionMode.toString());
        }
        switch (m_nActionMode) {
            case ft_markerPen:
                //铅笔
                if (m_tl_CurrentPadAction != null) {
                    m_tl_CurrentPadAction.isThouchUp = true;
                }
            case ft_finger:
                //手指标记
                timeHandler.removeMessages(FINGERWHAT);
            case ft_line:
                //线条
            case ft_arrowLine:
                //箭头线
                if (m_tl_CurrentPadAction != null) {
                    m_tl_CurrentPadAction.isThouchUp = true;
                }
            case ft_Rectangle:
                //矩形
                if (m_tl_CurrentPadAction != null) {
                    m_tl_CurrentPadAction.isThouchUp = true;
                }
            case ft_Ellipse:
                //椭圆
                if (m_tl_CurrentPadAction != null) {
                    m_tl_CurrentPadAction.isThouchUp = true;
                }
            case ft_Text:
                if (m_tl_CurrentPadAction != null) {
                    m_tl_CurrentPadAction.isThouchUp = true;
                }
            // Common finish: the lift point is appended in both forms and the hit region is
            // computed. The action is added to the manager's topActions and sent with code 1. For
            // rectangles and ellipses, WhithXY stores the lift point as the end offset from the
            // start.
            case ft_Eraser:
                //橡皮
                if (m_tl_CurrentPadAction != null) {
                    m_tl_CurrentPadAction.alActionPoint.add(relativePoint(new PointF(ptx, pty)));
                    WhithXY(m_tl_CurrentPadAction, relativePoint(new PointF(ptx, pty)));
                    //更新新的清除范围
                    calculateActionsRect(m_tl_CurrentPadAction);
                    // 加入到顶层动作中
                    getPadMgr().topActions.add(m_tl_CurrentPadAction);
                    // 发送此动作
                    if (m_iSync != null) {
                        m_iSync.SendActions(1, m_tl_CurrentPadAction);
                    }
                    Rect rcMaxRange = m_tl_CurrentPadAction.CoverArea;
                    // 刷新并清空操作
                    if (rcMaxRange == null || rcMaxRange.isEmpty()) {
                        // After sending, the view drops its reference; the manager's topActions
                        // still holds the action.
                        m_tl_CurrentPadAction = null;
                    } else {
                        final Rect mrct = m_tl_CurrentPadAction.CoverArea;
                        m_tl_CurrentPadAction = null;
                        if (mrct != null && mrct.isEmpty()) {
                            invalidate(mrct);// 刷新
                        } else {
                            invalidate();// 刷新
                        }
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Builds a closed band ActionBorder px wide on each side of segment A-B, used as a hit area.
     * Swapping only reassigns local references and leaves the caller's points as they were.
     * Example: A(0,0), B(30,40) give length 50, dx = 40*15/50 = 12 and dy = 30*15/50 = 9. The
     * corners are (-12,9), (12,-9), (18,49) and (42,31).
     */
    public void getShotlineHotPath(Path path, PointF posA, PointF posB) {
        if (posA.x >= posB.x) {
            PointF temp;
            temp = posA;
            posA = posB;
            posB = temp;
        }
        //计算直线两点的距离
        float linelength = (float) Math.sqrt((posA.x - posB.x) * (posA.x - posB.x)
                + (posA.y - posB.y) * (posA.y - posB.y));
        float dx = 0;
        float dy = 0;
        // When the points coincide the length is 0, both offsets stay 0, and the band collapses to
        // a point.
        if (0 != linelength) {
            dx = Math.abs(posA.y - posB.y) * ActionBorder / linelength;
            dy = Math.abs(posA.x - posB.x) * ActionBorder / linelength;
        }
        // 确定直线距离的四个点
        PointF pt1 = new PointF();
        PointF pt2 = new PointF();
        PointF pt3 = new PointF();
        PointF pt4 = new PointF();
        // The x offset sign follows whether the line runs down or up, so pt1 and pt2 lie on
        // opposite sides of A and pt3 and pt4 on the matching sides of B.
        if (posA.y <= posB.y) {
            pt1.x = posA.x - dx;
            pt2.x = posA.x + dx;
            pt3.x = posB.x - dx;
            pt4.x = posB.x + dx;
        } else {
            pt1.x = posA.x + dx;
            pt2.x = posA.x - dx;
            pt3.x = posB.x + dx;
            pt4.x = posB.x - dx;
        }
        if (posA.x <= posB.x) {
            pt1.y = posA.y + dy;
            pt2.y = posA.y - dy;
            pt3.y = posB.y + dy;
            pt4.y = posB.y - dy;
        } else {
            pt1.y = posA.y + dy;
            pt2.y = posA.y - dy;
            pt3.y = posB.y + dy;
            pt4.y = posB.y - dy;
        }
        // The corners are joined in the order 1, 2, 4, 3 so the outline does not cross itself.
        path.moveTo(pt1.x, pt1.y);
        path.lineTo(pt2.x, pt2.y);
        path.lineTo(pt4.x, pt4.y);
        path.lineTo(pt3.x, pt3.y);
        path.close();
    }


    // 创建箭头Path
    public void getArrowPath(Canvas canvas, PointF pointA, PointF pointB, int penColor, int penWidth) {
        // Draws a shaft from A to B and a filled triangular head whose tip lies L beyond B along
        // the line. penWidth is the stored width, so it is divided by penWidthRatio here. With w
        // the line width, L = 1.5w, beta = atan(1/1.5) ≈ 33.7°, and each head side is about 1.8w
        // long.
        float lineWidth = penWidth / penWidthRatio();
        double w = lineWidth;
        // 箭头的高
        double L = 4.5 * w / 3.0;
        // 根据正切求箭头边和主线的夹角
        double beta = Math.atan(w / L);
        // 箭头边的长度
        double ll = Math.sqrt(w * w + L * L);
        // 如果两点几乎重合，则修正终点位置
        boolean isLinear = false;
        // When B is at most 1 px right of and below A, the direction is undefined. B.x is then
        // moved right by penWidth, which changes the caller's point, and the shaft is drawn as a
        // dot at A.
        if (pointB.x - pointA.x <= 1 && pointB.x - pointA.x >= 0 && pointB.y - pointA.y <= 1 && pointB.y - pointA.y >= 0) {
            isLinear = true;
            pointB.x += penWidth;
        }
        // 计算主线长度
        double len = Math.sqrt((pointB.x - pointA.x) * (pointB.x - pointA.x) + (pointB.y - pointA.y)
                * (pointB.y - pointA.y));
        // 主线加上箭头高后的长度
        double extLen = len + L;
        // Scales the A-B vector to length len + L and subtracts the original, leaving the step
        // from B to the tip. Example: A(0,0), B(30,40), L = 15 give extLen 65, a step of (9,12),
        // and a tip at (39,52).
        double yyTemp = extLen * (pointB.y - pointA.y) / len;
        yyTemp -= pointB.y - pointA.y;
        double xxTemp = extLen * (pointB.x - pointA.x) / len;
        xxTemp -= pointB.x - pointA.x;
        // 沿主线方向延伸箭头高后的坐标（箭头尖）
        PointF pointF = null;
        if (isLinear) {
            pointF = new PointF((float) (pointA.x + xxTemp), (float) (pointB.y + yyTemp));
        } else {
            pointF = new PointF((float) (pointB.x + xxTemp), (float) (pointB.y + yyTemp));
        }
        // 箭头两边的线
        double bRight[] = rotateVec(pointF.x - pointA.x, pointF.y - pointA.y, beta, true, ll);
        // The base corners come from rotating the A-to-tip vector by plus and minus beta, setting
        // its length to ll, and stepping back from the tip.
        double bLeft[] = rotateVec(pointF.x - pointA.x, pointF.y - pointA.y, -beta, true, ll);
        // 箭头两边角的坐标
        double pXRight = pointF.x - bRight[0];
        double pYRight = pointF.y - bRight[1];
        double pXLeft = pointF.x - bLeft[0];
        double pYLeft = pointF.y - bLeft[1];
        // Corner coordinates are truncated to whole pixels.
        int[] Array = new int[4];
        Array[0] = new Double(pXRight).intValue();
        Array[1] = new Double(pYRight).intValue();
        Array[2] = new Double(pXLeft).intValue();
        Array[3] = new Double(pYLeft).intValue();
        // 画直线
        Paint paint = new Paint();
        paint.setColor(penColor);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);  //设置线条端点形状
        paint.setStrokeWidth(lineWidth);
        if (isLinear) {
            canvas.drawLine(pointA.x, pointA.y, pointA.x, pointA.y, paint);
        } else {
            canvas.drawLine(pointA.x, pointA.y, pointB.x, pointB.y, paint);
        }
        // 根据坐标点计算出三角形
        Path path = new Path();
        path.moveTo(pointF.x, pointF.y);
        path.lineTo(Array[0], Array[1]);
        path.lineTo(Array[2], Array[3]);
        path.close();
        // 实例化画笔
        Paint paintTh = new Paint();
        paintTh.setColor(penColor);
        paintTh.setAntiAlias(true);
        // 画三角形
        canvas.drawPath(path, paintTh);
    }

    // 计算矢量坐标
    public double[] rotateVec(double px, double py, double ang, boolean isChLen, double newLen) {
        // Rotates (px,py) by ang radians with the standard rotation formula and, when isChLen is
        // set, rescales the result to newLen. The array is filled only when isChLen is true;
        // otherwise both entries are 0. Example: (3,4) rotated by 0 with newLen 10 gives (6,8).
        double mathstr[] = new double[2];
        // 矢量旋转公式，为正时逆时针旋转，为负时顺时针旋转
        double vx = px * Math.cos(ang) - py * Math.sin(ang);
        double vy = px * Math.sin(ang) + py * Math.cos(ang);
        // 是否需要改变长度
        if (isChLen) {
            double d = Math.sqrt(vx * vx + vy * vy);
            vx = vx / d * newLen;
            vy = vy / d * newLen;
            mathstr[0] = vx;
            mathstr[1] = vy;
        }
        return mathstr;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int HeightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, HeightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The layout editor preview draws nothing.
        if (isInEditMode()) {
            return;
        }
        // Actions are painted only when PaintBk succeeds; in board mode it fails when there is no
        // current document.
        if (PaintBk(canvas)) {
            if (!isHideDraw) {
                PaintActions(canvas);
            }
        }
    }

    /**
     * Paints the background. In board mode it then opens a layer bounded by the board, so the
     * eraser's CLEAR strokes remove only what is drawn later into that layer and the background
     * below stays.
     */
    public boolean PaintBk(Canvas canvas) {
        // An empty board, as before the first size, is recomputed first.
        if (m_rcBK.isEmpty()) {
            CheckBkImageSize();
        }
        if (isDisplayDraw) {
            // The overlay paints a transparent rectangle, so the content beneath the view stays
            // visible.
            Paint pnt = new Paint();
            pnt.setColor(Color.TRANSPARENT);
            canvas.drawRect(m_rcBK, pnt); // 透明背景
        } else {
            if (m_nBitHashCode != 0) {
                CheckBkImageSize();
                m_nBitHashCode = 0;
            }
            if (getPadMgr().mCurrentShareDocBlackBord != null) {
                if (linePaint == null) {
                    linePaint = new Paint();
                }
                // Pages of a document that is not media and whose file id is not "0" get a
                // transparent background. All other pages get a whiteboard color.
                if (!getPadMgr().mCurrentShareDocBlackBord.isMedia() && !getPadMgr().mCurrentShareDocBlackBord.getFiledata().getFileid().equals("0")) {
                    linePaint.setColor(Color.TRANSPARENT);
                } else {
                    /*
                    * 自定义白板
                    * */
                    if (RoomControler.isCustomizeWhiteboard()) {
                        // The room value is 1-based, so "3" selects entry 2. Values outside 1 to 8
                        // keep the current colorIndex, and a non-numeric value makes parseInt
                        // throw.
                        if (!TextUtils.isEmpty(WBSession.whiteboardcolorIndex)) {
                            int i = Integer.parseInt(WBSession.whiteboardcolorIndex) - 1;
                            if (i >= 0 && i < whiteBoardbackground.length)
                                colorIndex = i;
                        }
                        linePaint.setColor(Color.parseColor(whiteBoardbackground[Math.max(colorIndex, 0)]));
                    } else {
                        // A plain whiteboard is transparent when a whiteboard position other than
                        // 0 is configured and enterprise custom whiteboards are off; otherwise it
                        // uses entry 0.
                        if (WhiteBoradConfig.getsInstance().getWhiteBoardPosition() != 0 && !RoomControler.enterpriseCustomWhiteboard()) {
                            linePaint.setColor(Color.TRANSPARENT);
                        }
                        /*
                        * 普通白板默认颜色
                        * */
                        else {
                            linePaint.setColor(Color.parseColor(whiteBoardbackground[0]));
                        }
                    }

                }
                canvas.drawRect(m_rcBK, linePaint); // 显示底图
                // Both calls save a layer bounded by the board; the older signature needs the
                // explicit save flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    canvas.saveLayer(new RectF(m_rcBK.left, m_rcBK.top, m_rcBK.right, m_rcBK.bottom), new Paint());
                } else {
                    canvas.saveLayer(m_rcBK.left, m_rcBK.top, m_rcBK.right, m_rcBK.bottom, new Paint(),
                            Canvas.ALL_SAVE_FLAG);
                }
            } else {
                return false;
            }
        }
        return true;
    }

    private void PaintLaser(LaserPenBean mLaserPenBean, Canvas c) {
        // A position of exactly (0,0) is treated as no laser point.
        if (mLaserPenBean.left == 0 && mLaserPenBean.top == 0) {
            return;
        }
        Paint circlePoint = new Paint();
        circlePoint.setStrokeJoin(Paint.Join.ROUND);
        circlePoint.setStrokeCap(Paint.Cap.ROUND);
        // left and top are percentages of the board. Example: board (0,0,800,600) with left 25 and
        // top 50 gives (200,300).
        float x = (float) ((m_rcBK.width() / 100) * mLaserPenBean.left + m_rcBK.left);
        float y = (float) ((m_rcBK.height() / 100) * mLaserPenBean.top + m_rcBK.top);
        // A 20 px radial gradient that runs from a white centre out to nearly transparent red.
        radialGradient = new RadialGradient(x, y, 20,
                new int[]{Color.WHITE, Color.WHITE, Color.parseColor("#A6FF0000"),
                        Color.parseColor("#80FF0000"), Color.parseColor("#40FF0000"), Color.parseColor("#0DFF0000")}, null, Shader.TileMode.CLAMP);
        circlePoint.setShader(radialGradient);
        c.drawCircle(x, y, 20.0F, circlePoint);
    }

    /**
     * Creates the parent folders when the file does not exist yet, records the path and flag, and
     * requests a redraw.
     */
    public void screenShot(String path) {
        isScreenShot = true;
        filePath = path;
        File file = new File(filePath);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        invalidate();
    }

    public void PaintActions(Canvas canvas) {
        // Board mode paints the manager's stored actions for the current file and page; overlay
        // mode paints the manager's topActions.
        if (!isDisplayDraw) {
            if (getPadMgr().mCurrentShareDocBlackBord != null) {
                // Stored actions are keyed as "fileid-page".
                String key = getPadMgr().mCurrentShareDocBlackBord.getFiledata().getFileid() + "-" + getPadMgr().mCurrentShareDocBlackBord.getFiledata().getCurrpage();
                if (!getPadMgr().mSumLettyBlackBord.isEmpty() && getPadMgr().mSumLettyBlackBord.containsKey(key)) {
                    List<TL_PadAction> mTL_PadAction = getPadMgr().mSumLettyBlackBord.get(key);
                    List<TL_PadAction> fingerType = new ArrayList<TL_PadAction>();
                    // Finger marks are taken out of the list and appended in their order, so
                    // they paint above the strokes. mTL_PadAction is the manager's own list, so
                    // this order also holds for later draws.
                    for (int i = 0; i < getPadMgr().mSumLettyBlackBord.get(key).size(); i++) {
                        if (getPadMgr().mSumLettyBlackBord.get(key).get(i).nActionMode.equals(factoryType.ft_finger)) {
                            fingerType.add(getPadMgr().mSumLettyBlackBord.get(key).get(i));
                            getPadMgr().mSumLettyBlackBord.get(key).remove(i);
                            i--;
                        }
                    }
                    if (!fingerType.isEmpty()) {
                        mTL_PadAction.addAll(fingerType);
                    }
                    // Only actions for the current file id and page, not cleared (mClear 0) and
                    // marked isDraw are painted. nPage must parse as an integer.
                    for (int i = 0; i < mTL_PadAction.size(); i++) {
                        if (getPadMgr().mCurrentShareDocBlackBord.getFiledata().getFileid()
                                .equals(mTL_PadAction.get(i).nDocID)
                                && getPadMgr().mCurrentShareDocBlackBord.getFiledata().getCurrpage() == Integer.parseInt(mTL_PadAction.get(i).nPage)
                                && mTL_PadAction.get(i).mClear == 0 && mTL_PadAction.get(i).isDraw) {
                            PaintPadAction(mTL_PadAction.get(i), canvas);
                        }
                    }
                }
            }
            // The laser point is painted over the actions.
            if (getPadMgr().mLaserPenBean != null) {
                PaintLaser(getPadMgr().mLaserPenBean, canvas);
            }
            // Board painting ends by notifying the manager's top layer.
            getPadMgr().informTop();
        } else {
            // Overlay actions are drawn in list order with no page filter.
            if (getPadMgr().topActions != null && getPadMgr().topActions.size() > 0) {
                List<TL_PadAction> ascArray = getPadMgr().topActions;
                for (int i = 0; i < ascArray.size(); i++) {
                    PaintPadAction(ascArray.get(i), canvas);
                }
            }
        }

        // The local in-progress action is drawn last so it appears on top.
        if (m_tl_CurrentPadAction != null) {
            PaintPadAction(m_tl_CurrentPadAction, canvas);
        }
    }

    //背景画笔
    public Paint linePaint = new Paint();


    /**
     * @see #calculateActionsRect 和这个方法里面的转换必须统一个比例，要不然显示出来的东西和橡皮擦范围会不一致
     */
    public void PaintPadAction(TL_PadAction act, final Canvas canvas) {
        // Draws one action in view pixels according to its mode. Stored geometry is on the
        // 960-high grid in points; it becomes board fractions in alActionPoint and then pixels.
        // When mPaintPadActionUp is set, a new action reports its end point once and isNew is
        // cleared.
        PointF ptA = null;
        PointF ptB = null;
        PointF ptC;
        RectF rt;
        switch (act.nActionMode) {
            case ft_markerPen:
                Path path;
                Paint markerpaint = new Paint();
                markerpaint.setAntiAlias(true);
                markerpaint.setStyle(Paint.Style.STROKE);
                markerpaint.setStrokeCap(Paint.Cap.ROUND);// 柔润的轮廓 减少笔画边缘的锯齿
                markerpaint.setStrokeJoin(Paint.Join.ROUND);
                markerpaint.setColor(act.nPenColor);
                // Stored widths were multiplied by penWidthRatio when created, so dividing gives
                // pixels on the current board.
                markerpaint.setStrokeWidth(act.nPenWidth / penWidthRatio());
                // In board mode the fractions are rebuilt from the grid points on every draw, so
                // they follow the current board size. Overlay actions keep the fractions captured
                // locally.
                if (!isDisplayDraw) {
                    act.alActionPoint.clear();
                    for (int i = 0; i < act.points.size(); i++) {
                        act.alActionPoint.add(UnWhithXYLinePath(act.points.get(i)));
                    }
                }
                int size = act.alActionPoint.size();
                // One or two samples draw a dot at the first sample; the path is drawn as well.
                if (size <= 2 && size > 0) {
                    ptA = unRelativePoint(act.alActionPoint.get(0));
                    canvas.drawPoint(ptA.x, ptA.y, markerpaint);
                    if (mPaintPadActionUp != null && act.isNew && act.isThouchUp) {
                        act.isNew = false;
                        mPaintPadActionUp.drawActionUp(new PointF(ptA.x, ptA.y), act.fromID);
                    }
                }
                path = getMarkPenPath(act);
                canvas.drawPath(path, markerpaint);
                // The pen reports its last grid point converted to pixels, and only once the
                // stroke is finished (isThouchUp).
                if (mPaintPadActionUp != null && act.isNew && act.isThouchUp) {
                    act.isNew = false;
                    ArrayList<PointF> mPointF = act.points;
                    PointF point = UnWhithXYLinePath(mPointF.get(mPointF.size() - 1));
                    PointF mPoint = unRelativePoint(point);
                    mPaintPadActionUp.drawActionUp(new PointF(mPoint.x, mPoint.y), act.fromID);
                }
                break;
            case ft_Eraser:
                markerpaint = new Paint();
                // CLEAR turns the covered pixels of the saved layer transparent.
                markerpaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                markerpaint.setAntiAlias(true);
                markerpaint.setStyle(Paint.Style.STROKE);// 设置空心
                markerpaint.setStrokeJoin(Paint.Join.ROUND);// 会使边角变圆滑
                markerpaint.setStrokeCap(Paint.Cap.ROUND);// 柔润的轮廓 减少笔画边缘的锯齿
                markerpaint.setStrokeWidth(act.nPenWidth / penWidthRatio());
                act.alActionPoint.clear();
                //橡皮擦需要原始点画转换到pad 才能擦除
                for (int i = 0; i < act.points.size(); i++) {
                    // Unlike the pen, the eraser rebuilds from grid points in both display modes.
                    act.alActionPoint.add(UnWhithXYLinePath(act.points.get(i)));
                }
                // At least one point is expected here; with two or fewer, only a dot is erased.
                if (act.alActionPoint.size() <= 2) {
                    //点数太少时只画一个点
                    ptA = unRelativePoint(act.alActionPoint.get(0));
                    canvas.drawPoint(ptA.x, ptA.y, markerpaint);
                    return;
                }
                path = getMarkPenPath(act);
                canvas.drawPath(path, markerpaint);
                break;
            case ft_finger:
                if (!isDisplayDraw) {
                    act.alActionPoint.clear();
                    for (int i = 0; i < act.points.size(); i++) {
                        act.alActionPoint.add(UnWhithXYLinePath(act.points.get(i)));
                    }
                }
                if (act.alActionPoint.size() <= 2) {
                    ptA = unRelativePoint(act.alActionPoint.get(0));
                    // The tag bitmap is drawn with its top-left corner 50 px up and left of the
                    // point.
                    int xx = (int) ptA.x - 50;
                    int yy = (int) ptA.y - 50;
                    Paint mPaint = new Paint();
                    mPaint.setColor(Color.RED);
                    mPaint.setStrokeWidth(3);
                    Bitmap mBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.tk_student_finger_tag);
                    //位置或来源变化时，3秒后移除该手指标记
                    if (fingerX != xx || fingerY != yy || !act.fromID.equals(peerid)) {
                        // A removal is scheduled only when the mark's position or sender differs
                        // from the last mark drawn. Redrawing a mark at the same spot from the
                        // same sender adds no message.
                        Message message = new Message();
                        message.what = FINGERWHAT;
                        message.obj = act.id;
                        timeHandler.sendMessageDelayed(message, 3000);
                    }
                    fingerX = xx;
                    fingerY = yy;
                    peerid = act.fromID;
                    canvas.drawBitmap(mBitmap, xx, yy, mPaint);
                    // Finger marks, shapes, lines and text report only when the action is not
                    // inList.
                    if (mPaintPadActionUp != null && act.isNew && !act.inList) {
                        act.isNew = false;
                        mPaintPadActionUp.drawActionUp(new PointF(ptA.x, ptA.y), act.fromID);
                    }
                }
                return;
            case ft_Rectangle:
                // UnWhithXYLine rebuilds the fractions. It returns null when there are no grid
                // points, or one point and no ptSizingEndPointf, and then nothing is drawn.
                if (UnWhithXYLine(act) == null) {
                    return;
                }
                markerpaint = new Paint();// 创建画笔
                markerpaint.setColor(act.nPenColor);
                markerpaint.setStrokeWidth(act.nPenWidth / penWidthRatio());
                markerpaint.setAntiAlias(true);
                // Filled shapes keep the paint's default fill style; hollow ones are stroked.
                if (!act.bIsFill) {
                    markerpaint.setStyle(Paint.Style.STROKE); // 空心
                }
                // After UnWhithXYLine the list normally holds two points; the one-point branch
                // uses the in-progress end.
                if (act.alActionPoint.size() == 2) {
                    ptA = unRelativePoint(act.alActionPoint.get(0));
                    ptB = unRelativePoint(act.alActionPoint.get(1));
                } else if (act.alActionPoint.size() == 1) {
                    ptA = unRelativePoint(act.alActionPoint.get(0));
                    ptB = unRelativePoint(act.ptSizingEnd);
                } else {
                    break;
                }
                if (ptA != null && ptB != null) {
                    rt = new RectF();
                    rt.left = Math.min(ptA.x, ptB.x);
                    rt.top = Math.min(ptA.y, ptB.y);
                    ptC = new PointF();
                    // A zero-size rectangle grows by the stroke width so a tap leaves a visible
                    // square. Example: A = B = (100,100) with stroke 4 gives (100,100,104,104).
                    if (rt.top == Math.max(ptA.y, ptB.y)
                            && rt.left == Math.max(ptA.x, ptB.x)) {
                        rt.right = Math.max(ptA.x,
                                ptB.x + markerpaint.getStrokeWidth());
                        rt.bottom = Math.max(ptA.y,
                                ptB.y + markerpaint.getStrokeWidth());
                        ptC.x = ptB.x + (markerpaint.getStrokeWidth());
                    } else {
                        rt.right = Math.max(ptA.x, ptB.x);
                        rt.bottom = Math.max(ptA.y, ptB.y);
                        ptC.x = ptB.x;
                    }
                    canvas.drawRect(rt, markerpaint);
                    // Filled rectangles also get an outline in the same color.
                    if (act.bIsFill) {
                        markerpaint.setStyle(Paint.Style.STROKE); // 空心
                        canvas.drawRect(rt, markerpaint);
                    }
                    // The reported point is (B.x, A.y), a corner of the shape.
                    ptC.y = ptA.y;
                    if (mPaintPadActionUp != null && act.isNew && !act.inList) {
                        act.isNew = false;
                        mPaintPadActionUp.drawActionUp(ptC, act.fromID);
                    }
                }
                break;
            case ft_Ellipse:
                if (UnWhithXYLine(act) == null) {
                    return;
                }
                markerpaint = new Paint();// 创建画笔
                markerpaint.setColor(act.nPenColor);
                markerpaint.setStrokeWidth(act.nPenWidth / penWidthRatio());
                markerpaint.setAntiAlias(true);
                if (!act.bIsFill) {
                    markerpaint.setStyle(Paint.Style.STROKE); // 空心
                }
                if (act.alActionPoint.size() == 2) {
                    ptA = unRelativePoint(act.alActionPoint.get(0));
                    ptB = unRelativePoint(act.alActionPoint.get(1));
                } else if (act.alActionPoint.size() == 1) {
                    ptA = unRelativePoint(act.alActionPoint.get(0));
                    ptB = unRelativePoint(act.ptSizingEnd);
                } else {
                    break;
                }
                if (ptA != null && ptB != null) {
                    rt = new RectF();
                    ptC = new PointF();
                    rt.left = Math.min(ptA.x, ptB.x);
                    rt.top = Math.min(ptA.y, ptB.y);
                    rt.right = Math.max(ptA.x, ptB.x);
                    rt.bottom = Math.max(ptA.y, ptB.y);
                    // A zero-size ellipse grows by the stroke width, in the same way as the
                    // rectangle.
                    if (rt.top == rt.bottom
                            && rt.left == rt.right) {
                        rt.right = Math.max(ptA.x,
                                ptB.x + markerpaint.getStrokeWidth());
                        rt.bottom = Math.max(ptA.y,
                                ptB.y + markerpaint.getStrokeWidth());
                        ptC.x = ptB.x + (markerpaint.getStrokeWidth());
                    } else {
                        ptC.x = ptB.x;
                    }
                    canvas.drawOval(rt, markerpaint);
                    // Filled ellipses also get an outline in the same color.
                    if (act.bIsFill) {
                        markerpaint.setStyle(Paint.Style.STROKE); // 空心
                        canvas.drawOval(rt, markerpaint);
                    }
                    ptC.y = ptA.y;
                    if (mPaintPadActionUp != null && act.isNew && !act.inList) {
                        act.isNew = false;
                        mPaintPadActionUp.drawActionUp(ptC, act.fromID);
                    }
                }
                break;
            case ft_Text:
                if (UnWhithXYText(act) == null) {
                    return;
                }
                TextPaint textPaint = new TextPaint();
                textPaint.setColor(act.nPenColor);
                // The text size is the stored width converted to pixels on this board.
                textPaint.setTextSize(act.nPenWidth / penWidthRatio());//设置绘制的字体大小
                PointF pf = unRelativePoint(act.alActionPoint.get(0));
                //使用Canvas.save() 和 Canvas.restore()保存恢复canvas的状态
                canvas.save();
                if (pf != null) {
                    StaticLayout staticLayout;
                    // Text wraps at the canvas's right edge; a start beyond that edge wraps at the
                    // full canvas width. Example: a canvas 800 wide and a start x of 600 give a
                    // 200 px layout width.
                    if (canvas.getWidth() > pf.x) {
                        staticLayout = new StaticLayout(act.sText,
                                textPaint, (int) (canvas.getWidth() - pf.x),
                                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0, true);
                    } else {
                        staticLayout = new StaticLayout(act.sText,
                                textPaint, canvas.getWidth(),
                                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                    }
                    // The layout draws at its origin, so the canvas is moved to the text start and
                    // restored afterwards.
                    canvas.translate(pf.x, pf.y);//平移
                    staticLayout.draw(canvas);
                    canvas.restore();
                    if (mPaintPadActionUp != null && act.isNew && !act.inList) {
                        act.isNew = false;
                        mPaintPadActionUp.drawActionUp(pf, act.fromID);
                    }
                }
                break;
            case ft_line:
            case ft_arrowLine:
                if (UnWhithXYLine(act) == null) {
                    return;
                }
                if (act.alActionPoint.size() == 2) {
                    // 取对角线的两个点
                    ptA = unRelativePoint(act.alActionPoint.get(0));
                    ptB = unRelativePoint(act.alActionPoint.get(1));
                } else if (act.alActionPoint.size() == 1) {
                    // 取对角线的两个点
                    ptA = unRelativePoint(act.alActionPoint.get(0));
                    ptB = unRelativePoint(act.ptSizingEnd);
                } else {
                    break;
                }
                if (ptA == null || ptB == null) {
                    break;
                }
                // The raw stored width is passed on; getArrowPath divides it by penWidthRatio
                // itself.
                int padWid = act.nPenWidth;
                int padColor = act.nPenColor;
                // 画箭头线
                if (act.nActionMode == factoryType.ft_arrowLine) {
                    getArrowPath(canvas, ptA, ptB, padColor, padWid);
                } else {
                    markerpaint = new Paint();// 创建画笔
                    markerpaint.setColor(padColor);
                    markerpaint.setStrokeWidth(padWid / penWidthRatio());
                    markerpaint.setStrokeCap(Paint.Cap.ROUND);  //设置线条端点形状
                    markerpaint.setAntiAlias(true);
                    // 画直线
                    canvas.drawLine(ptA.x, ptA.y, ptB.x, ptB.y, markerpaint);
                }
                if (mPaintPadActionUp != null && act.isNew && !act.inList) {
                    act.isNew = false;
                    mPaintPadActionUp.drawActionUp(ptB, act.fromID);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the stroke path in pixels for pen and eraser actions and returns null for any other
     * mode. Each quadTo uses the previous point as its control point, so each segment follows the
     * straight line between consecutive samples.
     */
    public Path getMarkPenPath(TL_PadAction pad) {
        if (pad.nActionMode != factoryType.ft_markerPen && pad.nActionMode != factoryType.ft_Eraser) {
            return null;
        }
        Path path = new Path();
        // 上一个画好点的坐标
        float previousX = 0, previousY = 0;
        boolean isFirstPoint = true;
        for (int i = 0; i < pad.alActionPoint.size(); i++) {
            PointF pf = unRelativePoint(pad.alActionPoint.get(i));
            if (isFirstPoint) {
                //如果是第一个点，只需要移动笔尖的位置即可
                path.moveTo(pf.x, pf.y);
                isFirstPoint = false;
                previousX = pf.x;
                previousY = pf.y;
            } else {
                path.quadTo(previousX, previousY, pf.x, pf.y);
                previousX = pf.x;
                previousY = pf.y;
            }
        }
        return path;
    }

    /**
     * 将以960为基准的坐标转换为相对坐标
     */
    private String UnWhithXYLine(TL_PadAction act) {
        // Converts grid points into board fractions in alActionPoint. The grid is 960 high and 960
        // x width / height wide. Example: an 800 x 600 board gives a grid width of 1280, and
        // (640,480) becomes (0.5,0.5).
        if (act.points.size() == 0) {
            return null;
        }
        act.alActionPoint.clear();

        double lPBB = 960;
        double lPBW = lPBB / m_nOldHeight * m_nOldWidth;

        PointF mStartPoint = new PointF();
        PointF mEndPoint = new PointF();
        // Two grid points mean a finished action; one point means the end is still held in
        // ptSizingEndPointf.
        if (act.points.size() == 2) {
            mStartPoint = act.points.get(0);
            mEndPoint = act.points.get(1);
        } else if (act.points.size() == 1) {
            mStartPoint = act.points.get(0);
            mEndPoint = act.ptSizingEndPointf;
            if (mEndPoint == null) {
                return null;
            }
        }
        factoryType type = act.nActionMode;
        //矩形和椭圆的终点保存的是相对起点的偏移
        if (type == factoryType.ft_Rectangle || type == factoryType.ft_Ellipse) {
            // Example on a 1280 x 960 grid: start (320,240) with offset (640,480) gives end
            // (960,720). The fractions are (0.25,0.25) and (0.75,0.75).
            PointF mPointStart = new PointF();
            PointF mPointEnd = new PointF();
            mPointStart.x = (float) (mStartPoint.x / lPBW);
            mPointStart.y = (float) (mStartPoint.y / lPBB);
            mPointEnd.x = (float) ((mEndPoint.x + mStartPoint.x) / lPBW);
            mPointEnd.y = (float) ((mEndPoint.y + mStartPoint.y) / lPBB);
            act.alActionPoint.add(mPointStart);
            act.alActionPoint.add(mPointEnd);
        } else if (type == factoryType.ft_Text) {
            // Text keeps only its start point.
            PointF mPointStart = new PointF();
            mPointStart.x = (float) (mStartPoint.x / lPBW);
            mPointStart.y = (float) (mStartPoint.y / lPBB);
            act.alActionPoint.add(mPointStart);
        } else {
            // Lines and arrows store the end as an absolute grid point.
            PointF mPointStart = new PointF();
            PointF mPointEnd = new PointF();
            mPointStart.x = (float) (mStartPoint.x / lPBW);
            mPointStart.y = (float) (mStartPoint.y / lPBB);
            mPointEnd.x = (float) (mEndPoint.x / lPBW);
            mPointEnd.y = (float) (mEndPoint.y / lPBB);
            act.alActionPoint.add(mPointStart);
            act.alActionPoint.add(mPointEnd);
        }
        return "success";
    }

    private PointF UnWhithXYLinePath(PointF pf) {
        // Uses the same grid scale as UnWhithXYLine, for a single absolute point.
        double lPBB = (double) 960 / (double) m_nOldHeight * (double) m_nOldWidth;

        PointF pwhite = new PointF();
        pwhite.x = (float) (pf.x / lPBB);
        pwhite.y = (float) (pf.y / (double) 960);
        return pwhite;
    }

    private String UnWhithXYText(TL_PadAction act) {
        // Returns null when there are no points. Only exactly one stored point is used; with more,
        // the start stays at (0,0), the board's top-left corner.
        if (act.points.size() == 0) {
            return null;
        }
        act.alActionPoint.clear();
        double lPBB = (double) 960 / (double) m_nOldHeight * (double) m_nOldWidth;

        PointF mStartPoint = new PointF();
        if (act.points.size() == 1) {
            mStartPoint = act.points.get(0);
        }
        factoryType type = act.nActionMode;
        if (type == factoryType.ft_Text) {
            PointF mPointStart = new PointF();
            mPointStart.x = (float) (mStartPoint.x / lPBB);
            mPointStart.y = (float) (mStartPoint.y / (double) 960);
            act.alActionPoint.add(mPointStart);
        }
        return "success";
    }

    /**
     * Inverse of the grid conversion: appends a board fraction to points on the 960-high grid. For
     * rectangles and ellipses, the first call stores the start and each later call appends an
     * offset from it. Other modes append absolute points.
     */
    private void WhithXY(TL_PadAction act, PointF pf) {
        double lPBB = 960;
        double lPBW = lPBB / (double) m_nOldHeight * (double) m_nOldWidth;
        factoryType type = act.nActionMode;
        //图形
        if (type == factoryType.ft_Rectangle || type == factoryType.ft_Ellipse) {
            if (act.points.size() == 0) {
                PointF mPointStart = new PointF();
                mPointStart.x = (float) (pf.x * lPBW);
                mPointStart.y = (float) (pf.y * lPBB);
                act.points.add(mPointStart);
            } else {
                PointF mPointStart = new PointF();
                PointF mPointStart1 = new PointF();
                mPointStart.x = (float) (act.points.get(0).x / lPBW * lPBW);
                mPointStart.y = (float) (act.points.get(0).y / lPBB * lPBB);
                // Example on a 1280 x 960 grid: start (320,240) and fraction (0.75,0.75) give
                // (960,720) minus the start, which is (640,480).
                mPointStart1.x = (float) (pf.x * lPBW) - mPointStart.x;
                mPointStart1.y = (float) (pf.y * lPBB) - mPointStart.y;
                act.points.add(mPointStart1);
            }
        } else if (type == factoryType.ft_Text) {
            PointF mPointStart = new PointF();
            mPointStart.x = (float) (pf.x * lPBW);
            mPointStart.y = (float) (pf.y * lPBB);
            act.points.add(mPointStart);
        } else {
            PointF mPointStart = new PointF();
            PointF mPointStart1 = new PointF();
            mPointStart.x = (float) (pf.x * lPBW);
            mPointStart.y = (float) (pf.y * lPBB);
            act.points.add(mPointStart);
        }
    }

    /**
     * Same conversion as WhithXY, but it only writes ptSizingEndPointf, the in-progress end.
     * Rectangles and ellipses need their start already in points.
     */
    private void WhithXYPointF(TL_PadAction act, PointF pf) {
        double lPBB = 960;
        double lPBW = lPBB / (double) m_nOldHeight * (double) m_nOldWidth;

        factoryType type = act.nActionMode;
        //图形
        if (type == factoryType.ft_Rectangle || type == factoryType.ft_Ellipse) {
            PointF mPointStart = new PointF();
            PointF mPointStart1 = new PointF();
            mPointStart.x = (float) (act.points.get(0).x / lPBW * lPBW);
            mPointStart.y = (float) (act.points.get(0).y / lPBB * lPBB);
            mPointStart1.x = (float) (pf.x * lPBW) - mPointStart.x;
            mPointStart1.y = (float) (pf.y * lPBB) - mPointStart.y;
            act.ptSizingEndPointf = mPointStart1;
        } else if (type == factoryType.ft_Text) {
            PointF mPointStart = new PointF();
            mPointStart.x = (float) (pf.x * lPBW);
            mPointStart.y = (float) (pf.y * lPBB);
            act.ptSizingEndPointf = mPointStart;
        } else {
            PointF mPointStart = new PointF();
            mPointStart.x = (float) (pf.x * lPBW);
            mPointStart.y = (float) (pf.y * lPBB);
            act.ptSizingEndPointf = mPointStart;
        }
    }

    private float penWidthRatio() {
        // Grid width divided by the board's pixel width. When the board equals the stored size,
        // this is 960 / height: an 800 x 600 board gives 1.6. Widths are multiplied by it when
        // stored and divided when drawn, so they scale with the board.
        return (float) 960 / (float) m_nOldHeight * (float) m_nOldWidth / m_rcBK.width();
    }

    /**
     * 计算并更新操作所占用的区域
     * 和这个方法里面绘画的转换必须统一个比例，要不然显示出来的东西和橡皮擦范围会不一致
     *
     * @see #PaintPadAction
     */
    public void calculateActionsRect(TL_PadAction act) {
        // Computes HotRegion and its bounds CoverArea in view pixels, clipped to the board. Both
        // stay as they were when the conversion fails, or, for pen and eraser, when there are two
        // or fewer points.
        PointF ptA = null;
        PointF ptB = null;
        RectF rt;

        // PadAction的类型
        switch (act.nActionMode) {
            case ft_arrowLine:
            case ft_line:
                // 直线
                if (UnWhithXYLine(act) == null) {
                    return;
                }
                if (act.alActionPoint.size() == 2) {
                    // 取对角线的两个点
                    ptA = unRelativePoint(act.alActionPoint.get(0));
                    ptB = unRelativePoint(act.alActionPoint.get(1));
                } else if (act.alActionPoint.size() == 1) {
                    // 取对角线的两个点
                    ptA = unRelativePoint(act.alActionPoint.get(0));
                    ptB = unRelativePoint(act.ptSizingEnd);
                } else {
                    break;
                }
                if (ptA == null || ptB == null) {
                    break;
                }
                // A line's hit area is the band from getShotlineHotPath.
                Path mPath = new Path();
                getShotlineHotPath(mPath, ptA, ptB);
                act.HotRegion = new Region();
                Rect clip = new Rect((int) m_rcBK.left,
                        (int) m_rcBK.top,
                        (int) m_rcBK.right,
                        (int) m_rcBK.bottom);
                act.HotRegion.setPath(mPath, new Region(clip));
                act.CoverArea = act.HotRegion.getBounds();
                break;
            case ft_markerPen:
            case ft_Eraser:
                if (act.points.size() <= 2) {
                    return;
                }
                // Like the drawing code, this converts the grid points with UnWhithXYLinePath, so
                // hit areas match what is painted.
                act.alActionPoint.clear();
                //橡皮擦需要原始点画转换到pad 才能擦除
                for (int i = 0; i < act.points.size(); i++) {
                    act.alActionPoint.add(UnWhithXYLinePath(act.points.get(i)));
                }
                int count = act.alActionPoint.size();
                if (count <= 2) {
                    return;
                }
                //路径区域
                act.HotRegion = new Region();
                Rect clip2 = new Rect((int) m_rcBK.left,
                        (int) m_rcBK.top,
                        (int) m_rcBK.right,
                        (int) m_rcBK.bottom);
                // The stroke's region is the union of one band per consecutive pair of samples;
                // five samples give four bands.
                for (int i = 0; i < count - 1; i++) {
                    PointF a = act.alActionPoint.get(i);
                    PointF b = act.alActionPoint.get(i + 1);
                    PointF mPointA = unRelativePoint(a);
                    PointF mPointB = unRelativePoint(b);
                    Path path = new Path();
                    getShotlineHotPath(path, mPointA, mPointB);
                    Region temrRegion2 = new Region();
                    temrRegion2.setPath(path, new Region(clip2));
                    act.HotRegion.op(temrRegion2, Region.Op.UNION);
                }
                act.CoverArea = act.HotRegion.getBounds();
                break;
            case ft_Rectangle:
                if (UnWhithXYLine(act) == null) {
                    return;
                }
                if (act.alActionPoint.size() == 2) {
                    // 取对角线的两个点
                    ptA = unRelativePoint(act.alActionPoint.get(0));
                    ptB = unRelativePoint(act.alActionPoint.get(1));
                } else if (act.alActionPoint.size() == 1) {
                    // 取对角线的两个点
                    ptA = unRelativePoint(act.alActionPoint.get(0));
                    ptB = unRelativePoint(act.ptSizingEnd);
                } else {
                    break;
                }
                if (ptA == null || ptB == null) {
                    break;
                }
                Path path = new Path();
                rt = new RectF();     //创建矩形大小
                // Example: A(100,100) and B(200,160) give the outer rectangle (85,85,215,175).
                rt.left = Math.min(ptA.x, ptB.x) - ActionBorder;
                rt.top = Math.min(ptA.y, ptB.y) - ActionBorder;
                rt.right = Math.max(ptA.x, ptB.x) + ActionBorder;
                rt.bottom = Math.max(ptA.y, ptB.y) + ActionBorder;
                path.addRect(rt, Path.Direction.CCW);
                act.HotRegion = new Region();
                Rect clip3 = new Rect((int) m_rcBK.left,
                        (int) m_rcBK.top,
                        (int) m_rcBK.right,
                        (int) m_rcBK.bottom);
                act.HotRegion.setPath(path, new Region(clip3));
                if (!act.bIsFill) {
                    // 空心矩形去掉中间区域
                    if (Math.abs(ptA.x - ptB.x) > 10 && Math.abs(ptA.y - ptB.y) > 10) {
                        // The inner rectangle is removed only when both sides exceed 10 px. For
                        // the example it is (115,115,185,145), which leaves a 30 px band along
                        // each edge.
                        Path pathCenter = new Path();
                        RectF rectCenter = new RectF();     //创建矩形大小
                        rectCenter.left = Math.min(ptA.x, ptB.x) + ActionBorder;
                        rectCenter.top = Math.min(ptA.y, ptB.y) + ActionBorder;
                        rectCenter.right = Math.max(ptA.x, ptB.x) - ActionBorder;
                        rectCenter.bottom = Math.max(ptA.y, ptB.y) - ActionBorder;
                        pathCenter.addRect(rectCenter, Path.Direction.CCW);
                        Region convRegion = new Region();
                        convRegion.setPath(pathCenter, new Region(clip3));
                        act.HotRegion.op(convRegion, Region.Op.DIFFERENCE);
                    }
                }
                act.CoverArea = act.HotRegion.getBounds();
                break;
            case ft_Ellipse:
                if (UnWhithXYLine(act) == null) {
                    return;
                }
                if (act.alActionPoint.size() == 2) {
                    // 取对角线的两个点
                    ptA = unRelativePoint(act.alActionPoint.get(0));
                    ptB = unRelativePoint(act.alActionPoint.get(1));
                } else if (act.alActionPoint.size() == 1) {
                    // 取对角线的两个点
                    ptA = unRelativePoint(act.alActionPoint.get(0));
                    ptB = unRelativePoint(act.ptSizingEnd);
                } else {
                    break;
                }
                if (ptA == null || ptB == null) {
                    break;
                }
                Path pathOval = new Path();
                RectF rectOval = new RectF();     //创建矩形大小
                rectOval.left = Math.min(ptA.x, ptB.x) - ActionBorder;
                rectOval.top = Math.min(ptA.y, ptB.y) - ActionBorder;
                rectOval.right = Math.max(ptA.x, ptB.x) + ActionBorder;
                rectOval.bottom = Math.max(ptA.y, ptB.y) + ActionBorder;
                // Uses the same grow-and-hollow rule as the rectangle, applied to ovals.
                pathOval.addOval(rectOval, Path.Direction.CCW);
                act.HotRegion = new Region();
                Rect clip4 = new Rect((int) m_rcBK.left,
                        (int) m_rcBK.top,
                        (int) m_rcBK.right,
                        (int) m_rcBK.bottom);
                act.HotRegion.setPath(pathOval, new Region(clip4));
                if (!act.bIsFill) {
                    // 空心椭圆去掉中间区域
                    if (Math.abs(ptA.x - ptB.x) > 10 && Math.abs(ptA.y - ptB.y) > 10) {
                        Path pathCenter = new Path();
                        RectF rectCenter = new RectF();     //创建矩形大小
                        rectCenter.left = Math.min(ptA.x, ptB.x) + ActionBorder;
                        rectCenter.top = Math.min(ptA.y, ptB.y) + ActionBorder;
                        rectCenter.right = Math.max(ptA.x, ptB.x) - ActionBorder;
                        rectCenter.bottom = Math.max(ptA.y, ptB.y) - ActionBorder;
                        pathCenter.addOval(rectCenter, Path.Direction.CCW);
                        Region convRegion = new Region();
                        convRegion.setPath(pathCenter, new Region(clip4));
                        act.HotRegion.op(convRegion, Region.Op.DIFFERENCE);
                    }
                }
                act.CoverArea = act.HotRegion.getBounds();
                break;
            case ft_Text:
                if (UnWhithXYText(act) == null) {
                    return;
                }
                TextPaint textPaintDru = new TextPaint();
                textPaintDru.setColor(act.nPenColor);
                // The hit size uses a fixed text size of 20 and wraps at the board's right edge,
                // with the width clamped at 0.
                textPaintDru.setTextSize(20);
                PointF mPointF = unRelativePoint(act.alActionPoint.get(0));
                //创建StaticLayout管理对象
                StaticLayout mStaticLayout = new StaticLayout(act.sText, textPaintDru,
                        (int) Math.max(0, (m_rcBK.right - mPointF.x)),
                        Layout.Alignment.ALIGN_NORMAL, 1.0F, 0, false);
                int maxLine = 0, width = 0;
                for (int i = 0; i < mStaticLayout.getLineCount(); i++) {
                    maxLine++;
                    width = (int) Math.max(mStaticLayout.getLineWidth(i), width);
                }
                if (maxLine > 1) {
                    nTextWidth = width - 2;
                } else {
                    nTextWidth = mStaticLayout.getWidth();
                }
                //包裹区域
                Rect rect = new Rect((int) mPointF.x, (int) mPointF.y,
                        (int) mPointF.x + width, (int) mPointF.y
                        + mStaticLayout.getHeight());
                // The hit area starts at the text point and spans the widest line and the full
                // layout height.
                act.HotRegion = new Region();
                //碰撞区域赋值
                act.HotRegion.set(rect);
                act.CoverArea = act.HotRegion.getBounds();
                break;
            default:
                break;
        }

    }

    public void onInsertText(final String strtext, final float x, final float y) {
        // Builds and sends a complete text action in one step and marks it finished. It is not
        // added to topActions here, and the reference is cleared right after the redraw request.
        m_tl_CurrentPadAction = new TL_PadAction();
        UUID = getPadMgr().getUUID();
        m_tl_CurrentPadAction.sID = m_tl_CurrentPadAction.hashCode() + "";
        m_tl_CurrentPadAction.nDocID = getPadMgr().mCurrentShareDocBlackBord.getFiledata().getFileid();
        m_tl_CurrentPadAction.nPage = String.valueOf(getPadMgr().mCurrentShareDocBlackBord.getFiledata().getCurrpage());
        m_tl_CurrentPadAction.id = UUID + "###_SharpsChange_" + m_tl_CurrentPadAction.nDocID + "_" + m_tl_CurrentPadAction.nPage;
        m_tl_CurrentPadAction.boardType = 0;
        m_tl_CurrentPadAction.nActionMode = factoryType.ft_Text;
        // Uses m_nPenWidth, which was set from the font size at the touch down that opened the
        // popup.
        m_tl_CurrentPadAction.nPenWidth = (int) ((((1.0 * m_nPenWidth) * 60) / 100) * (penWidthRatio()));
        m_tl_CurrentPadAction.nPenColor = m_nPenColor;
        m_tl_CurrentPadAction.bIsFill = m_bActionfill;
        m_tl_CurrentPadAction.alActionPoint = new ArrayList<PointF>();
        // This first relativePoint call uses the rectangle saved by insertText and consumes it;
        // the call passed to WhithXY uses the current m_rcBK.
        m_tl_CurrentPadAction.alActionPoint.add(relativePoint(new PointF(x, y)));
        m_tl_CurrentPadAction.isThouchUp = true;
        WhithXY(m_tl_CurrentPadAction, relativePoint(new PointF(x, y)));
        m_tl_CurrentPadAction.sText = strtext;
        //更新橡皮擦位置
        calculateActionsRect(m_tl_CurrentPadAction);
        // nTextWidth has just been set by calculateActionsRect.
        m_tl_CurrentPadAction.nTextWidth = nTextWidth;
        // 发送此操作
        if (m_iSync != null) {
            m_iSync.SendActions(1, m_tl_CurrentPadAction);
        }
        invalidate();
        m_tl_CurrentPadAction = null;
    }

    public void initInputPop(Activity activity) {
        // Must run before insertText, which opens this popup.
        inputWindowPop = new WhiteInputPop(activity);
    }

    /**
     * Saves the board rectangle at tap time in m_orgRcBK, so the first relativePoint call in
     * onInsertText converts the tap against it. initInputPop must have run first. Without an
     * mEditTextInputControl the popup works with no preview of the text.
     */
    public void insertText(final float x, final float y) {
        this.m_orgRcBK = new RectF(m_rcBK);
        inputWindowPop.showBoardPopupWindow(this, true, new OnSendClickListener() {
            @Override
            public void ShowText(String strText) {
                onInsertText(strText, x, y);
            }

            @Override
            public void textChange(String str) {
                if (mEditTextInputControl != null) {
                    mEditTextInputControl.changeTextInput(str);
                }
            }
        });
        /*
        调用添加文本框
        * */
        if (mEditTextInputControl != null) {
            // The preview size is the unscaled width divided by penWidthRatio, while the sent
            // action also applies the 60/100 factor.
            mEditTextInputControl.showTextInput(x, y, (int) (m_nPenWidth / penWidthRatio()), m_nPenColor);
        }
        // Closing the popup by any route removes the preview.
        inputWindowPop.chat_input_popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mEditTextInputControl != null) {
                    mEditTextInputControl.removeEditText();
                }
            }
        });
    }

    // 到时移除对应的手指标记
    public Handler timeHandler = new Handler() {
        // Runs 3 s after a finger mark moves or changes sender, and removes the mark with that id
        // from the current page. When the page list becomes empty, only this page's entry is
        // removed from mSumLettyBlackBord. The handler uses the looper of the thread that
        // constructs the view.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FINGERWHAT) {
                String id = (String) msg.obj;
                // Looks up the page that is current when the message runs, not the page that was
                // current when it was sent.
                ShowPageBean mCurrentShareDocBlackBord = getPadMgr().mCurrentShareDocBlackBord;
                String key = mCurrentShareDocBlackBord.getFiledata().getFileid() + "-" + mCurrentShareDocBlackBord.getFiledata().getCurrpage();
                List<TL_PadAction> list = getPadMgr().mSumLettyBlackBord.get(key);
                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        // Marks are matched by action id.
                        if (list.get(i).id.equals(id)) {
                            list.remove(i);
                            if (list.size() == 0) {
                                getPadMgr().mSumLettyBlackBord.remove(key);
                                break;
                            }
                        }
                    }
                }
                // The redraw runs whether or not a mark was removed.
                postInvalidate();
            }
        }
    };

    /**
     * This and the following tool setters only store values; OnTouchDown applies them at the next
     * touch down.
     */
    public void setmToolsPenColor(int mToolsPenColor) {
        this.mToolsPenColor = mToolsPenColor;
    }

    public void setmToolsPenProgress(int mToolsPenProgress) {
        this.mToolsPenProgress = mToolsPenProgress;
    }

    public void setmToolsFormType(ToolsFormType mToolsFormType) {
        this.mToolsFormType = mToolsFormType;
    }

    public void setmToolsFormColor(int mToolsFormColor) {
        this.mToolsFormColor = mToolsFormColor;
    }

    public void setmToolsEraserWidth(int mToolsEraserWidth) {
        this.mToolsEraserWidth = mToolsEraserWidth;
    }

    public void setToolsType(ToolsType mToolsType) {
        this.mToolsType = mToolsType;
    }

    public void setmToolsPenType(ToolsPenType mToolsPenType) {
        this.mToolsPenType = mToolsPenType;
    }

    public void setmToolsFormWidth(int mToolsFormWidth) {
        this.mToolsFormWidth = mToolsFormWidth;
    }

    public void setmToolsFontColor(int mToolsFontColor) {
        this.mToolsFontColor = mToolsFontColor;
    }

    public void setmToolsFontSize(int mToolsFontSize) {
        this.mToolsFontSize = mToolsFontSize;
    }

    public boolean isMove() {
        return isMove;
    }

    public void setHideDraw(boolean hideDraw) {
        isHideDraw = hideDraw;
        // Hiding takes effect only when the room allows hiding paths; otherwise the flag stays
        // false.
        if (hideDraw && !RoomControler.isHideDrawPath())
            isHideDraw = false;
        postInvalidate();
    }


    /**
     * 按指定宽高缩放图片
     */
    public Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bitmap.getWidth();
        // Scales to the target size without keeping the aspect ratio. Example: 200 x 100 to 100 x
        // 100 scales by 0.5 and 1.0.
        float height = bitmap.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width,
                (int) height, matrix, true);
    }

    /**
     * 接口回调
     */
    public interface PaintPadMoveInterface {
        void onTouchMove(float moveX, float moveY);

        void onTouchScale(float scale, float x, float y);
    }

    public void setPaintPadMoveInterface(
            PaintPadMoveInterface mPaintPadMoveInterface) {
        this.mPaintPadMoveInterface = mPaintPadMoveInterface;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In the default tool the event is not consumed when all-page turning is on, the user's
        // role is 0, or the totalauthority or candraw property is true. Otherwise it is consumed
        // without drawing.
        if (mToolsType == ToolsType.defaule) {
            if (SignalingStatusUtil.ALLTURNPAGE
                    || TKRoomManager.getInstance().getMySelf().getRole() == 0
                    || Tools.isTure(TKRoomManager.getInstance().getMySelf().getProperties().get("totalauthority"))
                    || Tools.isTure(TKRoomManager.getInstance().getMySelf().getProperties().get("candraw"))) {
                return false;
            } else {
                return true;
            }
        }
        // The pointer count is checked after the action is handled.
        int count = event.getPointerCount();
        boolean isCanRequest = false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // A new gesture resets the live-send flag, so the next marker stroke starts its own
            // send loop.
            case MotionEvent.ACTION_DOWN:
                isRealTimeRender = false;
                isCanRequest = OnTouchDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                isRealTimeRender = false;
                // A second pointer also goes through OnTouchDown, which keeps any action already
                // in progress.
                isCanRequest = OnTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                isCanRequest = OnTouchMove(event);
                // A consumed move stops ancestor views from intercepting the rest of the gesture.
                if (isCanRequest) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            // Lifting clears the zoom and live-send flags before finishing the action.
            case MotionEvent.ACTION_UP:
                isRealTimeRender = false;
                isZoom = false;
                isCanRequest = OnTouchUp(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                isRealTimeRender = false;
                isZoom = false;
                isCanRequest = OnTouchUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                isZoom = false;
                isCanRequest = true;
                break;
            default:
                isCanRequest = true;
                break;

        }
        // With two pointers, the event is handled above but reported as not consumed.
        if (count == 2) {
            return false;
        }
        // Both paths return the base View's result; only this one also blocks parent interception.
        if (isCanRequest) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 白板实时渲染
     */
    private void onRealTimeRendering(boolean isWhile) {
        // While a stroke is in progress, runs every 500 ms and sends the action when its point
        // count has changed by more than 5 since the last send. Example: last count 0 and 7 points
        // means a send, and the count becomes 7. With 10 points at the next tick nothing is sent.
        // The loop ends once the action is null.
        if (!RoomControler.isShowPaintLocus())
            return;
        //循环
        if (!isWhile) {//防止无限while循环
            // Only the first call per gesture schedules a run. isRealTimeRender is then true, so
            // later moves pass true and add no loops, while each run reschedules itself by passing
            // false.
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (m_iSync != null && m_tl_CurrentPadAction != null) {
                        if (Math.abs(m_tl_CurrentPadAction.alActionPoint.size() - movePaintCount) > 5) {
                            movePaintCount = m_tl_CurrentPadAction.alActionPoint.size();
                            m_iSync.SendActions(1, m_tl_CurrentPadAction);
                        }
                        //循环
                        onRealTimeRendering(false);
                    }
                }
            }, 500);
        }

        isRealTimeRender = true;
    }

    /**
     * 设置自定义白板的颜色
     */
    public void setWhiteBoardbackgroundIndex(int whiteBoardbackgroundIndex) {
        // Takes a 0-based index, unlike the 1-based room value; PaintBk may replace it from the
        // room value for customized whiteboards.
        this.colorIndex = whiteBoardbackgroundIndex;
    }
}
