/*
 * A full-screen, single-step guide for a one-to-one student. It inflates the student layout and
 * gives the guide row the toolbar's height. It then offsets the content by the topMargin and right
 * values passed to the constructor. Tapping next_step_five saves the "remember" checkbox under
 * "isNewGuideStudent", hides the overlay and calls the optional dismiss listener.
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

public class GuideStudentOneToOne extends RelativeLayout implements View.OnClickListener {

    public OnDissmissListener onDissmissListener;


    public TextView next_step_five;
    public RelativeLayout rlContent;
    public int right = 0;
    public int topMargin = 0;

    public Context context;


    public RelativeLayout rlyt_five;
    public LinearLayout llyt_five;
    public CheckBox cb_guide_remember;

    /**
     * right and topMargin are stored before initView runs, because initView reads them as the
     * content padding.
     */
    public GuideStudentOneToOne(Context context, int right, int topMargin) {
        super(context, null, 0);
        this.right = right;
        this.context = context;
        this.topMargin = topMargin;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_guide_student_one_to_one, this);
        ScreenScale.scaleView(view, "courseFunctionGuide");
        rlContent = view.findViewById(R.id.tk_rl_content);
        llyt_five = (LinearLayout) view.findViewById(R.id.llyt_five);

        rlyt_five = (RelativeLayout) view.findViewById(R.id.rlyt_five);

        next_step_five = (TextView) view.findViewById(R.id.next_step_five);

        cb_guide_remember = (CheckBox) view.findViewById(R.id.cb_guide_remember);
        //设置监听事件
        next_step_five.setOnClickListener(this);

        //屏幕的宽和高
        int screenWidth = ScreenScale.getScreenWidth();
        int screenHeight = ScreenScale.getScreenHeight();

        // The guide row takes the toolbar height so it lines up with the real toolbar behind the
        // overlay.
        int height=Constant.toolBarHeight;
        //动态改变高度
        LinearLayout.LayoutParams linearParams4 = (LinearLayout.LayoutParams)rlyt_five.getLayoutParams();
        linearParams4.height = height;
        rlyt_five.setLayoutParams(linearParams4);


        // The padding moves the content down by topMargin and in from the right edge by right
        // pixels, for example 0, 80, 120, 0 when topMargin is 80 and right is 120.
        rlContent.setPadding(0, topMargin, right, 0);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.next_step_five) {
            // The preference value mirrors the checkbox: unchecked stores false.
            SharePreferencesHelper.put(getContext(), "isNewGuideStudent", cb_guide_remember.isChecked());
            // The overlay hides before the listener is called.
            setVisibility(GONE);
            if (onDissmissListener != null) {
                onDissmissListener.onDismissClick();
            }
        }
    }

    public void setOnDissmissListener(OnDissmissListener onDissmissListener) {
        this.onDissmissListener = onDissmissListener;
    }

    public interface OnDissmissListener {
        void onDismissClick();
    }
}
