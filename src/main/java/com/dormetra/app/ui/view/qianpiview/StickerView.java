/*
 * Provides a drawing surface that combines a freehand stroke layer with a set of movable sticker
 * items drawn on top of it. Strokes come from touch events, or from startStroke, addStrokePoint
 * and finishStroke during replay. Each stroke is drawn into bufferBitmap through bufferCanvas, and
 * is then committed as a PathAction onto undoStack. Undo and redo move actions between the two
 * stacks, and redrawBuffer replays undoStack into the cleared buffer. onDraw paints the buffer, in
 * tiles when it is very tall, and then draws every item in insertion order. initPaint must run
 * before any drawing call, because it creates strokePaint and the buffer.
 */
package com.dormetra.app.ui.view.qianpiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dormetra.app.model.QPEntity;
import com.dormetra.app.utils.CheckUtils;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.RectUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class StickerView extends View {
	/**
	 * Caps how many strokes can be undone, not how many undoStack holds; commitStroke tracks the
	 * overflow in droppedCount.
	 */
	public final static int MAX_HISTORY_SIZE = 120;
	/**
	 * Values for currentStatus; ACTION_DOWN sets MOVE or SCALE, and ACTION_UP resets the status to
	 * IDLE.
	 */
	public static int STATUS_IDLE = 0;
	public static int STATUS_MOVE = 1;
	public static int STATUS_EDIT = 2;
	public static int STATUS_SCALE = 3;

	public static int TYPE_PLAIN = 0;
	public static int TYPE_TEXT = 2;
	public static int TYPE_BITMAP = 3;
	public static int TYPE_SHAPE = 5;
	public static int TYPE_LOCKED = 6;
	public static int TYPE_IMAGE = 8;
	public static int TYPE_STICKER = 9;

	/**
	 * Holds the same value, 9, as TYPE_STICKER.
	 */
	public static int TYPE_ICON = 9;
	public static int TYPE_DECAL = 23;
	public static int TYPE_STAMP = 22;

	public static int TYPE_OTHER = 10;

	public int currentStatus;
	public Paint selectionPaint = new Paint();

	/**
	 * Keys come from the pre-incremented itemIdCounter, so the first item gets key 1. Insertion
	 * order is both the draw order in onDraw and the hit-test order in onTouchEvent.
	 */
	public LinkedHashMap<Integer, StickerItem> items = new LinkedHashMap<Integer, StickerItem>();

	/**
	 * The selected item; its initialized flag marks the selection, and the add methods and touch
	 * handling clear the previous item's flag before replacing it.
	 */
	public StickerItem currentItem;
	/**
	 * Reused by isPointInItem on every hit test; its integer fields truncate touch coordinates.
	 */
	public Point tmpPoint = new Point(0, 0);
	/**
	 * Recorded on ACTION_DOWN and compared on ACTION_UP, together with downTime, to tell a tap
	 * from a drag.
	 */
	public float downTouchX = 0;
	public float downTouchY = 0;

	public float upX, upY = 0;
	public long downTime = 0;

	/**
	 * Previous touch position; move and scale deltas are measured from it and it is updated after
	 * each ACTION_MOVE.
	 */
	public float lastX;
	public float lastY;

	public DrawMode drawMode = DrawMode.DRAW; // 画板模式
	public Paint strokePaint; // 画笔

	public Canvas currentCanvas; // 当前画布

	public Canvas bufferCanvas; // 缓冲用画布

	public Bitmap bufferBitmap; // 缓存中间位图

	/**
	 * Set by ensureBuffer when the buffer is too large to draw whole; onDraw then draws only
	 * screen-height strips near moveDistance.
	 */
	public boolean tiled = false;

	public int tileCount = 0;

	public Path strokePath; // 路径

	public float prevX; // 上次绘制的X

	public float prevY; // 上次绘制的Y

	public List<Point> strokePoints; // 路径点集合

	public List<DrawAction> undoStack; // 撤销操作堆栈

	public int droppedCount; // undoStack前面已不能撤销的路径数

	public List<DrawAction> redoStack; // 重做操作堆栈

	/**
	 * Width in pixels for DRAW mode; initPaint converts it from dp, while setHuaBanSize2 stores
	 * its argument unchanged.
	 */
	public float normalStrokeWidth;

	public int itemIdCounter;

	public boolean strokeCommittable; // 路径可提交标识

	/**
	 * PorterDuff CLEAR mode, so eraser paths turn buffer pixels transparent whatever the paint
	 * colour.
	 */
	public Xfermode eraserXfermode;

	public float eraserStrokeWidth;

	public enum DrawMode {
		DRAW, ERASER;
	}

	/**
	 * Each action keeps its own Paint copy, so later changes to strokePaint do not alter strokes
	 * already committed.
	 */
	public static abstract class DrawAction {
		public Paint paint;

		public abstract void draw(Canvas canvas);
	}

	public static class PathAction extends DrawAction {
		public Path path;
		public List<Point> points;
		public String label;
		public int state = 0;
		public float scale;

		@Override
		public void draw(Canvas canvas) {
			canvas.drawPath(path, paint);
		}
	}

	/**
	 * Scroll offset set through setMoveDistance; onDraw compares it with multiples of the screen
	 * height to choose tiles.
	 */
	public int moveDistance = 0;
	public Context context;

	public StickerViewScrollView scrollView;

	public boolean editable = true;

	public OnStickerSelectedListener selectedListener;
	/**
	 * Set by setZFStatus; while it is true, or while enabled is false, onTouchEvent returns false
	 * at once.
	 */
	public boolean locked = false;

	public boolean enabled = true;

	public void setCurrentStatus(int currentStatus) {
		this.currentStatus = currentStatus;
	}

	/**
	 * Applies the width to the paint at once only in ERASER mode; otherwise it is stored for the
	 * next setHuaBanMode(ERASER). It needs strokePaint, so initPaint must have run first.
	 */
	public void setEraserSize(float size) {
		this.eraserStrokeWidth = size;
		strokePaint.setStrokeWidth(drawMode == DrawMode.ERASER ? eraserStrokeWidth : normalStrokeWidth);
	}

	public void setHuaBanColor(int color) {
		strokePaint.setColor(color);
	}

	public interface OnStickerSelectedListener {
		void onSelectionChanged(boolean selected);

		void onStickerTap(StickerItem item);

		void onStickerTextTap(StickerItem item);

		void onStickerAction(StickerItem item);
	}

	/**
	 * Does nothing when the mode is unchanged; otherwise it swaps both the transfer mode and the
	 * width on the shared strokePaint.
	 */
	public void setHuaBanMode(DrawMode mode) {
		if (mode != drawMode) {
			drawMode = mode;
			if (mode == DrawMode.DRAW) {
				strokePaint.setXfermode(null);
				strokePaint.setStrokeWidth(normalStrokeWidth);
			} else {
				strokePaint.setXfermode(eraserXfermode);
				strokePaint.setStrokeWidth(eraserStrokeWidth);
			}
		}
	}

	public StickerView(Context c) {
		super(c);
		init(c);
	}

	public StickerView(Context c, AttributeSet attrs) {
		super(c, attrs);
		init(c);
	}

	public StickerView(Context c, AttributeSet attrs, int defStyle) {
		super(c, attrs, defStyle);
		init(c);
	}

	/**
	 * Sets up only the selection paint; strokePaint and the buffer stay null until initPaint.
	 */
	private void init(Context c) {
		context = c;
		currentStatus = STATUS_IDLE;
		selectionPaint.setColor(Color.RED);
		selectionPaint.setAlpha(100);
	}

	/**
	 * Allocates once, at the view's current size, which must be positive for Bitmap.createBitmap.
	 * ARGB_4444 uses 2 bytes per pixel: 1080 x 40000 gives 86,400,000 bytes, which is 82 MB after
	 * integer division, so the buffer is tiled. With a 1920-pixel screen, tileCount is then
	 * ceil(40000 / 1920) = 21.
	 */
	private void ensureBuffer() {
		if (bufferBitmap != null) {
			return;
		}
		bufferBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_4444);
		bufferCanvas = new Canvas(bufferBitmap);

		// 位图超过80MB时按屏幕高度分块绘制
		if (bufferBitmap.getByteCount() / (1024 * 1024) > 80) {
			tiled = true;
			tileCount = (int) Math.ceil((double) getHeight()
					/ (ScreenUtils.getScreenHeight(context)));
			LogUtils.i("mBufferBitmap", "num=" + tileCount);
		}
	}

	/**
	 * Replays every action, including those that can no longer be undone, in order, so eraser
	 * strokes clear pixels again after earlier strokes are repainted. It expects bufferBitmap to
	 * exist whenever undoStack does.
	 */
	private void redrawBuffer() {
		if (undoStack != null) {
			bufferBitmap.eraseColor(Color.TRANSPARENT); // 清空画布
			for (DrawAction action : undoStack) {
				action.draw(bufferCanvas);
			} // 遍历重绘UndoStack
			invalidate();
		}
	}

	/**
	 * The history keeps at most MAX_HISTORY_SIZE strokes that can be undone. At the cap, the
	 * oldest one can no longer be undone, but stays at the front of undoStack, so redraws and
	 * saves keep it.
	 */
	private void commitStroke() {
		if (undoStack == null) {
			undoStack = new ArrayList<DrawAction>(MAX_HISTORY_SIZE);
		} else if (undoStack.size() - droppedCount == MAX_HISTORY_SIZE) {
			droppedCount++;
		}
		// 拷贝当前路径和画笔
		Path action = new Path(strokePath);
		Paint p = new Paint(strokePaint);
		// 封装成DrawAction压入堆栈
		PathAction pathAction = new PathAction();
		pathAction.path = action;
		pathAction.paint = p;
		if (strokePoints != null) {
			// Snapshots the shared point list before clearing it for the next stroke.
			pathAction.points = new ArrayList<Point>(strokePoints);
			strokePoints.clear();
			for (int i = 0; i < pathAction.points.size(); i++) {
				LogUtils.i("r",
						"第" + i + "个点="+ pathAction.points.get(i).x + "," + pathAction.points.get(i).y);
			}
		}
		undoStack.add(pathAction);
		// A new stroke discards any redo history.
		if (redoStack != null) {
			redoStack.clear();
		}
		LogUtils.i("mBufferBitmap", "path数量："+undoStack.size());
		// 标识路径可提交
		strokeCommittable = true;
	}

	/**
	 * 绘图变量初始化
	 */
	@SuppressWarnings("deprecation")
	public void initPaint(String color, float Width, int index) {
		// Entering drawing mode here makes onTouchEvent route touches to strokes instead of items.
		// Color.parseColor throws IllegalArgumentException for an unparseable colour string.
		this.setDrawingCacheEnabled(false);// 是否缓存 图片
		drawing = true;
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG); // 初始化画笔，开启抗锯齿和抖动
		strokePaint.setStyle(Paint.Style.STROKE); // 线型
		strokePaint.setFilterBitmap(true);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);

		normalStrokeWidth = ScreenUtils.dip2px(Width); 
		// The eraser is 10 dp wider than the pen; for example, Width 2 gives dip2px(2) for drawing
		// and dip2px(12) for erasing.
		eraserStrokeWidth = ScreenUtils.dip2px(Width + 10);
		strokePaint.setStrokeWidth(normalStrokeWidth);// 宽度
		strokePaint.setColor(Color.parseColor(color));
		eraserXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

		// Has no effect when a buffer already exists, so a later initPaint keeps the existing
		// drawing.
		ensureBuffer();
	}

	public void recycleBuffer() {
		if (bufferBitmap != null) {
			bufferBitmap.recycle();
		}
	}

	/**
	 * Takes the most recent undone action; undoStack is non-null here because only undo fills
	 * redoStack. The history cap is not rechecked, and droppedCount is unchanged.
	 */
	public void redo() {
		int size = redoStack == null ? 0 : redoStack.size();
		if (size > 0) {
			DrawAction action = redoStack.remove(size - 1);
			undoStack.add(action);
			strokeCommittable = true;
			redrawBuffer();
		}
	}

	public void undo() {
		// Counts only undoable entries; for example, 125 entries with droppedCount 5 gives size
		// 120 and removes index 124, the last entry.
		int size = undoStack == null ? 0 : undoStack.size() - droppedCount;
		if (size > 0) {
			DrawAction action = undoStack.remove(droppedCount + size - 1);
			if (redoStack == null) {
				redoStack = new ArrayList<DrawAction>(MAX_HISTORY_SIZE);
			}
			// Undoing the only stroke of an unbroken history leaves nothing drawn, so later eraser
			// strokes are neither drawn nor committed.
			if (size == 1 && droppedCount == 0) {
				strokeCommittable = false;
			}
			redoStack.add(action);
			redrawBuffer();
		}
	}

	public void setScrollView(StickerViewScrollView scrollView) {
		this.scrollView = scrollView;
	}

	/**
	 * Every add method follows one pattern: build the item, fill its fields, init it, deselect the
	 * old current item, select the new one, store it under the next id, repaint and report
	 * selection.
	 */
	public void addImageItem(String url, float x, float y, float scale,
			String fileName, boolean selected) {

		StickerItem item = new StickerItem(getContext());
		item.hint = fileName;
		item.isSelectedFlag = selected;
		item.init(null, this, TYPE_IMAGE, url, x, y, scale, editable);
		if (currentItem != null) {
			currentItem.initialized = false;
		}
		currentItem = item;
		items.put(++itemIdCounter, item);
		invalidate();
		if (selectedListener != null) {
			selectedListener.onSelectionChanged(true);
		}
	}

	public void addIconItem(String url, float x, float y, float scale,
			float width, float height) {

		StickerItem item = new StickerItem(getContext());
		item.iconType = TYPE_ICON;
		item.width = width;
		item.height = height;
		// Created as a shape, with TYPE_ICON recorded in iconType.
		item.init(null, this, TYPE_SHAPE, url, x, y, scale, editable);
		if (currentItem != null) {
			currentItem.initialized = false;
		}
		currentItem = item;
		items.put(++itemIdCounter, item);
		invalidate();
		if (selectedListener != null) {
			selectedListener.onSelectionChanged(true);
		}
	}

	public void addBitmapItem(Bitmap bitmap, String url, float x, int type,
			int subType, String svgType, float y, float scale, float width,
			float height) {

		StickerItem item = new StickerItem(getContext());
		// svgType goes to tag for shapes and to label for bitmaps; other types ignore it.
		if (type == TYPE_SHAPE) {
			item.iconType = subType;
			item.tag = svgType;
		} else if (type == TYPE_BITMAP) {
			item.label = svgType;
		}
		item.width = width;
		item.height = height;
		item.init(bitmap, this, type, url, x, y, scale, editable);
		if (currentItem != null) {
			currentItem.initialized = false;
		}
		currentItem = item;
		items.put(++itemIdCounter, item);
		invalidate();
		if (selectedListener != null) {
			selectedListener.onSelectionChanged(true);
		}
	}

	public void addDecalItem(String url, float x, float y, float scale,
			float width, float height) {

		StickerItem item = new StickerItem(getContext());
		item.iconType = TYPE_DECAL;
		item.width = width;
		item.height = height;
		item.init(null, this, TYPE_SHAPE, url, x, y, scale, editable);
		if (currentItem != null) {
			currentItem.initialized = false;
		}
		currentItem = item;
		items.put(++itemIdCounter, item);
		invalidate();
		if (selectedListener != null) {
			selectedListener.onSelectionChanged(true);
		}
	}

	public void addStampItem(String url, float x, float y, float scale,
			float width, float height) {

		StickerItem item = new StickerItem(getContext());
		item.iconType = TYPE_STAMP;
		item.width = width;
		item.height = height;
		item.init(null, this, TYPE_SHAPE, url, x, y, scale, editable);
		if (currentItem != null) {
			currentItem.initialized = false;
		}
		currentItem = item;
		items.put(++itemIdCounter, item);
		invalidate();
		if (selectedListener != null) {
			selectedListener.onSelectionChanged(true);
		}
	}

	public void addPlainItem(String url, float x, float y, float scale,
			float width, float height) {
		StickerItem item = new StickerItem(getContext());
		item.width = width;
		item.height = height;
		item.init(null, this, TYPE_PLAIN, url, x, y, scale, editable);
		if (currentItem != null) {
			currentItem.initialized = false;
		}
		currentItem = item;
		items.put(++itemIdCounter, item);
		invalidate();
		if (selectedListener != null) {
			selectedListener.onSelectionChanged(true);
		}
	}

	public void addStickerItem(String url, float x, float y, float scale,
			String fileName, boolean selected) {

		StickerItem item = new StickerItem(getContext());
        item.alternateText = fileName;
        item.isSelectedFlag = selected;
        item.init(null, this, TYPE_STICKER, url, x, y, scale, editable);
        if (currentItem != null) currentItem.initialized = false;
        currentItem = item;
        items.put(++itemIdCounter, item);
        invalidate();
        if (selectedListener != null)
            selectedListener.onSelectionChanged(true);
       
	}

	public void addTextItem(String url, float left, String text, boolean black,
			float x, float y) {
		StickerItem item = new StickerItem(getContext());
		item.setContent(text, black);
		// Arguments go in by position: left, x and y fill the slots that the other add methods
		// fill with x, y and scale.
		item.init(null, this, TYPE_TEXT, url, left, x, y, editable);

		if (currentItem != null)
			currentItem.initialized = false;
		currentItem = item;
		items.put(++itemIdCounter, item);

		invalidate();

		if (selectedListener != null)
			selectedListener.onSelectionChanged(true);
		
	}

	/**
	 * Parameters land in fields by position, not by name; for example, imageWidth goes to pivotX
	 * and pivotX goes to hitTarget. The item is never made current and stays unselected, so the
	 * listener is told false.
	 */
	public void addLockedItem(String url, float topLeft, String text, float top,
			float screenWidth, int imageWidth, int location, int hitTarget,
			int pivotX, int pivotY, int paddingLeft) {
		StickerItem item = new StickerItem(getContext());
		item.setContent(text, false);
		// Fields as QianPiActivity.hasStickerAtCursor and FileUtils read them: staff, channel,
		// index in the group, group, group count and the group's slot count.
		item.pivotX = imageWidth;
		item.pivotY = location;
		item.msgIndex = hitTarget;
		item.hitTarget = pivotX;
		item.groupCount = pivotY;
		item.unusedY = paddingLeft;
		item.initialized = false;
		item.init(null, this, TYPE_LOCKED, url, topLeft, top, screenWidth, editable);
		if (currentItem != null)
			currentItem.initialized = false;
		items.put(++itemIdCounter, item);
		invalidate();

		if (selectedListener != null)
			selectedListener.onSelectionChanged(false);
		
	}

	public StickerItem getCurrentItem() {
		return currentItem;
	}

	/**
	 * 清空
	 */
	public void clearItems() {
		// Leaves currentItem and itemIdCounter as they are; new items keep taking higher keys.
		items.clear();
		invalidate();
	}

	public void clearAll() {

		// Clears only the stroke layer and its history; items remain. It does nothing before a
		// buffer exists.
		if (bufferBitmap != null) {
			if (undoStack != null) {
				undoStack.clear();
			}
			if (redoStack != null) {
				redoStack.clear();
			}
			droppedCount = 0;
			strokeCommittable = false;
			bufferBitmap.eraseColor(Color.TRANSPARENT);
			invalidate();
		}

	}

	/**
	 * True from initPaint until finishDrawing.
	 */
	public boolean drawing = false;

	public void finishDrawing() {
		drawing = false;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		currentCanvas = canvas;
		if (bufferBitmap != null) {
			// With a screen height of 1920 and moveDistance 3000, the loop reaches i = 1 (1920 <
			// 3000 < 3840) and draws strips 1920–3840 and 3840–5760. An exact boundary draws one
			// strip, and the last strip's height is the remainder, getHeight() - (i + 1) * 1920.
			// Each strip is copied, drawn and recycled on every frame.
			if (tiled && tileCount > 2) {
				int transY;
				int transY2;
				for (int i = 0; i < tileCount - 1; i++) {

					transY = i * ScreenUtils.getScreenHeight(context);
					transY2 = (i + 1) * ScreenUtils.getScreenHeight(context);
					if (moveDistance == transY) {

						Bitmap mCanvasBitmap = Bitmap.createBitmap(
								bufferBitmap, 0,
								i * ScreenUtils.getScreenHeight(context),
								ScreenUtils.getScreenWidth(context),
								ScreenUtils.getScreenHeight(context));
						canvas.drawBitmap(mCanvasBitmap, 0, i
								* ScreenUtils.getScreenHeight(context), null);
						mCanvasBitmap.recycle();
						break;
					} else if (moveDistance == transY2) {

						if (i == tileCount - 2) {
							Bitmap mCanvasBitmap = Bitmap.createBitmap(
									bufferBitmap, 0, (i + 1)
											* ScreenUtils
													.getScreenHeight(context),
									ScreenUtils.getScreenWidth(context),

									getHeight()
											- (i + 1)
											* ScreenUtils
													.getScreenHeight(context));
							canvas.drawBitmap(mCanvasBitmap, 0, (i + 1)
									* ScreenUtils.getScreenHeight(context), null);
							mCanvasBitmap.recycle();
							break;
						} else {

							Bitmap mCanvasBitmap = Bitmap
									.createBitmap(
											bufferBitmap,
											0,
											((i + 1))
													* ScreenUtils
															.getScreenHeight(context),
											ScreenUtils
													.getScreenWidth(context),
											ScreenUtils
													.getScreenHeight(context));
							canvas.drawBitmap(mCanvasBitmap, 0,
									((i + 1))
											* ScreenUtils
													.getScreenHeight(context),
									null);
							mCanvasBitmap.recycle();
							break;
						}

					} else if (moveDistance > transY
							&& moveDistance < transY2) {

						Bitmap mCanvasBitmap = Bitmap.createBitmap(
								bufferBitmap, 0,
								i * ScreenUtils.getScreenHeight(context),
								ScreenUtils.getScreenWidth(context),
								ScreenUtils.getScreenHeight(context));
						canvas.drawBitmap(mCanvasBitmap, 0, i
								* ScreenUtils.getScreenHeight(context), null);
						mCanvasBitmap.recycle();

						if (i == tileCount - 2) {

							Bitmap mCanvasBitmap2 = Bitmap.createBitmap(
									bufferBitmap, 0, (i + 1)
											* ScreenUtils
													.getScreenHeight(context),
									ScreenUtils.getScreenWidth(context),
									getHeight()
											- (i + 1)
											* ScreenUtils
													.getScreenHeight(context));
							canvas.drawBitmap(mCanvasBitmap2, 0, (i + 1)
									* ScreenUtils.getScreenHeight(context), null);
							mCanvasBitmap2.recycle();
							break;
						} else {

							Bitmap mCanvasBitmap2 = Bitmap
									.createBitmap(
											bufferBitmap,
											0,
											(i + 1)
													* ScreenUtils
															.getScreenHeight(context),
											ScreenUtils
													.getScreenWidth(context),
											(ScreenUtils
													.getScreenHeight(context)));
							canvas.drawBitmap(mCanvasBitmap2, 0, (i + 1)
									* ScreenUtils.getScreenHeight(context), null);
							mCanvasBitmap2.recycle();
							break;
						}
					}
				}
			} else {
				canvas.drawBitmap(bufferBitmap, 0, 0, null);
			}
		}
		// Items added later draw over earlier ones.
		for (Integer ii : items.keySet()) {
			items.get(ii).draw(canvas);
		}
	}

	// 点是否在sticker内
	private boolean isPointInItem(StickerItem item, float x, float y) {
		// Rotates the touch point back by the item's rotation around the bounds' centre, so an
		// axis-aligned contains test works on a rotated item.
		tmpPoint.set((int) x, (int) y);
		RectUtil.rotatePoint(tmpPoint, item.paddedBounds.centerX(),
				item.paddedBounds.centerY(), -item.rotation);
		return item.paddedBounds.contains(tmpPoint.x, tmpPoint.y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!enabled) {
			return false;
		}
		if (locked) {
			return false;
		}

		// The default View handling runs first, and its result is the starting value of handled.
		boolean handled = super.onTouchEvent(event);

		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (drawing) {
				if (strokePoints != null) {
					strokePoints.clear();
				} else {
					strokePoints = new ArrayList<Point>();
				}
				prevX = x;
				prevY = y;
				Point p = new Point((int) x, (int) y);
				strokePoints.add(p);
				// 创建路径
				if (strokePath == null) {
					strokePath = new Path();
				}
				strokePath.moveTo(x, y);
				// 如果当前的Item在选中状态，取消其选中状态
				if (currentItem != null && currentItem.initialized) {
					currentItem.initialized = false;
				}
				return true;
			}
			downTouchX = event.getX();
			downTouchY = event.getY();
			downTime = System.currentTimeMillis();
			// The loop does not stop at a hit, so a later item that also matches replaces
			// currentItem; the item drawn on top wins.
			for (Integer y1 : items.keySet()) {
				StickerItem item = items.get(y1);
				if (item.topLeftTouch.contains(x, y)) {

					item.anchor = 1;

					if (currentItem != null)
						currentItem.initialized = false;
					currentItem = item;
					item.initialized = true;
					// Handles on text, sticker and image items move the item; handles on other
					// types scale it.
					if (item.type == TYPE_TEXT || item.type == TYPE_STICKER
							|| item.type == TYPE_IMAGE) {
						currentStatus = STATUS_MOVE;
					} else {
						currentStatus = STATUS_SCALE;
					}
					lastX = x;
					lastY = y;
					handled = true;
				} else if (item.bottomRightTouch.contains(x, y)) {

					item.anchor = 4;

					if (currentItem != null)
						currentItem.initialized = false;
					currentItem = item;
					item.initialized = true;
					if (item.type == TYPE_TEXT || item.type == TYPE_STICKER
							|| item.type == TYPE_IMAGE) {
						currentStatus = STATUS_MOVE;
					} else {
						currentStatus = STATUS_SCALE;
					}
					lastX = x;
					lastY = y;
					handled = true;
				} else if (item.topRightTouch != null
						&& item.topRightTouch.contains(x, y)) {

					item.anchor = 2;
					if (currentItem != null)
						currentItem.initialized = false;
					currentItem = item;
					item.initialized = true;
					if (item.type == TYPE_TEXT || item.type == TYPE_STICKER
							|| item.type == TYPE_IMAGE) {
						currentStatus = STATUS_MOVE;
					} else {
						currentStatus = STATUS_SCALE;
					}
					lastX = x;
					lastY = y;
					handled = true;
				} else if (item.bottomLeftTouch != null) {
					if (item.bottomLeftTouch.contains(x, y)) {
						item.anchor = 3;
						if (currentItem != null)
							currentItem.initialized = false;
						currentItem = item;
						item.initialized = true;
						if (item.type == TYPE_TEXT || item.type == TYPE_STICKER
								|| item.type == TYPE_IMAGE) {
							currentStatus = STATUS_MOVE;
						} else {
							currentStatus = STATUS_SCALE;
						}
						lastX = x;
						lastY = y;
						handled = true;
					}
				}

				// Runs even after a handle hit, and then resets the status to STATUS_MOVE.
				if (isPointInItem(item, x, y)) {

					if (currentItem != null)
						currentItem.initialized = false;
					currentItem = item;
					if (item != null) {
						// A locked item becomes currentItem but is left unselected, and the
						// remaining items are not tested.
						if (item.type == TYPE_LOCKED) {
							return false;
						}
					}
					currentItem.initialized = true;
					currentStatus = STATUS_MOVE;
					lastX = x;
					lastY = y;

					if (!CheckUtils.isHuaWei()) {
						invalidate();
					}

					handled = true;
				}
			}
			// 点击空白处时取消选中
			if (!handled && currentItem != null && currentStatus == STATUS_IDLE) {
				currentItem.initialized = false;
				currentItem = null;
				invalidate();
				if (selectedListener != null) {
					selectedListener.onSelectionChanged(false);
				}
				if (scrollView != null) {
					scrollView.setNeedScroll(true);
				}
			} else {
				// While a non-locked item is held, the scroll container is stopped so the drag
				// moves the item.
				if (currentItem != null && currentItem.type != TYPE_LOCKED) {
					if (scrollView != null) {
						scrollView.setNeedScroll(false);
					}
				}
				if (selectedListener != null) {
					if (currentItem != null && currentItem.type != TYPE_LOCKED) {
						selectedListener.onSelectionChanged(true);
					}
				}
			}
			return handled;
		case MotionEvent.ACTION_MOVE:
			// 已进入绘制状态，调整路径并提交缓冲区
			if (drawing) {
				if (strokePoints == null) {
					strokePoints = new ArrayList<Point>();
				}

				Point p = new Point((int) x, (int) y);
				strokePoints.add(p);
				// 调整路径 贝塞尔曲线
				strokePath.quadTo(prevX, prevY, (x + prevX) / 2,
						(y + prevY) / 2);

				if (bufferBitmap == null) {
					ensureBuffer(); // 确保缓冲可用 重新创建
				}
				if (drawMode == DrawMode.ERASER && !strokeCommittable) {
					return true; // 橡皮模式，并且上一个路径没有提交，此次绘制无效
				}
				// 绘制在缓冲位图上
				bufferCanvas.drawPath(strokePath, strokePaint);

				// 触发重绘
				invalidate();
				prevX = x;
				prevY = y;
				return true;
			}
			// 非绘制状态，执行选中元素移动
			if (currentStatus == STATUS_MOVE) {

				float dx = x - lastX;
				float dy = y - lastY;

				if (currentItem != null && currentItem.type != TYPE_LOCKED) {
					// The delta is measured from the previous event, not from the down point.
					currentItem.move(dx, dy);
					invalidate();
				}
				lastX = x;
				lastY = y;
				return true;
			}
			if (currentStatus == STATUS_SCALE) {
				float dx = x - lastX;
				float dy = y - lastY;
				if (currentItem != null && currentItem.type != TYPE_LOCKED) {
					currentItem.scale(lastX, lastY, dx, dy);
					invalidate();
				}
				lastX = x;
				lastY = y;
			}
			return true;
		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (drawing) {
				// 上一个路径已提交，提交此次绘制
				if (drawMode == DrawMode.DRAW || strokeCommittable) {
					commitStroke();
				}

				// Resetting lets the next moveTo start a new path, now that commitStroke has
				// copied this one.
				strokePath.reset();
				return false;
			}
			// 非绘制状态，处理Item动作
			currentStatus = STATUS_IDLE;
			if (currentItem == null) {
				return false;
			}
			// Only visible text items, stickers and images produce tap callbacks.
			if (!((currentItem.type == StickerView.TYPE_TEXT && currentItem.visible)
					|| currentItem.type == StickerView.TYPE_STICKER
					|| currentItem.type == StickerView.TYPE_IMAGE)) {
				return false;
			}
			upX = event.getX();
			upY = event.getY();
			float xMove = Math.abs(downTouchX - upX);
			float yMove = Math.abs(downTouchY - upY);
			long timeDiff = System.currentTimeMillis() - downTime;
			// A tap moves no more than 20 pixels on each axis within 200 ms; for example, 15
			// pixels in 150 ms is a tap, but 25 pixels is not.
			if (!(xMove > 20 || yMove > 20 || timeDiff > 200)) { // 组件是激活状态，且是点击动作，需要通知Tap
				if (selectedListener != null) {
					if (currentItem.type == TYPE_TEXT) {
						selectedListener.onStickerTextTap(currentItem);
					} else if (currentItem.type == TYPE_STICKER) {
						selectedListener.onStickerAction(currentItem);
					} else {
						selectedListener.onStickerTap(currentItem);
					}
				}
			}
			return false;
		}
		return handled;
	}

	/**
	 * 重绘
	 */
	public void refresh() {

		invalidate();
	}

	/**
	 * Programmatic counterpart of the drawing ACTION_DOWN, except that it leaves item selection
	 * alone.
	 */
	public void startStroke(float startX, float startY) {

		if (strokePoints != null) {
			strokePoints.clear();
		} else {
			strokePoints = new ArrayList<Point>();
		}
		prevX = startX;
		prevY = startY;
		Point p = new Point((int) startX, (int) startY);
		strokePoints.add(p);
		// 创建路径
		if (strokePath == null) {
			strokePath = new Path();
		}
		strokePath.moveTo(startX, startY);

	}

	/**
	 * Joins points with straight segments, whereas touch drawing uses quadratic curves. It needs
	 * strokePaint from initPaint.
	 */
	public void addStrokePoint(float nextX, float nextY, boolean isStartPoint) {

		if (strokePath == null) {
			strokePath = new Path();
		}
		if (strokePoints == null) {
			strokePoints = new ArrayList<Point>();
		}
		Point p = new Point((int) nextX, (int) nextY);
		strokePoints.add(p);
		if (isStartPoint) {
			strokePath.moveTo(nextX, nextY);
		} else {
			strokePath.lineTo(nextX, nextY);
		}

		if (bufferBitmap == null) {
			ensureBuffer(); // 确保缓冲可用 重新创建
		}
		if (drawMode == DrawMode.ERASER && !strokeCommittable) {
			return; // 橡皮模式，并且上一个路径没有提交，此次绘制无效
		}
		// 绘制在缓冲位图上
		bufferCanvas.drawPath(strokePath, strokePaint);
		invalidate();
		prevX = nextX;
		prevY = nextY;
	}

	/**
	 * Needs strokePath, so startStroke or addStrokePoint must have run first.
	 */
	public void finishStroke() {

		if (drawMode == DrawMode.DRAW || strokeCommittable) {
			commitStroke();
		}
		strokePath.reset();

	}

	public void replayEntity(QPEntity mEntity) {
		// Puts the view in drawing mode with a fresh paint; finishDrawing ends that mode at the
		// end of the replay.
		initPaint("#ff0000", 2.0f, 10);
		for (QPEntity.Line line : mEntity.lines) {
			// Locale.ROOT keeps '.' as the decimal separator, so Float.valueOf can parse the
			// formatted text.
			DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
			// The recording's width over this screen's width, rounded to two decimals; for
			// example, 1440 over 1080 gives 1.33, so x = 720 maps to about 541.35. A device_width
			// below half a percent of the screen width formats to 0.
			float screenW = Float.valueOf(df.format(Float
					.valueOf(line.device_width)
					/ ScreenUtils.getScreenWidth(context)));
			setHuaBanColor(Color.parseColor(line.color));
			// For drawing, the mode is set before the width so setHuaBanSize2 has the last word.
			// For erasing, the size is stored first so the mode switch applies it.
			if (line.type == 0) {
				setHuaBanMode(StickerView.DrawMode.DRAW);
				setHuaBanSize2(Float.valueOf(line.width) / screenW);
			} else {
				setEraserSize(Float.valueOf(line.width) / screenW);
				setHuaBanMode(StickerView.DrawMode.ERASER);
			}
			for (QPEntity.Point p : line.points) {

				if (p.is_start) {
					startStroke(Float.valueOf(p.x) / screenW,
							Float.valueOf(p.y) / screenW);
				} else if (p.is_end) {
					finishStroke();
				} else {
					addStrokePoint(Float.valueOf(p.x) / screenW,
							Float.valueOf(p.y) / screenW, false);
				}
			}
		}
		finishDrawing();

	}

	/**
	 * Takes pixels directly, with no dp conversion, and writes the paint width even in eraser
	 * mode.
	 */
	public void setHuaBanSize2(float best) {
		strokePaint.setStrokeWidth(best);
		normalStrokeWidth = best;
	}

	/** redo、undo 的回调接口 */
	public interface UndoRedoListener {
		void onUndoRedoStatusChanged();
	}

	/**
	 * Returns the live map, so changes to it affect what onDraw and touch handling see.
	 */
	public LinkedHashMap<Integer, StickerItem> getBank() {

		return items;
	}

	/**
	 * Does not invalidate; the new offset is used at the next onDraw.
	 */
	public void setMoveDistance(int moveDistance) {
		this.moveDistance = moveDistance;
	}

	public Bitmap getmBufferBitmap() {
		return bufferBitmap;
	}

	public void setOnIsSelectedItemListener(
			OnStickerSelectedListener selectedListener) {
		this.selectedListener = selectedListener;
	}

	public void setZFStatus(boolean b) {
		this.locked = b;
	}

}
