/*
 * Hosts a drawing pad in a popup half the screen wide and half the screen high, centered over an
 * anchor. The popup and pad are built on the first show and reused on later shows. Minimizing
 * hides only the content view and leaves the window in place. Closing dismisses the window but
 * keeps the object, so the next show puts the same pad back.
 */
package com.zalnotra.toolcase;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.talmeno.common.BlackBordPaintPad;
import com.talmeno.fragment.TextPreviewControl;
import com.talmeno.manage.SharePadMgr;
import com.zalnotra.tools.ScreenScale;

/**
 * 小白板：悬浮在课件上的一块书写板，可最小化
 */
public class SmallWhiteBoardPopupWindow {

    private final Activity activity;
    private PopupWindow popupWindow;
    private BlackBordPaintPad paintPad;

    public SmallWhiteBoardPopupWindow(Activity activity) {
        this.activity = activity;
    }

    public void showPopupWindow(View anchor) {
        if (activity.isFinishing()) {
            return;
        }
        // Built only once; the shared pad manager is pointed at this activity before the pad is
        // created and attached to it.
        if (popupWindow == null) {
            FrameLayout root = new FrameLayout(activity);
            root.setBackgroundColor(Color.WHITE);
            SharePadMgr.getInstance().blackBordContext = activity;
            paintPad = new BlackBordPaintPad(activity, null);
            paintPad.setPadMgr(SharePadMgr.getInstance());
            paintPad.initInputPop(activity);
            root.addView(paintPad);
            paintPad.setmEditTextInputControl(new TextPreviewControl(root));
            // Not focusable, so touches outside the board still reach the views beneath it.
            popupWindow = new PopupWindow(root, ScreenScale.getScreenWidth() / 2, ScreenScale.getScreenHeight() / 2, false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * 最小化时隐藏，还原时显示
     */
    public void doMinimizeEvent(boolean minimize) {
        if (popupWindow != null && popupWindow.getContentView() != null) {
            // GONE hides the content but keeps the window and its pad, so restoring shows the same
            // drawing.
            popupWindow.getContentView().setVisibility(minimize ? View.GONE : View.VISIBLE);
        }
    }

    public void closePopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
