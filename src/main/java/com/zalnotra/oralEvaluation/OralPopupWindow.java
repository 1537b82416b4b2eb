/*
 * Runs the oral evaluation popup from one shared instance. It inflates a pad or phone layout,
 * plays a ready animation and shows a countdown, and it reports user actions and the timeout
 * through OralCallback. Callers set the activity and callback, and showPopupWindow inflates the
 * views on first use; setContent, setOrigTime and startCountTime fill them after that.
 * setVisibility(View.GONE) keeps the views, isShow and the stored position for a later re-show,
 * while dismiss discards them and forces a fresh inflation.
 */
package com.zalnotra.oralEvaluation;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnotra.R;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.BaseClassRoomActivity;
import com.velmeren.room.TKRoomManager;

public class OralPopupWindow implements View.OnClickListener {

	public PopupWindow popupWindow;
	public View contentView;
	public View mRootView;
	public Activity mActivity;
	/**
	 * Last arguments given to movePopupWindow, kept so setVisibility(View.VISIBLE) can move a
	 * re-shown window back to the same place.
	 */
	public boolean isHaiping;
	public double moveX;
	public double movieY;
	/**
	 * True from showPopupWindow until dismiss; setVisibility(View.VISIBLE) re-shows the window
	 * only while it is set.
	 */
	public boolean isShow = false;
	public static volatile OralPopupWindow instance;
	public int offsetX;
	public int offsetY;
	public OralCallback callback;
	public CountDownTimer cdTimer;
	public TextView content;
	public LottieAnimationView readyGO;
	public LinearLayout readyLl;
	public LinearLayout permissionLl;
	public LinearLayout tk_ll_content;
	public TextView gotoPermit;
	public TextView time;
	public OralPopupWindow() {
		if (null != instance) {
			throw new RuntimeException("instance is exist!");
		}
	}

	public static OralPopupWindow getInstance() {
		if (instance == null) {
			synchronized (OralPopupWindow.class) {
				if (instance == null) {
					instance = new OralPopupWindow();
				}
			}
		}
		return instance;
	}

	/**
	 * 对象销毁
	 */
	public void dismiss() {
		isShow = false;
		if (cdTimer != null) {
			// Calling onFinish here reports a timeout only if the full duration has already
			// elapsed; an early dismiss fails the elapsed-time check in onFinish and returns
			// without calling the callback.
			cdTimer.onFinish();
			cdTimer.cancel();
		}
		if (null != popupWindow && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		// showPopupWindow rebuilds only when contentView is null, so clearing both makes the next
		// show inflate a new layout into a new PopupWindow.
		contentView = null;
		popupWindow = null;
	}

	public PopupWindow getPopupWindow() {
		return this.popupWindow;
	}

	/**
	 * 初始化
	 */
	public void initPopupWindow() {
		// Pads and phones get different layouts and, further down, widths of 530 and 390 dp; every
		// view looked up below must exist in both layouts.
		if (Tools.isPad(mActivity)) {
			contentView = LayoutInflater.from(mActivity).inflate(
					R.layout.tk_layout_oral_pop, null);
		} else {
			contentView = LayoutInflater.from(mActivity).inflate(
					R.layout.tk_layout_oral_pop_phone, null);
		}
		contentView.findViewById(R.id.redo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.clickRedo();
				}
			}
		});
		tk_ll_content = contentView.findViewById(R.id.tk_ll_content);
		readyGO = contentView.findViewById(R.id.ready_animation_view);
		readyLl = (LinearLayout) contentView.findViewById(R.id.ready_ll);
		permissionLl = (LinearLayout) contentView.findViewById(R.id.permisson_ll);
		gotoPermit = (TextView) contentView.findViewById(R.id.gotopermit);
		gotoPermit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.clickPermission();
				}
			}
		});
		time = (TextView) contentView.findViewById(R.id.time);
		readyGO.addAnimatorListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				readyLl.setVisibility(View.GONE);
				if (callback != null) {
					callback.readygoEnd();
				}
				// When audio cannot be used once the animation ends, the permission panel covers
				// the content. The posted runnable runs after layout, when tk_ll_content has a
				// real size to copy. content is assigned later in this method, which is fine
				// because the end callback can only run after initPopupWindow has returned.
				if (!BaseClassRoomActivity.oralAudioCanUse(mActivity)){
					permissionLl.setVisibility(View.VISIBLE);
					if (Tools.isPad(mActivity)){
						content.post(new Runnable() {
							@Override
							public void run() {
								RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) permissionLl.getLayoutParams();
								layoutParams.width = tk_ll_content.getWidth();
								layoutParams.height = tk_ll_content.getHeight();
								permissionLl.setLayoutParams(layoutParams);
							}
						});
					}
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		contentView.findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.clickSubmit();
				}
				dismiss();
			}
		});
		contentView.measure(0, 0);
		if (popupWindow == null) {
			popupWindow = new PopupWindow(mActivity);
		}
		content = (TextView) contentView.findViewById(R.id.oral_content);

		content.setMovementMethod(ScrollingMovementMethod.getInstance());
		popupWindow.setContentView(contentView);
		if (Tools.isPad(mActivity)) {
			popupWindow.setWidth(KeyBoardUtil.dp2px(mActivity, 530));
		}else {
			popupWindow.setWidth(KeyBoardUtil.dp2px(mActivity, 390));
		}
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setOutsideTouchable(false);
		popupWindow.setTouchable(true);
		// Any close, including setVisibility(View.GONE), stops the countdown here, and re-showing
		// does not restart it.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				if (cdTimer != null) {
					cdTimer.onFinish();
					cdTimer.cancel();
				}
			}
		});
	}

	/**
	 * 获取PopupWindow是否在显示状态
	 */
	public boolean isShowing() {
		return popupWindow != null && popupWindow.isShowing();
	}

	/**
	 * 设置窗口位置
	 * 
	 * @param orientationSetPos
	 * @param x2
	 * @param y2
	 */
	public void movePopupWindow(View parent, double x2, double y2, boolean orientationSetPos) {
		this.mRootView = parent;
		this.moveX = x2;
		this.movieY = y2;
		this.isHaiping = orientationSetPos;
		PopupWindowTools.movePopupWindow(popupWindow, parent, x2, y2, orientationSetPos);
	}

	@Override
	public void onClick(View v) {
		if ((TKRoomManager.getInstance().getMySelf().getRole() == -1)) {

		}
	}

	/**
	 * Clears the shared reference so the next getInstance builds a new object; while an instance
	 * is published, the constructor throws.
	 */
	public void resetInstance(){
		instance = null;
	}

	/**
	 * 设置Acticity
	 */
	public void setActivity(Activity mActicity) {
		this.mActivity = mActicity;
	}

	public void setCallback(OralCallback callback) {
		this.callback = callback;
	}

	public void setContent(String text) {
		// The text is set only once initPopupWindow has found the view. On pads, the ready overlay
		// is resized after layout to cover the content panel.
		if (content != null) {
			content.setText(text);
		}
		if (Tools.isPad(mActivity)){
			content.post(new Runnable() {
				@Override
				public void run() {
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) readyLl.getLayoutParams();
					layoutParams.width = tk_ll_content.getWidth();
					layoutParams.height = tk_ll_content.getHeight();
					readyLl.setLayoutParams(layoutParams);
				}
			});
		}
	}

	public void setOrigTime(String text) {
		if (time != null) {
			time.setText(text);
		}
	}

	/**
	 * 设置根视图
	 * 
	 * @param rootView
	 */
	public void setRootView(View rootView) {
		this.mRootView = rootView;
	}

	/**
	 * 窗口显示与否
	 * 
	 * @param visibility
	 */
	public void setVisibility(int visibility) {
		if (this.popupWindow != null) {
			// Uses the PopupWindow's own dismiss, not this class's, so views, callback and isShow
			// survive for a later View.VISIBLE.
			if (visibility == View.GONE) {
				popupWindow.dismiss();
				popupWindow.setTouchable(false);
			} else if (visibility == View.VISIBLE) {
				if (mRootView != null && isShow) {
					showPopupWindow(mRootView);
					if (moveX != 0 || movieY != 0) {
						// Each stored coordinate has the edge of a centred window of the measured
						// size subtracted. For example, moveX 500 on a 1920 px wide screen with a
						// 1060 px wide popup gives 500 - (1920 - 1060) / 2 = 70.
						PopupWindowTools.movePopupWindow(popupWindow, mRootView, moveX - (ScreenScale.getScreenWidth() - popupWindow.getContentView().getMeasuredWidth()) / 2,
								movieY - (ScreenScale.getScreenHeight() - popupWindow.getContentView().getMeasuredHeight()) / 2, isHaiping);
					}

					if (offsetX != 0 || offsetY != 0) {
						PopupWindowTools.movePopupWindow(popupWindow, offsetX - (ScreenScale.getScreenWidth() - popupWindow.getContentView().getMeasuredWidth()) / 2,
								offsetY - (ScreenScale.getScreenHeight() - popupWindow.getContentView().getMeasuredHeight()) / 2);
					}
				}
				popupWindow.setTouchable(true);
			}
			popupWindow.update();
		}
	}

	public void showOrHidePermission(boolean show){
		if (permissionLl != null){
			permissionLl.setVisibility(show ? View.VISIBLE : View.GONE);
			if (Tools.isPad(mActivity)){
				content.post(new Runnable() {
					@Override
					public void run() {
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) permissionLl.getLayoutParams();
						layoutParams.width = tk_ll_content.getWidth();
						layoutParams.height = tk_ll_content.getHeight();
						permissionLl.setLayoutParams(layoutParams);
					}
				});
			}
		}
	}

	/**
	 * 显示PopupWindow
	 */
	public void showPopupWindow(View parent) {
		this.mRootView = parent;
		// Set before the checks below, so isShow stays true even when the activity is finishing
		// and nothing appears.
		isShow = true;
		if(contentView == null){
			initPopupWindow();
		}
		if (popupWindow.isShowing()) {
			return;
		}

		if (parent.getRootView() != null && parent.getContext() != null && parent.getContext() instanceof Activity) {
			if (!((Activity) parent.getContext()).isFinishing() && !((Activity) parent.getContext()).isDestroyed()) {
				if (((Activity) parent.getContext()).getWindow() != null) {
					popupWindow.showAtLocation(parent.getRootView(), Gravity.CENTER, 0, 0);
				}
			}
		}
	}

	public void skipReadyGo() {
		if (readyGO != null) {
			readyGO.cancelAnimation();
			readyGO.setVisibility(View.GONE);
		}
		// Repeats the audio check from the animation end handler, so skipping the animation still
		// shows the permission panel when needed.
		if (!BaseClassRoomActivity.oralAudioCanUse(mActivity)){
			permissionLl.setVisibility(View.VISIBLE);
			if (Tools.isPad(mActivity)){
				content.post(new Runnable() {
					@Override
					public void run() {
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) permissionLl.getLayoutParams();
						layoutParams.width = tk_ll_content.getWidth();
						layoutParams.height = tk_ll_content.getHeight();
						permissionLl.setLayoutParams(layoutParams);
					}
				});
			}
		}
	}

	public void startCountTime(long sencond){
		if (cdTimer != null){
			cdTimer.cancel();
		}
		// sencond is a duration in milliseconds, because CountDownTimer and elapsedRealtime both
		// count in milliseconds. endTime lets onFinish tell a real expiry from the early calls
		// made by dismiss and the dismiss listener.
		final long endTime = SystemClock.elapsedRealtime() + sencond;
		cdTimer = new CountDownTimer(sencond, 1000) {
			// Set before the callback runs, so when dismiss calls onFinish again on the way out,
			// that call returns at once instead of reporting a second timeout.
			private boolean timedOut;

			@Override
			public void onTick(long millisUntilFinished) {
				if (time != null) {
					time.setText(millisUntilFinished / 1000 + "s");
				}
				// The timeout is handled here on a final tick, or in onFinish when the timer runs
				// out. The popup is dismissed only when a callback is set.
				if (millisUntilFinished / 1000 == 0) {
					cdTimer.onFinish();
					if (callback != null) {
						callback.timeout();
						dismiss();
					}
				}
			}

			@Override
			public void onFinish() {
				if (timedOut || SystemClock.elapsedRealtime() < endTime) {
					return;
				}
				timedOut = true;
				if (callback != null) {
					callback.timeout();
					dismiss();
				}
			}
		};
		cdTimer.start();
	}


	/**
	 * Events the popup reports: the end of the ready animation, the countdown timeout, and taps on
	 * redo, submit and the permission button.
	 */
	public interface OralCallback {
		void readygoEnd();
		void timeout();
		void clickRedo();
		void clickSubmit();

		void clickPermission();
	}
}
