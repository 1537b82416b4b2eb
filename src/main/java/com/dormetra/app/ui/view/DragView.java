/*
 * Hosts draggable, resizable panels. Each added view is wrapped in an inflated drag_sub_view frame
 * inside a MoveLayout, positioned by its top-left margins, given an identity from identityCounter
 * and tracked in layouts. MoveLayout calls back into onDelete to remove a panel. Every add method
 * funnels into addViewSized, and each onDraw pushes the container's size and the delete area's
 * size down to all tracked panels.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormetra.app.R;

import java.util.ArrayList;
import java.util.List;

public class DragView extends RelativeLayout implements MoveLayout.OnDeleteListener {
	public Context context;
	public int width = 0;
	public int height = 0;
	/**
	 * Next identity to hand out. addViewSized post-increments it, so panels get 0, 1, 2 in the
	 * order they are added.
	 */
	public int identityCounter = 0;
	/**
	 * Lower bounds passed on by addViewAt; panels added that way are never smaller than these.
	 */
	public int minHeight = 120;
	public int minWidth = 180;
	public TextView deleteView;
	public boolean deleteEnabled = false;
	/**
	 * Size of the delete TextView, also sent to every panel through setDeleteSize on each draw.
	 */
	public int deleteViewWidth = 180;
	public int deleteViewHeight = 90;
	public List<MoveLayout> layouts;
	public static final String TAG = "DragView";

	public DragView(Context context) {
		super(context);
		init(context, this);
	}

	public DragView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, this);
	}

	public DragView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, this);
	}

	private void init(Context context, DragView itemDragView) {
		this.context = context;
		layouts = new ArrayList<>();
	}

	@SuppressWarnings("unused")
	private void setMinHeight(int minHeight) {
		this.minHeight = minHeight;
	}

	@SuppressWarnings("unused")
	private void setMinWidth(int minWidth) {
		this.minWidth = minWidth;
	}

	@Override
	public void onDelete(int id) {
		// Removes from the view tree each tracked panel whose identity equals id.
		int length = layouts.size();
		for (int i = 0; i < length; i++) {
			if (layouts.get(i).getIdentity() == id) {
				removeView(layouts.get(i));
			}
		}
	}

	/**
	 * this methods add your view to the DragView
	 * 
	 * @param resource
	 *            , your layout source;
	 * @param x
	 *            , x axis, to the parent container;
	 * @param y
	 *            , y axis, to the parent container;
	 * @param width
	 *            , the right edge of your view, to the parent container;
	 * @param height
	 *            , the bottom edge of your view, to the parent container;
	 * @param canScretch
	 *            , whether your view keeps a fixed size
	 * */
	public void addLayoutAt(int resource, int x, int y, int width, int height,
                            boolean canScretch, boolean chgBg) {
		// The resource is inflated with no parent, so the child gets its size from the
		// MATCH_PARENT params set in addViewSized.
		View v = LayoutInflater.from(context).inflate(resource, null);
		addViewAt(v, x, y, width, height, canScretch, chgBg);
	}

	public void addLayoutSized(int resource, int x, int y, int width,
                               int height, boolean canScretch, boolean chgBg, int minWidth,
                               int minHeight) {
		View v = LayoutInflater.from(context).inflate(resource, null);
		addViewSized(v, x, y, width, height, canScretch, chgBg, minWidth,
				minHeight);
	}

	public void addViewAt(View v, int x, int y, int width, int height,
                          boolean canScretch, boolean chgBg) {
		addViewSized(v, x, y, width, height, canScretch, chgBg, minWidth,
				minHeight);
	}

	public void addViewSized(View v, int x, int y, int width, int height,
                             boolean canScretch, boolean chgBg, int minWidth, int minHeight) {
		MoveLayout layout = new MoveLayout(context);
		layout.setClickable(true);
		layout.setMinHeight(minHeight);
		layout.setMinWidth(minWidth);
		// width and height are right and bottom edges, so the size is edge minus origin, raised to
		// the minimum. For example, x 50 and width 300 give 250, while x 50 and width 150 give
		// 100, which is raised to 180.
		int realWidth = (width - x) >= minWidth ? (width - x) : minWidth;
		int realHeight = (height - y) >= minHeight ? (height - y) : minHeight;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				realWidth, realHeight);
		lp.setMargins(x, y, 0, 0);
		layout.setLayoutParams(lp);
		View v1 = LayoutInflater.from(context).inflate(R.layout.drag_sub_view,
				null);
		LinearLayout view = (LinearLayout) v1.findViewById(R.id.add_your_view_here);
		view.addView(v, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		// chgBg replaces the change_bg container's background with corners_bg2.
		if (chgBg) {
			LinearLayout chgBgLayout = (LinearLayout) v1
					.findViewById(R.id.change_bg);
			chgBgLayout.setBackgroundResource(R.drawable.corners_bg2);
		}
		layout.addView(v1);

		layout.setFixedSize(canScretch);
		layout.setOnDeleteMoveLayout(DragView.this);
		layout.setIdentity(identityCounter++);
		// While deleteEnabled is false, each call builds a new INVISIBLE delete TextView anchored
		// top-right. It is added before the panel, so the panel is drawn over it.
		if (!deleteEnabled) {
			deleteView = new TextView(context);
			deleteView.setText("delete");
			deleteView.setBackgroundColor(Color.argb(99, 187, 0, 0));
			RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
					deleteViewWidth, deleteViewHeight);
			lp1.addRule(ALIGN_PARENT_RIGHT, TRUE);
			lp1.addRule(ALIGN_PARENT_TOP, TRUE);

			deleteView.setLayoutParams(lp1);
			deleteView.setGravity(Gravity.CENTER);
			deleteView.setVisibility(View.INVISIBLE);
			addView(deleteView);
		}

		// The panel receives the most recently created delete view.
		layout.setDeleteView(deleteView);
		addView(layout);
		layouts.add(layout);
	}

	/**
	 * this methods add your view to the DragView
	 *
	 * */
	public void addViewSimple(View v, int x, int y, int width, int height,
							  boolean canScretch, boolean chgBg) {
		addViewAt(v, x, y, width, height, canScretch, chgBg);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The sizes are refreshed on every draw, so panels always get the container's current
		// bounds.
		width = getWidth();
		height = getHeight();

		if (layouts != null) {
			int length = layouts.size();
			for (int i = 0; i < length; i++) {
				layouts.get(i).setParentSize(width, height);
				layouts.get(i).setDeleteSize(deleteViewWidth, deleteViewHeight);
			}
		}
	}
}
