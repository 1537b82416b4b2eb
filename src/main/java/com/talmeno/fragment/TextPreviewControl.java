/*
 * Shows a floating text view over the board at the touch point while text is typed, then hides it;
 * the view is created hidden and added to the given frame once.
 */
package com.talmeno.fragment;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talmeno.interfaces.EditTextInputControl;

/**
 * 白板文字工具输入时，在落点处预览正在输入的文字
 */
public class TextPreviewControl implements EditTextInputControl {

    private final TextView preview;

    public TextPreviewControl(FrameLayout root) {
        preview = new TextView(root.getContext());
        preview.setVisibility(View.GONE);
        root.addView(preview);
    }

    @Override
    public void showTextInput(float x, float y, int textSize, int color) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        // Coordinates are truncated to whole pixels from the frame's top-left corner, e.g. an x of
        // 120.7 becomes a left margin of 120.
        lp.leftMargin = (int) x;
        lp.topMargin = (int) y;
        preview.setLayoutParams(lp);
        preview.setTextColor(color);
        // The size is applied in raw pixels, without font scaling.
        preview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        preview.setText("");
        preview.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeTextInput(String text) {
        preview.setText(text);
    }

    @Override
    public void removeEditText() {
        preview.setVisibility(View.GONE);
    }
}
