/*
 * A full-screen overlay that shows a one-step guide, places its content near the vertical centre
 * of the screen, and closes when its OK text is tapped. On that tap it stores the checkbox state
 * under "courseFunctionControlGuide", hides itself, then calls the optional dismiss listener.
 */
package com.zalnotra.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.Constant;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.utils.SharePreferencesHelper;

public class FunctionControlGuide extends RelativeLayout implements View.OnClickListener {

    public OnDissmissListener onDissmissListener;
    public TextView tvOk;
    public CheckBox cbJump;
    public boolean isRight = false;
    public int marginWidth = 0;
    public LinearLayout llGuide2;

    public FunctionControlGuide(Context context, boolean isRight, int marginWidth) {
        super(context, null, 0);
        this.isRight = isRight;
        this.marginWidth = marginWidth;
        // MATCH_PARENT on both axes lets the overlay cover the whole parent it is added to.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's views as children of the overlay.
        View view = LayoutInflater.from(context).inflate(R.layout.tk_layout_function_control, this);
        ScreenScale.scaleView(view, "courseFunctionGuide");
        tvOk = view.findViewById(R.id.tk_tv_ok);
        RelativeLayout layout1 = view.findViewById(R.id.tk_rl_content);
        llGuide2 = view.findViewById(R.id.ll_guide2);
        cbJump = view.findViewById(R.id.tk_cb_jump);
        tvOk.setOnClickListener(this);

        int screenHeight = ScreenScale.getScreenHeight();
        // Top padding is half the screen height, minus half the scaled value of 170, minus the
        // toolbar height. With a height of 1080, a scaled 170 of 170 and a toolbar of 60, that
        // gives 540 - 85 - 60 = 395. The right padding is marginWidth.
        layout1.setPadding(0,screenHeight/2 - ScreenScale.getScaleValueByHeight(170) /2 - Constant.toolBarHeight, marginWidth, 0);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tk_tv_ok) {
            // The checkbox state is saved before the overlay hides.
            SharePreferencesHelper.put(getContext(),"courseFunctionControlGuide",cbJump.isChecked());
            // The overlay is hidden before the listener runs, so the callback sees it as GONE.
            setVisibility(GONE);
            if (onDissmissListener != null){
                onDissmissListener.onDismissClick();
            }
        }
    }

    public void setOnDissmissListener(OnDissmissListener onDissmissListener){
        this.onDissmissListener = onDissmissListener;
    }

    public interface OnDissmissListener{
        void onDismissClick();
    }
}
