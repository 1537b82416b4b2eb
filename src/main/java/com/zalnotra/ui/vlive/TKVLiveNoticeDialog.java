/*
 * Full-width dialog anchored at the bottom of the screen that shows a scrollable notice text; its
 * close icon and its button both dismiss it.
 */
package com.zalnotra.ui.vlive;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnotra.R;

public class TKVLiveNoticeDialog extends Dialog {

    public Context mContext;
    public View mView;
    public ImageView noticeCloseIv;
    public TextView noticeContentTv;
    public TextView noticeBtn;
    public String mContent;
    public TKVLiveNoticeDialog(@NonNull Context context) {
        this(context , R.style.TKLiveFormDialog);
    }

    public TKVLiveNoticeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initWindowView();
        initView();
        initData();
        initListener();
    }

    /**
     * Both controls only dismiss, so the dialog keeps its text for the next show.
     */
    private void initListener() {
        noticeCloseIv.setOnClickListener(view -> dismiss());
        noticeBtn.setOnClickListener(view -> dismiss());

    }

    private void initData() {
    }

    private void initView() {
        noticeCloseIv = mView.findViewById(R.id.noticeCloseIv);
        noticeContentTv = mView.findViewById(R.id.noticeContent);
        // Lets long notices scroll inside the TextView itself.
        noticeContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        noticeBtn = mView.findViewById(R.id.noticeBtn);
    }

    private void initWindowView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_v_live_notice, null);
        setContentView(mView);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;//设置居底部
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.AnimBottom);
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }



    /**
     * Setting new text does not reset the scroll offset held by the movement method, so
     * scrollTo(0, 0) starts each new notice at the top.
     */
    public void setNoticeContent(String notice) {
        mContent = notice;
        noticeContentTv.setText(mContent);
        noticeContentTv.scrollTo(0, 0);
    }
}
