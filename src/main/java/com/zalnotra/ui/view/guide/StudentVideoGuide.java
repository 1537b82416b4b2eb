/*
 * Shows a one-page hint for student video controls, placed next to a student video either above or
 * below it. The constructor stores the video offsets and the istop flag, then initView inflates
 * the layout and picks which arrow icon to show and which edge to pad. Confirming stores the skip
 * checkbox under "courseVideoControlGuideStudent", hides the overlay and fires the visibility
 * listener. setLeftMarg repositions the content using fractions of the screen width.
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
import com.zalnotra.ui.holder.OneToManyRootHolder;
import com.zalnotra.utils.SharePreferencesHelper;

public class StudentVideoGuide extends RelativeLayout implements OnClickListener {
    public TextView tvOk;
    public RelativeLayout rlContent;
    public LinearLayout llGuide2;
    public CheckBox cbJump;
    public OnVisibleListener onVisibleListener;
    public OneToManyRootHolder mRootHolder;
    /**
     * Selects both the visible icon and whether studentVideoButtom pads the top or the bottom of
     * the content.
     */
    public boolean istop;
    public int studentVideoLeft;
    public int studentVideoButtom;
    public int leftMarg = 0;

    public ImageView tk_iv_icon1;
    public ImageView tk_iv_icon2;

    /**
     * istop and both offsets are assigned before initView runs, because it reads them to place the
     * content.
     */
    public StudentVideoGuide(Context context, OneToManyRootHolder mRootHolder,int studentVideoLeft,int studentVideoButtom,boolean istop) {

        super(context, null, 0);

        this.istop=istop;

        this.studentVideoLeft=studentVideoLeft;

        this.studentVideoButtom=studentVideoButtom;

        this.mRootHolder = mRootHolder;

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(layoutParams);
        initView(context);

    }

    private void initView(Context context) {
        View timerView = LayoutInflater.from(context).inflate(
                R.layout.tk_layout_student_guide, this);
        ScreenScale.scaleView(timerView, "courseFunctionGuide");

        tvOk = timerView.findViewById(R.id.tk_tv_ok);
        rlContent = timerView.findViewById(R.id.tk_rl_content);
        llGuide2 = timerView.findViewById(R.id.ll_guide2);

        TextView tk_tv_1=timerView.findViewById(R.id.tk_tv_1);

        TextView tk_tv_2=timerView.findViewById(R.id.tk_tv_2);

        cbJump = timerView.findViewById(R.id.tk_cb_jump);

        tk_iv_icon1=timerView.findViewById(R.id.tk_iv_icon1);

        tk_iv_icon2=timerView.findViewById(R.id.tk_iv_icon2);

        tvOk.setOnClickListener(this);

        // When istop is true, icon2 shows and studentVideoButtom becomes top padding; otherwise
        // icon1 shows and it becomes bottom padding. For example, a left of 120 and a bottom of 80
        // give padding (120, 80, 0, 0) when istop is true, else (120, 0, 0, 80).
        if(istop){

            tk_iv_icon1.setVisibility(View.GONE);
            tk_iv_icon2.setVisibility(View.VISIBLE);

            rlContent.setPadding(studentVideoLeft,studentVideoButtom,0,0);

        }else{

            tk_iv_icon2.setVisibility(View.GONE);
            tk_iv_icon1.setVisibility(View.VISIBLE);

            rlContent.setPadding(studentVideoLeft,0,0,studentVideoButtom);
        }

    }

    @Override
    public void onClick(View v) {
        // The checkbox is saved on each confirm, then the overlay hides and the listener runs if
        // one is set.
        if (v.getId() == R.id.tk_tv_ok) {
            SharePreferencesHelper.put(getContext(), "courseVideoControlGuideStudent", cbJump.isChecked());
            setVisibility(GONE);

            if (onVisibleListener != null) {
                onVisibleListener.onVisibleClick();
            }
        }
    }


    /**
     * 设置左偏移量
     */
    public void setLeftMarg(int width) {
        leftMarg = width;
        if (rlContent != null) {

            // Both insets come from the current screen width: with a width of 1000, the content is
            // inset 200 from the left and 600 from the top.
            rlContent.setPadding(ScreenScale.getScreenWidth()/5,ScreenScale.getScreenWidth()*3/5,0,0);
        }
    }

    /**
     * 设置监听
     */
    public void setOnVisibleListener(OnVisibleListener onVisibleListener) {
        // Replaces any earlier listener; with null, confirming only saves and hides.
        this.onVisibleListener = onVisibleListener;
    }

    public interface OnVisibleListener {
        void onVisibleClick();
    }

}
