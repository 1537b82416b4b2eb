/*
 * Shows a small drop-down window with two tappable rows, one for the user's own questions and one
 * for published ones. The constructor inflates and scales the layout, wraps it in the window, then
 * wires the row clicks, and the first row starts out highlighted. A tap bolds that row's text and
 * shows only its icon. It then notifies the optional listener and closes the window. Callers fill
 * the row labels through the two text setters and open the window with show under an anchor view.
 */
package com.zalnotra.ui.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.tools.ScreenScale;

public class TKLiveQaPopupView extends PopupWindow {
    public static final int STYLE_MY = 0;
    public static final int STYLE_PUBLISHED = 1;
    public Context mContext;
    public OnSelectItemListener listener;

    public View mView;

    public LinearLayout ll_qa_my_title;
    public LinearLayout ll_qa_published_title;

    public ImageView iv_qa_my_title;
    public ImageView iv_qa_published_title;

    public TextView tv_qa_my_title;
    public TextView tv_qa_published_title;

    /**
     * Order matters: the views must be found before they become the window content, and the rows
     * must exist before click listeners attach to them.
     */
    public TKLiveQaPopupView(Context context) {
        super(context);
        this.mContext = context;
        initView();
        initWindowView();
        initListener();
    }

    private void initListener() {
        this.ll_qa_my_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 and 1 here match STYLE_MY and STYLE_PUBLISHED. The highlight changes before
                // the listener runs, and the window closes even when no listener is set.
                setSelectStyle(0);
                if (listener != null) {
                    listener.selectMyItem();
                }
                dismiss();
            }
        });

        this.ll_qa_published_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectStyle(1);
                if (listener != null) {
                    listener.selectPublishItem();
                }
                dismiss();
            }
        });
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mView = inflater.inflate(R.layout.tk_layout_live_qa_popupview, null);
        // Scaling the inflated tree once here keeps the row sizes consistent with the scaled
        // window width set later.
        ScreenScale.scaleView(mView);

        this.ll_qa_my_title = (LinearLayout) mView.findViewById(R.id.ll_qa_my_title);
        this.ll_qa_published_title = (LinearLayout) mView.findViewById(R.id.ll_qa_published_title);

        this.tv_qa_my_title = (TextView) mView.findViewById(R.id.tv_qa_my_title);
        this.tv_qa_published_title = (TextView) mView.findViewById(R.id.tv_qa_published_title);

        this.iv_qa_my_title = (ImageView) mView.findViewById(R.id.iv_qa_my_title);
        this.iv_qa_published_title = (ImageView) mView.findViewById(R.id.iv_qa_published_title);

        // Until a row is tapped, the first row is the one shown as selected.
        this.setSelectStyle(TKLiveQaPopupView.STYLE_MY);
    }

    private void initWindowView() {
        setContentView(mView);
        // Width is fixed at 106 design units converted by the screen scale. show uses the same
        // value to center the window, so the two must change together.
        setWidth(ScreenScale.getScaleValueByWidth((106)));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside touchability lets a tap outside the window
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setClippingEnabled(false);
    }

    /**
     * Values other than the two STYLE constants fall through the switch and leave the current look
     * unchanged.
     */
    private void setSelectStyle(int type) {
        switch (type) {
            case STYLE_MY:
                this.tv_qa_my_title.setTypeface(Typeface.DEFAULT_BOLD);
                this.tv_qa_published_title.setTypeface(Typeface.DEFAULT);
                this.iv_qa_my_title.setVisibility(View.VISIBLE);
                this.iv_qa_published_title.setVisibility(View.GONE);
                break;
            case STYLE_PUBLISHED:
                this.tv_qa_my_title.setTypeface(Typeface.DEFAULT);
                this.tv_qa_published_title.setTypeface(Typeface.DEFAULT_BOLD);
                this.iv_qa_my_title.setVisibility(View.GONE);
                this.iv_qa_published_title.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setMyCountData(String data) {
        // Replaces the whole label, so the caller passes the complete text to display, not just a
        // number.
        this.tv_qa_my_title.setText(data);
    }

    public void setOnSelectItemListener(OnSelectItemListener listener) {
        this.listener = listener;
    }

    public void setPublishedCountData(String data) {
        this.tv_qa_published_title.setText(data);
    }

    public void show(final View parent) {
        // Posting defers the work until the anchor has been laid out, so getWidth returns its real
        // size instead of zero.
        parent.post(new Runnable() {
            @Override
            public void run() {
                // Centers the popup under the anchor. With an anchor 400 px wide and a scaled
                // popup width of 106 px, xPos is 200 - 53 = 147; integer division drops any half
                // pixel.
                int xPos = parent.getWidth() / 2 - ScreenScale.getScaleValueByWidth((106)) / 2;
                // Repeated show calls while already visible do nothing, so the window is never
                // opened twice.
                if (!isShowing()) {
                    showAsDropDown(parent, xPos, ScreenScale.getScaleValueByWidth(6), Gravity.CENTER);
                }
            }
        });
    }

    /**
     * Callbacks fire after the highlight has switched and just before the window is dismissed.
     */
    public interface OnSelectItemListener {
        void selectMyItem();

        void selectPublishItem();
    }
}
