/*
 * A tab title text view for the MagicIndicator common navigator. It switches between a bold 17sp
 * selected style and a regular 14sp deselected style. It also reports the box its text fills, so
 * the navigator can place an indicator there. The colors come from normalColor and selectedColor,
 * which callers set after construction. onEnter and onLeave are empty, so each style change
 * happens at once with no blending while swiping. The content edges are worked out around the
 * view's center, from the paint's font metrics and the bounds of the text line with the most
 * characters.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class MyPagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {
    public int normalColor;
    public int selectedColor;

    public MyPagerTitleView(@NonNull Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        // Adds 35dp of right padding as space after the title, converted from dp to pixels with
        // UIUtil.dip2px.
        setPadding(0,0, UIUtil.dip2px(context, 35),0);
        // selectedColor is still 0 here because the setters can only run after construction, so
        // the first real color comes from a later onDeselected or onSelected call.
        setTextColor(selectedColor);
        setTextSize(17f);
        setTypeface(Typeface.DEFAULT_BOLD);
    }



    /**
     * Along with onSelected, this is the only place the color fields reach the text.
     */
    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(14f);
        setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTextSize(17f);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        float textHeight = fm.bottom-fm.top ;
        return (int) (getHeight()/2+textHeight/2);
    }

    @Override
    public int getContentLeft() {
        Rect bounds = new Rect();
        String text = "";
        // For text with several lines, the line with the most characters is measured.
        // getContentRight must pick its line the same way, so that both edges describe the same
        // text.
        if (getText().toString().contains("\n")) {
            for (String str : getText().toString().split("\\n")) {
                if (str.length() > text.length()) {
                    text = str;
                }
            }
        } else {
            text = getText().toString();
        }

        getPaint().getTextBounds(text, 0, text.length(), bounds);
        int width = bounds.width();
        return getLeft()+getWidth()/2-width/2;
    }

    @Override
    public int getContentRight() {
        Rect bounds = new Rect();
        String text = "";
        if (getText().toString().contains("\n")) {
            for (String str : getText().toString().split("\\n")) {
                if (str.length() > text.length()) {
                    text = str;
                }
            }
        } else {
            text = getText().toString();
        }

        getPaint().getTextBounds(text, 0, text.length(), bounds);
        int width = bounds.width();
        // The mirror of getContentLeft. With the same numbers it gives 200 + 60 + 30 = 290.
        return getLeft()+getWidth()/2+width/2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        float textHeight = fm.bottom-fm.top ;
        // The mirror of getContentBottom. With the same metrics it gives 50 - 13 = 37.
        return (int) (getHeight()/2-textHeight/2);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * Setting a color does not repaint the view. The new color appears on the next onSelected or
     * onDeselected call.
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
