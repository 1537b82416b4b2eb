/*
 * Shows a single-page hint overlay for the hand-up control that fills its parent. The constructor
 * stores the padding offsets, and initView inflates the layout, wires the confirm button, pads the
 * content and restyles the hand-up sample when the room type is 8. Confirming stores the remember
 * checkbox under "handUpGuide", hides the overlay and calls the dismiss listener. setMarginRight
 * lets callers move the content horizontally afterwards.
 */
package com.zalnotra.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotra.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.utils.SharePreferencesHelper;

public class StudentHandUpGuide extends RelativeLayout implements OnClickListener {
    public LinearLayout rl_hand_up;
    public RelativeLayout rlContent;
    public TextView next_step_five;
    public OnDissmissListener onDissmissListener;
    public CheckBox cb_guide_remember;
    public int right = 0;
    public int topMargin = 0;
    public Context context;

    /**
     * right and topMargin are assigned before initView runs, because it pads the content with
     * them.
     */
    public StudentHandUpGuide(Context context, int right, int topMargin) {
        super(context, null, 0);
        this.right = right;
        this.context = context;
        this.topMargin = topMargin;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(layoutParams);
        initView(context);
    }

    private void initView(Context context) {
        View timerView = LayoutInflater.from(context).inflate(
                R.layout.tk_layout_guide_student_hand_up, this);
        ScreenScale.scaleView(timerView, "courseFunctionGuide");
        rlContent = timerView.findViewById(R.id.tk_rl_content);
        rl_hand_up = timerView.findViewById(R.id.rl_hand_up);
        next_step_five = timerView.findViewById(R.id.next_step_five);
        cb_guide_remember = timerView.findViewById(R.id.cb_guide_remember);
        next_step_five.setOnClickListener(this);
        ScreenScale.getScreenWidth();
        ScreenScale.getScreenHeight();

        LinearLayout.LayoutParams relativeParams_five = (LinearLayout.LayoutParams) rl_hand_up.getLayoutParams();
        rl_hand_up.setLayoutParams(relativeParams_five);
        // Top padding comes from topMargin and right padding from right; setMarginRight later
        // replaces only the right value and reuses topMargin.
        rlContent.setPadding(0, topMargin, right, 0);

        // Only room type 8 gets the alternative background and a white label on the hand-up
        // sample; other room types keep the styling from the layout.
        if (RoomInfo.getInstance().getRoomType() == 8){
            ((RelativeLayout)timerView.findViewById(R.id.rl_hand)).setBackgroundResource(R.drawable.tk_shape_live_handup_bg);
            ((TextView)timerView.findViewById(R.id.txt_hand_up)).setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onClick(View v) {
        // The checkbox value is stored on every confirm, even when no dismiss listener has been
        // set.
        if (v.getId() == R.id.next_step_five) {//下一步
            SharePreferencesHelper.put(getContext(), "handUpGuide", cb_guide_remember.isChecked());
            setVisibility(GONE);
            if (onDissmissListener != null) {
                onDissmissListener.onDismissClick();
            }
        }
    }


    /**
     * 重新设定padding值
     */
    public void setMarginRight(int marginRight) {
        // If the layout had no tk_rl_content view, rlContent stays null and the call is skipped
        // instead of throwing.
        if (rlContent != null) {
            rlContent.setPadding(0, topMargin, marginRight, 0);
        }
    }

    /**
     * 设置监听
     *
     * @param onRightListener
     */
    public void setOnDissmissListener(OnDissmissListener onRightListener) {
        // Replaces any earlier listener; null means confirming only saves and hides.
        onDissmissListener = onRightListener;
    }

    public interface OnDissmissListener {
        public void onDismissClick();
    }

}
