/*
 * Shows the oral evaluation result as five stars and a matching line of text, through one shared
 * instance from getInstance. Set the activity and the level first, because initPopupWindow reads
 * both when it inflates and fills the layout. showPopupWindow then rebuilds the window on every
 * call and centres it when the parent belongs to a live activity. Closing through the close button
 * or through dismiss also removes the answer entry from the minimize tool popup.
 */
package com.zalnotra.oralEvaluation;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow;
import com.zalnotra.toolcase.minimize.ToolsMinimizeType;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.List;

public class OralResultPopupWindow implements View.OnClickListener {

    public PopupWindow popupWindow;
    public View contentView;
    public boolean isSuccess;
    public int level;

    public Activity mActivity;
    public static volatile OralResultPopupWindow instance;

    public OralResultPopupWindow() {
        if (null != instance) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static OralResultPopupWindow getInstance() {
        if (instance == null) {
            synchronized (OralResultPopupWindow.class) {
                if (instance == null) {
                    instance = new OralResultPopupWindow();
                }
            }
        }
        return instance;
    }

    /**
     * 对象销毁
     */
    public void dismiss() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        contentView = null;
        popupWindow = null;
        // Runs whether or not the window was showing, so every dismiss removes the minimized
        // answer entry.
        MinimizeToolsPopupWindow.getInstance().removeMinimizeTool(ToolsMinimizeType.answer);
    }

    public PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    /**
     * 初始化
     */
    public void initPopupWindow() {
        contentView = LayoutInflater.from(mActivity).inflate(
                R.layout.tk_layout_oral_result_pop, null);
        TextView result = (TextView) contentView.findViewById(R.id.result_txt);
        // Indexed by level - 1, so strid[0] belongs to level 1.
        int[] strid = {R.string.oral_1, R.string.oral_2, R.string.oral_3, R.string.oral_4, R.string.oral_5};
        List<ImageView> look = new ArrayList<>();
        look.add(contentView.findViewById(R.id.tk_iv_result1));
        look.add(contentView.findViewById(R.id.tk_iv_result2));
        look.add(contentView.findViewById(R.id.tk_iv_result3));
        look.add(contentView.findViewById(R.id.tk_iv_result4));
        look.add(contentView.findViewById(R.id.tk_iv_result5));
        ImageView close = (contentView.findViewById(R.id.result_close));
        // The first level stars are yellow and the rest gray. Level 3 lights stars 1 to 3 and
        // grays 4 and 5; level 0 or less grays all five, and any level above 5 lights all five.
        for (int i = 0; i < look.size(); i++){
            if (i < level){
                look.get(i).setImageResource(R.drawable.tk_oral_star_yellow);
            }else {
                look.get(i).setImageResource(R.drawable.tk_oral_star_gray);
            }
        }
        // Outside 1 to 5 the text keeps what the layout gives it, and strid is never indexed out
        // of range.
        if (level >= 1 && level <= 5){
            result.setText(strid[level - 1]);
        }
        // Closing goes through dismiss, so the minimize entry is removed just as it is for an
        // outside call.
        close.setOnClickListener((view)->{
            dismiss();
        });
        contentView.measure(0, 0);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mActivity);
        }
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 获取PopupWindow是否在显示状态
     */
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    @Override
    public void onClick(View v) {
        if ((TKRoomManager.getInstance().getMySelf().getRole() == -1)) {

        }
    }

    /**
     * 设置Acticity
     */
    public void setActicity(Activity mActicity) {
        this.mActivity = mActicity;
    }
    /**
     * 显示PopupWindow
     */
    public void showPopupWindow(View parent) {
        // Dropping any showing window and nulling the reference makes initPopupWindow build a new
        // PopupWindow from the current level, so a changed level appears on the next show.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        this.popupWindow = null;
        initPopupWindow();
        if (parent.getRootView() != null && parent.getContext() != null && parent.getContext() instanceof Activity) {
            if (!((Activity) parent.getContext()).isFinishing() && !((Activity) parent.getContext()).isDestroyed()){
                if (((Activity) parent.getContext()).getWindow() != null) {
                    popupWindow.showAtLocation(parent.getRootView(), Gravity.CENTER, 0, 0);
                }
            }
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setReSult(boolean success){
        this.isSuccess = success;
    }
}
