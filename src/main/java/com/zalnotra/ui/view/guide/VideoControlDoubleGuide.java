/*
 * Shows a one-page hint for video controls that closes with a single confirm button. initView
 * inflates the layout into this view and wires the button. Confirming stores the skip checkbox
 * under "courseVideoControlGuide", hides the overlay and fires the visibility listener.
 */
package com.zalnotra.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotra.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.utils.SharePreferencesHelper;

public class VideoControlDoubleGuide extends RelativeLayout implements OnClickListener {
    public TextView tvOk;
    public CheckBox cbJump;
    public OnVisibleListener onVisibleListener;

    public VideoControlDoubleGuide(Context context) {

        super(context, null, 0);

        initView(context);
    }

    private void initView(Context context) {
        View timerView = LayoutInflater.from(context).inflate(
                R.layout.tk_layout_video_double_control, this);
        ScreenScale.scaleView(timerView, "courseFunctionGuide");

        tvOk = timerView.findViewById(R.id.tk_tv_ok);
        cbJump = timerView.findViewById(R.id.tk_cb_jump);
        // The checkbox gets no listener of its own; its state is read only when confirm is
        // clicked.
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tk_tv_ok) {
            // Uses the same "courseVideoControlGuide" key as VideoControlGuide, so whichever guide
            // is confirmed last decides the stored value.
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
        // Replaces any earlier listener; null means confirming only saves and hides.
        onVisibleListener = onRightListener;
    }

    public interface OnVisibleListener {
        void onVisibleClick();
    }

}
