/*
 * Shows a speed mode notice centred horizontally under a given view, with a checkbox and a confirm
 * button. Confirming stores the checkbox state in shared preferences under "speedmode" and closes
 * the window, and each close is passed to the CloseSpeedModeWindow callback. A show is ignored
 * while the window is already visible; otherwise the layout and popup are rebuilt. One shared
 * object is reached through getInstance and can be cleared with resetInstance.
 */
package com.zalnotra.toolcase;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnotra.R;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.ui.view.BasePopupWindow;
import com.zalnotra.utils.SharePreferenceUtil;

public class SpeedModePopupWindow {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * object.
     */
    public static volatile SpeedModePopupWindow instance;

    public PopupWindow speedModePopupWindow;
    public View contentView;
    public CheckBox speed_mode_cb;
    public TextView speed_mode_tv_know;
    public ConstraintLayout speedModeCl;

    public CloseSpeedModeWindow popup_click;

    public static SpeedModePopupWindow getInstance() {
        if (instance == null) {
            synchronized (SpeedModePopupWindow.class) {
                if (instance == null) {
                    instance = new SpeedModePopupWindow();
                }
            }
        }
        return instance;
    }

    /**
     * Throws once the shared object exists, so after the first construction getInstance is the
     * only way to reach it.
     */
    public SpeedModePopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * Clears the shared reference so the next getInstance builds a new object; any window this one
     * holds is not closed here.
     */
    public void resetInstance() {
        instance = null;
    }

    /**
     * Nulling the field lets the next showPopupWindow pass its visibility check and rebuild the
     * window.
     */
    public void dismiss() {
        if (speedModePopupWindow != null) {
            if (speedModePopupWindow.isShowing()) {
                speedModePopupWindow.dismiss();
            }
            speedModePopupWindow = null;
        }
    }

    public void initPopupWindow(final Context mContext) {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.tk_speed_model_pop, null);
        speedModeCl = contentView.findViewById(R.id.speed_mode_cl);
        speed_mode_cb = contentView.findViewById(R.id.speed_mode_cb);
        speed_mode_tv_know = contentView.findViewById(R.id.speed_mode_tv_know);

        speedModePopupWindow = new BasePopupWindow(mContext);
        speedModePopupWindow.setContentView(contentView);
        speedModePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        speedModePopupWindow.setFocusable(false);
        speedModePopupWindow.setOutsideTouchable(true);

        speed_mode_tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves whether the box is checked, then closes; the close runs the dismiss
                // listener and so the callback.
                SharePreferenceUtil.putBoolean(mContext, "speedmode", speed_mode_cb.isChecked());
                dismiss();
            }
        });

        // Set in code after inflation, these replace whatever backgrounds the layout declares for
        // the three views.
        speedModeCl.setBackgroundResource(R.drawable.tk_round_423c71);
        speed_mode_tv_know.setBackgroundResource(R.drawable.tk_round_ffdc54);
        speed_mode_cb.setBackgroundResource(R.drawable.tk_speed_model_checkbox);
    }

    public void showPopupWindow(final Context mContext, final View view) {

        // A second call while the window is visible keeps the current window and its checkbox
        // state instead of rebuilding.
        if (speedModePopupWindow != null && speedModePopupWindow.isShowing()) {
            return;
        }

        initPopupWindow(mContext);
        contentView.measure(0,0);
        // A fixed width of 365 dp, converted to pixels for the screen density.
        speedModePopupWindow.setWidth(KeyBoardUtil.dp2px(mContext,365.0F));
        speedModePopupWindow.getContentView().measure(0,0);


        //窗口位置：相对按钮水平居中
        int xOff=view.getWidth()/2 - KeyBoardUtil.dp2px(mContext,365.0F)/2;

        // xOff centres the popup on the anchor as half the anchor width minus half the popup
        // width; a 300px anchor and a 730px popup (365 dp at density 2) give 150 − 365 = −215.
        if(speedModePopupWindow !=null){
            speedModePopupWindow.showAsDropDown(view, xOff, 0);
        }

        if(speedModePopupWindow !=null){
            // Attached after showing; it calls the close callback for the confirm button, outside
            // touches and external dismiss calls alike.
            speedModePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popup_click != null) {
                        popup_click.close_speed_mode_window();
                    }
                }
            });
        }
    }


    /**
     * Implemented by the caller to learn when the notice has closed.
     */
    public interface CloseSpeedModeWindow{
        void close_speed_mode_window();
    };

    public void setPopupWindowClick(CloseSpeedModeWindow popup_click){
        this.popup_click=popup_click;
    }
}
