/*
 * Implements a draggable, collapsible whiteboard toolbar. The toolbar offers mouse, finger, pen,
 * text, shape and eraser tools. A tap selects a tool: it updates the icons, pushes the choice into
 * the WhiteBoradConfig and GlobalToolsType singletons, and opens the shared paint popup, whose
 * callbacks write color, width and style back into those singletons. Touch handling tells a tap
 * from a drag; drags move the bar through RelativeLayout margins and record its position as a
 * ratio of the parent's free space, so onLayout can re-place it when the parent changes size.
 * Collapse and expand are step animations that re-post themselves, sliding icons by top margin and
 * alpha until they reach a target.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talmeno.common.GlobalToolsType;
import com.talmeno.common.ToolsFormType;
import com.talmeno.common.ToolsPenType;
import com.talmeno.common.ToolsType;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.SharePadMgr;
import com.talmeno.manage.WhiteBoradConfig;
import com.zalnotra.R;
import com.zalnotra.customcolor.CustomPickerPopupWindow;
import com.zalnotra.painttools.PaintToolsResourceData;
import com.zalnotra.painttools.ToolsPaintPopupWindow;
import com.zalnotra.painttools.ToolsPaintType;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.AliYunBuryingPoint;
import com.zalnotra.utils.ColorConversionUtil;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolsView extends LinearLayout{
	public ImageView iv_default;
	public ImageView iv_finger;
	public ImageView iv_pen;
	public ImageView iv_font;
	public ImageView iv_form;
	public ImageView iv_eraser;
	public ImageView iv_top_arrow;
	public Context mContext;
	public View view_line;
	public ToolsPaintPopupWindow mToolsPaintPopupWindow;
	public boolean isShow = true;
	public RelativeLayout.LayoutParams layoutParams;
	public boolean isIvFinger;
	public ToolsType mToolsType = ToolsType.defaule;
	/**
	 * Icons in hit-test order; onTouchEvent dispatches a tap to the first icon whose screen bounds
	 * contain it.
	 */
	public ArrayList<ImageView> iv_arr;

	/**
	 * Parent bounds seen at the last layout pass; onLayout compares against them to detect that
	 * the parent moved or resized.
	 */
	public int right;
	public int left;
	public int top;
	public int bottom;

	/**
	 * Margins saved when the bar is dismissed; only read by showToolsView, where both being 0
	 * means the bar still needs its docked default position.
	 */
	public int lastShowLeft;
	public int lastShowTop;

	public int parentViewWidth;
	public int parentViewHeight;
	public int toolsViewWidth;
	public int toolsViewHeight;

	/**
	 * Measured size and position ratios stored by the last drag; onLayout multiplies the ratios by
	 * the parent's new free space.
	 */
	public int width;
	public int height;

	public float ratioW;
	public float ratioH;

	public ViewGroup parentView ;

	public LinearLayout tools_form_all;//未使用
	/**
	 * Custom pen icon chosen in the paint popup; 0 means changeToolsType falls back to the default
	 * selected pen drawable.
	 */
	public int penResource = 0;
	public int shapeResource = 0;

	/**
	 * Gap kept between the bar and the parent edges while dragging and when docked; set in
	 * initData.
	 */
	public int margin = 0;

	public int viewHeight;//收起时测得的本视图高度
	/**
	 * Makes sure the parent-scroll step in onOpenViewAnim starts at most once per expansion;
	 * onStartAnim clears it when expanding.
	 */
	public boolean isParentViewTopMargin;

	public interface OnSelectToolListener {
		void onSelectToolDefault();
	}

	public interface OnSelectedToolsListener {
		void onSeledted(boolean isCheck);
	}

	public OnSelectToolListener listener;

	public OnSelectedToolsListener onSelectedToolsListener;

	public ToolsView(Context context) {
		this(context, null);
	}

	public ToolsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater.from(mContext).inflate(R.layout.tk_item_tools, this,
				true);
		tools_form_all = (LinearLayout) findViewById(R.id.ll_tools_all);//未使用
		iv_default = (ImageView) findViewById(R.id.tool_default);
		iv_finger = (ImageView) findViewById(R.id.tool_finger);
		iv_pen = (ImageView) findViewById(R.id.tools_pen);
		iv_font = (ImageView) findViewById(R.id.tools_font);
		iv_form = (ImageView) findViewById(R.id.tools_form);
		iv_eraser = (ImageView) findViewById(R.id.tools_eraser);
		iv_top_arrow = (ImageView) findViewById(R.id.iv_top_arrows);
		view_line = findViewById(R.id.view_line);
		iv_arr = new ArrayList<>(Arrays.asList(iv_default, iv_finger, iv_pen,iv_font,iv_form,iv_eraser,iv_top_arrow));
		// The bar starts hidden; showToolsView only makes it visible after checking room state.
		setVisibility(INVISIBLE);
		initData();
	}

	private void setDefaultColor(){
	}

	private void changeUserColor(String color) {// 改变用户颜色
		TKRoomManager.getInstance().changeUserProperty(TKRoomManager.getInstance().getMySelf().getPeerId(),
				RoomPubMsgToIdUtil.getInstance().getToAll(),
				"primaryColor", color);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// The parent's bounds are read here, not this view's own l/t/r/b, so only changes to the
		// parent trigger re-placement.
		final ViewGroup viewGroup = (ViewGroup) getParent();

		//父布局位置或尺寸变化时，按比例重新定位
		if(left != viewGroup.getLeft() || top != viewGroup.getTop()
				|| right != viewGroup.getRight() || bottom != viewGroup.getBottom()){
			// Posted so that the margin change runs after the current layout pass instead of
			// inside it.
			post(new Runnable() {
				@Override
				public void run() {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
					// Example: with parent width 1000, bar width 100 and ratioW 0.5, leftMargin
					// becomes 450; if the parent grows to 1200 it becomes 550, keeping the bar at
					// the same relative spot.
					params.leftMargin = (int) ((viewGroup.getRight()-viewGroup.getLeft() - width) * ratioW);
					params.topMargin =  (int) ((viewGroup.getBottom()-viewGroup.getTop() - height) * ratioH);
					setLayoutParams(params);
				}
			});
		}

		left = viewGroup.getLeft();
		top = viewGroup.getTop();
		right = viewGroup.getRight();
		bottom = viewGroup.getBottom();



	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if(parentView == null){
			parentView = (ViewGroup) getParent();
		}

		// Drag limits come from the parent's current size, read on every event.
		int maxWidth = parentView.getWidth();
		int maxHeight = parentView.getHeight();

		int x = (int) event.getRawX();
		int y = (int) event.getRawY();

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			startClickTime = System.currentTimeMillis();
			tempRawX = (int) event.getRawX();
			tempRawY = (int) event.getRawY();
			break;

		case MotionEvent.ACTION_UP:

			// A tap means the finger moved under 5 px on both axes and was held under 200 ms;
			// anything else is treated only as a drag.
			float deltaX = Math.abs(event.getRawX() - tempRawX);
			float deltaY = Math.abs(event.getRawY() - tempRawY);
			//判断点击事件
			if(deltaX < 5&& deltaY < 5) {
				long clickDuration = System.currentTimeMillis() -startClickTime;
				Log.d("Yi","ACTION_UP clickDuration"+clickDuration);
				if(clickDuration <200){

					// The hit test uses raw screen coordinates, so it works even though this view,
					// not the icon, receives the event.
					for(ImageView imageView : iv_arr){
						if(inRangeOfView(imageView,event)){
							onClick(imageView);
							break;
						}
					}
				}
			}
			// 抬起后继续按移动处理最后的位移

		case MotionEvent.ACTION_MOVE:
			// On ACTION_UP this runs after the tap check, applying any movement since the last
			// MOVE event.
			Log.d("Yi", "ACTION_MOVE ");

			// The offset is measured from the last event position, which is then updated, so each
			// event moves the bar only by its own step.
			int dx = x - tempRawX;
			int dy = y - tempRawY;
			int l = getLeft() + dx;
			int t = getTop() + dy;
			tempRawX = x;
			tempRawY = y;
			// Clamp to the margin on the left and top first, then to the right and bottom.
			// Example: parent 1000 wide, bar 80, margin 4, proposed l 950 gives r 1030 ≥ 996, so l
			// becomes 916. When the parent is too small, the right and bottom clamp wins.
			if (l <= margin) {
				l = margin;
			}

			if (t <= margin) {
				t = margin;
			}

			int r = l + getWidth();
			int b = t + getHeight();
			if (r >= maxWidth-margin) {
				l = maxWidth - getWidth() - margin;
			}

			if (b >= maxHeight-margin) {
				t = maxHeight - getHeight() - margin;
			}

			setLayoutParams(l,t);
			break;

		default:

			break;
		}
		// Always consumes the event so that later MOVE and UP events of the same gesture keep
		// arriving here.
		return true;
	}
	/**
	 * Tap detection state. tempRawX/Y also serve as the previous position for drag deltas.
	 */
	public long startClickTime = 0L;
	public int tempRawX = 0;
	public int tempRawY = 0;


	/**
	 * Bounds are inclusive, so a touch exactly on an icon's edge counts as inside it.
	 */
	private boolean inRangeOfView(View view, MotionEvent ev){
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		if(ev.getRawX() < x || ev.getRawX() > (x + view.getWidth()) || ev.getRawY() < y || ev.getRawY() > (y + view.getHeight())){
			return false;
		}
		return true;
	}


	private void initData() {
		// The scaled edge margin is 5 units on tablets and 4 otherwise.
		margin = com.zalnotra.tools.ScreenScale.getScaleValueByWidth(Tools.isPad(mContext)?5:4);
		initPop();
		// Only role 2 or 98 get an initial tool selection and the room's hide-tool settings
		// applied; other roles keep the inflated defaults.
		if (TKRoomManager.getInstance().getMySelf().getRole() == 2 || TKRoomManager.getInstance().getMySelf().getRole() == 98) {

			if (RoomControler.isSelectMouse() && !RoomControler.isHiddenMouse()) {
				selectToolDefault();
			} else {
				selectToolPen();
			}
			isShowEraser();

			if (RoomControler.isHiddenMouse()) {
				iv_default.setVisibility(View.GONE);
			}

			if (RoomControler.isHiddenShapeTool()) {
				iv_form.setVisibility(View.GONE);
			}

			if (RoomControler.isHiddenFontSize()) {
				iv_font.setVisibility(View.GONE);
			}
		}

		// The finger tool exists only for role 2 or 98; isIvFinger records this so the animations
		// skip the finger icon for other roles.
		if (TKRoomManager.getInstance().getMySelf().getRole() == 2 || TKRoomManager.getInstance().getMySelf().getRole() == 98) {
			isIvFinger = true;
			iv_finger.setVisibility(View.VISIBLE);
		}else {
			iv_finger.setVisibility(View.GONE);
			isIvFinger = false;
		}

		// Registers mSelectMouseListener so that mouse/pen switches made on the whiteboard also
		// update this toolbar.
		SharePadMgr.getInstance().setSelectMouseListener(
				mSelectMouseListener);
	}

	public SharePadMgr.SelectMouseListener mSelectMouseListener = new SharePadMgr.SelectMouseListener() {// 白板切换鼠标/画笔时同步工具栏

		@Override
		public void selectMouse(boolean isMouse) {
			if (isMouse) {
				selectToolDefault();
				// When the bar is collapsed, only the active tool stays on screen. Switching here
				// swaps which single icon shows, placing it at the scaled 9-unit top margin with
				// full alpha so it matches a selected icon.
				if (!isShow && iv_default.getVisibility() != View.VISIBLE) {
					LinearLayout.LayoutParams toolsParams        = (LinearLayout.LayoutParams)iv_default.getLayoutParams();
					toolsParams.topMargin = ScreenScale.getScaleValueByWidth(9);
					iv_default.setLayoutParams(toolsParams);
					iv_default.setAlpha(1.0f);
					iv_default.setVisibility(VISIBLE);
					iv_finger.setVisibility(GONE);
					iv_pen.setVisibility(GONE);
					iv_font.setVisibility(GONE);
					iv_form.setVisibility(GONE);
					iv_eraser.setVisibility(GONE);
				}
			} else {
				if (!isShow && iv_pen.getVisibility() != View.VISIBLE) {
					LinearLayout.LayoutParams toolsPenParams        = (LinearLayout.LayoutParams)iv_pen.getLayoutParams();
					toolsPenParams.topMargin = ScreenScale.getScaleValueByWidth(9);
					iv_pen.setLayoutParams(toolsPenParams);
					iv_pen.setAlpha(1.0f);
					iv_pen.setVisibility(VISIBLE);
					iv_finger.setVisibility(GONE);
					iv_default.setVisibility(GONE);
					iv_font.setVisibility(GONE);
					iv_form.setVisibility(GONE);
					iv_eraser.setVisibility(GONE);
				}
				// setToolPenColor runs after selectToolPen because it only acts when the current
				// type is pen.
				selectToolPen();
				setToolPenColor();
			}
		}
	};

	private void selectToolFinger() {
		changeToolsType(ToolsType.finger);
		WhiteBoradConfig.getsInstance().setHideDraw(false);
		WhiteBoradConfig.getsInstance().setVisibilityTop(true);
	}

	public void selectToolDefault() {
		changeToolsType(ToolsType.defaule);
		WhiteBoradConfig.getsInstance().setVisibilityTop(true);
		if (TKRoomManager.getInstance().getMySelf().getRole() == 2 && listener != null) {
			listener.onSelectToolDefault();
		}
	}

	public void selectToolPen() {
		changeToolsType(ToolsType.pen);
		WhiteBoradConfig.getsInstance().setVisibilityTop(true);
		WhiteBoradConfig.getsInstance().setHideDraw(false);
	}

	/**
	 * Republishes the popup's selected color as primaryColor only if the user already has that
	 * property, the pen is active, and the popup's color string differs from the stored one. This
	 * avoids a redundant property broadcast. Relies on initPop having created the popup.
	 */
	public void setToolPenColor() {
		ConcurrentHashMap<String, Object> mProperty =
				TKRoomManager.getInstance().getMySelf().getProperties();
		if (mProperty.containsKey("primaryColor")) {
			if (mToolsType == ToolsType.pen) {
				if (!mToolsPaintPopupWindow.getSelectedColorString().equals(mProperty.get("primaryColor"))) {
					GlobalToolsType.global_pencolor = PaintToolsResourceData.getSelectColor();
					changeUserColor(PaintToolsResourceData.getSelectColorString());
				}
			}
		}
	}

	/**
	 * Every icon is first reset to its unselected drawable, then only the chosen one is
	 * highlighted, so exactly one icon looks selected. Listeners learn only whether the new type
	 * is the mouse.
	 */
	private void changeToolsType(ToolsType toolsType) {
		mToolsType = toolsType;
		if (onSelectedToolsListener != null) {
			onSelectedToolsListener.onSeledted(mToolsType == ToolsType.defaule);
		}
		WhiteBoradConfig.getsInstance().setToolsType(toolsType);
		GlobalToolsType.global_type = toolsType;
		iv_default.setImageResource(R.drawable.tk_tools_mouse_default);
		iv_finger.setImageResource(R.drawable.purple_finger_default);
		iv_pen.setImageResource(R.drawable.tk_tools_pen_default);
		iv_font.setImageResource(R.drawable.tk_tools_text_default);
		iv_form.setImageResource(R.drawable.tk_tools_juxing_default);
		iv_eraser.setImageResource(R.drawable.tk_tools_xiangpi_default);
		
		switch (toolsType) {
		case defaule:
			iv_default.setImageResource(R.drawable.tk_tools_mouse_selected);
			break;
		case finger:
			iv_finger.setImageResource(R.drawable.purple_finger_press);
			break;
		case pen:
			// A pen style picked in the popup (penResource) replaces the generic selected pen
			// icon; shapeResource plays the same role for shapes.
			if (penResource == 0) {
				iv_pen.setImageResource(R.drawable.tk_tools_pen_selected);
			}else {

				iv_pen.setImageResource(penResource);
			}
			break;
		case form:
			if (shapeResource == 0) {
				iv_form.setImageResource(R.drawable.tk_tools_juxing_selected);
			}else {
				iv_form.setImageResource(shapeResource);
			}
			break;
		case eraser:
			iv_eraser.setImageResource(R.drawable.tk_tools_xiangpi_selected);
			break;
		case font:
			iv_font.setImageResource(R.drawable.tk_tools_text_selected);
			break;
		default:
			break;
		}
	}

	public void showTools(boolean isShow) {
		// Before showing or hiding, a bar that is not visible gets a fresh tool: pen when class
		// has begun and the room does not preselect the mouse, otherwise the mouse.
		if (getVisibility() != View.VISIBLE) {
			if (!RoomControler.isSelectMouse() && RoomSession.isClassBegin) {
				selectToolPen();
			} else {
				selectToolDefault();
			}
		}
		if (isShow) {
			showToolsView();
		} else {
			dismissToolsView();
		}

		if (mToolsType == ToolsType.defaule) {
			WhiteBoradConfig.getsInstance().setHideDraw(false);
		} else {
			WhiteBoradConfig.getsInstance().setHideDraw(false);
		}
	}

	private void showToolsView() {
		// Roles below 0, 6 and 98 never see the bar; it is set GONE and nothing else changes.
		if (TKRoomManager.getInstance().getMySelf().getRole() < 0
				|| TKRoomManager.getInstance().getMySelf().getRole() == 6
				|| TKRoomManager.getInstance().getMySelf().getRole() == 98) {
			setVisibility(View.GONE);
			return;
		}

		// Returns without changes before class begins or when already visible, so repeated calls
		// do not reset position or size.
		if (!RoomSession.isClassBegin) {
			return;
		}
		if (getVisibility() == View.VISIBLE) {
			return;
		}
		parentViewWidth = ((ViewGroup) getParent()).getWidth();
		if (lastShowTop == 0 && lastShowLeft == 0) {//初始化位置 右侧中间
			setDefaultLayout();
		}
		// Measured size is cached for getToolsViewWidth/Height and reflects the last measure pass
		// before the visibility change.
		toolsViewWidth = getMeasuredWidth();
		toolsViewHeight = getMeasuredHeight();
		WhiteBoradConfig.getsInstance().setToolsType(mToolsType);
		setVisibility(View.VISIBLE);
	}

	private void dismissToolsView() {
		// Keeps the current margins so the next showToolsView knows the bar was placed before and
		// skips docking it to the default spot.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
		lastShowLeft = lp.leftMargin;
		lastShowTop = lp.topMargin;

		setVisibility(GONE);
		// Hiding also resets the tool with the same rule as showTools, and dismissPop closes any
		// open paint or color popup.
		if (!RoomControler.isSelectMouse() && RoomSession.isClassBegin) {
			selectToolPen();
		} else {
			selectToolDefault();
		}
		dismissPop();
	}

	private void setDefaultLayout() {
		// Docks the bar to the parent's right edge, vertically centered; drags later remove these
		// rules and switch to explicit margins.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.rightMargin = margin;
		setLayoutParams(lp);
	}

	public void dismissPop() {
		if (mToolsPaintPopupWindow != null) {
			mToolsPaintPopupWindow.cleanDate();
			mToolsPaintPopupWindow.dismisspop();
		}
		// Closing the popup also resets the pen style to fountain pen in the shared config,
		// whether or not a popup existed.
		WhiteBoradConfig.getsInstance().setmToolsPenType(ToolsPenType.fountainPen);
		if(CustomPickerPopupWindow.getInstance().isShowing()) {
			CustomPickerPopupWindow.getInstance().dismiss();
		}
	}

	private void initPop() {
		// Saved widths and custom colors are loaded first because the lines below read selectColor
		// and the saved width index.
		PaintToolsResourceData.getPaintSaveWidth(mContext);
		PaintToolsResourceData.getCustomColorList(mContext);
		WhiteBoradConfig.getsInstance().setmToolsPenColor(PaintToolsResourceData.selectColor);
		WhiteBoradConfig.getsInstance().setmToolsPenType(ToolsPenType.fountainPen);
		WhiteBoradConfig.getsInstance().setmToolsFormType(ToolsFormType.hollow_rectangle);

		GlobalToolsType.global_pencolor = PaintToolsResourceData.selectColor;
		// Role 2 gets a fixed pen size of 12 when the room asks for the default size; everyone
		// else uses the saved width from paintWidthValues.
		if (TKRoomManager.getInstance().getMySelf().getRole() == 2 && RoomControler.paintPenSizeDefault()) {
			GlobalToolsType.global_pensize = 12;
		}else {
			GlobalToolsType.global_pensize = PaintToolsResourceData.paintWidthValues[PaintToolsResourceData.saveWidthPenPos];
		}

		// Announces the starting pen color to everyone as the user's primaryColor property, in hex
		// form.
		changeUserColor(ColorConversionUtil.colorTo16(PaintToolsResourceData.selectColor));
		mToolsPaintPopupWindow = new ToolsPaintPopupWindow(mContext, true,
				true, 1);
		mToolsPaintPopupWindow
				.setOnToolsListener(new ToolsPaintPopupWindow.ToolsPaintListener() {

					@Override
					public void selectedPaintType(ToolsPaintType paintType) {
						// 画图工具样式切换
						if (mToolsPaintPopupWindow.toolsType == ToolsType.pen) {
							WhiteBoradConfig.getsInstance().setmToolsPenType(getPenType(paintType));
							GlobalToolsType.global_pentype = getPenType(paintType);
						} else {
							WhiteBoradConfig.getsInstance().setmToolsFormType(getFormType(paintType));
							GlobalToolsType.global_formtype = getFormType(paintType);
						}
					}

					@Override
					public void selectedColor(int color) {
						// 画图颜色切换

						if (mToolsPaintPopupWindow.toolsType == ToolsType.pen) {
							WhiteBoradConfig.getsInstance().setmToolsPenColor(color);
							GlobalToolsType.global_pencolor = color;
							changeUserColor(ColorConversionUtil.colorTo16(color));
						} else if (mToolsPaintPopupWindow.toolsType == ToolsType.font) {
							WhiteBoradConfig.getsInstance().setmToolsFontColor(color);
							GlobalToolsType.global_fontcolor = color;
						} else if (mToolsPaintPopupWindow.toolsType == ToolsType.form) {
							WhiteBoradConfig.getsInstance().setmToolsFormColor(color);
							GlobalToolsType.global_formcolor = color;
						}
						PaintToolsResourceData.selectColor = color;
						PaintToolsResourceData.savePaintColor(mContext);
					}

					@Override
					public void paintWidth(int width) {
						// 画图粗细切换
						if (mToolsPaintPopupWindow.toolsType == ToolsType.pen) {
							WhiteBoradConfig.getsInstance().setmToolsPenProgress(width);
							GlobalToolsType.global_pensize = width;
						} else if (mToolsPaintPopupWindow.toolsType == ToolsType.font) {
							WhiteBoradConfig.getsInstance().setmToolsFontSize(width);
							GlobalToolsType.global_fontsize = width;
						} else if (mToolsPaintPopupWindow.toolsType == ToolsType.form) {
							WhiteBoradConfig.getsInstance().setmToolsFormWidth(width);
							GlobalToolsType.global_formsize = width;
						} else if (mToolsPaintPopupWindow.toolsType == ToolsType.eraser) {
							WhiteBoradConfig.getsInstance().setmToolsEraserWidth(width);
							GlobalToolsType.global_erasersize = width;
						}

						// Width is saved per tool type, so pen, text, shape and eraser each keep
						// their own size.
						PaintToolsResourceData.savePaintWidth(getContext(),
								mToolsPaintPopupWindow.toolsType);

					}

					@Override
					public void setSelectedResource(int selectedResource){
						iv_pen.setImageResource(selectedResource);

						penResource = selectedResource;
					}
				});
	}

	/**
	 * Unknown paint types map to hollow rectangle; getPenType likewise falls back to fountain pen.
	 */
	private ToolsFormType getFormType(ToolsPaintType toolsPaintType) {
		switch (toolsPaintType) {
		case hollow_rectangle:
			return ToolsFormType.hollow_rectangle;

		case hollow_circle:
			return ToolsFormType.hollow_circle;

		case solid_rectangle:
			return ToolsFormType.solid_rectangle;

		case solid_circle:
			return ToolsFormType.solid_circle;

		default:
			return ToolsFormType.hollow_rectangle;

		}
	}

	private ToolsPenType getPenType(ToolsPaintType toolsPaintType) {
		switch (toolsPaintType) {
		case fountainPen:
			return ToolsPenType.fountainPen;

		case arrows:
			return ToolsPenType.arrows;

		case line:
			return ToolsPenType.line;

		case nitePen:
			return ToolsPenType.nitePen;

		default:
			return ToolsPenType.fountainPen;

		}
	}

	/**
	 * 是否显示橡皮擦
	 */
	private void isShowEraser() {
		// Hides the eraser whenever RoomControler.isShowEraser() returns true. onOpenViewAnim
		// calls this after each step, so expanding cannot leave the eraser visible.
		if (RoomControler.isShowEraser()) {
			if (iv_eraser != null) {
				iv_eraser.setVisibility(View.GONE);
			}
		}
	}

	private void onClick(View view) {
		int viewId = view.getId();
		// When collapsed, tapping the mouse icon both selects it and expands the bar; every other
		// tool icon only expands, and the second tap selects it.
		if (viewId == R.id.tool_default) {//鼠标
			AliYunBuryingPoint.BuryingPointEvent("android_tool_039");
			selectToolDefault();
			sendToolType(true);
			if(!isShow){
				isShow = !isShow;
				onStartAnim(isShow);
			}

		} else if (viewId == R.id.tool_finger) {//手指
			if(!isShow){
				isShow = !isShow;
				onStartAnim(isShow);
			}else {
				selectToolFinger();
				sendToolType(false);
			}

		} else if (viewId == R.id.tools_pen) {
			if (mToolsPaintPopupWindow != null) {
				if(!isShow){
					isShow = !isShow;
					onStartAnim(isShow);
				}else {
					AliYunBuryingPoint.BuryingPointEvent("android_tool_041");
					selectToolPen();
					mToolsPaintPopupWindow.showPopPen(iv_pen, getWidth(), getLeft(), ToolsType.pen);
					sendToolType(false);
				}

			}

		} else if (viewId == R.id.tools_font) {
			if (mToolsPaintPopupWindow != null) {
				if(!isShow){
					isShow = !isShow;
					onStartAnim(isShow);
				}else {
					AliYunBuryingPoint.BuryingPointEvent("android_tool_042");
					changeToolsType(ToolsType.font);
					WhiteBoradConfig.getsInstance().setVisibilityTop(true);
					WhiteBoradConfig.getsInstance().setHideDraw(false);
					mToolsPaintPopupWindow.showPopPen(iv_font, getWidth(), getLeft(), ToolsType.font);
					setDefaultPen();
				}
			}
			// For text, shape and eraser the tool type is sent even when the tap only expanded the
			// bar.
			sendToolType(false);
		} else if (viewId == R.id.tools_form) {
			if (mToolsPaintPopupWindow != null) {
				if(!isShow){
					isShow = !isShow;
					onStartAnim(isShow);
				}else {
					AliYunBuryingPoint.BuryingPointEvent("android_tool_043");
					changeToolsType(ToolsType.form);
					WhiteBoradConfig.getsInstance().setVisibilityTop(true);
					WhiteBoradConfig.getsInstance().setHideDraw(false);
					mToolsPaintPopupWindow.showPopPen(iv_form, getWidth(), getLeft(), ToolsType.form);
					setDefaultPen();
				}
			}
			sendToolType(false);
		} else if (viewId == R.id.tools_eraser) {
			if (mToolsPaintPopupWindow != null) {
				if(!isShow){
					isShow = !isShow;
					onStartAnim(isShow);
				}else {
					AliYunBuryingPoint.BuryingPointEvent("android_tool_044");
					changeToolsType(ToolsType.eraser);
					WhiteBoradConfig.getsInstance().setVisibilityTop(false);
					WhiteBoradConfig.getsInstance().setHideDraw(false);
					mToolsPaintPopupWindow.showPopPen(iv_eraser, getWidth(), getLeft(), ToolsType.eraser);
					setDefaultPen();
				}

			}
			sendToolType(false);
		} else if (viewId == R.id.iv_top_arrows || viewId == R.id.tools_top) {
			if(isShow){
				isShow = !isShow;
				this.viewHeight = getMeasuredHeight();
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
				params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params.removeRule(RelativeLayout.CENTER_VERTICAL);
				params.setMargins(getLeft(), getTop(), 0, 0);
				setLayoutParams(params);
				onStartAnim(isShow);
			}

		}
	}

	public int getToolsViewHeight() {
		return toolsViewHeight;
	}

	public int getToolsViewWidth() {
		return toolsViewWidth;
	}

	/**
	 * Local listeners always hear the choice; only role 0 also publishes a whiteboardMarkTool
	 * message to all users carrying the selectMouse flag. A JSON failure is only printed.
	 */
	public void sendToolType(boolean isMouse) {
		if (onSelectedToolsListener != null) {
			onSelectedToolsListener.onSeledted(isMouse);
		}
		if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
			JSONObject obj = new JSONObject();
			try {
				obj.put("sourceInstanceId", "default");
				obj.put("selectMouse", isMouse);
				TKRoomManager.getInstance().pubMsg(
						"whiteboardMarkTool",
						"whiteboardMarkTool",
						RoomPubMsgToIdUtil.getInstance().getToAll(),
						obj.toString(), true, null, null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public View getView_line() {
		return view_line;
	}

	public void setOnSelectToolListener(OnSelectToolListener listener) {
		this.listener = listener;
	}

	public void setOnSelectedToolsListener(
			OnSelectedToolsListener onSelectedToolsListener) {
		this.onSelectedToolsListener = onSelectedToolsListener;
	}

	/**
	 * Text, shape and eraser taps reset the popup and clear penResource, so the pen icon returns
	 * to its generic selected drawable next time.
	 */
	private void setDefaultPen() {
		if (mToolsPaintPopupWindow != null) {
			mToolsPaintPopupWindow.setDefault();
			penResource = 0;
		}

	}

	private void setLayoutParams(int left,int top){
		if(parentView == null){
			parentView = (ViewGroup) getParent();
		}

		width = getMeasuredWidth();
		height = getMeasuredHeight();

		// Position is stored as a fraction of the parent's free space. Example: left 450 with
		// parent width 1000 and bar width 100 gives ratioW 0.5.
		ratioW = (float)left /(parentView.getRight()-parentView.getLeft() - width);
		ratioH = (float)top /(parentView.getBottom()-parentView.getTop() - height);

		// Removing the docking rules is needed because rightMargin-based docking would otherwise
		// override the explicit left/top margins.
		layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
		layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.setMargins(left, top, 0, 0);
		setLayoutParams(layoutParams);
	}

	private void onStartAnim(boolean isShow){
		// Collapse retracts every icon except the active tool, with the finger icon only if it is
		// enabled, and always the arrow. Expand reopens them while skipping tools the room hides.
		if(!isShow){
			view_line.setVisibility(GONE);
			if (mToolsType != ToolsType.defaule) {
				onRetractViewAnim(iv_default);
			}
			if (isIvFinger) {
				if (mToolsType != ToolsType.finger) {
					onRetractViewAnim(iv_finger);
				}
			}

			if (mToolsType != ToolsType.pen) {
				onRetractViewAnim(iv_pen);
			}
			if (mToolsType != ToolsType.font) {
				onRetractViewAnim(iv_font);
			}
			if (mToolsType != ToolsType.form) {
				onRetractViewAnim(iv_form);
			}
			if (mToolsType != ToolsType.eraser) {
				onRetractViewAnim(iv_eraser);
			}
			onRetractViewAnim(iv_top_arrow);
		}else{
			// Cleared so that this expansion may scroll the parent once if the bar sits at the
			// bottom.
			isParentViewTopMargin = false;
			view_line.setVisibility(VISIBLE);
			if (mToolsType != ToolsType.eraser) {
				onOpenViewAnim(iv_eraser);
			}
			if (mToolsType != ToolsType.font && !RoomControler.isHiddenFontSize()) {
				onOpenViewAnim(iv_font);
			}
			if (mToolsType != ToolsType.form && !RoomControler.isHiddenShapeTool()) {
				onOpenViewAnim(iv_form);
			}
			if (mToolsType != ToolsType.pen) {
				onOpenViewAnim(iv_pen);
			}
			if (isIvFinger) {
				if (mToolsType != ToolsType.finger) {
					onOpenViewAnim(iv_finger);
				}
				}

			if (mToolsType != ToolsType.defaule && !RoomControler.isHiddenMouse()) {
				onOpenViewAnim(iv_default);
			}
			onOpenViewAnim(iv_top_arrow);
		}
	}

	private void onOpenViewAnim(final View view){
		// The step size is fixed on the first call as |topMargin/8| and kept in the view tag
		// across re-posted steps. The tag is cleared at the end so the next expansion computes it
		// again.
		LayoutParams layoutParams = (LayoutParams)view.getLayoutParams();
		int top = layoutParams.topMargin;
		if(view.getTag() == null){
			view.setTag(Math.abs(top/8));
		}

		// The icon grows its top margin toward the scaled 9 units. Each step adds the smaller of
		// the step size and the remaining distance, and raises alpha by 0.15 up to 1.
		if(top < ScreenScale.getScaleValueByWidth(9)){//9：mToolsType top和未选择tool top差距

			int aniTop = ScreenScale.getScaleValueByWidth(9) - top;
			int dp = (Integer) view.getTag();

			// GONE views take no layout space, so the icon is made INVISIBLE before its margin
			// changes and VISIBLE once space is laid out.
			if(view.getVisibility() == GONE){
				view.setVisibility(INVISIBLE);
			}

			float alpha = (float) (view.getAlpha() +0.15);
			view.setAlpha(alpha >1? 1 : alpha);

			layoutParams.topMargin += aniTop >= dp ? dp : aniTop;
			view.setLayoutParams(layoutParams);

			//滚动父级
			if(parentView != null && getBottom() == parentView.getMeasuredHeight() && !isParentViewTopMargin){
				isParentViewTopMargin = true;
				onParentViewTopMargin();
			}

			if(view.getVisibility() == INVISIBLE){
				view.setVisibility(VISIBLE);
			}

			// Each step is posted to the next UI message, so the animation runs frame by frame
			// until the target margin is reached.
			post(new Runnable() {
				@Override
				public void run() {
					onOpenViewAnim(view);
				}
			});

		}else{
			if(view.getVisibility() == GONE){
				view.setVisibility(VISIBLE);
			}
			view.setTag(null);//清理上一轮的数据
		}
		isShowEraser();

	}

	private void onParentViewTopMargin(){
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)getLayoutParams();
		// Moves the top margin up by a tenth of (parent height − collapsed height), never below
		// that difference. Example: parent 800, viewHeight 300 gives target 500 and step 50, so
		// 700 goes 650, 600, … 500. A margin already under 500 jumps straight to 500.
		layoutParams.topMargin = layoutParams.topMargin - (parentView.getMeasuredHeight()-viewHeight)/10 < (parentView.getMeasuredHeight()-viewHeight) ?parentView.getMeasuredHeight()-viewHeight :layoutParams.topMargin - (parentView.getMeasuredHeight()-viewHeight)/10;
		setLayoutParams(layoutParams);
		// Stops once the target is reached; otherwise it repeats every 10 ms.
		if(layoutParams.topMargin == parentView.getMeasuredHeight() - viewHeight) return;
		postDelayed(new Runnable() {
			@Override
			public void run() {
				onParentViewTopMargin();
			}
		},10);


	}

	private void onRetractViewAnim(final View view){
		final LayoutParams layoutParams = (LayoutParams)view.getLayoutParams();
		// The mouse icon retracts by its own height, and the others by the scaled 9-unit gap. The
		// remaining distance is the current top minus that amount.
		int aniTop = view == iv_default ? -layoutParams.height : ScreenScale.getScaleValueByWidth(9);
		int top = view.getTop()-aniTop;

		// The step is a sixth of the initial distance and is kept in the tag until the icon
		// finishes.
		if(view.getTag() == null){
			view.setTag(top/6);
		}

		if(top>0){
			int dp = (Integer) view.getTag();

			// The icon is hidden once less than one more step plus its own height is left, so it
			// vanishes slightly before the motion ends.
			if(top-dp - layoutParams.height/*自身高度*/< dp){
				view.setVisibility(INVISIBLE);
			}

			// Takes the smaller of topMargin − step and the remaining distance, so the margin
			// never ends past the target. Alpha falls by 0.15 per step, not below 0.
			layoutParams.topMargin = layoutParams.topMargin - dp < top ?layoutParams.topMargin - dp :top;
			view.setLayoutParams(layoutParams);

			float alpha = (float) (view.getAlpha() - 0.15);
			view.setAlpha(alpha < 0? 0: alpha);

			// Steps repeat every 6 ms until the distance reaches 0 or less; then the icon is GONE
			// and its tag is cleared for the next run.
			view.postDelayed(new Runnable() {
				@Override
				public void run() {
					onRetractViewAnim(view);
				}
			},6);
		}else{
			view.setVisibility(GONE);
			view.setTag(null);
		}

	}
}
