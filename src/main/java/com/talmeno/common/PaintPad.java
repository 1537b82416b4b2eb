/*
 * Renders one shared whiteboard page as a view and turns local touches into annotation actions
 * that are stored in and sent through a SharePadMgr. OnTouchDown picks an action type from the
 * toolbar fields and creates m_tl_CurrentPadAction, OnTouchMove extends it, and OnTouchUp computes
 * its hit region, queues it in topActions and sends it. Each action keeps its points both as
 * fractions of the board rectangle m_rcBK and in a 960-unit-high space scaled by
 * m_nOldWidth/m_nOldHeight. onDraw fills the background in PaintBk, then draws stored or pending
 * actions with the in-progress one on top. setPadMgr must run before attach, drawing or touch.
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

import com.talmeno.Constant;
import com.talmeno.R;
import com.talmeno.bean.LaserPenBean;
import com.talmeno.bean.ShowPageBean;
import com.talmeno.bean.TL_PadAction;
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
import com.zalnotra.tools.Tools;
import com.zalnotra.room.RoomControler;
import com.velmeren.room.TKRoomManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Works in one of two modes fixed by isDisplayDraw at attach time: as an overlay that paints only
 * the manager's topActions over a transparent fill, or as the main board that paints the current
 * page's stored actions, the laser dot and its background colour.
 */
public class PaintPad extends View implements SharePadMgr.DataChangeListener,
        SharePadMgr.TopDataChangeListener {
    /**
     * Also used as the half-thickness of the hit band that getShotlineHotPath builds around each
     * line segment, and as the margin by which rectangle and ellipse hit shapes are grown outward
     * and, for hollow shapes, shrunk inward.
     */
    public static final int ActionBorder = 15;// 选中热区的边距
    /**
     * Posted by PaintPadAction with the finger action's id in msg.obj and a 3000 ms delay;
     * OnTouchUp removes all pending ones when a marker pen or finger touch ends.
     */
    public static final int FINGERWHAT = 10010;// 小手超时消息
    public PaintPadMoveInterface mPaintPadMoveInterface;

    public OnPaintPadLinkEdusdkListener linkEdusdkListener;

    /**
     * A box whose height is 1.414 times its width, fitted and centred inside the board by
     * CheckBkImageSize; only one of the two padding fields is written per call, so the other keeps
     * whatever value it had before.
     */
    public int bluePenRectHid;
    public int bluePenRectPaddingLeft;
    public int bluePenRectPaddingTop;
    public int bluePenRectWid;

    /**
     * Shared fill paint for the board background in PaintBk, which recreates it if it has been set
     * to null; PaintPadAction declares a local paint of the same name for marker strokes.
     */
    public Paint linePaint = new Paint();

    public EditTextInputControl mEditTextInputControl;

    /**
     * Receives a screen point and the action's fromID the first time an action is drawn; each
     * drawing branch clears isNew before calling it, so it fires at most once per action.
     */
    public PaintPadActionUp mPaintPadActionUp;

    /**
     * Callback contract carrying a touch point, with a second form that adds a scale factor; it is
     * assigned through setPaintPadMoveInterface.
     */
    public interface PaintPadMoveInterface {
        public void onTouchMove(float x, float y);

        public void onTouchScale(float x, float y,
                                 float scale);
    }


    public void setmPaintPadActionUp(PaintPadActionUp mPaintPadActionUp) {
        this.mPaintPadActionUp = mPaintPadActionUp;
    }

    /**
     * 隐藏画笔轨迹
     *
     * @param b
     */
    public void setHideDraw(boolean b) {
        isHideDraw = b;
        // A request to hide is honoured only when the room setting allows hiding draw paths, while
        // a request to show always clears the flag; postInvalidate lets this be called off the UI
        // thread, and onDraw then skips PaintActions while hidden.
        if (b) {
            if (RoomControler.isHideDrawPath()) {
                isHideDraw = true;
            } else {
                isHideDraw = false;
            }
        }
        postInvalidate();
    }

    public WhiteInputPop inputWindowPop;
    /**
     * The action being drawn by this user between touch down and touch up, or null when idle.
     * OnTouchDown only creates one when none exists, OnTouchUp and onInsertText set it back to
     * null, and PaintActions draws it last so it stays above every stored action.
     */
    public TL_PadAction m_tl_CurrentPadAction = null;

    /**
     * Chosen in OnTouchDown from the toolbar fields and kept after touch up, so the move and up
     * handlers work with the mode of the last down; it stays null until the first down that
     * selects a drawing tool.
     */
    public TL_PadAction.factoryType m_nActionMode = null;

    public RadialGradient radialGradient;  // 激光笔背景色

    // paint attr
    public int m_nPenWidth = 10;
    /**
     * m_nPenWidth and m_nPenColor are copied from the toolbar fields at each touch down; for text
     * the width holds the font size, and the eraser leaves the colour from the previous tool in
     * place.
     */
    public int m_nPenColor = Color.parseColor("#000000");
    /**
     * Fill flag copied into each new action: for the marker pen false means highlighter, for
     * rectangles and ellipses it separates solid from hollow, and every other tool sets it to
     * true.
     */
    public boolean m_bActionfill;

    /**
     * Board rectangle at the origin sized m_nOldWidth by m_nOldHeight; CheckBkImageSize copies it
     * into m_rcBK.
     */
    public RectF m_rcOriginBK = new RectF();
    /**
     * Board size in pixels, -1 until first measured. The pair sets the 960-unit coordinate space
     * used by WhithXY and its inverses, so both must be positive before any action is created or
     * drawn.
     */
    public int m_nOldWidth = -1;
    public int m_nOldHeight = -1;
    public boolean isScreenShot;
    public String filePath;

    public float beforeLenght;
    public boolean isZoom;

    /**
     * Records the output path and raises the screenshot flag, creates the parent directories when
     * the file does not exist yet, then requests a redraw.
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

    /**
     * Every relative point is a fraction of this rectangle: unRelativePoint and relativePoint map
     * through it, SyncOffset moves it around the view, and CheckBkImageSize resets it to the
     * origin.
     */
    public RectF m_rcBK = new RectF();// 可绘制的实际范围，最小以白板为基准

    /**
     * Holds the page actions, the current document and the laser state; set by setPadMgr, which
     * also installs it as the sync interface.
     */
    public SharePadMgr m_thisPadMgr;

    /**
     * SendActions receives the in-progress action from the real-time loop and the finished action
     * from OnTouchUp and onInsertText; each of these calls is skipped while this is null.
     */
    public FaceShareControl m_iSync;// 异步操作

    public Context mContext;

    /**
     * Copy of m_rcBK taken by insertText when the text popup opens; relativePoint uses it for
     * exactly one conversion and then clears it, so any later call goes back to the live m_rcBK.
     */
    public RectF m_orgRcBK = null;

    /**
     * A non-zero value makes the next PaintBk call re-run CheckBkImageSize once and reset this to
     * 0.
     */
    public int m_nBitHashCode = 0;

    public boolean isMove = false;// 是否移动画板
    /**
     * Touch-down position recorded while isMove is set and the default tool is active.
     */
    public PointF mfMovePoint = new PointF();
    public float downX;
    public float downY;

    /**
     * The mTools* fields hold the toolbar state; OnTouchDown copies the matching width and colour
     * into m_nPenWidth and m_nPenColor at each down, so a change only affects the next stroke.
     */
    public ToolsType mToolsType = ToolsType.defaule;// 标注功能类型
    public ToolsPenType mToolsPenType = ToolsPenType.fountainPen;// 画笔类型
    public int mToolsPenColor = Color.parseColor("#000000");// 画笔（黑色）
    public int mToolsPenProgress = 5;// 画笔粗细
    public int mToolsFontColor = Color.parseColor("#000000");// 文字颜色
    public int mToolsFontSize = 18;// 文字大小
    public ToolsFormType mToolsFormType = ToolsFormType.hollow_rectangle;// 形状类型
    public int mToolsFormColor = Color.parseColor("#000000");// 形状画笔颜色（黑色）
    public int mToolsFormWidth = 5;// 形状画笔粗细
    public int mToolsEraserWidth = 10;// 橡皮擦大小

    /**
     * Must be called before insertText or closeInputWindowPop, both of which dereference
     * inputWindowPop.
     */
    public void initInputPop(Activity mA) {
        inputWindowPop = new WhiteInputPop(mA);
    }

    /**
     * Has to be set before the view is attached, because onAttachedToWindow reads isDisplayDraw to
     * choose which manager listener to register.
     */
    public void setDrawShow(boolean d) {
        this.isDisplayDraw = d;
    }

    public boolean isMove() {
        return isMove;
    }

    public void setToolsType(ToolsType toolsType) {
        this.mToolsType = toolsType;
    }

    public void setmToolsPenType(ToolsPenType mToolsType) {
        this.mToolsPenType = mToolsType;
    }

    public void setmToolsPenColor(int mToolsColor) {
        this.mToolsPenColor = mToolsColor;
    }

    public void setmToolsPenProgress(int mToolsProgress) {
        this.mToolsPenProgress = mToolsProgress;
    }

    public void setmToolsFontColor(int mToolsFontColor) {
        this.mToolsFontColor = mToolsFontColor;
    }

    public void setmToolsFontSize(int mToolsFontSize) {
        this.mToolsFontSize = mToolsFontSize;
    }

    public void setmToolsFormType(ToolsFormType mToolsFormType) {
        this.mToolsFormType = mToolsFormType;
    }

    public void setmToolsFormColor(int mToolsFormColor) {
        this.mToolsFormColor = mToolsFormColor;
    }

    public void setmToolsFormWidth(int mToolsFormWidth) {
        this.mToolsFormWidth = mToolsFormWidth;
    }

    public void setmToolsEraserWidth(int mToolsEraserWidth) {
        this.mToolsEraserWidth = mToolsEraserWidth;
    }

    /**
     * Overlay mode switch read by PaintBk, PaintActions, PaintPadAction and onAttachedToWindow;
     * isHideDraw below suppresses all action drawing in either mode.
     */
    public boolean isDisplayDraw = false;
    public boolean isHideDraw = false;

    /**
     * The same manager object is also installed as m_iSync, so every action sent from this view
     * goes through it.
     */
    public void setPadMgr(final SharePadMgr thisMgr) {
        m_thisPadMgr = thisMgr;
        setSyncInterface(thisMgr);

    }

    public SharePadMgr getPadMgr() {
        return m_thisPadMgr;
    }

    /**
     * Forces a software layer, so all drawing, including the eraser's CLEAR transfer mode inside
     * the layer that PaintBk opens, runs on a software canvas.
     */
    public PaintPad(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }

    /**
     * Recomputes m_rcBK from the stored board size, discarding any offset applied by SyncOffset,
     * and resizes the view's layout params to match, so the view must already have layout params.
     * The -1 sentinel is replaced only once: called before layout it records 0 by 0, which only
     * setDrawSize changes later.
     */
    public void CheckBkImageSize() {

        if (m_nOldWidth < 0 || m_nOldHeight < 0) {
            m_nOldHeight = PaintPad.this.getHeight();
            m_nOldWidth = PaintPad.this.getWidth();
        }
        m_rcOriginBK.left = 0;
        m_rcOriginBK.right = m_rcOriginBK.left + m_nOldWidth;
        m_rcOriginBK.top = 0;
        m_rcOriginBK.bottom = m_rcOriginBK.top + m_nOldHeight;

        m_rcBK = new RectF(m_rcOriginBK);

        /** 白板尺寸 **/
        android.view.ViewGroup.LayoutParams rl = getLayoutParams();
        rl.width = (int) m_rcBK.width();
        rl.height = (int) m_rcBK.height();
        // Fits the box by the tighter side. Example for a 1000 by 800 board: 1000 × 1.414 = 1414
        // exceeds 800, so the height is 800, the width (int)(800 / 1.414) = 565 and the left
        // padding (1000 − 565) / 2 = 217.
        if ((rl.width * 1.414) > rl.height) {
            bluePenRectHid = rl.height;
            bluePenRectWid = (int) (bluePenRectHid / 1.414);
            bluePenRectPaddingLeft = (rl.width - bluePenRectWid) / 2;

        } else {
            bluePenRectWid = rl.width;
            bluePenRectHid = (int) (bluePenRectWid * 1.414);
            bluePenRectPaddingTop = (rl.height - bluePenRectHid) / 2;
        }

        setLayoutParams(rl);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 画笔轨迹实时发送 true 已在循环中 false 需要开始循环
     */
    public boolean isRealTimeRender;
    /**
     * Point count of the in-progress action at its last real-time send, compared with the current
     * count by the loop in onRealTimeRendering.
     */
    public int movePaintCount;

    /**
     * Starts a self-repeating 500 ms loop unless one is already running (isWhile true). Each tick
     * sends the in-progress action when its point count differs from movePaintCount by more than
     * 5, then schedules the next tick; the loop stops on the first tick that finds no current
     * action or no sync interface, or once the room setting turns the locus off. Example: last
     * send at 8 points, a tick at 12 differs by 4 and sends nothing; a tick at 15 differs by 7,
     * sends and stores 15.
     */
    private void onRealTimeRendering(boolean isWhile) {
        if (!RoomControler.isShowPaintLocus())//不显示画笔轨迹，退出
            return;
        if (!isWhile) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (m_iSync == null || m_tl_CurrentPadAction == null)
                        return;
                    // 新增的点超过5个才发送一次
                    if (Math.abs(m_tl_CurrentPadAction.alActionPoint.size() - movePaintCount) > 5) {
                        movePaintCount = m_tl_CurrentPadAction.alActionPoint.size();
                        m_iSync.SendActions(1, m_tl_CurrentPadAction);
                    }
                    onRealTimeRendering(false);
                }
            }, 500);
        }
        // Setting the flag makes OnTouchMove pass true on later moves, so no second loop starts;
        // onTouchEvent clears it on down and up.
        isRealTimeRender = true;
    }

    /**
     * 处理手势触发事件
     *
     * @param event
     * @return
     */
    public boolean OnTouchDown(MotionEvent event) {
        // A user without draw permission gets the event consumed with nothing recorded. With the
        // default tool in move state only the touch point is kept.
        if (!TKRoomManager.getInstance().getMySelf().isCanDraw()) {
            return true;
        } else if (isMove && mToolsType == ToolsType.defaule) {
            mfMovePoint.x = event.getX();
            mfMovePoint.y = event.getY();
            return true;
        } else {
            // Maps the toolbar selection to an action type and fill flag. A pen or shape sub-type
            // that matches no branch leaves m_nActionMode as it was from the previous touch, while
            // width and colour are still updated.
            if (mToolsType == ToolsType.defaule) {
                return true;
            } else if (mToolsType == ToolsType.finger) {
                this.m_nActionMode = TL_PadAction.factoryType.ft_finger;
                m_bActionfill = true;
            } else if (mToolsType == ToolsType.pen) {
                if (mToolsPenType == ToolsPenType.fountainPen) {// 硬笔
                    this.m_nActionMode = TL_PadAction.factoryType.ft_markerPen;
                    m_bActionfill = true;
                } else if (mToolsPenType == ToolsPenType.nitePen) {// 荧光笔
                    this.m_nActionMode = TL_PadAction.factoryType.ft_markerPen;
                    m_bActionfill = false;
                } else if (mToolsPenType == ToolsPenType.line) {// 直线
                    this.m_nActionMode = TL_PadAction.factoryType.ft_line;
                    m_bActionfill = true;
                } else if (mToolsPenType == ToolsPenType.arrows) {// 箭头
                    this.m_nActionMode = TL_PadAction.factoryType.ft_arrowLine;
                    m_bActionfill = true;
                }
                m_nPenWidth = mToolsPenProgress;
                m_nPenColor = mToolsPenColor;
            } else if (mToolsType == ToolsType.font) {
                this.m_nActionMode = TL_PadAction.factoryType.ft_Text;
                m_bActionfill = true;
                m_nPenWidth = mToolsFontSize;
                m_nPenColor = mToolsFontColor;
            } else if (mToolsType == ToolsType.form) {
                if (mToolsFormType == ToolsFormType.hollow_rectangle) {// 空心矩形
                    this.m_nActionMode = TL_PadAction.factoryType.ft_Rectangle;
                    m_bActionfill = false;
                } else if (mToolsFormType == ToolsFormType.solid_rectangle) {// 实心矩形
                    this.m_nActionMode = TL_PadAction.factoryType.ft_Rectangle;
                    m_bActionfill = true;
                } else if (mToolsFormType == ToolsFormType.hollow_circle) {// 空心圆形
                    this.m_nActionMode = TL_PadAction.factoryType.ft_Ellipse;
                    m_bActionfill = false;
                } else if (mToolsFormType == ToolsFormType.solid_circle) {// 实心圆形
                    this.m_nActionMode = TL_PadAction.factoryType.ft_Ellipse;
                    m_bActionfill = true;
                }
                m_nPenWidth = mToolsFormWidth;
                m_nPenColor = mToolsFormColor;
            } else if (mToolsType == ToolsType.eraser) {
                // The eraser takes its width from the toolbar but keeps whatever pen colour was
                // set before; its drawing never applies a colour.
                this.m_nActionMode = TL_PadAction.factoryType.ft_Eraser;
                m_bActionfill = true;
                m_nPenWidth = mToolsEraserWidth;
            }

            /***第一次初始化*/
            if (m_nActionMode == null)
                return true;

            // Downs outside the board rectangle are ignored, so every stored first point lies
            // between 0 and 1 in relative terms.
            if (event.getX() < m_rcBK.left || event.getX() > m_rcBK.right
                    || event.getY() < m_rcBK.top
                    || event.getY() > m_rcBK.bottom) {
                return true;
            }

            float x = event.getX();
            float y = event.getY();
            switch (m_nActionMode) {
                case ft_markerPen:
                case ft_line:
                case ft_arrowLine:
                case ft_Ellipse:
                case ft_Rectangle:
                case ft_Eraser:
                case ft_finger:
                    // Only the first down of a gesture creates an action; a further pointer down,
                    // which onTouchEvent also routes here, finds one in progress and leaves it
                    // alone.
                    if (null == m_tl_CurrentPadAction) {
                        m_tl_CurrentPadAction = new TL_PadAction();
                        // The id joins a manager UUID with the document id and page, e.g. document
                        // "12" page 3 gives "<uuid>###_SharpsChange_12_3"; sID is taken from the
                        // object's hash code.
                        UUID = getPadMgr().getUUID();
                        m_tl_CurrentPadAction.sID = "" + m_tl_CurrentPadAction.hashCode();
                        m_tl_CurrentPadAction.nDocID = getPadMgr().mCurrentShareDoc.getFiledata().getFileid();
                        m_tl_CurrentPadAction.nPage = String.valueOf(getPadMgr().mCurrentShareDoc.getFiledata().getCurrpage());// 得到当前页
                        m_tl_CurrentPadAction.nActionMode = m_nActionMode;
                        m_tl_CurrentPadAction.id = UUID + "###_SharpsChange_"
                                + m_tl_CurrentPadAction.nDocID + "_"
                                + m_tl_CurrentPadAction.nPage;
                        m_tl_CurrentPadAction.boardType = 0;
                        m_tl_CurrentPadAction.nPenWidth = m_nPenWidth;
                        // The highlighter keeps the chosen RGB but is rebuilt through ColorUtils
                        // with 80 passed as the alpha component.
                        if (m_nActionMode == TL_PadAction.factoryType.ft_markerPen && !m_bActionfill) {//荧光笔
                            Integer[] colorRGB = ColorUtils.RGB(m_nPenColor);
                            String colorargb = ColorUtils.toHexArgb(80, colorRGB[0], colorRGB[1], colorRGB[2]);
                            m_tl_CurrentPadAction.nPenColor = Color.parseColor(colorargb);
                        } else {
                            m_tl_CurrentPadAction.nPenColor = m_nPenColor;
                        }
                        m_tl_CurrentPadAction.bIsFill = m_bActionfill;
                        m_tl_CurrentPadAction.isDraw = true;
                        m_tl_CurrentPadAction.mClear = 0;
                        // The first point is stored in both forms: as a fraction of m_rcBK in
                        // alActionPoint and, through WhithXY, in the 960-unit space in points,
                        // which is what the drawing code reads back.
                        m_tl_CurrentPadAction.alActionPoint
                                .add(relativePoint(new PointF(x, y)));
                        WhithXY(m_tl_CurrentPadAction,
                                relativePoint(new PointF(x, y)));
                        // Freehand tools also start a screen-space LinePath at the raw touch
                        // point.
                        if (m_nActionMode == TL_PadAction.factoryType.ft_markerPen
                                || m_nActionMode == TL_PadAction.factoryType.ft_Eraser) {
                            m_tl_CurrentPadAction.LinePath = new Path();
                            m_tl_CurrentPadAction.LinePath.moveTo(x, y);
                        }
                    }
                    break;
                // Text does not create an action here; insertText opens the input popup and
                // onInsertText builds the action once text is sent.
                case ft_Text:
                    insertText(x, y);
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    public boolean OnTouchMove(MotionEvent event) {
        // Moves in move state return false unless zooming, so onTouchEvent neither consumes them
        // early nor blocks the parent from intercepting them.
        if (!TKRoomManager.getInstance().getMySelf().isCanDraw() && isMove && !isZoom) {
            return false;
        } else if (TKRoomManager.getInstance().getMySelf().isCanDraw() && isMove && !isZoom && mToolsType == ToolsType.defaule) {
            return false;
        }
        // Before any drawing tool has been picked there is nothing to extend.
        if (m_nActionMode == null)
            return true;

        if (TKRoomManager.getInstance().getMySelf().isCanDraw() && mToolsType != ToolsType.defaule) {

            // Only the marker pen, highlighter included, streams while drawing; passing
            // isRealTimeRender keeps it to one loop per gesture.
            if (m_nActionMode == TL_PadAction.factoryType.ft_markerPen
                    && RoomControler.isShowPaintLocus()) {
                onRealTimeRendering(isRealTimeRender);
            }
            float x = event.getX();
            float y = event.getY();
            switch (m_nActionMode) {
                // Freehand tools grow by one point per move event, stored in both coordinate
                // forms.
                case ft_markerPen:
                case ft_Eraser:
                    if (null != m_tl_CurrentPadAction) {
                        m_tl_CurrentPadAction.alActionPoint
                                .add(relativePoint(new PointF(x, y)));
                        WhithXY(m_tl_CurrentPadAction,
                                relativePoint(new PointF(x, y)));
                        invalidate();
                    }
                    break;
                // Lines, arrows and shapes keep only their first point plus a moving end:
                // ptSizingEnd in relative form and ptSizingEndPointf in the 960-unit form, which
                // UnWhithXYLine uses while the second stored point is still missing.
                case ft_line:
                case ft_arrowLine:
                case ft_Ellipse:
                case ft_Rectangle:
                    if (null != m_tl_CurrentPadAction) {
                        m_tl_CurrentPadAction.ptSizingEnd = relativePoint(new PointF(
                                x, y));
                        WhithXYPointF(m_tl_CurrentPadAction,
                                relativePoint(new PointF(x, y)));
                        invalidate();
                    }
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * Ends the gesture with the mode chosen at touch down; with no mode yet the event is consumed
     * unchanged.
     */
    public boolean OnTouchUp(MotionEvent event) {
        if (m_nActionMode == null)
            return true;
        float x = event.getX();
        float y = event.getY();
        if (m_tl_CurrentPadAction != null) {
            Log.i("m_nActionMode", m_nActionMode.toString());
        }
        // Each case falls through to the next, so every listed mode, text included, ends in the
        // ft_Eraser block that finishes the action; the marker pen and finger cases also cancel
        // pending finger timeouts on the way.
        switch (m_nActionMode) {
            case ft_markerPen:
                if (null != m_tl_CurrentPadAction) {
                    m_tl_CurrentPadAction.isThouchUp = true;
                }
            case ft_finger:
                timeHandler.removeMessages(FINGERWHAT);
            case ft_line:
            case ft_arrowLine:
                if (null != m_tl_CurrentPadAction) {
                    m_tl_CurrentPadAction.isThouchUp = true;
                }
            case ft_Rectangle:
                if (null != m_tl_CurrentPadAction) {
                    m_tl_CurrentPadAction.isThouchUp = true;
                }
            case ft_Ellipse:
                if (null != m_tl_CurrentPadAction) {
                    m_tl_CurrentPadAction.isThouchUp = true;
                }
            case ft_Text:
                if (null != m_tl_CurrentPadAction) {
                    m_tl_CurrentPadAction.isThouchUp = true;
                }
            // Appends the lift point, so a shape gets its second stored point here (an offset from
            // the first for rectangles and ellipses), then computes HotRegion and CoverArea,
            // queues the action in topActions, which overlay-mode views draw, and sends it.
            case ft_Eraser:
                if (null != m_tl_CurrentPadAction) {
                    m_tl_CurrentPadAction.alActionPoint
                            .add(relativePoint(new PointF(x, y)));
                    WhithXY(m_tl_CurrentPadAction, relativePoint(new PointF(x, y)));

                    /** 第一步 **/
                    calculateActionsRect(m_tl_CurrentPadAction);
                    /** 第二步** */
                    getPadMgr().topActions.add(m_tl_CurrentPadAction);
                    if (m_iSync != null) {
                        m_iSync.SendActions(1, m_tl_CurrentPadAction);
                    }
                    /** 第三步** */
                    Rect oldRect = m_tl_CurrentPadAction.CoverArea;

                    // In every case the current action is dropped afterwards; a non-empty cover
                    // area also requests a full redraw.
                    if (oldRect != null && !oldRect.isEmpty()) {
                        Rect newRect = m_tl_CurrentPadAction.CoverArea;
                        m_tl_CurrentPadAction = null;

                        if (newRect != null && newRect.isEmpty()) {
                            invalidate(newRect);
                        } else {
                            invalidate();
                        }
                    } else {
                        m_tl_CurrentPadAction = null;
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    // 先绘制背景，再绘制画笔动作
    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode())//UI编辑状态，不作处理，为了避免编辑界面中不为背景色情况
            return;
        // When PaintBk finds no current document it returns false and no actions are drawn;
        // isHideDraw suppresses the actions but keeps the background.
        if (PaintBk(canvas)) {
            if (!isHideDraw)
                PaintActions(canvas);
        }
    }

    /**
     * Top-left and sender of the finger image last drawn; PaintPadAction compares against them so
     * a redraw at the same spot from the same sender queues no further timeout.
     */
    public int fingerX;
    public int fingerY;
    public String peerid = "";
    public String UUID;

    /**
     * Removes a finger marker from the current page list 3 s after PaintPadAction queued it;
     * msg.obj carries the action id. If the page list becomes empty, only this page's entry is
     * removed from mSumLetty. The Handler is bound to the looper of the thread that
     * constructs the view.
     */
    public Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FINGERWHAT) {
                String uuid = (String) msg.obj;
                String pageName;
                ShowPageBean curBean = getPadMgr().mCurrentShareDoc;
                // Page keys have the form fileid-page, e.g. "12-3", and are built from the page
                // shown when the message fires, not from the page the finger was drawn on.
                pageName = curBean.getFiledata().getFileid() + "-" + curBean.getFiledata().getCurrpage();
                List<TL_PadAction> cacheList = getPadMgr().mSumLetty.get(pageName);
                if (cacheList != null && !cacheList.isEmpty()) {
                    for (int i = 0; i < cacheList.size(); i++) {
                        if (cacheList.get(i).id.equals(uuid)) {
                            cacheList.remove(i);
                            if (cacheList.size() == 0) {
                                getPadMgr().mSumLetty.remove(pageName);
                                break;
                            }
                        }

                    }

                }
                // The redraw is requested whether or not a matching entry was found.
                postInvalidate();
            }

        }
    };

    /**
     * Normal mode draws every entry of the current page's list in mSumLetty whose document and
     * page match the shown ones, whose mClear is 0 and whose isDraw is set, then the laser dot,
     * then calls informTop on the manager; overlay mode draws every entry of topActions in order.
     * Both modes finish with the in-progress action.
     */
    @SuppressWarnings("null")
    public void PaintActions(Canvas canvas) {
        if (!isDisplayDraw) {
            if (getPadMgr().mCurrentShareDoc != null) {
                String pageName;
                ShowPageBean curBean = getPadMgr().mCurrentShareDoc;
                pageName = curBean.getFiledata().getFileid() + "-" + curBean.getFiledata().getCurrpage();
                if (!getPadMgr().mSumLetty.isEmpty()
                        && getPadMgr().mSumLetty.containsKey(pageName)) {
                    List<TL_PadAction> actions = getPadMgr().mSumLetty.get(pageName);
                    // Finger entries are pulled out of the page list and re-appended in their
                    // order so they draw above other actions.
                    List<TL_PadAction> fingerTL_PadAction = new ArrayList<TL_PadAction>();
                    //收集小手action
                    for (int j = 0; j < getPadMgr().mSumLetty.get(pageName).size(); j++) {
                        if (getPadMgr().mSumLetty.get(pageName).get(j).nActionMode.equals(TL_PadAction.factoryType.ft_finger)) {
                            fingerTL_PadAction.add(getPadMgr().mSumLetty.get(pageName).get(j));
                            // Stepping j back after the removal keeps the scan from skipping the
                            // entry that slides into slot j.
                            getPadMgr().mSumLetty.get(pageName).remove(j);
                            j--;
                        }
                    }
                    //小手加入
                    if (!fingerTL_PadAction.isEmpty()) {
                        // actions is the stored list itself, so the finger entries move to its end
                        // in the manager's data on every draw.
                        actions.addAll(fingerTL_PadAction);
                    }

                    //画笔
                    for (int j = 0; j < actions.size(); j++) {
                        // nPage is stored as a string and parsed here, so a non-numeric page
                        // throws NumberFormatException during drawing.
                        if (getPadMgr().mCurrentShareDoc.getFiledata().getFileid().equals(actions.get(j).nDocID)
                                && (getPadMgr().mCurrentShareDoc.getFiledata().getCurrpage() == Integer.parseInt(actions.get(j).nPage))
                                && (actions.get(j).mClear == 0) && actions.get(j).isDraw) {
                            TL_PadAction tpAction = actions.get(j);
                            PaintPadAction(tpAction, canvas);
                        }
                    }
                }
            }
            //激光笔
            if (getPadMgr().mLaserPenBean != null) {
                // The laser dot is drawn after the page actions so it stays visible above them.
                PaintLaser(getPadMgr().mLaserPenBean, canvas);
            }

            getPadMgr().informTop();
        } else {
            if (getPadMgr().topActions != null
                    && getPadMgr().topActions.size() > 0) {
                List<TL_PadAction> oldlist = getPadMgr().topActions;
                for (int k = 0; k < oldlist.size(); k++) {
                    TL_PadAction tl_pa = oldlist.get(k);
                    PaintPadAction(tl_pa, canvas);
                }
            }
        }

        // The local in-progress action is drawn last in either mode, above everything stored.
        if (null != m_tl_CurrentPadAction)
            PaintPadAction(m_tl_CurrentPadAction, canvas);
    }

    private void PaintLaser(LaserPenBean mLaserPenBean, Canvas canvas) {//画圆球
        // Coordinates (0, 0) mean there is no laser position, so nothing is drawn.
        if (mLaserPenBean.left == 0 && mLaserPenBean.top == 0)
            return;
        Paint paint = new Paint();
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // left and top are percentages of the board. Example: m_rcBK starting at x 100 with width
        // 800 and left 25 gives x = 800 / 100 × 25 + 100 = 300.
        float x = (float) ((m_rcBK.width() / 100) * mLaserPenBean.left + m_rcBK.left);
        float y = (float) ((m_rcBK.height() / 100) * mLaserPenBean.top + m_rcBK.top);
        int r = 20; //半径20像素
        /**
         * RadialGradient(centerX, centerY, radius, colors, positions, tileMode)
         * centerX,centerY: 圆心 radius: 半径 tileMode: CLAMP 舍弃 REPEAT 重复 MIRROR 镜像
         **/
        int[] colors = new int[]{Color.WHITE,Color.WHITE,Color.parseColor("#A6FF0000"),
                Color.parseColor("#80FF0000"),Color.parseColor("#40FF0000"),
                Color.parseColor("#0DFF0000")};//渐变颜色
        // With a null positions array the six colour stops are spread evenly from the centre to
        // the 20-pixel radius, and CLAMP repeats the last stop beyond it.
        radialGradient = new RadialGradient(x,y,r,colors,null, Shader.TileMode.CLAMP);
        paint.setShader(radialGradient);
        //画内部圆，由内部向外部是渐变效果。
        canvas.drawCircle(x, y, r, paint);
    }

    /**
     * 绘制背景并开启图层，这样 xfermode才会起作用
     */
    public boolean PaintBk(Canvas cv) {
        // An empty board rectangle, as before the first draw, is sized first.
        if (m_rcBK.isEmpty()) {
            CheckBkImageSize();
        }
        // Overlay mode draws with a transparent colour under the default blend, which leaves the
        // pixels as they are, and returns without opening a layer.
        if (isDisplayDraw) {
            Paint paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            cv.drawRect(m_rcBK, paint);
            return true;
        }
        if (m_nBitHashCode != 0) {
            CheckBkImageSize();
            m_nBitHashCode = 0;
        }
        if (getPadMgr().mCurrentShareDoc != null) {
            if (linePaint == null) {
                linePaint = new Paint();
            }

            // Documents that are neither media nor file id "0" get a transparent fill; the rest
            // use a whiteboard colour.
            if (!getPadMgr().mCurrentShareDoc.isMedia() &&
                    !getPadMgr().mCurrentShareDoc.getFiledata().getFileid().equals("0")) {
                linePaint.setColor(Color.TRANSPARENT);
            } else {
                if(RoomControler.isCustomizeWhiteboard()) {
                    if (!TextUtils.isEmpty(WBSession.whiteboardcolorIndex)) {
                        // WBSession stores a 1-based palette index: "3" selects
                        // whiteBoardbackground[2]. A value outside 1..8 leaves colorIndex at its
                        // previous value, and a non-numeric one throws NumberFormatException.
                        int i = Integer.parseInt(WBSession.whiteboardcolorIndex) - 1;
                        if (i >= 0 && i < whiteBoardbackground.length) {
                            colorIndex = i;
                        }
                    }
                    linePaint.setColor(Color.parseColor(whiteBoardbackground[colorIndex]));
                }else {
                    // Without customised whiteboard colours the fill is white when the configured
                    // whiteboard position is 0 or the enterprise whiteboard flag is on, and
                    // transparent otherwise.
                    if (WhiteBoradConfig.getsInstance().getWhiteBoardPosition() == 0
                            || RoomControler.enterpriseCustomWhiteboard()) {
                        linePaint.setColor(Color.WHITE);
                    } else {
                        linePaint.setColor(Color.TRANSPARENT);
                    }
                }
            }
            cv.drawRect(m_rcBK, linePaint);
            // The actions are drawn into this off-screen layer, opened after the background fill,
            // so the eraser's CLEAR mode removes stroke pixels from the layer only and the
            // background shows through where it erases.
            RectF mSaveBounds = new RectF(m_rcBK.left, m_rcBK.top, m_rcBK.right, m_rcBK.bottom);
            Paint mTempPaint = new Paint();
            // The saveLayer overload without save flags exists from Lollipop on; older versions
            // use the flagged form with ALL_SAVE_FLAG.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cv.saveLayer(mSaveBounds, mTempPaint);
            } else {
                cv.saveLayer(m_rcBK.left, m_rcBK.top, m_rcBK.right, m_rcBK.bottom, mTempPaint, Canvas.ALL_SAVE_FLAG);
            }

            return true;

        }
        // Without a current document no background is painted and onDraw skips the actions.
        return false;
    }

    public boolean equalRect(RectF rc1, RectF rc2) {
        return rc1.left == rc2.left && rc1.top == rc2.top
                && rc1.right == rc2.right && rc1.bottom == rc2.bottom;
    }

    /**
     * Every pen width and text size is divided by this value; at 1.0 the stored widths are used as
     * pixels unchanged.
     */
    private float penWidthRatio() {
        return 1.0f;
    }

    /**
     * Maps a fraction of the board to screen pixels. Example: m_rcBK (100, 50)–(900, 650) and
     * (0.5, 0.25) give (100 + 800 × 0.5, 50 + 600 × 0.25) = (500, 200). A null input yields (0,
     * 0).
     */
    public PointF unRelativePoint(PointF pf) {
        PointF ret = new PointF();
        if (pf != null) {
            ret.x = m_rcBK.left + m_rcBK.width() * pf.x;
            ret.y = m_rcBK.top + m_rcBK.height() * pf.y;
        }
        return ret;
    }



    /**
     * Inverse of unRelativePoint: with the same board, (500, 200) maps back to (0.5, 0.25). pf
     * must not be null. A pending m_orgRcBK snapshot is used for this one call and cleared, so
     * only the first conversion after insertText sees it.
     */
    public PointF relativePoint(PointF pf) {
        PointF ret = new PointF();
        if (m_orgRcBK != null) {
            ret.x = (pf.x - m_orgRcBK.left) / m_orgRcBK.width();
            ret.y = (pf.y - m_orgRcBK.top) / m_orgRcBK.height();
            m_orgRcBK = null;
        } else {
            ret.x = (pf.x - m_rcBK.left) / m_rcBK.width();
            ret.y = (pf.y - m_rcBK.top) / m_rcBK.height();
        }
        return ret;
    }

    /**
     * Stores the moving end of a line or shape in the 960-unit space without appending to points.
     * Height is 960 units and width 960 × m_nOldWidth / m_nOldHeight; a 1280 by 720 board gives
     * 1706.67. Rectangles and ellipses keep the end as an offset from the first stored point, so
     * points must already hold it.
     */
    private void WhithXYPointF(TL_PadAction mM, PointF unRelative) {
        double PPTW = 960.0;
        double PPTH = 960.0;
        double xx = PPTH / m_nOldHeight * m_nOldWidth;
        PPTW = xx;
        if (mM.nActionMode == TL_PadAction.factoryType.ft_Rectangle
                || mM.nActionMode == TL_PadAction.factoryType.ft_Ellipse) {
            PointF ptSizingEndw = new PointF();
            PointF ptSizingEndpointf = new PointF();
            // Dividing by xx and multiplying by PPTW, which are equal, leaves the first point's
            // value unchanged, and the y line does the same with 960. Example on 1280 by 720:
            // first point (426.67, 240) and relative end (0.5, 0.5) give an offset of (853.33 −
            // 426.67, 480 − 240) = (426.67, 240).
            ptSizingEndw.x = (float) (mM.points.get(0).x / xx * PPTW);
            ptSizingEndw.y = (float) (mM.points.get(0).y / PPTH * PPTH);
            ptSizingEndpointf.x = (float) (unRelative.x * PPTW) - ptSizingEndw.x;
            ptSizingEndpointf.y = (float) (unRelative.y * PPTH) - ptSizingEndw.y;
            mM.ptSizingEndPointf = ptSizingEndpointf;
        } else if (mM.nActionMode == TL_PadAction.factoryType.ft_Text) {
            PointF ptSizingEndw = new PointF();
            ptSizingEndw.x = (float) (unRelative.x * PPTW);
            ptSizingEndw.y = (float) (unRelative.y * PPTH);
            mM.ptSizingEndPointf = ptSizingEndw;
        } else {
            PointF ptSizingEndw = new PointF();
            ptSizingEndw.x = (float) (unRelative.x * PPTW);
            ptSizingEndw.y = (float) (unRelative.y * PPTH);
            mM.ptSizingEndPointf = ptSizingEndw;
        }

    }

    /**
     * Appends a relative point to points in the 960-unit space, with the same scale as
     * WhithXYPointF. For rectangles and ellipses the first point is stored absolute and each later
     * one as an offset from it; every other mode stores absolute values.
     */
    private void WhithXY(TL_PadAction mM, PointF point) {
        double PPTW = 960;
        double PPTH = 960;
        double xx = PPTH / m_nOldHeight * m_nOldWidth;
        PPTW = xx;
        if (mM.nActionMode == TL_PadAction.factoryType.ft_Rectangle
                || mM.nActionMode == TL_PadAction.factoryType.ft_Ellipse) {
            PointF ptSizingEndw = new PointF();
            PointF ptSizingEndpointf = new PointF();
            if (mM.points.size() != 0) {
                ptSizingEndw.x = (float) (mM.points.get(0).x / xx * PPTW);
                ptSizingEndw.y = (float) (mM.points.get(0).y / PPTH * PPTH);
                ptSizingEndpointf.x = (float) (point.x * PPTW) - ptSizingEndw.x;
                ptSizingEndpointf.y = (float) (point.y * PPTH) - ptSizingEndw.y;
                mM.points.add(ptSizingEndpointf);
            } else {
                PointF pointWW = new PointF();
                pointWW.x = (float) (point.x * PPTW);
                pointWW.y = (float) (point.y * PPTH);
                mM.points.add(pointWW);
            }
        } else if (mM.nActionMode == TL_PadAction.factoryType.ft_Text) {

            PointF ptSizingEndw = new PointF();
            ptSizingEndw.x = (float) (point.x * PPTW);
            ptSizingEndw.y = (float) (point.y * PPTH);
            mM.points.add(ptSizingEndw);
        } else {
            PointF ptSizingEndw = new PointF();
            PointF ptSizingEndpointf = new PointF();
            ptSizingEndw.x = (float) (point.x * PPTW);
            ptSizingEndw.y = (float) (point.y * PPTH);
            mM.points.add(ptSizingEndw);

        }

    }

    /**
     * Turns an absolute 960-unit point back into a board fraction. Example on a 1280 by 720 board:
     * (853.33, 480) becomes (853.33 / 1706.67, 480 / 960) = (0.5, 0.5).
     */
    private PointF UnWhithXYLinePath(PointF ptSizingEnd) {
        double PPTW = 960;
        double PPTH = 960;
        double xx = PPTH / m_nOldHeight * m_nOldWidth;
        PPTW = xx;

        PointF ptSizingEndw = new PointF();
        ptSizingEndw.x = (float) (ptSizingEnd.x / xx);
        ptSizingEndw.y = (float) (ptSizingEnd.y / PPTH);
        return ptSizingEndw;
    }

    /**
     * Rebuilds alActionPoint from points for lines, arrows, rectangles and ellipses, giving two
     * board fractions. Returns null, and callers skip the action, when no point is stored or when
     * only one is stored and no moving end exists yet.
     */
    private String UnWhithXYLine(TL_PadAction mM) {
        if (mM.points.size() == 0)
            return null;
        mM.alActionPoint.clear();
        double PPTW = 960;
        double PPTH = 960;

        double xx = PPTH / m_nOldHeight * m_nOldWidth;
        PPTW = xx;
        PointF p1 = new PointF();

        PointF p2 = new PointF();

        // Two stored points are the finished shape; one stored point plus ptSizingEndPointf is the
        // shape still being dragged. With more than two stored points neither branch applies and
        // both ends stay at (0, 0).
        if (mM.points.size() == 2) {
            p1 = mM.points.get(0);
            p2 = mM.points.get(1);
        } else if (mM.points.size() == 1) {
            p1 = mM.points.get(0);
            p2 = mM.ptSizingEndPointf;
            if (p2 == null) {
                return null;
            }
        }
        // The second rectangle or ellipse point is an offset, so the first point is added back
        // before scaling. Example on 1280 by 720: first (426.67, 240) and offset (426.67, 240)
        // give (0.25, 0.25) and (0.5, 0.5).
        if (mM.nActionMode == TL_PadAction.factoryType.ft_Rectangle
                || mM.nActionMode == TL_PadAction.factoryType.ft_Ellipse) {
            PointF p3 = new PointF();
            PointF p4 = new PointF();
            p3.x = (float) (p1.x / xx);
            p3.y = (float) (p1.y / PPTH);
            p4.x = (float) ((p2.x + p1.x) / PPTW);
            p4.y = (float) ((p2.y + p1.y) / PPTH);
            mM.alActionPoint.add(p3);
            mM.alActionPoint.add(p4);
        } else if (mM.nActionMode == TL_PadAction.factoryType.ft_Text) {
            PointF p3 = new PointF();
            p3.x = (float) (p1.x / PPTW);
            p3.y = (float) (p1.y / PPTH);
            mM.alActionPoint.add(p3);

        } else {
            PointF p3 = new PointF();
            PointF p4 = new PointF();

            p3.x = (float) (p1.x / PPTW);
            p3.y = (float) (p1.y / PPTH);
            p4.x = (float) (p2.x / PPTW);
            p4.y = (float) (p2.y / PPTH);
            mM.alActionPoint.add(p3);
            mM.alActionPoint.add(p4);
        }

        return "success";
    }

    /**
     * Rebuilds the single anchor fraction of a text action from points and returns null when
     * nothing is stored; with more than one stored point the anchor stays at (0, 0).
     */
    private String UnWhithXYText(TL_PadAction mM) {
        if (mM.points.size() == 0)
            return null;
        mM.alActionPoint.clear();
        double PPTW = 960;
        double PPTH = 960;

        double xx = PPTH / m_nOldHeight * m_nOldWidth;
        PPTW = xx;
        PointF p1 = new PointF();

        if (mM.points.size() == 1) {
            p1 = mM.points.get(0);
        }
        if (mM.nActionMode == TL_PadAction.factoryType.ft_Text) {
            PointF p3 = new PointF();
            p3.x = (float) (p1.x / PPTW);
            p3.y = (float) (p1.y / PPTH);
            mM.alActionPoint.add(p3);
        }
        return "success";
    }

    public int nTextWidth;

    /**
     * Builds a closed quadrilateral around segment p1–p2, ActionBorder pixels to each side. The
     * ends are swapped so p1 is the left one; this only reassigns the parameters, so the callers'
     * points stay as they were. Example: (0, 0)–(100, 0) has length 100, x offset 0 and y offset
     * 15, giving corners (0, 15), (0, −15), (100, −15), (100, 15).
     */
    public void getShotlineHotPath(Path hotPath, PointF p1, PointF p2) {
        if (p1.x < p2.x) {// 箭头起点
        } else {
            PointF temp;
            temp = p1;
            p1 = p2;
            p2 = temp;
        }
        float width = ActionBorder;

        float wq_hid = (float) Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
        float x_bottom, y_bottom;
        if (wq_hid != 0) {
            // Each offset is the border width scaled by the other axis' share of the length, which
            // makes the band's sides perpendicular to the segment; a zero-length segment collapses
            // all four corners onto the point.
            x_bottom = Math.abs((p1.y - p2.y)) * width / wq_hid;
            y_bottom = Math.abs((p1.x - p2.x)) * width / wq_hid;
        } else {
            x_bottom = y_bottom = 0;

        }

        PointF Y1, Y2, Y3, Y4;

        Y1 = new PointF();
        Y2 = new PointF();
        Y3 = new PointF();
        Y4 = new PointF();

        // For a segment going down the x offsets change sign so the corners stay perpendicular.
        // Example (0, 0)–(100, 100): about 10.6 each way, giving Y1 (−10.6, 10.6) and Y2 (10.6,
        // −10.6), which lie along (−1, 1).
        if (p1.y <= p2.y) {
            Y1.x = p1.x - x_bottom;
            Y2.x = p1.x + x_bottom;
            Y3.x = p2.x - x_bottom;
            Y4.x = p2.x + x_bottom;
        } else {
            Y1.x = p1.x + x_bottom;
            Y2.x = p1.x - x_bottom;
            Y3.x = p2.x + x_bottom;
            Y4.x = p2.x - x_bottom;
        }

        if (p1.x <= p2.x) {
            Y1.y = p1.y + y_bottom;
            Y2.y = p1.y - y_bottom;
            Y3.y = p2.y + y_bottom;
            Y4.y = p2.y - y_bottom;
        } else {
            Y1.y = p1.y + y_bottom;
            Y2.y = p1.y - y_bottom;
            Y3.y = p2.y + y_bottom;
            Y4.y = p2.y - y_bottom;
        }

        // Corners are joined Y1, Y2, Y4, Y3 so the outline runs around the band instead of
        // crossing itself.
        hotPath.moveTo(Y1.x, Y1.y);// 此点为起点
        hotPath.lineTo(Y2.x, Y2.y);
        hotPath.lineTo(Y4.x, Y4.y);
        hotPath.lineTo(Y3.x, Y3.y);
        hotPath.close(); // 封闭区域
    }

    /**
     * Draws a round-capped shaft from p1 to p2 and a filled triangular head whose tip lies
     * arrowLen beyond p2 along the shaft. For width 10: arrowLen 15, half-angle atan(10 / 15) ≈
     * 0.588 rad and side length √(100 + 225) ≈ 18.03; with p1 (0, 0) and p2 (100, 0) the tip is
     * (115, 0) and the base corners are (100, −10) and (100, 10).
     */
    public void getArrowPath(Canvas canvas, PointF p1, PointF p2, int color, int width) {
        float fsize = width;
        float psize = fsize / penWidthRatio();
        double dsize = psize;
        double arrowLen = 4.5 * dsize / 3.0; // 箭头高度
        double R_l = Math.atan(dsize / arrowLen); // 箭头半角
        double disPtPt = Math.sqrt(dsize * dsize + arrowLen * arrowLen); // 箭头斜边长度

        int offet = 0; // 偏移
        // An end point within one pixel right of and below the start counts as a tap: p2 is moved
        // right by the width, which also changes the caller's point, and the shaft is only a dot
        // at p1.
        if (p2.x - p1.x <= 1 && p2.x - p1.x >= 0 && p2.y - p1.y <= 1 && p2.y - p1.y >= 0) {
            offet = 1;
            p2.x = p2.x + fsize;

        }
        double lengh = Math.sqrt((p2.x - p1.x) * (p2.x - p1.x) + (p2.y - p1.y) * (p2.y - p1.y));
        double L = arrowLen + lengh;

        // 箭头顶点：沿线段方向延长箭头高度
        double offsetY = L * (p2.y - p1.y) / lengh - (p2.y - p1.y);
        float point_x = (float) ((offet != 0 ? (double) p1.x : p2.x) + ((p2.x - p1.x) * L / lengh - (p2.x - p1.x)));
        float point_y = (float) (p2.y + offsetY);

        double[] leftVec = rotateVec(point_x - p1.x, point_y - p1.y, R_l, true, disPtPt);
        double[] rightVec = rotateVec(point_x - p1.x, point_y - p1.y, -R_l, true, disPtPt);

        int leftX = (new Double(point_x - leftVec[0])).intValue();
        int leftY = (new Double(point_y - leftVec[1])).intValue();
        int rightX = (new Double(point_x - rightVec[0])).intValue();
        int rightY = (new Double(point_y - rightVec[1])).intValue();

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND); // 缩短线段
        paint.setStrokeWidth(psize);
        if (offet != 0)
            canvas.drawLine(p1.x, p1.y, p1.x, p1.y, paint);
        else
            canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);

        Path path = new Path();
        path.moveTo(point_x, point_y); //箭头的顶点
        path.lineTo(leftX, leftY);        //箭头三角形的点1
        path.lineTo(rightX, rightY);        //箭头三角形的点2

        path.close();                    // 封闭箭头
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        canvas.drawPath(path, paint);
    }

    /**
     * Rebuilds a screen path from the relative points of a marker or eraser action; other modes
     * get null. Each quadTo uses the previous point as its control point, so every segment is a
     * straight line from point to point.
     */
    public Path getMarkPenPath(TL_PadAction tpAction) {
        if (tpAction.nActionMode != TL_PadAction.factoryType.ft_markerPen
                && tpAction.nActionMode != TL_PadAction.factoryType.ft_Eraser)
            return null;
        Path curLinePath = new Path();
        float previousX = 0;
        float previousY = 0;
        for (int p = 0; p < tpAction.alActionPoint.size(); p++) {
            PointF pointWW = unRelativePoint(tpAction.alActionPoint
                    .get(p));

            if (p == 0) {
                curLinePath.moveTo(pointWW.x, pointWW.y);
                previousX = pointWW.x;
                previousY = pointWW.y;
            } else {
                curLinePath.quadTo(previousX, previousY, pointWW.x, pointWW.y);
                previousX = pointWW.x;
                previousY = pointWW.y;
            }

        }
        return curLinePath;

    }

    /**
     * Board background palette selected by colorIndex; the index comes from
     * setWhiteBoardbackgroundIndex or, in PaintBk, from the 1-based WBSession value.
     */
    public String[] whiteBoardbackground = new String[]{"#ffffff", "#000000", "#415646", "#ffc973", "#5d4245",
            "#9ad0ea", "#756691", "#558289"};
    public int colorIndex = 0;

    //绘制单个动作
    public void PaintPadAction(TL_PadAction tpAction, Canvas canvas) {
        // Draws one action in screen coordinates. Most branches first rebuild alActionPoint from
        // the 960-unit points, so the drawing follows the current board size and position; after
        // drawing, each notifies mPaintPadActionUp once for a new action.
        switch (tpAction.nActionMode) {
            case ft_line:
                if (UnWhithXYLine(tpAction) == null)
                    break;
                Paint paint = new Paint();
                paint.setColor(tpAction.nPenColor);
                paint.setStrokeWidth(tpAction.nPenWidth / penWidthRatio());
                paint.setStrokeCap(Paint.Cap.ROUND);// 缩短线段
                paint.setAntiAlias(true);
                PointF p1 = null;
                PointF p2 = null;
                if (tpAction.alActionPoint
                        .size() == 2) {
                    p1 = unRelativePoint(tpAction.alActionPoint
                            .get(0));
                    p2 = unRelativePoint(tpAction.alActionPoint
                            .get(1));
                } else if (tpAction.alActionPoint
                        .size() == 1) {
                    p1 = unRelativePoint(tpAction.alActionPoint
                            .get(0));
                    p2 = unRelativePoint(tpAction.ptSizingEnd);
                }
                if (p1 != null && p2 != null) {
                    canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
                    // Actions with inList set never trigger the callback here; the line's end
                    // point is reported.
                    if (mPaintPadActionUp != null && tpAction.isNew && !tpAction.inList) {
                        tpAction.isNew = false;
                        mPaintPadActionUp.drawActionUp(p2, tpAction.fromID);
                    }
                }
                break;
            case ft_markerPen:
                Paint linePaint = new Paint();
                linePaint.setAntiAlias(true);
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeCap(Paint.Cap.ROUND);
                linePaint.setStrokeJoin(Paint.Join.ROUND);

                linePaint.setColor(tpAction.nPenColor);
                linePaint.setStrokeWidth(tpAction.nPenWidth / penWidthRatio());

                // In normal mode the fractions are rebuilt from points; in overlay mode the
                // alActionPoint collected while drawing is used as it is.
                if (!isDisplayDraw) {
                    tpAction.alActionPoint.clear();
                    for (int i = 0; i < tpAction.points.size(); i++) {
                        tpAction.alActionPoint.add(UnWhithXYLinePath(tpAction.points.get(i)));
                    }
                }
                int size = tpAction.alActionPoint.size();
                // One or two points draw a dot at the first point; the path below is drawn as
                // well.
                if (size <= 2 && size > 0) {
                    PointF tempPoint = unRelativePoint(tpAction.alActionPoint.get(0));
                    canvas.drawPoint(tempPoint.x, tempPoint.y, linePaint);

                    //监听绘制触发事件
                    if (mPaintPadActionUp != null && tpAction.isNew && tpAction.isThouchUp) {
                        tpAction.isNew = false;
                        mPaintPadActionUp.drawActionUp(new PointF(tempPoint.x, tempPoint.y), tpAction.fromID);
                    }
                }

                canvas.drawPath(getMarkPenPath(tpAction), linePaint);

                //监听绘制触发事件
                if (mPaintPadActionUp != null && tpAction.isNew && tpAction.isThouchUp) {
                    // Like the dot case this waits for isThouchUp, so strokes still being drawn do
                    // not fire; the reported point is the last stored point converted back to
                    // screen pixels, so points must not be empty.
                    tpAction.isNew = false;
                    PointF tempPoint = null;
                    ArrayList<PointF> points = tpAction.points;
                    tempPoint = points.get(points.size() - 1);
                    tempPoint = UnWhithXYLinePath(tempPoint);
                    tempPoint = unRelativePoint(tempPoint);
                    mPaintPadActionUp.drawActionUp(new PointF(tempPoint.x, tempPoint.y), tpAction.fromID);
                }

                break;
            // Eraser strokes draw with CLEAR into the layer opened by PaintBk, removing earlier
            // action pixels but not the background below the layer. Its points are rebuilt in both
            // modes, and an action with no points would fail at get(0).
            case ft_Eraser:// 橡皮擦
                Paint linePaint2 = new Paint();
                PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
                linePaint2.setXfermode(xfermode);
                linePaint2.setAntiAlias(true);
                linePaint2.setStyle(Paint.Style.STROKE);
                linePaint2.setStrokeJoin(Paint.Join.ROUND);
                linePaint2.setStrokeCap(Paint.Cap.ROUND);
                linePaint2.setStrokeWidth(tpAction.nPenWidth / penWidthRatio());

                tpAction.alActionPoint.clear();
                for (int i = 0; i < tpAction.points.size(); i++) {
                    tpAction.alActionPoint.add(UnWhithXYLinePath(tpAction.points.get(i)));
                }
                // Up to two points erase a single dot.
                if (tpAction.alActionPoint.size() <= 2) {
                    PointF tempPoint = unRelativePoint(tpAction.alActionPoint.get(0));
                    canvas.drawPoint(tempPoint.x, tempPoint.y, linePaint2);
                    break;
                }

                canvas.drawPath(getMarkPenPath(tpAction), linePaint2);
                break;
            // Finger markers draw only for one or two points: the hand image is placed 50 pixels
            // up and left of the point, and a removal message may be queued for timeHandler.
            case ft_finger:
                // 小手退出消息
                if (!isDisplayDraw) {
                    tpAction.alActionPoint.clear();
                    for (int i = 0; i < tpAction.points.size(); i++) {
                        tpAction.alActionPoint
                                .add(UnWhithXYLinePath(tpAction.points.get(i)));
                    }
                }
                if (tpAction.alActionPoint.size() <= 2) {
                    PointF pointWW = unRelativePoint(tpAction.alActionPoint
                            .get(0));
                    // draw finger
                    int left = (int) pointWW.x - 50;
                    int top = (int) pointWW.y - 50;
                    final int fingerRealTime = 3 * 1000; // 小手实时展示 3秒
                    Paint linePaint3 = new Paint();
                    linePaint3.setColor(Color.RED);
                    linePaint3.setStrokeWidth(1 * 3);
                    Bitmap bir = BitmapFactory.decodeResource(getResources(),
                            R.drawable.tk_student_finger_tag);
                    // A timeout is queued only when the position or the sender changed since the
                    // last finger drawn, so repeated redraws of the same marker do not pile up
                    // messages. Example: last drawn at (150, 150) by sender a, the same again
                    // queues nothing, while a move to (160, 150) queues one.
                    if ((fingerX != left || fingerY != top) || !tpAction.fromID.equals(peerid)) {
                        Message msg = new Message();
                        msg.what = FINGERWHAT;
                        msg.obj = tpAction.id;
                        timeHandler.sendMessageDelayed(msg, fingerRealTime);
                    }
                    fingerX = left;
                    fingerY = top;
                    peerid = tpAction.fromID;
                    canvas.drawBitmap(bir, left, top, linePaint3);
                    if (mPaintPadActionUp != null && tpAction.isNew && !tpAction.inList) {
                        tpAction.isNew = false;
                        mPaintPadActionUp.drawActionUp(new PointF(pointWW.x, pointWW.y), tpAction.fromID);
                    }
                }
                break;
            // Draws the oval inside the rectangle spanned by the two points, normalised with min
            // and max so any drag direction works.
            case ft_Ellipse:
                if (UnWhithXYLine(tpAction) == null)
                    break;
                Paint ellipsePaint = new Paint();
                ellipsePaint.setColor(tpAction.nPenColor);
                ellipsePaint.setStrokeWidth(tpAction.nPenWidth / penWidthRatio());
                ellipsePaint.setAntiAlias(true);
                if (!tpAction.bIsFill) {// 不填充
                    ellipsePaint.setStyle(Paint.Style.STROKE);
                }
                PointF w3 = null;
                PointF w4 = null;
                if (tpAction.alActionPoint
                        .size() == 2) {
                    w3 = unRelativePoint(tpAction.alActionPoint.get(0));
                    w4 = unRelativePoint(tpAction.alActionPoint.get(1));
                } else if (tpAction.alActionPoint
                        .size() == 1) {
                    w3 = unRelativePoint(tpAction.alActionPoint.get(0));
                    w4 = unRelativePoint(tpAction.ptSizingEnd);
                }
                if (w3 != null && w4 != null) {
                    RectF rcCurrent = new RectF();
                    PointF p4 = new PointF();
                    rcCurrent.left = Math.min(w3.x, w4.x);
                    rcCurrent.top = Math.min(w3.y, w4.y);
                    rcCurrent.right = Math.max(w3.x, w4.x);
                    rcCurrent.bottom = Math.max(w3.y, w4.y);

                    // When both points coincide the rectangle is grown by the stroke width to the
                    // right and down, so a tap still leaves a small oval.
                    if (rcCurrent.top == rcCurrent.bottom
                            && rcCurrent.left == rcCurrent.right) {
                        float hip = 0.0f;
                        float wth = 0.0f;

                        hip = ellipsePaint.getStrokeWidth();
                        wth = ellipsePaint.getStrokeWidth();
                        rcCurrent.right = Math.max(w3.x, (w4.x + hip));
                        rcCurrent.bottom = Math.max(w3.y, (w4.y + wth));

                        p4.x = w4.x + ellipsePaint.getStrokeWidth();
                        canvas.drawOval(rcCurrent, ellipsePaint);
                    } else {
                        p4.x = w4.x;
                        canvas.drawOval(rcCurrent, ellipsePaint);
                    }

                    // Filled ovals get a stroke outline of the same width on top, so the shape
                    // extends half a stroke beyond the fill.
                    if (tpAction.bIsFill == true) {
                        ellipsePaint.setStyle(Paint.Style.STROKE);
                        canvas.drawOval(rcCurrent, ellipsePaint);
                    }
                    // The callback point is the end's x (shifted by the stroke width for a tap) at
                    // the start's y.
                    p4.y = w3.y;
                    if (mPaintPadActionUp != null && tpAction.isNew && !tpAction.inList) {
                        tpAction.isNew = false;
                        mPaintPadActionUp.drawActionUp(p4, tpAction.fromID);
                    }
                }
                break;
            // Same layout as the ellipse branch but with drawRect, including the extra outline on
            // filled shapes and the callback point at the end's x and the start's y.
            case ft_Rectangle:
                if (UnWhithXYLine(tpAction) == null)
                    break;
                Paint rectPaint = new Paint();
                rectPaint.setColor(tpAction.nPenColor);
                rectPaint.setStrokeWidth(tpAction.nPenWidth / penWidthRatio());
                rectPaint.setAntiAlias(true);
                if (!tpAction.bIsFill) {// 不填充
                    rectPaint.setStyle(Paint.Style.STROKE);
                }
                PointF w1 = null;
                PointF w2 = null;
                if (tpAction.alActionPoint
                        .size() == 2) {
                    w1 = unRelativePoint(tpAction.alActionPoint.get(0));
                    w2 = unRelativePoint(tpAction.alActionPoint.get(1));
                } else if (tpAction.alActionPoint
                        .size() == 1) {
                    w1 = unRelativePoint(tpAction.alActionPoint.get(0));
                    w2 = unRelativePoint(tpAction.ptSizingEnd);
                }
                if (w1 != null && w2 != null) {
                    RectF rcCurrent = new RectF();
                    rcCurrent.left = Math.min(w1.x, w2.x);
                    rcCurrent.top = Math.min(w1.y, w2.y);
                    PointF p3 = new PointF();
                    if (rcCurrent.top == rcCurrent.bottom
                            && rcCurrent.left == rcCurrent.right) {
                        float hip = 0.0f;
                        float wth = 0.0f;
                        hip = rectPaint.getStrokeWidth();
                        wth = rectPaint.getStrokeWidth();
                        rcCurrent.right = Math.max(w1.x, (w2.x + hip));
                        rcCurrent.bottom = Math.max(w1.y, (w2.y + wth));

                        p3.x = w2.x + rectPaint.getStrokeWidth();
                    } else {
                        rcCurrent.right = Math.max(w1.x, w2.x);
                        rcCurrent.bottom = Math.max(w1.y, w2.y);
                        p3.x = w2.x;
                    }

                    canvas.drawRect(rcCurrent, rectPaint);
                    if (tpAction.bIsFill == true) {
                        rectPaint.setStyle(Paint.Style.STROKE);
                        canvas.drawRect(rcCurrent, rectPaint);
                    }
                    p3.y = w1.y;
                    if (mPaintPadActionUp != null && tpAction.isNew && !tpAction.inList) {
                        tpAction.isNew = false;
                        mPaintPadActionUp.drawActionUp(p3, tpAction.fromID);
                    }
                }
                break;
            // Text is laid out from the anchor to the canvas's right edge: canvas width 1000 and
            // anchor x 300 give a width of 700, and an anchor at or past the edge uses the full
            // canvas width. The translate puts the layout's top-left on the anchor, and restore
            // undoes it.
            case ft_Text:// 文字
                if (UnWhithXYText(tpAction) == null)
                    break;
                TextPaint textPaint = new TextPaint();
                textPaint.setColor(tpAction.nPenColor);
                textPaint.setTextSize(tpAction.nPenWidth / penWidthRatio());
                PointF p5 = unRelativePoint(tpAction.alActionPoint
                        .get(0));
                canvas.save();
                if (p5 == null)
                    break;
                StaticLayout mTextLayout;
                if (canvas.getWidth() > p5.x) {

                    /*******
                     * * 1.0f 行间距系数 * 0.0f 行间距附加值 * true 是否需要行间距额外调整
                     *******/
                    mTextLayout = new StaticLayout(tpAction.sText, textPaint,
                            (int) (canvas.getWidth() - p5.x),
                            Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
                } else {
                    mTextLayout = new StaticLayout(tpAction.sText, textPaint,
                            canvas.getWidth(),
                            Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
                }

                canvas.translate(p5.x, p5.y);
                mTextLayout.draw(canvas);
                canvas.restore();
                if (mPaintPadActionUp != null && tpAction.isNew && !tpAction.inList) {
                    tpAction.isNew = false;
                    mPaintPadActionUp.drawActionUp(p5, tpAction.fromID);
                }
                break;
            case ft_arrowLine:
                if (UnWhithXYLine(tpAction) == null)
                    break;
                PointF w11 = null;
                PointF w22 = null;
                if (tpAction.alActionPoint
                        .size() == 2) {
                    w11 = unRelativePoint(tpAction.alActionPoint.get(0));
                    w22 = unRelativePoint(tpAction.alActionPoint.get(1));
                } else if (tpAction.alActionPoint
                        .size() == 1) {
                    w11 = unRelativePoint(tpAction.alActionPoint.get(0));
                    w22 = unRelativePoint(tpAction.ptSizingEnd);
                }
                if (w11 != null && w22 != null) {
                    getArrowPath(canvas, w11, w22, tpAction.nPenColor, tpAction.nPenWidth);
                    if (mPaintPadActionUp != null && tpAction.isNew && !tpAction.inList) {
                        tpAction.isNew = false;
                        mPaintPadActionUp.drawActionUp(w22, tpAction.fromID);
                    }
                }
                break;
        }

    }

    /**
     * Manager callbacks may arrive on any thread, so the redraw is posted to the main looper of
     * the manager's application context; onRefresh below does the same.
     */
    @Override
    public void onChange() {
        Handler handler = new Handler(getPadMgr().mAppContext.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    @Override
    public void onRefresh() {
        Handler handler = new Handler(getPadMgr().mAppContext.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    /**
     * Registers for exactly one kind of manager notification, chosen by isDisplayDraw at attach
     * time; detaching removes both kinds, so a mode change in between still unregisters.
     */
    @Override
    public void onAttachedToWindow() {
        if (isDisplayDraw) {
            getPadMgr().addOnTopDataChangeListener(this);
        } else {
            getPadMgr().addOnDataChangeListener(this);
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        getPadMgr().removeOnDataChangeListener(this);
        getPadMgr().removeOnTopDataChangeListener(this);
        super.onDetachedFromWindow();
    }

    /***
     * 得到移动的距离
     ***/
    public void SyncOffset(float w, float h) {

        // Moves the board by (w, h) and then clamps it: a board narrower than the view is centred,
        // a wider one may not leave a gap at either side. Example with a 1000-pixel view and a
        // 1200-pixel board at left 0: w = 50 gives left 50, pulled back to 0; w = −300 gives right
        // 900, pushed by 100 to left −200, right 1000. The vertical axis follows the same rules.
        m_rcBK.offset(w, h);
        if (m_rcBK.width() < getWidth())
            m_rcBK.offsetTo((getWidth() - m_rcBK.width()) / 2, m_rcBK.top);
        else {
            if (m_rcBK.left > 0)
                m_rcBK.offsetTo(0, m_rcBK.top);
            else if (m_rcBK.right < getWidth()) {
                m_rcBK.offset(getWidth() - m_rcBK.right, 0);
            }
        }
        if (m_rcBK.height() < getHeight())
            m_rcBK.offsetTo(m_rcBK.left, (getHeight() - m_rcBK.height()) / 2);
        else {
            if (m_rcBK.top > 0) {
                m_rcBK.offsetTo(m_rcBK.left, 0);
            } else if (m_rcBK.bottom < getHeight()) {
                m_rcBK.offset(0, getHeight() - m_rcBK.bottom);
            }
        }
        invalidate();
    }

    /**
     * Requires initInputPop to have run.
     */
    public void closeInputWindowPop() {
        inputWindowPop.dismissInputPopupWindow();
    }

    /**
     * Builds the action's HotRegion, clipped to the board, and its CoverArea bounds without
     * drawing; OnTouchUp and onInsertText call it before sending.
     */
    public void calculateActionsRect(TL_PadAction tpAction) {// 仅创建区域，不重绘。
        PointF p1 = null;
        PointF p2 = null;

        switch (tpAction.nActionMode) {
            case ft_line:
            case ft_arrowLine:
                if (UnWhithXYLine(tpAction) == null)
                    break;
                if (tpAction.alActionPoint.size() == 2) {
                    p1 = unRelativePoint(tpAction.alActionPoint.get(0));
                    p2 = unRelativePoint(tpAction.alActionPoint.get(1));
                } else if (tpAction.alActionPoint.size() == 1) {
                    p1 = unRelativePoint(tpAction.alActionPoint.get(0));
                    p2 = unRelativePoint(tpAction.ptSizingEnd);
                }

                // Lines and arrows get a band ActionBorder pixels either side of the segment.
                if (p1 != null && p2 != null) {
                    Path hotPath = new Path();
                    getShotlineHotPath(hotPath, p1, p2);
                    tpAction.HotRegion = new Region();
                    Rect temprect = new Rect((int) m_rcBK.left,
                            (int) m_rcBK.top, (int) m_rcBK.right,
                            (int) m_rcBK.bottom);
                    tpAction.HotRegion.setPath(hotPath, new Region(temprect));

                    // 获取封闭区域区域大小
                    tpAction.CoverArea = tpAction.HotRegion.getBounds();
                }
                break;
            case ft_markerPen:
            case ft_Eraser:
                // Freehand actions with one or two points get no region, and their HotRegion and
                // CoverArea stay as they were.
                if (tpAction.points.size() <= 2)
                    break;
                tpAction.alActionPoint.clear();
                for (int i = 0; i < tpAction.points.size(); i++) {
                    tpAction.alActionPoint.add(UnWhithXYLinePath(tpAction.points.get(i)));
                }
                int size = tpAction.alActionPoint.size();
                if (size <= 2)
                    break;

                // 获取所有笔迹的区域
                int startPointin = 0;
                PointF startPoint = null;
                PointF endPoint = null;
                tpAction.HotRegion = new Region();
                Rect temprect = new Rect((int) m_rcBK.left, (int) m_rcBK.top,
                        (int) m_rcBK.right, (int) m_rcBK.bottom);
                // The region is the union of one band per consecutive point pair, so n points give
                // n − 1 bands.
                while (startPointin < (size - 1)) {
                    startPoint = tpAction.alActionPoint.get(startPointin);
                    endPoint = tpAction.alActionPoint.get(startPointin + 1);
                    startPointin++;
                    PointF unrelativestartPoint = null;
                    PointF unrelativeendPoint = null;
                    unrelativestartPoint = unRelativePoint(startPoint);
                    unrelativeendPoint = unRelativePoint(endPoint);

                    Path hotPath = new Path();
                    getShotlineHotPath(hotPath, unrelativestartPoint,
                            unrelativeendPoint);
                    Region region = new Region();
                    region.setPath(hotPath, new Region(temprect));
                    tpAction.HotRegion.op(region, Region.Op.UNION);
                }
                // 获取封闭区域区域大小
                tpAction.CoverArea = tpAction.HotRegion.getBounds();

                break;
            case ft_Ellipse:
                if (UnWhithXYLine(tpAction) == null)
                    break;
                PointF w33 = null;
                PointF w44 = null;
                if (tpAction.alActionPoint
                        .size() == 2) {
                    w33 = unRelativePoint(tpAction.alActionPoint.get(0));
                    w44 = unRelativePoint(tpAction.alActionPoint.get(1));
                } else if (tpAction.alActionPoint
                        .size() == 1) {
                    w33 = unRelativePoint(tpAction.alActionPoint.get(0));
                    w44 = unRelativePoint(tpAction.ptSizingEnd);
                }
                if (w33 != null && w44 != null) {

                    Path hotPath = new Path();
                    RectF r1 = new RectF();
                    // The outer oval is the bounding box grown by ActionBorder on every side.
                    r1.left = Math.min(w33.x, w44.x) - ActionBorder;
                    ;
                    r1.top = Math.min(w33.y, w44.y) - ActionBorder;
                    ;
                    r1.right = Math.max(w33.x, w44.x) + ActionBorder;
                    r1.bottom = Math.max(w33.y, w44.y) + ActionBorder;
                    hotPath.addOval(r1, Path.Direction.CCW);
                    tpAction.HotRegion = new Region();
                    Rect r2 = new Rect((int) m_rcBK.left, (int) m_rcBK.top,
                            (int) m_rcBK.right, (int) m_rcBK.bottom);
                    tpAction.HotRegion.setPath(hotPath, new Region(r2));

                    // 如果是非填充的控制在线以内才能有效
                    if (!tpAction.bIsFill) {
                        // Hollow ellipses wider and taller than 10 pixels lose an inner oval
                        // shrunk by ActionBorder, leaving a ring 30 pixels wide that straddles the
                        // outline. Example: a box from 100 to 300 gives an outer oval over 85..315
                        // and a hole over 115..285.
                        if (Math.abs(w33.x - w44.x) > 10
                                && Math.abs(w33.y - w44.y) > 10) {
                            Path hotSize = new Path();
                            RectF r3 = new RectF();
                            r3.left = Math.min(w33.x, w44.x) + ActionBorder;
                            ;
                            r3.top = Math.min(w33.y, w44.y) + ActionBorder;
                            ;
                            r3.right = Math.max(w33.x, w44.x) - ActionBorder;
                            r3.bottom = Math.max(w33.y, w44.y) - ActionBorder;
                            hotSize.addOval(r3, Path.Direction.CCW);
                            Region region = new Region();
                            region.setPath(hotSize, new Region(r2));
                            tpAction.HotRegion.op(region, Region.Op.DIFFERENCE);
                        }
                    }
                    // 获取封闭区域区域大小
                    tpAction.CoverArea = tpAction.HotRegion.getBounds();

                }
                break;
            // Same as the ellipse case with rectangles: hollow ones larger than 10 pixels each way
            // keep only a frame ActionBorder pixels either side of the edge.
            case ft_Rectangle:

                if (UnWhithXYLine(tpAction) == null)
                    break;

                PointF w11 = null;
                PointF w22 = null;
                if (tpAction.alActionPoint
                        .size() == 2) {
                    w11 = unRelativePoint(tpAction.alActionPoint.get(0));
                    w22 = unRelativePoint(tpAction.alActionPoint.get(1));
                } else if (tpAction.alActionPoint
                        .size() == 1) {
                    w11 = unRelativePoint(tpAction.alActionPoint.get(0));
                    w22 = unRelativePoint(tpAction.ptSizingEnd);
                }
                if (w11 != null && w22 != null) {

                    Path hotPath = new Path();
                    RectF r1 = new RectF();
                    r1.left = Math.min(w11.x, w22.x) - ActionBorder;
                    r1.top = Math.min(w11.y, w22.y) - ActionBorder;
                    r1.right = Math.max(w11.x, w22.x) + ActionBorder;
                    r1.bottom = Math.max(w11.y, w22.y) + ActionBorder;

                    hotPath.addRect(r1, Path.Direction.CCW);
                    tpAction.HotRegion = new Region();

                    Rect r2 = new Rect((int) m_rcBK.left, (int) m_rcBK.top,
                            (int) m_rcBK.right, (int) m_rcBK.bottom);
                    tpAction.HotRegion.setPath(hotPath, new Region(r2));

                    // 如果是非填充的控制在线以内才能有效
                    if (!tpAction.bIsFill) {
                        if (Math.abs(w11.x - w22.x) > 10
                                && Math.abs(w11.y - w22.y) > 10) {
                            Path hotSize = new Path();
                            RectF r3 = new RectF();
                            r3.left = Math.min(w11.x, w22.x) + ActionBorder;
                            ;
                            r3.top = Math.min(w11.y, w22.y) + ActionBorder;
                            ;
                            r3.right = Math.max(w11.x, w22.x) - ActionBorder;
                            r3.bottom = Math.max(w11.y, w22.y) - ActionBorder;
                            hotSize.addRect(r3, Path.Direction.CCW);
                            Region region = new Region();
                            region.setPath(hotSize, new Region(r2));
                            tpAction.HotRegion.op(region, Region.Op.DIFFERENCE);
                        }
                    }
                    // 获取封闭区域区域大小
                    tpAction.CoverArea = tpAction.HotRegion.getBounds();

                }
                break;
            case ft_Text:
                if (UnWhithXYText(tpAction) == null)
                    break;
                TextPaint textPaint = new TextPaint();
                textPaint.setColor(tpAction.nPenColor);
                // The region is measured at a fixed text size of 20, not the action's nPenWidth,
                // with the layout width running from the anchor to the board's right edge and
                // never below 0.
                textPaint.setTextSize(20);
                PointF p3 = unRelativePoint(tpAction.alActionPoint
                        .get(0));
                StaticLayout mTextLayout;
				/*******
				 * *  1.0f 行间距系数
				 *                 *  0.0f 行间距附加值
				 *                 * false 不需要行间距额外调整
				 *******/
                float wid = Math.max(0, (m_rcBK.right - p3.x));
                mTextLayout = new StaticLayout(tpAction.sText, textPaint,
                        (int) wid,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

                // 获取行数
                int strlen = mTextLayout.getLineCount();
                // The region spans the widest laid-out line by the layout height. nTextWidth
                // becomes the widest line minus 2 for several lines, or the layout width for one
                // line; onInsertText copies it into the action afterwards.
                int rectwid = 0;
                int rectzhi = 0;
                int actwid = 0;
                for (int i = 0; i < strlen; i++) {
                    rectzhi += 1;
                    actwid = (int) mTextLayout.getLineWidth(i);
                    rectwid = Math.max(actwid, rectwid);
                }
                if (rectzhi > 1) {
                    nTextWidth = rectwid - 2;
                } else {
                    nTextWidth = mTextLayout.getWidth();
                }
                // 获取封闭区域
                Rect r = new Rect((int) p3.x, (int) p3.y, (int) p3.x + rectwid,
                        (int) p3.y + mTextLayout.getHeight());
                tpAction.HotRegion = new Region();
                tpAction.HotRegion.set(r);
                tpAction.CoverArea = tpAction.HotRegion.getBounds();
                break;
        }

    }

    /**
     * 手势监听
     *
     * @param event
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Role checks come first: before class starts any user whose role is not 0 is blocked with
        // the event consumed, and role 6 is always blocked. Role 0, and roles 2 and 98 with a true
        // totalauthority or candraw property, return false while the default tool is selected, so
        // the event goes to views below.
        if (!Constant.isClassBegin && TKRoomManager.getInstance().getMySelf().getRole() != 0) {
            return true;
        } else
        if (TKRoomManager.getInstance().getMySelf().getRole() == 6) {
            return true;
        } else
        if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
            if (mToolsType == ToolsType.defaule) {
                return false;
            }
        } else if (TKRoomManager.getInstance().getMySelf().getRole() == 2
                || TKRoomManager.getInstance().getMySelf().getRole() == 98) {
            if ((Tools.isTure(TKRoomManager.getInstance().getMySelf()
                    .getProperties().get("totalauthority")) == true || Tools
                    .isTure(TKRoomManager.getInstance().getMySelf()
                            .getProperties().get("candraw")) == true)
                    && mToolsType == ToolsType.defaule) {
                return false;
            }
        }


        int pointerCount = event.getPointerCount();
        int action = event.getAction();
        boolean singleTouch = true;
        Log.e("PaintPadTouch", "onTouchEvent");
        switch (action & MotionEvent.ACTION_MASK) {
            // A new down resets the real-time flag so the next marker move starts a fresh
            // streaming loop.
            case MotionEvent.ACTION_DOWN:
                isRealTimeRender = false;
                singleTouch = OnTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                singleTouch = OnTouchMove(event);
                // A consumed move also stops the parent from intercepting the rest of the gesture.
                if (singleTouch) {
                    getParent().requestDisallowInterceptTouchEvent(
                            true);
                    return true;// 移动时不让父控件拦截
                }
                break;
            case MotionEvent.ACTION_UP:
                isRealTimeRender = false;
                isZoom = false;
                singleTouch = OnTouchUp(event);
                break;
            // Action code 3 only clears the zoom flag; the in-progress action is neither finished
            // nor dropped.
            case 3:
                isZoom = false;
                break;
            // A second finger goes through OnTouchDown too, which for drawing tools leaves an
            // action already in progress untouched.
            case MotionEvent.ACTION_POINTER_DOWN:
                isRealTimeRender = false;
                singleTouch = OnTouchDown(event);
                break;
            // Lifting one of several fingers runs OnTouchUp, which finishes and sends any current
            // action.
            case MotionEvent.ACTION_POINTER_UP:
                isZoom = false;
                isRealTimeRender = false;
                singleTouch = OnTouchUp(event);
                break;
            default:
                break;
        }

        // With two pointers the event is reported unhandled, though the handlers above have
        // already run.
        if (pointerCount == 2) {
            //如果是双指触摸，绘制操作无效
            return false;
        } else {
            if (singleTouch) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return super.onTouchEvent(event);
            } else {
                return super.onTouchEvent(event);
            }
        }
    }

    /**
     * Builds, measures and sends a text action at screen point (width, heig), the tap position
     * handed over by insertText. calculateActionsRect must run before nTextWidth is copied,
     * because it sets that field; the action is sent and a redraw requested before
     * m_tl_CurrentPadAction is cleared.
     */
    public void onInsertText(String strtext, float width, float heig) {
        m_tl_CurrentPadAction = new TL_PadAction();

        UUID = getPadMgr().getUUID();
        m_tl_CurrentPadAction.sID = "" + m_tl_CurrentPadAction.hashCode();
        m_tl_CurrentPadAction.nDocID = getPadMgr().mCurrentShareDoc
                .getFiledata().getFileid();
        m_tl_CurrentPadAction.nPage = String
                .valueOf(getPadMgr().mCurrentShareDoc.getFiledata()
                        .getCurrpage());
        m_tl_CurrentPadAction.id = UUID + "###_SharpsChange_"
                + m_tl_CurrentPadAction.nDocID + "_"
                + m_tl_CurrentPadAction.nPage;
        m_tl_CurrentPadAction.boardType = 0;
        m_tl_CurrentPadAction.nActionMode = TL_PadAction.factoryType.ft_Text;
        m_tl_CurrentPadAction.nPenWidth = this.m_nPenWidth;
        m_tl_CurrentPadAction.nPenColor = this.m_nPenColor;
        m_tl_CurrentPadAction.bIsFill = this.m_bActionfill;
        // Text gets a fresh point list, and its anchor is converted through relativePoint, which
        // consumes the snapshot taken by insertText.
        m_tl_CurrentPadAction.alActionPoint = new ArrayList<PointF>();
        m_tl_CurrentPadAction.alActionPoint.add(relativePoint(new PointF(
                width, heig)));
        m_tl_CurrentPadAction.isThouchUp = true;
        WhithXY(m_tl_CurrentPadAction, relativePoint(new PointF(
                width, heig)));
        m_tl_CurrentPadAction.sText = strtext;
        calculateActionsRect(m_tl_CurrentPadAction);
        m_tl_CurrentPadAction.nTextWidth = this.nTextWidth;
        if (m_iSync != null) {
            m_iSync.SendActions(1, m_tl_CurrentPadAction);
        }
        invalidate();
        m_tl_CurrentPadAction = null;
    }

    public void setmEditTextInputControl(EditTextInputControl mEditTextInputControl) {
        this.mEditTextInputControl = mEditTextInputControl;
    }

    /**
     * 在点击位置弹出输入框插入文字
     */
    public void insertText(final float x, final float y) {
        // Snapshots the board so the anchor is converted against the board as it was at the tap,
        // even if m_rcBK changes while the popup is open.
        m_orgRcBK = new RectF(m_rcBK);

        // Sending text calls onInsertText with the tap coordinates; each edit is forwarded to
        // mEditTextInputControl when one is set.
        inputWindowPop.showBoardPopupWindow(this, true, new OnSendClickListener() {
            @Override
            public void ShowText(String text) {
                onInsertText(text, x, y);
            }

            @Override
            public void textChange(String content) {
                if (mEditTextInputControl != null)
                    mEditTextInputControl.changeTextInput(content);
            }
        });

        if (mEditTextInputControl != null)
            mEditTextInputControl.showTextInput(x, y, (int) (m_nPenWidth / penWidthRatio()), m_nPenColor);

        // Dismissing the popup removes the on-board edit text whether or not text was sent.
        inputWindowPop.chat_input_popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mEditTextInputControl != null)
                    mEditTextInputControl.removeEditText();
            }
        });
    }


    public void setSyncInterface(FaceShareControl iSync) {
        this.m_iSync = iSync;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setPaintPadMoveInterface(PaintPadMoveInterface paintPadMoveInterface) {
        this.mPaintPadMoveInterface = paintPadMoveInterface;
    }

    public void setPaintScaleUpdate(OnPaintPadLinkEdusdkListener linkEdusdkListener) {
        this.linkEdusdkListener = linkEdusdkListener;
    }

    public void setWhiteBoardbackgroundIndex(int whiteBoardbackgroundIndex) {
        this.colorIndex = whiteBoardbackgroundIndex;
    }

    /*************************
     * 改变画板尺寸判断画板尺寸是否变化
     *************************/
    public void setDrawSize(int nWidth, int nHeight) {
        // Only a real change of size updates the board; since stored points live in the 960-unit
        // space, existing actions are re-projected onto the new size on the next draw.
        if (m_nOldWidth != nWidth || m_nOldHeight != nHeight) {
            m_nOldWidth = nWidth;
            m_nOldHeight = nHeight;

            CheckBkImageSize();

            postInvalidate();
        }
    }

    /**
     * 向量旋转，isChLen 为 true 时按 newLen 缩放长度
     */
    public double[] rotateVec(double px, double py, double ang, boolean isChLen, double newLen) {
        // Rotates (px, py) by ang radians and, when isChLen is set, rescales it to newLen; with
        // isChLen false the result is (0, 0). Example: (1, 0) rotated by π/2 gives (0, 1) before
        // scaling. A zero vector gives NaN when rescaled.
        double[] mathstr = new double[2];
        double vx = px * Math.cos(ang) - py * Math.sin(ang);
        double vy = px * Math.sin(ang) + py * Math.cos(ang);
        if (isChLen) {
            double d = Math.sqrt(vx * vx + vy * vy);
            mathstr[0] = vx / d * newLen;
            mathstr[1] = vy / d * newLen;
        }
        return mathstr;
    }

    public Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        // Scales a bitmap to the given size with filtering. Example: 200 by 100 to 400 by 50 gives
        // factors 2.0 and 0.5.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
    }

}
