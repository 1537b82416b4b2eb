/*
 * Drives a screen-share session from the UI through one shared instance. publishShareScreen stores
 * the activity and asks the system for capture consent. startShareScreen binds ScreenService and,
 * once it is connected, posts its notification and hands the supplied intent to TKRoomManager;
 * stopShareScreen reverses these steps. A draggable popup with a stop button is centred over a
 * given view, and a separate tip popup appears below a view for three seconds.
 */
package com.zalnotra.screenshare;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.ui.view.BasePopupWindow;
import com.velmeren.room.TKRoomManager;

public class ScreenSharePopupWindow implements MovePopupwindowTouchListener.onMoveListener, MovePopupwindowTouchListener.onClickListener {

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    public static volatile ScreenSharePopupWindow instance = null;

    public interface CallBack {
        //停止屏幕共享
        void stopShareScreen();
    }

    public PopupWindow popupWindow;
    public View contentView;
    public Activity activity;
    public ServiceConnection stepServiceConnection;
    public MovePopupwindowTouchListener movePopupwindowTouchListener;
    public boolean isBind;
    public ScreenSharePopupWindow.CallBack callBack;
    public PopupWindow showTipsPop;
    public TextView textView;

    /**
     * Refuses a second construction while a shared instance exists; destroy clears it so a new one
     * can be made, but it does not reset this object's fields.
     */
    public ScreenSharePopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static ScreenSharePopupWindow getInstance() {
        if (instance == null) {
            synchronized (ScreenSharePopupWindow.class) {
                if (instance == null) {
                    instance = new ScreenSharePopupWindow();
                }
            }
        }
        return instance;
    }

    private void initPopupWindow() {
        // Reinflated on every show, so the stop-button and touch listeners are attached afresh
        // each time.
        contentView = LayoutInflater.from(activity).inflate(R.layout.tk_layout_screen_sharing_view, null);
        // The local teardown runs first, then the owner is told through callBack, if one was set.
        contentView.findViewById(R.id.tk_iv_click_stop).setOnClickListener(v -> {
            stopShareScreen();
            if (callBack != null) {
                callBack.stopShareScreen();
            }
        });

        contentView.measure(0, 0);
        if (popupWindow == null) {
            // An existing popup is reused; only dismiss nulls it, which forces a new one here.
            popupWindow = new PopupWindow(KeyBoardUtil.dp2px(activity, 165), KeyBoardUtil.dp2px(activity, 66));
        }
        popupWindow.setContentView(contentView);  //popupWindow显示的View
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.tk_group_in);
        // Created once per popup lifetime, because it wraps that specific popup; dismiss clears it
        // together with the popup.
        if (movePopupwindowTouchListener == null) {
            movePopupwindowTouchListener = new MovePopupwindowTouchListener(popupWindow, activity);
            movePopupwindowTouchListener.setOnMoveListener(this);
            movePopupwindowTouchListener.setOnClickListener(this);
        }

        contentView.setOnTouchListener(movePopupwindowTouchListener);
    }

    public void destroy() {
        instance = null;

    }

    public void dismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        movePopupwindowTouchListener = null;
    }

    public void dismissStudentShareTips() {
        if (showTipsPop != null && showTipsPop.isShowing()) {
            showTipsPop.dismiss();
        }
    }

    /**
     * Must run before showPopupWindow or startShareScreen, since both check the activity stored
     * here; a finishing or destroyed activity is still stored but gets no prompt.
     */
    public void publishShareScreen(Activity activity) {
        this.activity = activity;
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Intent captureIntent = manager.createScreenCaptureIntent();
            // Request code 1002 identifies the consent result in the activity's onActivityResult.
            activity.startActivityForResult(captureIntent, 1002);
        }
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void showPopupWindow(View view) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            initPopupWindow();
            movePopupwindowTouchListener.setView(view);

            int[] position = new int[2];
            view.getLocationOnScreen(position);
            int posX = position[0];
            int posY = position[1];

            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();

            // Centres the popup on the view: with the view at x 100 and width 300 and a popup
            // width of 200, w is 100, so x is 100 + 50 = 150. A popup wider than the view gives a
            // negative offset and extends past both edges equally.
            int w = width - popupWindow.getWidth();
            int h = height - popupWindow.getHeight();

            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, posX + w / 2, posY + h / 2);
        }
    }

    /**
     * 学生端共享按钮提示 3秒消失
     */
    public void showStudentShareButtonTips(View view) {

        // The tip popup and its text are built once and then reused for later calls.
        if (showTipsPop == null) {
            showTipsPop = new BasePopupWindow(view.getContext());
            textView = new TextView(view.getContext());
            textView.setBackgroundResource(R.drawable.bg_ffffff_10);
            textView.setPadding(50, 30, 50, 30);
            textView.setText(R.string.tk_authorized_share_screen);
            textView.setTextSize(15);
            textView.setTextColor(view.getContext().getColor(R.color.color_ff232325));
            textView.measure(0, 0);
            showTipsPop.setContentView(textView);
        }
        int width = view.getMeasuredWidth();
        // Centres the tip under the view: a tip 200 wide under a view 100 wide gives xOff = -100 +
        // 50 = -50.
        int xOff = -textView.getMeasuredWidth() / 2 + width / 2;
        showTipsPop.showAsDropDown(view, xOff, 0);
        // Each call schedules its own dismissal 3000 ms later; it does nothing if the tip was
        // already closed.
        view.postDelayed(() -> {
            if (showTipsPop != null && showTipsPop.isShowing()) {
                showTipsPop.dismiss();
            }
        }, 3000);
    }

    public void startShareScreen(Intent intent) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            final Intent screenServiceIntent = new Intent(activity, ScreenService.class);
            // The literal must match ScreenService.KEY so that onNotify can read the class name
            // back.
            screenServiceIntent.putExtra("ClassName", activity.getClass().getName());
            stepServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // 更新通知栏
                    ScreenService.LocalBinder binder = (ScreenService.LocalBinder) service;
                    binder.onNotify(screenServiceIntent, activity);
                    // Sharing starts only after the service is connected and its notification is
                    // posted, so on newer API levels the service is already in the foreground.
                    TKRoomManager.getInstance().startShareScreen(intent);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    isBind = false;
                }
            };
            // Records whether binding started, so that stopShareScreen unbinds only a live
            // connection.
            isBind = activity.bindService(screenServiceIntent, stepServiceConnection, Context.BIND_AUTO_CREATE); // 绑定并等待页面回调
        }
    }

    public void stopShareScreen() {
        // When the activity is gone, only the popup dismissal is skipped.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        // Reached regardless of the activity's state, so the room stops sharing even after the
        // activity is gone.
        TKRoomManager.getInstance().stopShareScreen();
        if (activity != null && stepServiceConnection != null && isBind) {
            try {
                activity.unbindService(stepServiceConnection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                // Cleared even when unbinding throws, so a repeated stop does not try to unbind
                // again.
                isBind = false;
            }
        }
    }


    @Override
    public void onMove(int x, int y) {
    }

    @Override
    public void onClick() {
    }
}
