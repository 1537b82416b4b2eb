/*
 * Shows one shared, draggable popup that tells the user which participants cannot join a group.
 * The popup shows either names taken from GroupingNumsUtil's low-version and low-power lists, or
 * one message passed in by the caller. setPopVisibility is the entry point: it stores the
 * activity, anchor and text, builds the window and content through initPopupWindow, places the
 * window with showPopupWindow, then applies any saved position. The drag listener reports offsets
 * back through onMove. dismiss does not clear those offsets, so they carry over to the next show.
 */
package com.zalnotra.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.tools.Tools;

public class CanNotParticipateGroupPopupWindow implements MovePopupwindowTouchListener.onMoveListener {
    public static volatile CanNotParticipateGroupPopupWindow instance;
    public View contentView;

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock stop
     * two threads from both building an instance.
     */
    public static CanNotParticipateGroupPopupWindow getInstance() {
        if (instance == null) {
            synchronized (CanNotParticipateGroupPopupWindow.class) {
                if (instance == null) {
                    instance = new CanNotParticipateGroupPopupWindow();
                }
            }
        }
        return instance;
    }

    public PopupWindow popupWindow;
    public TextView tv_lower_version_tip;
    public TextView tv_power_version_tip;
    public TextView tv_lower_version_tip_title;
    public TextView tv_power_version_tip_title;
    public TextView tv_i_know;
    public MovePopupwindowTouchListener movePopupwindowTouchListener;
    public boolean isShow = false;
    public Activity mActivity;

    /**
     * These are kept across dismiss. When either is non-zero, each show passes them, with
     * isHaiping, to PopupWindowTools.
     */
    public double moveX;
    public double movieY;
    public boolean isHaiping;

    /**
     * 拖动偏距
     */
    public int offsetX;
    public int offsetY;

    public View mRootView;
    public String mContent;

    public CanNotParticipateGroupPopupWindow() {
        // Because getInstance already holds an object, a direct new call throws. After
        // resetInstance clears the field, getInstance can build a new one.
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }

    }

    private void initPopupWindow() {
        // Tablets and phones inflate different layouts, and both must contain the five ids looked
        // up below.
        if (Tools.isPad(mActivity)) {
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.cannot_participate_group_popupwindow, null);
        } else {
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.cannot_participate_group_popupwindow_phone, null);
        }
        // Measuring with UNSPECIFIED gives the content's natural size. That size becomes the
        // window size only when a new window is made; an existing window keeps the size it was
        // created with.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (popupWindow == null)
            popupWindow = new PopupWindow(contentView.getMeasuredWidth(),
                    contentView.getMeasuredHeight());
        popupWindow.setContentView(contentView);
        // A transparent background leaves only the inflated layout visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        // The drag listener is made once per window and reused until the window is dismissed.
        if (movePopupwindowTouchListener == null) {
            movePopupwindowTouchListener = new MovePopupwindowTouchListener(popupWindow, mActivity);
            movePopupwindowTouchListener.setOnMoveListener(this);
        }
        contentView.setOnTouchListener(movePopupwindowTouchListener);
        tv_lower_version_tip = contentView.findViewById(R.id.tv_lower_version_tip);
        tv_power_version_tip = contentView.findViewById(R.id.tv_power_version_tip);
        tv_power_version_tip_title = contentView.findViewById(R.id.tv_power_version_tip_title);
        tv_lower_version_tip_title = contentView.findViewById(R.id.tv_lower_version_tip_title);
        tv_i_know = contentView.findViewById(R.id.tv_i_know);
        // A null or empty mContent selects the name lists; any other text replaces them with that
        // single message.
        if (TextUtils.isEmpty(mContent)) {
            initData();
        } else {
            initDataStr();
        }
    }

    private void initData() {
        String low = "";
        String power = "";
        if (GroupingNumsUtil.getLowVersionList() != null && GroupingNumsUtil.getLowVersionList().size() > 0) {
            tv_lower_version_tip.setVisibility(View.VISIBLE);
            for (int i = 0; i < GroupingNumsUtil.getLowVersionList().size(); i++) {
                low += (GroupingNumsUtil.getLowVersionList().get(i).getNickName() + "、");
            }
            // Each name is followed by "、", so the substring drops the last one. For example, A
            // and B build "A、B、", which becomes "A、B". The list is non-empty here, so the string
            // is never empty.
            tv_lower_version_tip.setText(low.substring(0, low.length() - 1));
            tv_lower_version_tip.setVisibility(View.VISIBLE);
            tv_lower_version_tip_title.setVisibility(View.VISIBLE);
        } else {
            tv_lower_version_tip.setVisibility(View.GONE);
            tv_lower_version_tip_title.setVisibility(View.GONE);
        }
        if (GroupingNumsUtil.getLowPowerList() != null && GroupingNumsUtil.getLowPowerList().size() > 0) {
            tv_power_version_tip.setVisibility(View.VISIBLE);
            for (int i = 0; i < GroupingNumsUtil.getLowPowerList().size(); i++) {
                power += (GroupingNumsUtil.getLowPowerList().get(i).getNickName() + "、");
            }
            tv_power_version_tip.setText(power.substring(0, power.length() - 1));
            tv_power_version_tip.setVisibility(View.VISIBLE);
            tv_power_version_tip_title.setVisibility(View.VISIBLE);
        } else {
            tv_power_version_tip.setVisibility(View.GONE);
            tv_power_version_tip_title.setVisibility(View.GONE);
        }
        tv_i_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initDataStr() {
        // The message reuses the lower-version title view, and the three other text views are
        // hidden.
        tv_lower_version_tip_title.setText(mContent);
        tv_i_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_lower_version_tip.setVisibility(View.GONE);
        tv_power_version_tip_title.setVisibility(View.GONE);
        tv_power_version_tip.setVisibility(View.GONE);
    }


    private void showPopupWindow(final View mRootView) {
        isShow = true;
        // initPopupWindow has usually just run, so this only builds content when it is missing. If
        // the window is already up, nothing is moved or shown again.
        if (contentView == null) {
            initPopupWindow();
        }
        if (popupWindow.isShowing()){
            return;
        }
        movePopupwindowTouchListener.setView(mRootView);
        int[] location = new int[2];
        mRootView.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];
        int parentWidth = mRootView.getMeasuredWidth();
        int parentHeight = mRootView.getMeasuredHeight();
        // The window is centred horizontally on the root view and placed a quarter of the spare
        // height below its top. For example, a 1920×1080 root at (0,0) with an 800×600 window
        // gives x = 1120/2 = 560 and y = 480/4 = 120.
        int width = parentWidth - popupWindow.getWidth();
        int height = parentHeight - popupWindow.getHeight();
        if (mActivity != null && !mActivity.isFinishing()) {
            popupWindow.showAtLocation(mRootView, Gravity.NO_GRAVITY, x + width / 2, y + height / 4);
        }
    }

    /**
     * 设置View显示or关闭
     *
     * @param isVisibility 是否显示
     */
    public void setPopVisibility(Activity activity, View mRootView, boolean isVisibility, String content) {
        this.mRootView = mRootView;
        mActivity = activity;
        this.mContent = content;
        if (isVisibility) {
            //如果弹窗显示，记录弹窗的动态坐标和偏移大小
            initPopupWindow();
            // The window is anchored to the root view, not to the view passed in. If it was
            // already showing, new content has just been swapped in and showPopupWindow returns
            // early, but the saved moves below still run.
            showPopupWindow(this.mRootView.getRootView());
            if (this.moveX != 0 || this.movieY != 0) {
                movePopupWindow(this.mRootView.getRootView(), moveX, movieY, isHaiping);
            }
            // Offsets that onMove stored after the last drag are passed to PopupWindowTools for
            // this show.
            if (this.offsetX != 0 || this.offsetY != 0) {
                PopupWindowTools.movePopupWindow(popupWindow, offsetX, offsetY);
            }
            popupWindow.setTouchable(true);
        } else {
            // dismiss sets popupWindow to null, so on this path the null checks skip setTouchable
            // and update.
            dismiss();
            if (popupWindow != null) {
                popupWindow.setTouchable(false);
            }
        }
        if (popupWindow != null) {
            popupWindow.update();
        }
    }


    /**
     * 让弹窗消失
     */
    public void dismiss() {
        // Dropping the window makes the next show create a fresh one. The content view, drag
        // listener, activity and anchor are released as well.
        isShow = false;
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        movePopupwindowTouchListener = null;
        contentView = null;
        tv_lower_version_tip = tv_power_version_tip = tv_lower_version_tip_title = tv_power_version_tip_title = tv_i_know = null;
        mActivity = null;
        mRootView = null;
    }

    /**
     * 是否显示
     */
    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }


    /**
     * 弹窗移动
     */
    private void movePopupWindow(View mRootView, double x, double y, boolean isHaiping) {
        this.mRootView = mRootView;
        moveX = x;
        movieY = y;
        this.isHaiping = isHaiping;
        PopupWindowTools.movePopupWindow(popupWindow, mRootView, x, y, isHaiping);
    }

    @Override
    public void onMove(int offsetX, int offsetY) {
        //移动后手动保存上次移动偏距
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Clears only the static reference; the old object's fields are left as they are.
     */
    public void resetInstance() {
        instance = null;
    }
}
