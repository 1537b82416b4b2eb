/*
 * Shows a raise-hand tip bubble to the left of a given view. Each show dismisses and discards the
 * previous window, inflates the layout again and builds a new popup, so no window state carries
 * over between calls. The single shared object is reached through getInstance and can be cleared
 * with resetInstance.
 */
package com.zalnotra.toolcase;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.ui.view.BasePopupWindow;

public class RaseHandTipPopWindow {

    /**
     * Shared object, created by getInstance and cleared by resetInstance.
     */
    public static RaseHandTipPopWindow instance;
    public PopupWindow raseHandTipPopWindow;
    public View contentView;

    public static RaseHandTipPopWindow getInstance() {
        if (instance == null) {
            synchronized (RaseHandTipPopWindow.class) {
                if (instance == null) {
                    instance = new RaseHandTipPopWindow();
                }
            }
        }
        return instance;
    }
    /**
     * Clears the shared reference so the next getInstance, and its constructor check, produce a
     * new object; any popup this object holds is not closed here.
     */
    public void resetInstance() {
        instance= null;
    }

    public RaseHandTipPopWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }
    /**
     * The field is nulled after closing, so each show starts from a freshly built window.
     */
    public void dismiss() {
        if (raseHandTipPopWindow != null) {
            if (raseHandTipPopWindow.isShowing()) {
                raseHandTipPopWindow.dismiss();
            }
            raseHandTipPopWindow = null;
        }
    }
    public void initPopupWindow(final Context mContext) {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.tk_rase_hand_tip_pop,null);
        TextView textView = contentView.findViewById(R.id.tv_rase_hand_tip);
        ImageView imageView = contentView.findViewById(R.id.iv_rase_hand_tip);

        // Room type 8 switches the bubble to a blue background with white text and a blue pointer
        // image.
        if(RoomInfo.getInstance().getRoomType()==8){
            textView.setBackgroundResource(R.drawable.tk_round_39f_12);
            textView.setTextColor(0xffffffff);
            imageView.setImageResource(R.drawable.tk_rase_hand_right_blue);
        }

        raseHandTipPopWindow = new BasePopupWindow(mContext);
        raseHandTipPopWindow.setContentView(contentView);
        raseHandTipPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // The tip does not take focus from the screen behind it.
        raseHandTipPopWindow.setFocusable(false);
        raseHandTipPopWindow.setOutsideTouchable(true);
    }

    public void showPopupWindow(final Context mContext, final View view) {
        dismiss();
        initPopupWindow(mContext);
        contentView.measure(0,0);
        raseHandTipPopWindow.getContentView().measure(0,0);
        // Height is set to the anchor's height plus 20 pixels.
        raseHandTipPopWindow.setHeight(view.getHeight()+20);


        int popWindowWidth = contentView.getMeasuredWidth();
        int popWindowHeight = contentView.getMeasuredHeight();

        int viewHeight = view.getMeasuredHeight();

        // 以指定按钮为参照，x轴偏移量：左负右正；y轴偏移量：上负下正
        int popupX, popupY;

        // x：弹窗在按钮左侧，距离View 10px
        popupX = -Math.abs(popWindowWidth) - 10;
        // showAsDropDown measures offsets from the anchor's bottom-left corner. x moves the bubble
        // left by its own width plus 10, and y lifts it by the anchor height plus half the
        // bubble's measured height; width 200, height 80 and a 60-tall anchor give (-210, -100).
        popupY = -Math.abs(viewHeight) - Math.abs(popWindowHeight) / 2;
        View menu = view;
        int[] location = new int[2];
        menu.getLocationOnScreen(location);
        raseHandTipPopWindow.showAsDropDown(view, popupX, popupY);
    }
}
