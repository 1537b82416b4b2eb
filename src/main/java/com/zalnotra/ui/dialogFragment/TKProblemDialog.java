/*
 * Shows a problem message in a dialog at the top of the screen, dimmed behind, that the user can
 * close with a button and that also closes itself three seconds after data setup if it is still on
 * screen. Text passed to setData reaches the screen only when initView copies it into the content
 * view, so setData has to come before the view is built.
 */
package com.zalnotra.ui.dialogFragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalnotra.R;
import com.zalnotra.tools.ScreenScale;

public class TKProblemDialog extends BaseFragmentDialog implements View.OnClickListener {

    public TextView tk_tv_content;
    public String message;

    /**
     * Null or empty text is ignored, so an earlier message is kept, and with none the layout's own
     * text stays.
     */
    public void setData(String message) {
        if (!TextUtils.isEmpty(message)) {
            this.message = message;
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills the inherited placement fields: an offset of 48 scaled to screen width, with top
        // gravity.
        showY = com.zalnotra.tools.ScreenScale.getScaleValueByWidth(48);
        gravity = Gravity.TOP;
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the content behind the dialog to half.
        params.dimAmount = 0.5f;
        window.setAttributes(params);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.tk_layout_problem_toast_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void resolveBundle(Bundle bundle) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void initView(View view) {
        // The scaling key joins "CourseDialog" with the root view id.
        ScreenScale.scaleView(view, "CourseDialog" + view.getId());
        tk_tv_content = view.findViewById(R.id.tk_tv_content);
        if (!TextUtils.isEmpty(message)) {
            tk_tv_content.setText(message);
        }
        view.findViewById(R.id.tk_iv_close).setOnClickListener(v -> dismiss());
    }

    @Override
    public void initData() {
        // The delayed close is queued only if the dialog is already showing at this point;
        // otherwise there is no auto-dismiss.
        if (getDialog().isShowing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // By the time the 3000 ms delay ends the fragment may be hidden or its
                    // activity finishing or destroyed, so dismiss runs only when every check still
                    // holds.
                    if (isVisible()
                            && getDialog().getContext() != null
                            && getActivity() != null
                            && !getActivity().isDestroyed()
                            && !getActivity().isFinishing()
                            && getDialog().isShowing()) {
                        dismiss();
                    }
                }
            }, 3000);
        }
    }

    @Override
    public void onClick(View v) {

    }


}
