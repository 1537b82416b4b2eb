/*
 * List view that dispatches touches only when they land within the width of the widest row it has
 * measured and reports touches further right as unhandled. The width is recomputed whenever the
 * last visible position changes. The class also holds slide state and an OnSlideListener with
 * three callbacks.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class ChlistView extends ListView {
	public float mOriginalX = 0.0F;
	public float mDiffX;
	public float mLastMotionY;
	public float mDiffY;
	public boolean isShow;
	public float downX;
	public static int MOVE_MINX = 80;
	public final boolean NEED_CHECK_FIELDS = true;
	public boolean isMove = false;
	public boolean isScroll = false;
	public boolean isVLiveType = false;
	public long startClickTime = 0;

	public ChlistView(Context context) {
		super(context);
	}

	public ChlistView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChlistView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	public int maxWidth = -1;
	public int lastVisiblePosition = -1;

	// Ignores touches to the right of the widest visible item
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Rows are fetched fresh from the adapter and measured with unspecified specs (0), and
		// maxWidth only grows, so it holds the widest row measured so far. Example: rows 200 and
		// 320 wide give 320, and a touch at x 400 returns false.
		if (maxWidth == -1 || lastVisiblePosition != getLastVisiblePosition()) {
			int i = getFirstVisiblePosition();
			lastVisiblePosition = getLastVisiblePosition();
			// With no visible rows the first position is 0 and the last is -1, so the loop is
			// skipped, maxWidth stays -1 and every touch goes to the list.
			for (; i <= lastVisiblePosition; i++) {
				View view = getAdapter().getView(i, null, this);

				view.measure(0, 0);
				maxWidth = Math.max(maxWidth, view.getMeasuredWidth());
			}
		}

		if (maxWidth != -1) {
			if (ev.getX() > maxWidth)
				return false;
			else
				return super.dispatchTouchEvent(ev);
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	public void setOnSlideListener(OnSlideListener onSlideListener) {
		this.onSlideListener = onSlideListener;
	}

	public void setVLiveType(boolean isVLiveType) {
		this.isVLiveType = isVLiveType;
	}

	public OnSlideListener onSlideListener;

	public interface OnSlideListener {
		void onSlideLeft();

		void onSlideRight();

		void onSlide(float mDiffX);
	}

}
