/*
 * Shows a popup colour picker made of a horizontal hue strip and a saturation/value plate. Touches
 * on either one edit a single shared HSV array, and alpha is kept from the starting colour.
 * Callers use getInstance then setPopVisibility, which inflates the layout, seeds the HSV from the
 * default colour, shows the popup beside the anchor and places both cursors after the first layout
 * pass. Each touch updates the HSV, moves its cursor and refreshes the preview swatch and the RGB
 * and hex text. The confirm button reports the combined colour to the listener and dismisses,
 * which clears the singleton so the next getInstance builds a fresh picker.
 */
package com.zalnotra.customcolor;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.utils.ColorConversionUtil;

public class CustomPickerPopupWindow {

    public  PopupWindow popupWindow;

    public Context mActivity;
    public ImageView mViewHue;
    public int mAlpha;
    public OnColorPickerListener mListener;
    public ColorPlateView mViewPlate;
    public ImageView mHueCursor;
    public ImageView mPalteCursor;
    public View contentView;
    public View mRootView;
    public boolean mShowLeft;

    public View customCurrentColor;
    public ViewGroup mViewContainer;
    public TextView addCustomColor;
    public TextView customColorValues16;
    public TextView customColorValuesR;
    public TextView customColorValuesG;
    public TextView customColorValuesB;

    /**
     * Volatile together with the double-checked lock in getInstance, so other threads see a fully
     * built instance. dismiss and resetInstance set it back to null.
     */
    public static volatile CustomPickerPopupWindow instance;
    public int mDefauleColor;
    /**
     * Hue in degrees [0,360), saturation and value in [0,1]. This array is shared by both touch
     * handlers, the cursor movers and getColor.
     */
    public final float[] mCurrentHSV = new float[3];
    public boolean farRight = false;


    /**
     * Direct construction only works while no instance is held. Once dismiss resets the slot, a
     * new one can be built.
     */
    public CustomPickerPopupWindow(){
        if(instance != null){
            throw new RuntimeException("instance is exist!");
        }
    }

    public static CustomPickerPopupWindow getInstance() {
        if (instance == null) {
            synchronized (CustomPickerPopupWindow.class) {
                if (instance == null) {
                    instance = new CustomPickerPopupWindow();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the HSV colour's RGB bits and swaps in mAlpha, e.g. HSV red with alpha 0x80 gives
     * 0x80FF0000.
     */
    private int getColor() {
        return (Color.HSVToColor(mCurrentHSV) & 0x00ffffff) | (mAlpha << 24);
    }

    private float getColorHue() {
        return  mCurrentHSV[0];
    }

    private float getColorSat() {
        return  mCurrentHSV[1];
    }

    private float getColorVal() {
        return  mCurrentHSV[2];
    }

    private void setColorHue(float hue) {
        mCurrentHSV[0] = hue;
    }

    private void setColorSat(float sat) {
        mCurrentHSV[1] = sat;
    }

    private void setColorVal(float val) {
        mCurrentHSV[2] = val;
    }


    private void showPopupWindow(View rootView) {
        int xOffset;
        if (mShowLeft) {
            // Offsets use the content size measured in initPopupWindow. A 400x300 content gives x
            // of -420 or 420 (its full width plus 20 to the chosen side) and a y of -150 that
            // lifts it by half its height.
            xOffset = -popupWindow.getContentView().getMeasuredWidth() - 20;
        } else {
            xOffset = (popupWindow.getContentView().getMeasuredWidth() + 20);
        }
        int yOffset = -popupWindow.getContentView().getMeasuredHeight() / 2;
        if (mActivity != null) {
            if (mShowLeft) {
                popupWindow.showAsDropDown(rootView, xOffset, yOffset, Gravity.START);
            }else {
                popupWindow.showAsDropDown(rootView, xOffset, yOffset, Gravity.END);
            }
        }
    }

    public  void dismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow= null;
        }
        // The singleton is cleared even when no popup existed.
        resetInstance();
    }

    public  boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void resetInstance() {
        instance = null;
    }

    /**
     * All arguments are stored first, so the listener and default colour are in place before
     * initPopupWindow reads them.
     */
    public void setPopVisibility(final Context activity, View rootView, boolean visibility, int defauleColor, OnColorPickerListener listener, boolean showLeft) {
        this.mRootView = rootView;
        this.mActivity = activity;
        this.mShowLeft = showLeft;
        this.mListener = listener;
        this.mDefauleColor = defauleColor;
        if (!visibility) {
            dismiss();
            // dismiss() clears popupWindow, nothing left to update
            return;
        } else {
            initPopupWindow();
            showPopupWindow(mRootView);
            popupWindow.setTouchable(true);
        }
        popupWindow.update();
    }

    private void initPopupWindow() {
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.color_picker_dialog, null);
        // measure(0,0) passes unspecified measure specs, so the layout reports its natural size,
        // used for the popup size and the show offsets.
        contentView.measure(0,0);
        // An existing window is kept and only receives the freshly inflated content.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        }
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        initData();
    }

    private void initData() {
        // 获取HSV
        Color.colorToHSV(mDefauleColor, mCurrentHSV);
        // 获取alpha
        mAlpha = Color.alpha(mDefauleColor);
        mViewHue = contentView.findViewById(R.id.img_hue);
        mViewPlate = contentView.findViewById(R.id.color_plate);
        mHueCursor = contentView.findViewById(R.id.hue_cursor);
        mPalteCursor =  contentView.findViewById(R.id.plate_cursor);
        // 色值容器
        mViewContainer = contentView.findViewById(R.id.container);
        addCustomColor = contentView.findViewById(R.id.add_custom_color);
        // 当前颜色
        customCurrentColor =contentView.findViewById(R.id.custom_current_color);
        // 当前颜色RGB的值
        customColorValues16 = contentView.findViewById(R.id.custom_color_values_16);
        customColorValuesR = contentView.findViewById(R.id.custom_color_values_r);
        customColorValuesG = contentView.findViewById(R.id.custom_color_values_g);
        customColorValuesB = contentView.findViewById(R.id.custom_color_values_b);

        // 初始化颜色方块的主色

        mViewPlate.setHue(getColorHue());

        // The preview and text start from the default colour, including its alpha.
        setTextData(mDefauleColor);

        initOnTouchListener();
        // 等UI加载完毕后移动游标
        initGlobalLayoutListener(contentView);
    }

    private void moveHueCursor() {
        // hue的冒尖游标移动
        float hueX = mViewHue.getMeasuredWidth() - (getColorHue() * mViewHue.getMeasuredWidth()) / 360f;
        // Hue 0 would land on the right edge. It is moved to x 0 to match the touch handler, which
        // maps x 0 to hue 360 and folds that to 0.
        if (hueX == mViewHue.getMeasuredWidth()) {
            hueX = 0;
        }
        // 冒尖游标的移动
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHueCursor.getLayoutParams();

        // Half the cursor width and the container's left padding are subtracted to centre it on
        // hueX. Then 20dp is added when the last touch went past x 225, and 25dp otherwise.
        if (farRight) {
            layoutParams.leftMargin = (int) (hueX - Math.floor(mHueCursor.getMeasuredWidth() / 2) - mViewContainer.getPaddingLeft() + KeyBoardUtil.dp2px(mActivity, 20));
        } else {
            layoutParams.leftMargin = (int) (hueX - Math.floor(mHueCursor.getMeasuredWidth() / 2) - mViewContainer.getPaddingLeft() + KeyBoardUtil.dp2px(mActivity, 25));
        }

        mHueCursor.setLayoutParams(layoutParams);
    }

    private void movePlateCursor() {
        // 颜色方块的游标位置移动
        float satX = getColorSat() * mViewPlate.getMeasuredWidth();
        float valY = (1 - getColorVal()) * mViewPlate.getMeasuredWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPalteCursor.getLayoutParams();
        // satX and valY both scale by the plate's width, treating the plate as square. A 200 px
        // plate with sat 0.5 and val 0.25 centres the cursor at 100, 150 from the plate's corner.
        layoutParams.leftMargin = (int) (mViewPlate.getLeft() + satX - Math.floor(mPalteCursor.getMeasuredWidth() / 2) - mViewContainer.getPaddingLeft());
        layoutParams.topMargin = (int) (mViewPlate.getTop() + valY - Math.floor(mPalteCursor.getMeasuredWidth() / 2) - mViewContainer.getPaddingTop());
        layoutParams.rightMargin = (int) (mViewPlate.getRight() + valY - Math.floor(mPalteCursor.getMeasuredWidth() / 2) - mViewContainer.getPaddingRight());
        layoutParams.bottomMargin = (int) (mViewPlate.getTop() + valY - Math.floor(mPalteCursor.getMeasuredWidth() / 2) - mViewContainer.getPaddingBottom());
        mPalteCursor.setLayoutParams(layoutParams);
    }

    private void initGlobalLayoutListener(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                // 游标位置的移动
                moveHueCursor();
                movePlateCursor();
                // The listener removes itself, so the cursors are placed once, after layout gives
                // the plate its left and top positions.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    // 事件监听
    private void initOnTouchListener() {

        // 色相触摸事件处理
        mViewHue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN, MOVE and UP all update the hue. Returning true keeps the rest of the
                // gesture coming to this view.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                        float x = event.getX();
                        // 边界处理
                        if (x < 0.f) {
                            x = 0.f;
                        }
                        // x is kept in [0, width]. Touches past the edge become just under the
                        // width, so hue stays slightly above 0.
                        if (x > mViewHue.getMeasuredWidth()) {
                            x = mViewHue.getMeasuredWidth() - 0.001f;
                        }

                        // For example, a width of 300 and an x of 75 give a hue of 360 - 1.2*75 =
                        // 270.
                        float hue = 360f - (360f / mViewHue.getMeasuredWidth()) * x;

                        // A fixed pixel threshold on the touch x. It picks the 20dp or 25dp offset
                        // used by moveHueCursor.
                        if (x > 225f) {
                            farRight = true;
                        } else {
                            farRight = false;
                        }

                        // Touching the left edge gives 360, which is folded to 0 so the hue stays
                        // in [0,360).
                        if (hue == 360f) {
                            hue = 0;
                        }
                        setColorHue(hue);
                        // 更新颜色面板
                        mViewPlate.setHue(hue);
                        // 游标位置移动
                        moveHueCursor();
                        setTextData(getColor());
                        return true;
                    default:
                        return false;
                }
            }
        });
        // 颜色方块触摸事件处理
        mViewPlate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        // 边界处理
                        if (x < 0.f) {
                            x = 0.f;
                        }
                        if (x > mViewPlate.getMeasuredWidth()) {
                            x = mViewPlate.getMeasuredWidth();
                        }
                        if (y < 0.f) {
                            y = 0.f;
                        }
                        // y is also clamped to the plate's width, which matches the square layout
                        // assumed in movePlateCursor.
                        if (y > mViewPlate.getMeasuredWidth()) {
                            y = mViewPlate.getMeasuredWidth();
                        }
                        // x 坐标换成sat
                        // y 坐标换成val
                        float sat = (1f / mViewPlate.getMeasuredWidth()) * x;
                        // With a 200 px plate, a touch at (50,150) gives sat 0.25 and val 1 - 0.75
                        // = 0.25.
                        float val = 1 - (1f / mViewPlate.getMeasuredWidth()) * y;
                        setColorSat(sat);
                        setColorVal(val);
                        movePlateCursor();
                        // 获取颜色
                        int color = getColor();
                        setTextData(color);
                        return true;
                }
                return false;
            }
        });

        //取色确定按钮的监听事件
        addCustomColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets this popup plus the colour with its original alpha. dismiss
                // then closes it and clears the singleton.
                if (mListener != null) {
                    mListener.onColorChange(CustomPickerPopupWindow.this, getColor());
                }
                dismiss();
            }
        });
    }

    private void setTextData(int mColor){
        // The swatch background is cast to GradientDrawable, so the layout has to give it a shape
        // drawable. Its fill is replaced with the new colour.
        GradientDrawable myGrad = (GradientDrawable) customCurrentColor.getBackground();
        myGrad.setColor(mColor);
        customCurrentColor.setBackgroundDrawable(myGrad);
        int[] rgb = ColorConversionUtil.colorToRGBA(mColor);
        // When the conversion returns null or an array whose length is not 3, the swatch still
        // updates but the R, G, B and hex texts keep their previous values.
        if (rgb == null || rgb.length != 3)
            return;
        customColorValuesR.setText(rgb[0]+"");
        customColorValuesG.setText(rgb[1]+"");
        customColorValuesB.setText(rgb[2]+"");
        customColorValues16.setText(ColorConversionUtil.rgbToHex(rgb[0], rgb[1], rgb[2]));
    }
}
