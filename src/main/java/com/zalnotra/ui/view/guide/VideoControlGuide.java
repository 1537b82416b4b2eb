/*
 * Shows a one-page hint for video controls, anchored to the left or right edge. The constructor
 * stores the side and margin, and initView inflates the layout and shows the icon for that side.
 * initView also switches the alignment rule on rlyt_content, placing it marginWidth from that edge
 * and a tenth of the screen height from the top. Confirming stores the skip checkbox under
 * "courseVideoControlGuide", hides the overlay and fires the visibility listener.
 */
package com.zalnotra.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotra.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.utils.SharePreferencesHelper;

public class VideoControlGuide extends RelativeLayout implements OnClickListener {
    public TextView tvOk;
    public RelativeLayout rlyt_content;
    public LinearLayout llGuide2;
    public CheckBox cbJump;
    public OnVisibleListener onVisibleListener;

    public ImageView tk_iv_icon1;//左侧显示
    public boolean isRight = false;//是否右侧
    public int marginWidth = 0;//左右距离
    public ImageView tk_iv_icon_right;//右侧显示

    /**
     * isRight and marginWidth are assigned before initView runs, because it reads both to place
     * the content.
     */
    public VideoControlGuide(Context context,boolean isRight,int marginWidth) {
        super(context, null, 0);
        this.isRight = isRight;
        this.marginWidth = marginWidth;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(layoutParams);
		initView(context);
	}

	private void initView(Context context) {
		View timerView = LayoutInflater.from(context).inflate(
				R.layout.tk_layout_video_control, this);
		ScreenScale.scaleView(timerView, "courseFunctionGuide");

		tvOk = timerView.findViewById(R.id.tk_tv_ok);
		RelativeLayout rlContent = timerView.findViewById(R.id.tk_rl_content);
		llGuide2 = timerView.findViewById(R.id.ll_guide2);
		TextView tkTv1 = timerView.findViewById(R.id.tk_tv_1);
		TextView tkTv2 = timerView.findViewById(R.id.tk_tv_2);
		cbJump = timerView.findViewById(R.id.tk_cb_jump);
        tk_iv_icon1=timerView.findViewById(R.id.tk_iv_icon1);
        tk_iv_icon_right=timerView.findViewById(R.id.tk_iv_icon_right);
        rlyt_content=timerView.findViewById(R.id.rlyt_content);

		tvOk.setOnClickListener(this);

		// The opposite alignment rule is removed before the new one is added, so the layout's own
		// alignment does not stay beside it. For example, with isRight, a marginWidth of 40 and a
		// screen height of 1080, the content sits 40 from the right edge and 108 from the top.
		if (isRight) {
            tk_iv_icon1.setVisibility(View.GONE);
            tk_iv_icon_right.setVisibility(View.VISIBLE);
            // LayoutParams resolves to RelativeLayout.LayoutParams here, so this cast requires
            // rlyt_content to sit directly inside a RelativeLayout.
            android.widget.RelativeLayout.LayoutParams lp=(LayoutParams) rlyt_content.getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.rightMargin=this.marginWidth;
            lp.topMargin=ScreenScale.getScreenHeight()/10;
            rlyt_content.setLayoutParams(lp);
        }else{
            tk_iv_icon1.setVisibility(View.VISIBLE);
            tk_iv_icon_right.setVisibility(View.GONE);
            android.widget.RelativeLayout.LayoutParams lp=(LayoutParams) rlyt_content.getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.leftMargin=this.marginWidth;
            lp.topMargin=ScreenScale.getScreenHeight()/10;
            rlyt_content.setLayoutParams(lp);
        }
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tk_tv_ok) {
			// Shares its preference key with VideoControlDoubleGuide, so a skip chosen here is
			// stored under the key that guide also writes.
			SharePreferencesHelper.put(getContext(), "courseVideoControlGuide", cbJump.isChecked());
			setVisibility(GONE);

            if (onVisibleListener != null) {
                onVisibleListener.onVisibleClick();
            }
		}
	}


	/**
	 * 设置监听
	 *
	 * @param onRightListener
	 */
	public void setOnVisibleListener(OnVisibleListener onRightListener) {
        // Replaces any earlier listener; with null, confirming only saves and hides.
        onVisibleListener = onRightListener;
    }

	public interface OnVisibleListener {
		void onVisibleClick();
	}

}
