/*
 * Text view that reports horizontal swipes to an OnSlideListener by comparing the finger's x at
 * down and at up against MOVE_MINX pixels. Detection runs only when the condition at the top of
 * dispatchTouchEvent holds; otherwise every event goes straight to the superclass.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalnotra.room.RoomMediaManager;
import com.velmeren.room.TKRoomManager;

public class ChatInputTextView extends AppCompatTextView {

	public float mDiffX;
	public float downX;
	public static int MOVE_MINX = 100;

	public ChatInputTextView(Context context) {
		super(context);
	}

	public ChatInputTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatInputTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Role 98 without the video init flag skips slide detection
		if(RoomMediaManager.getInstance().initTxVideo()||
				(TKRoomManager.getInstance().getMySelf().getRole()!=98)

		){
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Truncated to whole pixels, e.g. 150.7 becomes 150.
					downX = (int) ev.getX();
					break;
				case MotionEvent.ACTION_UP:
					mDiffX = ev.getX() - downX;

					//左滑
					if (iSlideLeft()) {
						if(onSlideListener!=null) {
							onSlideListener.onSlideLeft();
						}

						// Returning false without calling the superclass means the view does not
						// receive this up event.
						return false;
					}

					//右滑
					if (iSlideRight()) {
						if(onSlideListener!=null) {
							onSlideListener.onSlideRight();
						}
						return false;
					}
					break;
			}
			return super.dispatchTouchEvent(ev);
		}else {

			return super.dispatchTouchEvent(ev);

		}

	}

	private boolean iSlideLeft() {
		return mDiffX < -MOVE_MINX;
	}

	/**
	 * Left is tested first, so with MOVE_MINX at 100 this is reached only when mDiffX is not below
	 * -100, and it is then true only for mDiffX above 100.
	 */
	private boolean iSlideRight() {
		return Math.abs(mDiffX) > MOVE_MINX;
	}


	public ChatInputTextView.OnSlideListener onSlideListener;

	public interface OnSlideListener{
		void onSlideLeft();
		void onSlideRight();

	}


	public void setOnSlideListener(OnSlideListener onSlideListener) {
		this.onSlideListener = onSlideListener;
	}


}
